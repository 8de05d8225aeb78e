package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.LoyaltyInfoData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener,
        PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener,
        ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener,
        ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    FragmentCheckoutBinding checkoutBinding;
    CheckoutPresenter checkoutPresenter;
    LoyaltyInfoAdapter loyaltyInfoAdapter;
    Dialog otpDialog;
    String message = "";
    float itemSubTotal = 0.0F;
    boolean isAutoApply = false;
    boolean isFreeShippingDiscount = false;
    boolean isFromPaymentClick = false;
    String payment_id = "";
    User user;

    @Override
    public void onLoyaltyVerifyOTPResponse(JSONObject loyaltyVerifyData, String mobileNo) {
        try {
            int returnVal = 0;
            boolean isSuccess = false;
            // A missing or null returnvalue stays 0 and a missing success stays false. Both must
            // be present and report success before the OTP dialog closes.
            if (!loyaltyVerifyData.isNull("returnvalue")) {
                returnVal = loyaltyVerifyData.getInt("returnvalue");
            }

            if (!loyaltyVerifyData.isNull("success")) {
                isSuccess = loyaltyVerifyData.getBoolean("success");
            }

            if (returnVal == 0 && isSuccess) {//Success

                if (otpDialog != null && otpDialog.isShowing())
                    otpDialog.dismiss();

                showLoadingDialog();
                // The verified number is stored globally before the info request, so later loyalty
                // calls use it.
                Constants.loyaltyCustomerNumber = mobileNo;
                checkoutPresenter.getLoyaltyInfo(mobileNo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyInfoResponse(JSONObject loyaltyInfoData, String mobileNo) {
        try {

            if (!loyaltyInfoData.isNull("success") && loyaltyInfoData.getBoolean("success")) {
                Constants.isLoyaltyRewardsFound = true;
                Constants.loyaltyInfoData = loyaltyInfoData;
                // Redeem amount is reset before parsing, so a response with no redeemable_amt
                // leaves 0 and hides the redeem input.
                Constants.redeemAmnt = 0;
                Constants.loyaltyCustomerNumber = mobileNo;
                Constants.loyaltyInfoDataArrayList = new ArrayList<>();
                LoyaltyInfoData loyalty_info_name = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("cust_name")) {
                    loyalty_info_name.setName("Name");
                    loyalty_info_name.setValue(loyaltyInfoData.getString("cust_name"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_name);
                }
                LoyaltyInfoData loyalty_info_amount_spent = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("amount_spent")) {
                    loyalty_info_amount_spent.setName("Lifetime amount spent");
                    loyalty_info_amount_spent.setValue(loyaltyInfoData.getString("amount_spent"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_amount_spent);
                }

                LoyaltyInfoData loyalty_info_loyal_type_name = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("loyal_type_name")) {
                    loyalty_info_loyal_type_name.setName("Loyalty tier");
                    loyalty_info_loyal_type_name.setValue(loyaltyInfoData.getString("loyal_type_name"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_loyal_type_name);
                }

                LoyaltyInfoData loyalty_info_redeemed = new LoyaltyInfoData();
                if (!loyaltyInfoData.isNull("redeemable_amt")) {
                    loyalty_info_redeemed.setName("Redeemable amount");
                    // The same value feeds both the displayed row, with an "Rs." prefix, and the
                    // numeric redeemAmnt used for the visibility choice.
                    loyalty_info_redeemed.setValue("Rs." + loyaltyInfoData.getString("redeemable_amt"));
                    Constants.loyaltyInfoDataArrayList.add(loyalty_info_redeemed);
                    // The redeemable amount must be a whole number string. Something like "12.5"
                    // throws, and the catch below then skips the visibility updates.
                    Constants.redeemAmnt = Integer.parseInt(loyaltyInfoData.getString("redeemable_amt"));
                }
                if (Constants.redeemAmnt > 0) {
                    checkoutBinding.noRedeemTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.VISIBLE);
                } else {
                    checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
                    checkoutBinding.noRedeemTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.redeemNumberEt.setVisibility(View.GONE);
                    checkoutBinding.redeemApplyTv.setVisibility(View.GONE);
                }

                // An empty info list means the response carried none of the known fields, so the
                // plain loyalty entry section is shown again.
                if (!Constants.loyaltyInfoDataArrayList.isEmpty()) {
                    checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
                    checkoutBinding.rewardLabelTv.setVisibility(View.VISIBLE);
                    checkoutBinding.rewardsTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyInfoLayout.setVisibility(View.VISIBLE);
                    if (loyaltyInfoAdapter != null) {
                        loyaltyInfoAdapter.setData(Constants.loyaltyInfoDataArrayList);
                    } else {
                        initLoyaltyInfoListRv();
                    }
                } else {
                    checkoutBinding.loyaltyLabelTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyTextTv.setVisibility(View.VISIBLE);
                    checkoutBinding.loyaltyLayout.setVisibility(View.VISIBLE);
                    checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
                    checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
                    checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoyaltyRedeemResponse(JSONObject response, String mobileNo) {
        try {
            if (!response.isNull("status")) {
                // Only an "ACTIVE" redeem response continues to checkout. Any other status does
                // nothing and leaves no loading dialog running.
                if (response.getString("status").equals("ACTIVE")) {
                    JSONObject codesJsonObj = new JSONObject();
                    JSONArray codesDataArray = new JSONArray();
                    if (!response.isNull("codes") && response.get("codes") instanceof JSONObject) {
                        codesJsonObj = response.getJSONObject("codes");
                    }
                    if (!codesJsonObj.isNull("edges") && codesJsonObj.get("edges") instanceof JSONArray) {
                        codesDataArray = codesJsonObj.getJSONArray("edges");
                    }
                    String shopify_code = "";
                    // The first edge's node code is used as the discount code. With no edges,
                    // checkout goes ahead with an empty code.
                    if (codesDataArray.length() > 0 && codesDataArray.length() > 0) {
                        shopify_code = String.valueOf(codesDataArray.getJSONObject(0).getJSONObject("node").getString("code"));
                    }
                    String finalShopify_code = shopify_code;
                    showLoadingDialog();
                    checkoutPresenter.webCheckOut(finalShopify_code, user, Constants.getCartDataArrayList());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDeliverySlotsResponse() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDeliveryDate();
                }
            });
        }

    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onCheckoutFailure(String message) {
        // Presenter callbacks may arrive off the main thread, so UI work is posted to it.
        // getActivity() is not checked here, so a detached fragment throws.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dragFinishedClearView();
                resetSlider();
                loadingDismiss();
                // When offline, the server message is replaced by the generic no-internet text.
                if (Constants.isInternetConnected()) {
                    errorDialog("Error", message);
                } else {
                    errorDialog("Error", getString(R.string.no_internet));
                }
            }
        });
    }

    @Override
    public void onFailure(String message, boolean isShowError) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetSlider();
                loadingDismiss();
                // The slider and loader are reset even when the error is not shown.
                if (isShowError) {
                    if (Constants.isInternetConnected()) {
                        errorDialog("Error", message);
                    } else {
                        errorDialog("Error", getString(R.string.no_internet));
                    }
                }
            }
        });
    }

    // Validates a user-entered or auto-applied app discount and puts it into the billing list
    private void checkAppDiscounts(String type, String preCouponValue) {
        try {
            // Only the first billing row typed "discount" is removed, and the loop breaks right
            // after the removal, so the for-each iterator is never advanced past a modified list.
            // At most one old discount row is cleared per call, so a list holding two would keep
            // one.
            for (BillingData billingData : Constants.getBillingDataArrayList()) {
                if (billingData.getBilling_type().equals("discount")) {
                    Constants.getBillingDataArrayList().remove(billingData);
                    break;
                }
            }
            message = "";
            boolean isPaymentValid = false;
            // Any type other than "userCode" is the auto-apply path. That path takes the first app
            // discount whose info has auto_apply "1" and copies its code into the coupon field.
            if (type.equals("userCode")) {
                for (int k = 0; k < Constants.app_discounts.length(); k++) {
                    JSONObject customDiscountObj = Constants.app_discounts.getJSONObject(k).getJSONObject("info");
                    // Codes are matched case-insensitively against either the discount_code in
                    // "info" or the top-level discount_name. The first match wins and the loop
                    // stops there.
                    if (customDiscountObj.getString("discount_code")
                            .toLowerCase().equals(preCouponValue.toLowerCase()) || Constants.app_discounts.getJSONObject(k)
                            .getString("discount_name").toLowerCase().equals(preCouponValue.toLowerCase())) {
                        // exclusive_discount is stored globally even when the payment check then
                        // fails. Later code in this method reads it only when isPaymentValid is
                        // true.
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(k);
                        // A "Payment" discount is only valid when its payment_method equals the
                        // currently selected payment_id. With no payment chosen (payment_id ""), a
                        // non-empty payment_method fails this check.
                        if (customDiscountObj.getString("discount_type").equals("Payment")) {
                            isPaymentValid = customDiscountObj.getString("payment_method").equals(payment_id);
                        } else {
                            isPaymentValid = true;
                        }
                        break;
                    }
                }
            } else {
                for (int idx = 0; idx < Constants.app_discounts.length(); idx++) {
                    JSONObject temDiscountObj = Constants.app_discounts.getJSONObject(idx).getJSONObject("info");
                    if (temDiscountObj.getString("auto_apply").equals("1")) {
                        Constants.exclusive_discount = Constants.app_discounts.getJSONObject(idx);
                        checkoutBinding.discountCodeEt.setText(temDiscountObj.getString("discount_code"));
                        isPaymentValid = true;
                        break;
                    }
                }
            }


            // When no local discount matched or passed the payment check, the user code is sent to
            // web checkout instead, as long as it is non-empty and the call did not come from a
            // payment click.
            if (isPaymentValid) {
                JSONObject exclusive_discount = Constants.exclusive_discount.getJSONObject("info");
                if (exclusive_discount.getString("discount_status").equals("Active")) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String currentDate = dateFormat.format(calendar.getTime());
                    // The current date is formatted and parsed again so that it has no time part.
                    // This lets it be compared to start_date and end_date at day precision. For
                    // example, today at 15:30 becomes today at 00:00.
                    Date parsedCurrentDate = dateFormat.parse(currentDate);
                    Date startDate = dateFormat.parse(exclusive_discount.getString("start_date"));
                    Date endDate = null;
                    // An empty end_date is treated as ending today. The discount is therefore
                    // never expired by date on the day it is checked.
                    if (exclusive_discount.getString("end_date").isEmpty()) {
                        endDate = dateFormat.parse(currentDate);
                    } else {
                        endDate = dateFormat.parse(exclusive_discount.getString("end_date"));
                    }

                    boolean isDateValid;
                    // The coupon is valid from start_date inclusive. A current date equal to
                    // start_date passes.
                    if (!parsedCurrentDate.before(startDate) && (parsedCurrentDate.after(startDate) || parsedCurrentDate.equals(startDate))) {
                        isDateValid = true;
                    } else {
                        message = "This coupon is not applicable at this time";
                        isDateValid = false;
                    }
                    if (isDateValid) {
                        // The coupon is still valid on end_date itself. It is rejected only when
                        // the current day is after end_date, and in that case no message is set,
                        // so the error dialog shows an empty message.
                        if (endDate != null && parsedCurrentDate.after(endDate)) {
                            isDateValid = false;
                        }
                    }
                    if (isDateValid) {
                        boolean isValid = false;
                        if (!exclusive_discount.isNull("discount_applied_to")) {
                            if (exclusive_discount.getString("discount_applied_to").equals("All")) {
                                // For "All", the subtotal includes each item's extra price. For
                                // example, price 100 plus extra 20 at quantity 2 gives 240. An
                                // empty cart leaves itemSubTotal at 0, and the coupon is then
                                // rejected as not applicable.
                                itemSubTotal = 0;
                                for (CartData cartdata : Constants.getCartDataArrayList()) {
                                    float eachItemSubTotal = (Float.parseFloat(cartdata.getProductPrice())
                                            + Float.parseFloat(cartdata.getExtraPrice()))
                                            * cartdata.getProductQuantity();
                                    itemSubTotal = itemSubTotal + eachItemSubTotal;
                                    isValid = true;
                                }
                            } else {
                                // For collection or product discounts, the subtotal uses only the
                                // product price, with no extras. An item counts once if any of its
                                // collections is among the selected ones.
                                itemSubTotal = 0;
                                ArrayList<String> applicableProductIds = new ArrayList<>();
                                if (!exclusive_discount.isNull("selected_collections")) {
                                    JSONArray selected_collectionsJSONArray = exclusive_discount.getJSONArray("selected_collections");
                                    for (CartData cartdata : Constants.cartDataArrayList) {
                                        for (int c = 0; c < selected_collectionsJSONArray.length(); c++) {
                                            if (cartdata.getCollectionsArrayList().contains(selected_collectionsJSONArray.getString(c))) {
                                                float eachSubTotal = Float.parseFloat(cartdata.getProductPrice())
                                                        * cartdata.getProductQuantity();
                                                itemSubTotal = itemSubTotal + eachSubTotal;
                                                // Product ids already counted through a collection
                                                // are remembered. The product_list pass then skips
                                                // them, so an item in both a matching collection and
                                                // the product list is not counted twice.
                                                applicableProductIds.add(cartdata.getProduct_id());
                                                break;
                                            }
                                        }
                                    }

                                }
                                if (!exclusive_discount.isNull("product_list")) {
                                    JSONArray selected_productsJSONArray = exclusive_discount.getJSONArray("product_list");
                                    for (CartData cartdata : Constants.cartDataArrayList) {
                                        for (int i = 0; i < selected_productsJSONArray.length(); i++) {
                                            if (selected_productsJSONArray.getString(i).equals(cartdata.getProduct_id()) && !applicableProductIds.contains(cartdata.getProduct_id())) {
                                                float eachItemSubTotal = Float.parseFloat(cartdata.getProductPrice())
                                                        * cartdata.getProductQuantity();
                                                itemSubTotal = itemSubTotal + eachItemSubTotal;
                                                break;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // The minimum order check is applied only when the requirement is "Yes"
                        // and the amount is non-empty. Otherwise isValid stays as it was set
                        // above, and for a non-"All" discount that is still false here.
                        if (itemSubTotal > 0) {
                            // Compare the minimum against the discount-eligible subtotal, not the
                            // whole cart total.
                            if (!exclusive_discount.isNull("minimum_order_amount_requirement") &&
                                    exclusive_discount.getString("minimum_order_amount_requirement")
                                            .equals("Yes") && !exclusive_discount.isNull("minimum_order_amount")
                                    && !exclusive_discount.getString("minimum_order_amount").isEmpty()) {

                                float minimumOrderAmount = Float.parseFloat(exclusive_discount.getString("minimum_order_amount"));
                                if (itemSubTotal >= minimumOrderAmount) {
                                    isValid = true;
                                } else {
                                    isValid = false;
                                    message = "This coupon code is applicable if subtotal is greater than or equal to " + exclusive_discount.getString("minimum_order_amount") + ".";
                                }
                            }
                        } else {
                            message = "This coupon code is not applicable for the products/collections in cart";
                            isValid = false;
                        }

                        // Limited-usage coupons need a logged-in user. Guests are always rejected.
                        if (!exclusive_discount.isNull("usage_limit")
                                && exclusive_discount.getString("usage_limit")
                                .equals("Limited")) {
                            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                                if (!exclusive_discount.isNull("limit_per_user")
                                        && !exclusive_discount.getString("limit_per_user").isEmpty()) {
                                    int userdiscountlimit = Integer.parseInt(exclusive_discount.getString("limit_per_user"));
                                    // Per-user usage is read from the stored user's JSON array,
                                    // matched by sync_id. With no matching entry, usage counts as
                                    // 0. For example, a limit of 2 with 2 uses already gives 3 >
                                    // 2, which is rejected.
                                    JSONArray usageLimitJsonArray = new JSONArray(UserHelper.getCurrentUser().getDiscount_limit_usage());
                                    int discount_usage = 0;
                                    for (int i = 0; i < usageLimitJsonArray.length(); i++) {
                                        JSONObject obj = usageLimitJsonArray.getJSONObject(i);
                                        if (obj.getString("sync_id").equals(Constants.exclusive_discount.getString("sync_id"))) {
                                            discount_usage = Integer.parseInt(obj.getString("usage"));
                                            Constants.discount_usage_limit = discount_usage;
                                        }
                                    }
                                    // The check uses usage + 1 because applying the coupon now
                                    // would be one more use.
                                    if (discount_usage + 1 > userdiscountlimit) {
                                        isValid = false;
                                        message = "This coupon code limit is exceeded";
                                    }
                                }
                            } else {
                                isValid = false;
                                message = "This coupon code is not applicable on guest mode";
                            }
                        }
                        // The sign is stripped so that discount_amount is always stored as a
                        // positive value. For example, "-10" becomes "10".
                        String final_amount = exclusive_discount.getString("discount_amount").replace("-", "");
                        BillingData billingDataUpdateBy = new BillingData();
                        // Billing id "4" marks this row as the app discount in the billing list.
                        billingDataUpdateBy.setBilling_id("4");
                        billingDataUpdateBy.setBilling_name(Constants.exclusive_discount.getString("discount_name"));
                        if (exclusive_discount.has("discount_limited")
                                && !exclusive_discount.isNull("discount_limited")) {
                            if (exclusive_discount.getString("discount_limited").equals("Limited")) {
                                billingDataUpdateBy.setIsAllowLimit("Yes");
                                // An empty max_discount becomes a limit of 0.
                                float allowlimit_amount = exclusive_discount.getString("max_discount").equals("") ? 0 : Float.parseFloat(exclusive_discount.getString("max_discount"));
                                billingDataUpdateBy.setDiscount_limit(String.valueOf(allowlimit_amount));
                            } else {
                                billingDataUpdateBy.setIsAllowLimit("No");
                            }
                        }
                        // The eligible subtotal is stored with the row so that a percentage
                        // discount is computed on eligible items only.
                        billingDataUpdateBy.setAll_product_prices(String.valueOf(itemSubTotal));
                        if (exclusive_discount.getString("discount_calculation").equals("Percentage")) {
                            billingDataUpdateBy.setDiscount_type("percentage");
                            billingDataUpdateBy.setBilling_value(final_amount);
                            // The label is formatted to two decimals. For example, "10" becomes
                            // "10.00". A non-numeric discount_amount throws NumberFormatException,
                            // which the catch below does not handle.
                            billingDataUpdateBy.setBilling_label(String.format("%.02f", Float.parseFloat(final_amount)));
                        } else if (exclusive_discount.getString("discount_calculation").equals("Amount")) {
                            billingDataUpdateBy.setDiscount_type("fixed_amount");
                            billingDataUpdateBy.setBilling_value(final_amount);
                            billingDataUpdateBy.setBilling_label(String.format("%.02f", Float.parseFloat(final_amount)));
                        }
                        billingDataUpdateBy.setBilling_type("discount");
                        loadingDismiss();
                        if (isValid) {
                            if (exclusive_discount.getString("discount_calculation").equals("Percentage")
                                    || exclusive_discount.getString("discount_calculation").equals("Amount")) {
                                // The discount row is inserted at index 1, right after the first
                                // billing row. This needs the billing list to hold at least one
                                // entry, or add throws IndexOutOfBoundsException.
                                Constants.getBillingDataArrayList().add(1, billingDataUpdateBy);
                                isFreeShippingDiscount = false;
                            } else if (exclusive_discount.getString("discount_calculation").equals("Shipping")) {
                                isFreeShippingDiscount = true;
                            }
                            // A success message and the saved coupon value apply only to codes the
                            // user typed. Auto-applied coupons and re-checks after a payment
                            // change stay silent.
                            if (type.equals("userCode") && !isFromPaymentClick) {
                                Constants.preCouponValue = preCouponValue;
                                if (!isAutoApply) {
                                    errorDialog("Coupon", "The coupon " + preCouponValue + " was applied successfully!");
                                }
                            }

                        } else {
                            isFreeShippingDiscount = false;
                            if (type.equals("userCode") && !isFromPaymentClick) {
                                errorDialog("Error", message);
                            } else {
                                // On silent paths such as auto-apply or a payment click, a failed
                                // coupon clears the field instead of showing an error.
                                checkoutBinding.discountCodeEt.getText().clear();
                            }
                            Constants.preCouponValue = "";
                        }
                    } else {
                        isFreeShippingDiscount = false;
                        loadingDismiss();
                        if (type.equals("userCode") && !isFromPaymentClick) {
                            errorDialog("Error", message);
                        } else {
                            checkoutBinding.discountCodeEt.getText().clear();
                        }
                        Constants.preCouponValue = "";
                    }


                } else {
                    isFreeShippingDiscount = false;

                    loadingDismiss();
                    // An inactive local discount entered by the user is retried through web
                    // checkout with the same code.
                    if (type.equals("userCode") && !preCouponValue.isEmpty() && !isFromPaymentClick) {
                        showLoadingDialog();
                        checkoutPresenter.webCheckOut(preCouponValue, user, Constants.getCartDataArrayList());
                    } else {
                        checkoutBinding.discountCodeEt.getText().clear();
                    }
                    Constants.preCouponValue = "";
                }
            } else {
                isFreeShippingDiscount = false;

                loadingDismiss();
                if (type.equals("userCode") && !preCouponValue.isEmpty() && !isFromPaymentClick) {
                    showLoadingDialog();
                    checkoutPresenter.webCheckOut(preCouponValue, user, Constants.getCartDataArrayList());
                }
                Constants.preCouponValue = "";
            }
            // The billing is rebuilt on every path except a JSON or date parse exception. In that
            // case the discount row removed above stays removed and the view is not refreshed.
            initBilling();

        } catch (JSONException | ParseException e) {
            e.printStackTrace();
            loadingDismiss();
            isFreeShippingDiscount = false;
        }
        // The flag is reset after every call, including after an exception, so only the call right
        // after a payment click is silent.
        isFromPaymentClick = false;
    }


}
