/*
 * Runs the checkout screen's network requests and reports their results to a CheckoutMvpView. The
 * main path builds an order JSON from shared state in Constants and UserHelper. Then, depending on
 * the selected payment, it charges a saved card through SafePayClient, returns paid non-card data
 * to the view, or posts the order. It also offers a three-step clock lookup, a coupon check
 * through a Storefront cart and a usage-limit query, saved-card calls, a delivery-slot query and
 * loyalty calls. All requests are asynchronous, and the persisted order key links the order notes,
 * the card charge and the loyalty calls.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;

import android.annotation.SuppressLint;

import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.ApiClient.ShopSmartApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.DeliveryDateData;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.DeliverySlotsData;
import com.ixlero.ownsdk.Data.ScheduleDeliveryData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no cart or order data of its own. Apart from the view reference, its only state is the
 * device-time pair that getMobileTime writes and getTimeFromServer reads back.
 */
public class CheckoutPresenter {

    /**
     * Target of every callback in this class; it is dereferenced without a null check, so the
     * presenter has to be built with a live view.
     */
    CheckoutMvpView checkoutMvpView;
    /**
     * Device-time fallback values. Until getMobileTime first runs they hold the construction time
     * and an empty string, and each later call overwrites both, so they are only meaningful right
     * after that call.
     */
    Date currentMobileDateTime = new Date();
    String currentTime = "";

    /**
     * Only stores the view; no request starts until one of the public methods is called.
     */
    public CheckoutPresenter(CheckoutMvpView checkoutMvpView) {
        this.checkoutMvpView = checkoutMvpView;
    }

    /**
     * First step of the clock lookup. On success the view gets the time both as a Date and as
     * "yyyy-MM-dd HH:mm:ss" text. A null body, a failed call, malformed JSON, a missing or empty
     * datetime, or a parse error all hand over to getTimeFromServer. The result string is never
     * read here, only passed through to onTimeResponse, so the caller can tell which action asked
     * for the time.
     */
    public void getCurrentTimeApi(String result) {

        // enqueue returns at once and the callback runs later, so the answer reaches the caller
        // only through onTimeResponse, never as a return value.
        RestApiClient.getClient("https://worldtimeapi.org/").getWorldTime().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body().toString());
                        if (!json.isNull("datetime") && !json.getString("datetime").isEmpty()) {
                            String currentDateTime = json.getString("datetime");
                            // Only the pattern's fields are read, because DateFormat.parse(String)
                            // stops where the pattern ends and ignores trailing text. A zone
                            // offset after the fraction is therefore not applied, and the
                            // wall-clock fields are taken in the device's default time zone.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat_initial = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                            try {
                                Date initialDateTime = dateFormat_initial.parse(currentDateTime);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                // Formatting and then parsing back drops the milliseconds, so the
                                // Date and the text agree to the second; for example 10:15:30.250
                                // becomes the text 10:15:30 and a Date with zero milliseconds.
                                String currentDateTimeText = dateFormat.format(initialDateTime);
                                Date currentDateTime_date = dateFormat.parse(currentDateTimeText);
                                checkoutMvpView.onTimeResponse(currentDateTime_date, currentDateTimeText, result);

                            } catch (ParseException ex) {
                                // Any failure at this step moves to the second source instead of
                                // reporting an error, so the view still gets a time.
                                getTimeFromServer(result);
                            }
                        } else {
                            getTimeFromServer(result);
                        }
                    } catch (JSONException ex) {
                        getTimeFromServer(result);
                    }

                } else {
                    getTimeFromServer(result);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                getTimeFromServer(result);
            }
        });
    }

    /**
     * Second step of the clock lookup, against the app's own server. The body must have status
     * "success" and a current_date_time in the same millisecond pattern as the first step; a
     * missing current_date_time throws inside the try and lands in the JSON catch. Each branch of
     * this callback ends in onTimeResponse, with the device clock as the last resort.
     */
    public void getTimeFromServer(String result) {

        // Same handling as the first step, but the client uses the shared base_url and the reply
        // is checked through a status field instead of a bare datetime.
        RestApiClient.getClient(RestApiClient.base_url).getTimeFromServer().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        if (!object.isNull("status") && object.getString("status").equals("success")) {
                            String currentDateTime = object.getString("current_date_time");
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat_initial = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                            try {
                                Date initialDateTime = dateFormat_initial.parse(currentDateTime);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                String currentDateTimeText = dateFormat.format(initialDateTime);
                                Date currentDateTime_date = dateFormat.parse(currentDateTimeText);

                                checkoutMvpView.onTimeResponse(currentDateTime_date, currentDateTimeText, result);

                            } catch (ParseException ex) {
                                // getMobileTime has to run before the fields are read, because it
                                // refreshes both; otherwise they would still hold the construction
                                // time or an earlier reading.
                                getMobileTime();
                                checkoutMvpView.onTimeResponse(currentMobileDateTime, currentTime, result);
                            }
                        } else {
                            getMobileTime();
                            checkoutMvpView.onTimeResponse(currentMobileDateTime, currentTime, result);
                        }

                    } catch (JSONException e) {
                        getMobileTime();
                        checkoutMvpView.onTimeResponse(currentMobileDateTime, currentTime, result);
                    }
                } else {
                    getMobileTime();
                    checkoutMvpView.onTimeResponse(currentMobileDateTime, currentTime, result);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                getMobileTime();
                checkoutMvpView.onTimeResponse(currentMobileDateTime, currentTime, result);
            }
        });
    }

    /**
     * Reads the device clock into the two shared fields. The time is formatted to whole seconds
     * and parsed back, so currentMobileDateTime carries no milliseconds. If that parse ever fails,
     * currentMobileDateTime keeps the fresh new Date() with its milliseconds, while currentTime
     * still holds the formatted text.
     */
    public void getMobileTime() {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Calendar.getInstance and the formatter both use the default time zone and locale, so the
        // text and the Date describe the same local wall-clock time.
        Calendar cal = Calendar.getInstance();
        currentMobileDateTime = new Date();
        currentTime = dateFormat.format(cal.getTime());
        try {
            currentMobileDateTime = dateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the customer up by email and phone. On status "1" the customers found are stored in
     * Constants.customers, where other code can read them, and are passed to
     * onCustomerTagVerificationResponse. Any other status, a null body, malformed JSON or a
     * network failure only hides the progress indicator and shows no error.
     */
    public void getCustomerViaEmailNumber(User user) {

        // Every plus sign is removed before sending, so "+100200" is sent as "100200".
        String phone = user.getPhone_number().replace("+", "");
        RestApiClient.getClient(RestApiClient.order_url).getCustomerTagVerification(RestApiClient.payment_api_key, user.getEmail(), phone).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        if (!object.isNull("status") && object.getString("status").equals("1")) {
                            // The edges array is read only when customers is a JSON object. A
                            // null, missing or non-object value, such as an array, resets
                            // Constants.customers to an empty array, so on this path the view gets
                            // an empty list rather than one left from an earlier lookup.
                            if (object.isNull("customers") || !(object.get("customers") instanceof JSONObject)) {
                                Constants.customers = new JSONArray();
                            } else {
                                Constants.customers = object.getJSONObject("customers").getJSONArray("edges");
                            }
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onCustomerTagVerificationResponse(object.getString("status"), user, Constants.customers);
                        } else {
                            checkoutMvpView.onHideProgress();
                        }
                    } catch (JSONException e) {
                        checkoutMvpView.onHideProgress();
                    }
                } else {
                    checkoutMvpView.onHideProgress();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Builds the order in object, wraps it as {"order": object} in data, and then chooses how to
     * submit it. Nearly everything is read from shared state: billing rows, cart items, delivery
     * dates and schedule slots from Constants, and login state and the order key from UserHelper.
     * Only the user, the fallback address, the note and the payment list come in as parameters.
     * The selected entry of paymentDataArrayList decides the final step after the try block.
     */
    public void onRestApiCheckout(User user, AddressData addressData, String notes, ArrayList<PaymentData> paymentDataArrayList) {

        JSONObject data = new JSONObject();
        JSONObject object = new JSONObject();
        JSONObject billing_address = new JSONObject();
        JSONObject customer = new JSONObject();
        JSONArray line_items = new JSONArray();
        JSONObject paymentDetails = new JSONObject();
        JSONObject paymentTerms = new JSONObject();
        JSONArray payment_gateway_names = new JSONArray();
        JSONObject discount_applications = new JSONObject();
        JSONArray tags = new JSONArray();
        JSONArray taxLines = new JSONArray();
        JSONArray shipingLines = new JSONArray();

        // These locals are filled while building and read after the try. gateway,
        // transactionStatus, status, paymentToken, safePayMethod and featured_value come from the
        // selected payment. total_price, current_total_discounts, delivery_price and is_discounted
        // come from the billing rows.
        String gateway = "";
        String transactionStatus = "";

        String status = "";
        String paymentToken = "";
        String safePayMethod = "";
        String featured_value = "";
        double grams;
        double totalWeight = 0.0;
        String last_day_time = "";
        float current_total_discounts = 0;
        double delivery_price = 0;
        float total_price = 0;
        String appKey = "";
        boolean is_discounted = false;

        // appKey ends up as the last order tag, so staff orders carry a different last tag from
        // other app orders.
        if (Constants.isStaffMember) {
            appKey = "whatsapp";
        } else {
            appKey = "android";
        }

        // Only JSONException is handled by this try. Exceptions of other types raised inside, such
        // as NumberFormatException from the Float.parseFloat and Double.parseDouble calls, leave
        // the method without the failure callback.
        try {
            // The first saved order address is used for billing, shipping and the note attributes,
            // so the list must hold at least one entry. The addressData parameter replaces it only
            // when that first entry is null.
            AddressData addData = user.getOrderAddressDataArrayList().get(0);
            if (addressData != null && user.getOrderAddressDataArrayList().get(0) == null) {
                addData = addressData;
            }

            JSONObject add = new JSONObject();
            // The zip field gets the area instead of the postal code only for the partner package.
            // The same switch is repeated for the shipping address further down, so both must
            // change together.
            if (Constants.package_name.equals("com.example.partnerstore")) {
                add.put("zip", addData.getArea());
            } else {
                add.put("zip", addData.getPostalCode());
            }
            add.put("city", addData.getCityName());
            // The full name is first and last name joined by one space; the separate first_name
            // and last_name keys are sent as well.
            add.put("name", user.getFirst_name() + " " + user.getLast_name());
            add.put("phone", user.getPhone_number());
            add.put("country", addData.getCountryName());
            add.put("address1", addData.getStreetAddress());
            add.put("address2", addData.getStreetAddressOptional());
            add.put("latitude", addData.getLatitude());
            add.put("last_name", user.getLast_name());
            add.put("longitude", addData.getLongitude());
            add.put("first_name", user.getFirst_name());
            add.put("country_code", Constants.country_code);

            object.put("billing_address", add);

            // The Z letter writes the numeric zone offset, so created_at looks like
            // ...T10:15:30+0500 in the device's zone. The value is formatted, parsed and formatted
            // again. date is null only if that parse fails, in which case created_at is an empty
            // string, and that same text is later reused as the payment schedule's issued_at.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            String dateString = dateFormat.format(new Date());
            Date date = null;
            try {
                date = dateFormat.parse(dateString);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            if (date != null) {
                object.put("created_at", dateFormat.format(date));
            } else {
                object.put("created_at", "");
            }

            object.put("currency", Constants.price_currency);

            // Each billing row's label is parsed as a number according to its type. netPayable
            // sets the order total and total_price, discount sets the discount total, delivery
            // sets the shipping price, and subTotal sets the subtotal. Rows of other types are
            // ignored, and if a type appears twice the later row wins. Without a netPayable row,
            // current_total_price is never set and the later object.get on it throws
            // JSONException, which ends in the failure callback; a missing subTotal row fails the
            // same way.
            for (BillingData data1 : Constants.getBillingDataArrayList()) {

                switch (data1.getBilling_type()) {
                    case "netPayable":
                        // The label is parsed twice into the same float: one copy is stored in the
                        // order and one is kept for the transaction amount.
                        object.put("current_total_price", Float.parseFloat(data1.getBilling_label()));
                        total_price = Float.parseFloat(data1.getBilling_label());
                        break;
                    case "discount":
                        current_total_discounts = Float.parseFloat(data1.getBilling_label());
                        object.put("current_total_discounts", current_total_discounts);
                        // is_discounted is the only gate for every discount block below. With no
                        // discount row, no discount codes or per-item discounts are sent, even
                        // when a rule is loaded.
                        is_discounted = true;

                        break;
                    case "delivery":
                        // Only the exact label "Free" means zero delivery; any other non-numeric
                        // label fails in Float.parseFloat.
                        if (data1.getBilling_label().equals("Free")) {
                            delivery_price = 0;
                        } else {
                            delivery_price = Float.parseFloat(data1.getBilling_label());
                        }
                        break;
                    case "subTotal":
                        object.put("current_subtotal_price", Float.parseFloat(data1.getBilling_label()));
                        break;
                }
            }

            // A logged-in customer is referred to by user id, plus an admin id built by prefixing
            // that same id. A guest gets empty ids and inline details: email, currency, names, an
            // empty address list and fixed verified and marketing flags. This way the order
            // carries the guest's contact data itself.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                customer.put("id", UserHelper.getCurrentUser().getUser_id());
                customer.put("admin_graphql_api_id", "gid://shopify/Customer/" + UserHelper.getCurrentUser().getUser_id());

            } else {
                customer.put("id", "");
                customer.put("admin_graphql_api_id", "");

                customer.put("email", user.getEmail());
                if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                    customer.put("phone", user.getPhone_number());
                }
                customer.put("currency", Constants.price_currency);
                customer.put("addresses", new JSONArray());
                customer.put("last_name", user.getLast_name());
                customer.put("first_name ", user.getFirst_name());
                customer.put("verified_email", true);
                customer.put("accepts_marketing", true);
            }

            object.put("customer", customer);
            JSONArray discount_applications_array = new JSONArray();
            JSONObject discount_applications_obj = new JSONObject();
            // match_rule wins when both rules are present, and neither is used unless a discount
            // billing row exists. For a percentage rule the code is sent as fixed_amount carrying
            // the billing discount total, not the percentage: a 10 percent rule with a discount
            // row of 25 sends value 25. For other value types the rule's own value is sent with
            // every minus sign removed, so "-15.0" becomes 15.0.
            if (Constants.match_rule != null && is_discounted) {
                discount_applications_obj.put("type", "discount_code");
                discount_applications_obj.put("code", Constants.match_rule.getString("title"));
                String discountValue = Constants.match_rule.getString("value").replace("-", "");
                if (Constants.match_rule.getString("value_type").equals("percentage")) {
                    discount_applications_obj.put("value", current_total_discounts);
                    discount_applications_obj.put("value_type", "fixed_amount");
                } else {
                    discount_applications_obj.put("value", Float.parseFloat(discountValue));
                    discount_applications_obj.put("value_type", Constants.match_rule.getString("value_type"));
                }
                discount_applications_obj.put("allocation_method", Constants.match_rule.getString("allocation_method"));
                discount_applications_obj.put("target_selection", Constants.match_rule.getString("target_selection"));
                discount_applications_obj.put("target_type", Constants.match_rule.getString("target_type"));
                discount_applications_array.put(discount_applications_obj);
                object.put("discount_applications", discount_applications_array);

                // discount_codes repeats the code with the same amount rule. In the non-percentage
                // case the amount stays a string here, while discount_applications holds it as a
                // float.
                JSONArray discount_codes_array = new JSONArray();
                JSONObject discount_codes_obj = new JSONObject();
                discount_codes_obj.put("code", Constants.match_rule.getString("title"));
                if (Constants.match_rule.getString("value_type").equals("percentage")) {
                    discount_codes_obj.put("amount", current_total_discounts);
                    discount_codes_obj.put("type", "fixed_amount");
                } else {
                    discount_codes_obj.put("amount", Constants.match_rule.getString("value").replace("-", ""));
                    discount_codes_obj.put("type", Constants.match_rule.getString("value_type"));
                }
                discount_codes_array.put(discount_codes_obj);

                object.put("discount_codes", discount_codes_array);

            } else if (Constants.exclusive_discount != null && is_discounted) {

                JSONObject info = Constants.exclusive_discount.getJSONObject("info");

                discount_applications_obj.put("type", "discount_code");

                if (info.getString("discount_type").equals("Payment")) {
                    discount_applications_obj.put("code", info.getString("discount_name"));
                } else {
                    discount_applications_obj.put("code", info.getString("discount_code"));
                }
                String discountValue = info.getString("discount_amount").replace("-", "");

                if (info.getString("discount_calculation").equals("Percentage")) {
                    discount_applications_obj.put("value", current_total_discounts);
                    discount_applications_obj.put("value_type", "fixed_amount");
                } else {
                    discount_applications_obj.put("value", Float.parseFloat(discountValue));
                    discount_applications_obj.put("value_type", info.getString("discount_calculation"));
                }
                discount_applications_obj.put("allocation_method", "across");
                discount_applications_obj.put("target_selection", info.getString("discount_applied_to"));
                discount_applications_obj.put("target_type", info.getString("discount_type"));

                discount_applications_array.put(discount_applications_obj);

                object.put("discount_applications", discount_applications_array);

                JSONArray discount_codes_array = new JSONArray();
                JSONObject discount_codes_obj = new JSONObject();
                if (!info.getString("discount_type").equals("Payment")) {
                    discount_codes_obj.put("code", info.getString("discount_code"));
                } else {
                    discount_codes_obj.put("code", info.getString("discount_name"));
                }

                if (info.getString("discount_calculation").equals("Percentage")) {
                    discount_codes_obj.put("amount", current_total_discounts);
                    discount_codes_obj.put("type", "fixed_amount");
                } else {
                    discount_codes_obj.put("amount", info.getString("discount_amount").replace("-", ""));
                    discount_codes_obj.put("type", info.getString("discount_calculation"));
                }

                discount_codes_array.put(discount_codes_obj);

                object.put("discount_codes", discount_codes_array);
            }

            object.put("email", user.getEmail());
            // The clone is shallow: the list is new, but the CartData objects in it are the same
            // ones held by Constants, so split entries are replaced with copies below instead of
            // being changed in place.
            ArrayList<CartData> addOnMachingList = (ArrayList<CartData>) Constants.getCartDataArrayList().clone();
            // Custom add-on items get a copy carrying their attributes right after them
            for (int indexValue = 0; indexValue < addOnMachingList.size(); indexValue++) {
                CartData cartData = addOnMachingList.get(indexValue);
                if (cartData.isCustomizedAttribute() && cartData.getCustomAttributesDataArrayList().size() > 0) {
                    if (cartData.getAddon_type().equals("custom_item")) {
                        // A "custom_item" entry is split in two. The inserted copy keeps the
                        // custom attributes, and the original entry is replaced by a copy with
                        // its attributes cleared.
                        // Both become separate line items further down, one after the other.
                        addOnMachingList.add(indexValue + 1, cartData.clone(cartData));
                        CartData plainData = cartData.clone(cartData);
                        plainData.setCustomAttributesDataArrayList(new ArrayList<>());
                        addOnMachingList.set(indexValue, plainData);
                        // Skips the copy that was just inserted, so the loop next visits the entry
                        // after it instead of starting on that copy. For example, [A, B] with A a
                        // custom_item becomes [A without attributes, copy of A, B], and the loop
                        // goes on with B.
                        indexValue++;
                    }
                }
            }


            for (CartData productData : addOnMachingList) {

                JSONObject items = new JSONObject();
                items.put("id", productData.getProduct_id());
                items.put("sku", productData.getSelectVariant().getSku());
                // A variant named "Default Title" adds nothing to the line name; any other variant
                // is appended after " - ", so product "Tea" with variant "Large" becomes "Tea -
                // Large".
                if (productData.getSelectVariant().getTitle().equals("Default Title")) {
                    items.put("name", productData.getProduct_name());
                } else {
                    items.put("name", productData.getProduct_name() + " - " + productData.getSelectVariant().getTitle());
                }
                // grams is the weight of one unit converted to grams: kilograms times 1000, pounds
                // times 453.6, ounces times 28.35, and any other unit is taken as grams already.
                // totalWeight adds grams times quantity, so a 0.5 KILOGRAMS variant bought 3 times
                // gives 500 per unit and adds 1500 in all.
                if (productData.getSelectVariant().getWeightUnit().equals("KILOGRAMS")) {
                    grams = Double.parseDouble(productData.getSelectVariant().getWeight()) * 1000;
                } else if (productData.getSelectVariant().getWeightUnit().equals("POUNDS")) {
                    grams = Double.parseDouble(productData.getSelectVariant().getWeight()) * 453.6;
                } else if (productData.getSelectVariant().getWeightUnit().equals("OUNCES")) {
                    grams = Double.parseDouble(productData.getSelectVariant().getWeight()) * 28.35;
                } else {
                    grams = Double.parseDouble(productData.getSelectVariant().getWeight());
                }

                items.put("grams", grams);
                totalWeight = totalWeight + (grams * productData.getProductQuantity());
                items.put("title", productData.getProduct_name());
                items.put("vendor", productData.getVendor());
                items.put("quantity", productData.getProductQuantity());
                items.put("product_id", productData.getProduct_id());
                items.put("variant_id", productData.getSelectVariant().getVariantId());
                items.put("variant_title", productData.getSelectVariant().getTitle());
                items.put("requires_shipping", true);

                // In org.json, putting a null value removes the key, so the item has no
                // fulfillment_status entry; the order-level fulfillment_status put further down
                // behaves the same way.
                items.put("fulfillment_status", null);

                items.put("fulfillable_quantity", productData.getProductQuantity());
                JSONArray line_item_attributes = new JSONArray();

                // The pre-order marker is added before any custom attributes, so it is the first
                // property whenever it is present.
                if (productData.getSelectVariant() != null && productData.getSelectVariant().isPreOrder()) {
                    JSONObject attrObj = new JSONObject();
                    attrObj.put("name", "pre_order");
                    attrObj.put("value", "Pre Order");
                    line_item_attributes.put(attrObj);
                }

                // Cell type 0 sends its saved value. Types 1 and 2 send either the saved value or,
                // when multi_select is "1", the selections joined with ", " and no trailing
                // separator, so Red, Blue and Green give "Red, Blue, Green". Other cell types add
                // nothing. After the split above, the plain half of a custom_item has an empty
                // list and gets no attributes here.
                if (productData.isCustomizedAttribute() && productData.getCustomAttributesDataArrayList().size() > 0) {
                    for (CustomAttributesData data1 : productData.getCustomAttributesDataArrayList()) {
                        if (data1.getCell_type() == 0) {
                            JSONObject attrObj = new JSONObject();
                            attrObj.put("name", data1.getAttribute_label());
                            attrObj.put("value", data1.getSavedValue());
                            line_item_attributes.put(attrObj);
                        }
                        if (data1.getCell_type() == 1 || data1.getCell_type() == 2) {
                            JSONObject attrObj = new JSONObject();
                            attrObj.put("name", data1.getAttribute_label());
                            if (data1.getMulti_select().equals("1")) {
                                StringBuilder text = new StringBuilder();
                                int index = 0;
                                for (String string : data1.getSelectionList()) {
                                    if (index == data1.getSelectionList().size() - 1) {
                                        text.append(string);
                                    } else {
                                        text.append(string).append(", ");
                                    }
                                    index++;

                                }
                                attrObj.put("value", text);
                            } else {
                                attrObj.put("value", data1.getSavedValue());
                            }
                            line_item_attributes.put(attrObj);
                        }
                    }
                }
                // properties is added only when at least one attribute was collected, so items
                // without any get no properties key at all.
                if (line_item_attributes.length() > 0) {
                    items.put("properties", line_item_attributes);
                }

                // Per-item discounts for match_rule are tried in three passes: entitled
                // collections, then product ids, then variant ids, and each pass stops at its
                // first match. A collection match records the product id in
                // check_already_discount, so the product and variant passes skip that product.
                // Fixed amount rules set total_discount to the unsigned rule value with no
                // discount_allocations, while percentage rules also add one allocation.
                if (Constants.match_rule != null && is_discounted) {

                    ArrayList<String> check_already_discount = new ArrayList<>();
                    if (!Constants.match_rule.isNull("entitled_collection_ids")) {
                        JSONArray entitled_collection_ids = Constants.match_rule.getJSONArray("entitled_collection_ids");
                        for (int i = 0; i < entitled_collection_ids.length(); i++) {
                            if (productData.getCollectionsArrayList().contains(entitled_collection_ids.getString(i))) {
                                if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {
                                    items.put("total_discount", Float.parseFloat(Constants.match_rule.getString("value").replace("-", "")));
                                } else if (Constants.match_rule.getString("value_type").equals("percentage")) {
                                    // The item amount is the unit price multiplied by the
                                    // quantity, times the rule value as a percentage. For example,
                                    // a price of 100 at quantity 2 with a value of 10 gives
                                    // 200 * 10 / 100 = 20.
                                    double total_items = Float.parseFloat(productData.getProductPrice()) * productData.getProductQuantity();
                                    double per = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                    double discount = total_items * per / 100;
                                    items.put("total_discount", discount);
                                    JSONArray discount_allocations = new JSONArray();
                                    JSONObject discount_allocations_obj = new JSONObject();
                                    discount_allocations_obj.put("amount", discount);
                                    // Index 0 refers to the only entry placed in
                                    // discount_applications above, so every allocation points at
                                    // that single code.
                                    discount_allocations_obj.put("discount_application_index", 0);
                                    discount_allocations.put(discount_allocations_obj);
                                    items.put("discount_allocations", discount_allocations);
                                }
                                check_already_discount.add(productData.getProduct_id());
                                break;
                            }
                        }
                    }
                    if (!Constants.match_rule.isNull("entitled_product_ids")) {
                        JSONArray entitled_product_ids = Constants.match_rule.getJSONArray("entitled_product_ids");
                        for (int i = 0; i < entitled_product_ids.length(); i++) {
                            if (entitled_product_ids.getString(i).equals(productData.getProduct_id()) && !check_already_discount.contains(productData.getProduct_id())) {
                                if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {
                                    items.put("total_discount", Float.parseFloat(Constants.match_rule.getString("value").replace("-", "")));
                                } else if (Constants.match_rule.getString("value_type").equals("percentage")) {
                                    double total_items = Float.parseFloat(productData.getProductPrice()) * productData.getProductQuantity();
                                    double per = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                    double discount = total_items * per / 100;
                                    items.put("total_discount", discount);
                                    JSONArray discount_allocations = new JSONArray();
                                    JSONObject discount_allocations_obj = new JSONObject();
                                    discount_allocations_obj.put("amount", discount);
                                    discount_allocations_obj.put("discount_application_index", 0);
                                    discount_allocations.put(discount_allocations_obj);
                                    items.put("discount_allocations", discount_allocations);
                                }
                                break;
                            }
                        }
                    }
                    if (!Constants.match_rule.isNull("entitled_variant_ids")) {
                        JSONArray entitled_variant_ids = Constants.match_rule.getJSONArray("entitled_variant_ids");
                        for (int i = 0; i < entitled_variant_ids.length(); i++) {
                            if (entitled_variant_ids.getString(i).equals(productData.getSelectVariant().getVariantId()) && !check_already_discount.contains(productData.getProduct_id())) {
                                if (Constants.match_rule.getString("value_type").equals("fixed_amount")) {
                                    items.put("total_discount", Float.parseFloat(Constants.match_rule.getString("value").replace("-", "")));
                                } else if (Constants.match_rule.getString("value_type").equals("percentage")) {
                                    // Unlike the two passes above, this pass takes the variant's
                                    // compare-at price as the unit price, so a compare-at price of
                                    // 120 at quantity 2 with a value of 10 gives 240 * 10 / 100 =
                                    // 24.
                                    double total_items = Float.parseFloat(productData.getSelectVariant().getCompareAtPrice()) * productData.getProductQuantity();
                                    double per = Float.parseFloat(Constants.match_rule.getString("value").replace("-", ""));
                                    double discount = total_items * per / 100;
                                    items.put("total_discount", discount);
                                    JSONArray discount_allocations = new JSONArray();
                                    JSONObject discount_allocations_obj = new JSONObject();
                                    discount_allocations_obj.put("amount", discount);
                                    discount_allocations_obj.put("discount_application_index", 0);
                                    discount_allocations.put(discount_allocations_obj);
                                    items.put("discount_allocations", discount_allocations);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // The exclusive rule is matched only by product id from its product_list. Here
                    // discount_type and discount_amount are read from the top level of
                    // exclusive_discount rather than from info, and the amount is parsed as is,
                    // with no minus sign removed.
                    if (Constants.exclusive_discount != null && is_discounted) {
                        if (!Constants.exclusive_discount.isNull("product_list")) {
                            JSONArray entitled_product_ids = Constants.exclusive_discount.getJSONArray("product_list");
                            for (int i = 0; i < entitled_product_ids.length(); i++) {
                                if (entitled_product_ids.getString(i).equals(productData.getProduct_id())) {
                                    if (Constants.exclusive_discount.getString("discount_type").equals("Fixed Amount")) {
                                        items.put("total_discount", Float.parseFloat(Constants.exclusive_discount.getString("discount_amount")));
                                    } else if (Constants.exclusive_discount.getString("discount_type").equals("Percentage")) {
                                        double total_items = Float.parseFloat(productData.getProductPrice()) * productData.getProductQuantity();
                                        double per = Float.parseFloat(Constants.exclusive_discount.getString("discount_amount"));
                                        double discount = total_items * per / 100;
                                        items.put("total_discount", discount);
                                        JSONArray discount_allocations = new JSONArray();
                                        JSONObject discount_allocations_obj = new JSONObject();
                                        discount_allocations_obj.put("amount", discount);
                                        discount_allocations_obj.put("discount_application_index", 0);
                                        discount_allocations.put(discount_allocations_obj);
                                        items.put("discount_allocations", discount_allocations);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // Line items keep the order of the expanded list, so the two halves of a split
                // custom item sit next to each other.
                line_items.put(items);
            }

            object.put("line_items", line_items);

            // location_id defaults to an empty string and is replaced by the address id only when
            // the addressData parameter was supplied.
            object.put("location_id", "");
            if (addressData != null) {
                object.put("location_id", addressData.getId());
            }

            // Card fields are sent as empty strings; no card data is placed in the order itself.
            paymentDetails.put("avs_result_code", "");
            paymentDetails.put("credit_card_bin", "");
            paymentDetails.put("cvv_result_code", "");
            paymentDetails.put("credit_card_number", "");
            paymentDetails.put("credit_card_company", "");

            object.put("payment_details", paymentDetails);

            // The payment amount copies the netPayable total already stored in the order, so it
            // also depends on that billing row.
            paymentTerms.put("amount", object.get("current_total_price"));
            paymentTerms.put("currency", Constants.price_currency);

            // The first selected delivery date supplies due_in_days and the delivery time later
            // used as due_at. With none selected, due_in_days is absent and due_at is an empty
            // string.
            for (DeliveryDateData deliveryDateData : Constants.getDeliveryDateDataArrayList()) {
                if (deliveryDateData.isSelected()) {
                    paymentTerms.put("due_in_days", deliveryDateData.getDay());
                    last_day_time = deliveryDateData.getDeliveryTime();
                    break;
                }
            }

            // The app type and version attributes always come first in note_attributes; the
            // partner, cart-id and schedule attributes follow in that order when they apply.
            JSONArray note_attrs = new JSONArray();
            object.put("note", notes);
            JSONObject objact = new JSONObject();
            objact.put("name", "minionfy_app_type");
            objact.put("value", "android");
            note_attrs.put(objact);
            JSONObject objv = new JSONObject();

            objv.put("name", "minionfy_app_version");
            objv.put("value", Constants.version_name);
            note_attrs.put(objv);
            // Extra note attributes for the partner store app
            if (Constants.package_name.equals("com.example.partnerstore")) {
                JSONObject objarea = new JSONObject();
                objarea.put("name", "tech_andaz_app_area");
                objarea.put("value", addData.getArea());
                note_attrs.put(objarea);
                JSONObject objlat = new JSONObject();
                objlat.put("name", "tech_andaz_lat");
                objlat.put("value", addData.getLatitude());
                note_attrs.put(objlat);
                JSONObject objlong = new JSONObject();
                objlong.put("name", "tech_andaz_long");
                objlong.put("value", addData.getLongitude());
                note_attrs.put(objlong);
                // Only guests get the push token attribute; logged-in orders carry user_id
                // instead, which is set near the end of the build.
                if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                    JSONObject objGuestToken = new JSONObject();
                    objGuestToken.put("name", "tech_andaz_app_guest_token");
                    objGuestToken.put("value", Constants.push_token);
                    note_attrs.put(objGuestToken);
                }
                JSONObject objGoogleAddress = new JSONObject();
                objGoogleAddress.put("name", "google_address");
                // google_address falls back to the street address when the original address is
                // empty.
                if (!addData.getOriginalAddress().isEmpty()) {
                    objGoogleAddress.put("value", addData.getOriginalAddress());
                } else {
                    objGoogleAddress.put("value", addData.getStreetAddress());
                }
                note_attrs.put(objGoogleAddress);
            }

            // ss_cart_id is the persisted order key, created on first need as the epoch seconds
            // followed by four random characters, so 1000 seconds and "ab12" give "1000ab12".
            // Because the key is saved through UserHelper, the card charge and the loyalty calls
            // later send the same value.
            if (Constants.shopSmartOptionsObject != null) {
                JSONObject obj7 = new JSONObject();
                obj7.put("name", "ss_cart_id");
                if (UserHelper.getOrderKey().isEmpty()) {
                    UserHelper.saveOrderKey((System.currentTimeMillis() / 1000) + Constants.getRandomString(4));
                }
                obj7.put("value", UserHelper.getOrderKey());
                note_attrs.put(obj7);
            }

            // Only the first selected slot of the first selected schedule that has one is written,
            // and the labelled break leaves both loops at once. Time-based slots send their start
            // and end as two attributes. Any other slot sends a single day_wise_time holding its
            // label, or an empty string when the label is null or empty.
            if (Constants.scheduleDeliveryDataArrayList.size() > 0) {
                scheduleLoop:
                for (ScheduleDeliveryData scheduleDeliveryData : Constants.scheduleDeliveryDataArrayList) {
                    if (scheduleDeliveryData.isSelected()) {
                        for (DeliverySlotsData deliverySlotsData : scheduleDeliveryData.getDeliverySlotsDataArrayList()) {
                            if (deliverySlotsData.isSelected()) {
                                if (deliverySlotsData.getDate_based().equals("time")) {
                                    JSONObject objtime = new JSONObject();
                                    objtime.put("name", "time_slot_start");
                                    objtime.put("value", deliverySlotsData.getTime_start());
                                    note_attrs.put(objtime);
                                    JSONObject objtime2 = new JSONObject();
                                    objtime2.put("name", "time_slot_end");
                                    objtime2.put("value", deliverySlotsData.getTime_end());
                                    note_attrs.put(objtime2);
                                } else {
                                    String daywise_slot = "";
                                    if (deliverySlotsData.getSlot_label() != null && !deliverySlotsData.getSlot_label().isEmpty()) {
                                        daywise_slot = deliverySlotsData.getSlot_label();
                                    }
                                    JSONObject objtime = new JSONObject();
                                    objtime.put("name", "day_wise_time");
                                    objtime.put("value", daywise_slot);
                                    note_attrs.put(objtime);
                                }
                                break scheduleLoop;
                            }
                        }
                    }
                }
            }

            object.put("note_attributes", note_attrs);

            double featured_total = 0;

            // The loop does not stop at the first selected entry, so if several are selected the
            // last one decides every payment field. Card payments get a fixed gateway label
            // instead of their display name, and schemes 1 and 2 map to card brand names; other
            // schemes leave safePayMethod empty. With nothing selected, transactionStatus stays
            // empty and the order goes to placeOrder with an empty sync id.
            for (PaymentData paymentData : paymentDataArrayList) {
                if (paymentData.isSelected()) {
                    transactionStatus = paymentData.getStatus();
                    gateway = paymentData.getPaymentName();
                    featured_value = paymentData.getSync_id();
                    if (paymentData.getType().equals("card")) {
                        gateway = "Safe Pay";
                    }

                    status = paymentData.getType();
                    paymentToken = paymentData.getToken();

                    if (paymentData.getScheme() == 1) {
                        safePayMethod = "Visa";
                    } else if (paymentData.getScheme() == 2) {
                        safePayMethod = "Mastercard";
                    }
                }
            }


            object.put("payment_gateway_names", payment_gateway_names);

            JSONArray transactions = new JSONArray();
            JSONObject transactions_object = new JSONObject();
            transactions_object.put("kind", "sale");

            // Only the status "paid" marks the sale transaction as success; any other value,
            // including an empty one, makes it pending. The amount is the netPayable float, so it
            // matches current_total_price.
            if (!transactionStatus.equals("paid")) {
                transactions_object.put("status", "pending");
            } else {
                transactions_object.put("status", "success");
            }
            featured_total = total_price;

            transactions_object.put("amount", featured_total);
            transactions_object.put("gateway", gateway);

            transactions.put(transactions_object);
            object.put("transactions", transactions);


            // The schedule repeats the order total, the selected delivery time and the creation
            // time, so its issued_at is empty whenever created_at is.
            JSONObject payment_shedule_obj = new JSONObject();
            payment_shedule_obj.put("amount", object.get("current_total_price"));
            payment_shedule_obj.put("due_at", last_day_time);
            payment_shedule_obj.put("currency", Constants.price_currency);
            payment_shedule_obj.put("issued_at", object.getString("created_at"));
            payment_shedule_obj.put("completed_at", "");
            payment_shedule_obj.put("expected_payment_method", gateway);
            paymentTerms.put("payment_schedules", payment_shedule_obj);

            object.put("payment_terms", paymentTerms);

            object.put("fulfillment_status", null);
            object.put("gateway", gateway);
            object.put("financial_status", transactionStatus);

            // The phone is placed at order level only for logged-in users; a guest's phone still
            // goes out in the billing and shipping addresses.
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                object.put("phone", user.getPhone_number());
            }
            object.put("presentment_currency", Constants.price_currency);
            object.put("processing_method", "manual");

            JSONObject shipping_address_object = new JSONObject();
            // Uses the same zip rule as the billing address; the two address objects are built
            // separately but carry the same fields.
            if (Constants.package_name.equals("com.example.partnerstore")) {
                shipping_address_object.put("zip", addData.getArea());
            } else {
                shipping_address_object.put("zip", addData.getPostalCode());
            }

            shipping_address_object.put("city", addData.getCityName());
            shipping_address_object.put("name", user.getFirst_name() + " " + user.getLast_name());
            shipping_address_object.put("phone", user.getPhone_number());
            shipping_address_object.put("country", addData.getCountryName());
            shipping_address_object.put("address1", addData.getStreetAddress());
            shipping_address_object.put("address2", addData.getStreetAddressOptional());
            shipping_address_object.put("latitude", addData.getLatitude());
            shipping_address_object.put("last_name", user.getLast_name());
            shipping_address_object.put("longitude", addData.getLongitude());
            shipping_address_object.put("first_name", user.getFirst_name());
            shipping_address_object.put("country_code", Constants.country_code);

            object.put("shipping_address", shipping_address_object);
            object.put("subtotal_price", object.get("current_subtotal_price"));

            // Partner store orders get their own tag
            if (Constants.package_name.equals("com.example.partnerstore")) {
                tags.put("Partner Store");
            } else {
                tags.put("storebuilder");
            }

            // The tags are the store tag, the version prefixed with "V=", and then appKey, in that
            // order.
            tags.put("V=" + Constants.version_name);
            tags.put(appKey);

            object.put("tags", tags);

            object.put("source_name", "app");
            object.put("inventory_behaviour", "decrement_ignoring_policy");

            // Tax is sent as a single zero line, with total_tax as the string "0.00"; no tax is
            // computed here.
            JSONObject taxobj = new JSONObject();
            taxobj.put("rate", 0.00);
            taxobj.put("price", 0.00);
            taxobj.put("title", "");
            taxobj.put("channel_liable", true);
            taxLines.put(taxobj);
            object.put("tax_lines", taxLines);

            object.put("total_price", object.get("current_total_price"));
            object.put("total_weight", totalWeight);

            // The single shipping line carries the delivery price from the billing rows, with the
            // whole order discount as its discounted_price.
            JSONObject shipingobj = new JSONObject();
            shipingobj.put("code", Constants.country_code);
            shipingobj.put("title", Constants.shipping_name);
            shipingobj.put("source", "");
            shipingobj.put("price", delivery_price);
            shipingobj.put("discounted_price", current_total_discounts);
            shipingLines.put(shipingobj);
            object.put("shipping_lines", shipingLines);

            object.put("total_discounts", current_total_discounts);
            object.put("total_tax", "0.00");
            if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                object.put("user_id", UserHelper.getCurrentUser().getUser_id());
            }
            object.put("send_receipt", "true");

            // data is complete only after this put; each submission path below sends this wrapper
            // rather than object alone.
            data.put("order", object);

        } catch (JSONException e) {
            // On a JSON failure the order is neither placed nor charged, and the view is told.
            e.printStackTrace();
            checkoutMvpView.onCheckoutFailure(Constants.getReturnError(""));
            checkoutMvpView.onHideProgress();
            return;
        }

        // After a successful build, paid card payments are charged through safePayChargeCustomer.
        // Paid payments of other types go straight back to the view with no further request.
        // Everything else, including an empty status, is posted with placeOrder. The order key is
        // created first for any paid payment because the charge request sends it.
        if (transactionStatus.equals("paid")) {
            if (UserHelper.getOrderKey().isEmpty()) {
                UserHelper.saveOrderKey((System.currentTimeMillis() / 1000) + Constants.getRandomString(4));
            }
            if (status.equals("card")) {
                safePayChargeCustomer("pending", data, user, paymentToken, safePayMethod);
            } else {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onResponse(transactionStatus, data, user);
            }
        } else {
            placeOrder(transactionStatus, featured_value, data, user);
        }
    }

    /**
     * Posts the order with the selected payment's sync id. When status is "1" and an order object
     * is present, the order is stored through Constants.parseOrderObject and success is reported
     * with the request data and the original transactionStatus. When status is "1" without an
     * order, or for any other status, the first non-empty value under errors is reported, or a
     * generic message built from the HTTP code if there is none.
     */
    public void placeOrder(String transactionStatus, String syncID, JSONObject finalData, User user) {
        RestApiClient.getClient(RestApiClient.order_url).placeOrderViaPortal(RestApiClient.payment_api_key, syncID, "Android", finalData).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        // A missing status key throws JSONException here and ends in the generic
                        // failure below.
                        if (object.getString("status").equals("1")) {
                            if (!object.has("order") || object.isNull("order")) {
                                String message = "";
                                if (!object.isNull("errors")) {
                                    JSONObject object1 = object.getJSONObject("errors");
                                    // Keys are read in the JSONObject's iteration order and the
                                    // loop stops at the first non-empty value, so only one error
                                    // message reaches the view even when several fields failed.
                                    Iterator<String> stringIterator = object1.keys();
                                    while (stringIterator.hasNext()) {
                                        String keyName = stringIterator.next();
                                        if (object1.getString(keyName).length() > 0) {
                                            message = object1.getString(keyName);
                                            break;
                                        }
                                    }
                                }
                                checkoutMvpView.onHideProgress();
                                if (message.isEmpty()) {
                                    checkoutMvpView.onCheckoutFailure(Constants.getReturnError("" + response.code()));
                                } else {
                                    checkoutMvpView.onCheckoutFailure(message);
                                }
                            } else {
                                JSONObject data = object.getJSONObject("order");
                                Constants.parseOrderObject(data);
                                checkoutMvpView.onHideProgress();
                                checkoutMvpView.onResponse(transactionStatus, finalData, user);
                            }
                        } else {
                            String message = "";
                            // object1 parses the same body again that object already holds.
                            JSONObject object1 = new JSONObject(response.body().toString());
                            if (!object1.isNull("errors")) {
                                JSONObject object2 = object1.getJSONObject("errors");
                                Iterator<String> stringIterator = object2.keys();
                                while (stringIterator.hasNext()) {
                                    String keyName = stringIterator.next();
                                    if (object2.getString(keyName).length() > 0) {
                                        message = object2.getString(keyName);
                                        break;
                                    }
                                }
                            }
                            checkoutMvpView.onHideProgress();
                            if (message.isEmpty()) {
                                checkoutMvpView.onCheckoutFailure(Constants.getReturnError("" + response.code()));
                            } else {
                                checkoutMvpView.onCheckoutFailure(message);
                            }
                        }

                    } catch (JSONException e) {
                        checkoutMvpView.onCheckoutFailure(Constants.getReturnError(""));
                        checkoutMvpView.onHideProgress();
                    }
                } else {
                    checkoutMvpView.onCheckoutFailure(Constants.getReturnError("" + response.code()));
                    checkoutMvpView.onHideProgress();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onCheckoutFailure(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks the order service about the coupon and forwards the HTTP code and raw body to
     * onDiscountLimit without reading them, so the view decides whether the limit is reached.
     * Progress is not hidden here on that path. A null body or a network failure is reported as an
     * error instead.
     */
    public void checkUsageLimit(boolean is_coupon_code, String coupon_code) {
        RestApiClient.getClient(RestApiClient.order_url).getDiscountCode(RestApiClient.payment_api_key, coupon_code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    checkoutMvpView.onDiscountLimit(response.code(), response.body().toString(), coupon_code, is_coupon_code);
                } else {
                    checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    checkoutMvpView.onHideProgress();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Checks a coupon by creating a Storefront cart with the same lines, buyer and delivery
     * address, and the code as its only discount code. The code counts as applied only if the
     * returned cart lists it with the same spelling and the applicable flag set; then
     * checkUsageLimit runs. GraphQL errors, user errors, an unapplied code or a failed call all
     * report "This coupon is not applicable". The first saved order address is read for each
     * address field, so that list must not be empty.
     */
    public void webCheckOut(String couponCode, User user, ArrayList<CartData> cartDataArrayList) {
        List<Storefront.CartLineInput> cartLineInputList = new ArrayList<>();
        List<String> discountCodes = new ArrayList<>();

        discountCodes.add(couponCode);

        for (CartData productData : cartDataArrayList) {
            // Each cart line is keyed by the variant's original id with the cart quantity; no
            // custom attributes or properties are sent in this cart.
            Storefront.CartLineInput lineItem = new Storefront.CartLineInput(new ID(productData.getSelectVariant().getOriginalId()));
            lineItem.setQuantity(productData.getProductQuantity());
            cartLineInputList.add(lineItem);
        }

        List<Storefront.DeliveryAddressInput> addresses = new ArrayList<>();
        addresses.add(new Storefront.DeliveryAddressInput()
                .setDeliveryAddress(new Storefront.MailingAddressInput()
                        .setAddress1(user.getOrderAddressDataArrayList().get(0).getStreetAddress())
                        .setAddress2(user.getOrderAddressDataArrayList().get(0).getStreetAddressOptional())
                        .setCity(user.getOrderAddressDataArrayList().get(0).getCityName())
                        .setCountry(user.getOrderAddressDataArrayList().get(0).getCountryName())
                        .setFirstName(user.getFirst_name())
                        .setLastName(user.getLast_name())
                        .setPhone(user.getPhone_number())
                        .setProvince(user.getOrderAddressDataArrayList().get(0).getProvince())
                        .setZip(user.getOrderAddressDataArrayList().get(0).getPostalCode())));

        List<Storefront.CartDeliveryPreferenceInput> preferenceInputs = new ArrayList<>();
        List<Storefront.PreferenceDeliveryMethodType> deliveryMethodTypes = new ArrayList<>();
        deliveryMethodTypes.add(Storefront.PreferenceDeliveryMethodType.SHIPPING);
        preferenceInputs.add(new Storefront.CartDeliveryPreferenceInput()
                .setDeliveryMethod(deliveryMethodTypes));

        Storefront.CartBuyerIdentityInput buyerIdentity = new Storefront.CartBuyerIdentityInput()
                .setPhone(user.getPhone_number())
                .setEmail(user.getEmail())
                .setDeliveryAddressPreferences(addresses);

        // These two attributes mirror the first two note attributes of the REST order.
        List<Storefront.AttributeInput> attributeInputs = new ArrayList<>();
        attributeInputs.add(new Storefront.AttributeInput("minionfy_app_type", "android"));
        attributeInputs.add(new Storefront.AttributeInput("minionfy_app_version", Constants.version_name));
        Storefront.CartInput input = new Storefront.CartInput()
                .setAttributes(attributeInputs)
                .setLines(cartLineInputList)
                .setDiscountCodes(discountCodes)
                .setBuyerIdentity(buyerIdentity);


        // Only the checkout URL, the discount codes with their applicable flag, and the user
        // errors are requested; of these, only the discount codes and user errors are read below.
        Storefront.MutationQuery query = Storefront.mutation(Constants.directives, mutationQuery -> mutationQuery
                .cartCreate(arguments -> arguments
                                .input(input),
                        query1 -> query1
                                .cart(query2 -> query2
                                        .checkoutUrl()
                                        .discountCodes(query3 -> query3
                                                .applicable()
                                                .code()))
                                .userErrors(query2 -> query2
                                        .field()
                                        .message())));

        // The callback is a Kotlin function type, so it has to return Unit.INSTANCE on every path.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> resultSuccess = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (resultSuccess.getResponse().getHasErrors()) {
                    checkoutMvpView.onHideProgress();
                    checkoutMvpView.onFailure("This coupon is not applicable", true);
                } else {

                    if (resultSuccess.getResponse().getData().getCartCreate() != null) {
                        Storefront.CartCreatePayload cartCreatePayload = resultSuccess.getResponse().getData().getCartCreate();

                        if (cartCreatePayload.getUserErrors().size() > 0) {
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onFailure("This coupon is not applicable", true);
                        } else {
                            Storefront.Cart cart = cartCreatePayload.getCart();
                            boolean is_applied = false;
                            if (cart != null && cart.getDiscountCodes() != null) {
                                for (Storefront.CartDiscountCode cartDiscountCode : cart.getDiscountCodes()) {
                                    // The comparison is case-sensitive, so a code returned in a
                                    // different case than the user typed would count as not
                                    // applied.
                                    if (cartDiscountCode.getCode().equals(couponCode) && cartDiscountCode.getApplicable()) {
                                        is_applied = true;
                                        break;
                                    }
                                }
                            }

                            if (is_applied) {
                                // The usage check runs with the progress indicator still shown,
                                // and its own callbacks decide when it is hidden.
                                checkUsageLimit(is_applied, couponCode);
                            } else {
                                checkoutMvpView.onHideProgress();
                                checkoutMvpView.onFailure("This coupon is not applicable", true);
                            }
                        }
                    }
                }
            } else {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onFailure("This coupon is not applicable", true);
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Charges a saved card, sending the current user's saved customer token, the card token, the
     * brand name, the order key and the order JSON together. On status "1" the returned order,
     * when present, is stored through Constants.parseOrderObject. The view then gets the status
     * argument, which onRestApiCheckout passes as "pending", not the payment's "paid". Other
     * statuses report the first non-empty error, or a message built from the HTTP code.
     */
    public void safePayChargeCustomer(String status, JSONObject finalData, User user, String paymentToken, String safePayMethod) {
        SafePayClient.getClient(SafePayClient.dev_url).charge_customer(UserHelper.getCurrentUser().getSafePayPaymentToken(), paymentToken, "android", safePayMethod, UserHelper.getOrderKey(), RestApiClient.payment_api_key, finalData).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        if (object.getString("status").equals("1")) {
                            if (object.has("order") && !object.isNull("order")) {
                                JSONObject data = object.getJSONObject("order");
                                Constants.parseOrderObject(data);
                            }
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onResponse(status, finalData, user);
                        } else {
                            String message = "";
                            JSONObject object1 = new JSONObject(response.body().toString());
                            if (!object1.isNull("errors")) {
                                JSONObject object2 = object1.getJSONObject("errors");
                                Iterator<String> stringIterator = object2.keys();
                                while (stringIterator.hasNext()) {
                                    String keyName = stringIterator.next();
                                    if (object2.getString(keyName).length() > 0) {
                                        message = object2.getString(keyName);
                                        break;
                                    }
                                }
                            }
                            checkoutMvpView.onHideProgress();
                            if (message.isEmpty()) {
                                checkoutMvpView.onCheckoutFailure(Constants.getReturnError("" + response.code()));
                            } else {
                                checkoutMvpView.onCheckoutFailure(message);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON error here is logged and reported to the view as a failure.
                        e.printStackTrace();
                        checkoutMvpView.onCheckoutFailure(Constants.getReturnError(""));
                        checkoutMvpView.onHideProgress();
                    }
                } else {
                    checkoutMvpView.onCheckoutFailure(Constants.getReturnError("" + response.code()));
                    checkoutMvpView.onHideProgress();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onCheckoutFailure(t.getLocalizedMessage());
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Passes the prepared request body to the card vault unchanged. On status "1" the url from the
     * reply goes to onAddCardResponse. Otherwise the first non-empty error is shown, and onFailure
     * receives an empty string when errors is missing or holds no non-empty value.
     */
    public void addCardApi(String request_body) {
        SafePayClient.getClient(SafePayClient.embedded_card_vault_url).addCard(RestApiClient.payment_api_key, request_body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        if (object.getString("status").equals("1")) {
                            String url = object.getString("url");
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onAddCardResponse(url);
                        } else {
                            String message = "";
                            if (!object.isNull("errors")) {
                                JSONObject object1 = object.getJSONObject("errors");
                                Iterator<String> stringIterator = object1.keys();
                                while (stringIterator.hasNext()) {
                                    String keyName = stringIterator.next();
                                    if (object1.getString(keyName).length() > 0) {
                                        message = object1.getString(keyName);
                                        break;
                                    }
                                }
                            }
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onFailure(message, true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    checkoutMvpView.onHideProgress();
                    checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
            }
        });
    }

    /**
     * Replaces the current user's saved card list with the cards returned for the given token,
     * then saves the user and passes the raw reply to onPaymentMethodsResponse. Each card becomes
     * a PaymentData with type "card" and status "paid", and those two values send a selected card
     * down the charge path in onRestApiCheckout. show_error is only passed on to onFailure, so the
     * caller chooses whether failures are shown.
     */
    public void getPaymentMethods(String token, boolean show_error) {
        SafePayClient.getClient(SafePayClient.dev_url).paymentMethods(token, RestApiClient.payment_api_key).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());

                        if (object.getString("status").equals("1")) {
                            JSONArray jsonArray = object.getJSONArray("payment_methods");

                            User user = UserHelper.getCurrentUser();
                            // A new list is set before the loop, so cards from an earlier fetch
                            // never carry over; cards filtered out below simply do not appear.
                            user.paymentCardDataArrayList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject paymentObj = jsonArray.getJSONObject(i);
                                PaymentData data = new PaymentData();
                                data.setToken(paymentObj.getString("token"));
                                data.setKind(paymentObj.getInt("kind"));
                                data.setScheme(paymentObj.getInt("scheme"));
                                data.setType("card");
                                data.setStatus("paid");
                                // Schemes 1 and 2 get brand images; other schemes keep whatever
                                // image a new PaymentData starts with.
                                if (data.getScheme() == 1) {
                                    data.setImage(R.drawable.visa_iv);
                                } else if (data.getScheme() == 2) {
                                    data.setImage(R.drawable.mastercard_iv);
                                }
                                data.setMax_usage(paymentObj.getInt("max_usage"));
                                data.setUsage_count(paymentObj.getInt("usage_count"));
                                data.setUsage_interval(paymentObj.getInt("usage_interval"));
                                data.setIs_deleted(paymentObj.getBoolean("is_deleted"));
                                data.setLast_four(paymentObj.getString("last_four"));
                                data.setPaymentName("**** **** **** " + paymentObj.getString("last_four"));
                                data.setExpiry_month(paymentObj.getString("expiry_month"));
                                data.setExpiry_year(paymentObj.getString("expiry_year"));
                                data.setExpires_at(paymentObj.getString("expires_at"));

                                // Every card must carry this nested object with its three strings.
                                // A missing key throws JSONException and stops the whole list,
                                // which skips both the save and the success callback.
                                JSONObject cybersourceObj = paymentObj.getJSONObject("cybersource");
                                data.setCybersource_token(cybersourceObj.getString("token"));
                                data.setCustomer_payment_method(cybersourceObj.getString("customer_payment_method"));
                                data.setBin(cybersourceObj.getString("bin"));

                                // The formatter has no explicit locale, so it uses the default
                                // locale, as the other formatters in this class do.
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String strDate = data.getExpires_at();

                                Date date;
                                try {
                                    date = (Date) dt.parse(strDate);
                                    Calendar currentDate = Calendar.getInstance();
                                    // The current time goes through the same format and parse,
                                    // which drops its milliseconds so both dates compare at whole
                                    // seconds.
                                    Date currentDate1 = dt.parse(dt.format(currentDate.getTime()));
                                    //Milliseconds to Days
                                    long diff = date.getTime() - currentDate1.getTime();

                                    TimeUnit time = TimeUnit.DAYS;
                                    // TimeUnit.convert truncates toward zero, so 30 days and 23
                                    // hours count as 30 and still show "Expires soon", while 31
                                    // days shows nothing. Cards already past expiry give negative
                                    // values, which are also at most 30.
                                    long difference = time.convert(diff, TimeUnit.MILLISECONDS);
                                    if (difference <= 30) {
                                        data.setContent("Expires soon");
                                    } else {
                                        data.setContent("");
                                    }

                                    // Only cards that are not deleted and whose expiry is still
                                    // after now are kept. A card whose expires_at cannot be parsed
                                    // is left out after its stack trace is printed.
                                    if (!data.isIs_deleted()) {
                                        if (currentDate1.compareTo(date) < 0) {
                                            user.getPaymentCardDataArrayList().add(data);
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            UserHelper.saveCurrentUser(user);

                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onPaymentMethodsResponse(object);
                        } else {
                            String message = "";
                            if (!object.isNull("errors")) {
                                JSONObject object1 = object.getJSONObject("errors");
                                Iterator<String> stringIterator = object1.keys();
                                while (stringIterator.hasNext()) {
                                    String keyName = stringIterator.next();
                                    if (object1.getString(keyName).length() > 0) {
                                        message = object1.getString(keyName);
                                        break;
                                    }
                                }
                            }
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onFailure(message, show_error);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkoutMvpView.onHideProgress();
                    }
                } else {
                    checkoutMvpView.onHideProgress();
                    checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), show_error);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onFailure(t.getLocalizedMessage(), show_error);
            }
        });
    }

    /**
     * Deletes one saved card and, on status "1", refreshes the list with getPaymentMethods for the
     * same customer token with errors shown. On that path the progress indicator is hidden by the
     * second call rather than here.
     */
    public void deletePaymentMethods(String customer_token, String payment_token) {
        SafePayClient.getClient(SafePayClient.dev_url).deletePaymentMethod(customer_token, payment_token, RestApiClient.payment_api_key).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());

                        if (object.getString("status").equals("1")) {
                            getPaymentMethods(customer_token, true);
                        } else {
                            String message = "";
                            if (!object.isNull("errors")) {
                                JSONObject object1 = object.getJSONObject("errors");
                                Iterator<String> stringIterator = object1.keys();
                                while (stringIterator.hasNext()) {
                                    String keyName = stringIterator.next();
                                    if (object1.getString(keyName).length() > 0) {
                                        message = object1.getString(keyName);
                                        break;
                                    }
                                }
                            }
                            checkoutMvpView.onHideProgress();
                            checkoutMvpView.onFailure(message, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkoutMvpView.onHideProgress();
                    }
                } else {
                    checkoutMvpView.onHideProgress();
                    checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onHideProgress();
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
            }
        });
    }

    /**
     * Reads the delivery-slot settings from a Storefront metaobject whose handle and type are both
     * "app_delivery_slots", and parses the field with that same key into
     * Constants.app_delivery_slots. The view is told through onDeliverySlotsResponse only when the
     * query succeeds without errors and both the metaobject and its fields exist. A failure
     * produces no callback and leaves any earlier value in place.
     */
    public void getDeliverySlots() {
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .metaobject(arguments -> arguments
                                .handle(new Storefront.MetaobjectHandleInput("app_delivery_slots",
                                        "app_delivery_slots")),
                        query1 -> query1
                                .handle()
                                .type()
                                .updatedAt()
                                .fields(query2 -> query2
                                        .key()
                                        .type()
                                        .value())));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> resultSuccess = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                if (!resultSuccess.getResponse().getHasErrors()) {
                    if (resultSuccess.getResponse().getData().getMetaobject() != null) {
                        Storefront.Metaobject metaobject = resultSuccess.getResponse().getData().getMetaobject();
                        if (metaobject.getFields() != null) {
                            for (Storefront.MetaobjectField metaobjectField : metaobject.getFields()) {
                                if (metaobjectField.getKey().equals("app_delivery_slots")) {
                                    // An empty value or invalid JSON leaves
                                    // Constants.app_delivery_slots untouched, so a value parsed by
                                    // an earlier call survives.
                                    if (!metaobjectField.getValue().isEmpty()) {
                                        try {
                                            Constants.app_delivery_slots = new JSONObject(metaobjectField.getValue());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                                }
                            }
                            // Ensures a non-null object before notifying, so code reading
                            // app_delivery_slots after the callback gets at least an empty object.
                            if (Constants.app_delivery_slots == null) {
                                Constants.app_delivery_slots = new JSONObject();

                            }
                            checkoutMvpView.onDeliverySlotsResponse();
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Checks whether a loyalty customer exists for the phone number, sending it with the source
     * "app" and the persisted order key. This call and the other loyalty calls below read the same
     * reply fields: code, error, message and data. Success needs error false, code 200, a message
     * equal to "Success" ignoring case, and a data object, which is then handed to the view.
     */
    public void checkLoyaltyCustomerExisting(String phone_number) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).getCustomerExisting("YOUR_STORE_SESSION_COOKIE", phone_number, "app", UserHelper.getOrderKey()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        // isNull is true both for a missing key and for JSON null, so absent
                        // fields fall back to code 0, error false and the default message. A
                        // non-numeric code or a non-boolean error throws JSONException and shows
                        // the default message through the catch.
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            // A reply can still fail with error false if the code is not 200 or
                            // the message differs; the view then shows the server's message, or
                            // the default text when the server sent none.
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                if (!object.isNull("data")) {
                                    checkoutMvpView.onLoyaltyCustomerExistingResponse(object.getJSONObject("data"), phone_number);
                                } else {
                                    checkoutMvpView.onFailure(message, true);
                                }
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                // Sits outside the try, so it runs after both the success and the failure handling
                // of a received response.
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Stores one key and value on the loyalty customer record for this phone and order key.
     * Success here does not need a data object; the view gets an empty JSONObject instead, so it
     * only learns that the update went through.
     */
    public void saveLoyaltyCustomerDetails(String phone_number, String key, String value) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).updateCustomerDetails("YOUR_STORE_SESSION_COOKIE", phone_number, UserHelper.getOrderKey(), key, value, "app").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                checkoutMvpView.onLoyaltyCustomerDetailsUpdateResponse(new JSONObject(), phone_number);
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Requests a one-time code for the phone number. On success the data object goes to
     * onLoyaltyOTPResponse without the phone number, unlike the other loyalty callbacks.
     */
    public void sendOtp(String phone_number) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).sendOTP("YOUR_STORE_SESSION_COOKIE", phone_number).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                if (!object.isNull("data")) {
                                    checkoutMvpView.onLoyaltyOTPResponse(object.getJSONObject("data"));
                                } else {
                                    checkoutMvpView.onFailure(message, true);
                                }
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Sends the phone number and the code the user entered. On success the view gets the data
     * object together with the phone number it was checked for.
     */
    public void verifyOtp(String phone_number, String otp) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).verifyOTP("YOUR_STORE_SESSION_COOKIE", phone_number, otp).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                if (!object.isNull("data")) {
                                    checkoutMvpView.onLoyaltyVerifyOTPResponse(object.getJSONObject("data"), phone_number);
                                } else {
                                    checkoutMvpView.onFailure(message, true);
                                }
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Fetches loyalty details for a customer id, sending the fixed value "0" as the third
     * argument; the customer id is passed back to the view together with the data.
     */
    public void getLoyaltyInfo(String customer_id) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).getLoyaltyInfo("YOUR_STORE_SESSION_COOKIE", customer_id, "0").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                if (!object.isNull("data")) {
                                    checkoutMvpView.onLoyaltyInfoResponse(object.getJSONObject("data"), customer_id);
                                } else {
                                    checkoutMvpView.onFailure(message, true);
                                }
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }

    /**
     * Redeems the given points, sent as a string, against the persisted order key, with the same
     * fixed "0" as getLoyaltyInfo and the source "app". The data object and the customer id go to
     * onLoyaltyRedeemResponse.
     */
    public void redeemPoints(String customer_id, String points) {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).redeem("YOUR_STORE_SESSION_COOKIE", customer_id, UserHelper.getOrderKey(), points, "0", "app").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                try {
                    if (response.body() != null) {
                        JSONObject object = new JSONObject(response.body().toString());
                        int code = 0;
                        if (!object.isNull("code")) {
                            code = object.getInt("code");
                        }

                        boolean error = false;
                        if (!object.isNull("error")) {
                            error = object.getBoolean("error");
                        }

                        String message = "There was an communication error. Please try again";
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        }

                        if (!error) {
                            if (code == 200 && message.equalsIgnoreCase("Success")) {
                                if (!object.isNull("data")) {
                                    checkoutMvpView.onLoyaltyRedeemResponse(object.getJSONObject("data"), customer_id);
                                } else {
                                    checkoutMvpView.onFailure(message, true);
                                }
                            } else {
                                checkoutMvpView.onFailure(message, true);
                            }
                        } else {
                            checkoutMvpView.onFailure(message, true);
                        }
                    } else {
                        checkoutMvpView.onFailure(Constants.getReturnError("" + response.code()), true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkoutMvpView.onFailure("There was an communication error. Please try again", true);
                }
                checkoutMvpView.onHideProgress();
            }

            @Override
            public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                checkoutMvpView.onFailure(t.getLocalizedMessage(), true);
                checkoutMvpView.onHideProgress();
            }
        });
    }
}
