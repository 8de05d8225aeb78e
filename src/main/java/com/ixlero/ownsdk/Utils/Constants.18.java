package com.ixlero.ownsdk.Utils;
import android.util.Base64;
import android.util.Log;
import com.google.gson.JsonElement;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.SelectedVariantData;
import com.ixlero.ownsdk.Data.DeliveryCity;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.User;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constants {
    public static ArrayList<BillingData> billingDataArrayList;
    public static String package_name = "";
    public static String version_name = "1.0";

    public static ArrayList<DeliveryCity> deliveryCityArrayList = new ArrayList<>();

    public static ArrayList<DeliveryCity> getDeliveryCityArrayList() {
        if (deliveryCityArrayList == null)
            deliveryCityArrayList = new ArrayList<>();
        return deliveryCityArrayList;
    }

    public static OrderData guestOrder;

    public static OrderData parseOrderFromCheckout(Storefront.Order order) {
        // guestOrder must already be set before this runs; the method fills and returns that
        // shared instance rather than creating a new order.
        guestOrder.setOriginal_id(decodeString(order.getId().toString()));
        // A decoded id with a "?key=" suffix keeps only the part before it, so the stored original
        // id is the bare order id.
        if (guestOrder.getOriginal_id().contains("?key=")) {
            String[] separatedPart = guestOrder.getOriginal_id().split("\\?key=");
            String orderid = separatedPart[0];
            guestOrder.setOriginal_id(orderid);
        }
        // The partial id keeps the raw, undecoded id from the order, unlike the original id above.
        guestOrder.setPartial_id(order.getId().toString());
        guestOrder.setOrder_id(String.valueOf(order.getOrderNumber()));
        guestOrder.setOrder_name(order.getName());
        guestOrder.setOrder_status("Completed");

        guestOrder.setSubtotal_price(order.getSubtotalPriceV2().getAmount());
        guestOrder.setShipping_price(order.getTotalShippingPriceV2().getAmount());
        guestOrder.setOrder_price(order.getTotalPriceV2().getAmount());

        if (order.getEmail() != null) {
            guestOrder.setUser_email(order.getEmail());
        }
        if (order.getPhone() != null) {
            guestOrder.setUser_phone(order.getPhone());
        }
        String address1 = "";
        String address2 = "";
        try {
            address1 = order.getShippingAddress().getAddress1();
            address2 = order.getShippingAddress().getAddress2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (address1 == null)
            address1 = "";
        if (address2 == null)
            address2 = "";

        if (!address2.isEmpty())
            guestOrder.setOrder_address(address2 + ", " + address1);
        else
            guestOrder.setOrder_address(address1);


        int product_id_count = 0;
        for (Storefront.OrderLineItemEdge orderLineItemEdge : order.getLineItems().getEdges()) {

            ProductData productData = new ProductData();
            // Product ids here are only the line item's position in the order, starting at "0",
            // not store product ids.
            productData.setProduct_id(String.valueOf(product_id_count));

            if (orderLineItemEdge.getNode().getVariant() == null) {

                productData.setProduct_name(orderLineItemEdge.getNode().getTitle());
                productData.setProductQuantity(String.valueOf(orderLineItemEdge.getNode().getQuantity()));
                productData.setProductPrice(orderLineItemEdge.getNode().getOriginalTotalPrice().getAmount());

            } else {
                productData.setVariant_id(orderLineItemEdge.getNode().getVariant().getId().toString());
                productData.setVariant_name(orderLineItemEdge.getNode().getVariant().getTitle());
                // A variant titled "Default Title" stands for a product without real options, so
                // its title is left off the display name.
                if (orderLineItemEdge.getNode().getVariant().getTitle().equals("Default Title")) {
                    productData.setProduct_name(orderLineItemEdge.getNode().getTitle());
                } else {
                    productData.setProduct_name(orderLineItemEdge.getNode().getTitle() + " - " + orderLineItemEdge.getNode().getVariant().getTitle());
                }
                productData.setProductQuantity(String.valueOf(orderLineItemEdge.getNode().getQuantity()));
                productData.setProductPrice(orderLineItemEdge.getNode().getVariant().getPriceV2().getAmount());

            }
            // This overwrites both prices set in the branches above, so every line item ends up
            // with its original total price, which is quantity times unit price, not the variant's
            // unit price.
            productData.setProductPrice(orderLineItemEdge.getNode().getOriginalTotalPrice().getAmount());

            // Parsing the price throws NumberFormatException on a non-numeric amount, which aborts
            // the whole conversion instead of storing a bad price.
            Float.parseFloat(productData.getProductPrice());

            productData.selectedCustomDataArrayList = new ArrayList<>();
            if(orderLineItemEdge.getNode().getCustomAttributes() != null){
                for(Storefront.Attribute atr: orderLineItemEdge.getNode().getCustomAttributes() ){
                    if(atr != null) {
                        SelectedVariantData svd = new SelectedVariantData();
                        svd.setKey(atr.getKey());
                        svd.setValue(atr.getValue());
                        productData.getSelectedCustomDataArrayList().add(svd);
                    }
                }
            }

            // Items are appended to the existing list, so calling this twice on the same
            // guestOrder repeats every line item.
            guestOrder.getProductDataArrayList().add(productData);
            product_id_count++;
        }
        guestOrder.setOrder_items(String.valueOf(guestOrder.getProductDataArrayList().size()));

        // The pattern has no zone field, so a processedAt value that lacks milliseconds or ends in
        // a zone marker may fail to parse; on failure, date and time are left as they were.
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        try {
            Date date = currentFormat.parse(order.getProcessedAt().toString());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String dateText = dateFormat.format(date);
            // Formatting and parsing back drops the time part; the date and time are each shown in
            // the device locale.
            Date dateFinal = dateFormat.parse(dateText);

            Date timeFinal = timeFormat.parse(timeFormat.format(date));

            guestOrder.setOrder_date(dateFormat.format(dateFinal));
            guestOrder.setOrder_time(timeFormat.format(timeFinal));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (order.getCanceledAt() != null)
            guestOrder.setCancelAt(order.getCanceledAt().toString());
        if (order.getCancelReason() != null && !order.getCancelReason().toString().isEmpty())
            guestOrder.setCancelReason(order.getCancelReason().toString());

        // Billing rows are added in a fixed order: subtotal (id 1), any discounts (id 4), delivery
        // (id 2), then net payable (id 3).
        guestOrder.billingDataArrayList = new ArrayList<>();
        BillingData billingDataArrayList = new BillingData();
        billingDataArrayList.setBilling_id("1");
        billingDataArrayList.setBilling_name("Sub Total");
        billingDataArrayList.setBilling_value(String.valueOf(guestOrder.getSubtotal_price()));
        billingDataArrayList.setBilling_type("subTotal");
        billingDataArrayList.setBilling_label("");
        guestOrder.getBillingDataArrayList().add(billingDataArrayList);

        if (order.getDiscountApplications() != null && order.getDiscountApplications().getEdges().size() > 0) {
            for (Storefront.DiscountApplicationEdge discountApplicationEdge : order.getDiscountApplications().getEdges()) {
                // Only fixed-amount discounts become billing rows; a discount whose value is not
                // MoneyV2 is skipped. Code discounts are labelled with their code, manual ones
                // with "Discount".
                if( discountApplicationEdge.getNode() instanceof Storefront.DiscountCodeApplication){
                    Storefront.DiscountCodeApplication discountCodeApplication = (Storefront.DiscountCodeApplication) discountApplicationEdge.getNode();

                    if( discountApplicationEdge.getNode().getValue() instanceof  Storefront.MoneyV2){
                        Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();
                        BillingData billingDataArrayListD = new BillingData();
                        billingDataArrayListD.setBilling_id("4");
                        billingDataArrayListD.setBilling_name(discountCodeApplication.getCode());
                        billingDataArrayListD.setBilling_value(moneyV2.getAmount());
                        billingDataArrayListD.setBilling_type("discount");
                        billingDataArrayListD.setBilling_label(moneyV2.getAmount());
                        guestOrder.getBillingDataArrayList().add(billingDataArrayListD);
                    }

                }else{
                    if( discountApplicationEdge.getNode() instanceof Storefront.ManualDiscountApplication){
                        Storefront.ManualDiscountApplication discountCodeApplication = (Storefront.ManualDiscountApplication) discountApplicationEdge.getNode();

                        if( discountApplicationEdge.getNode().getValue() instanceof  Storefront.MoneyV2){
                            Storefront.MoneyV2 moneyV2 = (Storefront.MoneyV2) discountApplicationEdge.getNode().getValue();
                            BillingData billingDataArrayListD = new BillingData();
                            billingDataArrayListD.setBilling_id("4");
                            billingDataArrayListD.setBilling_name("Discount");
                            billingDataArrayListD.setBilling_value(moneyV2.getAmount());
                            billingDataArrayListD.setBilling_type("discount");
                            billingDataArrayListD.setBilling_label(moneyV2.getAmount());
                            guestOrder.getBillingDataArrayList().add(billingDataArrayListD);
                        }

                    }
                }
            }
        }

        BillingData billingDataArrayList1 = new BillingData();
        billingDataArrayList1.setBilling_id("2");
        billingDataArrayList1.setBilling_name("Delivery Charges");
        billingDataArrayList1.setBilling_value(guestOrder.getShipping_price());
        billingDataArrayList1.setBilling_type("delivery");
        billingDataArrayList1.setBilling_label("150");
        guestOrder.getBillingDataArrayList().add(billingDataArrayList1);

        BillingData billingDataArrayList2 = new BillingData();
        billingDataArrayList2.setBilling_id("3");
        billingDataArrayList2.setBilling_name("Net Payable");
        billingDataArrayList2.setBilling_value(guestOrder.getOrder_price());
        billingDataArrayList2.setBilling_type("netPayable");
        billingDataArrayList2.setBilling_label("0");
        guestOrder.getBillingDataArrayList().add(billingDataArrayList2);

        if (order.getSuccessfulFulfillments() != null) {
            // With several fulfillments or tracking entries, the last one seen wins for company,
            // number and URL.
            for (Storefront.Fulfillment fulfillment : order.getSuccessfulFulfillments()) {
                guestOrder.setTrackingCompany(fulfillment.getTrackingCompany());
                if (fulfillment.getTrackingInfo() != null)
                    for (Storefront.FulfillmentTrackingInfo fulfillmentTrackingInfo : fulfillment.getTrackingInfo()) {
                        guestOrder.setNumber(fulfillmentTrackingInfo.getNumber());
                        guestOrder.setOrder_url(fulfillmentTrackingInfo.getUrl());
                    }

            }
        }
        if (guestOrder.getTrackingCompany() == null)
            guestOrder.setTrackingCompany("");
        if (guestOrder.getNumber() == null)
            guestOrder.setNumber("");
        // Both the fulfillment and financial status are taken from the financial status.
        guestOrder.setFulfillment_status(order.getFinancialStatus().toString());
        guestOrder.setFinancial_status(order.getFinancialStatus().toString());
        // Status mapping: PAID gives Completed unless still unfulfilled (Pending); PENDING gives
        // Pending unless fulfilled (On Way).
        if (order.getFinancialStatus().toString().equals("PAID")) {
            guestOrder.setOrder_status("Completed");
            if (order.getFulfillmentStatus() != null) {
                if (order.getFulfillmentStatus().toString().equals("UNFULFILLED")) {
                    guestOrder.setOrder_status("Pending");
                } else {
                    guestOrder.setOrder_status("Completed");
                }
            }
        } else if (order.getFinancialStatus().toString().equals("PENDING")) {
            guestOrder.setOrder_status("Pending");
            if (order.getFulfillmentStatus() != null) {
                if (order.getFulfillmentStatus().toString().equals("FULFILLED")) {
                    guestOrder.setOrder_status("On Way");
                }
            }
        } else if (order.getFinancialStatus().toString().equals("FULFILLED"))
            guestOrder.setOrder_status("On Way");

        // Cancellation overrides every status set above. getCancelReason() is called here without
        // a null check, unlike the check before setCancelReason.
        if (order.getCanceledAt() != null && !order.getCancelReason().toString().isEmpty())
            guestOrder.setOrder_status("Cancelled");

        if (order.getMetafield() != null) {
            // The metafield value is read as "rating-review" split on "-", so a review that
            // contains "-" keeps only the text before its first dash.
            String values[] = order.getMetafield().getValue().split("-");
            if (values.length > 0) {
                guestOrder.setRating(values[0]);
                if (values.length > 1)
                    guestOrder.setReview(values[1]);
            }
            // Any metafield on the order marks the review as added, even when its value has no
            // parts.
            guestOrder.setReviewAdded(true);

        }

        return guestOrder;

    }

    /**
     * Tags sent for the order are a brand tag chosen by package name, "android", then "V=" plus
     * the version name, for example "example-brand, android, V=1.0". The call is asynchronous and
     * failures are only logged.
     */
    public static void updateOrderTags(String orderId) {

        String tags  = "";

        if (package_name.equals("com.ixlero.alfatahstore") ) {
            tags = tags + "Example Vendor, ";
        } else {
            tags = tags + "example-brand, ";
        }

        tags = tags +  "android, ";
        tags = tags + "V=" + version_name;

        Call<JsonElement> jsonElement = RestApiClient.getClient(RestApiClient.order_url).getOrderTagUpdate(RestApiClient.payment_api_key, orderId, tags);
        jsonElement.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        String yesCheck = "";
                        if (!jsonObject.isNull("status")) {
                            yesCheck = jsonObject.getString("status");
                            if (yesCheck.equals("1")) {
                                Log.e("Order update tag :", "Successfully " + jsonObject.getString("status") + " order tag");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", "failure");
            }
        });
    }

    /**
     * Customer tags hold one address each as "id - latitude - longitude". The type "create" adds a
     * tag, "update" replaces the tag whose id matches, and any other type removes it.
     */
    public static void updateCustomerTags(AddressData addressData, User customer, String type) {
        if (type.equals("create")) {
            String tag = addressData.getId() + " - " + addressData.getLatitude() + " - " + addressData.getLongitude();
            customer.getCustomerTagsDataArrayList().add(tag);
        } else if (type.equals("update")) {
            int count = 0;
            // count tracks the index of the current tag so that set() can replace it in place;
            // breaking right after the change avoids iterating over a list that has been changed.
            for (String address : customer.getCustomerTagsDataArrayList()) {
                String[] tags = address.split(" - ");
                if (tags.length > 0) {
                    if (tags[0].equals(addressData.getId())) {
                        String tag = addressData.getId() + " - " + addressData.getLatitude() + " - " + addressData.getLongitude();
                        customer.getCustomerTagsDataArrayList().set(count, tag);
                        break;
                    }
                }
                count++;
            }

        } else {
            for (String address : customer.getCustomerTagsDataArrayList()) {
                String[] tags = address.split(" - ");
                if (tags.length > 0) {
                    if (tags[0].equals(addressData.getId())) {
                        // Removing inside the for-each loop works only because the loop breaks at
                        // once; going on would throw ConcurrentModificationException.
                        customer.getCustomerTagsDataArrayList().remove(address);
                        break;
                    }
                }
            }

        }
        // The user is saved locally before the server call, so the local tags change even if the
        // request fails.
        UserHelper.saveCurrentUser(customer);
        String tags = "";
        int count = 0;
        // Tags are joined with ", " and no separator after the last one; an empty list sends an
        // empty string.
        for (String tag : customer.getCustomerTagsDataArrayList()) {
            if (count == customer.getCustomerTagsDataArrayList().size() - 1)
                tags = tags + tag;
            else tags = tags + tag + ", ";
            count++;
        }

        Call<JsonElement> jsonElement = RestApiClient.getClient(RestApiClient.order_url).getCustomerTagUpdate(RestApiClient.payment_api_key, customer.getUser_id(), tags);
        jsonElement.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        String yesCheck = "";
                        if (!jsonObject.isNull("status")) {
                            yesCheck = jsonObject.getString("status");
                            if (yesCheck.equals("1")) {
                                Log.e("customer update tag :", "Successfully " + jsonObject.getString("status") + " address");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", "failure");
            }
        });
    }

    /**
     * fieldType "customer_token" stores the Base64 token. Any other type updates the usage count
     * for object's sync_id in the current user's discount usage JSON array and sends that array.
     */
    public static void updateCustomerMetafields(String fieldType, User customer, JSONObject object, int count) {
        String fieldName = "customer_token";
        String fieldValue = "";
        if (fieldType.equals("customer_token")) {
            fieldName = fieldType;
            // Base64.DEFAULT adds a trailing newline, which trim() removes.
            byte[] data = Base64.encode(customer.getSafePayPaymentToken().getBytes(), Base64.DEFAULT);
            String fidKey2 = new String(data);
            fieldValue = fidKey2.trim();
        } else {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONArray jsonArray2 = new JSONArray(UserHelper.getCurrentUser().getDiscount_limit_usage());
                // jsonArray points to the same array as jsonArray2, so the in-place usage update
                // below is included in what gets sent.
                jsonArray = jsonArray2;
                int x = 0;
                boolean found = false;
                for (x = 0; x < jsonArray2.length(); x++) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(x);
                    if (jsonObject.getString("sync_id").equals(object.getString("sync_id"))) {
                        jsonObject.put("usage", count);
                        found = true;
                        break;
                    }
                }
                // A sync_id that is not in the list yet is added with its count, so each sync_id
                // appears at most once.
                if (!found) {
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("sync_id", object.getString("sync_id"));
                    dataObject.put("usage", count);
                    jsonArray.put(dataObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            fieldName = "customer_discount_limit";
            fieldValue = jsonArray.toString();

            // The usage data is read from and saved to UserHelper's current user, while the
            // request uses the passed customer's id.
            User customer2 = UserHelper.getCurrentUser();
            customer2.setDiscount_limit_usage(jsonArray.toString());
            UserHelper.saveCurrentUser(customer2);
        }

        Call<JsonElement> jsonElement = RestApiClient.getClient(RestApiClient.order_url).getCustomerMetaFieldUpdate(RestApiClient.payment_api_key, customer.getUser_id(),
                "tech_andaz_app", fieldName, "update", fieldValue, "single_line_text_field");
        jsonElement.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        if (!jsonObject.isNull("status")) {
                            jsonObject.getString("status");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }


            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("error", t.getMessage());
            }
        });
    }


}
