/*
 * Lists what OrderPresenter calls on the orders tab: progress shown and hidden, a page of orders,
 * the products for a reorder, or a failure message.
 */
package com.ixlero.ownsdk.UI.Dashboard.order;

import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;

import java.util.ArrayList;

/**
 * Callbacks of OrderPresenter to the orders tab.
 */
public interface OrderMvpView {

    void showProgress();

    /** A page of orders; isLoadMore when it follows the pages already shown. */
    void onResponse(ArrayList<OrderData> data, boolean isLoadMore, boolean hasMoreData);

    /** The current products of an order's lines, each with the ordered variant and quantity. */
    void onReorderProductsResponse(OrderData orderData, ArrayList<ProductData> data);

    void onHideProgress();

    void onFailure(String message);
}
