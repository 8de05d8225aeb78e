package com.ixlero.ownsdk.Utils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.gson.JsonElement;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.Cart.PaymentData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import com.ixlero.ownsdk.Data.User;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Constants {

    public static ArrayList<CartData> cartDataArrayList;

    public static JSONObject product_card,product_filters;
    public static String cart_counter_type = "product";
    public static String shop_country_code = "PK";
    public static String app_corners_style = "round";
    public static String search_categorization_namespace_key = "";
    public static String search_categories_display = "filter_bar";
    public static String filter_design = "oval";
    public static JSONArray inner_pages,menu_inner_pages;
    public static JSONArray shopping_zones;
    public static JSONArray countries_list;

    /**
     * Creates a SafePay customer for the user and, on success, loads that customer's saved cards
     * and stores the token in the customer metafields. Failures and bad responses are dropped
     * without notice.
     */
    public static void createSafePayCustomer(User user){
        Call<JsonElement> call = SafePayClient
                .getClient(SafePayClient.dev_url)
                .createCustomer(user.getFirst_name(),user.getLast_name(),user.getEmail(),user.getPhone_number(),shop_country_code,false,RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if(response.body() != null){
                    try {
                        JSONObject obj = new JSONObject(response.body().toString());
                        // Only a status of "1" counts as success; any other status leaves the user
                        // without a payment token.
                        if(obj.getString("status").equals("1")){
                            String token = obj.getString("token");
                            // The token is stored on the user first because getPaymentMethods and
                            // updateCustomerMetafields both work from it.
                            user.setSafePayPaymentToken(token);
                            getPaymentMethods(token);
                            updateCustomerMetafields("customer_token",user,null,0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
    /**
     * Fetches the saved payment methods for a SafePay customer token and saves the list of usable
     * cards on the current user.
     */
    public static void getPaymentMethods(String token){
        Call<JsonElement> call = SafePayClient
                .getClient(SafePayClient.dev_url)
                .paymentMethods(token,RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        if(baseObj.getString("status").equals("1")) {
                            JSONArray paymentMethodArray = baseObj.getJSONArray("payment_methods");
                            User user = UserHelper.getCurrentUser();
                            user.setSafePayPaymentToken(token);
                            // The card list is replaced, not appended to, so each call holds
                            // exactly the methods from this response.
                            user.paymentCardDataArrayList = new ArrayList<>();
                            for (int i = 0; i < paymentMethodArray.length(); i++) {
                                JSONObject obj = paymentMethodArray.getJSONObject(i);
                                PaymentData data = new PaymentData();
                                data.setToken(obj.getString("token"));
                                data.setKind(obj.getInt("kind"));
                                data.setScheme(obj.getInt("scheme"));
                                data.setType("card");
                                data.setStatus("paid");

                                // Scheme 1 gets the Visa image and scheme 2 the Mastercard image;
                                // any other scheme leaves the image unset.
                                if(data.getScheme() == 1){
                                    data.setImage(com.ixlero.ownsdk.R.drawable.visa_iv);
                                }
                                else if(data.getScheme() == 2){
                                    data.setImage(com.ixlero.ownsdk.R.drawable.mastercard_iv);
                                }
                                data.setMax_usage(obj.getInt("max_usage"));
                                data.setUsage_count(obj.getInt("usage_count"));
                                data.setUsage_interval(obj.getInt("usage_interval"));
                                data.setIs_deleted(obj.getBoolean("is_deleted"));
                                data.setLast_four(obj.getString("last_four"));
                                data.setPaymentName("**** **** **** "+obj.getString("last_four"));
                                data.setExpiry_month(obj.getString("expiry_month"));
                                data.setExpiry_year(obj.getString("expiry_year"));
                                data.setExpires_at(obj.getString("expires_at"));
                                JSONObject cyberSourceObj = obj.getJSONObject("cybersource");
                                data.setCybersource_token(cyberSourceObj.getString("token"));
                                data.setCustomer_payment_method(cyberSourceObj.getString("customer_payment_method"));
                                data.setBin(cyberSourceObj.getString("bin"));
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String expires_date = data.getExpires_at();
                                try {
                                    Date date1 = sdf.parse(expires_date);
                                    // Formats and re-parses the current time so both dates carry
                                    // the same seconds-only precision before the difference is
                                    // taken.
                                    Date date2 = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                                    // Calculate the number of days between dates
                                    long days = (date1.getTime() - date2.getTime()) / (1000*60*60*24);
                                    // Thirty days or fewer, including expired cards, are labelled
                                    // as expiring soon.
                                    if(days <= 30){
                                        data.setContent("Expires soon");
                                    }
                                    else {
                                        data.setContent("");
                                    }
                                    // Only cards that are not deleted and whose expiry is still
                                    // later than now are kept; expired cards are dropped even
                                    // though they were labelled above.
                                    if(data.isIs_deleted() == false && date2.compareTo(date1) < 0) {
                                        user.getPaymentCardDataArrayList().add(data);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            UserHelper.saveCurrentUser(user);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the country list into countries_list; it stays at its previous value if the request
     * fails or the body cannot be parsed.
     */
    public static void getCountriesList(){

        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.order_url)
                .getCountries(RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        countries_list = baseObj.getJSONArray("countries");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the shipping zones into shopping_zones; on failure the field keeps its previous value.
     */
    public static void getShippingZones(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.order_url)
                .getShippingZones(RestApiClient.payment_api_key);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body() != null){
                    try {
                        JSONObject baseObj = new JSONObject(response.body().toString());
                        shopping_zones = baseObj.getJSONArray("shipping_zones");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the raw inner page array in inner_pages; the response body must be a JSON array, not
     * an object.
     */
    public static void getCollectionInnerPages(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.rest_url)
                .getInnerPages("application/json");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body()!=null){
                    try {
                        inner_pages = new JSONArray(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the raw menu inner page array in menu_inner_pages; the body must be a JSON array.
     */
    public static void getCollectionMenuInnerPages(){
        Call<JsonElement> call = RestApiClient
                .getClient(RestApiClient.rest_url)
                .getMenuInnerPages("application/json");
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if(response.body()!=null){
                    try {
                        menu_inner_pages = new JSONArray(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Returns whole days since the product's creation date, trying the ISO form first and then the
     * Date.toString form; returns 0 if neither parses.
     */
    public static int getDaysDiff(ProductData data){
        int num_days = 0;
        SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            Date date1 = format0.parse(data.getCreatedAt());
            // Truncating division, so a product created 47 hours ago counts as 1 day old.
            num_days = (int) ((Calendar.getInstance().getTime().getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {

            SimpleDateFormat format1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

            try {
                Date date1 = format1.parse(data.getCreatedAt());
                num_days = (int) ((Calendar.getInstance().getTime().getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));


            } catch (ParseException a) {
                e.printStackTrace();
            }
        }
        return num_days;
    }

    /**
     * Builds the background shape for a "sale" or "new" product label from product_card. Design
     * "1" is square, "2" a pill and "3" slightly rounded; other label types get a plain drawable
     * with no color.
     */
    public static GradientDrawable setDrawable(String label_type){
        GradientDrawable drawable = new GradientDrawable();
        try {
            if(label_type.equals("sale")){
                drawable.setColor(Color.parseColor(product_card.getString("sale_label_background_color")));
                if (product_card.getString("sale_label_design").equals("1")) {
                    drawable.setCornerRadius(0);
                } else if (product_card.getString("sale_label_design").equals("2")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                } else if (product_card.getString("sale_label_design").equals("3")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                }
            }
            else if(label_type.equals("new")){
                drawable.setColor(Color.parseColor(product_card.getString("new_label_background_color")));
                if (product_card.getString("new_label_design").equals("1")) {
                    drawable.setCornerRadius(0);
                } else if (product_card.getString("new_label_design").equals("2")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                } else if (product_card.getString("new_label_design").equals("3")) {
                    drawable.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
                }
            }

            // The app-wide square corner style overrides whatever radius the label design chose,
            // so this check must stay after the design branches.
            if (app_corners_style.equals("square")) {
                drawable.setCornerRadius(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Converts storefront filters into FilterData for the filter screen. Price filters get type
     * "1" and all others type "0"; filters left with no items are left out.
     */
    public static ArrayList<FilterData> getProductFilters(List<Storefront.Filter> filterList,String flow){
        ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
        for(Storefront.Filter filter:filterList){
            FilterData data = new FilterData();
            data.setFilter_id(filter.getId());
            data.setFilter_name(filter.getLabel());
            if (product_filters!=null) {
                try {
                    if(!product_filters.isNull("filter_title_color")) {
                        data.setFilter_title_color(product_filters.getString("filter_title_color"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            data.filterItemsArrayList = new ArrayList<>();
            // The enum name is compared as text, so only PRICE_RANGE filters take the slider path.
            if(filter.getType().name().equals("PRICE_RANGE")){
                data.setFilterType("1");
                for(Storefront.FilterValue filterValue:filter.getValues()){
                    FilterItems item = new FilterItems();
                    item.setItem_id(filterValue.getId());
                    item.setItem_name(filterValue.getLabel());
                    if (product_filters!=null) {
                        try {
                            if(!product_filters.isNull("filter_slider_color")) {
                                if(!product_filters.getString("filter_slider_color").isEmpty()){
                                    item.setSlider_color(product_filters.getString("filter_slider_color"));
                                    Drawable drawable = AppCompatResources.getDrawable(BaseApp.getAppContext(), com.ixlero.ownsdk.R.drawable.seekbar_circle);
                                    drawable = DrawableCompat.wrap(drawable);
                                    DrawableCompat.setTint(drawable, Color.parseColor(item.getSlider_color()));
                                    Drawable drawable2 = ContextCompat.getDrawable(BaseApp.getAppContext(),com.ixlero.ownsdk.R.drawable.seekbar_circle).mutate();
                                    drawable2.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getSlider_color()), PorterDuff.Mode.SRC_IN));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(filterValue.getInput());
                        // Prices are rounded up, so a min of 9.20 becomes "10.0"; the value keeps
                        // Double's ".0" form.
                        item.setMinPrice(String.valueOf(Math.ceil(jsonObject.getJSONObject("price").getDouble("min"))));
                        item.setMaxPrice(String.valueOf(Math.ceil(jsonObject.getJSONObject("price").getDouble("max"))));

                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                    data.filterItemsArrayList.add(item);
                }
                if(data.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(data);
                }
            }
            else {
                data.setFilterType("0");
                for (Storefront.FilterValue filterValue : filter.getValues()) {
                    FilterItems item = new FilterItems();
                    item.setItem_id(filterValue.getId());
                    item.setItem_name(filterValue.getLabel());
                    if (product_filters!=null) {
                        try {
                            if(!product_filters.isNull("filter_active_background_color")) {
                                item.setSelected_color(product_filters.getString("filter_active_background_color"));
                            }
                            if(!product_filters.isNull("filter_active_text_color")) {
                                item.setSelected_text_color(product_filters.getString("filter_active_text_color"));
                            }
                            if(!product_filters.isNull("filter_inactive_border_color")) {
                                item.setUnselected_color(product_filters.getString("filter_inactive_border_color"));
                            }
                            if(!product_filters.isNull("filter_inactive_text_color")) {
                                item.setUnselected_text_color(product_filters.getString("filter_inactive_text_color"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Color filters always use the type 0 item layout, even when filter_design is
                    // "checkbox".
                    if(data.getFilter_name().equals("Color")){
                        item.setType(0);
                    }
                    else {
                        if(filter_design.equals("checkbox")){
                            item.setType(1);
                        }
                        else {
                            item.setType(0);
                        }

                    }
                    // A missing count is shown as "0" rather than left empty.
                    if(filterValue.getCount() != null){
                        item.setCount(String.valueOf(filterValue.getCount()));
                    }else {
                        item.setCount("0");
                    }
                    // Availability values carry their "available" flag from the input JSON as the
                    // split value.
                    if (filter.getId().equals("filter.v.availability")){
                        try {
                            JSONObject jsonObject = new JSONObject(filterValue.getInput());
                            item.setSplitValue(jsonObject.getString("available"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        data.filterItemsArrayList.add(item);
                    }
                    else if(filter.getId().contains("filter.p.m.")){
                        try {
                            JSONObject jsonObject = new JSONObject(filterValue.getInput());
                            if(!jsonObject.isNull("productMetafield")) {
                                JSONObject obj = jsonObject.getJSONObject("productMetafield");
                                data.setNamespace(obj.getString("namespace"));
                                data.setKey(obj.getString("key"));
                                item.setSplitValue(obj.getString("value"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // In search, the categorization metafield filter appears in the filter bar
                        // only when search_categories_display is "filter_bar" or "both"; other
                        // metafield filters are always kept.
                        if(flow.equals("search")) {
                            if (filter.getId().equals("filter.p.m." + search_categorization_namespace_key)){
                                if(search_categories_display.equals("filter_bar") || search_categories_display.equals("both")) {
                                    data.filterItemsArrayList.add(item);
                                }
                            }
                            else{
                                data.filterItemsArrayList.add(item);
                            }
                        }
                        else {
                            data.filterItemsArrayList.add(item);
                        }

                    }
                    else {
                        data.filterItemsArrayList.add(item);
                    }

                }
                if(data.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(data);
                }
            }
        }
        return filterDataArrayList;
    }

    /**
     * Collects the values of the search categorization metafield filter for the category slider;
     * price filters and all other filters are ignored.
     */
    public static ArrayList<SearchCategoryFilterData> getSliderFilters(List<Storefront.Filter> filters){
        ArrayList<SearchCategoryFilterData> data = new ArrayList<>();
        for(Storefront.Filter filter:filters) {
            if (!filter.getType().name().equals("PRICE_RANGE")) {
                if (filter.getId().equals("filter.p.m."+search_categorization_namespace_key)) {
                    for(Storefront.FilterValue value:filter.getValues()){
                        SearchCategoryFilterData item = new SearchCategoryFilterData();
                        item.setId(value.getId());
                        item.setName(value.getLabel());
                        if(value.getCount() != null){
                            item.setCount(String.valueOf(value.getCount()));
                        }
                            try {
                                JSONObject jsonObject = new JSONObject(value.getInput());
                                if(!jsonObject.isNull("productMetafield")) {
                                    JSONObject obj = jsonObject.getJSONObject("productMetafield");
                                    item.setNamespace(obj.getString("namespace"));
                                    item.setKey(obj.getString("key"));
                                    // The metafield value replaces the label as the displayed name
                                    // when the input carries a productMetafield.
                                    item.setName(obj.getString("value"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        data.add(item);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Reports true while a network is connected or still connecting, so a request can still fail
     * right after this returns true.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) BaseApp.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Maps an HTTP status or a negative platform network code to a message; unknown codes get the
     * general retry message.
     */
    public static String getReturnError(String error) {
        switch (error) {
            case "400":
                return "Bad request";

            case "401":
            case "99":
                return "Authentication failed";

            case "403":
                return "Forbidden";

            case "404":
                return "Not Found";

            case "408":
            case "-1001":
                return "Request Timeout";

            case "500":
                return "Internal Server Error";

            case "503":
                return "Service Unavailable";

            case "-1004":
                return "We Are Sorry!";

            case "-1009":
                return "No internet connection";

            case "1":
            case "2":
            case "3":
                return "Error";

            default:
                return "There was an error communicating. Please try again";
        }
    }
    /**
     * Counts the cart badge either as total units (cart_counter_type "quantity") or as the number
     * of cart lines for any other value; cartDataArrayList must be set before this is called.
     */
    public static int getAllProductCount(){
        int count = 0;
        if(cart_counter_type.equals("quantity")){
            for (CartData data:cartDataArrayList){
                count = count+data.getProductQuantity();
            }
        }
        else {
            count = cartDataArrayList.size();
        }
        return count;
    }

    /**
     * Builds a string of the given length from digits and lowercase letters; zero or less gives an
     * empty string.
     */
    public static String getRandomString(int i) {
        final String characters = "0123456789qwertyuiopasdfghjklzxcvbnm";

        StringBuilder result = new StringBuilder();
        Random random = new Random();
        int length = characters.length();

        for (int j = 0; j < i; j++) {
            result.append(characters.charAt(random.nextInt(length)));
        }

        return result.toString();

    }

    /**
     * Same as getRandomString but over the given characters; chars must not be empty when i is
     * above zero, since nextInt needs a positive bound.
     */
    public static String getRandomStringForId(String chars,int i) {
        final String characters = chars;

        StringBuilder result = new StringBuilder();
        Random random = new Random();
        int length = characters.length();

        for (int j = 0; j < i; j++) {
            result.append(characters.charAt(random.nextInt(length)));
        }

        return result.toString();

    }

    public static String decodeString(String id)  {
        String st_id="";
        try{
            String code= URLDecoder.decode(id,"UTF-8");
            String[] temp=code.split("//");
            String[] temp2=temp[1].split("/");
            // A single segment means the id had no type path after the scheme, so that segment is
            // itself the id.
            if(temp2.length == 1){
                st_id = temp2[0];
            }
            else {
                st_id = temp2[temp2.length - 1];
            }
        }catch (Exception e)
        {
            // Runs when the URL-decoded text has no "//" part or cannot be decoded; the input is
            // then read as Base64, as produced by encodeString, and split the same way to take the
            // last path segment.
            byte[] data= Base64.decode(id, Base64.DEFAULT);
            String text=new String(data);
            String[] temp=text.split("//");

            String[] temp2=temp[1].split("/");
            if(temp2.length == 1){
                st_id = temp2[0];
            }
            else {
                st_id = temp2[temp2.length - 1];
            }
        }


        return st_id;
    }

    public static String encodeString(String type,String id) {
        String base64ID= "";
        try {
            byte[] data = ("gid://shopify/"+type+"/" + id).getBytes();
            // Base64.DEFAULT adds a trailing newline, which trim removes so the id can be compared
            // and sent as is.
            base64ID = new String(Base64.encode(data, Base64.DEFAULT)).trim();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return base64ID;
        }

    /**
     * Parses the date in ISO form or Date.toString form and formats it back in the same form it
     * was read in.
     */
    public static String dateTime(String isoDate){
        String formattedDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try   {
          Date date1 = format1.parse(isoDate);
            formattedDate = format1.format(date1);
        } catch (ParseException e)        {
            SimpleDateFormat format0 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

            Date date1 = null;
            try {
                date1 = format0.parse(isoDate);
            } catch (ParseException ex) {
                e.printStackTrace();
            }
            formattedDate = format0.format(date1);
        }

        return formattedDate;
    }

}
