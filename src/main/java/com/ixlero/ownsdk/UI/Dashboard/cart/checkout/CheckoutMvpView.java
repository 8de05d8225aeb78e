/*
 * Declares the callbacks through which checkout requests report back to the screen. They cover
 * time, customer lookup and tag checks, order placement, discounts, saved cards, payment methods
 * and delivery slots. A loyalty phone and OTP flow follows, plus a progress callback and a failure
 * callback.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import com.ixlero.ownsdk.Data.User;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks from the checkout presenter to the checkout screen.
 */
public interface CheckoutMvpView {

    /**
     * Gives the current time both as a Date and as text, along with a string passed through from
     * the caller.
     */
    void onTimeResponse(Date currentDateTime, String currentTime, String callCheckout);

    void onResponseCustomerViaEmailNumber(User user);

    void onCustomerTagVerificationResponse(String response, User user, JSONArray tags);

    /** The order was placed (or charged): the payment state, the order sent and the buyer. */
    void onResponse(String paymentState, JSONObject paymentResponse, User user);

    void onCheckoutFailure(String message);

    /**
     * Carries the status code and raw response of a discount check together with the code that was
     * checked.
     */
    void onDiscountLimit(int statusCode, String response, String code, boolean visibility);

    void onDiscountBill(String response, JSONObject aftership_request, String code);

    void onAddCardResponse(String authorize_card_id);

    void onPaymentMethodsResponse(JSONObject response);

    void onDeliverySlotsResponse();

    /**
     * Each loyalty callback also receives the phone number it concerns, so the view can match a
     * response to the number that was entered.
     */
    void onLoyaltyCustomerExistingResponse(JSONObject response, String loyalty_customer_phone_number);

    void onLoyaltyCustomerDetailsUpdateResponse(JSONObject response, String loyalty_customer_phone_number);

    void onLoyaltyOTPResponse(JSONObject object);

    void onLoyaltyVerifyOTPResponse(JSONObject loyaltyVerifyData, String mobileNo);

    void onLoyaltyInfoResponse(JSONObject loyaltyInfoData, String mobileNo);

    void onLoyaltyRedeemResponse(JSONObject response, String mobileNo);

    void onHideProgress();

    /**
     * The flag tells the view whether the message should be shown to the buyer.
     */
    void onFailure(String message, boolean isShowError);
}
