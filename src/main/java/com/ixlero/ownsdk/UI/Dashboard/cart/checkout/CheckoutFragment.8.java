package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment
        implements View.OnClickListener, PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener, ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    FragmentCheckoutBinding checkoutBinding;
    DrawerLocker drawerLocker;
    CheckoutPresenter checkoutPresenter;
    String orderNote = "";
    String slot_unavailable_text = "";
    User user;
    boolean isAutoApply = false;
    String payment_id = "";
    String payment_name = "";
    ArrayList<String> generated_urls = new ArrayList<>();
    Dialog saveCustomerDetailsDialog;
    Date currentMobileDateTime = new Date();
    String currentTime = "";




    // Payment success and failure
    @Override
    public void onResponse(String paymentState, JSONObject paymentResponse, User user) {

        // The callback may arrive off the main thread, so all view and dialog work below is posted
        // to the UI thread. This needs an attached activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override

            public void run() {

                //success
                if (paymentState.equals("paid")) {

                    PaymentData paymentData = new PaymentData();
                    // This stays empty if the bill has no "netPayable" line. Otherwise it is the
                    // label text of the first such line.
                    String amount = "";

                    for (BillingData billingData : Constants.getBillingDataArrayList()) {
                        if (billingData.getBilling_type().equals("netPayable")) {
                            amount = billingData.getBilling_label();
                            break;
                        }
                    }
                    // If no method is selected, paymentData stays a blank PaymentData. Its gateway
                    // identifier then matches no entry below.
                    for (PaymentData data : Constants.paymentDataArrayList) {
                        if (data.isSelected()) {
                            paymentData = data;
                            break;
                        }
                    }
                    /**
                     * Get the supported domains of the selected payment gateway
                     * */

                    try {

                        // The list is rebuilt on every payment, so domains from an earlier gateway
                        // never carry over. A JSONException part-way leaves only the domains read
                        // so far.
                        generated_urls = new ArrayList<>();

                        for (int i = 0; i < Constants.gateway_urls.length(); i++) {
                            String key = Constants.gateway_urls.getJSONObject(i).getString("identifier");
                            // Only the first gateway entry with a matching identifier is used,
                            // because of the break below.
                            if (key.equals(paymentData.getHosted_gateway_identifier())) {
                                /**
                                 * Domains array for WebView code
                                 * */
                                String value = Constants.gateway_urls.getJSONObject(i).getString("enabled_urls");

                                // "enabled_urls" holds a JSON array encoded as a string, so it is
                                // parsed a second time here.
                                JSONArray cmd_id_list_api = new JSONArray(value);

                                /**
                                 * Looping Urls
                                 * */
                                for (int j = 0; j < cmd_id_list_api.length(); j++) {
                                    String item = cmd_id_list_api.getString(j);
                                    generated_urls.add(item);
                                }

                                break;

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    /**
                     * Payment Gateway Payment screen Show
                     * */
                    Constants.pauseMicrosoftClarity();
                    // The URL list must be filled before this call so the payment screen can use
                    // it.
                    showPayment(paymentResponse.toString(), amount, paymentData);

                    dragFinishedClearView();

                } else {


                    errorDialog("Success", "Your order has been placed successfully");

                    StringBuilder product_names= new StringBuilder();
                    StringBuilder skus= new StringBuilder();
                    boolean discount_applied = false;
                    double purchase_amount = 0;

                    //Facebook
                    for (CartData cartData3 : Constants.getCartDataArrayList()) {
                        product_names.append(cartData3.getProduct_name()).append(", ");
                        skus.append(cartData3.getProduct_id()).append(", ");
                    }

                    for (BillingData billingData : Constants.getBillingDataArrayList()) {
                        if (billingData.getBilling_type().equals("netPayable")) {
                            // There is no break here, so if several "netPayable" lines exist, the
                            // last one wins. The label must be numeric.
                            purchase_amount =  Double.parseDouble(billingData.getBilling_label());
                        }
                        if(billingData.getBilling_type().equals("discount")){
                            discount_applied = true;
                        }
                    }

                    try {


                        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                        Bundle params = new Bundle();
                        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                        /**
                         * Send product details to facebook.
                         * */

                        AppEventsLogger logger_params = AppEventsLogger.newLogger(getActivity());
                        Bundle parameters = new Bundle();
                        parameters.putInt("fb_num_items", Constants.getCartDataArrayList().size());
                        parameters.putString("fb_content_type", product_names.toString());
                        parameters.putString("fb_content_id", skus.toString());
                        parameters.putString("fb_currency", Constants.price_currency);


                        // This is logged with a fixed PKR currency. The fb_currency parameter
                        // carries Constants.price_currency separately.
                        logger_params.logPurchase(BigDecimal.valueOf(purchase_amount), Currency.getInstance("PKR"),parameters);

                        //Firebase

                        String  item_list_id = skus.toString();
                        String  item_list_name =  product_names.toString();

                        String  quantity = String.valueOf(Constants.getCartDataArrayList().size());
                        String currency = Constants.price_currency;
                        // The amount is rounded to two places for Firebase. For example, 1234.5
                        // becomes "1234.50".
                        String Amount = String.format("%.2f", purchase_amount);

                        Bundle bundle = new Bundle();
                        bundle.putString("item_list_id", item_list_id);
                        bundle.putString("item_list_name", item_list_name);
                        bundle.putString("quantity", quantity);
                        bundle.putString("currency", currency);
                        bundle.putString("screen_name", "Checkout Screen");
                        bundle.putString("price", Amount);
                        BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }


                    // The coupon is cleared before the cart and order key are reset, so the next
                    // checkout starts without the old code.
                    Constants.preCouponValue = "";
                    dragFinishedClearView();

                    Constants.getCartDataArrayList().clear();
                    UserHelper.saveOrderKey("");
                    Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                    GlobalBus.getBus().post(cartUpdate);
                    drawerLocker.unlockDrawer();
                    Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
                    GlobalBus.getBus().post(parentUpdateView);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // popBackStack is asynchronous, so the count does not shrink during this loop.
                    // One pop is queued per entry, which empties the whole stack.
                    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                        fragmentManager.popBackStack();
                    }
                    Constants.loading = true;
                    Event.BackAllScreens backAllScreens;
                    // Only guest users pass Constants.guestOrder on to the navigation event.
                    // Logged-in users pass null.
                    if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                        backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, Constants.guestOrder);
                    } else {
                        backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, null);
                        try {


                            // Usage is counted only for a logged-in user whose bill has a discount
                            // line and an exclusive discount whose "usage_limit" is "Limited".
                            if (Constants.exclusive_discount != null && discount_applied){
                                JSONObject new_discount_singular = Constants.exclusive_discount.getJSONObject("info");
                                if (!new_discount_singular.isNull("usage_limit")) {


                                    if(new_discount_singular.getString("usage_limit").equals("Limited")){
                                        // The local count goes up by one before it is sent, so the
                                        // saved metafield holds the new total.
                                        Constants.discount_usage_limit = Constants.discount_usage_limit + 1;
                                        Constants.updateCustomerMetafields("customer_discount", UserHelper.getCurrentUser(), Constants.exclusive_discount, Constants.discount_usage_limit);

                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                    // This is posted last, after the cart is emptied and the back stack is
                    // cleared.
                    GlobalBus.getBus().post(backAllScreens);

                }
                resetSlider();
            }
        });

    }

    // Click on Payment Back Button
    public void paymentBack(String apiStatus, String apiMessage, String paymentAmount) {
        dragFinishedClearView();
        // An apiStatus of "1" is the only status treated as a completed payment. Any other value
        // just shows apiMessage.
        if (apiStatus.equals("1")) {
            errorDialog("Success", apiMessage);

            //Facebook
            double purchase_amount =  0;
            StringBuilder product_names= new StringBuilder();
            StringBuilder skus= new StringBuilder();
            boolean discount_applied = false;

            for (CartData cartData3 : Constants.getCartDataArrayList()) {
                product_names.append(cartData3.getProduct_name()).append(", ");
                skus.append(cartData3.getProduct_id()).append(", ");
            }
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("netPayable")) {
                    // As in onResponse, the last "netPayable" line sets the amount, and its label
                    // must parse as a number.
                    purchase_amount =  Double.parseDouble(billingData.getBilling_label());
                }
                if(billingData.getBilling_type().equals("discount")){
                    discount_applied = true;
                }
            }

            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);


                /**
                 * Send product details to facebook.
                 * */

                AppEventsLogger logger_params = AppEventsLogger.newLogger(getActivity());
                Bundle parameters = new Bundle();
                parameters.putInt("fb_num_items", Constants.getCartDataArrayList().size());
                parameters.putString("fb_content_type", product_names.toString());
                parameters.putString("fb_content_id", skus.toString());
                parameters.putString("fb_currency", Constants.price_currency);


                logger_params.logPurchase(BigDecimal.valueOf(purchase_amount), Currency.getInstance("PKR"), parameters);

                //Firebase

                String  item_list_id = skus.toString();
                String  item_list_name =  product_names.toString();

                String  quantity = String.valueOf(Constants.getCartDataArrayList().size());
                String currency = Constants.price_currency;
                String Amount = String.format("%.2f", purchase_amount);

                Bundle bundle = new Bundle();
                bundle.putString("item_list_id", item_list_id);
                bundle.putString("item_list_name", item_list_name);
                bundle.putString("quantity", quantity);
                bundle.putString("currency", currency);
                bundle.putString("screen_name", "Checkout Screen");
                bundle.putString("price", Amount);
                BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
            }
            catch (Exception e){

                e.printStackTrace();
            }


            Constants.preCouponValue = "";
            dragFinishedClearView();

            Constants.getCartDataArrayList().clear();

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);
            drawerLocker.unlockDrawer();
            Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(parentUpdateView);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
            Constants.loading = true;
            UserHelper.saveOrderKey("");

            // Unlike onResponse, the navigation event is posted inside the try block. A
            // JSONException from the discount update skips that post.
            try {
                Event.BackAllScreens backAllScreens;
                if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                    backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, Constants.guestOrder);
                } else {
                    backAllScreens = new Event.BackAllScreens(Constants.getTabIndex("2"), true, null);

                    if (Constants.exclusive_discount != null && discount_applied) {
                        JSONObject new_discount_singular = Constants.exclusive_discount.getJSONObject("info");
                        if (!new_discount_singular.isNull("usage_limit")) {

                            if (new_discount_singular.getString("usage_limit").equals("Limited")) {
                                Constants.discount_usage_limit = Constants.discount_usage_limit + 1;
                                Constants.updateCustomerMetafields("customer_discount", UserHelper.getCurrentUser(), Constants.exclusive_discount, Constants.discount_usage_limit);
                            }
                        }
                    }
                }
                GlobalBus.getBus().post(backAllScreens);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            errorDialog("Payment Gateway", apiMessage);
        }
        resetSlider();
    }


    // Applies the price rule from the response as the discount line of the bill
    @Override
    public void onDiscountBill(String response, JSONObject aftership_request, String code) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            /**
             * Find the match rule header
             * */

            Constants.price_rules = new JSONArray();
            Constants.match_rule = new JSONObject();

            Constants.price_rules.put(jsonObject.getJSONObject("price_rule"));

            for (int i = 0; i < Constants.price_rules.length(); ++i) {
                Constants.match_rule = Constants.price_rules.getJSONObject(i);
            }

            // Only one existing discount line is removed. The break is needed because removing
            // inside a for-each and then continuing would throw ConcurrentModificationException.
            for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                if (billingData1.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(billingData1);
                    break;
                }
            }

            // The rule value is negative in the response, and the sign is stripped. For example,
            // "-10.0" becomes "10.0".
            String discount_value = Constants.match_rule.getString("value").replace("-", "");

            BillingData billingData = new BillingData();
            billingData.setBilling_id("4");
            billingData.setBilling_name(Constants.match_rule.getString("title"));
            billingData.setAll_product_prices("all");
            billingData.setDiscount_type(Constants.match_rule.getString("value_type"));

            if(!Constants.match_rule.isNull("target_type")){
                // A shipping-line rule takes the delivery line's value, so the discount cancels
                // the whole delivery charge. If there is no delivery line, the rule value is kept.
                if(Constants.match_rule.getString("target_type").equals("shipping_line")){
                    for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                        if (billingData1.getBilling_type().equals("delivery")) {
                            discount_value = billingData1.getBilling_value();
                            break;
                        }
                    }
                    billingData.setDiscount_type("shipping_line");
                }
            }
            billingData.setBilling_value(discount_value);
            // The label always shows two decimals. For example, "10" becomes "10.00".
            billingData.setBilling_label(String.format("%.02f", Float.parseFloat(discount_value)));
            billingData.setBilling_type("discount");
            // The discount goes in at index 1, just after the first bill line. The list must
            // already hold at least one line.
            Constants.getBillingDataArrayList().add(1, billingData);

            Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();


            // Auto-applied coupons update the bill without showing a dialog.
            if (!isAutoApply) {
                errorDialog("Coupon","The coupon " + Constants.preCouponValue + " was applied successfully!");
            }

            initBilling();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        onHideProgress();
    }

    @Override
    public void onDiscountLimit(int statusCode, String response, String code, boolean visibility) {


        try {

            // Any status other than 200 is turned into a message by Constants.getReturnError.
            if (statusCode == 200) {
                JSONObject jsonObject = new JSONObject(response);
                int apiStatus = jsonObject.getInt("status");

                String errorMessage = "This coupon is not applicable";

                // When visibility is false, the response is not read further and the generic
                // message is shown.
                if(visibility){
                    if (apiStatus == 1) {

                        /**
                         * Find the match rule header
                         * */

                        Constants.match_rule = new JSONObject();

                        // singleDiscount is only replaced when a non-null "discount" is present.
                        // Otherwise the earlier value stays.
                        if (jsonObject.has("discount")){
                            if(!jsonObject.isNull("discount")){

                                Constants.singleDiscount = jsonObject.getJSONObject("discount");


                            }
                        }

                        if (jsonObject.has("price_rule")) {

                            if(!jsonObject.isNull("price_rule")) {

                                Constants.match_rule = jsonObject.getJSONObject("price_rule");

                                for (BillingData billingData : Constants.getBillingDataArrayList()) {
                                    if (billingData.getBilling_type().equals("discount")) {
                                        Constants.getBillingDataArrayList().remove(billingData);
                                        break;
                                    }
                                }

                                // This block is the same as in onDiscountBill: the old discount
                                // line is removed, the value is un-negated, and the new line is
                                // put at index 1.
                                String discount_value = Constants.match_rule.getString("value").replace("-", "");

                                BillingData billingData = new BillingData();
                                billingData.setBilling_id("4");
                                billingData.setBilling_name(Constants.match_rule.getString("title"));
                                billingData.setAll_product_prices("all");
                                billingData.setDiscount_type(Constants.match_rule.getString("value_type"));

                                if(!Constants.match_rule.isNull("target_type")){
                                    if(Constants.match_rule.getString("target_type").equals("shipping_line")){
                                        for (BillingData billingData1 : Constants.getBillingDataArrayList()) {
                                            if (billingData1.getBilling_type().equals("delivery")) {
                                                discount_value = billingData1.getBilling_value();
                                                break;
                                            }
                                        }
                                        billingData.setDiscount_type("shipping_line");
                                    }
                                }
                                billingData.setBilling_value(discount_value);
                                billingData.setBilling_label(String.format("%.02f", Float.parseFloat(discount_value)));
                                billingData.setBilling_type("discount");
                                Constants.getBillingDataArrayList().add(1, billingData);

                                Constants.preCouponValue = checkoutBinding.discountCodeEt.getText().toString();


                                if (!isAutoApply) {
                                    errorDialog("Coupon","The coupon " + Constants.preCouponValue + " was applied successfully!");
                                }
                                initBilling();
                                loadingDismiss();
                            }
                            else {
                                errorDialog("Error",  checkoutBinding.discountCodeEt.getText().toString() + " is wrong coupon code");
                                loadingDismiss();
                            }


                        }

                        else {
                            errorDialog("Error",  checkoutBinding.discountCodeEt.getText().toString() + " is wrong coupon code");
                            loadingDismiss();
                        }

                    } else {
                        // The first non-empty message under "errors" is shown. If there is none,
                        // the generic message remains.
                        if (!jsonObject.isNull("errors")) {
                            JSONObject error = jsonObject.getJSONObject("errors");
                            Iterator<String> keys = error.keys();
                            String key;
                            while (keys.hasNext()) {
                                key = keys.next();
                                if (error.getString(key).length() > 0) {
                                    errorMessage = error.getString(key);
                                    break;
                                }
                            }
                        }
                        errorDialog("Error", errorMessage);
                        loadingDismiss();
                    }
                }
                else {
                    errorDialog("Error", errorMessage);
                    loadingDismiss();
                }

            } else {
                onFailure(Constants.getReturnError(String.valueOf(statusCode)), true);
                loadingDismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body is reported as a general error and the loading state is closed.
            onFailure(getString(R.string.error_msg), true);
            loadingDismiss();
        }
    }

    @Override
    public void onAddCardResponse(String authorize_card_id) {
        Constants.pauseMicrosoftClarity();
        addCardWebView(authorize_card_id);
    }

    @Override
    public void onPaymentMethodsResponse(JSONObject response) {
        initCardPayments();
        paymentsGateways();
        initPayment();

        // There is no break here, so if more than one method is marked selected, the last one sets
        // payment_id and payment_name.
        for (PaymentData data3 : Constants.paymentDataArrayList) {
            if (data3.isSelected()) {
                payment_id = data3.getSync_id();
                payment_name = data3.getPaymentName();
            }


        }
    }
    @Override
    public void onResponseCustomerViaEmailNumber(User user) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initCardPayments();
                paymentsGateways();
                initPayment();

                for (PaymentData data3 : Constants.paymentDataArrayList) {
                    if (data3.isSelected()) {
                        payment_id = data3.getSync_id();
                        payment_name = data3.getPaymentName();
                    }


                }
            }
        });

    }


    @Override
    public void onTimeResponse(Date currentDateTime, String currentTime, String callCheckout) {
        currentMobileDateTime = currentDateTime;
        this.currentTime = currentTime;
        if (callCheckout.equals("slots")) {
            checkoutPresenter.getDeliverySlots();
            loadingDismiss();
        } else if (callCheckout.equals("order")) {
            // Valid only when a selected delivery has a selected slot that has not started yet
            boolean isValidDelivery = false;
            String deliveryName = "";
            // Only the first selected delivery and its first selected slot are checked, because of
            // the breaks below.
            for (ScheduleDeliveryData obj : Constants.scheduleDeliveryDataArrayList) {
                if (obj.isSelected()) {
                    // An "Unavailable" delivery leaves isValidDelivery false. It also skips
                    // reloading the delivery dates.
                    if (obj.getName().equals("Unavailable")) {
                        deliveryName = "Unavailable";
                        break;
                    }
                    for (DeliverySlotsData sloteObj : obj.getDeliverySlotsDataArrayList()) {
                        if (sloteObj.isSelected()) {
                            isValidDelivery = true;
                            // Only time-based slots are checked against the clock. Any other
                            // selected slot counts as valid.
                            if (sloteObj.getDate_based().equals("time")) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date currentDate = new Date();
                                    // Formatting and then parsing drops the milliseconds, so both
                                    // dates are compared at second precision.
                                    currentDate = dateFormat.parse(dateFormat.format(currentMobileDateTime));
                                    Date startDate = dateFormat.parse(sloteObj.getTime_start());
                                    Date endDate = dateFormat.parse(sloteObj.getTime_end());
                                    // A slot is valid only if it has not started yet. For example,
                                    // a current time of 10:00:00 and a start of 10:30:00 is valid,
                                    // but 10:30:00 itself is not. If parsing fails, the slot stays
                                    // valid.
                                    isValidDelivery = currentDate.before(startDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            /*Not a Valid Slot*/
            if (!isValidDelivery) {
                if (!deliveryName.equals("Unavailable")) {
                    initDeliveryDate();
                }
                loadingDismiss();
                if (slot_unavailable_text.isEmpty()) {
                    errorDialog("Slot Unavailable", "The selected slot is unavailable. Please select another available slot to continue");
                } else {
                    errorDialog("Slot Unavailable", slot_unavailable_text);
                }
                // The slider is reset so the user can slide again after choosing another slot.
                resetSlider();
                return;
            }
            checkoutPresenter.onRestApiCheckout(user, Constants.selectedAddress, orderNote, Constants.paymentDataArrayList);
        }
    }

    @Override
    public void onCustomerTagVerificationResponse(String response, User user, JSONArray tags) {
        // The activity is checked first because this response can arrive after the fragment has
        // been detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCardPayments();
                    paymentsGateways();
                    initPayment();

                    for (PaymentData data3 : Constants.paymentDataArrayList) {
                        if (data3.isSelected()) {
                            payment_id = data3.getSync_id();
                            payment_name = data3.getPaymentName();
                        }


                    }
                }
            });

        }

    }

    //Loyalty Customer

    @Override
    public void onLoyaltyCustomerExistingResponse(JSONObject response, String loyalty_customer_phone_number) {

        try {

            // A missing "returnvalue" counts as 0 and a missing "success" counts as false. So a
            // response without "success" goes to the details dialog.
            int returnValue = 0;
            boolean apiStatus = false;

            if (!response.isNull("returnvalue")){
                returnValue = response.getInt("returnvalue");
            }
            if (!response.isNull("success")){
                apiStatus = response.getBoolean("success");
            }

            // An existing customer gets an OTP sent to the number, and the number is stored for
            // the later steps. Anyone else is asked for their details.
            if(returnValue == 0 && apiStatus){
                Constants.loyaltyCustomerNumber = loyalty_customer_phone_number;

                checkoutPresenter.sendOtp(loyalty_customer_phone_number);
                showOtpDialog(loyalty_customer_phone_number);
            }
            else{
                addLoyaltyCustomerDetailsDialog(loyalty_customer_phone_number);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyCustomerDetailsUpdateResponse(JSONObject response, String loyalty_customer_phone_number) {
        try {
            // The details dialog is closed only if it was created and is still showing.
            if(saveCustomerDetailsDialog != null){
                if(saveCustomerDetailsDialog.isShowing()){
                    saveCustomerDetailsDialog.dismiss();
                }
            }
            // The flag is set before checkNewLoyaltyCustomer runs, so that check sees the customer
            // as new.
            Constants.isLoyaltyCustomerNew = true;
            checkNewLoyaltyCustomer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
