package com.ixlero.ownsdk.Utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.Directive;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

    public static JSONObject product_card;
    public static JSONObject product_template;
    public static JSONObject product_card_template;
    public static JSONObject size_guides;

    public static String city = "";
    public static double latitude;
    public static double longitude;
    public static String address = "";
    public static List<Directive> directives = new ArrayList<>();

    /**
     * Builds one product carousel or grid section from a header config: it queries the
     * collection's products and reports a SliderHeader through the listener. A design outside the
     * listed carousel and grid names does nothing, and the listener is never called for it.
     */
    public static void generateSectionCarouselGrid(Context context, int header_counter, String header_value, JSONObject header_item, SectionResponseListener sectionResponseListener){
        SliderHeader sliderHeader = new SliderHeader();
        // Default edge length in pixels for transformed card images. It applies when no product
        // card config is set, or when the resolution is null, empty, "original" or "default".
        int cardImageResolution = 1024;
        try {
            if (product_card != null && !product_card.isNull("product_card_image_resolution")) {
                if(!product_card.getString("product_card_image_resolution").isEmpty()) {
                    if (!product_card.getString("product_card_image_resolution").equals("original") && !product_card.getString("product_card_image_resolution").equals("default")) {
                        // A resolution that is not a number throws NumberFormatException. That is
                        // not a JSONException, so it escapes the outer catch and the listener is
                        // never called.
                        cardImageResolution = Integer.parseInt(product_card.getString("product_card_image_resolution"));
                    }
                }
            }

            // A missing "settings" object or "design" string throws JSONException, which goes to
            // the outer catch and reports onFailure.
            JSONObject settings = header_item.getJSONObject("settings");
            switch (settings.getString("design")) {
                case "carousel_1":
                case "grid_1":
                case "carousel_2":
                case "grid_2":
                case "carousel_3":
                case "grid_3":
                case "carousel_4":
                case "grid_4":
                case "carousel_5":
                case "grid_5":
                case "grid_6":
                case "carousel_6":
                case "grid_7":
                case "carousel_7":
                case "grid_8":
                case "carousel_8":
                case "grid_9":
                case "carousel_9":

                    // These start empty so that a missing key only loses the fields after it. The
                    // query is still built with whatever was read.
                    String products_to_display = "", collection = "", sort_key = "";
                    try {
                        products_to_display = settings.getString("products_to_display");
                        // Collection ids are encoded with the "Collection" type name before they
                        // are used as a node ID. The encoded form is also what gets stored as the
                        // section's category id.
                        collection = encodeString("Collection", settings.getString("collection"));
                        sort_key = settings.getString("sort_key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Effectively final copies, so the query lambdas below can capture them.
                    String products_to_DisplayCollection = products_to_display;
                    String collectionCarousel = collection;
                    String sortKey = sort_key;
                    // The same value caps both maxWidth and maxHeight of the transformed image.
                    // For example, 1024 limits an image to 1024x1024 while keeping its aspect
                    // ratio.
                    int imageResolution = cardImageResolution;

                    // The product metafields requested for every card. The size guide identifier
                    // is appended after these when a size guide config exists.
                    List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
                    identifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
                    // A namespace or key that is null stays empty, and the identifier is still
                    // added with the empty strings.
                    if(size_guides != null) {
                        try {
                            String dynamic_sizeguide_namespace = "";
                            if(!size_guides.isNull("dynamic_sizeguide_namespace")){
                                dynamic_sizeguide_namespace = size_guides.getString("dynamic_sizeguide_namespace");
                            }
                            String dynamic_sizeguide_key = "";
                            if(!size_guides.isNull("dynamic_sizeguide_key")){
                                dynamic_sizeguide_key = size_guides.getString("dynamic_sizeguide_key");
                            }
                            // A JSONException here only drops the size guide identifier. The query
                            // still goes out with the four fixed identifiers.
                            identifiers.add(new Storefront.HasMetafieldsIdentifier(dynamic_sizeguide_key).setNamespace(dynamic_sizeguide_namespace));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The variant metafields requested for every variant. The call-for-price
                    // identifier is appended after these when product template settings exist.
                    List<Storefront.HasMetafieldsIdentifier> variantIdentifiers = new ArrayList<>();
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
                    variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));

                    if(product_template != null) {
                        try {
                            if (!product_template.isNull("settings")) {
                                JSONObject productSettings = product_template.getJSONObject("settings");
                                String call_for_price_namespace = "";
                                if(!productSettings.isNull("call_for_price_namespace")){
                                    call_for_price_namespace = productSettings.getString("call_for_price_namespace");
                                }
                                String call_for_price_key = "";
                                if(!productSettings.isNull("call_for_price_key")){
                                    call_for_price_key = productSettings.getString("call_for_price_key");
                                }

                                // This is added only when product_template has a non-null
                                // "settings" object. A null key or namespace stays empty, as with
                                // the size guide.
                                variantIdentifiers.add(new Storefront.HasMetafieldsIdentifier(call_for_price_key).setNamespace(call_for_price_namespace));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The global directives list is passed to every section query, so a change to
                    // it affects all sections built afterwards.
                    Storefront.QueryRootQuery carousel = Storefront.query(directives, q -> q
                            .node(new ID(collectionCarousel), n -> n
                                    .onCollection(c -> c
                                            .products(argument -> argument.first(Integer.valueOf(products_to_DisplayCollection)).sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKey)), productEdge -> productEdge
                                                    .filters(f -> f.id().type().label().values(v->v.id().count().label().input()))
                                                    .edges(edge -> edge.cursor()
                                                            .node(node -> node
                                                                    .title()
                                                                    .description()
                                                                    .descriptionHtml()
                                                                    .productType()
                                                                    .tags()
                                                                    .vendor()
                                                                    .availableForSale()
                                                                    .createdAt()
                                                                    .handle()
                                                                    .publishedAt()
                                                                    .updatedAt()
                                                                    .totalInventory()
                                                                    .metafield("delivery_time", new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                        // delivery_time is requested twice: once through
                                                                        // this single metafield call and again in the
                                                                        // identifiers list below.
                                                                        @Override
                                                                        public void define(Storefront.ProductQuery.MetafieldArguments argument) {
                                                                            argument.namespace("custom");
                                                                        }
                                                                    }, new Storefront.MetafieldQueryDefinition() {
                                                                        @Override
                                                                        public void define(Storefront.MetafieldQuery parentObject) {
                                                                            parentObject.key();
                                                                            parentObject.type();
                                                                            parentObject.namespace();
                                                                            parentObject.description();
                                                                            parentObject.value();
                                                                        }
                                                                    })
                                                                    .metafields(identifiers, metafieldQuery -> metafieldQuery
                                                                            .key()
                                                                            .type()
                                                                            .namespace()
                                                                            .description()
                                                                            .value())
                                                                    .collections(Arg1 -> Arg1.first(250), arg2->arg2
                                                                            .edges(arg3->arg3
                                                                                    .node(arg4-> arg4
                                                                                            .title())))
                                                                    .compareAtPriceRange(arg2->arg2
                                                                            .maxVariantPrice(arg3-> arg3
                                                                                    .amount())
                                                                            .minVariantPrice(arg3-> arg3
                                                                                    .amount()))
                                                                    .priceRange(arg2->arg2
                                                                            .maxVariantPrice(arg3-> arg3
                                                                                    .amount())
                                                                            .minVariantPrice(arg3-> arg3
                                                                                    .amount()))
                                                                    .images(Arg1-> Arg1.first(250), images -> images
                                                                            .edges(edge2 -> edge2
                                                                                    .node(node2 -> node2
                                                                                            .id()
                                                                                            .transformedSrc(arg3->arg3.maxWidth(imageResolution).maxHeight(imageResolution))
                                                                                            .src()
                                                                                            .originalSrc()

                                                                                    ))
                                                                    )
                                                                    .media(Arg1-> Arg1.first(250), mediaConnectionQuery -> mediaConnectionQuery
                                                                            .edges(arg2-> arg2
                                                                                    .node(arg3-> arg3
                                                                                            .onVideo(arg5-> arg5
                                                                                                    .sources(arg6-> arg6
                                                                                                            .url()
                                                                                                            .format()))))
                                                                    )
                                                                    .options(Arg1-> Arg1.first(250), optionQueryDefinition -> optionQueryDefinition
                                                                            .name()
                                                                            .values())
                                                                    .variants(Arg1-> Arg1.first(250), variant -> variant
                                                                            .edges(edge4 -> edge4
                                                                                    .node(node4 -> node4
                                                                                            .price(price->price.amount())
                                                                                            .compareAtPrice(price->price.amount())
                                                                                            .title()
                                                                                            .availableForSale()
                                                                                            .weight()
                                                                                            .weightUnit()
                                                                                            .sku()
                                                                                            .quantityAvailable()
                                                                                            .requiresShipping()
                                                                                            .currentlyNotInStock()
                                                                                            .metafields(variantIdentifiers, metafieldQuery -> metafieldQuery
                                                                                                    .key()
                                                                                                    .type()
                                                                                                    .namespace()
                                                                                                    .description()
                                                                                                    .value())
                                                                                            .storeAvailability(arg-> arg.first(250), availability -> availability
                                                                                                    .edges(availabilityEdge -> availabilityEdge
                                                                                                            .node(node5 -> node5
                                                                                                                    .available()
                                                                                                                    .pickUpTime()
                                                                                                                    .quantityAvailable()

                                                                                                                    .location(location -> location
                                                                                                                            .address(address11 -> address11
                                                                                                                                    .city()
                                                                                                                                    .address1()
                                                                                                                                    .address2()
                                                                                                                                    .latitude()
                                                                                                                                    .longitude()))))
                                                                                            )

                                                                                            .selectedOptions(select ->
                                                                                                    select.name()
                                                                                                            .value())
                                                                                            .image(image -> image
                                                                                                    .id()
                                                                                                    .transformedSrc(arg3->arg3.maxWidth(imageResolution).maxHeight(imageResolution))
                                                                                                    .src()
                                                                                                    .url()
                                                                                                    .originalSrc())

                                                                                    )))))))));
                    // The callback runs off the UI thread. Exactly one of onResponse or onFailure
                    // is called for each result, unless the cast or parsing throws.
                    ShopifyClient.getGraphClient().queryGraph(carousel).enqueue(result -> {
                        if (result instanceof GraphCallResult.Success) {
                            GraphCallResult.Success<Storefront.QueryRoot> scss = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                            // A response with GraphQL errors is treated as a failure, even if
                            // partial data came back.
                            if (scss.getResponse().getHasErrors()) {
                                sectionResponseListener.onFailure();
                            } else {
                                // A null node means the id did not resolve, for example because
                                // the collection is unknown or has no access, so the section
                                // reports failure.
                                if(scss.getResponse().getData().getNode() != null) {
                                    // The query only selects fields through onCollection, so a
                                    // non-null node is cast to Collection. A different node type
                                    // would throw ClassCastException here.
                                    Storefront.Collection collection1 = (Storefront.Collection) scss.getResponse().getData().getNode();
                                    ((AppCompatActivity) context).runOnUiThread(() -> {
                                        // Products are parsed before the settings are read. A
                                        // JSONException below therefore still leaves the products
                                        // set on the header.
                                        ArrayList<ProductData> arrayList = parseProducts(collection1.getProducts().getEdges());
                                        // header_counter becomes the header id, so headers built
                                        // in the same pass stay distinguishable.
                                        sliderHeader.setHeader_id(String.valueOf(header_counter));
                                        sliderHeader.setCategory_id(collectionCarousel);
                                        sliderHeader.filterDataArrayList = new ArrayList<>();
                                        // This overwrites the empty list created on the line
                                        // above.
                                        sliderHeader.filterDataArrayList = getProductFilters(collection1.getProducts().getFilters(), "product");
                                        try {
                                            // "title", "sort_key", "page_title" and "show_card"
                                            // are read with getString, so they are required. If
                                            // any one is missing, the later settings are skipped,
                                            // but onResponse is still called with the fields set
                                            // so far.
                                            sliderHeader.setHeader_name(settings.getString("title"));

                                            if (!settings.isNull("title_font")) {
                                                sliderHeader.setTitle_font(settings.getString("title_font"));
                                            }
                                            sliderHeader.setSortKey(settings.getString("sort_key"));
                                            sliderHeader.setPage_title(settings.getString("page_title"));
                                            // Only the exact string "1" turns the card on. Any
                                            // other value leaves show_card at its default.
                                            if (settings.getString("show_card").equals("1")) {
                                                sliderHeader.setShow_card("YES");
                                            }
                                            if (!settings.isNull("section_background_color")) {
                                                sliderHeader.setBlock_colour(settings.getString("section_background_color"));
                                            }
                                            if (!settings.isNull("section_card_background_color")) {
                                                sliderHeader.setCard_colour(settings.getString("section_card_background_color"));
                                            }
                                            if (!settings.isNull("tile_background_color")) {
                                                sliderHeader.setTile_color(settings.getString("tile_background_color"));
                                            }
                                            // Type 1 is the fallback. Each design name below maps
                                            // to the type number the section layout uses, and
                                            // these numbers must stay in step with the switch
                                            // above.
                                            sliderHeader.setType(1);
                                            if (settings.getString("design").equals("carousel_1")) {
                                                sliderHeader.setType(1);
                                            } else if (settings.getString("design").equals("grid_1")) {
                                                sliderHeader.setType(4);

                                            } else if (settings.getString("design").equals("carousel_2")) {
                                                sliderHeader.setType(10);

                                            } else if (settings.getString("design").equals("grid_2")) {
                                                sliderHeader.setType(11);

                                            } else if (settings.getString("design").equals("carousel_3")) {
                                                sliderHeader.setType(13);

                                            } else if (settings.getString("design").equals("grid_3")) {
                                                sliderHeader.setType(333);

                                            } else if (settings.getString("design").equals("carousel_4")) {
                                                sliderHeader.setType(12);

                                            } else if (settings.getString("design").equals("grid_4")) {
                                                sliderHeader.setType(18);

                                            } else if (settings.getString("design").equals("carousel_5")) {
                                                sliderHeader.setType(19);

                                            } else if (settings.getString("design").equals("grid_5")) {
                                                sliderHeader.setType(20);

                                            } else if (settings.getString("design").equals("grid_6")) {
                                                sliderHeader.setType(24);

                                            } else if (settings.getString("design").equals("carousel_6")) {
                                                sliderHeader.setType(25);

                                            } else if (settings.getString("design").equals("grid_7")) {
                                                sliderHeader.setType(26);

                                            } else if (settings.getString("design").equals("carousel_7")) {
                                                sliderHeader.setType(27);

                                            } else if (settings.getString("design").equals("grid_8")) {
                                                sliderHeader.setType(35);

                                            } else if (settings.getString("design").equals("carousel_8")) {
                                                sliderHeader.setType(36);

                                            } else if (settings.getString("design").equals("grid_9")) {
                                                sliderHeader.setType(44);

                                            } else if (settings.getString("design").equals("carousel_9")) {
                                                sliderHeader.setType(45);

                                            }
                                            // This result is discarded. The card template actually
                                            // used comes from the static product_card_template.
                                            if (!settings.isNull("product_card_template")) {
                                                settings.getString("product_card_template");
                                            }
                                            // When a global card template exists it overrides the
                                            // design type with 51, whatever the design was.
                                            if (product_card_template != null) {
                                                sliderHeader.setCard_template_settings(product_card_template);
                                                sliderHeader.setType(51);
                                            }
                                            // has() is checked before isNull(). Each optional key
                                            // below is read only when it is present and not null,
                                            // so an absent key keeps the setter's default.
                                            if(settings.has("product_type")) {
                                                if (!settings.isNull("product_type")) {
                                                    sliderHeader.setProduct_type(settings.getString("product_type"));
                                                }
                                            }

                                            if(settings.has("sale_timer")) {
                                                if (!settings.isNull("sale_timer")) {
                                                    // Only the string "1" turns the sale timer on.
                                                    if(settings.getString("sale_timer").equals("1")){
                                                        sliderHeader.setShow_timer("YES");
                                                    }
                                                }
                                            }
                                            if (settings.has("timer_end_time")) {
                                                if (!settings.isNull("timer_end_time")) {
                                                    sliderHeader.setTimer_end_time(settings.getString("timer_end_time"));
                                                }
                                            }


                                            if (!settings.isNull("view_all_style")) {
                                                sliderHeader.setView_all_style(settings.getString("view_all_style"));
                                            }
                                            if (!settings.isNull("view_all_button_background_color")) {
                                                sliderHeader.setView_all_button_background_color(settings.getString("view_all_button_background_color"));
                                            }
                                            if (!settings.isNull("view_all_button_text_color")) {
                                                sliderHeader.setView_all_button_text_color(settings.getString("view_all_button_text_color"));
                                            }
                                            if (!settings.isNull("view_all_text_color")) {
                                                sliderHeader.setView_all_text_color(settings.getString("view_all_text_color"));
                                            }
                                            if (!settings.isNull("view_all_text")) {
                                                sliderHeader.setView_all_text(settings.getString("view_all_text"));
                                            }


                                            if ((!settings.isNull("view_all_font"))) {
                                                // The view-all font is stored as the content font.
                                                sliderHeader.setContent_font(settings.getString("view_all_font"));
                                            }
                                            if (!settings.isNull("sale_timer_button_background_color")) {
                                                sliderHeader.setTimer_background_color(settings.getString("sale_timer_button_background_color"));
                                            }
                                            if (!settings.isNull("sale_timer_button_text_color")) {
                                                sliderHeader.setTimer_text_color(settings.getString("sale_timer_button_text_color"));
                                            }

                                        } catch (JSONException e) {
                                            // A settings error is only logged. The section is
                                            // still delivered, below, with the fields already set.
                                            e.printStackTrace();

                                        }

                                        // The products are attached after the settings, so they
                                        // are present even when reading the settings failed part
                                        // way.
                                        sliderHeader.sliderDataArrayList = arrayList;

                                        sectionResponseListener.onResponse(sliderHeader);

                                    });
                                }else{
                                    sectionResponseListener.onFailure();
                                }
                            }
                        } else {
                            // Any non-Success result, such as a network failure, is reported as a
                            // section failure.
                            sectionResponseListener.onFailure();
                        }
                        // The callback is a Kotlin function type, so it must return Unit.
                        return Unit.INSTANCE;
                    });
                    break;
            }

        } catch (JSONException e) {
            // This reports failure for JSON errors raised before the query is sent, such as a
            // missing "settings" or "design".
            e.printStackTrace();
            sectionResponseListener.onFailure();
        }

    }

}
