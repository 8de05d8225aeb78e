/*
 * Builds Shopify Storefront GraphQL queries for product lists, sends them through the
 * ShopifyClient graph client and passes the parsed results to a ProductMvpView. The constructor
 * fixes the product and variant metafield identifier lists and the image edge size from values in
 * Constants, and every query reuses them. First-page loads (free-text search, collection by node
 * id, collection by handle, and collection by id with a linked-collections metafield) ask for 12
 * products. The two load-more methods ask for 24 and continue after the cursor of the last entry
 * in the shared Constants.allMainProductDataList, which every success callback replaces with a new
 * list. One private helper turns the view's filter selections into Storefront ProductFilter
 * objects for the collection queries, and each asynchronous callback reports progress, failure,
 * products, filters, banner and next-page state back to the view.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.util.Base64;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.Collections.SortKeyData;
import com.ixlero.ownsdk.Data.FilterTagData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ProductMainData;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no product list of its own: besides the query settings fixed in the constructor, paging
 * position lives in the shared Constants.allMainProductDataList and the Constants.loading flag,
 * which these methods read and overwrite.
 */
public class ProductPresenter {
    /**
     * Receives every callback. It is set once by the constructor and called directly by every
     * method and callback, so the presenter has to be built with a non-null view.
     */
    ProductMvpView mvpView;
    /**
     * Product-level metafields selected on every product in every query. Only the constructor
     * fills it: four fixed entries in the custom namespace, plus one size-guide entry when
     * Constants.size_guides exists at construction.
     */
    List<Storefront.HasMetafieldsIdentifier> metaFieldsIdentifiers = new ArrayList<>();
    /**
     * Variant-level metafields selected on each variant node in every query: three fixed entries,
     * plus one call-for-price entry when Constants.product_template has a readable settings object
     * at construction.
     */
    List<Storefront.HasMetafieldsIdentifier> variantMetaFieldsIdentifiers = new ArrayList<>();
    /**
     * Edge length in pixels passed as both maxWidth and maxHeight to every transformedSrc request,
     * so transformed product, variant and collection images fit inside an imageSize by imageSize
     * box. It stays 1024 unless the product card configuration names a number.
     */
    int imageSize = 1024;

    /**
     * Reads Constants.size_guides, Constants.product_template and Constants.product_card once;
     * later changes to them do not reach an existing presenter. Each configuration block has its
     * own try, so a JSON error in one still lets the later blocks run, and the identifier lists
     * and image size are complete before any query method can be called.
     */
    public ProductPresenter(ProductMvpView view) {
        this.mvpView = view;
        // The four fixed product keys all use the custom namespace. The identifiers are sent as
        // they are in the metafields(...) selection of each product query, and the response
        // carries one metafield slot per identifier.
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        // Without size-guide configuration the product list keeps just the four fixed keys. With
        // it, an identifier is appended even when both the namespace and key fields are JSON null,
        // in which case both are the empty strings set just below.
        if (Constants.size_guides != null) {
            try {
                String namespace = "";
                String key = "";
                // org.json isNull is true for a missing field as well as an explicit null, so
                // getString is only reached when the field has a value, and a missing field leaves
                // the empty default.
                if (!Constants.size_guides.isNull("dynamic_sizeguide_namespace")) {
                    namespace = Constants.size_guides.getString("dynamic_sizeguide_namespace");
                }
                if (!Constants.size_guides.isNull("dynamic_sizeguide_key")) {
                    key = Constants.size_guides.getString("dynamic_sizeguide_key");
                }
                // Appended after the four fixed keys, so when size guides are configured it is the
                // fifth product identifier sent with every query.
                metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            } catch (JSONException e) {
                // A JSON error here only prints the stack trace; construction continues and the
                // later blocks still run.
                e.printStackTrace();
            }
        }
        // These variant keys parallel the product limit and customization keys but are selected on
        // each variant node, so a per-variant value can be read next to the per-product one.
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));
        // The call-for-price identifier comes from the settings object inside
        // Constants.product_template. When the template is absent nothing is added and the variant
        // list keeps its three fixed keys.
        if (Constants.product_template != null) {
            try {
                // getJSONObject throws JSONException when settings is missing or not an object.
                // That jumps to the catch below, so no call-for-price identifier is appended in
                // that case.
                JSONObject settings = Constants.product_template.getJSONObject("settings");
                String namespace = "";
                String key = "";
                if (!settings.isNull("call_for_price_namespace")) {
                    namespace = settings.getString("call_for_price_namespace");
                }
                if (!settings.isNull("call_for_price_key")) {
                    key = settings.getString("call_for_price_key");
                }
                // Like the size-guide entry, this is appended with empty strings for a namespace
                // or key that is null or missing in the settings.
                variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            } catch (JSONException e) {
                // The error is printed and the variant list keeps only the entries added so far.
                e.printStackTrace();
            }
        }
        // Image size changes only when product_card_image_resolution is present, non-empty, and
        // neither of the words original or default; in every other case it stays 1024.
        try {
            if (Constants.product_card != null) {
                if (!Constants.product_card.isNull("product_card_image_resolution")) {
                    // The empty-string check comes before parsing, so a blank resolution keeps
                    // 1024 and never reaches parseInt.
                    if (!Constants.product_card.getString("product_card_image_resolution").isEmpty()) {
                        String resolution = Constants.product_card.getString("product_card_image_resolution");
                        // Example: a resolution of "600" sets imageSize to 600, so every
                        // transformedSrc asks for at most 600 by 600. "original" and "default"
                        // keep 1024. Any other value has to be a decimal integer string for
                        // parseInt.
                        if (!(resolution.equals("original") || resolution.equals("default"))) {
                            imageSize = Integer.parseInt(resolution);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error keeps the default size of 1024.
            e.printStackTrace();
        }
    }

    /**
     * Runs a fresh free-text search across the whole shop and reports the first 12 matches, the
     * search filters and whether more pages exist through onSearchResponse. filterId is only used
     * to decide whether to show progress: an empty id shows it, and any other id leaves the
     * indicator as it is. filterId must not be null. The error and failure branches hide progress
     * in every case.
     */
    public void searchProducts(final String filterId, final String searchQuery, final SortKeyData sortKeyData) {
        if (filterId.isEmpty())
            mvpView.showProgress();
        // Constants.directives is passed to the query root. Each product selects up to 250
        // collections, images, video media sources, options and variants, and each variant up to
        // 250 store availabilities with their location address. A 12-product page can therefore be
        // large, and all image URLs come at imageSize. Media that is not a video contributes no
        // fields, because only the onVideo branch is selected.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, root -> root
                .products(args -> {
                    // The first page holds 12 products, and loadMoreData then asks for 24 at a
                    // time after the last cursor.
                    args.first(12);
                    // The sort choice is driven by Constants.sliderHeader, not by sortKeyData.
                    // When the header's sort key is empty, RELEVANCE is used. Otherwise
                    // sortKeyData's key name is looked up with valueOf, so it must exactly match a
                    // ProductSortKeys constant name, or IllegalArgumentException is thrown while
                    // the query is built.
                    if (Constants.sliderHeader.getSortKey().isEmpty()) {
                        args.sortKey(Storefront.ProductSortKeys.RELEVANCE);
                    } else {
                        args.sortKey(Storefront.ProductSortKeys.valueOf(sortKeyData.getSortKey()));
                    }
                    // The search text is passed unchanged, even when empty, whereas loadMoreData
                    // leaves the query argument out for an empty string.
                    args.query(searchQuery);
                }, products -> products
                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                        .filters(filters -> filters
                                .id()
                                .type()
                                .label()
                                .values(values -> values
                                        .id()
                                        .count()
                                        .label()
                                        .input()))
                        .edges(edges -> edges
                                .cursor()
                                .node(product -> product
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
                                        .metafield("delivery_time",
                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                    // delivery_time in the custom namespace is selected
                                                    // here as the single metafield, on top of its place
                                                    // in metaFieldsIdentifiers, so the product exposes
                                                    // it through both the metafield and metafields
                                                    // fields.
                                                    @Override
                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                        args.namespace("custom");
                                                    }
                                                }, metaFieldValue -> metaFieldValue.key().type()
                                                        .namespace().description().value())
                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                .namespace().description().value())
                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                edge -> edge.node(
                                                        col -> col.title())))
                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                max -> max.amount()).minVariantPrice(
                                                min -> min.amount()))
                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                max -> max.amount()).minVariantPrice(
                                                min -> min.amount()))
                                        .images(args -> args.first(250),
                                                connection -> connection
                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                        .maxHeight(imageSize))
                                                                .src()
                                                                .originalSrc())))
                                        .media(args -> args.first(250),
                                                connection -> connection.edges(
                                                        edge -> edge
                                                                .node(media -> media.onVideo(node -> node.sources(source -> source
                                                                        .url().format()))

                                                                ))
                                        )
                                        .options(args -> args.first(250),
                                                options -> options.name().values())
                                        .variants(args -> args.first(250),
                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                        .price(price -> price.amount())
                                                        .compareAtPrice(price -> price.amount())
                                                        .title()
                                                        .availableForSale()
                                                        .weight()
                                                        .weightUnit()
                                                        .sku()
                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                edges2 -> edges2.node(
                                                                        nodes1 -> nodes1.available()
                                                                                .pickUpTime()
                                                                                .quantityAvailable()
                                                                                .location(location -> location.address(
                                                                                        address -> address.city()
                                                                                                .address1()
                                                                                                .address2()
                                                                                                .latitude()
                                                                                                .longitude()))

                                                                )
                                                        ))
                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                values -> values.key().type().namespace()
                                                                        .description().value())
                                                        .quantityAvailable()
                                                        .requiresShipping()
                                                        .currentlyNotInStock()
                                                        .selectedOptions(option -> option.name().value())
                                                        .image(image -> image.id()
                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                        .maxHeight(imageSize))
                                                                .src()
                                                                .url()
                                                                .originalSrc())))
                                        )
                                        .collections(args -> args.first(250),
                                                collections -> collections.edges(
                                                        edge -> edge.node(
                                                                col -> col.title())))
                                )
                        )
                )
        );
        // The request is asynchronous: the method returns as soon as it is enqueued, and the
        // lambda below later receives either a Success or a failure result.
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    // Any result that is not a Success goes to the else branch, which hides
                    // progress and then calls onFailure.
                    if (result instanceof GraphCallResult.Success) {
                        // This unchecked cast is sound because queryGraph was given a
                        // QueryRootQuery, so a success response wraps a QueryRoot.
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // A response that carries GraphQL errors is treated like a failed call,
                        // even if some data came back with it.
                        if (successResult.getResponse().getHasErrors()) {
                            mvpView.hideProgress();
                            mvpView.onFailure();
                        } else {
                            // The defaults are empty lists, so the view still gets non-null lists
                            // if the products connection is null.
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Replaced before parsing, so the next loadMoreData call reads its
                            // after-cursor only from entries gathered for this response and never
                            // from an older list.
                            Constants.allMainProductDataList = new ArrayList<>();
                            if (successResult.getResponse().getData().getProducts() != null) {
                                // Filters are built with the context string "search", while the
                                // collection methods pass "product". The list the view receives
                                // comes from Constants.getProductFilters, not straight from the
                                // response.
                                productArrayList = Constants.parseProducts(successResult.getResponse().getData().getProducts().getEdges());
                                filterTagArrayList = Constants.getProductFilters(successResult.getResponse().getData().getProducts().getFilters(), "search");
                            }
                            // Defaults to false, so a missing pageInfo tells the view there is
                            // nothing more to load.
                            boolean hasNextPage = false;
                            if (successResult.getResponse().getData().getProducts().getPageInfo() != null) {
                                hasNextPage = successResult.getResponse().getData().getProducts().getPageInfo().getHasNextPage();
                            }
                            // Progress is hidden before the results are delivered, so the view's
                            // response handler runs with the indicator already gone.
                            mvpView.hideProgress();
                            // The banner argument is null for a search, so the view gets no
                            // collection header from this path.
                            mvpView.onSearchResponse(productArrayList, filterTagArrayList, null, hasNextPage);
                        }
                    } else {
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    // Returns Kotlin's Unit because the enqueue callback is a Kotlin function type
                    // used from Java, and every branch above falls through to this return.
                    return Unit.INSTANCE;
                });
    }

    /**
     * Fetches the next 24 search results after the cursor of the last entry in
     * Constants.allMainProductDataList and passes them to onLoadMore. The page position comes only
     * from that shared list, so it must still hold the previous page's entries when this runs.
     * searchQuery must be non-null, and the sort choice follows the same sliderHeader rule as
     * searchProducts, so the order matches the first page.
     */
    public void loadMoreData(ArrayList<ProductData> productDataList, final String searchQuery, final SortKeyData sortKeyData) {
        // Progress is shown unconditionally here, unlike searchProducts, which skips it for a
        // non-empty filterId.
        mvpView.showProgress();
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, root -> root
                .products(args -> {
                    // A load-more page holds 24 products, twice the first page.
                    args.first(24);
                    // An empty query is left out, so the request then pages through all products
                    // rather than searching for an empty string.
                    if (searchQuery.length() > 0) {
                        args.query(searchQuery);
                    }
                    // This mirrors the sort choice of searchProducts; keeping the same sort is
                    // what lets the after-cursor continue the same sequence.
                    if (Constants.sliderHeader.getSortKey().isEmpty()) {
                        args.sortKey(Storefront.ProductSortKeys.RELEVANCE);
                    } else {
                        args.sortKey(Storefront.ProductSortKeys.valueOf(sortKeyData.getSortKey()));
                    }
                    // With an empty shared list no after-cursor is set, and the request returns
                    // the first 24 products again. Example: if the last entry's cursor is c, the
                    // server returns the 24 products that follow c in the chosen order.
                    if (Constants.allMainProductDataList.size() > 0) {
                        args.after(Constants.allMainProductDataList.get(Constants.allMainProductDataList.size() - 1).getCursor());
                    }
                }, products -> products
                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                        .filters(filters -> filters
                                .id()
                                .type()
                                .label()
                                .values(values -> values
                                        .id()
                                        .count()
                                        .label()
                                        .input()))
                        .edges(edges -> edges
                                .cursor()
                                .node(product -> product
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
                                        .metafield("delivery_time",
                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                    @Override
                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                        args.namespace("custom");
                                                    }
                                                }, new Storefront.MetafieldQueryDefinition() {
                                                    // This anonymous definition selects the same
                                                    // metafield fields as the lambda form used in
                                                    // searchProducts.
                                                    @Override
                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                        metaFieldValue.key().type().namespace().description().value();
                                                    }
                                                })
                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                .namespace().description().value())
                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                edge -> edge.node(
                                                        col -> col.title())))
                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                max -> max.amount()).minVariantPrice(
                                                min -> min.amount()))
                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                max -> max.amount()).minVariantPrice(
                                                min -> min.amount()))
                                        .images(args -> args.first(250),
                                                connection -> connection
                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                        .maxHeight(imageSize))
                                                                .src()
                                                                .originalSrc())))
                                        .media(args -> args.first(250),
                                                connection -> connection.edges(
                                                        edge -> edge
                                                                .node(media -> media.onVideo(node -> node.sources(source -> source
                                                                        .url().format()))
                                                                )))
                                        .options(args -> args.first(250),
                                                options -> options.name().values())
                                        .variants(args -> args.first(250),
                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants

                                                        .price(price -> price.amount())
                                                        .compareAtPrice(price -> price.amount())
                                                        .title()
                                                        .availableForSale()
                                                        .weight()
                                                        .weightUnit()
                                                        .sku()
                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                edges2 -> edges2.node(
                                                                        nodes1 -> nodes1.available()
                                                                                .pickUpTime()
                                                                                .quantityAvailable()
                                                                                .location(location -> location.address(
                                                                                        address -> address.city()
                                                                                                .address1()
                                                                                                .address2()
                                                                                                .latitude()
                                                                                                .longitude()))

                                                                )
                                                        ))
                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                values -> values.key().type().namespace()
                                                                        .description().value())
                                                        .quantityAvailable()
                                                        .requiresShipping()
                                                        .currentlyNotInStock()
                                                        .selectedOptions(option -> option.name().value())
                                                        .image(image -> image.id()
                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                        .maxHeight(imageSize))
                                                                .src()
                                                                .url()
                                                                .originalSrc())
                                                )))
                                        .collections(args -> args.first(250),
                                                collections -> collections.edges(
                                                        edge -> edge.node(
                                                                col -> col.title())))
                                )
                        )
                )
        );
        // All three branches of this callback set the shared Constants.loading flag to true, so it
        // is set again whether the page arrived, carried errors or failed outright.
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // On a response with GraphQL errors only the progress is hidden, and
                        // onFailure is not called; it is reserved for a non-Success result.
                        if (successResult.getResponse().getHasErrors()) {
                            Constants.loading = true;
                            mvpView.hideProgress();
                        } else {
                            Constants.loading = true;
                            // Empty defaults keep the onLoadMore arguments non-null when the
                            // products connection is missing.
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Same reset as the first-page callbacks, so the cursor for the
                            // following load-more call comes from entries gathered after this
                            // point.
                            Constants.allMainProductDataList = new ArrayList<>();
                            // Stays false when the products connection is null, which the view
                            // then sees the same way as an empty page.
                            boolean hasProducts = false;
                            if (successResult.getResponse().getData().getProducts() != null) {
                                productArrayList = Constants.parseProducts(successResult.getResponse().getData().getProducts().getEdges());
                                filterTagArrayList = Constants.getProductFilters(successResult.getResponse().getData().getProducts().getFilters(), "search");
                                // hasProducts is passed as true only when this page
                                // returned at least one product, and false when it returned none
                                // or the products field was null.
                                if (productArrayList.size() <= 0) {
                                    hasProducts = false;
                                } else {
                                    hasProducts = true;
                                }
                            }
                            // Defaults to false, so a missing pageInfo stops further paging.
                            boolean hasNextPage = false;
                            if (successResult.getResponse().getData().getProducts().getPageInfo() != null) {
                                hasNextPage = successResult.getResponse().getData().getProducts().getPageInfo().getHasNextPage();
                            }
                            // On this path onLoadMore is called without a preceding hideProgress,
                            // unlike the two error branches of this callback.
                            mvpView.onLoadMore(productArrayList, hasProducts, filterTagArrayList, hasNextPage);
                        }
                    } else {
                        // A non-Success result also sets the flag, then hides progress and reports
                        // the failure.
                        Constants.loading = true;
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Loads the first 12 products of the collection whose Storefront node id is collectionId, with
     * the selected filters and sort, along with the collection's title, description and image for
     * a banner. The returned node is cast to Collection, so the id has to identify a collection.
     * Results go to onSearchResponse. This method never calls showProgress itself, but its
     * callback hides progress on every path.
     */
    public void productsByCollectionId(ArrayList<FilterData> selectedFilterList, final String collectionId, final SortKeyData sortKeyData) {
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .node(new ID(collectionId), node -> node
                        .onCollection(collection -> collection
                                .title()
                                .description()
                                .image(image -> image
                                        .id()
                                        .transformedSrc(options -> options.maxWidth(imageSize).maxHeight(imageSize))
                                        .src()
                                        .url()
                                        .originalSrc())
                                .products(args -> {
                                    // The first page of a collection holds 12 products, and
                                    // loadProductsByCollectionId continues with 24 per page.
                                    args.first(12);
                                    // Filters are sent only when something is selected, so an
                                    // empty list gives an unfiltered collection; the list itself
                                    // must be non-null.
                                    if (selectedFilterList.size() > 0) {
                                        args.filters(createStorefrontFilters(selectedFilterList));
                                    }
                                    // Collection sorting uses ProductCollectionSortKeys, a
                                    // different enum from the search sort, so sortKeyData's key
                                    // must name one of its constants. reverse flips that order:
                                    // for example, PRICE with reverse true lists the highest price
                                    // first.
                                    args.sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKeyData.getSortKey()));
                                    args.reverse(sortKeyData.isReverse());
                                }, products -> products
                                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                                        .filters(filter -> filter
                                                .id()
                                                .type()
                                                .label()
                                                .values(values -> values
                                                        .id()
                                                        .count()
                                                        .label()
                                                        .input()))
                                        .edges(
                                                edges -> edges
                                                        .cursor()
                                                        .node(
                                                                product -> product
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
                                                                        .metafield("delivery_time",
                                                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                                                        args.namespace("custom");
                                                                                    }
                                                                                }, new Storefront.MetafieldQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                                                        metaFieldValue.key().type().namespace().description().value();
                                                                                    }
                                                                                })
                                                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                                                .namespace().description().value())
                                                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                                                edge -> edge.node(
                                                                                        col -> col.title())))
                                                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .images(args -> args.first(250),
                                                                                connection -> connection
                                                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .originalSrc())))
                                                                        .media(args -> args.first(250),
                                                                                connection -> connection.edges(
                                                                                        edge -> edge
                                                                                                .node(media -> media.onVideo(node1 -> node1.sources(source -> source
                                                                                                        .url().format()))

                                                                                                )))
                                                                        .options(args -> args.first(250),
                                                                                options -> options.name().values())
                                                                        .variants(args -> args.first(250),
                                                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                                                        .price(price -> price.amount())
                                                                                        .compareAtPrice(price -> price.amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                                                edges2 -> edges2.node(
                                                                                                        nodes1 -> nodes1.available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(location -> location.address(
                                                                                                                        address -> address.city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude()))

                                                                                                )
                                                                                        ))
                                                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                                                values -> values.key().type().namespace()
                                                                                                        .description().value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(image -> image.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url()
                                                                                                .originalSrc()))))
                                                                        .collections(args -> args.first(250),
                                                                                collections -> collections.edges(
                                                                                        edge -> edge.node(
                                                                                                col -> col.title())))
                                                        )
                                        )
                                )
                        )
                )
        );
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    // Any non-Success result hides progress and reports onFailure.
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // As in search, GraphQL errors in the response are reported as a failure.
                        if (successResult.getResponse().getHasErrors()) {
                            mvpView.hideProgress();
                            mvpView.onFailure();
                        } else {
                            // These defaults reach the view unchanged when the node is null.
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Replaced so the next loadProductsByCollectionId call pages from
                            // entries gathered for this collection response.
                            Constants.allMainProductDataList = new ArrayList<>();
                            // Starts non-null and is set to null below only when the collection
                            // has no banner content; if the node is null, the view receives this
                            // empty, non-null banner.
                            BannerData bannerData = new BannerData();
                            boolean hasNextPage = false;
                            // A null node, for example an id that matches nothing, is passed on as
                            // an empty product list, hasNextPage false and the empty BannerData
                            // created above.
                            if (successResult.getResponse().getData().getNode() != null) {
                                Storefront.Collection collection = (Storefront.Collection) successResult.getResponse().getData().getNode();
                                productArrayList = Constants.parseProducts(collection.getProducts().getEdges());
                                filterTagArrayList = Constants.getProductFilters(collection.getProducts().getFilters(), "product");
                                // The banner is kept when at least one of image, title or
                                // description is present, and becomes null only when the
                                // collection has no image and both texts are empty. Example: a
                                // collection with a title but no image or description gives a
                                // banner that holds just the title.
                                boolean isBannerPresent = false;
                                if (collection.getImage() != null) {
                                    // The banner uses the transformed image URL, which was
                                    // requested at imageSize.
                                    bannerData.setImage(collection.getImage().getTransformedSrc());
                                    isBannerPresent = true;
                                }
                                if (!collection.getTitle().isEmpty()) {
                                    bannerData.setTitle(collection.getTitle());
                                    isBannerPresent = true;
                                }
                                if (!collection.getDescription().isEmpty()) {
                                    bannerData.setDescription(collection.getDescription());
                                    isBannerPresent = true;
                                }
                                // Clearing the banner here tells the view to show no header,
                                // rather than an empty one.
                                if (!isBannerPresent)
                                    bannerData = null;
                                // A missing pageInfo leaves hasNextPage false, so no further pages
                                // are requested.
                                if (collection.getProducts().getPageInfo() != null)
                                    hasNextPage = collection.getProducts().getPageInfo().getHasNextPage();
                            }
                            mvpView.hideProgress();
                            // The banner is reported alongside the first page, since the later
                            // load-more query does not select collection details.
                            mvpView.onSearchResponse(productArrayList, filterTagArrayList, bannerData, hasNextPage);
                        }
                    } else {
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Fetches the next 24 products of the collection after the last shared cursor, with the same
     * filters and sort as the first page, so the server continues the same ordering. No title,
     * description or image is selected here, so this path cannot change the banner. Results go to
     * onLoadMore, and every callback branch sets Constants.loading to true.
     */
    public void loadProductsByCollectionId(ArrayList<FilterData> selectedFilterList, ArrayList<ProductData> productDataList, final String collectionId, final SortKeyData sortKeyData) {
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .node(new ID(collectionId), node -> node
                        .onCollection(collection -> collection
                                .products(args -> {
                                    // Load-more pages hold 24 products, against 12 on the first
                                    // collection page.
                                    args.first(24);
                                    // Sort key and reverse must match the first-page call, or the
                                    // after-cursor would continue a different order.
                                    args.sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKeyData.getSortKey()));
                                    args.reverse(sortKeyData.isReverse());
                                    // Filters must also match the first page, because a cursor
                                    // taken from a filtered result set is used to continue that
                                    // same set.
                                    if (selectedFilterList.size() > 0) {
                                        args.filters(createStorefrontFilters(selectedFilterList));
                                    }
                                    // With an empty shared list no cursor is set, and the request
                                    // starts again from the first product of the collection.
                                    if (Constants.allMainProductDataList.size() > 0) {
                                        args.after(Constants.allMainProductDataList.get(Constants.allMainProductDataList.size() - 1).getCursor());
                                    }
                                }, products -> products
                                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                                        .filters(filter -> filter
                                                .id()
                                                .type()
                                                .label()
                                                .values(values -> values
                                                        .id()
                                                        .count()
                                                        .label()
                                                        .input()))
                                        .edges(
                                                edges -> edges
                                                        .cursor()
                                                        .node(
                                                                product -> product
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
                                                                        .metafield("delivery_time",
                                                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                                                        args.namespace("custom");
                                                                                    }
                                                                                }, new Storefront.MetafieldQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                                                        metaFieldValue.key().type().namespace().description().value();
                                                                                    }
                                                                                })
                                                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                                                .namespace().description().value())
                                                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                                                edge -> edge.node(
                                                                                        col -> col.title())))
                                                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .images(args -> args.first(250),
                                                                                connection -> connection
                                                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .originalSrc())))
                                                                        .media(args -> args.first(250),
                                                                                connection -> connection.edges(
                                                                                        edge -> edge
                                                                                                .node(media -> media.onVideo(node1 -> node1.sources(source -> source
                                                                                                        .url().format()))

                                                                                                )))
                                                                        .options(args -> args.first(250),
                                                                                options -> options.name().values())
                                                                        .variants(args -> args.first(250),
                                                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                                                        .price(price -> price.amount())
                                                                                        .compareAtPrice(price -> price.amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                                                edges2 -> edges2.node(
                                                                                                        nodes1 -> nodes1.available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(location -> location.address(
                                                                                                                        address -> address.city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude()))

                                                                                                )
                                                                                        ))
                                                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                                                values -> values.key().type().namespace()
                                                                                                        .description().value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(image -> image.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url()
                                                                                                .originalSrc()))))
                                                                        .collections(args -> args.first(250),
                                                                                collections -> collections.edges(
                                                                                        edge -> edge.node(
                                                                                                col -> col.title())))
                                                        )
                                        )
                                )
                        )
                )
        );
        // The callback reports through onLoadMore on success and onFailure only for a non-Success
        // result, mirroring loadMoreData.
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // GraphQL errors only hide progress here; the view gets neither onLoadMore
                        // nor onFailure.
                        if (successResult.getResponse().getHasErrors()) {
                            Constants.loading = true;
                            mvpView.hideProgress();
                        } else {
                            Constants.loading = true;
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Replaced so the following load-more call reads its cursor only from
                            // this page's entries.
                            Constants.allMainProductDataList = new ArrayList<>();
                            boolean hasNextPage = false;
                            boolean hasProducts = false;
                            // A null node still produces an onLoadMore call, with an empty list,
                            // hasProducts false and hasNextPage false.
                            if (successResult.getResponse().getData().getNode() != null) {
                                Storefront.Collection collection = (Storefront.Collection) successResult.getResponse().getData().getNode();
                                // Page info is read before parsing, but the order has no effect on
                                // the values reported.
                                if (collection.getProducts().getPageInfo() != null)
                                    hasNextPage = collection.getProducts().getPageInfo().getHasNextPage();
                                productArrayList = Constants.parseProducts(collection.getProducts().getEdges());
                                // hasProducts is true only when products came back.
                                if (productArrayList.size() <= 0) {
                                    hasProducts = false;
                                } else {
                                    hasProducts = true;
                                }
                                // Uses the "product" context like the first collection page, so
                                // the view's filter list keeps the same shape across pages.
                                filterTagArrayList = Constants.getProductFilters(collection.getProducts().getFilters(), "product");
                            }
                            mvpView.onLoadMore(productArrayList, hasProducts, filterTagArrayList, hasNextPage);
                        }
                    } else {
                        // A non-Success result sets the flag, hides progress and reports the
                        // failure.
                        Constants.loading = true;
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Performs the same first-page load as productsByCollectionId, but looks the collection up by
     * handle: the collectionId argument is passed as args.handle. The result goes to
     * onCollectionHandle, which also receives the collection title and a base64 text form of its
     * node id. An unknown handle gives a null collection and is reported as empty results rather
     * than a failure.
     */
    public void productsByCollectionHandle(ArrayList<FilterData> selectedFilterList, final String collectionId, final SortKeyData sortKeyData) {
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .collection(new Storefront.QueryRootQuery.CollectionArgumentsDefinition() {
                    @Override
                    public void define(Storefront.QueryRootQuery.CollectionArguments args) {
                        // The string is sent as the collection handle, not as a node id, so the
                        // caller passes a handle here despite the parameter name.
                        args.handle(collectionId);
                    }
                }, new Storefront.CollectionQueryDefinition() {
                    @Override
                    public void define(Storefront.CollectionQuery collection) {
                        collection
                                .title()
                                .description()
                                .image(image -> image
                                        .id()
                                        .transformedSrc(options -> options.maxWidth(imageSize).maxHeight(imageSize))
                                        .src()
                                        .url()
                                        .originalSrc())
                                .products(args -> {
                                    // Same 12-product first page, filters and sort rules as
                                    // productsByCollectionId.
                                    args.first(12);
                                    if (selectedFilterList.size() > 0) {
                                        args.filters(createStorefrontFilters(selectedFilterList));
                                    }
                                    // The key must name a ProductCollectionSortKeys constant
                                    // exactly, or valueOf throws while the query is built.
                                    args.sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKeyData.getSortKey()));
                                    args.reverse(sortKeyData.isReverse());
                                }, products -> products
                                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                                        .filters(filter -> filter
                                                .id()
                                                .type()
                                                .label()
                                                .values(values -> values
                                                        .id()
                                                        .count()
                                                        .label()
                                                        .input()))
                                        .edges(
                                                edges -> edges
                                                        .cursor()
                                                        .node(
                                                                product -> product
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
                                                                        .metafield("delivery_time",
                                                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                                                        args.namespace("custom");
                                                                                    }
                                                                                }, new Storefront.MetafieldQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                                                        metaFieldValue.key().type().namespace().description().value();
                                                                                    }
                                                                                })
                                                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                                                .namespace().description().value())
                                                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                                                edge -> edge.node(
                                                                                        col -> col.title())))
                                                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .images(args -> args.first(250),
                                                                                connection -> connection
                                                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .originalSrc())))
                                                                        .media(args -> args.first(250),
                                                                                connection -> connection.edges(
                                                                                        edge -> edge
                                                                                                .node(media -> media.onVideo(node1 -> node1.sources(source -> source
                                                                                                        .url().format()))

                                                                                                )))
                                                                        .options(args -> args.first(250),
                                                                                options -> options.name().values())
                                                                        .variants(args -> args.first(250),
                                                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                                                        .price(price -> price.amount())
                                                                                        .compareAtPrice(price -> price.amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                                                edges2 -> edges2.node(
                                                                                                        nodes1 -> nodes1.available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(location -> location.address(
                                                                                                                        address -> address.city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude()))

                                                                                                )
                                                                                        ))
                                                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                                                values -> values.key().type().namespace()
                                                                                                        .description().value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(image -> image.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url()
                                                                                                .originalSrc()))))
                                                                        .collections(args -> args.first(250),
                                                                                collections -> collections.edges(
                                                                                        edge -> edge.node(
                                                                                                col -> col.title())))
                                                        )
                                        )
                                );
                    }
                }
        ));
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    // A non-Success result hides progress and reports onFailure, as in the other
                    // first-page methods.
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // A response with GraphQL errors is also reported as a failure.
                        if (successResult.getResponse().getHasErrors()) {
                            mvpView.hideProgress();
                            mvpView.onFailure();
                        } else {
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Replaced so the next collection load-more call pages only from
                            // entries gathered for this response.
                            Constants.allMainProductDataList = new ArrayList<>();
                            BannerData bannerData = new BannerData();
                            // Empty name and id text are passed to the view when no collection is
                            // found.
                            String cacheCollectionName = "";
                            String collectionIdText = "";
                            boolean hasNextPage = false;
                            // Unlike the id-based method, this also checks for null data. Either
                            // null leaves empty products, an empty name and id text, hasNextPage
                            // false and the empty but non-null banner.
                            if (successResult.getResponse().getData() != null) {
                                if (successResult.getResponse().getData().getCollection() != null) {
                                    Storefront.Collection collection = successResult.getResponse().getData().getCollection();
                                    productArrayList = Constants.parseProducts(collection.getProducts().getEdges());
                                    filterTagArrayList = Constants.getProductFilters(collection.getProducts().getFilters(), "product");
                                    // The raw title is reported as the collection name, even when
                                    // it is empty, while the banner uses the title only when it is
                                    // non-empty.
                                    cacheCollectionName = collection.getTitle();
                                    // The node id's bytes are base64-encoded with Base64.DEFAULT,
                                    // which adds a line break at the end; trim() strips it before
                                    // the text is passed to the view.
                                    byte[] data = Base64.encode(collection.getId().toString().getBytes(), Base64.DEFAULT);
                                    collectionIdText = new String(data).trim();
                                    boolean isBannerPresent = false;
                                    if (collection.getImage() != null) {
                                        bannerData.setImage(collection.getImage().getTransformedSrc());
                                        isBannerPresent = true;
                                    }
                                    // The banner rule is the same as in productsByCollectionId:
                                    // any one of image, title or description keeps the banner.
                                    if (!collection.getTitle().isEmpty()) {
                                        bannerData.setTitle(collection.getTitle());
                                        isBannerPresent = true;
                                    }
                                    if (!collection.getDescription().isEmpty()) {
                                        bannerData.setDescription(collection.getDescription());
                                        isBannerPresent = true;
                                    }
                                    // The banner becomes null only when all three parts are
                                    // absent, so the view shows no header.
                                    if (!isBannerPresent)
                                        bannerData = null;
                                    if (collection.getProducts().getPageInfo() != null)
                                        hasNextPage = collection.getProducts().getPageInfo().getHasNextPage();
                                }
                            }
                            // Progress is hidden before onCollectionHandle runs.
                            mvpView.hideProgress();
                            mvpView.onCollectionHandle(productArrayList, filterTagArrayList, bannerData, hasNextPage, cacheCollectionName, collectionIdText);
                        }
                    } else {
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Turns the view's filter selections into the Storefront ProductFilter list used by the
     * collection product queries. Each FilterData is walked item by item, and each item that
     * passes yields its own ProductFilter, so filters are never merged. Example: a tag filter with
     * selected items red and blue, plus a price filter with range 10 to 50, gives three filters:
     * tag red, tag blue and price min 10.0 max 50.0. The result is an empty list when nothing
     * passes.
     */
    private List<Storefront.ProductFilter> createStorefrontFilters(ArrayList<FilterData> selectedFilterList) {
        List<Storefront.ProductFilter> filterList = new ArrayList<>();
        for (FilterData filterData : selectedFilterList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                // Filter type "1" is handled as a price range. The selected flag is ignored, and
                // the item counts only when both of its bounds are non-empty strings.
                if (filterData.getFilterType().equals("1")) {
                    if (!filterItems.getRangeLeft().isEmpty() && !filterItems.getRangeRight().isEmpty()) {
                        Storefront.ProductFilter productFilter = new Storefront.ProductFilter();
                        // Both bounds go through Double.valueOf, so they must be numeric strings
                        // such as "10" or "49.5".
                        productFilter.setPrice(new Storefront.PriceRangeFilter().setMin(Double.valueOf(filterItems.getRangeLeft())).setMax(Double.valueOf(filterItems.getRangeRight())));
                        filterList.add(productFilter);
                    }
                } else {
                    // Every other filter type uses only the items marked as selected.
                    if (filterItems.isSelected()) {
                        Storefront.ProductFilter productFilter = new Storefront.ProductFilter();
                        // Metafield filters are recognised when the id contains filter.p.m.
                        // anywhere. They are built from the FilterData's namespace and key, with
                        // the item name as the value to match.
                        if (filterData.getFilter_id().contains("filter.p.m.")) {
                            productFilter.setProductMetafield(new Storefront.MetafieldFilter(filterData.getNamespace(), filterData.getKey(), filterItems.getItem_name()));
                        } else if (filterData.getFilter_id().contains("filter.v.option")) {
                            // Variant option filters use the lower-cased filter name as the option
                            // name and the item name as the value. Example: filter name Color with
                            // item Red becomes option color with value Red.
                            productFilter.setVariantOption(new Storefront.VariantOptionFilter(filterData.getFilter_name().toLowerCase(), filterItems.getItem_name()));
                        } else {
                            // The remaining ids are matched exactly. Any id other than the tag and
                            // availability ids becomes a product type filter using the item name.
                            switch (filterData.getFilter_id()) {
                                case "filter.p.tag":
                                    productFilter.setTag(filterItems.getItem_name());
                                    break;
                                case "filter.v.availability":
                                    // Boolean.valueOf gives true only for the text true in any
                                    // letter case. Any other split value, including null, produces
                                    // an available=false filter.
                                    productFilter.setAvailable(Boolean.valueOf(filterItems.getSplitValue()));
                                    break;
                                default:
                                    productFilter.setProductType(filterItems.getItem_name());
                                    break;
                            }
                        }
                        // Added once for each selected item, including items whose id fell through
                        // to the product type default.
                        filterList.add(productFilter);
                    }
                }
            }
        }
        return filterList;
    }

    /**
     * Performs a first-page collection load like productsByCollectionId and also reads the
     * collection's shop_by_deep_search metafield in the custom namespace. When that metafield
     * holds a non-empty JSON array, the work continues in getMultipleCollectionsFromIds, which
     * reports through onMetaFieldsCollections. Otherwise this page goes to onSearchResponse, as in
     * productsByCollectionId.
     */
    public void findCollectionMetafields(ArrayList<FilterData> selectedFilterList, final String collectionId, final SortKeyData sortKeyData) {
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .node(new ID(collectionId), node -> node
                        .onCollection(collection -> collection
                                .title()
                                .description()
                                .metafield("shop_by_deep_search", new Storefront.CollectionQuery.MetafieldArgumentsDefinition() {
                                    @Override
                                    public void define(Storefront.CollectionQuery.MetafieldArguments args) {
                                        args.namespace("custom");
                                    }
                                }, metaFieldValue -> metaFieldValue.value()
                                )
                                .image(image -> image
                                        .id()
                                        .transformedSrc(options -> options.maxWidth(imageSize).maxHeight(imageSize))
                                        .src()
                                        .url()
                                        .originalSrc())
                                .products(args -> {
                                    // The same 12-product first page, filters and sort are used
                                    // here, so the single-collection fallback below matches
                                    // productsByCollectionId.
                                    args.first(12);
                                    if (selectedFilterList.size() > 0) {
                                        args.filters(createStorefrontFilters(selectedFilterList));
                                    }
                                    args.sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKeyData.getSortKey()));
                                    args.reverse(sortKeyData.isReverse());
                                }, products -> products
                                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                                        .filters(filter -> filter
                                                .id()
                                                .type()
                                                .label()
                                                .values(values -> values
                                                        .id()
                                                        .count()
                                                        .label()
                                                        .input()))
                                        .edges(
                                                edges -> edges
                                                        .cursor()
                                                        .node(
                                                                product -> product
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
                                                                        .metafield("delivery_time",
                                                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                                                        args.namespace("custom");
                                                                                    }
                                                                                }, new Storefront.MetafieldQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                                                        metaFieldValue.key().type().namespace().description().value();
                                                                                    }
                                                                                })
                                                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                                                .namespace().description().value())
                                                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                                                edge -> edge.node(
                                                                                        col -> col.title())))
                                                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .images(args -> args.first(250),
                                                                                connection -> connection
                                                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .originalSrc())))
                                                                        .media(args -> args.first(250),
                                                                                connection -> connection.edges(
                                                                                        edge -> edge
                                                                                                .node(media -> media.onVideo(node1 -> node1.sources(source -> source
                                                                                                        .url().format()))

                                                                                                )))
                                                                        .options(args -> args.first(250),
                                                                                options -> options.name().values())
                                                                        .variants(args -> args.first(250),
                                                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                                                        .price(price -> price.amount())
                                                                                        .compareAtPrice(price -> price.amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                                                edges2 -> edges2.node(
                                                                                                        nodes1 -> nodes1.available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(location -> location.address(
                                                                                                                        address -> address.city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude()))

                                                                                                )
                                                                                        ))
                                                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                                                values -> values.key().type().namespace()
                                                                                                        .description().value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(image -> image.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url()
                                                                                                .originalSrc()))))
                                                                        .collections(args -> args.first(250),
                                                                                collections -> collections.edges(
                                                                                        edge -> edge.node(
                                                                                                col -> col.title())))
                                                        )
                                        )
                                )
                        )
                )
        );
        // Every branch ends with a view callback, except the linked-collections path, which hands
        // off to getMultipleCollectionsFromIds and lets that method report.
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // GraphQL errors are reported as a failure before the metafield is looked
                        // at.
                        if (successResult.getResponse().getHasErrors()) {
                            mvpView.hideProgress();
                            mvpView.onFailure();
                        } else {
                            ArrayList<ProductData> productArrayList = new ArrayList<>();
                            ArrayList<FilterData> filterTagArrayList = new ArrayList<>();
                            // Replaced before parsing, so a later load-more call pages from this
                            // collection's entries when the single-collection path is taken.
                            Constants.allMainProductDataList = new ArrayList<>();
                            BannerData bannerData = new BannerData();
                            boolean hasNextPage = false;
                            // A null node is passed on as an empty product list with a non-null,
                            // empty banner.
                            if (successResult.getResponse().getData().getNode() != null) {
                                Storefront.Collection collection = (Storefront.Collection) successResult.getResponse().getData().getNode();
                                // This collection's own first page is parsed even when linked
                                // collections are found, so the filters built from it can be
                                // handed on.
                                productArrayList = Constants.parseProducts(collection.getProducts().getEdges());
                                filterTagArrayList = Constants.getProductFilters(collection.getProducts().getFilters(), "product");
                                boolean isBannerPresent = false;
                                if (collection.getImage() != null) {
                                    bannerData.setImage(collection.getImage().getTransformedSrc());
                                    isBannerPresent = true;
                                }
                                if (!collection.getTitle().isEmpty()) {
                                    bannerData.setTitle(collection.getTitle());
                                    isBannerPresent = true;
                                }
                                if (!collection.getDescription().isEmpty()) {
                                    bannerData.setDescription(collection.getDescription());
                                    isBannerPresent = true;
                                }
                                // As in the other collection loads, the banner becomes null only
                                // when image, title and description are all absent.
                                if (!isBannerPresent)
                                    bannerData = null;
                                if (collection.getProducts().getPageInfo() != null)
                                    hasNextPage = collection.getProducts().getPageInfo().getHasNextPage();
                                // Set only when the value parses as a JSON array with at least one
                                // entry. An empty string, a non-array value or an empty array keep
                                // the single-collection path.
                                boolean isMetafieldsAvailable = false;
                                JSONArray jsonArray = null;
                                // The metafield holds a JSON array of collection ids to load together
                                if (collection.getMetafield() != null) {
                                    Storefront.Metafield metafield = collection.getMetafield();
                                    // A null or empty value skips parsing entirely, and the single
                                    // collection is reported.
                                    if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                                        try {
                                            // A value that is not a JSON array makes this
                                            // constructor throw; the exception is printed, and the
                                            // flag stays false.
                                            jsonArray = new JSONArray(metafield.getValue());
                                            if (jsonArray.length() > 0)
                                                isMetafieldsAvailable = true;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // When linked collections exist, progress is not hidden here;
                                // getMultipleCollectionsFromIds hides it when its own request
                                // ends.
                                if (isMetafieldsAvailable) {
                                    // The current page's products, filters, banner and next-page
                                    // state are handed on together with the parsed id array.
                                    ArrayList<ProductData> finalProductArrayList = productArrayList;
                                    ArrayList<FilterData> allProductFilterDataList = filterTagArrayList;
                                    JSONArray finalJsonArray = jsonArray;
                                    BannerData finalBannerData = bannerData;
                                    boolean finalHasNextPage = hasNextPage;
                                    getMultipleCollectionsFromIds(finalProductArrayList, allProductFilterDataList, selectedFilterList, finalJsonArray, sortKeyData, finalBannerData, finalHasNextPage);
                                } else {
                                    // On this path onSearchResponse runs before hideProgress, the
                                    // reverse of the order used in the other methods.
                                    mvpView.onSearchResponse(productArrayList, filterTagArrayList, bannerData, hasNextPage);
                                    mvpView.hideProgress();
                                }
                            } else {
                                // A null node reaches the view through onSearchResponse with empty
                                // products and the empty banner noted above.
                                mvpView.hideProgress();
                                mvpView.onSearchResponse(productArrayList, filterTagArrayList, bannerData, hasNextPage);
                            }
                        }
                    } else {
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Loads the first 12 products of each collection listed in collectionIds with one nodes query.
     * It reports one ProductMainData for each returned collection that has products, with a
     * matching FilterTagData tab. The view receives allProductFilterDataList as the filter list
     * together with those tabs and entries. selectedFilterData and sortKeyData shape every
     * collection's product request alike.
     */
    public void getMultipleCollectionsFromIds(ArrayList<ProductData> productDataList, ArrayList<FilterData> allProductFilterDataList, ArrayList<FilterData> selectedFilterData, final JSONArray collectionIds, final SortKeyData sortKeyData, BannerData bannerData, boolean hasNextPage) {
        List<ID> ids = new ArrayList<>();
        // Each array entry is read as a string and encoded into a Storefront id. An entry that
        // getString rejects is skipped with its stack trace printed, so ids can hold fewer entries
        // than the array.
        for (int i = 0; i < collectionIds.length(); i++) {
            try {
                // Storefront node ids are the base64-encoded collection ids
                byte[] data = Base64.encode(collectionIds.getString(i).getBytes(), Base64.DEFAULT);
                // trim() drops the line break that Base64.DEFAULT adds after the encoded text.
                String collectionIdText = new String(data).trim();
                ids.add(new ID(collectionIdText));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One nodes request covers all ids, so one failed call or one response with errors fails
        // the whole group, and no single collection is reported.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .nodes(ids, node -> node
                        .onCollection(collection -> collection
                                .title()
                                .description()
                                .image(image -> image
                                        .id()
                                        .transformedSrc(options -> options.maxWidth(imageSize).maxHeight(imageSize))
                                        .src()
                                        .url()
                                        .originalSrc())
                                .products(args -> {
                                    // Each collection gets its own 12-product first page with the
                                    // same filter and sort arguments.
                                    args.first(12);
                                    if (selectedFilterData.size() > 0) {
                                        args.filters(createStorefrontFilters(selectedFilterData));
                                    }
                                    // The sort key must name a ProductCollectionSortKeys constant;
                                    // it applies to every collection in the request.
                                    args.sortKey(Storefront.ProductCollectionSortKeys.valueOf(sortKeyData.getSortKey()));
                                    args.reverse(sortKeyData.isReverse());
                                }, products -> products
                                        .pageInfo(Storefront.PageInfoQuery::hasNextPage)
                                        .filters(filter -> filter
                                                .id()
                                                .type()
                                                .label()
                                                .values(values -> values
                                                        .id()
                                                        .count()
                                                        .label()
                                                        .input()))
                                        .edges(
                                                edges -> edges
                                                        .cursor()
                                                        .node(
                                                                product -> product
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
                                                                        .metafield("delivery_time",
                                                                                new Storefront.ProductQuery.MetafieldArgumentsDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ProductQuery.MetafieldArguments args) {
                                                                                        args.namespace("custom");
                                                                                    }
                                                                                }, new Storefront.MetafieldQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.MetafieldQuery metaFieldValue) {
                                                                                        metaFieldValue.key().type().namespace().description().value();
                                                                                    }
                                                                                })
                                                                        .metafields(metaFieldsIdentifiers, metaFieldValue -> metaFieldValue.key().type()
                                                                                .namespace().description().value())
                                                                        .collections(args -> args.first(250), collections -> collections.edges(
                                                                                edge -> edge.node(
                                                                                        col -> col.title())))
                                                                        .compareAtPriceRange(compareAtPriceRange -> compareAtPriceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .priceRange(priceRange -> priceRange.maxVariantPrice(
                                                                                max -> max.amount()).minVariantPrice(
                                                                                min -> min.amount()))
                                                                        .images(args -> args.first(250),
                                                                                connection -> connection
                                                                                        .edges(imageEdge -> imageEdge.node(images -> images.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .originalSrc())))
                                                                        .media(args -> args.first(250),
                                                                                connection -> connection.edges(
                                                                                        edge -> edge
                                                                                                .node(media -> media.onVideo(node1 -> node1.sources(source -> source
                                                                                                        .url().format()))

                                                                                                )))
                                                                        .options(args -> args.first(250),
                                                                                options -> options.name().values())
                                                                        .variants(args -> args.first(250),
                                                                                nodes -> nodes.edges(edges1 -> edges1.node(variants -> variants
                                                                                        .price(price -> price.amount())
                                                                                        .compareAtPrice(price -> price.amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(args1 -> args1.first(250), connection -> connection.edges(
                                                                                                edges2 -> edges2.node(
                                                                                                        nodes1 -> nodes1.available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(location -> location.address(
                                                                                                                        address -> address.city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude()))

                                                                                                )
                                                                                        ))
                                                                                        .metafields(variantMetaFieldsIdentifiers,
                                                                                                values -> values.key().type().namespace()
                                                                                                        .description().value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(option -> option.name().value())
                                                                                        .image(image -> image.id()
                                                                                                .transformedSrc(options -> options.maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url()
                                                                                                .originalSrc()))))
                                                                        .collections(args -> args.first(250),
                                                                                collections -> collections.edges(
                                                                                        edge -> edge.node(
                                                                                                col -> col.title())))
                                                        )
                                        )
                                )
                        )
                )
        );
        // Progress is hidden on every path of this callback, including the handoff from
        // findCollectionMetafields.
        ShopifyClient.getGraphClient()
                .queryGraph(query)
                .enqueue(result -> {
                    if (result instanceof GraphCallResult.Success) {
                        GraphCallResult.Success<Storefront.QueryRoot> successResult = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                        // GraphQL errors hide progress and report onFailure, so no collection from
                        // the group is shown.
                        if (successResult.getResponse().getHasErrors()) {
                            mvpView.hideProgress();
                            mvpView.onFailure();
                        } else {
                            // MainData and filterTagDataList are appended together, so position i
                            // in each refers to the same collection.
                            ArrayList<ProductMainData> MainData = new ArrayList<>();
                            ArrayList<FilterTagData> filterTagDataList = new ArrayList<>();
                            // Replaced here and again for each collection below, before that
                            // collection's products are parsed.
                            Constants.allMainProductDataList = new ArrayList<>();
                            if (successResult.getResponse().getData().getNodes() != null) {
                                List<Storefront.Node> nodeList = successResult.getResponse().getData().getNodes();
                                // j counts positions in the returned node list; a null entry, such
                                // as an id that matched nothing, is skipped but still uses up its
                                // position.
                                for (int j = 0; j < nodeList.size(); j++) {
                                    if (nodeList.get(j) != null) {
                                        // Each non-null node is cast to Collection, so every id in
                                        // the metafield has to name a collection.
                                        Storefront.Collection collection = (Storefront.Collection) nodeList.get(j);
                                        FilterTagData filterTagData = new FilterTagData();
                                        filterTagData.setId(collection.getId().toString());
                                        filterTagData.setName(collection.getTitle());
                                        // Only the collection at position 0 is marked selected. If
                                        // that node is null or has no products it is never added,
                                        // and then no tab in the list is selected.
                                        filterTagData.setSelected(j == 0);
                                        ProductMainData productMainData = new ProductMainData();
                                        productMainData.setCellName(collection.getTitle());
                                        productMainData.setId(collection.getId().toString());
                                        // Starts empty and is replaced below by the parsed
                                        // products of this collection.
                                        productMainData.productDataArrayList = new ArrayList<>();
                                        // The banner content test is the same as in the
                                        // single-collection loads: image, title or description
                                        // present.
                                        BannerData collectionBannerData = new BannerData();
                                        boolean isBannerPresent = false;
                                        if (collection.getImage() != null) {
                                            collectionBannerData.setImage(collection.getImage().getTransformedSrc());
                                            isBannerPresent = true;
                                        }
                                        if (!collection.getTitle().isEmpty()) {
                                            collectionBannerData.setTitle(collection.getTitle());
                                            isBannerPresent = true;
                                        }
                                        if (!collection.getDescription().isEmpty()) {
                                            collectionBannerData.setDescription(collection.getDescription());
                                            isBannerPresent = true;
                                        }
                                        if (!isBannerPresent)
                                            collectionBannerData = null;
                                        // A per-collection flag: it is true only when pageInfo
                                        // exists and reports more products, and it sets load-more
                                        // for that collection alone.
                                        boolean collectionHasNextPage = collection.getProducts().getPageInfo() != null && collection.getProducts().getPageInfo().getHasNextPage();
                                        productMainData.setCellType(0);
                                        productMainData.setLoadMore(collectionHasNextPage);
                                        // The display banner is built only when the collection has
                                        // banner content and Constants.bannerDisplay is
                                        // configured. Its layout values come from that
                                        // configuration and its image from the collection, so
                                        // without the configuration the entry has no banner.
                                        if (collectionBannerData != null) {
                                            if (Constants.bannerDisplay != null) {
                                                BannerData bannerData1 = new BannerData();
                                                bannerData1.setPosition(Constants.bannerDisplay.getPosition());
                                                bannerData1.setText_color(Constants.bannerDisplay.getAlignment());
                                                bannerData1.setText_color(Constants.bannerDisplay.getText_color());
                                                bannerData1.setText_size(Constants.bannerDisplay.getText_size());
                                                bannerData1.setTop_padding(Constants.bannerDisplay.getTop_padding());
                                                bannerData1.setBottom_padding(Constants.bannerDisplay.getBottom_padding());
                                                // The description is copied only when
                                                // Constants.collection_display_description equals
                                                // "1". The collection title is not copied into this
                                                // banner.
                                                if (Constants.collection_display_description.equals("1")) {
                                                    bannerData1.setDescription(collectionBannerData.getDescription());
                                                }
                                                bannerData1.setImage(collectionBannerData.getImage());
                                                productMainData.setBannerData(bannerData1);
                                            }
                                        }
                                        // The shared list is replaced for each collection, and the
                                        // same list object is stored on productMainData after
                                        // parsing. Each collection therefore keeps its own list,
                                        // and the shared field ends up referring to the last
                                        // collection's list.
                                        Constants.allMainProductDataList = new ArrayList<>();
                                        productMainData.productDataArrayList = Constants.parseProducts(collection.getProducts().getEdges());
                                        productMainData.allMainProductDataList = Constants.allMainProductDataList;
                                        // Collections whose first page is empty are dropped
                                        // together with their tab, so the view gets only
                                        // collections that have products.
                                        if (productMainData.getProductDataArrayList().size() > 0) {
                                            MainData.add(productMainData);
                                            filterTagDataList.add(filterTagData);
                                        }
                                    }
                                }
                                // Reached only when getNodes() is non-null, and hideProgress then
                                // runs twice on this path. When the node list is null, progress is
                                // hidden once and the view gets no data callback.
                                mvpView.onMetaFieldsCollections(filterTagDataList, allProductFilterDataList, MainData);
                                mvpView.hideProgress();
                            }
                            mvpView.hideProgress();
                        }
                    } else {
                        // A non-Success result for the grouped request hides progress and reports
                        // onFailure.
                        mvpView.hideProgress();
                        mvpView.onFailure();
                    }
                    return Unit.INSTANCE;
                });
    }
}
