/*
 * Builds Storefront GraphQL queries for the product screen and sends them through the shared graph
 * client. Each parsed answer goes to the ProductDetailMvpView given at construction. Every method
 * returns once its query is enqueued, and the result arrives later in the enqueue callback.
 * Product reads share one field set from productFields, which is rebuilt on each call from the
 * current Constants settings. The product-metafield, shop-metafield and store-page look-ups first
 * append their CustomProdTempData to the shared Constants.customProdTempDataArrayList, so that
 * list keeps the boxes in request order while their values return in any order.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.Listener;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store look-ups of the product screen: a product by handle (or id), the related products of the
 * product page's section, and the values of the template's content boxes (product, variant and
 * shop metafields, store pages). A product is read with the same fields as the screen's own
 * product query, so Constants.parseSingleProduct / parseProductRecommendations fill it alike.
 */
public class ProductDetailPresenter {
    /**
     * This is the only receiver of results; it is set once and every callback below reports to it.
     */
    ProductDetailMvpView productDetailMvpView;

    public ProductDetailPresenter(ProductDetailMvpView productDetailMvpView) {
        this.productDetailMvpView = productDetailMvpView;
    }

    /**
     * Looks the product up by its handle; a value that is a product id is matched as the id.
     */
    public void getProductByHandle(String handle) {
        // The field set is built before the query, so a change to Constants.product_card,
        // size_guides or product_template takes effect on the next look-up.
        Storefront.ProductQueryDefinition productFields = productFields();
        // One search matches either form. With handle "red-shirt" the query text is
        // "handle:red-shirt OR id:red-shirt", and first(1) keeps at most one product.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .products(args -> args.first(1).query("handle:" + handle + " OR id:" + handle), connection -> connection
                        .edges(edge -> edge.node(productFields))));

        // The enqueue callback is a Kotlin function type, so each Java lambda here has to return
        // Unit.INSTANCE.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // The progress indicator is hidden on success and on failure alike, before any
                // other call to the view.
                productDetailMvpView.onHideProgress();
                if (success.getResponse().getHasErrors()) {
                    // The view reads an empty message as "product could not be loaded", so the
                    // response's error text is deliberately not passed on.
                    productDetailMvpView.onFailure("");
                } else {
                    ProductData productData = null;
                    List<Storefront.ProductEdge> edges = success.getResponse().getData().getProducts().getEdges();
                    // When no product matches, productData stays null and is still reported, which
                    // is how the view learns the store has none.
                    if (edges.size() > 0) {
                        // The original handle string is passed along with the node to the parser.
                        productData = Constants.parseSingleProduct(edges.get(0).getNode(), handle);
                    }
                    productDetailMvpView.onProductByHandle(productData);
                }
            } else {
                productDetailMvpView.onHideProgress();
                productDetailMvpView.onFailure("");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Products of the related section: those of the section's collection when it names one,
     * otherwise of the product's first collection; the product itself left out. The section's
     * products_to_display and sort_key shape the request.
     */
    public void productsRecommendations(JSONObject settings, String productId) {
        // These defaults hold when the settings leave a field out: 20 products, no fixed
        // collection, and the collection's own order.
        int count = 20;
        String collection = "";
        Storefront.ProductCollectionSortKeys sortKey = Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT;
        // The three reads share one try block, so a failure on an earlier field skips the later
        // ones. For example, a non-numeric products_to_display leaves count at 20 and also leaves
        // collection and sort_key unread.
        try {
            if (!settings.isNull("products_to_display")) {
                // One more than shown, as the product itself may be among them.
                count = Integer.parseInt(settings.getString("products_to_display")) + 1;
            }
            if (!settings.isNull("collection")) {
                collection = settings.getString("collection");
            }
            if (!settings.isNull("sort_key") && !settings.getString("sort_key").isEmpty()) {
                // valueOf needs the exact enum constant name, such as "BEST_SELLING". Any other
                // text throws IllegalArgumentException, which is caught below, and
                // COLLECTION_DEFAULT stays.
                sortKey = Storefront.ProductCollectionSortKeys.valueOf(settings.getString("sort_key"));
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // These are effectively-final copies, so the query lambdas below can capture them.
        int first = count;
        String collectionId = collection;
        Storefront.ProductCollectionSortKeys finalSortKey = sortKey;
        Storefront.ProductQueryDefinition productFields = productFields();
        // The same collection selection is used in both query shapes, so the answer is read
        // identically whichever path produced it.
        Storefront.CollectionQueryDefinition collectionFields = node -> node
                .title()
                .products(args -> args.first(first).sortKey(finalSortKey), connection -> connection
                        .edges(edge -> edge.node(productFields)));
        Storefront.QueryRootQuery query;
        // A configured collection id is turned into a Collection node id through
        // Constants.encodeString. Without one, the product's node is queried and only its first
        // collection is fetched.
        if (!collectionId.isEmpty()) {
            query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                    .node(new ID(Constants.encodeString("Collection", collectionId)), node -> node.onCollection(collectionFields)));
        } else {
            query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                    .node(new ID(productId), node -> node.onProduct(product -> product
                            .collections(args -> args.first(1), connection -> connection
                                    .edges(edge -> edge.node(collectionFields))))));
        }

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                // On GraphQL errors the formatted message is passed on, and the early return skips
                // the parsing below.
                if (success.getResponse().getHasErrors()) {
                    productDetailMvpView.onFailure(success.getResponse().getFormattedErrorMessage());
                    return Unit.INSTANCE;
                }
                Storefront.Collection relatedCollection = null;
                Storefront.Node node = success.getResponse().getData().getNode();
                // The node's runtime type tells which query shape was sent. A product with no
                // collections leaves relatedCollection null.
                if (node instanceof Storefront.Collection) {
                    relatedCollection = (Storefront.Collection) node;
                } else if (node instanceof Storefront.Product && ((Storefront.Product) node).getCollections().getEdges().size() > 0) {
                    relatedCollection = ((Storefront.Product) node).getCollections().getEdges().get(0).getNode();
                }
                // With no collection to use, the view gets no call at all.
                if (relatedCollection != null) {
                    List<Storefront.Product> products = new ArrayList<>();
                    for (Storefront.ProductEdge edge : relatedCollection.getProducts().getEdges()) {
                        // Both ids pass through Constants.decodeString before the comparison, so
                        // each side is compared in the same form. The current product is dropped;
                        // this is the reason count asks for one extra.
                        if (!Constants.decodeString(edge.getNode().getId().toString()).equals(Constants.decodeString(productId))) {
                            products.add(edge.getNode());
                        }
                    }
                    // The collection id reported is the one actually used, including the product's
                    // first collection in the fallback case, not the raw setting.
                    productDetailMvpView.onRelatedProducts(settings, Constants.parseProductRecommendations(products), Constants.decodeString(relatedCollection.getId().toString()));
                }
            } else {
                // A transport failure reports the exception's localized message.
                productDetailMvpView.onFailure(((GraphCallResult.Failure) result).getError().getLocalizedMessage());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A product metafield for a content box. The box takes its place among the blocks now and is
     * filled, or dropped when the metafield is missing or empty, when the answer comes.
     */
    public void getProductMetaField(ProductData productData, String key, String namespace, String contentType, CustomProdTempData customProdTempData) {
        // The box is appended synchronously, before the request goes out. The list's order
        // therefore follows call order, even though answers may arrive in any order.
        Constants.customProdTempDataArrayList.add(customProdTempData);
        // The node id is the product's getOriginal_id value, and only the one metafield named by
        // namespace and key is requested.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .node(new ID(productData.getOriginal_id()), node -> node
                        .onProduct(product -> product
                                .metafield(key, args -> args.namespace(namespace), metafield -> metafield
                                        .key()
                                        .namespace()
                                        .type()
                                        .value()))));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            // The value starts empty and the view is called on every path, so a failed request, an
            // error response or a missing metafield all arrive as "".
            String value = "";
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {
                Storefront.Node node = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getNode();
                if (node instanceof Storefront.Product && ((Storefront.Product) node).getMetafield() != null) {
                    value = valueOf(((Storefront.Product) node).getMetafield().getValue());
                }
            }
            productDetailMvpView.onValueForContentBox(value, contentType, customProdTempData);
            return Unit.INSTANCE;
        });
    }

    /**
     * The selected variant's metafield for its content box, which then takes the block's place
     * (or leaves it, when the variant has no value).
     */
    public void getProductVariantMetaField(ProductData productData, VariantData variantData, String key, String namespace, String contentType, CustomProdTempData customProdTempData) {
        // The single identifier asks each variant for exactly this namespace and key.
        List<Storefront.HasMetafieldsIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
        // Unlike the other content-box look-ups, this one adds nothing to
        // Constants.customProdTempDataArrayList.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .node(new ID(productData.getOriginal_id()), node -> node
                        .onProduct(product -> product
                                .variants(args -> args.first(250), connection -> connection
                                        .edges(edge -> edge
                                                .node(variant -> variant
                                                        .metafields(identifiers, metafield -> metafield
                                                                .key()
                                                                .namespace()
                                                                .type()
                                                                .value())))))));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            String value = "";
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {
                Storefront.Node node = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getNode();
                if (node instanceof Storefront.Product) {
                    for (Storefront.ProductVariantEdge edge : ((Storefront.Product) node).getVariants().getEdges()) {
                        // The variant is found by comparing decoded ids, which match whether the
                        // ids come back encoded or not.
                        if (Constants.decodeString(edge.getNode().getId().toString()).equals(Constants.decodeString(variantData.getVariantId()))) {
                            // The metafields list has one entry per requested identifier, and that
                            // entry is null when the variant lacks it. A non-null entry supplies
                            // the value.
                            for (Storefront.Metafield metafield : edge.getNode().getMetafields()) {
                                if (metafield != null) {
                                    value = valueOf(metafield.getValue());
                                }
                            }
                            // Stops at the matching variant, since the other variants cannot hold
                            // its value.
                            break;
                        }
                    }
                }
            }
            productDetailMvpView.onValueVariantContentBox(value, contentType, customProdTempData);
            return Unit.INSTANCE;
        });
    }

    /** A metafield of the shop for a content box; placed like getProductMetaField. */
    public void getShopMetaField(String key, String namespace, String contentType, CustomProdTempData customProdTempData) {
        // The box's place is kept in the shared list the same way as in getProductMetaField.
        Constants.customProdTempDataArrayList.add(customProdTempData);
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .shop(shop -> shop
                        .metafield(key, args -> args.namespace(namespace), metafield -> metafield
                                .key()
                                .namespace()
                                .type()
                                .value())));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            String value = "";
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {
                Storefront.Shop shop = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getShop();
                // Either a missing shop or a missing metafield leaves the value empty.
                if (shop != null && shop.getMetafield() != null) {
                    value = valueOf(shop.getMetafield().getValue());
                }
            }
            productDetailMvpView.onValueForContentBox(value, contentType, customProdTempData);
            return Unit.INSTANCE;
        });
    }

    /**
     * The body of a store page (its id, or an OnlineStorePage gid) for a content box; placed like
     * getProductMetaField.
     */
    public void getStorePageDetails(String pageId, String type, CustomProdTempData customProdTempData) {
        Constants.customProdTempDataArrayList.add(customProdTempData);
        // Only the part after the last slash is kept, so ".../OnlineStorePage/42" and "42" both
        // become "42". That number is then re-encoded as a Page id.
        String id = pageId.contains("/") ? pageId.substring(pageId.lastIndexOf('/') + 1) : pageId;
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .page(args -> args.id(new ID(Constants.encodeString("Page", id))), page -> page
                        .title()
                        .body()));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            String value = "";
            if (result instanceof GraphCallResult.Success && !((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getHasErrors()) {
                Storefront.Page page = ((GraphCallResult.Success<Storefront.QueryRoot>) result).getResponse().getData().getPage();
                if (page != null) {
                    // The page's body is the content-box value, and the fetched title is not used.
                    value = valueOf(page.getBody());
                }
            }
            productDetailMvpView.onValueForContentBox(value, type, customProdTempData);
            return Unit.INSTANCE;
        });
    }

    /**
     * Turns a null field into "", so the view never receives null for a value.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * The product fields the screen reads, as in its own product query: images at the product
     * card's resolution (1024 by default), variants with stock, options and limit metafields.
     */
    private Storefront.ProductQueryDefinition productFields() {
        // Falls back to 1024 when there is no product_card, the key is missing or empty, or the
        // value is "original" or "default". A value like "512" caps images at 512.
        int imageResolution = 1024;
        try {
            if (Constants.product_card != null && !Constants.product_card.isNull("product_card_image_resolution") && !Constants.product_card.getString("product_card_image_resolution").isEmpty()) {
                String resolution = Constants.product_card.getString("product_card_image_resolution");
                if (!(resolution.equals("original") || resolution.equals("default")))
                    imageResolution = Integer.parseInt(resolution);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is an effectively-final copy, so the image lambdas below can capture it.
        int maxSize = imageResolution;

        // The fixed identifiers: one set is requested on the product and one on every variant.
        List<Storefront.HasMetafieldsIdentifier> keysProduct = new ArrayList<>();
        List<Storefront.HasMetafieldsIdentifier> keysVariant = new ArrayList<>();
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        keysProduct.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        keysVariant.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));
        try {
            // The size-guide metafield is added only when size_guides settings exist. An absent
            // namespace or key becomes "".
            if (Constants.size_guides != null) {
                String namespace = !Constants.size_guides.isNull("dynamic_sizeguide_namespace") ? Constants.size_guides.getString("dynamic_sizeguide_namespace") : "";
                String key = !Constants.size_guides.isNull("dynamic_sizeguide_key") ? Constants.size_guides.getString("dynamic_sizeguide_key") : "";
                keysProduct.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            }
            // The call-for-price identifier comes from the product template's settings and is
            // requested per variant.
            if (Constants.product_template != null && !Constants.product_template.isNull("settings")) {
                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                String namespace = !jsonObject.isNull("call_for_price_namespace") ? jsonObject.getString("call_for_price_namespace") : "";
                String key = !jsonObject.isNull("call_for_price_key") ? jsonObject.getString("call_for_price_key") : "";
                keysVariant.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Images, media, options, variants and store availability are each capped at 250.
        // transformedSrc bounds width and height by the same maxSize, and media reads only video
        // sources.
        return products -> products.title()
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
                .metafield("delivery_time", args -> args.namespace("custom"), metafield -> metafield
                        .key()
                        .type()
                        .namespace()
                        .description()
                        .value())
                .metafields(keysProduct, metafield -> metafield
                        .key()
                        .type()
                        .namespace()
                        .description()
                        .value())
                .compareAtPriceRange(price -> price.maxVariantPrice(currency -> currency.amount())
                        .minVariantPrice(currency -> currency.amount()))
                .priceRange(price -> price.maxVariantPrice(currency -> currency.amount())
                        .minVariantPrice(currency -> currency.amount()))
                .images(args -> args.first(250), connection -> connection
                        .edges(edge -> edge
                                .node(imageNode -> imageNode
                                        .id()
                                        .transformedSrc(imageTransformedArgs -> imageTransformedArgs
                                                .maxWidth(maxSize)
                                                .maxHeight(maxSize))
                                        .src()
                                        .originalSrc())))
                .media(args -> args.first(250), connection -> connection
                        .edges(edge -> edge
                                .node(mediaNode -> mediaNode
                                        .onVideo(param -> param.sources(source -> source.url().format())))))
                .options(args -> args.first(250), option -> option
                        .name()
                        .values())
                .variants(args -> args.first(250), connection -> connection
                        .edges(edge -> edge
                                .node(variantNode -> variantNode
                                        .price(param -> param.amount())
                                        .compareAtPrice(param -> param.amount())
                                        .title()
                                        .availableForSale()
                                        .weight()
                                        .weightUnit()
                                        .sku()
                                        .storeAvailability(args1 -> args1.first(250), connection1 -> connection1.edges(edge1 -> edge1
                                                .node(node1 -> node1
                                                        .available()
                                                        .pickUpTime()
                                                        .quantityAvailable()
                                                        .location(location -> location
                                                                .address(address -> address
                                                                        .city()
                                                                        .address1()
                                                                        .address2()
                                                                        .latitude()
                                                                        .longitude())))))
                                        .metafields(keysVariant, metafield -> metafield
                                                .key()
                                                .type()
                                                .namespace()
                                                .description()
                                                .value())
                                        .quantityAvailable()
                                        .requiresShipping()
                                        .currentlyNotInStock()
                                        .selectedOptions(param -> param.name().value())
                                        .image(imageNode -> imageNode
                                                .id()
                                                .transformedSrc(imageTransformedArgs -> imageTransformedArgs
                                                        .maxWidth(maxSize)
                                                        .maxHeight(maxSize))
                                                .src()
                                                .url()
                                                .originalSrc()))));
    }
}
