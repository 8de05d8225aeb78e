package com.ixlero.ownsdk.UI.Dashboard.cart.checkout;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.DeliveryCity;
import com.ixlero.ownsdk.Data.ShippingRate;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.UI.Dashboard.cart.Billing.BillingAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.ScheduleDelivery.ScheduleDeliveryAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.databinding.FragmentCheckoutBinding;
import com.ixlero.ownsdk.views_customs.slidetounlock.ISlideListener;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFragment extends Fragment implements View.OnClickListener,
        PaymentAdapter.PaymentListener, DeliveryDateAdapter.DeliveryDateListener,
        ISlideListener, CheckoutMvpView, ShippingRatesAdapter.ShippingRateListener, ScheduleDeliveryAdapter.ScheduleDeliveryListener {

    User user;
    /**
     * The rate the user selected. It is read only when dummyshippingRateArrayList is non-empty and
     * is matched against zone rates by id.
     */
    ShippingRate shippingRate;
    /**
     * Whether this list is empty decides whether initBilling prices the selected rate or rebuilds
     * the offered rates.
     */
    ArrayList<ShippingRate> dummyshippingRateArrayList = new ArrayList<>();

    float itemSubTotal = 0;
    int allItems = 0;

    /**
     * Set when any rate or band matched during pricing. It is never cleared inside initBilling.
     */
    boolean isShippingZoneAvailable = false;
    /**
     * When true, the delivery charge is forced to 0 after the zone lookup.
     */
    boolean isFreeShippingDiscount = false;

    FragmentCheckoutBinding checkoutBinding;

    JSONObject checkoutSetting = null;

    /**
     * Any value other than "subtotal" makes the shipping bands test the subtotal after discounts.
     */
    String checkShippingPrice = "netPayable";

    /**
     * Sums the cart, applies the discounts, picks a shipping charge from the
     * configured shipping zones and refreshes the billing list on the UI thread.
     */
    private void initBilling() {

        // All totals are reset on each call, so calling this again after a cart or rate change
        // recomputes from scratch instead of adding to old values.
        allItems = 0;
        float subTotal = 0;
        float subTotalWithDiscount = 0;
        itemSubTotal = 0;
        float deliveryRate = 0;
        float totalWeight = 0;

        for (CartData data : Constants.getCartDataArrayList()) {
            allItems = allItems + data.getProductQuantity();
            // The unit price is the product price plus its extra price, both parsed from strings.
            // A non-numeric value throws NumberFormatException and aborts the whole calculation.
            // For example, 120 + 15 at quantity 2 adds 270.
            float pprice = (Float.parseFloat(data.getProductPrice()) + Float.parseFloat(data.getExtraPrice()));
            subTotal = subTotal + (pprice * data.getProductQuantity());
            // An empty weight is written back to the variant as "0", so the parse below cannot
            // fail on it and the cart item keeps the normalised value.
            if (data.getSelectVariant().getWeight().isEmpty()) {
                data.getSelectVariant().setWeight("0");
            }
            totalWeight = totalWeight + Float.parseFloat(data.getSelectVariant().getWeight());
        }

        itemSubTotal = subTotal;

        for (DeliveryCity dCity : Constants.getDeliveryCityArrayList()) {
            // Only the first order address is used, here and for the country below. The list must
            // hold at least one entry, or get(0) throws.
            if (((AddressData) user.getOrderAddressDataArrayList().get(0)).getCityName().equalsIgnoreCase(dCity.getCity())) {
                dCity.getPrice();
                dCity.getFree_delivery();
                break;
            }
        }

        // Both branches start from the plain subtotal. Only the netPayable mode subtracts the
        // discount rows before shipping bands are tested.
        if (checkShippingPrice.equals("subtotal")) {
            subTotalWithDiscount = subTotal;
        } else {

            subTotalWithDiscount = subTotal;

            // Discounts apply in billing-list order, and each percentage is taken from the running
            // total left by the rows before it. Reordering the rows changes the result.
            for (BillingData data : Constants.getBillingDataArrayList()) {
                if (data.getBilling_type().equals("discount")) {

                    switch (data.getDiscount_type()) {
                        case "fixed_amount":

                            float amount = Float.parseFloat(data.getBilling_value());

                            // A fixed amount is capped only when limits are allowed and the limit
                            // is positive. For example, amount 50 with limit 30 gives 30.
                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                    if (amount > Float.parseFloat(data.getDiscount_limit())) {
                                        amount = Float.parseFloat(data.getDiscount_limit());
                                    }
                                }
                            }

                            // The label is rewritten with the capped amount, so the row shows what
                            // was actually taken off.
                            data.setBilling_label(String.format("%.02f", amount));

                            subTotalWithDiscount = subTotalWithDiscount - amount;

                            break;
                        case "shipping_line":

                            subTotalWithDiscount = subTotalWithDiscount - Float.parseFloat(data.getBilling_value());

                            break;
                        case "percentage":

                            float discount = Float.parseFloat(data.getBilling_value());

                            float percentageTotal = 0;

                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                    // With a positive limit, the percentage base is the row's own
                                    // all-product-prices value instead of the running total. For
                                    // example, base 500 at 10 gives 5 × 10 = 50, and a limit of 30
                                    // caps it to 30.
                                    percentageTotal = (Float.parseFloat(data.getAll_product_prices()) / 100);
                                } else {
                                    percentageTotal = (subTotalWithDiscount / 100);
                                }
                            } else {
                                percentageTotal = (subTotalWithDiscount / 100);
                            }

                            // percentageTotal is one percent of the base, so multiplying by the
                            // stored percentage gives the amount. For example, a total of 800 at 5
                            // gives 8 × 5 = 40.
                            discount = percentageTotal * discount;

                            if (data.getIsAllowLimit().equals("Yes")) {
                                if (discount > Float.parseFloat(data.getDiscount_limit())) {
                                    discount = Float.parseFloat(data.getDiscount_limit());
                                }
                            }

                            data.setBilling_label(String.format("%.02f", discount));

                            subTotalWithDiscount = subTotalWithDiscount - discount;

                            break;
                    }

                }
            }
        }



        // This one package takes its delivery charge from the matched location instead of the
        // shipping-zone tables.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            //calculating delivery rate

            float newPrice = 0;

            try {
                //look for a shipping zone of the address country
                String country = ((AddressData) user.getOrderAddressDataArrayList().get(0)).getCountryName();

                boolean isFound = false;
                // A missing zone list is replaced by an empty array. The loops then find nothing,
                // and the delivery rate stays 0.
                if (Constants.shopping_zones == null) {
                    Constants.shopping_zones = new JSONArray();
                }

                // The label lets a matched price-based rate end the search across all zones at
                // once. A plain break leaves only the innermost loop.
                zones:
                for (int i = 0; i < Constants.shopping_zones.length(); i++) {
                    JSONObject zoneObject = Constants.shopping_zones.getJSONObject(i);

                    JSONArray countryArray = zoneObject.getJSONArray("countries");
                    for (int j = 0; j < countryArray.length(); j++) {
                        JSONObject countryObject = countryArray.getJSONObject(j);
                        // Country names are compared without case against the first address's
                        // country.
                        if (countryObject.getString("name").equalsIgnoreCase(country)) {

                            JSONArray rates = zoneObject.getJSONArray("weight_based_shipping_rates");

                            for (int k = 0; k < rates.length(); k++) {
                                // A non-empty dummy list means a rate was already chosen, and only
                                // the rate whose id equals shippingRate's id is priced. Otherwise
                                // the offered rates are rebuilt into
                                // Constants.shippingRateArrayList. shippingRate must be set
                                // whenever the dummy list has entries.
                                if (dummyshippingRateArrayList.size() > 0) {
                                    //if this is the selected shipping rate
                                    if (shippingRate.getId().equals(rates.getJSONObject(k).getString("id"))) {

                                        //if product weight is > 0
                                        if (totalWeight > 0) {

                                            // A JSON null read with getString comes back as the
                                            // text "null". That text, and only that, is mapped to
                                            // 0 here, which means no lower or upper bound.
                                            float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                            float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                            //for weight
                                            if (weighthigh == 0) {

                                                if (totalWeight >= weightlow || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }
                                                    isFound = true;
                                                    // This break leaves only the weight-rate loop. The
                                                    // price-based loop below still runs for this zone.
                                                    break;
                                                }
                                            } else {
                                                // When an upper weight is set, this test uses the
                                                // discounted subtotal against 0..1000000 rather than
                                                // the weight.
                                                if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                    isShippingZoneAvailable = true;
                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }
                                                    isFound = true;
                                                    break;
                                                }
                                            }
                                            //out of range: the zone still counts as found, try the next rate
                                            isFound = true;
                                        } else {
                                            // A weightless cart, where every variant weight is 0,
                                            // takes the first matching rate's price without any
                                            // band test.
                                            isShippingZoneAvailable = true;
                                            newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            isFound = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // The offered-rate list is replaced with a new list each time
                                    // this branch examines a rate.
                                    Constants.shippingRateArrayList = new ArrayList<>();
                                    if (totalWeight > 0) {
                                        float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                        float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                        //for weight
                                        if (weighthigh == 0) {

                                            if (totalWeight >= weightlow || weightlow == 0) {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(rates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break;
                                            }
                                        } else {
                                            if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(rates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break;
                                            }
                                        }
                                        //out of range: the zone still counts as found, try the next rate
                                        isFound = true;
                                    } else {
                                        isShippingZoneAvailable = true;
                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }

                                        ShippingRate rate = new ShippingRate();
                                        rate.setId(rates.getJSONObject(k).getString("id"));
                                        rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                        rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                        Constants.shippingRateArrayList.add(rate);

                                        isFound = true;
                                        break;
                                    }
                                }
                            }

                            // Price-based rates are checked after the weight-based ones. Because
                            // they run later, they can overwrite newPrice for the same zone.
                            JSONArray priceBasedRates = zoneObject.getJSONArray("price_based_shipping_rates");

                            for (int k = 0; k < priceBasedRates.length(); k++) {
                                if (dummyshippingRateArrayList.size() > 0) {
                                    //if this is the selected shipping rate
                                    if (shippingRate.getId().equals(priceBasedRates.getJSONObject(k).getString("id"))) {

                                        // With no minimum, the band runs from 0 to the maximum. If
                                        // the maximum is also missing, this branch never matches.
                                        if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            // The price is assigned before the range test, so
                                            // newPrice holds the price of the last rate examined,
                                            // whether or not its range matched.
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                    isShippingZoneAvailable = true;
                                                    isFound = true;
                                                    // A match here ends the whole zone search, and
                                                    // isFound stops the Rest of World fallback.
                                                    break zones;
                                                }
                                            }
                                        } else {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                            // A missing maximum is treated as 1000000. For
                                            // example, min 2000 with no max matches a discounted
                                            // subtotal of 2500.
                                            float aTotal = 1000000;
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                            }

                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                isShippingZoneAvailable = true;
                                                isFound = true;
                                                break zones;
                                            }

                                        }
                                        // A selected rate whose subtotal band does not match still
                                        // marks the zone as found, so the fallback below is
                                        // skipped.
                                        isFound = true;
                                    }
                                } else {
                                    Constants.shippingRateArrayList = new ArrayList<>();
                                    if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                        newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }
                                        if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                            if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                isShippingZoneAvailable = true;

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                isFound = true;
                                                break zones;
                                            }
                                        }
                                    } else {
                                        float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                        float aTotal = 1000000;
                                        if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                            aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                        }

                                        newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                        if (newPrice == 0) {
                                            newPrice = 0;
                                        }

                                        if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                            isShippingZoneAvailable = true;

                                            ShippingRate rate = new ShippingRate();
                                            rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                            rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                            rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                            Constants.shippingRateArrayList.add(rate);

                                            isFound = true;
                                            break zones;
                                        }
                                    }
                                    // Every price-based rate examined in this branch marks the
                                    // zone as found, whether or not its band matched.
                                    isFound = true;
                                }
                            }

                        }

                    }
                }


                //fall back to the "Rest of World" zone
                if (isFound == false) {
                    // Runs only when no zone listed the address country. The zone is found by a
                    // country entry named "Rest of World", compared without case.
                    restOfWorld:
                    for (int i = 0; i < Constants.shopping_zones.length(); i++) {
                        JSONObject zoneObject = Constants.shopping_zones.getJSONObject(i);

                        JSONArray countryArray = zoneObject.getJSONArray("countries");
                        for (int j = 0; j < countryArray.length(); j++) {
                            JSONObject countryObject = countryArray.getJSONObject(j);
                            if (countryObject.getString("name").equalsIgnoreCase("Rest of World")) {

                                JSONArray rates = zoneObject.getJSONArray("weight_based_shipping_rates");

                                for (int k = 0; k < rates.length(); k++) {
                                    if (dummyshippingRateArrayList.size() > 0) {
                                        //if this is the selected shipping rate
                                        if (shippingRate.getId().equals(rates.getJSONObject(k).getString("id"))) {

                                            //if product weight is > 0
                                            if (totalWeight > 0) {

                                                float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                                float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                                //for weight
                                                if (weighthigh == 0) {

                                                    if (totalWeight >= weightlow || weightlow == 0) {
                                                        isShippingZoneAvailable = true;
                                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                        if (newPrice == 0) {
                                                            newPrice = 0;
                                                        }
                                                        // Unlike the country search, these breaks do not set
                                                        // isFound. Nothing reads it after this point.
                                                        break;
                                                    }
                                                } else {
                                                    if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                        isShippingZoneAvailable = true;
                                                        newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                        if (newPrice == 0) {
                                                            newPrice = 0;
                                                        }
                                                        break;
                                                    }
                                                }
                                            } else {
                                                isShippingZoneAvailable = true;
                                                newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        Constants.shippingRateArrayList = new ArrayList<>();
                                        if (totalWeight > 0) {

                                            float weightlow = rates.getJSONObject(k).getString("weight_low").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_low"));
                                            float weighthigh = rates.getJSONObject(k).getString("weight_high").equals("null") ? 0 : Float.parseFloat(rates.getJSONObject(k).getString("weight_high"));

                                            //for weight
                                            if (weighthigh == 0) {

                                                if (totalWeight >= weightlow || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(rates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break;
                                                }
                                            } else {
                                                if ((subTotalWithDiscount >= 0 && subTotalWithDiscount <= 1000000) || weightlow == 0) {
                                                    isShippingZoneAvailable = true;

                                                    newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                                    if (newPrice == 0) {
                                                        newPrice = 0;
                                                    }

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(rates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break;
                                                }
                                            }
                                        } else {
                                            isShippingZoneAvailable = true;
                                            newPrice = Float.parseFloat(rates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            ShippingRate rate = new ShippingRate();
                                            rate.setId(rates.getJSONObject(k).getString("id"));
                                            rate.setShipping_name(rates.getJSONObject(k).getString("name"));
                                            rate.setShipping_price(rates.getJSONObject(k).getString("price"));
                                            Constants.shippingRateArrayList.add(rate);

                                            break;

                                        }
                                    }
                                }

                                JSONArray priceBasedRates = zoneObject.getJSONArray("price_based_shipping_rates");

                                for (int k = 0; k < priceBasedRates.length(); k++) {
                                    if (dummyshippingRateArrayList.size() > 0) {
                                        //if this is the selected shipping rate
                                        if (shippingRate.getId().equals(priceBasedRates.getJSONObject(k).getString("id"))) {

                                            if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                                newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }
                                                if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                    float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                    if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                        isShippingZoneAvailable = true;
                                                        // A matched price band ends the fallback search
                                                        // entirely.
                                                        break restOfWorld;
                                                    }
                                                }
                                            } else {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                                float aTotal = 1000000;
                                                if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                    aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                                }

                                                newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                                if (newPrice == 0) {
                                                    newPrice = 0;
                                                }

                                                if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                    isShippingZoneAvailable = true;
                                                    break restOfWorld;
                                                }

                                            }
                                        }
                                    } else {
                                        Constants.shippingRateArrayList = new ArrayList<>();
                                        if (priceBasedRates.getJSONObject(k).getString("min_order_subtotal").equals("null")) {
                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));

                                                if (subTotalWithDiscount >= 0 && subTotalWithDiscount <= apTotal) {
                                                    isShippingZoneAvailable = true;

                                                    ShippingRate rate = new ShippingRate();
                                                    rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                    rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                    rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                    Constants.shippingRateArrayList.add(rate);

                                                    break restOfWorld;
                                                }
                                            }
                                        } else {
                                            float apTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("min_order_subtotal"));

                                            float aTotal = 1000000;
                                            if (!priceBasedRates.getJSONObject(k).getString("max_order_subtotal").equals("null")) {
                                                aTotal = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("max_order_subtotal"));
                                            }

                                            newPrice = Float.parseFloat(priceBasedRates.getJSONObject(k).getString("price"));
                                            if (newPrice == 0) {
                                                newPrice = 0;
                                            }

                                            if (subTotalWithDiscount >= apTotal && subTotalWithDiscount <= aTotal) {
                                                isShippingZoneAvailable = true;

                                                ShippingRate rate = new ShippingRate();
                                                rate.setId(priceBasedRates.getJSONObject(k).getString("id"));
                                                rate.setShipping_name(priceBasedRates.getJSONObject(k).getString("name"));
                                                rate.setShipping_price(priceBasedRates.getJSONObject(k).getString("price"));
                                                Constants.shippingRateArrayList.add(rate);

                                                break restOfWorld;
                                            }
                                        }
                                    }
                                }


                                // This leaves the country loop of this zone only. Later zones are
                                // still scanned, and another "Rest of World" entry would be priced
                                // again.
                                break;
                            }

                        }

                    }
                }

            } catch (JSONException e) {

                // On malformed zone JSON, the exception is only logged. deliveryRate then takes
                // whatever newPrice held when parsing stopped, which may be 0.
                e.printStackTrace();
            }

            // newPrice starts at 0, so an address with no matching zone or rate gets free
            // delivery.
            deliveryRate = newPrice;

        }else {

            // Either null leaves the delivery rate at 0. A non-numeric shipping amount throws.
            if (Constants.matchLocation != null) {
                if (Constants.matchLocation.getShipping_amount() != null) {
                    deliveryRate = Float.parseFloat(Constants.matchLocation.getShipping_amount());
                }
            }
        }


        // A free-shipping discount overrides every rate found above.
        if (isFreeShippingDiscount) {
            deliveryRate = 0;
        }

        // The second pass restarts from the undiscounted subtotal and repeats the discount rules,
        // so that its labels and net total follow the list order.
        float netTotal = subTotal;

        for (BillingData data : Constants.getBillingDataArrayList()) {
            // The subtotal row shows the sum before discounts and delivery.
            if (data.getBilling_type().equals("subTotal")) {
                data.setBilling_label(String.format("%.02f", subTotal));
            }

            if (data.getBilling_type().equals("discount")) {
                switch (data.getDiscount_type()) {
                    case "fixed_amount":
                        float amount = Float.parseFloat(data.getBilling_value());
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                if (amount > Float.parseFloat(data.getDiscount_limit())) {
                                    amount = Float.parseFloat(data.getDiscount_limit());
                                }
                            }
                        }
                        data.setBilling_label(String.format("%.02f", amount));
                        netTotal = netTotal - amount;
                        break;
                    case "shipping_line":
                        // A shipping-line discount subtracts its raw billing value, with no limit
                        // applied.
                        netTotal = netTotal - Float.parseFloat(data.getBilling_value());
                        break;
                    case "percentage":
                        float discount = Float.parseFloat(data.getBilling_value());
                        float total = 0;
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (Float.parseFloat(data.getDiscount_limit()) > 0) {
                                total = (Float.parseFloat(data.getAll_product_prices()) / 100);
                            } else {
                                // In this pass the percentage base is the running net total, which
                                // may already include the delivery charge when the delivery row
                                // comes earlier in the list.
                                total = (netTotal / 100);
                            }
                        } else {
                            total = (netTotal / 100);
                        }
                        discount = total * discount;
                        if (data.getIsAllowLimit().equals("Yes")) {
                            if (discount > Float.parseFloat(data.getDiscount_limit())) {
                                discount = Float.parseFloat(data.getDiscount_limit());
                            }
                        }
                        data.setBilling_label(String.format("%.02f", discount));
                        netTotal = netTotal - discount;
                        break;
                }
            }


            // Delivery joins the net total at its position in the list. Rows that come after it
            // see the total with delivery added.
            if (data.getBilling_type().equals("delivery")) {
                netTotal = netTotal + deliveryRate;
                // A zero rate is stored as "0" and shown as "Free" instead of "0.00".
                if (deliveryRate == 0) {
                    data.setBilling_value("0");
                    data.setBilling_label("Free");
                } else {
                    data.setBilling_value(String.valueOf(deliveryRate));
                    data.setBilling_label(String.format("%.02f", deliveryRate));
                }
            }

            // The net payable label shows the total as of this row. Rows after it do not change
            // the figure shown. For example, a subtotal of 1000, a 10 percent discount (100) and
            // delivery of 150 give 1050.00 when this row is last.
            if (data.getBilling_type().equals("netPayable")) {
                data.setBilling_label(String.format("%.02f", netTotal));
            }
        }

        // getActivity() returns null once the fragment is detached, and then the UI is not
        // refreshed, although the billing rows were already updated.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter and layout manager are created once, on the first refresh. Later
                    // calls only hand the same list to the existing adapter.
                    if (billingAdapter != null) {
                        billingAdapter.setData(Constants.getBillingDataArrayList());
                    } else {
                        checkoutBinding.billingRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        billingAdapter = new BillingAdapter(getActivity(), false, checkoutSetting,Constants.getBillingDataArrayList());
                        checkoutBinding.billingRv.setAdapter(billingAdapter);
                    }
                }
            });
        }
    }

    /**
     * Created lazily on the UI thread by initBilling, and null until the first billing refresh.
     */
    BillingAdapter billingAdapter;


}
