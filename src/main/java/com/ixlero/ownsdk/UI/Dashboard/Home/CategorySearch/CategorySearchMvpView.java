/*
 * Callbacks that carry search results to the screen. showProgress and hideProgress bracket a
 * request, and onFailure reports one that failed. Each answer arrives through one method:
 * suggestions for typed text, a search with its total count and filters, a page with whether a
 * cursor for more remains, the tag filters, or the products of one collection.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterType;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import com.ixlero.ownsdk.Data.SearchSuggestion;

import java.util.ArrayList;

public interface CategorySearchMvpView {

    void showProgress();

    void hideProgress();

    void onFailure();

    void onSuggestionResponse(String data, ArrayList<SearchSuggestion> searchSuggestionArrayList, ArrayList<ProductData> products, String type);

    void onSearchResponse(ArrayList<ProductData> productDataArrayList, int total, ArrayList<FilterData> filterDataArrayList, ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList);

    void onLoadResponse(ArrayList<ProductData> products, boolean cursorAvailable, boolean isLoadMore);

    void onFilters(ArrayList<FilterType> allTags);

    void onCollectionProducts(ArrayList<ProductData> products, String collectionName);
}
