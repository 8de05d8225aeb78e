/*
 * Keeps the cart list in step with the store through the Storefront GraphQL client. stockCheck
 * fetches the products behind a list of cart lines and maps each into ProductData with its
 * variants, images, videos, options and colour swatches. It then walks the shared cart list in
 * Constants, marks lines sold or available, rewrites prices that differ and reports the outcome
 * through CartMvpView. createCartApi sends the shared cart list as a new remote cart and records
 * each variant's remote line id in cartLineIds. updateCartApi reads those ids back, so it can only
 * address lines that a createCartApi call on the same presenter stored. Each network call is
 * enqueued, and its result is handled in the callback rather than returned.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.util.Log;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.Data.Cart.ImageData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.StoreAvailabilityData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.CheckoutModel;
import com.ixlero.ownsdk.Data.MetaFieldData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the metafield identifier lists that shape the stockCheck query, and the map of remote line
 * ids shared by the two cart mutations.
 */
public class CartPresenter {
    /**
     * Receives onHideProgress and then onResponse or onFailure at the end of stockCheck; the two
     * cart mutations never call it.
     */
    CartMvpView cartMvpView;
    /**
     * Product-level metafields requested by stockCheck. The constructor fills it with four fixed
     * "custom" keys and, when a size guide is configured, one more.
     */
    List<Storefront.HasMetafieldsIdentifier> metaFieldsIdentifiers = new ArrayList<>();
    /**
     * Variant-level metafields requested by stockCheck; the result loop reads the min, max,
     * customization and call-for-price keys back from these.
     */
    List<Storefront.HasMetafieldsIdentifier> variantMetaFieldsIdentifiers = new ArrayList<>();
    // The remote cart's line id of each variant, from the cart that createCartApi made.
    Map<String, String> cartLineIds = new HashMap<>();


    /**
     * Builds both identifier lists once, from fixed keys plus settings held in Constants. A
     * JSONException while reading an optional setting is printed and skips only that identifier,
     * so construction itself never fails on bad settings.
     */
    public CartPresenter(CartMvpView cartMvpView) {

        this.cartMvpView = cartMvpView;

        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        // The size-guide identifier is added only when Constants.size_guides is set. isNull is
        // true both for a missing key and for JSON null, so either case leaves that namespace or
        // key at its initial value instead of throwing.
        if (Constants.size_guides!=null) {
            try {
                String metafield_namespace = "";
                if (!Constants.size_guides.isNull("dynamic_sizeguide_namespace")) {
                    metafield_namespace = Constants.size_guides.getString("dynamic_sizeguide_namespace");
                }
                String metafield_key = "";
                if (!Constants.size_guides.isNull("dynamic_sizeguide_key")) {
                    metafield_key = Constants.size_guides.getString("dynamic_sizeguide_key");
                }
                // The add sits inside the try, after both reads, so a JSONException from either
                // read drops this identifier instead of adding one with a half-read key.
                metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(metafield_key).setNamespace(metafield_namespace));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));
        // The call-for-price identifier needs a non-null "settings" object in
        // Constants.product_template. getJSONObject throws when "settings" is not an object, and
        // the catch then leaves the list at its three fixed entries.
        if (Constants.product_template!=null) {
            try {
                if (!Constants.product_template.isNull("settings")) {
                    JSONObject settingsObj = Constants.product_template.getJSONObject("settings");
                    String namespace = "";
                    if (!settingsObj.isNull("call_for_price_namespace")) {
                        namespace = settingsObj.getString("call_for_price_namespace");
                    }
                    String key = "";
                    if (!settingsObj.isNull("call_for_price_key")) {
                        key = settingsObj.getString("call_for_price_key");
                    }
                    // The result loop in stockCheck reads the same call_for_price_namespace and
                    // call_for_price_key settings again to recognise this metafield on each
                    // variant.
                    variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Refreshes availability and prices for the cart. The ids come from the cartDataArrayList
     * argument, but the result walk, the location pass and the sort all work on
     * Constants.getCartDataArrayList(), so the argument is expected to hold the same lines.
     * checkoutModel and keyTag are not read here; they are only handed back through onResponse.
     * The callback calls onHideProgress before onResponse or onFailure.
     */
    public void stockCheck(ArrayList<CartData> cartDataArrayList, CheckoutModel checkoutModel, String keyTag) {
        // One id is added per cart line with no de-duplication, so two lines of the same product
        // request that product twice.
        List<ID> ids = new ArrayList<>();
        for (CartData cartData : cartDataArrayList) {
            ids.add(new ID(cartData.getOriginal_id()));
        }

        // Asks for each id as a product, with up to 250 images, media, options and variants.
        // Images come back transformed to fit within 1024 by 1024. Each variant brings its prices,
        // stock, selected options, image and the metafields named in variantMetaFieldsIdentifiers.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .nodes(ids, value -> value
                        .onProduct(productQuery -> productQuery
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
                                    // Asks for "delivery_time" in namespace "custom" as its own
                                    // field, besides the same key in the metaFieldsIdentifiers
                                    // list requested next.
                                    @Override
                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                        args.namespace("custom");
                                    }
                                }, new Storefront.MetafieldQueryDefinition() {
                                    @Override
                                    public void define(Storefront.MetafieldQuery metafields) {
                                        metafields
                                                .key()
                                                .type()
                                                .namespace()
                                                .description()
                                                .value();
                                    }
                                })
                                .metafields(metaFieldsIdentifiers, metafieldArgs -> metafieldArgs
                                        .key()
                                        .type()
                                        .namespace()
                                        .description()
                                        .value()
                                )
                                .compareAtPriceRange(productPriceRangeQuery -> productPriceRangeQuery
                                        .maxVariantPrice(moneyV2Query -> moneyV2Query
                                                .amount()
                                        )
                                        .minVariantPrice(moneyV2Query -> moneyV2Query
                                                .amount()
                                        )
                                )
                                .priceRange(productPriceRangeQuery -> productPriceRangeQuery
                                        .maxVariantPrice(moneyV2Query -> moneyV2Query
                                                .amount()
                                        )
                                        .minVariantPrice(moneyV2Query -> moneyV2Query
                                                .amount()
                                        )
                                )
                                .images(argument -> argument
                                                .first(250),
                                        imageConnectionQuery -> imageConnectionQuery
                                                .edges(imageEdgeQuery -> imageEdgeQuery
                                                        .node(image -> image
                                                                .id()
                                                                .transformedSrc(imageTransformationArgument ->
                                                                        imageTransformationArgument
                                                                                .maxWidth(1024)
                                                                                .maxHeight(1024)
                                                                )
                                                                .src()
                                                                .originalSrc()

                                                        )
                                                )
                                )
                                .media(argument -> argument
                                                .first(250),
                                        mediaConnectionQuery -> mediaConnectionQuery
                                                .edges(mediaEdgeQuery -> mediaEdgeQuery
                                                        .node(media -> media
                                                                .onVideo(video -> video
                                                                        .sources(source -> source
                                                                                .url()
                                                                                .format()
                                                                        )
                                                                )
                                                        )
                                                )
                                )
                                .options(argument -> argument
                                                .first(250),
                                        connection -> connection
                                                .name()
                                                .values()
                                )
                                .variants(argument -> argument
                                                .first(250),
                                        productVariantConnectionQuery -> productVariantConnectionQuery
                                                .edges(productVariantEdgeQuery -> productVariantEdgeQuery
                                                        .node(productVariantQuery -> productVariantQuery
                                                                .price(moneyV2Query -> moneyV2Query
                                                                        .amount()
                                                                )
                                                                .compareAtPrice(moneyV2Query -> moneyV2Query
                                                                        .amount()
                                                                )
                                                                .title()
                                                                .availableForSale()
                                                                .weight()
                                                                .weightUnit()
                                                                .sku()
                                                                .quantityAvailable()
                                                                .requiresShipping()
                                                                .currentlyNotInStock()
                                                                .metafields(variantMetaFieldsIdentifiers, metafieldArgs -> metafieldArgs
                                                                        .key()
                                                                        .type()
                                                                        .namespace()
                                                                        .description()
                                                                        .value()
                                                                )
                                                                .selectedOptions(selectedOption -> selectedOption
                                                                        .name()
                                                                        .value()
                                                                )
                                                                .image(image -> image
                                                                        .id()
                                                                        .transformedSrc(imageTransformationArgument ->
                                                                                imageTransformationArgument
                                                                                        .maxWidth(1024)
                                                                                        .maxHeight(1024)
                                                                        )
                                                                        .src()
                                                                        .url()
                                                                        .originalSrc()
                                                                )
                                                        )
                                                )
                                )
                        )
                )
        );

        // The callback is a Kotlin function, so it must return Unit.INSTANCE. A transport failure
        // arrives as a non-Success result and is reported through onFailure.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // A response carrying GraphQL errors is treated like a failed call: no cart line
                // is touched and onFailure is called.
                if (!success.getResponse().getHasErrors()) {
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();

                    // Both flags stay false if the response has no nodes list. In that case no
                    // product is mapped, and only the location pass below can still alter the
                    // cart.
                    boolean isAllInStock = false;
                    boolean isPriceChange = false;

                    if (success.getResponse().getData().getNodes()!=null) {
                        for (Storefront.Node node : success.getResponse().getData().getNodes()) {
                            // Ids that no longer resolve come back as null nodes and are skipped.
                            // productDataArrayList can then end up shorter than the cart, which
                            // the count check further down turns into isAllInStock false.
                            if (node!=null) {
                                // Each requested id must name a product, since any other resolved
                                // node type fails this cast.
                                Storefront.Product storeProduct = (Storefront.Product) node;

                                ProductData productData = new ProductData();
                                productData.setOriginal_id(storeProduct.getId().toString());
                                // original_id keeps the raw id string. product_id holds the
                                // Constants.decodeString form, which the reconciliation below
                                // compares with each cart line's product_id.
                                productData.setProduct_id(Constants.decodeString(storeProduct.getId().toString()));
                                productData.setProduct_name(storeProduct.getTitle());
                                productData.setProduct_desc(storeProduct.getDescriptionHtml());
                                // Rating is not requested from the store and is fixed at "0".
                                productData.setRating("0");
                                productData.setVendor(storeProduct.getVendor());
                                productData.setProductType(storeProduct.getProductType());
                                productData.setCreatedAt(Constants.dateTime(String.valueOf(storeProduct.getCreatedAt())));
                                productData.setUpdatedAt(Constants.dateTime(String.valueOf(storeProduct.getUpdatedAt())));
                                productData.setPublishAt(Constants.dateTime(String.valueOf(storeProduct.getPublishedAt())));
                                productData.setTagDataArrayList((ArrayList) storeProduct.getTags());
                                productData.setAvailableForSale(storeProduct.getAvailableForSale().toString());
                                productData.setTotalInventory(String.valueOf(storeProduct.getTotalInventory()));

                                // Both prices start as the lowest variant price. When the product
                                // has variants, the representative-variant step further down
                                // replaces them.
                                productData.setOriginalPrice(storeProduct.getPriceRange().getMinVariantPrice().getAmount());
                                productData.setDiscountPrice(storeProduct.getPriceRange().getMinVariantPrice().getAmount());
                                productData.setDiscount(false);
                                productData.setNewProduct(false);


                                productData.imageDataArrayList = new ArrayList<>();
                                productData.variantDataArrayList = new ArrayList<>();
                                productData.optionHeaderArrayList = new ArrayList<>();
                                productData.videoDataArrayList = new ArrayList<>();

                                // Only a video's mp4 source that is also the last entry in its
                                // sources list is kept. mediaCount counts every source, not only
                                // mp4 ones. So sources in formats [other, mp4] add the mp4,
                                // because its index 1 equals size − 1, while [mp4, other] add
                                // nothing.
                                for (Storefront.MediaEdge mediaEdge : storeProduct.getMedia().getEdges()) {
                                    if (mediaEdge.getNode() instanceof Storefront.Video) {
                                        Storefront.Video video = (Storefront.Video) mediaEdge.getNode();
                                        if (video.getSources() != null) {
                                            int mediaCount = 0;
                                            for (Storefront.VideoSource source : video.getSources()) {
                                                if (source.getFormat().equals("mp4")) {
                                                    if (mediaCount == video.getSources().size() - 1) {
                                                        VideoData videoData = new VideoData();
                                                        videoData.setVideo_format(source.getFormat());
                                                        videoData.setVideo_url(source.getUrl());
                                                        productData.getVideoDataArrayList().add(videoData);
                                                    }
                                                }
                                                mediaCount++;
                                            }
                                        }
                                    }
                                }

                                // Every image is kept in response order with its transformed URL;
                                // the first one becomes the product image just below.
                                for (Storefront.ImageEdge imageEdge : storeProduct.getImages().getEdges()) {
                                    ImageData imageData = new ImageData();
                                    imageData.setImage_id(Constants.decodeString(imageEdge.getNode().getId().toString()));
                                    imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                                    productData.imageDataArrayList.add(imageData);
                                }

                                if (productData.imageDataArrayList.size() > 0) {
                                    productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());
                                } else {
                                    // Without images, a placeholder with id "0" is added, so
                                    // imageDataArrayList is never empty after this block. Its URL
                                    // comes from the side_bar logo_image setting, with "https:"
                                    // prefixed when the value lacks it. A value that already
                                    // contains "https:" leaves both the placeholder URL and the
                                    // product image unset.
                                    ImageData imageData = new ImageData();
                                    imageData.setImage_id("0");
                                    try {
                                        if (Constants.app_colors.has("side_bar")) {
                                            if (!Constants.app_colors.isNull("side_bar")) {
                                                if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                                                    if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                                                        imageData.setImage_url("https:" + Constants.app_colors.getJSONObject("side_bar").getString("logo_image"));
                                                        productData.setProduct_image(imageData.getImage_url());
                                                    }
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    productData.imageDataArrayList.add(imageData);

                                }


                                // Holds one discount figure per variant, index for index with
                                // variantDataArrayList, so a position found in it selects the
                                // matching variant.
                                ArrayList<Float> discountPriceArrayList = new ArrayList<>();

                                for (Storefront.ProductVariantEdge productVariant : storeProduct.getVariants().getEdges()) {
                                    VariantData variantData = new VariantData();
                                    variantData.setOriginalId(productVariant.getNode().getId().toString());
                                    variantData.setVariantId(Constants.decodeString(productVariant.getNode().getId().toString()));
                                    variantData.setTitle(productVariant.getNode().getTitle());
                                    variantData.setSku(productVariant.getNode().getSku());

                                    // VariantData.price ends up as the higher "was" amount and
                                    // VariantData.compareAtPrice as the selling amount. The
                                    // compare-at amount is kept only when it is above zero and
                                    // above the selling price. Example: price 80 with compare-at
                                    // 100 gives price "100" and compareAtPrice "80", while
                                    // compare-at 60 or 0 gives price "80". The empty if-branch is
                                    // what keeps the compare-at amount.
                                    if (productVariant.getNode().getCompareAtPrice() != null && productVariant.getNode().getCompareAtPrice().getAmount() != null) {
                                        variantData.setPrice(productVariant.getNode().getCompareAtPrice().getAmount());

                                        if (Float.parseFloat(productVariant.getNode().getCompareAtPrice().getAmount()) > 0) {
                                            if (Float.parseFloat(productVariant.getNode().getCompareAtPrice().getAmount()) > Float.parseFloat(productVariant.getNode().getPrice().getAmount())) {
                                            } else {
                                                variantData.setPrice(productVariant.getNode().getPrice().getAmount());
                                            }
                                        } else {
                                            variantData.setPrice(productVariant.getNode().getPrice().getAmount());
                                        }
                                    } else {
                                        variantData.setPrice(productVariant.getNode().getPrice().getAmount());
                                    }

                                    // Always the store's selling amount, whichever branch above
                                    // chose price.
                                    variantData.setCompareAtPrice(productVariant.getNode().getPrice().getAmount());

                                    // An empty or zero chosen price falls back to the selling
                                    // amount, so price and compareAtPrice match for such a
                                    // variant.
                                    float price = !variantData.getPrice().isEmpty() ? Float.parseFloat(variantData.getPrice()) : 0;
                                    if (price == 0) {
                                        variantData.setPrice(variantData.getCompareAtPrice());
                                    }
                                    // A variant without its own image leaves imageId and
                                    // variantImage unset.
                                    if (productVariant.getNode().getImage() != null) {
                                        variantData.setImageId(Constants.decodeString(productVariant.getNode().getImage().getId().toString()));
                                        variantData.setVariantImage(productVariant.getNode().getImage().getTransformedSrc());
                                    }
                                    variantData.setAvailableForSale(productVariant.getNode().getAvailableForSale().toString());
                                    variantData.setQuantityAvailable(productVariant.getNode().getQuantityAvailable().toString());

                                    // Sellable without stock is treated as a pre-order
                                    if (variantData.getAvailableForSale().equals("true")) {
                                        // Example: availableForSale "true" with quantity 0 or -3
                                        // sets preOrder and replaces the quantity with "99".
                                        // Quantity 5 is left alone, and a variant not for sale
                                        // keeps its real quantity. The quantity string must parse
                                        // as an integer.
                                        if (Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                                            variantData.setPreOrder(true);
                                            variantData.setQuantityAvailable("99");
                                        }
                                    }


                                    variantData.setCurrentlyNotInStock(productVariant.getNode().getCurrentlyNotInStock().toString());

                                    variantData.selectOptionsArrayList = new ArrayList<>();
                                    variantData.metaFieldDataArrayList = new ArrayList<>();
                                    // The list has an entry for each requested identifier.
                                    // Identifiers the variant lacks come back as null entries and
                                    // are skipped.
                                    if (productVariant.getNode().getMetafields() != null)
                                        for (Storefront.Metafield metaField : productVariant.getNode().getMetafields()) {
                                            if (metaField != null) {


                                                // Each non-null metafield is stored whatever its
                                                // key; the checks below also copy known keys into
                                                // dedicated fields.
                                                MetaFieldData metaFieldData = new MetaFieldData();
                                                metaFieldData.setId(metaField.getId().toString());
                                                metaFieldData.setNamespace(metaField.getNamespace());
                                                metaFieldData.setKey(metaField.getKey());
                                                metaFieldData.setDescription(metaField.getDescription());
                                                metaFieldData.setValue(metaField.getValue());
                                                metaFieldData.setType(metaField.getType());
                                                variantData.metaFieldDataArrayList.add(metaFieldData);



                                                // A null or empty value leaves the maximum limit
                                                // unset here.
                                                if (metaField.getKey().equals("tech_andaz_variant_max_limit") && metaField.getNamespace().equals("custom")) {
                                                    if(metaField.getValue() != null && !metaField.getValue().isEmpty()) {
                                                        variantData.setVariantMaxLimit(metaField.getValue());
                                                    }
                                                }

                                                // The minimum limit is stored twice, as the variant
                                                // minimum and as minimumLimitedQty.
                                                if (metaField.getKey().equals("tech_andaz_variant_min_limit") && metaField.getNamespace().equals("custom")) {
                                                    if(metaField.getValue()!=null && !metaField.getValue().isEmpty()) {
                                                        variantData.setVariantMinLimit(metaField.getValue());
                                                        variantData.setMinimumLimitedQty(metaField.getValue());
                                                    }
                                                }

                                                // The customization flag is set when the metafield's
                                                // value equals the metafield_value of any entry in
                                                // Constants.addons_fields. The first match marks
                                                // both the variant and its product and ends the
                                                // search. An entry that is not a JSON object throws;
                                                // the exception is printed and the search moves on
                                                // to the next key.
                                                if (metaField.getKey().equals("tech_andaz_variant_customization") && metaField.getNamespace().equals("custom")) {
                                                    if (Constants.addons_fields!=null) {
                                                        Iterator<String> keys = Constants.addons_fields.keys();
                                                        while (keys.hasNext()) {
                                                            String key = keys.next();
                                                            try {
                                                                JSONObject jObj = Constants.addons_fields.getJSONObject(key);
                                                                if (!jObj.isNull("metafield_value")) {
                                                                    if (metaField.getValue().equals(jObj.getString("metafield_value"))) {
                                                                        variantData.setCustomizedAttribute(true);
                                                                        productData.setCustomizedAttribute(true);
                                                                        break;
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }

                                                // Runs for every variant metafield and re-reads the
                                                // settings with getString. If any of the three
                                                // settings is missing, the JSONException is printed
                                                // and only this check is skipped for this metafield.
                                                if (Constants.product_template!=null) {
                                                    try {
                                                        JSONObject settingsObj = Constants.product_template.getJSONObject("settings");
                                                        String namespace = settingsObj.getString("call_for_price_namespace");
                                                        String key = settingsObj.getString("call_for_price_key");
                                                        String enabled = settingsObj.getString("call_for_price_product");


                                                        if (metaField.getKey().equals(key) && metaField.getNamespace().equals(namespace)) {

                                                            if (!metaField.getValue().isEmpty()) {
                                                                // Call for price is flagged only when the metafield
                                                                // value parses to 1 and call_for_price_product is
                                                                // "1". Example: value "1" with enabled "0" leaves
                                                                // the flag off.
                                                                if (Integer.parseInt(metaField.getValue()) == 1 && enabled.equals("1")) {
                                                                    variantData.setCallForPriceFound(true);
                                                                }
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }


                                            }
                                        }


                                    // Selected options are copied in response order; the
                                    // image-swatch lookup below searches them by value.
                                    for (Storefront.SelectedOption selectedOption : productVariant.getNode().getSelectedOptions()) {
                                        SelectOptions selectOptions = new SelectOptions();
                                        selectOptions.setName(selectedOption.getName());
                                        selectOptions.setValue(selectedOption.getValue());
                                        variantData.selectOptionsArrayList.add(selectOptions);

                                    }
                                    productData.variantDataArrayList.add(variantData);
                                    // Discount figure = price − compareAtPrice, that is "was"
                                    // minus selling. Example: 100 and 80 give 20; an undiscounted
                                    // variant gives 0.
                                    discountPriceArrayList.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                                }

                                // A lone variant titled "Default Title" means there is nothing to
                                // choose, so variantAvailable is false and the product takes that
                                // variant's location flag. Two or more variants always set
                                // variantAvailable true. With no variants, neither flag is set
                                // here.
                                if (productData.getVariantDataArrayList().size() != 0) {

                                    if (productData.getVariantDataArrayList().size() == 1) {
                                        productData.setVariantAvailable(!productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title"));
                                        productData.setDefaultTitleOnLocation(productData.getVariantDataArrayList().get(0).isVariantAvailableOnLocation());
                                    } else {
                                        productData.setVariantAvailable(true);
                                    }
                                }
                                if (discountPriceArrayList.size() > 0) {
                                    // The representative variant is the first one with the largest
                                    // discount. With Constants.variant_price "lowest" it is the
                                    // first with the smallest; "primary" and any other value keep
                                    // the largest. Example: discounts [0, 20, 5] select index 1 by
                                    // default and index 0 for "lowest".
                                    Float maxDiscount = Collections.max(discountPriceArrayList);
                                    int maxDiscountPosition = discountPriceArrayList.indexOf(maxDiscount);
                                    int freqMax = discountPriceArrayList.indexOf(maxDiscount);

                                    if (Constants.variant_price.equals("lowest")) {
                                        Float leastDiscount = Collections.min(discountPriceArrayList);
                                        maxDiscountPosition = discountPriceArrayList.indexOf(leastDiscount);
                                        freqMax = discountPriceArrayList.indexOf(leastDiscount);
                                    } else if (Constants.variant_price.equals("primary")) {

                                    }
                                    // The product's discountPrice becomes the chosen variant's
                                    // selling amount and originalPrice its "was" amount, following
                                    // the roles set on VariantData above.
                                    productData.setDiscountPrice(productData.getVariantDataArrayList().get(maxDiscountPosition).getCompareAtPrice());
                                    productData.setOriginalPrice(productData.getVariantDataArrayList().get(maxDiscountPosition).getPrice());

                                    VariantData data = productData.getVariantDataArrayList().get(maxDiscountPosition);
                                    // Discount is flagged only when the selling amount is strictly
                                    // below the "was" amount. The product's pre-order and
                                    // call-for-price flags follow this single variant.
                                    if (Float.parseFloat(data.getCompareAtPrice()) < Float.parseFloat(data.getPrice())) {
                                        productData.setDiscount(true);
                                    }
                                    productData.setPreOrder(data.isPreOrder());
                                    productData.setCallForPriceFound(data.isCallForPriceFound());
                                }


                                // Swatches and option headers are built only for real options. A
                                // product with just a default option gets an empty colour list and
                                // no headers, and selectedColorSwatches is not assigned here.
                                productData.colorDataArrayList = new ArrayList<>();
                                // A single option holding only "Default Title" means the product has no real options
                                if (storeProduct.getOptions().size() != 1
                                        || storeProduct.getOptions().get(0).getValues().size() != 1
                                        || !storeProduct.getOptions().get(0).getValues().get(0).equalsIgnoreCase("Default Title")) {
                                    for (Storefront.ProductOption productOption1 : storeProduct.getOptions()) {
                                        OptionHeader optionData = new OptionHeader();
                                        optionData.setHeader_id(Constants.decodeString(productOption1.getId().toString()));
                                        optionData.setHeaderName(productOption1.getName());
                                        optionData.optionDataArrayList = new ArrayList<>();

                                        // Value ids count from 0 for each option, but the swatch
                                        // below reads id after the increment. So a first value
                                        // "Red" gets option id "0" and swatch id "1".
                                        int id = 0;

                                        for (String name : productOption1.getValues()) {
                                            OptionData option = new OptionData();
                                            option.setHeader_name(optionData.getHeaderName());
                                            option.setId(String.valueOf(id));
                                            option.setName(name);
                                            optionData.optionDataArrayList.add(option);
                                            id++;

                                            // Only these eight exact spellings count as a colour
                                            // option; "COLOR" or "Colour Family" build no
                                            // swatches.
                                            if (productOption1.getName().equals("color") ||
                                                    productOption1.getName().equals("colors") ||
                                                    productOption1.getName().equals("Color") ||
                                                    productOption1.getName().equals("Colors") ||
                                                    productOption1.getName().equals("colour") ||
                                                    productOption1.getName().equals("Colour") ||
                                                    productOption1.getName().equals("colours") ||
                                                    productOption1.getName().equals("Colours")
                                            ) {

                                                try {

                                                    // With swatch_display_type "color", the value is
                                                    // looked up case-insensitively in color_library, and
                                                    // a swatch with its hex_code is added only on a
                                                    // match, so unmatched values get no swatch. With
                                                    // "image", a swatch is always added, using the image
                                                    // of the first variant whose selected options
                                                    // contain this value.
                                                    if (Constants.color_swatches.has("swatch_display_type")) {
                                                        if (!Constants.color_swatches.isNull("swatch_display_type")) {
                                                            if (Constants.color_swatches.getString("swatch_display_type").equals("color")) {
                                                                if (Constants.color_swatches.has("color_library") && !Constants.color_swatches.isNull("color_library")) {

                                                                    JSONArray colorLibrary = Constants.color_swatches.getJSONArray("color_library");
                                                                    boolean isFound = false;
                                                                    String color_hex = "";
                                                                    for (int x = 0; x < colorLibrary.length(); x++) {
                                                                        if (name.equalsIgnoreCase(colorLibrary.getJSONObject(x).getString("color"))) {
                                                                            color_hex = colorLibrary.getJSONObject(x).getString("hex_code");
                                                                            isFound = true;
                                                                            break;
                                                                        }
                                                                    }

                                                                    if (isFound) {
                                                                        ColorData colorData = new ColorData();
                                                                        colorData.setColor_id(String.valueOf(id));
                                                                        colorData.setValue(color_hex);
                                                                        colorData.setType("color");
                                                                        productData.getColorDataArrayList().add(colorData);
                                                                    }

                                                                }

                                                            } else if (Constants.color_swatches.has("swatch_display_type") && !Constants.color_swatches.isNull("swatch_display_type") && Constants.color_swatches.getString("swatch_display_type").equals("image")) {

                                                                String imagePath = "";
                                                                // The search compares option values only, not option
                                                                // names, so an equal value under another option also
                                                                // matches. If no variant matches, imagePath keeps
                                                                // its initial value.
                                                                for (VariantData variantData : productData.getVariantDataArrayList()) {

                                                                    boolean isSelected = false;
                                                                    for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {

                                                                        if (selectOptions.getValue().equals(name)) {
                                                                            isSelected = true;
                                                                            break;
                                                                        }
                                                                    }

                                                                    if (isSelected) {
                                                                        imagePath = variantData.getVariantImage();
                                                                        break;
                                                                    }
                                                                }
                                                                ColorData colorData = new ColorData();
                                                                colorData.setColor_id(String.valueOf(id));
                                                                colorData.setValue(imagePath);
                                                                colorData.setType("image");
                                                                productData.getColorDataArrayList().add(colorData);

                                                            }
                                                        }
                                                    }

                                                } catch (JSONException e) {
                                                    // A JSONException, such as color_library not being
                                                    // an array, is printed and skips the swatch for this
                                                    // value only.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        productData.optionHeaderArrayList.add(optionData);
                                    }


                                    // selectedColorSwatches is a short display list of copies: up
                                    // to three swatches, then a text entry counting the rest.
                                    // Example: five swatches give the first three plus an entry
                                    // with id "more" and value " +2". Three or fewer swatches are
                                    // all copied.
                                    productData.selectedColorSwatches = new ArrayList<>();
                                    if (productData.getColorDataArrayList().size() > 3) {
                                        int rest = productData.getColorDataArrayList().size() - 3;
                                        for (int x = 0; x < 3; x++) {
                                            // New objects are made, so edits to the display list
                                            // do not reach colorDataArrayList.
                                            ColorData colorData = new ColorData();
                                            colorData.setColor_id(productData.getColorDataArrayList().get(x).getColor_id());
                                            colorData.setValue(productData.getColorDataArrayList().get(x).getValue());
                                            colorData.setType(productData.getColorDataArrayList().get(x).getType());
                                            productData.getSelectedColorSwatches().add(colorData);
                                        }

                                        ColorData colorData1 = new ColorData();
                                        colorData1.setColor_id("more");
                                        colorData1.setValue(" +" + rest);
                                        colorData1.setType("text");
                                        productData.getSelectedColorSwatches().add(colorData1);
                                    } else {
                                        for (ColorData colorData2 : productData.getColorDataArrayList()) {

                                            ColorData colorData = new ColorData();
                                            colorData.setColor_id(colorData2.getColor_id());
                                            colorData.setValue(colorData2.getValue());
                                            colorData.setType(colorData2.getType());
                                            productData.getSelectedColorSwatches().add(colorData);

                                        }

                                    }
                                }

                                // Products without real options are still added; only their
                                // swatches and headers were skipped.
                                productDataArrayList.add(productData);
                            }
                        }

                        isPriceChange = false;

                        // Every line in the shared cart list starts as sold. This pass clears sold
                        // only when a returned product, and where it has variant choices the
                        // selected variant, is still for sale. Lines whose product was not
                        // returned stay sold in this pass.
                        for (CartData cartData : Constants.getCartDataArrayList()) {

                            cartData.setSold(true);

                            for (ProductData productData : productDataArrayList) {

                                // If the same product was returned more than once, the line is
                                // reconciled once per copy and the last pass wins.
                                if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                                    if (productData.getAvailableForSale().equals("true")) {
                                        if (productData.isVariantAvailable()) {

                                            for (VariantData variantData : productData.getVariantDataArrayList()) {

                                                // The selected variant is matched by its decoded
                                                // variant id. If it no longer appears among the
                                                // returned variants, the line stays sold and its
                                                // prices are left alone.
                                                if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {

                                                    // Pre-order and call-for-price are refreshed from
                                                    // the store even when the prices end up unchanged.
                                                    cartData.getSelectVariant().setPreOrder(variantData.isPreOrder());
                                                    cartData.getSelectVariant().setCallForPriceFound(variantData.isCallForPriceFound());

                                                    if (variantData.getAvailableForSale().equals("true")) {
                                                        cartData.setSold(false);
                                                    } else {
                                                        cartData.setSold(true);

                                                    }

                                                    // Given the roles set above, oldCompareAtPrice is
                                                    // the store's selling amount and oldPrice its "was"
                                                    // amount. newPrice takes the "was" amount when it is
                                                    // positive and the selling amount otherwise.
                                                    float oldCompareAtPrice = Float.parseFloat(variantData.getCompareAtPrice());
                                                    float oldPrice = Float.parseFloat(variantData.getPrice());
                                                    float newPrice = oldPrice > 0 ? oldPrice : oldCompareAtPrice;
                                                    // Discounted case: a change is flagged only when the
                                                    // line's stored selling amount differs from the
                                                    // store's. Example: store selling 70 and "was" 100,
                                                    // with the line holding 80, sets isPriceChange,
                                                    // originalPrice "100.00", and discountPrice,
                                                    // productPrice and compareAtPrice "70.00". A line
                                                    // already at 70 keeps its stored strings.
                                                    if (oldCompareAtPrice < newPrice) {
                                                        if (Float.parseFloat(cartData.getSelectVariant().getCompareAtPrice()) != Float.parseFloat(variantData.getCompareAtPrice())) {
                                                            isPriceChange = true;

                                                            // %.2f is formatted with Locale.US, so these strings
                                                            // always use a dot decimal that later Float.parseFloat
                                                            // calls can read.
                                                            cartData.setOriginalPrice(String.format(Locale.US, "%.2f", newPrice));
                                                            cartData.getSelectVariant().setPrice(String.format(Locale.US, "%.2f", newPrice));
                                                            cartData.setDiscountPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));
                                                            cartData.setProductPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));
                                                            cartData.getSelectVariant().setCompareAtPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));


                                                            // Copies the new prices onto the matching entry of
                                                            // the line's own variant list, keeping it equal to
                                                            // the selected variant; each rewrite below does the
                                                            // same copy.
                                                            for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                                if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                                    variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                                    variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                                    break;
                                                                }
                                                            }

                                                            cartData.setDiscount(true);
                                                        }
                                                    } else if (Float.parseFloat(cartData.getSelectVariant().getPrice()) == Float.parseFloat(variantData.getPrice())) {
                                                        cartData.setOriginalPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.setProductPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.getSelectVariant().setPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.setDiscountPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));
                                                        cartData.getSelectVariant().setCompareAtPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));

                                                        for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                            if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                                variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                                variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                                break;
                                                            }
                                                        }

                                                        cartData.setDiscount(false);
                                                    } else {
                                                        isPriceChange = true;

                                                        cartData.setOriginalPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.setProductPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.getSelectVariant().setPrice(String.format(Locale.US, "%.2f", newPrice));
                                                        cartData.setDiscountPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));
                                                        cartData.getSelectVariant().setCompareAtPrice(String.format(Locale.US, "%.2f", oldCompareAtPrice));

                                                        for (VariantData variantData1 : cartData.getVariantDataArrayList()) {
                                                            if (variantData1.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                                variantData1.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                                variantData1.setPrice(cartData.getSelectVariant().getPrice());
                                                                break;
                                                            }
                                                        }

                                                        cartData.setDiscount(false);
                                                    }
                                                    // Ends the search at the first variant with the
                                                    // selected id.
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Lines of products without variant choices are priced
                                            // from the product-level figures instead. The product
                                            // is already known to be for sale at this point, so
                                            // the line ends up not sold.
                                            if (productData.getAvailableForSale().equals("true")) {
                                                cartData.setSold(false);
                                            } else {
                                                cartData.setSold(true);
                                            }
                                            // A discounted line is rewritten only when its stored
                                            // discount price differs from the product's selling
                                            // amount. The product strings are copied as received,
                                            // without the two-decimal formatting used above.
                                            if (cartData.isDiscount()) {
                                                if (Float.parseFloat(cartData.getDiscountPrice()) != Float.parseFloat(productData.getDiscountPrice())) {
                                                    isPriceChange = true;

                                                    cartData.setProductPrice(productData.getDiscountPrice());
                                                    cartData.setDiscountPrice(productData.getDiscountPrice());
                                                    cartData.setOriginalPrice(productData.getOriginalPrice());
                                                    // The selected variant takes the product prices only
                                                    // when it is the "Default Title" one.
                                                    if (cartData.getSelectVariant() != null && cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }


                                                    for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                        if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                            variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                            variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                            break;
                                                        }
                                                    }
                                                    cartData.setDiscount(true);
                                                }
                                            } else {
                                                // An undiscounted line whose product price already
                                                // matches is refreshed without a flag; any other
                                                // price sets isPriceChange. Either way the line ends
                                                // up not discounted.
                                                if (Float.parseFloat(cartData.getProductPrice()) == Float.parseFloat(productData.getOriginalPrice())) {
                                                    cartData.setProductPrice(productData.getOriginalPrice());
                                                    cartData.setDiscountPrice(productData.getDiscountPrice());
                                                    cartData.setDiscount(false);
                                                    if (cartData.getSelectVariant() != null && cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }
                                                    for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                        if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {

                                                            variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                            variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                            break;
                                                        }
                                                    }

                                                } else {
                                                    isPriceChange = true;

                                                    cartData.setProductPrice(productData.getOriginalPrice());
                                                    cartData.setDiscountPrice(productData.getDiscountPrice());
                                                    cartData.setDiscount(false);
                                                    if (cartData.getSelectVariant() != null && cartData.getSelectVariant().getTitle().equals("Default Title")) {
                                                        cartData.getSelectVariant().setPrice(productData.getOriginalPrice());
                                                        cartData.getSelectVariant().setCompareAtPrice(productData.getDiscountPrice());
                                                    }
                                                    for (VariantData variantData : cartData.getVariantDataArrayList()) {
                                                        if (variantData.getVariantId().equals(cartData.getSelectVariant().getVariantId())) {
                                                            variantData.setCompareAtPrice(cartData.getSelectVariant().getCompareAtPrice());
                                                            variantData.setPrice(cartData.getSelectVariant().getPrice());
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A product that is not for sale keeps the line sold.
                                        cartData.setSold(true);
                                    }
                                }
                            }
                        }

                        // isAllInStock stays true only if no line is sold and none is
                        // call-for-price. Any such line clears it. Each selected variant must be
                        // non-null here.
                        isAllInStock = true;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.isSold() || cartData.getSelectVariant().isCallForPriceFound()) {
                                isAllInStock = false;
                                break;
                            }
                        }
                        // An empty result, or a product count that differs from the cart count,
                        // also clears isAllInStock. Duplicate or missing products therefore never
                        // report all in stock.
                        if (productDataArrayList.size() == 0) {
                            isAllInStock = false;
                        } else if (Constants.getCartDataArrayList().size() != productDataArrayList.size()) {
                            isAllInStock = false;
                        }

                    }

                    // When product_add_status is "location_inventory", this pass decides sold
                    // afresh for every line and overrides the stock pass. A line stays available
                    // only if its selected variant has a store entry with positive quantity,
                    // marked available, with a non-empty location id equal to that of
                    // Constants.matchLocation. With matchLocation null, every line ends up sold.
                    // Outside that mode isAllInStockAtLocation stays true.
                    boolean isAllInStockAtLocation = true;
                    if (Constants.product_add_status.equals("location_inventory")) {

                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            cartData.setSold(true);
                            for (StoreAvailabilityData storeAvailabilityData : cartData.getSelectVariant().getStoreAvailabilityDataArrayList()) {

                                if (storeAvailabilityData.getQuantityAvailable() > 0 && storeAvailabilityData.isAvailable()) {
                                    if(storeAvailabilityData.getLocation_id() != null && !storeAvailabilityData.getLocation_id().isEmpty()) {
                                        String storelocationId = storeAvailabilityData.getLocation_id();
                                        if (Constants.matchLocation!=null) {

                                            // The first matching entry marks the variant available
                                            // at that location, stores the location radius parsed
                                            // as a double, and ends the search for this line.
                                            if (Constants.matchLocation.getLocation_id().equals(storelocationId)) {
                                                cartData.getSelectVariant().setVariantAvailableOnLocation(true);
                                                cartData.getSelectVariant().setAreaRadius(Double.parseDouble(Constants.matchLocation.getRadius()));
                                                cartData.setSold(false);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Any line still sold clears isAllInStockAtLocation.
                        isAllInStockAtLocation = true;
                        for (CartData cartData : Constants.getCartDataArrayList()) {
                            if (cartData.isSold()) {
                                isAllInStockAtLocation = false;
                                break;
                            }
                        }
                    }

                    // Boolean.compare(rhs, lhs) orders true before false, so sold lines come
                    // first. Collections.sort is stable, so lines keep their relative order within
                    // each group. Example: [A free, B sold, C free] becomes [B, A, C]. The list is
                    // left unsorted when both checks pass.
                    if (!isAllInStock || !isAllInStockAtLocation) {
                        Collections.sort(Constants.getCartDataArrayList(), (lhs, rhs) -> Boolean.compare(rhs.isSold(), lhs.isSold()));
                    }

                    // onHideProgress runs before the results are delivered; the failure branches
                    // below keep the same order.
                    cartMvpView.onHideProgress();
                    cartMvpView.onResponse(isAllInStock, isPriceChange, isAllInStockAtLocation, checkoutModel, keyTag);
                } else {
                    cartMvpView.onHideProgress();
                    cartMvpView.onFailure();
                }
            } else {
                cartMvpView.onHideProgress();
                cartMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * This creates a remote cart from every local line, using the selected variant's id as its
     * merchandise. Only the cart id and checkout URL are saved; the line id of each variant is
     * kept in cartLineIds for updateCartApi.
     */
    public void createCartApi() {

        // One line input per local line. Its quantity is the line's productQuantity, and its
        // merchandise is the selected variant's raw original id, the same string that cartLineIds
        // is later keyed by.
        List<Storefront.CartLineInput> list = new ArrayList<>();
        // Reads Constants.cartDataArrayList directly; every line needs a selected variant here.
        for (CartData cartData : Constants.cartDataArrayList) {

            // The constructor already takes the merchandise id, and setMerchandiseId sets the same
            // value again.
            Storefront.CartLineInput cartLineInput = new Storefront.CartLineInput(new ID(cartData.getSelectVariant().getOriginalId()))
                    .setQuantity(cartData.getProductQuantity())
                    .setMerchandiseId(new ID(cartData.getSelectVariant().getOriginalId()));

            list.add(cartLineInput);

        }



        UserHelper.getShopifyCart();

        // A guest sends an empty buyer identity. A user counts as logged in only when getLogin()
        // is exactly "true"; then phone, email, customer access token and the country from
        // Constants.ip_country_code are attached.
        Storefront.CartBuyerIdentityInput buyerIdentityInput = new Storefront.CartBuyerIdentityInput();

        if(UserHelper.getCurrentUser().getLogin().equals("true")) {
            buyerIdentityInput =
                    new Storefront.CartBuyerIdentityInput()
                            .setPhone(UserHelper.getCurrentUser().getPhone_number())
                            .setEmail(UserHelper.getCurrentUser().getEmail())
                            .setCountryCode(Storefront.CountryCode.fromGraphQl(Constants.ip_country_code))
                            .setCustomerAccessToken(UserHelper.getCurrentUser().getAccess_token());
        }

        Storefront.CartInput cartInput =
                new Storefront.CartInput()
                        .setLines(list)
                .setBuyerIdentity(buyerIdentityInput);




        // Asks back the checkout URL and up to 250 lines with their ids and variant details, plus
        // warnings and user errors. Of these, only the line ids, variant ids, cart id and checkout
        // URL are read.
        Storefront.MutationQuery query = Storefront.mutation(Constants.directives, rootQuery -> rootQuery
                .cartCreate(arguments -> arguments
                                .input(cartInput),
                        connection -> connection
                                .cart(value -> value
                                        .checkoutUrl()
                                        .lines(conArg -> conArg.first(250),
                                                cartLineItem -> cartLineItem
                                                        .edges(cartEdge -> cartEdge
                                                                .node(lineItemEdge ->
                                                                        lineItemEdge
                                                                                .id()
                                                                                .quantity()
                                                                                .merchandise(merchandise -> merchandise
                                                                                                .onProductVariant(variant -> variant
                                                                                                        .title()
                                                                                                        .availableForSale()
                                                                                                        .quantityAvailable()
                                                                                                        .price(price -> price
                                                                                                                .amount()
                                                                                                        )
                                                                                                        .compareAtPrice(price -> price
                                                                                                                .amount()
                                                                                                        )
                                                                                                )
                                                                                )
                                                                )
                                                        )
                                        )

                                )
                                .warnings(warning -> warning
                                    .code()
                                    .message())
                .userErrors(userError -> userError
                                    .field()
                                    .message())
                )
        );



        // Failures and errors are only logged: no view callback fires, and cartLineIds and the
        // saved cart stay as they were.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (success.getResponse().getHasErrors()) {
                    Log.e("getHasErrors", success.getResponse().getFormattedErrorMessage());
                } else {
                    if (success.getResponse().getData().getCartCreate() != null) {
                        Storefront.CartCreatePayload cartCreatePayload = success.getResponse().getData().getCartCreate();
                        // Only the first user error is logged.
                        if (cartCreatePayload.getUserErrors().size() > 0) {
                            Log.e("getHasErrors", cartCreatePayload.getUserErrors().get(0).getMessage());
                        } else {
                            Storefront.Cart cart = cartCreatePayload.getCart();
                            // Each returned line maps its variant id string to its line id, with
                            // the merchandise cast to a product variant. Entries are added to what
                            // the map already holds, so ids from an earlier cart remain unless the
                            // same variant replaces them.
                            for (Storefront.BaseCartLineEdge baseCartLineEdge : cart.getLines().getEdges()) {
                                Storefront.BaseCartLine cartLine = baseCartLineEdge.getNode();
                                Storefront.ProductVariant productVariant1 = (Storefront.ProductVariant) cartLine.getMerchandise();
                                cartLineIds.put(productVariant1.getId().toString(), cartLine.getId().toString());
                            }

                            if(cart!=null) {
                                // Stores the cart id and checkout URL through UserHelper.
                                // updateCartApi takes its cart id from the "cart_id" entry of
                                // UserHelper.getShopifyCart().
                                UserHelper.saveShopifyCart(cart.getId().toString(), cart.getCheckoutUrl());
                            }

                        }

                    }
                }
            } else {
                Log.e("onFailure", "Failed to manage cart");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * This updates the stored remote cart with every local line. Each line is addressed by the
     * remote cart's line id of its variant; a line that the cart made here does not hold is left
     * out.
     */
    public void updateCartApi() {

        // The target cart id is read from the "cart_id" entry of the JSON that
        // UserHelper.getShopifyCart() returns. A JSONException is printed and leaves shopifyCart
        // at its initial value.
        String shopifyCart = "";
        try {
            JSONObject cartObj = new JSONObject(UserHelper.getShopifyCart().toString());
            shopifyCart = cartObj.getString("cart_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cartId = shopifyCart;

        // Update inputs are built from the shared cart list, and each carries the line's current
        // quantity and its variant id.
        List<Storefront.CartLineUpdateInput> list = new ArrayList<>();
        for (CartData cartData : Constants.cartDataArrayList) {

            // The lookup key is the selected variant's raw original id, the same form
            // createCartApi stored the keys in.
            String cartLineId = cartLineIds.get(cartData.getSelectVariant().getOriginalId());
            if (cartLineId == null) {
                continue;
            }
            Storefront.CartLineUpdateInput cartLineInput = new Storefront.CartLineUpdateInput(new ID(cartLineId))
                    .setQuantity(cartData.getProductQuantity())
                    .setMerchandiseId(new ID(cartData.getSelectVariant().getOriginalId()));

            list.add(cartLineInput);

        }


        // Sends the updates to that cart id and asks back only the checkout URL, warnings and user
        // errors.
        Storefront.MutationQuery query = Storefront.mutation(Constants.directives, rootQuery -> rootQuery
                .cartLinesUpdate(new ID(cartId), list,
                        new Storefront.CartLinesUpdatePayloadQueryDefinition() {
                            @Override
                            public void define(Storefront.CartLinesUpdatePayloadQuery connection) {
                                connection
                                        .cart(new Storefront.CartQueryDefinition() {
                                            @Override
                                            public void define(Storefront.CartQuery value) {
                                                value
                                                        .checkoutUrl();
                                            }
                                        })
                                        .warnings(warning -> warning
                                                .code()
                                                .message())
                                        .userErrors(userError -> userError
                                                .field()
                                                .message());
                            }
                        })
        );



        // As in createCartApi, transport failures and GraphQL errors are only logged and no view
        // callback fires.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (success.getResponse().getHasErrors()) {
                    Log.e("getHasErrors", success.getResponse().getFormattedErrorMessage());
                } else {
                    if (success.getResponse().getData().getCartCreate() != null) {
                        Storefront.CartCreatePayload cartCreatePayload = success.getResponse().getData().getCartCreate();
                        if (cartCreatePayload.getUserErrors().size() > 0) {
                            Log.e("getHasErrors", cartCreatePayload.getUserErrors().get(0).getMessage());
                        } else {
                            Storefront.Cart cart = cartCreatePayload.getCart();
                            for (Storefront.BaseCartLineEdge baseCartLineEdge : cart.getLines().getEdges()) {
                                Storefront.BaseCartLine cartLine = baseCartLineEdge.getNode();
                                Storefront.ProductVariant productVariant1 = (Storefront.ProductVariant) cartLine.getMerchandise();
                            }

                            if(cart!=null) {
                                // Saves through the same UserHelper.saveShopifyCart call that
                                // createCartApi uses.
                                UserHelper.saveShopifyCart(cart.getId().toString(), cart.getCheckoutUrl());
                            }

                        }

                    }
                }
            } else {
                Log.e("onFailure", "Failed to manage cart");
            }
            return Unit.INSTANCE;
        });
    }
}
