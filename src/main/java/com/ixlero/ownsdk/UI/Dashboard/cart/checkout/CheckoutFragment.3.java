package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;
import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener, PaymentAdapter.PaymentListener,
        DeliveryDateAdapter.DeliveryDateListener, ISlideListener, CheckoutMvpView,
        ShippingRatesAdapter.ShippingRateListener  , ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    FragmentCheckoutBinding checkoutBinding;
    String checkout_button_style = "";
    String dragBorderColor = "#000000";

    String dragIcon = "";
    ShippingRate shippingRate;
    User user;

    //Loyalty Functionality Start
    private void checkNewLoyaltyCustomer() {
        /*-------------Loyalty Section------------*/
        if (Constants.isLoyaltyCustomerNew) {
            checkoutBinding.loyaltyLabelTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyLayout.setVisibility(View.GONE);
            checkoutBinding.noRedeemTextTv.setText("You have been successfully registered for our loyalty program! Earn rewards with every order you place");
            checkoutBinding.noRedeemTextTv.setVisibility(View.VISIBLE);
            checkoutBinding.redeemNumberEt.setVisibility(View.GONE);
            checkoutBinding.redeemApplyTv.setVisibility(View.GONE);

            checkoutBinding.loyaltyInfoListRv.setVisibility(View.GONE);
            checkoutBinding.rewardLabelTv.setVisibility(View.VISIBLE);
            checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyInfoLayout.setVisibility(View.VISIBLE);
        } else {
            checkoutBinding.loyaltyLabelTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyTextTv.setVisibility(View.VISIBLE);
            checkoutBinding.loyaltyLayout.setVisibility(View.VISIBLE);
            checkoutBinding.noRedeemTextTv.setText("You have 0 rewards to redeem");
            checkoutBinding.noRedeemTextTv.setVisibility(View.GONE);

            checkoutBinding.loyaltyInfoListRv.setVisibility(View.VISIBLE);
            checkoutBinding.redeemNumberEt.setVisibility(View.VISIBLE);
            checkoutBinding.redeemApplyTv.setVisibility(View.VISIBLE);

            checkoutBinding.rewardLabelTv.setVisibility(View.GONE);
            checkoutBinding.rewardsTextTv.setVisibility(View.GONE);
            checkoutBinding.loyaltyInfoLayout.setVisibility(View.GONE);
        }
        /*-------------Loyalty Section Ends------------*/
    }
    //Loyalty Function Ends

    private void adjustPlaceOrderSlider() {
        // Scroll distance still left: the bottom of the content minus the viewport height. For
        // example, content with a bottom of 2000 in a viewport of 800 gives 1200, and scrollY 600
        // gives 50%. If the content fits the viewport this is 0 or less and the percent is not
        // meaningful.
        final double contentHeight = checkoutBinding.checkoutNestedScrollView.getChildAt(0).getBottom() - (checkoutBinding.checkoutNestedScrollView.getHeight());
        final double scrollPercent = (checkoutBinding.checkoutNestedScrollView.getScrollY() / contentHeight) * 100;
        Log.e("scrollview", "scroll Percent Y: " + ((int) scrollPercent));

        // Once half the content has been scrolled the static slider is shown. It is never hidden
        // again here.
        if (scrollPercent >= 50) {
            checkoutBinding.StaticParentView.setVisibility(View.VISIBLE);
        }
    }

    public void initCardPayments() {
        // This list is rebuilt from scratch on every call. paymentsGateways appends to it
        // afterwards, so saved cards come before gateways when initCardPayments runs first.
        Constants.paymentDataArrayList = new ArrayList<>();
        User user = UserHelper.getCurrentUser();
        // Entries are built as new PaymentData objects field by field, so that flags set later on
        // the list, such as selected and primary, are set on those objects and not on the ones
        // held by the current user.
        if (Constants.isSafePayEnabled) {
            checkoutBinding.addCardCl.setVisibility(View.VISIBLE);
            if (user.getPaymentCardDataArrayList().size() > 0) {
                checkoutBinding.deliveryItemTv.setText("Add new Card");
                checkoutBinding.iconView.setImageResource(R.drawable.forward_screen);
                checkoutBinding.iconView.setColorFilter(getActivity().getResources().getColor(R.color.black));
                for (PaymentData paymentData : user.getPaymentCardDataArrayList()) {
                    PaymentData newPaymentData = new PaymentData();
                    newPaymentData.setPaymentName(paymentData.getPaymentName());
                    newPaymentData.setType(paymentData.getType());
                    newPaymentData.setStatus(paymentData.getStatus());
                    newPaymentData.setContent(paymentData.getContent());
                    newPaymentData.setImage(paymentData.getImage());

                    newPaymentData.setToken(paymentData.getToken());
                    newPaymentData.setKind(paymentData.getKind());
                    newPaymentData.setScheme(paymentData.getScheme());
                    newPaymentData.setMax_usage(paymentData.getMax_usage());
                    newPaymentData.setUsage_count(paymentData.getUsage_count());
                    newPaymentData.setUsage_interval(paymentData.getUsage_interval());

                    newPaymentData.setIs_deleted(paymentData.isIs_deleted());
                    newPaymentData.setLast_four(paymentData.getLast_four());
                    newPaymentData.setExpiry_month(paymentData.getExpiry_month());
                    newPaymentData.setExpiry_year(paymentData.getExpiry_year());
                    newPaymentData.setExpires_at(paymentData.getExpires_at());

                    newPaymentData.setCybersource_token(paymentData.getCybersource_token());
                    newPaymentData.setCustomer_payment_method(paymentData.getCustomer_payment_method());
                    newPaymentData.setBin(paymentData.getBin());

                    Constants.paymentDataArrayList.add(newPaymentData);
                }
            } else {
                checkoutBinding.deliveryItemTv.setText("Credit/Debit Card");
                checkoutBinding.iconView.setImageResource(R.drawable.card_icon);
                checkoutBinding.iconView.setColorFilter(0);
            }
        } else {
            checkoutBinding.addCardCl.setVisibility(View.GONE);
        }
    }

    public void paymentsGateways() {
        // A JSONException on any gateway stops the whole loop, so gateways after a malformed entry
        // are not listed. Gateways added before it stay in the list.
        for (int i = 0; i < Constants.payment_gateways.length(); i++) {
            try {
                JSONObject jsonObject = Constants.payment_gateways.getJSONObject(i);

                if (jsonObject.getBoolean("visibility")) {
                    PaymentData paymentData = new PaymentData();
                    paymentData.setPaymentId("" + i);

                    // Index 0 is the raw position in payment_gateways, so if the first gateway is
                    // hidden by visibility, no gateway gets this flag here. Either way the flag is
                    // cleared again in the reset pass below.
                    if (i == 0) {
                        paymentData.setSelected(true);
                    }

                    paymentData.setPaymentName(jsonObject.getString("name"));
                    paymentData.setContent(jsonObject.getString("content"));
                    if (!jsonObject.isNull("sync_id")) {
                        paymentData.setSync_id(jsonObject.getString("sync_id"));
                        paymentData.setHosted_gateway_identifier(paymentData.getSync_id());
                    }
                    if (!jsonObject.isNull("icon")) {
                        paymentData.setIcon(jsonObject.getString("icon"));
                        if (!paymentData.getIcon().isEmpty()) {
                            String imgurl = paymentData.getIcon();
                            imgurl = paymentData.getIcon().contains("https:") ? imgurl : "https:" + paymentData.getIcon();
                            paymentData.setIcon(imgurl);

                            if (!jsonObject.isNull("icon_resolution")) {
                                if (!jsonObject.getString("icon_resolution").isEmpty()) {
                                    // "original" and "default" leave the icon URL as it is. Any
                                    // other non-empty value is passed to Constants.updateImageSize
                                    // as the requested size.
                                    if (!jsonObject.getString("icon_resolution").equals("original") && !jsonObject.getString("icon_resolution").equals("default")) {
                                        if (!paymentData.getIcon().isEmpty()) {
                                            String updatedUrl = Constants.updateImageSize(paymentData.getIcon(), jsonObject.getString("icon_resolution"));
                                            paymentData.setIcon(updatedUrl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    paymentData.setHosted_gateway_url(ShopifyClient.payment_url);
                    paymentData.setStatus("pending");

                    // The status starts as "pending" and becomes "paid" only for block_type
                    // "hosted_payment_gateway". A missing or unknown block_type keeps "pending".
                    if (!jsonObject.isNull("block_type")) {
                        if (jsonObject.getString("block_type").equals("manual_payment_gateway")) {
                            paymentData.setStatus("pending");
                        } else if (jsonObject.getString("block_type").equals("hosted_payment_gateway")) {
                            paymentData.setStatus("paid");
                        }
                    }

                    if (!jsonObject.isNull("conditions")) {
                        if (!jsonObject.isNull("conditions")) {
                            JSONObject conditionJsonObject = jsonObject.getJSONObject("conditions");
                            // These getString calls throw when a key is absent, which ends the
                            // whole gateway loop through the catch below. Only amount,
                            // amount_based_on, countries and shipping_rates may be missing or
                            // null.
                            String condition = conditionJsonObject.getString("condition");
                            String display_type = conditionJsonObject.getString("display_type");
                            String based_on = conditionJsonObject.getString("based_on");
                            String disabled_content = conditionJsonObject.getString("disabled_content");
                            String tag = conditionJsonObject.getString("tag");
                            String amount = conditionJsonObject.isNull("amount") ? "" : conditionJsonObject.getString("amount");
                            String amount_based_on = (conditionJsonObject.isNull("amount_based_on")) ? "" : conditionJsonObject.getString("amount_based_on");
                            JSONArray countries = new JSONArray();
                            if (!conditionJsonObject.isNull("countries")) {
                                countries = conditionJsonObject.getJSONArray("countries");
                            }
                            JSONArray shipping_rates = new JSONArray();
                            if (!conditionJsonObject.isNull("shipping_rates")) {
                                shipping_rates = conditionJsonObject.getJSONArray("shipping_rates");
                            }
                            // Condition "0" always lists the gateway. For condition "1", a match
                            // on tag, amount, country or shipping method lists the gateway only
                            // when display_type is "1", marked as matched and with its content
                            // replaced by disabled_content. With any other display_type a match
                            // drops the gateway entirely, and no match lists it unchanged.
                            if (condition.equals("0")) /*Always show*/ {
                                Constants.paymentDataArrayList.add(paymentData);
                            } else if (condition.equals("1")) /*show based on*/ {
                                if (based_on.equals("tag")) {
                                    if (!tag.isEmpty()) {
                                        boolean userTagMatchFound = false;
                                        // A logged-in user is matched on the stored customer tags
                                        // using exact equality. A guest is looked up in
                                        // Constants.customers by email or phone number, and that
                                        // tag compare trims the tag and ignores case.
                                        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                                            for (String userTag : UserHelper.getCurrentUser().getCustomerTagsDataArrayList()) {
                                                if (userTag.equals(tag)) {
                                                    if (display_type.equals("1")) {
                                                        paymentData.setMatchCondition(true);
                                                        paymentData.setContent(disabled_content);
                                                        Constants.paymentDataArrayList.add(paymentData);
                                                    }
                                                    userTagMatchFound = true;
                                                    break;
                                                }
                                            }
                                            if (!userTagMatchFound) {
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        } else {
                                            boolean emailMatchFound = false;
                                            if (Constants.customers != null && Constants.customers.length() > 0) {
                                                for (int j = 0; j < Constants.customers.length(); j++) {
                                                    JSONObject customerJsonObject = Constants.customers.getJSONObject(j).getJSONObject("node");
                                                    String email = "", phone_number = "";
                                                    if (!customerJsonObject.isNull("email")) {
                                                        email = customerJsonObject.getString("email");
                                                    }
                                                    if (!customerJsonObject.isNull("phone")) {
                                                        phone_number = customerJsonObject.getString("phone");
                                                    }
                                                    // The stored phone loses its "+" before being
                                                    // compared with the user's number, with case
                                                    // ignored.
                                                    phone_number = phone_number.replace("+", "");
                                                    if (user.getEmail().equals(email) || user.getPhone_number().equalsIgnoreCase(phone_number)) {
                                                        emailMatchFound = true;
                                                        JSONArray tagsJsonArray = new JSONArray();
                                                        if (!customerJsonObject.isNull("tags")) {
                                                            tagsJsonArray = customerJsonObject.getJSONArray("tags");
                                                        }
                                                        boolean addkMayMatchFound = false;
                                                        for (int k = 0; k < tagsJsonArray.length(); k++) {
                                                            String userTag = tagsJsonArray.getString(k);
                                                            if (userTag.trim().equalsIgnoreCase(tag)) {
                                                                if (display_type.equals("1")) {
                                                                    paymentData.setMatchCondition(true);
                                                                    paymentData.setContent(disabled_content);
                                                                    Constants.paymentDataArrayList.add(paymentData);
                                                                }

                                                                addkMayMatchFound = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!addkMayMatchFound) {
                                                            Constants.paymentDataArrayList.add(paymentData);
                                                        }
                                                        // Only the first customer whose email or phone
                                                        // matches is checked for the tag.
                                                        break;
                                                    }
                                                }
                                                // A guest with no matching customer record, or no
                                                // customers loaded at all, gets the gateway listed
                                                // as normal.
                                                if (!emailMatchFound) {
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                            } else {
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("amount")) /*Amount*/ {
                                    if (!amount.isEmpty()) {
                                        // If billingDataArrayList has no row of the requested
                                        // type, or amount_based_on is neither "0" nor "1", the
                                        // compared amount stays 0. A threshold above zero then
                                        // counts as no match.
                                        float subTotalNetPayAmount = 0.0f;
                                        for (BillingData billingData : Constants.billingDataArrayList) {
                                            if (amount_based_on.equals("0")) {//Sub Total
                                                if (billingData.getBilling_type().equals("subTotal")) {
                                                    subTotalNetPayAmount = Float.parseFloat(billingData.getBilling_label());
                                                    break;
                                                }
                                            } else if (amount_based_on.equals("1")) {//Net Pay
                                                if (billingData.getBilling_type().equals("netPayable")) {
                                                    subTotalNetPayAmount = Float.parseFloat(billingData.getBilling_label());
                                                    break;
                                                }
                                            }
                                        }

                                        // The match is at or above the threshold. For example, a
                                        // subtotal of 50.0 against an amount of "50" counts as a
                                        // match.
                                        if (subTotalNetPayAmount >= Float.parseFloat(amount)) {
                                            if (display_type.equals("1")) {
                                                paymentData.setMatchCondition(true);
                                                paymentData.setContent(disabled_content);
                                                Constants.paymentDataArrayList.add(paymentData);
                                            }
                                        } else {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("country")) /*Country*/ {
                                    if (countries.length() > 0) {
                                        boolean countryMatchFound = false;
                                        for (int k = 0; k < countries.length(); k++) {
                                            // Compares against the country of the first order
                                            // address, so an empty address list throws here.
                                            if (countries.getString(k).equals(user.getOrderAddressDataArrayList().get(0).getCountry_id())) {
                                                if (display_type.equals("1")) {
                                                    paymentData.setMatchCondition(true);
                                                    paymentData.setContent(disabled_content);
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                                countryMatchFound = true;
                                                break;
                                            }
                                        }
                                        if (!countryMatchFound) {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                } else if (based_on.equals("shipping_method")) /*Shipping Method*/ {
                                    if (shipping_rates.length() > 0) {
                                        boolean shippingMethodMatchFound = false;
                                        for (int k = 0; k < shipping_rates.length(); k++) {
                                            String shippingmathodid = shipping_rates.getString(k);
                                            // Uses the selected shippingRate field, which must be
                                            // set before this method runs when a gateway uses
                                            // shipping_method conditions.
                                            if (shippingmathodid.equals(shippingRate.getId())) {
                                                if (display_type.equals("1")) {
                                                    paymentData.setMatchCondition(true);
                                                    paymentData.setContent(disabled_content);
                                                    Constants.paymentDataArrayList.add(paymentData);
                                                }
                                                shippingMethodMatchFound = true;
                                                break;
                                            }
                                        }
                                        if (!shippingMethodMatchFound) {
                                            Constants.paymentDataArrayList.add(paymentData);
                                        }
                                    } else {
                                        Constants.paymentDataArrayList.add(paymentData);
                                    }
                                }
                            }
                        }
                    } else {
                        Constants.paymentDataArrayList.add(paymentData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        // Reset pass over the built list: every entry is unselected again, including the gateway
        // at index 0 marked above, and only the first entry in the list can be primary, and only
        // if its type is "card". An entry of any other type, or a card at a later position, is
        // never primary.
        int pos = 0;
        for (PaymentData paymentData : Constants.paymentDataArrayList) {
            paymentData.setSelected(false);
            if (paymentData.getType().equals("card")) {
                paymentData.setPrimary((pos == 0));
            }else{
                paymentData.setPrimary(false);
            }
            pos++;
        }

        // Selects the first entry that did not match a hide-or-disable condition, so a disabled
        // gateway is never the default choice. If every entry matched, nothing ends up selected.
        for (PaymentData paymentData : Constants.paymentDataArrayList) {
            if (!paymentData.isMatchCondition()) {
                paymentData.setSelected(true);
                break;
            }
        }
    }

    /**
     * The same size is applied to both the scrolling slider and the static copy so they stay
     * identical. Both views need a LayoutTransition, or getLayoutTransition() returns null.
     */
    private void slideChangesEffect(int newWidth) {
        ViewGroup.MarginLayoutParams sliderParams = (ViewGroup.MarginLayoutParams) checkoutBinding.view2.getLayoutParams();
        sliderParams.height = newWidth;
        sliderParams.width = newWidth;
        checkoutBinding.view2.setLayoutParams(sliderParams);
        checkoutBinding.view2.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        checkoutBinding.view2.requestLayout();

        ViewGroup.MarginLayoutParams StaticsliderParams = (ViewGroup.MarginLayoutParams) checkoutBinding.StaticView2.getLayoutParams();
        StaticsliderParams.height = newWidth;
        StaticsliderParams.width = newWidth;
        checkoutBinding.StaticView2.setLayoutParams(StaticsliderParams);
        checkoutBinding.StaticView2.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        checkoutBinding.StaticView2.requestLayout();
    }

    public void dragFinishedClearView() {
        // Only the "drag" button style restores the slider. The scrolling and static copies are
        // reset together.
        if (checkout_button_style.equals("drag")) {
            checkoutBinding.view2.setBackgroundResource(R.drawable.theme_border);
            checkoutBinding.StaticView2.setBackgroundResource(R.drawable.theme_border);
            checkoutBinding.animView.setVisibility(View.INVISIBLE);
            checkoutBinding.StaticAnimView.setVisibility(View.INVISIBLE);
            checkoutBinding.slideDragChild.setBackgroundResource(R.drawable.launcher_icon);
            checkoutBinding.StaticslideDragChild.setBackgroundResource(R.drawable.launcher_icon);
            // The same icon is loaded into all four image views so both sliders look alike. An
            // empty dragIcon keeps the launcher icon set just above.
            if (!dragIcon.isEmpty()) {
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.slideDragChild);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.StaticslideDragChild);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.animView);
                Glide.with(getActivity()).load(dragIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(checkoutBinding.StaticAnimView);
            }
            checkoutBinding.dragSlider.setVisibility(View.VISIBLE);
            checkoutBinding.StaticDragSlider.setVisibility(View.VISIBLE);
            // dragBorderColor must be a color string that Color.parseColor accepts, such as
            // "#000000", or the call throws. The "square" corner style turns the default rounded
            // corners off.
            if (!dragBorderColor.isEmpty()) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getActivity().getResources().getColor(R.color.white));
                drawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable.setCornerRadius(0f);
                }
                drawable.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.view2.setBackground(drawable);
                GradientDrawable Staticdrawable = new GradientDrawable();
                Staticdrawable.setColor(getActivity().getResources().getColor(R.color.white));
                Staticdrawable.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                if (Constants.app_corners_style.equals("square")) {
                    Staticdrawable.setCornerRadius(0f);
                }
                Staticdrawable.setStroke(2, Color.parseColor(dragBorderColor));
                checkoutBinding.StaticView2.setBackground(Staticdrawable);

            }
        }
    }

}
