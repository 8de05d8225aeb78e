package com.ixlero.ownsdk.UI.Dashboard.cart;

import com.ixlero.ownsdk.Data.CheckoutModel;

/**
 * Callbacks from the cart presenter to its view.
 */
public interface CartMvpView {

    void onFailure();

    void onHideProgress();

    /**
     * The flags tell the view which kind of request produced this response.
     */
    void onResponse(boolean isInStock, boolean isPriceChanged, boolean isBranchAvailable, CheckoutModel checkoutModel, String checkoutType);

}
