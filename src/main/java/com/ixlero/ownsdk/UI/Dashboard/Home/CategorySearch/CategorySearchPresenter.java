/*
 * Runs four kinds of product lookups against the Storefront GraphQL API through the Buy SDK and
 * hands the parsed results to a CategorySearchMvpView: predictive suggestions for typed text, a
 * keyword search with optional filters, further pages of that search, and the products of one
 * collection. The constructor builds the metafield identifier lists and the image size once, and
 * every query built here reads them. searchProducts and loadMoreProducts share state through
 * Constants: searchProducts replaces Constants.allMainProductDataList with an empty list, and
 * loadMoreProducts takes its after cursor from that list's last element. Both methods also rewrite
 * Constants.loading from the response's hasNextPage. Each request is enqueued asynchronously, and
 * each of its callback branches calls hideProgress before it reports to the view.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import com.ixlero.ownsdk.Data.SearchSuggestion;
import com.ixlero.ownsdk.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no result data of its own. Each public method builds a fresh query, enqueues it, and
 * reports to the view from the callback, so several requests can be in flight at once and can
 * finish in any order.
 */
public class CategorySearchPresenter {

    /**
     * Receives every outcome from this presenter. On each branch of each callback, hideProgress is
     * called first and then the result or failure method, so the view sees the spinner stop before
     * the data arrives.
     */
    CategorySearchMvpView searchMvpView;
    /**
     * Product-level metafield identifiers passed to metafields() in every product selection below.
     * The constructor fills the list once, and the order of the add calls is the order in which
     * they go into the request.
     */
    List<Storefront.HasMetafieldsIdentifier> metaFieldsIdentifiers = new ArrayList<>();
    /**
     * Variant-level metafield identifiers passed to each variant node's metafields() selection.
     * The constructor fills it alongside the product list, and it is not changed afterwards.
     */
    List<Storefront.HasMetafieldsIdentifier> variantMetaFieldsIdentifiers = new ArrayList<>();
    /**
     * Pixel bound used as both maxWidth and maxHeight for every transformedSrc request. It stays
     * 1024 unless the product card settings give a numeric resolution, so transformed images are
     * requested no larger than a square of that size.
     */
    int imageSize = 1024;

    /**
     * Reads Constants.size_guides, Constants.product_template and Constants.product_card only
     * here, so those values must be loaded before the presenter is created. Later changes to them
     * do not reach an existing instance's identifier lists or image size.
     */
    public CategorySearchPresenter(CategorySearchMvpView searchMvpView) {
        // Stored before the identifier lists are built. No request is sent from the constructor,
        // so the view is not called during construction.
        this.searchMvpView = searchMvpView;
        //delivery time metafield
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        //update Max and Min limit in product page wrt Metafield
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        // The min-limit identifier follows the max-limit one, so the product list holds delivery
        // time, max limit and min limit in that order before customization is appended.
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        //Product customization metafield
        metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));
        //Update product size guide with Dynamic Size Guide
        if (Constants.size_guides != null) {
            // A JSONException here is caught below, so the presenter is still built, and the
            // product list keeps only the four fixed identifiers.
            try {
                // Both parts default to empty strings, so an identifier is still appended when
                // either setting is absent or JSON null.
                String namespace = "", key = "";
                // isNull is true both for a missing key and for an explicit JSON null, so
                // getString is reached only when the setting holds a value.
                if (!Constants.size_guides.isNull("dynamic_sizeguide_namespace"))
                    namespace = Constants.size_guides.getString("dynamic_sizeguide_namespace");
                if (!Constants.size_guides.isNull("dynamic_sizeguide_key"))
                    key = Constants.size_guides.getString("dynamic_sizeguide_key");
                // Appended as the fifth product identifier, after the four fixed ones. This
                // happens only when size_guides is non-null and no exception was thrown earlier in
                // the block.
                metaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            } catch (JSONException e) {
                // When this runs, the add above was skipped, and construction goes on to the
                // variant identifiers.
                e.printStackTrace();
            }
        }
        //variant max/min limit, customization and call for price metafields
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        // Uses the same "custom" namespace as the other fixed identifiers.
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        // Third fixed variant identifier. The optional call-for-price identifier, when present,
        // follows it as the fourth entry.
        variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));
        // The call-for-price identifier depends on product_template being present. Without it, the
        // variant list stays at the three fixed entries.
        if (Constants.product_template != null) {
            // Any JSONException from the nested settings lookup is caught here, which leaves the
            // variant list with only its fixed entries.
            try {
                // getJSONObject throws when "settings" is missing or is not an object. Control
                // then jumps to the catch, and no call-for-price identifier is added.
                JSONObject jsonObject = Constants.product_template.getJSONObject("settings");
                // Empty defaults mirror the size guide block, so a missing namespace or key still
                // produces an identifier with an empty part.
                String namespace = "", key = "";
                // Only a present, non-null namespace overrides the empty default.
                if (!jsonObject.isNull("call_for_price_namespace"))
                    namespace = jsonObject.getString("call_for_price_namespace");
                // Only a present, non-null key overrides the empty default.
                if (!jsonObject.isNull("call_for_price_key"))
                    key = jsonObject.getString("call_for_price_key");
                // Becomes the fourth variant identifier, and it is requested on every variant node
                // in all four queries.
                variantMetaFieldsIdentifiers.add(new Storefront.HasMetafieldsIdentifier(key).setNamespace(namespace));
            } catch (JSONException e) {
                // Reached when settings or one of its values cannot be read. The variant list
                // keeps its three fixed identifiers.
                e.printStackTrace();
            }
        }
        // Covers only the JSON reads for the image resolution. A failure there leaves imageSize at
        // 1024.
        try {
            // Both the null check on product_card and the isNull check must pass before the
            // resolution string is read.
            if (Constants.product_card != null && !Constants.product_card.isNull("product_card_image_resolution")) {
                // An empty resolution string keeps the 1024 default.
                if (!Constants.product_card.getString("product_card_image_resolution").isEmpty()) {
                    // Read a second time after the emptiness test. Both reads return the same
                    // stored value.
                    String resolution = Constants.product_card.getString("product_card_image_resolution");
                    // "original" and "default" keep 1024. Any other string is parsed as an
                    // integer. For example, "600" makes imageSize 600, so every transformedSrc in
                    // these queries asks for at most 600 by 600 pixels.
                    if (!resolution.equals("original") && !resolution.equals("default"))
                        imageSize = Integer.parseInt(resolution);
                }
            }
        } catch (JSONException e) {
            // The presenter keeps the default image size when product_card cannot be read.
            e.printStackTrace();
        }
    }

    public void getFilters(JSONArray filtersJSONArray) {
    }

    /**
     * Fetches suggestions for partially typed text. requestId and searchText are sent back
     * unchanged in onSuggestionResponse, which lets the view match a reply to the request that
     * produced it, since replies can arrive out of order.
     */
    public void predictiveSearch(final String requestId, String searchText) {
        List<Storefront.PredictiveSearchType> types = new ArrayList<>();
        types.add(Storefront.PredictiveSearchType.PRODUCT);
        List<Storefront.SearchableField> searchableFieldList = new ArrayList<>();
        searchableFieldList.add(Storefront.SearchableField.TITLE);
        searchableFieldList.add(Storefront.SearchableField.VARIANTS_TITLE);
        searchableFieldList.add(Storefront.SearchableField.PRODUCT_TYPE);
        searchableFieldList.add(Storefront.SearchableField.TAG);
        searchableFieldList.add(Storefront.SearchableField.VENDOR);
        // The predictiveSearch arguments lambda sets nothing, so the server's defaults decide the
        // result types and limits. The selection asks for suggested query texts plus the same
        // product field tree used by the other queries, so the shared Constants parsers receive
        // the same shape here.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, root -> root
                .predictiveSearch(searchText, arguments -> {
                }, predictiveQuery -> predictiveQuery
                        .queries(queryQuery -> queryQuery
                                .text()
                                .styledText()
                                .trackingParameters())
                        .products(productQuery -> productQuery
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
                                .metafield("delivery_time", (Storefront.ProductQuery.MetafieldArgumentsDefinition) arguments -> arguments.namespace("custom"), metaField -> metaField
                                        .key()
                                        .type()
                                        .namespace()
                                        .description()
                                        .value())
                                .metafields(metaFieldsIdentifiers, metaField -> metaField
                                        .key()
                                        .type()
                                        .namespace()
                                        .description()
                                        .value())
                                .collections(arguments -> arguments
                                        .first(250), collections -> collections
                                        .edges(edges -> edges
                                                .node(node -> node
                                                        .title())))
                                .compareAtPriceRange(priceRangeQuery -> priceRangeQuery
                                        .maxVariantPrice(money -> money.amount())
                                        .minVariantPrice(money -> money.amount()))
                                .priceRange(priceRangeQuery -> priceRangeQuery
                                        .maxVariantPrice(money -> money.amount())
                                        .minVariantPrice(money -> money.amount()))
                                .images(arguments -> arguments
                                        .first(250), images -> images
                                        .edges(edge -> edge
                                                .node(node -> node
                                                        .id()
                                                        .transformedSrc(arguments -> arguments
                                                                .maxWidth(imageSize)
                                                                .maxHeight(imageSize))
                                                        .src()
                                                        .originalSrc())))
                                .media(arguments -> arguments
                                        .first(250), media -> media
                                        .edges(edge -> edge
                                                .node(node -> node
                                                        .onVideo(onVideo -> onVideo
                                                                .sources(urlQuery -> urlQuery
                                                                        .url()
                                                                        .format())))))
                                .options(arguments -> arguments
                                        .first(250), option -> option
                                        .name()
                                        .values())
                                .variants(arguments -> arguments
                                        .first(250), productVariantQuery -> productVariantQuery
                                        .edges(edges -> edges
                                                .node(node -> node
                                                        .price(money -> money
                                                                .amount())
                                                        .compareAtPrice(money -> money
                                                                .amount())
                                                        .title()
                                                        .availableForSale()
                                                        .weight()
                                                        .weightUnit()
                                                        .sku()
                                                        .storeAvailability(arguments -> arguments
                                                                .first(250), storeAvailabilities -> storeAvailabilities
                                                                .edges(storeEdges -> storeEdges
                                                                        .node(storeNode -> storeNode
                                                                                .available()
                                                                                .pickUpTime()
                                                                                .quantityAvailable()
                                                                                .location(locationQuery -> locationQuery
                                                                                        .address(addressQuery -> addressQuery
                                                                                                .city()
                                                                                                .address1()
                                                                                                .address2()
                                                                                                .latitude()
                                                                                                .longitude())))))
                                                        .metafields(variantMetaFieldsIdentifiers, metaField -> metaField
                                                                .key()
                                                                .type()
                                                                .namespace()
                                                                .description()
                                                                .value())
                                                        .quantityAvailable()
                                                        .requiresShipping()
                                                        .currentlyNotInStock()
                                                        .selectedOptions(selectedOptions -> selectedOptions
                                                                .name()
                                                                .value())
                                                        .image(imageQuery -> imageQuery
                                                                .id()
                                                                .transformedSrc(arguments -> arguments
                                                                        .maxWidth(imageSize)
                                                                        .maxHeight(imageSize))
                                                                .src()
                                                                .url().originalSrc())))))
                        )
                );
        // enqueue returns at once, and the lambda runs when the call completes. The lambda must
        // return Unit.INSTANCE because the SDK's callback is a Kotlin function type.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            // A non-Success result is a transport-level failure. It is handled in the final else
            // branch.
            if (result instanceof GraphCallResult.Success) {
                // Raw cast kept for reading the response data below. The generic cast on the next
                // line reads only the error flag.
                GraphCallResult.Success successCase = (GraphCallResult.Success) result;
                // A response that has GraphQL errors is treated as "nothing found": the view
                // receives two empty lists with the original requestId and searchText, not a
                // failure callback.
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    searchMvpView.hideProgress();
                    // The order of the arguments is suggestions first, then products, then the
                    // text that was searched.
                    searchMvpView.onSuggestionResponse(requestId, new ArrayList<>(), new ArrayList<>(), searchText);
                } else {
                    // Both lists start empty, so a response with no predictiveSearch object still
                    // leads to a callback with empty lists.
                    ArrayList<ProductData> products = new ArrayList<>();
                    ArrayList<SearchSuggestion> suggestionArrayList = new ArrayList<>();
                    // The response data is cast to QueryRoot each time it is read. A null
                    // predictiveSearch skips all parsing.
                    if (((Storefront.QueryRoot) successCase.getResponse().getData()).getPredictiveSearch() != null) {
                        Storefront.PredictiveSearchResult predictiveSearchResult = ((Storefront.QueryRoot) successCase.getResponse().getData()).getPredictiveSearch();
                        // Products and query suggestions are checked independently, so one can be
                        // filled while the other stays empty.
                        if (predictiveSearchResult.getProducts() != null) {
                            // Null entries are skipped. Each remaining product is converted by
                            // Constants.parseSingleProduct, in the order the server returned them.
                            for (Storefront.Product product : predictiveSearchResult.getProducts()) {
                                if (product != null) {
                                    products.add(Constants.parseSingleProduct(product, ""));
                                }
                            }
                        }
                        // Requires a non-null list with at least one entry before any suggestion
                        // objects are made.
                        if (predictiveSearchResult.getQueries() != null && predictiveSearchResult.getQueries().size() > 0) {
                            // The counter gives each suggestion its position as its id. For
                            // example, three suggestions get the ids "0", "1" and "2", in server
                            // order.
                            int i = 0;
                            for (Storefront.SearchQuerySuggestion querySuggestion : predictiveSearchResult.getQueries()) {
                                SearchSuggestion searchSuggestion = new SearchSuggestion();
                                // The ids restart at "0" for every response, so they are unique
                                // only within one suggestion list.
                                searchSuggestion.setId(String.valueOf(i));
                                // Only the plain text is copied. styledText and trackingParameters
                                // are fetched by the query but are not put into SearchSuggestion.
                                searchSuggestion.setSuggestionText(querySuggestion.getText());
                                // The suggestion is added after its id and text are set, so each
                                // entry in the list is complete.
                                suggestionArrayList.add(searchSuggestion);
                                i++;
                            }
                        }
                    }
                    // Reached for every error-free response, whether or not anything was parsed.
                    searchMvpView.hideProgress();
                    // Reports the suggestions and products together in one callback.
                    searchMvpView.onSuggestionResponse(requestId, suggestionArrayList, products, searchText);
                }
            } else {
                // On a transport failure, only the progress indicator is cleared.
                // onSuggestionResponse is not called, so the view gets no reply for this
                // requestId.
                searchMvpView.hideProgress();
            }
            // Needed for the Kotlin callback type. Nothing reads the value.
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads the first page of keyword results, at most 12 products, and resets the shared
     * pagination state in Constants. When the call succeeds and has no errors, the view gets the
     * products, the total count, the filters found for these results, and any slider category
     * filters.
     */
    public void searchProducts(String requestId, String keyword, ArrayList<FilterData> filters, ArrayList<SearchCategoryFilterData> searchCategoryFilterList) {
        // The spinner is shown only when requestId is empty. A call with a non-empty id runs
        // without showing it but still calls hideProgress when it completes. requestId is not used
        // anywhere else in this method.
        if (requestId.isEmpty())
            searchMvpView.showProgress();
        // Restricts the search to products. The list is passed through arguments.types below.
        List<Storefront.SearchType> types = new ArrayList<>();
        types.add(Storefront.SearchType.PRODUCT);
        // Built on the calling thread. The lambdas capture keyword, filters and
        // searchCategoryFilterList, and read Constants when the query is built.
        final Storefront.QueryRootQuery query = Storefront.query(Constants.directives,
                rootQuery -> rootQuery.search(keyword, arguments -> {
                            // The first page holds 12 products. loadMoreProducts asks for 24 per
                            // page after that.
                            arguments.first(12);
                            // Relevance ordering is used both here and in loadMoreProducts, so the
                            // after cursor from this page is valid for the next request.
                            arguments.sortKey(Storefront.SearchSortKeys.RELEVANCE);
                            arguments.types(types);
                            // Maps Constants.products_unavailable_display_type: "SHOW" shows
                            // unavailable products, "LAST" puts them last, and any other value,
                            // including unknown strings, hides them. equals is called on the
                            // constant, so it must be non-null.
                            if (Constants.products_unavailable_display_type.equals("SHOW")) {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.SHOW);
                            } else if (Constants.products_unavailable_display_type.equals("LAST")) {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.LAST);
                            } else {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.HIDE);
                            }
                            // The productFilters argument is sent only when at least one of the
                            // two lists has entries. With both empty, the search is unfiltered.
                            if (filters.size() > 0 || searchCategoryFilterList.size() > 0) {
                                // May still return an empty list, for example when no item is
                                // selected and no price range is filled, and that empty list is
                                // sent as the argument.
                                List<Storefront.ProductFilter> productFilters = createStorefrontFilters(filters, searchCategoryFilterList);
                                arguments.productFilters(productFilters);
                            }
                        }, search -> search
                                .productFilters(filterQuery -> filterQuery
                                        .id()
                                        .type()
                                        .label()
                                        .values(filterValues -> filterValues
                                                .count()
                                                .id()
                                                .label()
                                                .input()))
                                .pageInfo(pageInfo -> pageInfo
                                        .hasNextPage())
                                .totalCount()
                                .edges(searchEdges -> searchEdges
                                        .cursor()
                                        .node(searchProduct -> searchProduct
                                                .onProduct(product -> product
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
                                                        .metafield("delivery_time", (Storefront.ProductQuery.MetafieldArgumentsDefinition) arguments -> arguments.namespace("custom"), metaField -> metaField
                                                                .key()
                                                                .type()
                                                                .namespace()
                                                                .description()
                                                                .value())
                                                        .metafields(metaFieldsIdentifiers, metaField -> metaField
                                                                .key()
                                                                .type()
                                                                .namespace()
                                                                .description()
                                                                .value())
                                                        .collections(arguments -> arguments
                                                                .first(250), collections -> collections
                                                                .edges(edges -> edges
                                                                        .node(node -> node
                                                                                .title())))
                                                        .compareAtPriceRange(priceRangeQuery -> priceRangeQuery
                                                                .maxVariantPrice(money -> money.amount())
                                                                .minVariantPrice(money -> money.amount()))
                                                        .priceRange(priceRangeQuery -> priceRangeQuery
                                                                .maxVariantPrice(money -> money.amount())
                                                                .minVariantPrice(money -> money.amount()))
                                                        .images(arguments -> arguments
                                                                .first(250), images -> images
                                                                .edges(edge -> edge
                                                                        .node(node -> node
                                                                                .id()
                                                                                .transformedSrc(arguments -> arguments
                                                                                        .maxWidth(imageSize)
                                                                                        .maxHeight(imageSize))
                                                                                .src()
                                                                                .originalSrc())))
                                                        .media(arguments -> arguments
                                                                .first(250), media -> media
                                                                .edges(edge -> edge
                                                                        .node(node -> node
                                                                                .onVideo(onVideo -> onVideo
                                                                                        .sources(urlQuery -> urlQuery
                                                                                                .url()
                                                                                                .format())))))
                                                        .options(arguments -> arguments
                                                                .first(250), option -> option
                                                                .name()
                                                                .values())
                                                        .variants(arguments -> arguments
                                                                .first(250), productVariantQuery -> productVariantQuery
                                                                .edges(edges -> edges
                                                                        .node(node -> node
                                                                                .price(money -> money
                                                                                        .amount())
                                                                                .compareAtPrice(money -> money
                                                                                        .amount())
                                                                                .title()
                                                                                .availableForSale()
                                                                                .weight()
                                                                                .weightUnit()
                                                                                .sku()
                                                                                .storeAvailability(arguments -> arguments
                                                                                        .first(250), storeAvailabilities -> storeAvailabilities
                                                                                        .edges(storeEdges -> storeEdges
                                                                                                .node(storeNode -> storeNode
                                                                                                        .available()
                                                                                                        .pickUpTime()
                                                                                                        .quantityAvailable()
                                                                                                        .location(locationQuery -> locationQuery
                                                                                                                .address(addressQuery -> addressQuery
                                                                                                                        .city()
                                                                                                                        .address1()
                                                                                                                        .address2()
                                                                                                                        .latitude()
                                                                                                                        .longitude())))))
                                                                                .metafields(variantMetaFieldsIdentifiers, metaField -> metaField
                                                                                        .key()
                                                                                        .type()
                                                                                        .namespace()
                                                                                        .description()
                                                                                        .value())
                                                                                .quantityAvailable()
                                                                                .requiresShipping()
                                                                                .currentlyNotInStock()
                                                                                .selectedOptions(selectedOptions -> selectedOptions
                                                                                        .name()
                                                                                        .value())
                                                                                .image(imageQuery -> imageQuery
                                                                                        .id()
                                                                                        .transformedSrc(arguments -> arguments
                                                                                                .maxWidth(imageSize)
                                                                                                .maxHeight(imageSize))
                                                                                        .src()
                                                                                        .url().originalSrc())))))
                                                ))));


        // Every branch sets Constants.loading and calls hideProgress, and all except the success
        // branch end in onFailure.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            // A non-Success result falls through to the else branch below, which reports
            // onFailure.
            if (result instanceof GraphCallResult.Success) {
                // Used below for reading the search data. The error flag is read through the
                // generic cast on the next line.
                GraphCallResult.Success successCase = (GraphCallResult.Success) result;
                // GraphQL errors are reported as onFailure here, while predictiveSearch reports
                // the same case as an empty success.
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    // Reset to true on this failure branch as well, the same value the success
                    // branch uses before pageInfo is read.
                    Constants.loading = true;
                    searchMvpView.hideProgress();
                    searchMvpView.onFailure();
                } else {
                    // Set to true first. It stays true unless pageInfo below provides hasNextPage,
                    // which then replaces it.
                    Constants.loading = true;
                    // Replaced with an empty list before parsing. loadMoreProducts reads the
                    // cursor of this list's last element, so while the list stays empty, the next
                    // page request carries no after cursor.
                    Constants.allMainProductDataList = new ArrayList<>();
                    ArrayList<ProductData> products = new ArrayList<>();
                    ArrayList<FilterData> filterDataList = new ArrayList<>();
                    // Stays empty unless the display setting below asks for slider filters.
                    ArrayList<SearchCategoryFilterData> searchCategoryFilterDataList = new ArrayList<>();
                    // The default is 0 when there is no search object or the server sends no
                    // total.
                    int totalCount = 0;
                    if (((Storefront.QueryRoot) successCase.getResponse().getData()).getSearch() != null) {
                        Storefront.SearchResultItemConnection searchResultItemConnection = ((Storefront.QueryRoot) successCase.getResponse().getData()).getSearch();
                        // Each search edge carries a cursor, and the parsed ProductData objects
                        // presumably carry it too. loadMoreProducts reads getCursor from them.
                        products = Constants.parseSearchProducts(searchResultItemConnection.getEdges());
                        // The "search" argument tells the shared filter parser which screen's
                        // filters it is building.
                        filterDataList = Constants.getProductFilters(searchResultItemConnection.getProductFilters(), "search");
                        // Slider category filters are built only when search_categories_display is
                        // "search_tags" or "both". Any other value leaves the list empty.
                        if (Constants.search_categories_display.equals("search_tags") || Constants.search_categories_display.equals("both"))
                            searchCategoryFilterDataList = Constants.getSliderFilters(searchResultItemConnection.getProductFilters());
                        // Without pageInfo, loading keeps the true value set above.
                        if (searchResultItemConnection.getPageInfo() != null)
                            Constants.loading = searchResultItemConnection.getPageInfo().getHasNextPage();
                        // getTotalCount returns a boxed Integer. The null check prevents unboxing
                        // a null into the int.
                        if (searchResultItemConnection.getTotalCount() != null)
                            totalCount = searchResultItemConnection.getTotalCount();
                    }
                    // Called before delivering results, matching the other callbacks.
                    searchMvpView.hideProgress();
                    // Sends the products, the total count, the filters and the category filters in
                    // one callback. The filter lists come from this response, not from the
                    // request's arguments.
                    searchMvpView.onSearchResponse(products, totalCount, filterDataList, searchCategoryFilterDataList);
                }
            } else {
                // On a transport failure, loading is set to true, progress is cleared and the view
                // is told.
                Constants.loading = true;
                searchMvpView.hideProgress();
                searchMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /*
     * Pagination
     * */

    public void loadMoreProducts(ArrayList<ProductData> products, String keyword, ArrayList<FilterData> filters, ArrayList<SearchCategoryFilterData> searchCategoryFilterList) {
        // Fetches the next page of the same keyword search, 24 products at a time, after the last
        // cursor stored in Constants.allMainProductDataList. The filter lists must match those of
        // the original search, because the cursor belongs to that result set.
        List<Storefront.SearchType> types = new ArrayList<>();
        types.add(Storefront.SearchType.PRODUCT);

        // Repeats the searchProducts selection except for totalCount. Only the products, filters
        // and pageInfo are read from the response.
        final Storefront.QueryRootQuery query = Storefront.query(Constants.directives,
                rootQuery -> rootQuery
                        .search(keyword, arguments -> {
                            // Keeps the same sort key as the first page, so the stored cursor
                            // continues in the same order.
                            arguments.sortKey(Storefront.SearchSortKeys.RELEVANCE);
                            // Uses the same unavailable-products mapping as searchProducts:
                            // "SHOW", "LAST", and HIDE for anything else.
                            if (Constants.products_unavailable_display_type.equals("SHOW")) {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.SHOW);
                            } else if (Constants.products_unavailable_display_type.equals("LAST")) {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.LAST);
                            } else {
                                arguments.unavailableProducts(Storefront.SearchUnavailableProductsType.HIDE);
                            }
                            // Restricts results to products, as on the first page.
                            arguments.types(types);
                            // Asks for 24 products per page, twice the 12 of the first page.
                            arguments.first(24);
                            // Uses the cursor of the last stored product. For example, with 12
                            // products stored, it reads get(11).getCursor(). With an empty list,
                            // no after argument is sent, and the server returns the results from
                            // the start.
                            if (Constants.allMainProductDataList.size() > 0) {
                                arguments.after(Constants.allMainProductDataList.get(Constants.allMainProductDataList.size() - 1).getCursor());
                            }
                            // Filters are rebuilt from the current lists with the same rule as
                            // searchProducts: the argument is sent only when at least one list has
                            // entries.
                            if (filters.size() > 0 || searchCategoryFilterList.size() > 0) {
                                List<Storefront.ProductFilter> productFilters = createStorefrontFilters(filters, searchCategoryFilterList);
                                arguments.productFilters(productFilters);
                            }
                        }, search -> search
                                .productFilters(filterQuery -> filterQuery
                                        .id()
                                        .type()
                                        .label()
                                        .values(filterValues -> filterValues
                                                .count()
                                                .id()
                                                .label()
                                                .input()))
                                .pageInfo(pageInfo -> pageInfo
                                        .hasNextPage())
                                .edges(searchEdges -> searchEdges
                                        .cursor()
                                        .node(searchProduct -> searchProduct
                                                .onProduct(product -> product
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
                                                        .metafields(metaFieldsIdentifiers, metaField -> metaField
                                                                .key()
                                                                .type()
                                                                .namespace()
                                                                .description()
                                                                .value())
                                                        .metafield("delivery_time", (Storefront.ProductQuery.MetafieldArgumentsDefinition) arguments -> arguments.namespace("custom"), metaField -> metaField
                                                                .key()
                                                                .type()
                                                                .namespace()
                                                                .description()
                                                                .value())
                                                        .collections(arguments -> arguments
                                                                .first(250), collections -> collections
                                                                .edges(edges -> edges
                                                                        .node(node -> node
                                                                                .title())))
                                                        .compareAtPriceRange(priceRangeQuery -> priceRangeQuery
                                                                .maxVariantPrice(money -> money.amount())
                                                                .minVariantPrice(money -> money.amount()))
                                                        .priceRange(priceRangeQuery -> priceRangeQuery
                                                                .maxVariantPrice(money -> money.amount())
                                                                .minVariantPrice(money -> money.amount()))
                                                        .images(arguments -> arguments
                                                                .first(250), images -> images
                                                                .edges(edge -> edge
                                                                        .node(node -> node
                                                                                .id()
                                                                                .transformedSrc(arguments -> arguments
                                                                                        .maxWidth(imageSize)
                                                                                        .maxHeight(imageSize))
                                                                                .src()
                                                                                .originalSrc())))
                                                        .media(arguments -> arguments
                                                                .first(250), media -> media
                                                                .edges(edge -> edge
                                                                        .node(node -> node
                                                                                .onVideo(onVideo -> onVideo
                                                                                        .sources(urlQuery -> urlQuery
                                                                                                .url()
                                                                                                .format())))))
                                                        .options(arguments -> arguments
                                                                .first(250), option -> option
                                                                .name()
                                                                .values())
                                                        .variants(arguments -> arguments
                                                                .first(250), productVariantQuery -> productVariantQuery
                                                                .edges(edges -> edges
                                                                        .node(node -> node
                                                                                .price(money -> money.amount())
                                                                                .compareAtPrice(money -> money.amount())
                                                                                .title()
                                                                                .availableForSale()
                                                                                .weight()
                                                                                .weightUnit()
                                                                                .sku()
                                                                                .storeAvailability(arguments -> arguments
                                                                                        .first(250), storeAvailabilities -> storeAvailabilities
                                                                                        .edges(storeEdges -> storeEdges
                                                                                                .node(storeNode -> storeNode
                                                                                                        .available()
                                                                                                        .pickUpTime()
                                                                                                        .quantityAvailable()
                                                                                                        .location(locationQuery -> locationQuery
                                                                                                                .address(addressQuery -> addressQuery
                                                                                                                        .city()
                                                                                                                        .address1()
                                                                                                                        .address2()
                                                                                                                        .latitude()
                                                                                                                        .longitude())))))
                                                                                .metafields(variantMetaFieldsIdentifiers, metaField -> metaField
                                                                                        .key()
                                                                                        .type()
                                                                                        .namespace()
                                                                                        .description()
                                                                                        .value())
                                                                                .quantityAvailable()
                                                                                .requiresShipping()
                                                                                .currentlyNotInStock()
                                                                                .selectedOptions(selectedOptions -> selectedOptions
                                                                                        .name()
                                                                                        .value())
                                                                                .image(imageQuery -> imageQuery
                                                                                        .id()
                                                                                        .transformedSrc(arguments -> arguments
                                                                                                .maxWidth(imageSize)
                                                                                                .maxHeight(imageSize))
                                                                                        .src()
                                                                                        .url().originalSrc())))))
                                                ))));

        // Unlike searchProducts, this callback does not touch Constants.allMainProductDataList.
        // Any update to the stored cursor list has to happen through onLoadResponse.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success successCase = (GraphCallResult.Success) result;
                // GraphQL errors only clear the spinner and set loading to true. Neither onFailure
                // nor onLoadResponse is called on this branch.
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    Constants.loading = true;
                    searchMvpView.hideProgress();
                } else {
                    // Defaults to true, and pageInfo below replaces it when present.
                    Constants.loading = true;
                    ArrayList<ProductData> productList = new ArrayList<>();
                    // Both start false, so a response without a search object reports no products
                    // and no further page.
                    boolean cursorAvailable = false, loadMore = false;
                    // A null search object skips parsing and keeps the empty list and both false
                    // flags.
                    if (((Storefront.QueryRoot) successCase.getResponse().getData()).getSearch() != null) {
                        Storefront.SearchResultItemConnection searchResultItemConnection = ((Storefront.QueryRoot) successCase.getResponse().getData()).getSearch();
                        // Parsed with the same helper as the first page, so the products carry
                        // cursors in the same way.
                        productList = Constants.parseSearchProducts(searchResultItemConnection.getEdges());
                        // cursorAvailable is true whenever at least one product was parsed. An
                        // empty page reports false even when hasNextPage is true.
                        if (productList.size() > 0)
                            cursorAvailable = true;
                        // Both the shared flag and the local flag take hasNextPage. Without
                        // pageInfo, loading stays true while loadMore stays false.
                        if (searchResultItemConnection.getPageInfo() != null) {
                            Constants.loading = searchResultItemConnection.getPageInfo().getHasNextPage();
                            loadMore = searchResultItemConnection.getPageInfo().getHasNextPage();
                        }
                    }
                    // Reached for every error-free response, even one with an empty page.
                    searchMvpView.hideProgress();
                    // Sends only this page's products. The view decides how to merge them with
                    // earlier pages.
                    searchMvpView.onLoadResponse(productList, cursorAvailable, loadMore);
                }
            } else {
                // On a transport failure, loading is reset and onFailure is reported, unlike the
                // GraphQL-error branch above.
                Constants.loading = true;
                searchMvpView.hideProgress();
                searchMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }

    /*
     * Builds Storefront product filters from the selected filter items and search categories
     * */
    private List<Storefront.ProductFilter> createStorefrontFilters(ArrayList<FilterData> filters, ArrayList<SearchCategoryFilterData> searchCategoryFilterList) {
        // Converts the view's selections into a flat list with one ProductFilter per condition.
        // Price filters come first, in the order of the filters list, followed by the
        // search-category metafield filters.
        List<Storefront.ProductFilter> productFilterList = new ArrayList<>();
        // Every FilterData is visited, and each of its items is tested separately against the
        // filter type.
        for (FilterData filterData : filters) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                // Filter type "1" means a price range and ignores the item's selected flag. Every
                // other type sends only selected items.
                if (filterData.getFilterType().equals("1")) {
                    // Both bounds must be non-empty. When one side is blank, no price filter is
                    // added for that item.
                    if (!filterItems.getRangeLeft().isEmpty() && !filterItems.getRangeRight().isEmpty()) {
                        Storefront.ProductFilter productFilter = new Storefront.ProductFilter();
                        // Both bounds are parsed with Double.valueOf. For example, a left value of
                        // "10" and a right value of "50" become min 10.0 and max 50.0.
                        productFilter.setPrice(new Storefront.PriceRangeFilter().setMin(Double.valueOf(filterItems.getRangeLeft())).setMax(Double.valueOf(filterItems.getRangeRight())));
                        productFilterList.add(productFilter);
                    }
                } else {
                    // Unselected items of non-price filters add nothing.
                    if (filterItems.isSelected()) {
                        Storefront.ProductFilter productFilter = new Storefront.ProductFilter();
                        // Filter ids that contain "filter.p.m." become product metafield filters.
                        // They use the FilterData's namespace and key, with the item name as the
                        // value.
                        if (filterData.getFilter_id().contains("filter.p.m.")) {
                            productFilter.setProductMetafield(new Storefront.MetafieldFilter(filterData.getNamespace(), filterData.getKey(), filterItems.getItem_name()));
                        } else if (filterData.getFilter_id().contains("filter.v.option")) {
                            productFilter.setVariantOption(new Storefront.VariantOptionFilter(filterData.getFilter_name().toLowerCase(), filterItems.getItem_name()));
                        } else {
                            // Any other id is matched exactly. Unmatched ids fall to the product
                            // type case.
                            switch (filterData.getFilter_id()) {
                                case "filter.v.availability":
                                    // Boolean.valueOf returns true only for "true", ignoring case.
                                    // Any other split value, including null, makes the filter ask
                                    // for unavailable products.
                                    productFilter.setAvailable(Boolean.valueOf(filterItems.getSplitValue()));
                                    break;
                                case "filter.p.tag":
                                    // The item name is used as the tag value.
                                    productFilter.setTag(filterItems.getItem_name());
                                    break;
                                default:
                                    // Every id that matches none of the branches above is sent as
                                    // a product type filter, with the item name as the type.
                                    productFilter.setProductType(filterItems.getItem_name());
                                    break;
                            }
                        }
                        // One filter is added per selected item. For example, two selected tags
                        // produce two separate tag filters in the list.
                        productFilterList.add(productFilter);
                    }
                }
            }
        }
        // Search-category selections are appended after all FilterData entries.
        for (SearchCategoryFilterData searchCategoryFilter : searchCategoryFilterList) {
            // A selected entry whose id is "All" adds no filter, so choosing it leaves the search
            // unrestricted by category.
            if (searchCategoryFilter.isSelected() && !searchCategoryFilter.getId().equals("All")) {
                Storefront.ProductFilter productFilter = new Storefront.ProductFilter();
                // The category's namespace and key name the metafield, and the category name is
                // the value to match.
                productFilter.setProductMetafield(new Storefront.MetafieldFilter(searchCategoryFilter.getNamespace(), searchCategoryFilter.getKey(), searchCategoryFilter.getName()));
                productFilterList.add(productFilter);
            }
        }
        // The caller passes this list straight to arguments.productFilters.
        return productFilterList;
    }

    /**
     * count must be a decimal integer string, otherwise Integer.valueOf throws. sort must exactly
     * match a ProductCollectionSortKeys constant name, such as "BEST_SELLING", otherwise valueOf
     * throws IllegalArgumentException. Both are evaluated while the query is built, before
     * anything is enqueued.
     */
    public void productsByCollectionId(String collectionID, String sort, String count) {

        // Looks up the collection by its global ID through node, then uses the collection fragment
        // to get its title and the first count products, together with their filters, in the same
        // product field tree as the search queries.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery -> rootQuery
                .node(new ID(collectionID), nodeQuery -> nodeQuery
                        .onCollection(collection -> collection
                                        .title()
                                        .products(arguments -> arguments
                                                .first(Integer.valueOf(count))
                                                .sortKey(Storefront.ProductCollectionSortKeys.valueOf(sort)), products -> products
                                                .filters(filters -> filters
                                                        .id()
                                                        .type()
                                                        .label()
                                                        .values(filterValues -> filterValues
                                                                .id()
                                                                .count()
                                                                .label()
                                                                .input()))
                                                .edges(productEdges -> productEdges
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
                                                                .metafield("delivery_time", (Storefront.ProductQuery.MetafieldArgumentsDefinition) arguments -> arguments.namespace("custom"), (Storefront.MetafieldQueryDefinition) metaField -> metaField
                                                                        .key()
                                                                        .type()
                                                                        .namespace()
                                                                        .description()
                                                                        .value())
                                                                .metafields(metaFieldsIdentifiers, metaField -> metaField
                                                                        .key()
                                                                        .type()
                                                                        .namespace()
                                                                        .description()
                                                                        .value())
                                                                .collections(arguments -> arguments
                                                                        .first(250), collections -> collections
                                                                        .edges(edges -> edges
                                                                                .node(node -> node
                                                                                        .title())))
                                                                .compareAtPriceRange(priceRangeQuery -> priceRangeQuery
                                                                        .maxVariantPrice(money -> money
                                                                                .amount())
                                                                        .minVariantPrice(money -> money
                                                                                .amount()))
                                                                .priceRange(priceRangeQuery -> priceRangeQuery
                                                                        .maxVariantPrice(money -> money
                                                                                .amount())
                                                                        .minVariantPrice(money -> money
                                                                                .amount()))
                                                                .images(arguments -> arguments
                                                                        .first(250), images -> images
                                                                        .edges(edge -> edge
                                                                                .node(node -> node
                                                                                        .id()
                                                                                        .transformedSrc(arguments -> arguments.maxWidth(imageSize)
                                                                                                .maxHeight(imageSize))
                                                                                        .src()
                                                                                        .originalSrc())))
                                                                .media(arguments -> arguments
                                                                        .first(250), media -> media
                                                                        .edges(edge -> edge
                                                                                .node(node -> node
                                                                                        .onVideo(onVideo -> onVideo
                                                                                                .sources(urlQuery -> urlQuery
                                                                                                        .url()
                                                                                                        .format())))))
                                                                .options(arguments -> arguments
                                                                        .first(250), option -> option
                                                                        .name()
                                                                        .values())
                                                                .variants(arguments -> arguments
                                                                        .first(250), productVariantQuery -> productVariantQuery
                                                                        .edges(edges -> edges
                                                                                .node(node -> node
                                                                                        .price(money -> money
                                                                                                .amount())
                                                                                        .compareAtPrice(money -> money
                                                                                                .amount())
                                                                                        .title()
                                                                                        .availableForSale()
                                                                                        .weight()
                                                                                        .weightUnit()
                                                                                        .sku()
                                                                                        .storeAvailability(arguments -> arguments
                                                                                                .first(250), storeAvailabilities -> storeAvailabilities
                                                                                                .edges(storeEdges -> storeEdges
                                                                                                        .node(storeNode -> storeNode
                                                                                                                .available()
                                                                                                                .pickUpTime()
                                                                                                                .quantityAvailable()
                                                                                                                .location(locationQuery -> locationQuery
                                                                                                                        .address(addressQuery -> addressQuery
                                                                                                                                .city()
                                                                                                                                .address1()
                                                                                                                                .address2()
                                                                                                                                .latitude()
                                                                                                                                .longitude())))))
                                                                                        .metafields(variantMetaFieldsIdentifiers, metaField -> metaField
                                                                                                .key()
                                                                                                .type()
                                                                                                .namespace()
                                                                                                .description()
                                                                                                .value())
                                                                                        .quantityAvailable()
                                                                                        .requiresShipping()
                                                                                        .currentlyNotInStock()
                                                                                        .selectedOptions(selectedOptions -> selectedOptions
                                                                                                .name()
                                                                                                .value())
                                                                                        .image(imageQuery -> imageQuery
                                                                                                .id()
                                                                                                .transformedSrc(arguments -> arguments
                                                                                                        .maxWidth(imageSize)
                                                                                                        .maxHeight(imageSize))
                                                                                                .src()
                                                                                                .url().originalSrc()))))
                                                                .collections(arguments -> arguments
                                                                        .first(250), collections -> collections
                                                                        .edges(edges -> edges
                                                                                .node(node -> node
                                                                                        .title())))))))));

        // This callback never calls showProgress, so the caller is expected to have shown progress
        // before calling this method if it wants the indicator.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success successCase = (GraphCallResult.Success) result;
                // GraphQL errors are reported as onFailure after the spinner is cleared.
                if (((GraphCallResult.Success<?>) result).getResponse().getHasErrors()) {
                    searchMvpView.hideProgress();
                    searchMvpView.onFailure();
                } else {
                    // These defaults, an empty product list and an empty title, are delivered when
                    // the node lookup returns null.
                    ArrayList<ProductData> products = new ArrayList<>();
                    String title = "";
                    // A null node, for example an ID that matches nothing, yields an empty list
                    // and an empty title instead of a failure.
                    if (((Storefront.QueryRoot) successCase.getResponse().getData()).getNode() != null) {
                        // The node is cast to Collection because the query selected only the
                        // collection fragment.
                        Storefront.Collection collection = (Storefront.Collection) ((Storefront.QueryRoot) successCase.getResponse().getData()).getNode();
                        // Uses Constants.parseProducts, not parseSearchProducts, because these
                        // edges are collection product edges rather than search result edges.
                        products = Constants.parseProducts(collection.getProducts().getEdges());
                        // The collection's own title is passed on with the products.
                        title = collection.getTitle();
                    }
                    // Cleared before the data is delivered, matching the other methods.
                    searchMvpView.hideProgress();
                    // Reports the products and title together.
                    searchMvpView.onCollectionProducts(products, title);
                }
            } else {
                // On a transport failure, the spinner is cleared and onFailure is reported, the
                // same as on the GraphQL-error branch.
                searchMvpView.hideProgress();
                searchMvpView.onFailure();
            }
            return Unit.INSTANCE;
        });
    }
}
