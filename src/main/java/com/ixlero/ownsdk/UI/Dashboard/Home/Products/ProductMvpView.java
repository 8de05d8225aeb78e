/*
 * Callbacks a presenter uses to push product-screen results to its view: progress, failure, search
 * or collection results with filters and a banner, filter types, sub-collection sections, and a
 * further page.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterType;
import com.ixlero.ownsdk.Data.FilterTagData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ProductMainData;

import java.util.ArrayList;

public interface ProductMvpView {

    void showProgress();

    void hideProgress();

    void onFailure();

    void onSearchResponse(ArrayList<ProductData> productDataArrayList, ArrayList<FilterData> filterDataArrayList, BannerData bannerData, boolean loadMore);

    void onCollectionHandle(ArrayList<ProductData> productDataArrayList, ArrayList<FilterData> filterDataArrayList, BannerData bannerData, boolean loadMore, String titleName, String h_id);

    void onFilters(ArrayList<FilterType> filterTypeArrayList);

    void onMetaFieldsCollections(ArrayList<FilterTagData> filterTagDataArrayList, ArrayList<FilterData> filterDataArrayList, ArrayList<ProductMainData> productMainDataArrayList);

    /**
     * hasProducts and hasNextPage are reported apart from the product list itself.
     */
    void onLoadMore(ArrayList<ProductData> productDataArrayList, boolean hasProducts, ArrayList<FilterData> filterDataArrayList, boolean hasNextPage);
}
