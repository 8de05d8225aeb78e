package com.ixlero.ownsdk.Utils;
import com.google.gson.JsonElement;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constants {
    public static OrderData guestOrder;
    public static ArrayList<BillingData> billingDataArrayList;

    public static void getOrderFromId(User user, String OrderId) {
        RestApiClient.getClient(RestApiClient.order_url).getFetchOrderFromId(RestApiClient.payment_api_key, OrderId,
                user.getEmail(), user.getPhone_number()).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // An empty body, a JSON error or a network failure ends silently with no
                        // event posted.
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                // A missing status or any value other than "1" counts as failure.
                                // The loop stops at the first non-empty error message, and no
                                // event is posted.
                                if (jsonObject.isNull("status") || !jsonObject.getString("status").equals("1")) {
                                    if (!jsonObject.isNull("errors")) {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("errors");
                                        Iterator<String> iterator = jsonObject1.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            if (jsonObject1.getString(key).length() > 0) {
                                                String Errormsg = jsonObject1.getString(key);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // The order is parsed into guestOrder before the event is
                                    // built, so the event carries the new order.
                                    parseOrderObject(jsonObject.getJSONObject("data"));
                                    Event.BackAllScreens closeAllScreens = new Event.BackAllScreens(getTabIndex("2"), true, guestOrder);
                                    GlobalBus.getBus().post(closeAllScreens);
                                }

                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                    }
                });
    }

    public static void parseOrderObject(JSONObject jsonObject) {
        // guestOrder is replaced before parsing begins. If a required field is absent, the
        // JSONException leaves a partly filled order in place.
        guestOrder = new OrderData();
        try {
            guestOrder.setCursor("");
            guestOrder.setOriginal_id(jsonObject.getString("id"));
            guestOrder.setOrder_id(jsonObject.getString("order_number"));
            // The order number stands in when the name is null or empty.
            if (jsonObject.isNull("name") || jsonObject.getString("name").isEmpty()) {
                guestOrder.setOrder_name(jsonObject.getString("order_number"));
            } else {
                guestOrder.setOrder_name(jsonObject.getString("name"));
            }
            guestOrder.setOrder_status("Completed");
            if (!jsonObject.isNull("email") && !jsonObject.getString("email").isEmpty()) {
                guestOrder.setUser_email(jsonObject.getString("email"));
            }
            if (!jsonObject.isNull("phone") && !jsonObject.getString("phone").isEmpty()) {
                guestOrder.setUser_phone(jsonObject.getString("phone"));
            }
            // The subtotal, shipping and total amounts are taken from the shop_money amount of
            // each price set. They are kept as strings.
            JSONObject subTotalObject = jsonObject.getJSONObject("current_subtotal_price_set");
            guestOrder.setSubtotal_price(subTotalObject.getJSONObject("shop_money").getString("amount"));
            JSONObject shippingChargesobject = jsonObject.getJSONObject("total_shipping_price_set");
            guestOrder.setShipping_price(shippingChargesobject.getJSONObject("shop_money").getString("amount"));
            JSONObject order_priceobject = jsonObject.getJSONObject("current_total_price_set");
            guestOrder.setOrder_price(order_priceobject.getJSONObject("shop_money").getString("amount"));
            String address1 = "", address2 = "";
            try {
                // A missing shipping address or field is caught here, so it results in an empty
                // address instead of aborting the whole order.
                JSONObject addressobject = jsonObject.getJSONObject("shipping_address");
                address1 = addressobject.getString("address1");
                address2 = addressobject.getString("address2");
            } catch (Exception e) {
                e.printStackTrace();
                address2 = "";
                address1 = "";
            }
            if (address1 == null) {
                address1 = "";
            }
            if (address2 == null) {
                address2 = "";
            }

            // The second address line comes first, joined to the first line by a comma, only when
            // it is non-empty.
            if (!address2.isEmpty()) {
                guestOrder.setOrder_address(address2 + ", " + address1);
            } else {
                guestOrder.setOrder_address(address1);
            }

            guestOrder.productDataArrayList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("line_items");
            for (int i = 0; i < jsonArray.length(); i++) {
                ProductData productData = new ProductData();
                productData.setProduct_id(jsonArray.getJSONObject(i).getString("id"));
                productData.setVariant_id(jsonArray.getJSONObject(i).getString("variant_id"));
                if (!productData.getVariant_id().contains("gid://shopify/ProductVariant/")) {
                    productData.setVariant_id("gid://shopify/ProductVariant/" + productData.getVariant_id());
                }
                productData.setVariant_name(jsonArray.getJSONObject(i).getString("variant_title"));
                productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                // The product name is the title alone when there is no variant title or it is
                // "Default Title"; otherwise it is "title - variant title".
                if (jsonArray.getJSONObject(i).isNull("variant_title")) {
                    productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                } else {
                    if (jsonArray.getJSONObject(i).getString("variant_title").equals("Default Title")) {
                        productData.setProduct_name(jsonArray.getJSONObject(i).getString("title"));
                    } else {
                        productData.setProduct_name(jsonArray.getJSONObject(i).getString("title")
                                + " - " + jsonArray.getJSONObject(i).getString("variant_title"));
                    }
                }

                productData.setProductQuantity(jsonArray.getJSONObject(i).getString("quantity"));
                // The stored product price is the line total, unit price times quantity, formatted
                // by Float. For example, price "12.5" with quantity "2" becomes "25.0". A
                // non-numeric price or quantity throws NumberFormatException, which the
                // JSONException handler does not catch.
                productData.setProductPrice(String.valueOf(Float.parseFloat(jsonArray.getJSONObject(i).getString("price")) * Float.parseFloat(productData.getProductQuantity())));
                float itemprice = Float.parseFloat(productData.getProductPrice());
                productData.selectedCustomDataArrayList = new ArrayList<>();
                // Properties become key/value pairs; lines without properties keep an empty list.
                if (!jsonArray.getJSONObject(i).isNull("properties")) {
                    JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("properties");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        if (jsonArray1.getJSONObject(j) != null) {
                            SelectedVariantData selectedVariantData = new SelectedVariantData();
                            selectedVariantData.setKey(jsonArray1.getJSONObject(j).getString("name"));
                            selectedVariantData.setValue(jsonArray1.getJSONObject(j).getString("value"));
                            productData.getSelectedCustomDataArrayList().add(selectedVariantData);
                        }
                    }
                }
                guestOrder.getProductDataArrayList().add(productData);
            }
            // The item count is the number of line items, not the sum of quantities.
            guestOrder.setOrder_items(String.valueOf(guestOrder.getProductDataArrayList().size()));
            SimpleDateFormat formatter =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date date1 = null;
            try {
                date1 = formatter.parse(jsonObject.getString("processed_at"));
                SimpleDateFormat formatter1 =
                        new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                String str = formatter1.format(date1);
                SimpleDateFormat formatterTime =
                        new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // The date and time are formatted, reparsed and formatted again, so the stored
                // strings follow the device's default locale. A parse failure leaves the date and
                // time unset but the rest of the order still builds.
                Date date = formatter1.parse(str);
                Date time = formatterTime.parse(formatterTime.format(date1));
                guestOrder.setOrder_date(formatter1.format(date));
                guestOrder.setOrder_time(formatterTime.format(time));


            } catch (ParseException e) {
                e.printStackTrace();
            }
            String cancelledDate = jsonObject.getString("cancelled_at");
            if (cancelledDate != null) {
                guestOrder.setCancelAt(cancelledDate);
            }
            String cancelledReason = jsonObject.getString("cancel_reason");
            if (cancelledReason != null && !cancelledReason.isEmpty()) {
                guestOrder.setCancelReason(cancelledReason);
            }

            // The billing list is rebuilt on every parse, so rows from an earlier order do not
            // carry over.
            guestOrder.billingDataArrayList = new ArrayList<>();
            BillingData billingData = new BillingData();
            billingData.setBilling_id("1");
            billingData.setBilling_name("Sub Total");
            billingData.setBilling_value(String.valueOf(guestOrder.getSubtotal_price()));
            billingData.setBilling_type("subTotal");
            billingData.setBilling_label("0");
            float discount = 0f;
            if (jsonObject.has("discount_applications") && !jsonObject.isNull("discount_applications")) {
                JSONArray jsonArrayDiscount = jsonObject.getJSONArray("discount_applications");
                for (int i = 0; i < jsonArrayDiscount.length(); i++) {
                    BillingData billingData2 = new BillingData();
                    billingData2.setBilling_id("4");
                    // The row name prefers the discount code, then the title, then the fixed text
                    // "Discount".
                    if (jsonArrayDiscount.getJSONObject(i).has("code") && !jsonArrayDiscount.getJSONObject(i).isNull("code"))
                        billingData2.setBilling_name(jsonArrayDiscount.getJSONObject(i).getString("code"));
                    else if (jsonArrayDiscount.getJSONObject(i).has("title") && !jsonArrayDiscount.getJSONObject(i).isNull("title"))
                        billingData2.setBilling_name(jsonArrayDiscount.getJSONObject(i).getString("title"));
                    else {
                        billingData2.setBilling_name("Discount");
                    }

                    // Each entry overwrites discount, so only the last entry's value reaches the
                    // subtotal row.
                    discount = Float.parseFloat(jsonArrayDiscount.getJSONObject(i).getString("value"));
                    billingData2.setBilling_value(jsonArrayDiscount.getJSONObject(i).getString("value"));
                    billingData2.setBilling_type("discount");
                    billingData2.setBilling_label((jsonArrayDiscount.getJSONObject(i).getString("value")));
                    guestOrder.getBillingDataArrayList().add(billingData2);
                }
            }
            // The subtotal row shows the current subtotal plus the discount value read last in the
            // loop above. For example, a subtotal of "90.00" and a discount value of "10.0" give
            // "100.0". With no discount entries it is the subtotal reparsed as a float.
            billingData.setBilling_value(String.valueOf(Float.parseFloat(guestOrder.getSubtotal_price()) + discount));
            // Inserting at index 0 puts the subtotal row ahead of the discount rows already added.
            // The final row order is subtotal, discounts, delivery, net payable.
            guestOrder.getBillingDataArrayList().add(0, billingData);

            BillingData billingData1 = new BillingData();
            billingData1.setBilling_id("2");
            billingData1.setBilling_name("Delivery Charges");
            billingData1.setBilling_value(guestOrder.getShipping_price());
            billingData1.setBilling_type("delivery");
            billingData1.setBilling_label("0");
            guestOrder.getBillingDataArrayList().add(billingData1);

            BillingData billingData2 = new BillingData();
            billingData2.setBilling_id("3");
            billingData2.setBilling_name("Net Payable");
            billingData2.setBilling_value(guestOrder.getOrder_price());
            billingData2.setBilling_type("netPayable");
            billingData2.setBilling_label("0");
            guestOrder.getBillingDataArrayList().add(billingData2);

            /**
             * Status Convert
             */
            if (guestOrder.getTrackingCompany() == null) {
                guestOrder.setTrackingCompany("");
            }
            if (guestOrder.getNumber() == null) {
                guestOrder.setNumber("");
            }
            // Status mapping: paid and fulfilled, or paid with no fulfillment status, gives
            // Completed. Paid with any other fulfillment status gives Pending. Pending gives
            // Pending, or On Way once fulfilled. A financial status of "fulfilled" gives On Way.
            // Any other value keeps the default Completed.
            if (jsonObject.has("financial_status") && !jsonObject.isNull("financial_status")) {
                if (jsonObject.getString("financial_status").equals("paid")) {
                    guestOrder.setOrder_status("Completed");


                    if (!jsonObject.isNull("fulfillment_status")) {
                        if (jsonObject.getString("fulfillment_status").equals("fulfilled")) {
                            guestOrder.setOrder_status("Completed");
                        } else {
                            guestOrder.setOrder_status("Pending");
                        }
                    }
                } else if (jsonObject.getString("financial_status").equals("pending")) {
                    guestOrder.setOrder_status("Pending");
                    // Unlike the paid branch, a null fulfillment_status is not checked first here.
                    if (jsonObject.getString("fulfillment_status").equals("fulfilled")) {
                        guestOrder.setOrder_status("On Way");
                    }

                } else if (jsonObject.getString("financial_status").equals("fulfilled")) {
                    guestOrder.setOrder_status("On Way");
                }
            }

            // A cancellation overrides every status set from the financial and fulfillment fields.
            // Both fields are compared with the text "null" because values read with getString can
            // hold that text.
            if (guestOrder.getCancelAt() != null && !guestOrder.getCancelReason().isEmpty()) {
                if (!guestOrder.getCancelAt().equals("null") || !guestOrder.getCancelReason().equals("null"))
                    guestOrder.setOrder_status("Cancelled");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
