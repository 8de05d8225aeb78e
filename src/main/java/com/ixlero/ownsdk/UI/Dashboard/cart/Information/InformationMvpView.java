/*
 * Implemented by the screen. InformationPresenter usually calls onHideProgress before the outcome
 * method, and onFailure's key names the step that failed: "Checkout", "Order", "Address",
 * "Payment" or "Loyalty".
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.Information;

import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.User;

/**
 * Callbacks from the information presenter to the contact and shipping screen.
 */
public interface InformationMvpView {

    void onWebCheckOut(User user, String webCheckoutUrl, String checkoutId);

    void onOrderFromCheckOut(OrderData orderData);

    void onResponseSafePayGuest(User user);

    void onAddressCreated(AddressData dataModel);

    void onShopSmartOptionResponse(String response);

    void onHideProgress();

    void onFailure(String key, String message);
}
