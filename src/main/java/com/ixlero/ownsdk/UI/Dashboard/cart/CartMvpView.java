package com.ixlero.ownsdk.UI.Dashboard.cart;

import com.ixlero.ownsdk.Data.CheckoutModel;

/**
 * Callbacks from the cart presenter to its view.
 */
public interface CartMvpView {

    void onFailure();

    void onHideProgress();

    /**
     * The result of the stock check before checkout: whether every line is in stock, whether a
     * price changed, and whether every line is in stock at the chosen branch; checkoutType says
     * which checkout the check was for.
     */
    void onResponse(boolean isInStock, boolean isPriceChanged, boolean isBranchAvailable, CheckoutModel checkoutModel, String checkoutType);

}
