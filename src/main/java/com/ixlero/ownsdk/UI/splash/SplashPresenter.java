/*
 * Runs the splash screen's start-up work against the Shopify Storefront GraphQL API and a few REST
 * services. Nearly all results go into static fields of Constants, the API client classes and
 * UserHelper rather than being returned. getAppData is the main path: it reads the layout
 * metaobject and the store locations and turns the layout JSON into app-wide settings, navigation
 * entries, fonts and delivery options. It then refreshes saved guest orders and reports the
 * required and store versions to the SplashMvpView, or asks it to retry. loginAccount trades
 * stored credentials for a customer access token and hands off to customerInfo, which loads the
 * profile into the current User and saves it. The other public methods each start their own
 * asynchronous request, so the order in which their callbacks write shared static state depends on
 * when the network answers, not on the order of the calls.
 */
package com.ixlero.ownsdk.UI.splash;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.intuit.sdp.R;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.ApiClient.SafePayClient;
import com.ixlero.ownsdk.ApiClient.ShopSmartApiClient;
import com.ixlero.ownsdk.ApiClient.ShopifyClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.LatLongData;
import com.ixlero.ownsdk.Data.LocationData;
import com.ixlero.ownsdk.Data.NavigationData;
import com.ixlero.ownsdk.Data.Order.OrderData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SplashData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Data.ZoneCoordinates;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter {
    /**
     * View that receives the outcome of getAppData: onResponse with the two version strings when
     * the layout parses, or onRetryApi with a message otherwise. It is set once in the
     * constructor, and getAppData is the only method here that calls it.
     */
    SplashMvpView mvpView;

    /**
     * One HTTP client kept for the presenter's lifetime and shared by every font download that
     * downloadCustomFonts starts, so those requests reuse its connection pool and dispatcher
     * instead of each building a client.
     */
    OkHttpClient client = new OkHttpClient();

    public SplashPresenter(SplashMvpView mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * Signs in by asking the Storefront API for a customer access token and returns nothing; the
     * outcome is written through UserHelper. When a token comes back, the user is marked logged in
     * and customerInfo is started with the same password, and customerInfo is what saves the user.
     * Any failure (user errors, GraphQL errors or a failed call) resets the saved user to a
     * logged-out guest. That reset empties the card, address and tag lists and clears the payment
     * token, the chat token and the order key.
     */
    public void loginAccount(String email_or_phone_number, String password) {

        // The first argument is passed as the email field of the token request whether it holds an
        // email or a phone number; no format check is done here.
        Storefront.CustomerAccessTokenCreateInput input = new Storefront.CustomerAccessTokenCreateInput(email_or_phone_number, password);
        // Requests the token and its expiry plus any customer user errors. The error list is what
        // the callback tests first to choose between signing in and resetting.
        Storefront.MutationQuery query = Storefront.mutation(mutationQuery -> mutationQuery.customerAccessTokenCreate(input,
                derivedQuery -> derivedQuery.customerAccessToken(innerQuery -> innerQuery.accessToken().expiresAt()).customerUserErrors(inner -> inner.code().field().message())));

        // The lambda runs once the call completes and must return Unit.INSTANCE because the
        // client's callback is a Kotlin function type.
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<?> success = (GraphCallResult.Success<?>) result;
                // A call can succeed at the transport level and still carry GraphQL errors. Those
                // take the reset branch further down, just like a failed call.
                if (!success.getResponse().getHasErrors()) {
                    // A non-empty customerUserErrors list means no usable token came back, so the
                    // stored login is cleared rather than kept.
                    if (((Storefront.Mutation) success.getResponse().getData()).getCustomerAccessTokenCreate().getCustomerUserErrors().size() > 0) {
                        // The current user object is edited in place and written back with
                        // saveCurrentUser. Fields not touched here, such as names, email and
                        // phone, keep their stored values through the reset.
                        User user = UserHelper.getCurrentUser();
                        user.setPaymentCardDataArrayList(new ArrayList<>());
                        user.setSafePayPaymentToken("");
                        UserHelper.saveChatCustomerToken("");
                        user.setAddressDataArrayList(new ArrayList<>());
                        user.setCustomerTagsDataArrayList(new ArrayList<>());
                        user.setLogin("false");
                        UserHelper.saveCurrentUser(user);
                        // A guest id is created only when none is stored, so repeated failed
                        // logins keep one guest identity. The id is the letter G followed by 12
                        // characters drawn from the given alphabet, 13 characters in all.
                        if (UserHelper.getGuestUserId().isEmpty()) {
                            UserHelper.saveGuestUserId("G" + Constants.getRandomStringForId("ABCDEFGHIJKLMNOPQRSTUVWXZY0123456789", 12));
                        }
                        UserHelper.saveOrderKey("");
                    } else {
                        // Success path: the token object is read without a null check, on the
                        // basis that an empty user-error list means a token was issued. Its expiry
                        // text is converted by Constants.dateTime before it is stored on the user.
                        Storefront.CustomerAccessToken customerAccessToken = ((Storefront.Mutation) success.getResponse().getData()).getCustomerAccessTokenCreate().getCustomerAccessToken();
                        User user = UserHelper.getCurrentUser();
                        user.setAccess_token(customerAccessToken.getAccessToken());
                        user.setExpireAt(Constants.dateTime(String.valueOf(customerAccessToken.getExpiresAt())));
                        // The user is marked logged in here but is not saved in this branch. The
                        // save happens in customerInfo, and only after its profile query succeeds,
                        // so if that query fails the stored user keeps its previous state.
                        user.setLogin("true");
                        customerInfo(user, password);
                    }
                } else {
                    // GraphQL-level errors get the same reset as user errors, so a rejected
                    // request leaves the stored user in guest mode.
                    User user = UserHelper.getCurrentUser();
                    user.setPaymentCardDataArrayList(new ArrayList<>());
                    user.setAddressDataArrayList(new ArrayList<>());
                    user.setCustomerTagsDataArrayList(new ArrayList<>());
                    user.setSafePayPaymentToken("");
                    UserHelper.saveChatCustomerToken("");
                    user.setLogin("false");
                    UserHelper.saveCurrentUser(user);
                    if (UserHelper.getGuestUserId().isEmpty()) {
                        UserHelper.saveGuestUserId("G" + Constants.getRandomStringForId("ABCDEFGHIJKLMNOPQRSTUVWXZY0123456789", 12));
                    }
                    UserHelper.saveOrderKey("");
                }
            } else {
                // Any result that is not GraphCallResult.Success, such as a network failure, also
                // resets to guest mode, so the saved login does not survive a failed attempt.
                User user = UserHelper.getCurrentUser();
                user.setPaymentCardDataArrayList(new ArrayList<>());
                user.setAddressDataArrayList(new ArrayList<>());
                user.setCustomerTagsDataArrayList(new ArrayList<>());
                user.setSafePayPaymentToken("");
                UserHelper.saveChatCustomerToken("");
                user.setLogin("false");
                UserHelper.saveCurrentUser(user);
                if (UserHelper.getGuestUserId().isEmpty()) {
                    UserHelper.saveGuestUserId("G" + Constants.getRandomStringForId("ABCDEFGHIJKLMNOPQRSTUVWXZY0123456789", 12));
                }
                UserHelper.saveOrderKey("");
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Loads the signed-in customer's profile with the access token already on user, copies the
     * result into that same User object and saves it through UserHelper. The password is stored on
     * the user as given. Nothing is saved when the call fails or returns GraphQL errors, so the
     * stored user stays as it was before the sign-in that led here.
     */
    public void customerInfo(User user, String password) {
        // Metafields wanted through the metafields list: the customer token and the discount
        // limit, both in the app's own namespace. The token is also requested separately through
        // the single metafield field below, and the callback reads it from there, while the
        // discount limit is read from the list.
        List<Storefront.HasMetafieldsIdentifier> identifierArrayList = new ArrayList<>();
        identifierArrayList.add(new Storefront.HasMetafieldsIdentifier("customer_token").setNamespace("tech_andaz_app"));
        identifierArrayList.add(new Storefront.HasMetafieldsIdentifier("customer_discount_limit").setNamespace("tech_andaz_app"));
        // Requests identity, contact details, tags, the two metafields and up to 250 saved
        // addresses with street lines, city, country, zip, company and coordinates. Addresses
        // beyond the first 250 are not fetched.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.customer(user.getAccess_token(),
                derivedQuery -> derivedQuery.id().email().firstName().lastName().displayName().phone().tags()
                        .metafield("customer_token", new Storefront.CustomerQuery.MetafieldArgumentsDefinition() {
                                    @Override
                                    public void define(Storefront.CustomerQuery.MetafieldArguments args) {
                                        args.namespace("tech_andaz_app");
                                    }
                                }, innerQuery -> innerQuery.key().namespace().type().key().value())
                        .metafields(identifierArrayList, innerQuery -> innerQuery.key().namespace().type().key().value())
                        .addresses(arguments1 -> arguments1.first(250),
                                innerQuery -> innerQuery.edges(innerQuery1 -> innerQuery1.node(innerQuery2 -> innerQuery2.address1().address2().city().country().zip().company().latitude().longitude())))));

        // The profile is applied only when the call succeeds without GraphQL errors. Other
        // outcomes are dropped without any change to the stored user.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<?> success = (GraphCallResult.Success<?>) result;
                if (!success.getResponse().getHasErrors()) {
                    Storefront.Customer customer = ((Storefront.QueryRoot) success.getResponse().getData()).getCustomer();

                    // Both forms of the customer id are kept: the raw global id as original_id and
                    // the form returned by Constants.decodeString as user_id.
                    user.setOriginal_id(customer.getId().toString());
                    user.setUser_id(Constants.decodeString(customer.getId().toString()));
                    user.setFirst_name(customer.getFirstName());
                    user.setLast_name(customer.getLastName());
                    user.setFull_name(customer.getDisplayName());
                    user.setEmail(customer.getEmail());
                    user.setPhone_number(customer.getPhone());
                    // phoneNumberFound is set only when the profile has a non-empty phone; this
                    // method does not set it back to false.
                    if (customer.getPhone() != null && !customer.getPhone().isEmpty()) {
                        user.setPhoneNumberFound(true);
                    }
                    user.setPassword(password);

                    // Tags are rebuilt from scratch on each load and are read just below to attach
                    // coordinates to addresses, so they must be filled before the address loop
                    // starts.
                    user.customerTagsDataArrayList = new ArrayList<>();
                    if (customer.getTags() != null) {
                        user.customerTagsDataArrayList.addAll(customer.getTags());
                    }

                    // The address list is replaced, not merged, so addresses removed on the server
                    // also disappear from the stored user.
                    user.addressDataArrayList = new ArrayList<>();

                    for (Storefront.MailingAddressEdge edge : customer.getAddresses().getEdges()) {
                        AddressData addressData = new AddressData();
                        addressData.setOriginalId(edge.getNode().getId().toString());
                        // The decoded address id is cut at the first '?', dropping any query part,
                        // so that what remains can be compared exactly with the first segment of a
                        // tag.
                        addressData.setId(Constants.decodeString(edge.getNode().getId().toString()).split("\\?")[0]);
                        addressData.setStreetAddress(edge.getNode().getAddress1());
                        addressData.setStreetAddressOptional(edge.getNode().getAddress2());
                        addressData.setCityName(edge.getNode().getCity());
                        addressData.setCountryName(edge.getNode().getCountry());
                        addressData.setArea(edge.getNode().getZip());

                        // Coordinates for an address are kept in customer tags of the form 'id -
                        // lat - long', and the first tag whose leading segment equals the address
                        // id supplies them. Example: address id 42 and tag '42 - 24.86 - 67.01'
                        // split on ' - ' into three parts, giving latitude 24.86 and longitude
                        // 67.01. A tag '42 - 24.86' sets only the latitude.
                        for (String tags : user.getCustomerTagsDataArrayList()) {
                            String[] tag = tags.split(" - ");
                            if (tag.length > 0 && tag[0].equals(addressData.getId())) {
                                if (tag.length > 1) {
                                    addressData.setLatitude(tag[1]);
                                }
                                if (tag.length > 2) {
                                    addressData.setLongitude(tag[2]);
                                }
                                break;
                            }
                        }

                        // Addresses whose first street line is null or empty are dropped, even
                        // after their coordinates were matched.
                        if (addressData.getStreetAddress() != null && !addressData.getStreetAddress().isEmpty()) {
                            user.getAddressDataArrayList().add(addressData);
                        }
                    }

                    // Payment token: the metafield value is Base64-decoded and turned into a
                    // String using the platform's default charset. A value that fails to decode is
                    // only logged, which leaves the token the user already had.
                    if (customer.getMetafield() != null) {
                        Storefront.Metafield metafield = customer.getMetafield();
                        if (metafield.getValue() != null && !metafield.getValue().isEmpty()) {
                            try {
                                byte[] tokenData = Base64.decode(metafield.getValue(), Base64.DEFAULT);
                                String token = new String(tokenData);

                                user.setSafePayPaymentToken(token);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Scans the metafields list for the discount-limit entry, matching both
                    // namespace and key. Null entries are skipped.
                    if (customer.getMetafields() != null) {
                        for (Storefront.Metafield customerMetafield : customer.getMetafields()) {
                            if (customerMetafield != null && customerMetafield.getNamespace().equals("tech_andaz_app") && customerMetafield.getKey().equals("customer_discount_limit")) {
                                if (customerMetafield.getValue() != null) {
                                    String metaDetail = customerMetafield.getValue();
                                    // An empty value or '0' is stored as '[]', so the no-limit
                                    // cases are kept as empty JSON-array text. Any other value,
                                    // such as a filled array, is stored unchanged.
                                    if (metaDetail.isEmpty() || metaDetail.equals("0")) {
                                        metaDetail = "[]";
                                    }
                                    user.setDiscount_limit_usage(metaDetail);
                                }
                            }
                        }
                    }

                    // The single save point for the whole sign-in: the token, expiry and login
                    // flag set in loginAccount are persisted here together with the profile
                    // fields.
                    UserHelper.saveCurrentUser(user);
                }
            }

            return Unit.INSTANCE;
        });
    }

    private void validateCustomer(User user) {
        RestApiClient.getClient(RestApiClient.portal_base_url).validateCustomer(RestApiClient.api_key, RestApiClient.secret_key, user.getUser_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.body() == null) return;
                    JSONObject JObject = new JSONObject(response.body().toString());
                    String errorStatus = JObject.getString("status");
                    String errorMsg = JObject.getString("msg");
                    if (errorStatus.equals("0") && errorMsg.equals("Customer not in system")) {
                        createCustomer(user);
                    } else if (errorStatus.equals("0") && errorMsg.equals("Customer not found")) {
                        createCustomer(user);
                    } else if (errorStatus.equals("1") && errorMsg.equalsIgnoreCase("Customer not in system")) {
                        createCustomer(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    private void createCustomer(User user) {
        RestApiClient.getClient(RestApiClient.portal_base_url).createCustomer(RestApiClient.api_key, RestApiClient.secret_key, user.getUser_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.body() == null) return;
                    JSONObject JObject = new JSONObject(response.body().toString());
                    String errorStatus = JObject.getString("status");
                    if (errorStatus.equals("1")) {
                        if (JObject.getString("msg").equals("Customer added successfully")) {

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the app layout metaobject and the store_locations metaobjects. It fills in most of the
     * static configuration in Constants and in the API clients from the layout JSON. When it is
     * done it calls mvpView.onResponse with the minimum and store versions. On any JSON error
     * inside the main block, it prints the stack trace and calls onRetryApi instead of
     * onResponse.
     */
    public void getAppData() {
        // Two queries in one request: the layout metaobject found by its type and handle, whose
        // field holds the layout as JSON text, and the first 10 metaobjects of type
        // store_locations.
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.metaobject(arguments ->
                        arguments.handle(new Storefront.MetaobjectHandleInput("tech_andaz_mobile_app_layout", "tech-andaz-mobile-app")),
                derivedQuery -> derivedQuery.handle().type().updatedAt().fields(innerQuery -> innerQuery.key().type().value()))
                .metaobjects("store_locations", arguments1 -> arguments1.first(10),
                        derivedQuery -> derivedQuery.edges(innerQuery -> innerQuery.node(innerQuery1 -> innerQuery1.handle().type().updatedAt().fields(innerQuery2 -> innerQuery2.key().type().value())))));
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<?> success = (GraphCallResult.Success<?>) result;
                // GraphQL errors, a missing layout metaobject and a JSON parse failure further
                // down all lead to onRetryApi.
                if (success.getResponse().getHasErrors()) {
                    // GraphQL errors pass the server's formatted message on to the view, while the
                    // other failure paths use a fixed message.
                    mvpView.onRetryApi(success.getResponse().getFormattedErrorMessage());
                } else if (((Storefront.QueryRoot) success.getResponse().getData()).getMetaobject() != null) {
                    // Stays empty if the metaobject has no fields; new JSONObject on empty text
                    // then throws, and the pass ends in onRetryApi.
                    String app_json_str = "";
                    Storefront.MetaobjectConnection connections = ((Storefront.QueryRoot) success.getResponse().getData()).getMetaobjects();
                    Storefront.Metaobject metaobject = ((Storefront.QueryRoot) success.getResponse().getData()).getMetaobject();
                    if (metaobject.getFields() != null) {
                        // Each field's value overwrites the one before, so the layout JSON is
                        // taken from the last field in the list; with a single field it is simply
                        // that field's value.
                        for (Storefront.MetaobjectField field : metaobject.getFields()) {
                            app_json_str = field.getValue();
                        }
                    }
                    if (connections.getEdges() != null) {
                        // only the first store location entry is read
                        for (Storefront.MetaobjectEdge edge : connections.getEdges()) {
                            Storefront.Metaobject store_location = edge.getNode();
                            if (store_location.getFields() != null) {
                                // Each field of the first entry is parsed as a JSON array of
                                // locations and resets both location lists, so the field parsed
                                // last decides their content. A JSONException stops that field
                                // partway and keeps the locations already added.
                                for (Storefront.MetaobjectField field : store_location.getFields()) {
                                    try {
                                        Constants.inventory_locations = new JSONArray(field.getValue());
                                        Constants.locationDataArrayList = new ArrayList<>();
                                        for (int l = 0; l < Constants.inventory_locations.length(); l++) {
                                            JSONObject location = Constants.inventory_locations.getJSONObject(l);
                                            LocationData locationData = new LocationData();
                                            // Every key read here with getString is required. A
                                            // location missing any of them, radius for example,
                                            // throws and ends parsing of the current field.
                                            locationData.setLocation_name(location.getString("location_name"));
                                            locationData.setIs_default(location.getString("is_default"));
                                            locationData.setLocation_id(location.getString("location_id"));
                                            locationData.setDelivery_type(location.getString("delivery_type"));
                                            locationData.setLat(location.getString("lat"));
                                            locationData.setLongi(location.getString("long"));
                                            locationData.setRadius(location.getString("radius"));
                                            locationData.setShipping_amount(location.getString("shipping_amount"));

                                            locationData.zoneCoordinatesArrayList = new ArrayList<>();
                                            // coordinates may be a JSON array or text holding one,
                                            // because getString returns an array's text and it is
                                            // parsed again here. Each location gets exactly one
                                            // ZoneCoordinates holding all of its points.
                                            JSONArray zoneCoordinates = new JSONArray(location.getString("coordinates"));
                                            ZoneCoordinates zoneCoordinates1 = new ZoneCoordinates();
                                            zoneCoordinates1.doubleArrayList = new ArrayList<>();
                                            zoneCoordinates1.latLongDataArrayList = new ArrayList<>();
                                            for (int z = 0; z < zoneCoordinates.length(); z++) {
                                                JSONArray latLong = zoneCoordinates.getJSONArray(z);
                                                LatLongData latLongData = new LatLongData();
                                                double latitude = 0;
                                                double longitude = 0;

                                                // For a point such as [24.8, 67.0], the inner loop
                                                // runs twice. Each pass rereads indexes 0 and 1 as
                                                // latitude and longitude and appends the current
                                                // element, so doubleArrayList gains 24.8 then 67.0,
                                                // while latLongDataArrayList gets one point. Two
                                                // points give four doubles and two LatLongData. A
                                                // point with fewer than two numbers throws and ends
                                                // this field's parsing.
                                                for (int c = 0; c < latLong.length(); c++) {
                                                    latitude = latLong.getDouble(0);
                                                    longitude = latLong.getDouble(1);
                                                    zoneCoordinates1.doubleArrayList.add(latLong.getDouble(c));
                                                }
                                                latLongData.setLat(latitude);
                                                latLongData.setLog(longitude);
                                                zoneCoordinates1.latLongDataArrayList.add(latLongData);
                                            }
                                            locationData.zoneCoordinatesArrayList.add(zoneCoordinates1);
                                            Constants.locationDataArrayList.add(locationData);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        }
                    }
                    try {
                        // Settings already written to Constants before a JSONException keep their
                        // new values. A pass that fails partway through can therefore leave a mix
                        // of new and earlier values, even though the view is told to retry.
                        Constants.app_json = new JSONObject(app_json_str);
                        // Fallback versions passed to onResponse when the layout omits these keys
                        // or sets them to null.
                        String android_min_version = "1.0";
                        String android_store_version = "1.0";
                        JSONObject display_sections = new JSONObject();
                        JSONObject visibility_settings = new JSONObject();

                        Constants.superCategoryDataArrayList = null;

                        Constants.getSuperCategoryDataArrayList();

                        //mobile version checking
                        if (Constants.app_json.has("android_min_version") && !Constants.app_json.isNull("android_min_version")) {
                            android_min_version = Constants.app_json.getString("android_min_version");
                        }

                        // The store version is read from the key android_store_versions, with a
                        // final s, and is passed on as a single string.
                        if (Constants.app_json.has("android_store_versions") && !Constants.app_json.isNull("android_store_versions")) {
                            android_store_version = Constants.app_json.getString("android_store_versions");
                        }

                        if (Constants.app_json.has("product_description_style") && !Constants.app_json.isNull("product_description_style")) {
                            Constants.product_description_style = Constants.app_json.getString("product_description_style");
                        }
                        Constants.product_description_style = "html";

                        // filter_style sets filter_design first. A product_filters section further
                        // down may replace it with 'checkbox' or 'oval'.
                        if (Constants.app_json.has("filter_style") && !Constants.app_json.isNull("filter_style")) {
                            Constants.filter_design = Constants.app_json.getString("filter_style");
                        }

                        // display_sections and visibility_settings are new, empty objects that are
                        // never filled. These checks therefore never match, and each field keeps
                        // its default or gets an empty object (color_swatches then takes the
                        // display type of the layout's color_swatches section, below).
                        if (display_sections.has("color_swatches") && !display_sections.isNull("color_swatches")) {
                            Constants.color_swatches = display_sections.getJSONObject("color_swatches");
                        } else {
                            Constants.color_swatches = new JSONObject();
                        }

                        if (display_sections.has("system_date_time") && !display_sections.isNull("system_date_time")) {
                            Constants.currentTime = display_sections.getString("system_date_time");
                        }
                        Constants.currentTime = "2023-06-07 14:00:00";

                        if (display_sections.has("app_colors") && !display_sections.isNull("app_colors")) {
                            Constants.app_colors = display_sections.getJSONObject("app_colors");
                        } else {
                            Constants.app_colors = new JSONObject();
                        }
                        Constants.app_colors = new JSONObject();

                        // First read of the header margin, guarded at every level. getInt accepts
                        // either a number or numeric text.
                        if (!Constants.app_json.isNull("header")) {
                            JSONObject header = Constants.app_json.getJSONObject("header");
                            if (!header.isNull("settings")) {
                                JSONObject settings = header.getJSONObject("settings");
                                if (!settings.isNull("search_bar_margin_top")) {
                                    Constants.header_margin = settings.getInt("search_bar_margin_top");
                                }
                            }
                        }

                        if (!visibility_settings.isNull("display_search_words")) {
                            Constants.display_search_words = visibility_settings.getString("display_search_words");
                        }

                        if (!visibility_settings.isNull("featured_collection_text")) {
                            Constants.featured_collection_text = visibility_settings.getString("featured_collection_text");
                        }

                        if (!visibility_settings.isNull("display_featured_collection")) {
                            Constants.display_featured_collection = visibility_settings.getString("display_featured_collection");
                        }

                        if (!visibility_settings.isNull("featured_collection")) {
                            Constants.featured_collection = visibility_settings.getString("featured_collection");
                        }

                        // Product page mapping: 'product_page_2' keeps its name and selects
                        // variant_style_2. 'product_page_4' is rewritten to 'product_page_2' with
                        // variant_style_1. Any other value is stored as is and leaves
                        // variant_style unchanged.
                        if (Constants.app_json.has("app_product_page") && !Constants.app_json.isNull("app_product_page")) {
                            Constants.app_product_page = Constants.app_json.getString("app_product_page");
                            if (Constants.app_product_page.equals("product_page_2")) {
                                Constants.variant_style = "variant_style_2";
                            } else if (Constants.app_product_page.equals("product_page_4")) {
                                Constants.app_product_page = "product_page_2";
                                Constants.variant_style = "variant_style_1";
                            }
                        }

                        if (Constants.app_json.has("card_label_indicator") && !Constants.app_json.isNull("card_label_indicator")) {
                            // card_label_indicator gives an initial variant_price. A product_card
                            // section with variant_display_type later overrides it with lowest,
                            // highest or primary.
                            Constants.variant_price = Constants.app_json.getString("card_label_indicator");
                        }

                        if (Constants.app_json.has("app_cart_counter_type") && !Constants.app_json.isNull("app_cart_counter_type")) {
                            // Initial cart counter type. When a footer is present, its
                            // app_cart_counter replaces this value later in the method.
                            Constants.cart_counter_type = Constants.app_json.getString("app_cart_counter_type");
                        }

                        if (Constants.app_json.has("app_cart_page") && !Constants.app_json.isNull("app_cart_page")) {
                            // Only 'cart_page_2' changes cartDesign, to 1; any other value leaves
                            // it as it was.
                            if (Constants.app_json.getString("app_cart_page").equals("cart_page_2")) {
                                Constants.cartDesign = 1;
                            }
                        }

                        if (Constants.app_json.has("display_sku") && !Constants.app_json.isNull("display_sku")) {
                            Constants.display_sku = Constants.app_json.getString("display_sku");
                        }

                        if (Constants.app_json.has("grace_auth_key") && !Constants.app_json.isNull("grace_auth_key")) {
                            Constants.system_user_auth = Constants.app_json.getString("grace_auth_key");
                        }

                        if (Constants.app_json.has("hosted_gateway_url") && !Constants.app_json.isNull("hosted_gateway_url")) {
                            // The service endpoints and key below overwrite static fields on the
                            // client classes, and the request methods in this file read those
                            // fields when they build calls. getOrdersFromMultipleIds, for example,
                            // uses portal_base_url and payment_api_key.
                            ShopifyClient.payment_url = Constants.app_json.getString("hosted_gateway_url");
                        }

                        if (Constants.app_json.has("payment_api_key") && !Constants.app_json.isNull("payment_api_key")) {
                            RestApiClient.payment_api_key = Constants.app_json.getString("payment_api_key");
                        }

                        if (Constants.app_json.has("push_token_url") && !Constants.app_json.isNull("push_token_url")) {
                            // A '/' is appended, so a value V becomes 'V/', and base_url is
                            // pointed at the same address. getOrdersFromMultipleIds, called at the
                            // end of this method, builds its client from this value.
                            RestApiClient.portal_base_url = Constants.app_json.getString("push_token_url") + "/";
                            RestApiClient.base_url = RestApiClient.portal_base_url;
                        }

                        if (Constants.app_json.has("chat_auth_url") && !Constants.app_json.isNull("chat_auth_url")) {
                            // The chat auth address gets the same trailing '/' as the portal
                            // address.
                            RestApiClient.chat_auth_url = Constants.app_json.getString("chat_auth_url") + "/";
                        }

                        if (Constants.app_json.has("base_url") && !Constants.app_json.isNull("base_url")) {
                            // The layout's base_url goes to SafePayClient.dev_url, not to
                            // RestApiClient.base_url, which push_token_url sets above.
                            SafePayClient.dev_url = Constants.app_json.getString("base_url");
                        }

                        if (Constants.app_json.has("portal_url") && !Constants.app_json.isNull("portal_url")) {
                            // portal_url is stored as RestApiClient.order_url, which is separate
                            // from portal_base_url.
                            RestApiClient.order_url = Constants.app_json.getString("portal_url");
                        }

                        if (Constants.app_json.has("embedded_card_vault_url") && !Constants.app_json.isNull("embedded_card_vault_url")) {
                            SafePayClient.embedded_card_vault_url = Constants.app_json.getString("embedded_card_vault_url");
                        }

                        // The success and error URL lists are stored as text in the layout and
                        // parsed into JSON arrays. Empty text is skipped, while malformed text
                        // throws and ends the pass in onRetryApi.
                        if (Constants.app_json.has("embedded_card_add_success_url") && !Constants.app_json.isNull("embedded_card_add_success_url") && !Constants.app_json.getString("embedded_card_add_success_url").isEmpty()) {
                            Constants.embedded_card_add_success_url = new JSONArray(Constants.app_json.getString("embedded_card_add_success_url"));
                        }

                        if (Constants.app_json.has("embedded_card_add_error_url") && !Constants.app_json.isNull("embedded_card_add_error_url") && !Constants.app_json.getString("embedded_card_add_error_url").isEmpty()) {
                            Constants.embedded_card_add_error_url = new JSONArray(Constants.app_json.getString("embedded_card_add_error_url"));
                        }

                        // Only the exact text '1' enables the embedded flow. Other values leave
                        // isSafePayEnabled as it was, because nothing here sets it to false.
                        if (Constants.app_json.has("is_safepay_embeded") && !Constants.app_json.isNull("is_safepay_embeded") && !Constants.app_json.getString("is_safepay_embeded").isEmpty() && Constants.app_json.getString("is_safepay_embeded").equals("1")) {
                            Constants.isSafePayEnabled = true;
                        }

                        // Each integration's integration_settings holds JSON as text and is parsed
                        // again. Inside each known integration, settings are read with getString,
                        // so a missing key such as project_id or client_token throws and aborts
                        // the whole layout pass, not just that integration.
                        if (Constants.app_json.has("integrations") && !Constants.app_json.isNull("integrations")) {
                            JSONArray array = Constants.app_json.getJSONArray("integrations");
                            for (int a = 0; a < array.length(); a++) {
                                JSONObject itemObject = array.getJSONObject(a);
                                if (!itemObject.isNull("integration_key")) {
                                    // Integration keys are compared exactly; an unknown key is
                                    // passed over without error.
                                    if (itemObject.getString("integration_key").equals("microsoft_clarity")) {
                                        if (!itemObject.isNull("integration_settings")) {
                                            JSONObject settings_obj = new JSONObject(itemObject.getString("integration_settings"));
                                            // An empty project id leaves the integration off. A
                                            // non-empty one is stored and the enabled flag is set.
                                            if (!settings_obj.getString("project_id").isEmpty()) {
                                                Constants.project_clarity_id = settings_obj.getString("project_id");
                                                Constants.isEnabledMicrosoftClarity = true;
                                            }
                                        }
                                    } else if (itemObject.getString("integration_key").equals("facebook_pixel")) {
                                        if (!itemObject.isNull("integration_settings")) {
                                            JSONObject settings_obj = new JSONObject(itemObject.getString("integration_settings"));
                                            if (!settings_obj.getString("app_id").isEmpty()) {
                                                Constants.facebook_app_id = settings_obj.getString("app_id");
                                            }
                                            if (!settings_obj.getString("client_token").isEmpty()) {
                                                Constants.facebook_client_token = settings_obj.getString("client_token");
                                            }
                                            // These checks test the Constants fields rather than
                                            // the values just read, so ids stored earlier still
                                            // count when this entry has empty ones. The SDK is
                                            // configured only when both fields are non-empty.
                                            if (!Constants.facebook_app_id.isEmpty() && !Constants.facebook_client_token.isEmpty()) {
                                                Constants.isEnabledFacebookPixels = true;

                                                // SDK setup failures are caught here and only
                                                // logged, so they do not abort the layout pass;
                                                // isEnabledFacebookPixels is already true by that
                                                // point.
                                                try {
                                                    FacebookSdk.setApplicationId(Constants.facebook_app_id);
                                                    FacebookSdk.setClientToken(Constants.facebook_client_token);
                                                    FacebookSdk.sdkInitialize(BaseApp.getAppContext());
                                                    FacebookSdk.fullyInitialize();
                                                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                                                    FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                                                    FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                                                    FacebookSdk.setAutoInitEnabled(true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else if (itemObject.getString("integration_key").equals("instagram_feed")) {
                                        if (!itemObject.isNull("integration_settings")) {
                                            // The expiry date gates the feed. With an empty
                                            // expires nothing below runs, and
                                            // isEnabledInstagramFeed keeps its earlier value.
                                            String expires = "";
                                            JSONObject settings_obj = new JSONObject(itemObject.getString("integration_settings"));
                                            if (!settings_obj.getString("expires").isEmpty()) {
                                                expires = settings_obj.getString("expires");
                                            }
                                            if (!expires.isEmpty()) {
                                                if (!settings_obj.getString("user_id").isEmpty()) {
                                                    Constants.instagram_user_id = settings_obj.getString("user_id");
                                                }
                                                if (!settings_obj.getString("access_token").isEmpty()) {
                                                    Constants.instagram_access_token = settings_obj.getString("access_token");
                                                }
                                                // Both dates use the yyyy-MM-dd pattern. Formatting
                                                // today and parsing it back drops the time of day,
                                                // so on the expiry day itself the two dates are
                                                // equal and the feed is enabled when the user id and
                                                // token are both non-empty. Once today is past the
                                                // expiry, this block leaves isEnabledInstagramFeed
                                                // untouched. An expiry that fails to parse is
                                                // ignored in the same way.
                                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date tokenExpiryDate = myFormat.parse(expires);
                                                    Date currentDate = myFormat.parse(myFormat.format(Calendar.getInstance().getTime()));
                                                    if (currentDate.before(tokenExpiryDate) || currentDate.equals(tokenExpiryDate)) {
                                                        if (!Constants.instagram_user_id.isEmpty()) {
                                                            if (!Constants.instagram_access_token.isEmpty()) {
                                                                Constants.isEnabledInstagramFeed = true;
                                                            } else {
                                                                Constants.isEnabledInstagramFeed = false;
                                                            }
                                                        } else {
                                                            Constants.isEnabledInstagramFeed = false;
                                                        }
                                                    }
                                                } catch (ParseException ignored) {
                                                }
                                            }
                                        }
                                    } else if (itemObject.getString("integration_key").equals("shopsmart_loyalty")) {
                                        if (!itemObject.isNull("integration_settings")) {
                                            String expires = "";
                                            JSONObject settings_obj = new JSONObject(itemObject.getString("integration_settings"));
                                            // The api_endpoint value is only tested for being
                                            // non-empty. getShopSmartOptions sends its own request
                                            // to ShopSmartApiClient.store_url.
                                            if (!settings_obj.getString("api_endpoint").isEmpty()) {
                                                expires = settings_obj.getString("api_endpoint");
                                            }
                                            if (!expires.isEmpty()) {
                                                // Starts an independent asynchronous request. Its
                                                // result lands in Constants.shopSmartOptionsObject
                                                // later and does not hold up onResponse.
                                                getShopSmartOptions();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A missing or null app_discounts becomes an empty array, so later readers
                        // can iterate over it without a null check.
                        if (Constants.app_json.has("app_discounts") && !Constants.app_json.isNull("app_discounts")) {
                            Constants.app_discounts = Constants.app_json.getJSONArray("app_discounts");
                        } else {
                            Constants.app_discounts = new JSONArray();
                        }


                        // The navigation list is rebuilt from scratch on every pass.
                        Constants.navigationDataArrayList = new ArrayList<>();
                        // Navigation must be a JSON object keyed by item. If it is absent, null or
                        // an array, no navigation entries are built and the list stays empty.
                        if (!Constants.app_json.isNull("navigation") && (Constants.app_json.get("navigation") instanceof JSONObject)) {
                            Constants.navigation = Constants.app_json.getJSONObject("navigation");
                            // Categories that Constants.parseCategories builds from the navigation
                            // object are appended to the super-category list, separately from the
                            // navigation entries built in the loop below.
                            Constants.getSuperCategoryDataArrayList().addAll(Constants.parseCategories(Constants.navigation));

                            // Items are visited in the object's key order and appended in that
                            // order.
                            Iterator<String> navigationIterator = Constants.navigation.keys();
                            while (navigationIterator.hasNext()) {
                                try {
                                    String key = navigationIterator.next();
                                    // Each value must be an object. A value of any other kind
                                    // throws and ends navigation parsing through the catch at the
                                    // end of the loop.
                                    JSONObject navigationObject = Constants.navigation.getJSONObject(key);
                                    NavigationData navigationData = new NavigationData();
                                    // A null or missing link_type stays empty, matches no branch,
                                    // and the item is skipped.
                                    String link_type = "";
                                    if (!navigationObject.isNull("link_type")) {
                                        link_type = navigationObject.getString("link_type");
                                    }

                                    // Content link types each become a single-category
                                    // NavigationData with the id 'categories'. Account and utility
                                    // types each get their own entry in the branches below, and
                                    // any other link_type is skipped.
                                    if (link_type.equals("simple") || link_type.equals("none") || link_type.equals("app_page") || link_type.equals("store_page") || link_type.equals("policy") || link_type.equals("url") || link_type.equals("tag") || link_type.equals("vendor") || link_type.equals("collection") || link_type.equals("product")) {
                                        // display_navigation_items and the other display flags
                                        // tested in this loop are set by the side_bar section
                                        // parsed further down. Here they still hold the values
                                        // they had before this pass began.
                                        if (Constants.display_navigation_items == 1) {
                                            SuperCategoryData category = new SuperCategoryData();

                                            // The navigation key becomes the parent id, and name
                                            // is required: a missing name throws, and the catch
                                            // below stops navigation parsing.
                                            category.setParent_id(key);
                                            category.setCategory_name(navigationObject.getString("name"));
                                            // Optional fields are copied only when non-null, so
                                            // absent ones keep the defaults of SuperCategoryData.
                                            if (!navigationObject.isNull("collection")) {
                                                category.setCategory_id(Constants.encodeString("Collection", navigationObject.getString("collection")));
                                            }

                                            if (!navigationObject.isNull("link_type")) {
                                                category.setType(navigationObject.getString("link_type"));
                                            }

                                            if (!navigationObject.isNull("product")) {
                                                category.setProduct_id(navigationObject.getString("product"));
                                            }

                                            if (!navigationObject.isNull("policy")) {
                                                category.setPolicy_type(navigationObject.getString("policy"));
                                            }

                                            if (!navigationObject.isNull("url")) {
                                                category.setUrl(navigationObject.getString("url"));
                                            }

                                            if (!navigationObject.isNull("store_page")) {
                                                category.setStore_page(navigationObject.getString("store_page"));
                                            }

                                            // Icon sizing: an empty resolution or 'original' keeps
                                            // the icon URL unchanged, and 'default' derives a
                                            // pixel size as below. Any other value is passed
                                            // straight to Constants.updateImageSize as the size.
                                            // An item without an icon gets an empty image.
                                            if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                category.setImage(navigationObject.getString("icon"));

                                                if (!navigationObject.isNull("image_resolution")) {
                                                    category.setImage_resolution(navigationObject.getString("image_resolution"));

                                                    if (!category.getImage_resolution().isEmpty() && !category.getImage_resolution().equals("original")) {
                                                        if (category.getImage_resolution().equals("default")) {
                                                            // The default size is twice a scaled dimension
                                                            // chosen by device type and items_per_row_mobile.
                                                            // Phones: 3 per row uses _70sdp, 5 uses _45sdp, and
                                                            // other counts keep _55sdp. Tablets: 5 uses _45sdp,
                                                            // 6 uses _35sdp, and other counts keep _55sdp. For
                                                            // example, a phone set to 3 per row gets the pixel
                                                            // size of _70sdp times 2.
                                                            int smallestDimen = (BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._55sdp) * 2);
                                                            if (DeviceUtils.getDeviceType(BaseApp.getAppContext()).equals("tablet")) {
                                                                if (Integer.parseInt(Constants.items_per_row_mobile) == 5) {
                                                                    smallestDimen = (BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2);
                                                                } else if (Integer.parseInt(Constants.items_per_row_mobile) == 6) {
                                                                    smallestDimen = (BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._35sdp) * 2);
                                                                }
                                                            } else {
                                                                if (Integer.parseInt(Constants.items_per_row_mobile) == 3) {
                                                                    smallestDimen = (BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._70sdp) * 2);
                                                                } else if (Integer.parseInt(Constants.items_per_row_mobile) == 5) {
                                                                    smallestDimen = (BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._45sdp) * 2);
                                                                }
                                                            }
                                                            category.setImage(Constants.updateImageSize(category.getImage(), String.valueOf(smallestDimen)));
                                                        } else {
                                                            // A resolution other than 'default' is applied only
                                                            // when an icon URL is present.
                                                            if (!category.getImage().isEmpty()) {
                                                                category.setImage(Constants.updateImageSize(category.getImage(), category.getImage_resolution()));
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                category.setImage("");
                                            }

                                            if (navigationObject.has("shape") && !navigationObject.isNull("shape")) {
                                                category.setShape(navigationObject.getString("shape"));
                                            }

                                            if (!navigationObject.isNull("display_category_page")) {
                                                category.setDisplay_category_page(navigationObject.getString("display_category_page"));
                                            }

                                            if (!navigationObject.isNull("inner_identifier")) {
                                                category.setInner_identifier(navigationObject.getString("inner_identifier"));
                                            }

                                            if (!navigationObject.isNull("display_category_menu")) {
                                                category.setDisplay_category_menu(navigationObject.getString("display_category_menu"));
                                            }

                                            if (!navigationObject.isNull("menu_identifier")) {
                                                category.setMenu_identifier(navigationObject.getString("menu_identifier"));
                                            }

                                            // product_type is stored as the category's tag.
                                            if (navigationObject.has("product_type") && !navigationObject.isNull("product_type")) {
                                                category.setTag(navigationObject.getString("product_type"));
                                            }

                                            if (navigationObject.has("cell_colour") && !navigationObject.isNull("cell_colour")) {
                                                category.setColor(navigationObject.getString("cell_colour"));
                                            }

                                            if (navigationObject.has("title_colour") && !navigationObject.isNull("title_colour")) {
                                                category.setText_color(navigationObject.getString("title_colour"));
                                            }

                                            // The collection list starts empty and is not filled
                                            // in this method.
                                            category.collectionDataArrayList = new ArrayList<>();
                                            // category_page_setting is copied as JSON text only
                                            // when display_category_page is already '1' at this
                                            // point. app_page below can force the page flag to '1'
                                            // afterwards without copying the setting.
                                            if (category.getDisplay_category_page().equals("1") && navigationObject.has("category_page_setting") && !navigationObject.isNull("category_page_setting")) {
                                                category.setCategory_page_setting(navigationObject.getJSONObject("category_page_setting").toString());
                                            }

                                            // A non-null app_page replaces inner_identifier and
                                            // turns the category page on.
                                            if (!navigationObject.isNull("app_page")) {
                                                category.setInner_identifier(navigationObject.getString("app_page"));
                                                category.setDisplay_category_page("1");
                                            }

                                            // children must exist as a key, because get throws on
                                            // a missing key and the catch below then ends
                                            // navigation parsing. A children object turns the
                                            // category menu on and stores the children as JSON
                                            // text in menu_identifier, replacing any value read
                                            // above. Anything else turns the menu off.
                                            if (navigationObject.get("children") instanceof JSONObject) {
                                                category.setDisplay_category_menu("1");
                                                category.setMenu_identifier(navigationObject.getJSONObject("children").toString());
                                            } else {
                                                category.setDisplay_category_menu("0");
                                            }

                                            // Each category item is wrapped in its own
                                            // NavigationData with id 'categories' and an empty
                                            // name, so the list can hold several such entries.
                                            navigationData.categoryDataArrayList = new ArrayList<>();
                                            navigationData.categoryDataArrayList.add(category);
                                            navigationData.setNavigation_id("categories");
                                            navigationData.setNavigation_name("");
                                            Constants.getNavigationDataArrayList().add(navigationData);
                                        }
                                    } else if (link_type.equals("login")) {
                                        // The login entry is added only when sideDrawerTabDesign
                                        // is not 2 and display_login is 1.
                                        if (Constants.sideDrawerTabDesign != 2 && Constants.display_login == 1) {
                                            NavigationData navigationData1 = new NavigationData();
                                            // Utility entries use link_type as both id and type.
                                            // name is required, and the icon is optional, left
                                            // empty when absent.
                                            navigationData1.setNavigation_id(link_type);
                                            navigationData1.setNavigation_name(navigationObject.getString("name"));
                                            navigationData1.setNavigation_type(link_type);
                                            if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                            } else {
                                                navigationData1.setNavigation_image("");
                                            }
                                            Constants.navigationDataArrayList.add(navigationData1);
                                        }
                                    } else if (link_type.equals("home")) {
                                        NavigationData navigationData1 = new NavigationData();
                                        navigationData1.setNavigation_id(link_type);
                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                        navigationData1.setNavigation_type(link_type);
                                        // Home is the one entry created pre-selected. Like
                                        // settings, addresses, my_account and logout, it is added
                                        // without testing any display flag.
                                        navigationData1.setSelected(true);
                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                        } else {
                                            navigationData1.setNavigation_image("");
                                        }
                                        Constants.navigationDataArrayList.add(navigationData1);
                                    } else if (link_type.equals("search")) {
                                        if (Constants.display_search == 1) {
                                            NavigationData navigationData1 = new NavigationData();
                                            navigationData1.setNavigation_id(link_type);
                                            navigationData1.setNavigation_name(navigationObject.getString("name"));
                                            navigationData1.setNavigation_type(link_type);
                                            if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                            } else {
                                                navigationData1.setNavigation_image("");
                                            }
                                            Constants.navigationDataArrayList.add(navigationData1);
                                        }
                                    } else if (link_type.equals("wishlist")) {
                                        if (Constants.display_wishlist == 1) {
                                            NavigationData navigationData1 = new NavigationData();
                                            navigationData1.setNavigation_id(link_type);
                                            navigationData1.setNavigation_name(navigationObject.getString("name"));
                                            navigationData1.setNavigation_type(link_type);
                                            if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                            } else {
                                                navigationData1.setNavigation_image("");
                                            }
                                            Constants.navigationDataArrayList.add(navigationData1);
                                        }
                                    } else if (link_type.equals("settings")) {
                                        NavigationData navigationData1 = new NavigationData();
                                        navigationData1.setNavigation_id(link_type);
                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                        navigationData1.setNavigation_type(link_type);
                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                        } else {
                                            navigationData1.setNavigation_image("");
                                        }
                                        Constants.navigationDataArrayList.add(navigationData1);
                                    } else if (link_type.equals("addresses")) {
                                        NavigationData navigationData1 = new NavigationData();
                                        navigationData1.setNavigation_id(link_type);
                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                        navigationData1.setNavigation_type(link_type);
                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                        } else {
                                            navigationData1.setNavigation_image("");
                                        }
                                        Constants.navigationDataArrayList.add(navigationData1);
                                    } else if (link_type.equals("my_account")) {
                                        NavigationData navigationData1 = new NavigationData();
                                        navigationData1.setNavigation_id(link_type);
                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                        navigationData1.setNavigation_type(link_type);
                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                        } else {
                                            navigationData1.setNavigation_image("");
                                        }
                                        Constants.navigationDataArrayList.add(navigationData1);
                                    } else if (link_type.equals("logout")) {
                                        NavigationData navigationData1 = new NavigationData();
                                        navigationData1.setNavigation_id(link_type);
                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                        navigationData1.setNavigation_type(link_type);
                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                        } else {
                                            navigationData1.setNavigation_image("");
                                        }
                                        Constants.navigationDataArrayList.add(navigationData1);
                                    } else if (link_type.equals("blogs")) {
                                        // Blogs need display_blogs equal to 1 and a non-null
                                        // blog_posts object, which the blog_posts section below
                                        // stores only when display_blogs is 1.
                                        if (Constants.blog_posts != null && Constants.display_blogs == 1) {
                                            NavigationData navigationData1 = new NavigationData();
                                            navigationData1.setNavigation_id(link_type);
                                            navigationData1.setNavigation_name(navigationObject.getString("name"));
                                            navigationData1.setNavigation_type(link_type);
                                            if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                            } else {
                                                navigationData1.setNavigation_image("");
                                            }
                                            Constants.navigationDataArrayList.add(navigationData1);
                                        }
                                    } else if (link_type.equals("chat_support")) {
                                        // Chat support requires display_chat '1', a chat_support
                                        // object and chat_support_enabled '1'. Its own try means
                                        // an error here is logged and the loop goes on to the next
                                        // item.
                                        if (Constants.display_chat.equals("1") && Constants.chat_support != null) {
                                            try {
                                                if (!Constants.chat_support.isNull("chat_support_enabled")) {
                                                    if (Constants.chat_support.getString("chat_support_enabled").equals("1")) {
                                                        NavigationData navigationData1 = new NavigationData();
                                                        navigationData1.setNavigation_id(link_type);
                                                        navigationData1.setNavigation_name(navigationObject.getString("name"));
                                                        navigationData1.setNavigation_type(link_type);
                                                        if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                            navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                                        } else {
                                                            navigationData1.setNavigation_image("");
                                                        }
                                                        Constants.navigationDataArrayList.add(navigationData1);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (link_type.equals("help_center")) {
                                        // Help center needs display_help_center '1' and a
                                        // help_center object. Errors reading the name are caught
                                        // locally, so a bad entry here is skipped without ending
                                        // navigation parsing.
                                        if (Constants.display_help_center.equals("1") && Constants.help_center != null) {
                                            try {
                                                NavigationData navigationData1 = new NavigationData();
                                                navigationData1.setNavigation_id(link_type);
                                                navigationData1.setNavigation_name(navigationObject.getString("name"));
                                                navigationData1.setNavigation_type(link_type);
                                                if (navigationObject.has("icon") && !navigationObject.isNull("icon")) {
                                                    navigationData1.setNavigation_image(navigationObject.getString("icon"));
                                                } else {
                                                    navigationData1.setNavigation_image("");
                                                }
                                                Constants.navigationDataArrayList.add(navigationData1);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // a malformed navigation item ends the navigation parsing
                                    break;
                                }
                            }
                        }

                        // Fonts must be a JSON array. The font list is reset and then refilled by
                        // downloadCustomFonts, partly later from network callbacks.
                        if (!Constants.app_json.isNull("fonts") && (Constants.app_json.get("fonts") instanceof JSONArray)) {
                            Constants.custom_fonts = Constants.app_json.getJSONArray("fonts");
                            Constants.fontDataArrayList = new ArrayList<>();
                            downloadCustomFonts();
                        }

                        // A missing or null swatch library becomes an empty array.
                        if (!Constants.app_json.isNull("swatch_color_library")) {
                            Constants.swatch_color_library = Constants.app_json.getJSONArray("swatch_color_library");
                        } else {
                            Constants.swatch_color_library = new JSONArray();
                        }

                        // Add-on fields fall back to an empty object when missing, null or not an
                        // object.
                        if (!Constants.app_json.isNull("app_custom_addons")) {
                            if (Constants.app_json.get("app_custom_addons") instanceof JSONObject) {
                                Constants.addons_fields = Constants.app_json.getJSONObject("app_custom_addons");
                            } else {
                                Constants.addons_fields = new JSONObject();
                            }
                        } else {
                            Constants.addons_fields = new JSONObject();
                        }

                        // Second header read. Unlike the guarded one above, it requires
                        // header.settings and its search_bar_margin_top, so a header without them
                        // throws and the pass ends in onRetryApi. app_header_appearance keeps the
                        // whole settings object.
                        if (!Constants.app_json.isNull("header")) {
                            Constants.app_header_appearance = Constants.app_json.getJSONObject("header").getJSONObject("settings");
                            Constants.header_margin = Constants.app_header_appearance.getInt("search_bar_margin_top");
                        }


                        // Same-day delivery values are taken only when non-null and non-empty;
                        // otherwise the earlier Constants values stay.
                        if (!Constants.app_json.isNull("same_day_delivery_time")) {
                            JSONObject same_day_delivery_time = Constants.app_json.getJSONObject("same_day_delivery_time");
                            if (!same_day_delivery_time.isNull("cut_off_start")) {
                                if (!same_day_delivery_time.getString("cut_off_start").isEmpty()) {
                                    Constants.cut_off_start = same_day_delivery_time.getString("cut_off_start");
                                }
                            }

                            if (!same_day_delivery_time.isNull("cut_off_end")) {
                                if (!same_day_delivery_time.getString("cut_off_end").isEmpty()) {
                                    Constants.cut_off_end = same_day_delivery_time.getString("cut_off_end");
                                }
                            }

                            if (!same_day_delivery_time.isNull("message_text")) {
                                if (!same_day_delivery_time.getString("message_text").isEmpty()) {
                                    Constants.delivery_message_text = same_day_delivery_time.getString("message_text");
                                }
                            }

                            if (!same_day_delivery_time.isNull("delivery_text")) {
                                if (!same_day_delivery_time.getString("delivery_text").isEmpty()) {
                                    Constants.delivery_text = same_day_delivery_time.getString("delivery_text");
                                }
                            }
                        }

                        if (!Constants.app_json.isNull("standard_delivery_text")) {
                            if (!Constants.app_json.getString("standard_delivery_text").isEmpty()) {
                                Constants.deliveryTimeText = Constants.app_json.getString("standard_delivery_text");
                            }
                        }

                        // delivery_slots replaces the stored array only when present. Unlike
                        // app_discounts there is no empty fallback, so an absent key keeps the
                        // earlier value.
                        if (!Constants.app_json.isNull("delivery_slots")) {
                            Constants.delivery_slots = Constants.app_json.getJSONArray("delivery_slots");
                        }

                        // pages is optional, and inside it search, product, product_card and
                        // help_center are each optional; general is not.
                        if (!Constants.app_json.isNull("pages")) {
                            JSONObject pages = Constants.app_json.getJSONObject("pages");
                            if (!pages.isNull("search")) {
                                JSONObject search_page = pages.getJSONObject("search");
                                if (!search_page.isNull("settings")) {
                                    JSONObject settings = search_page.getJSONObject("settings");
                                    if (!settings.isNull("display_map_search")) {
                                        Constants.display_map_search = settings.getString("display_map_search");
                                    }
                                }
                            }

                            if (!pages.isNull("product")) {
                                JSONObject product_page = pages.getJSONObject("product");
                                // The first visible section of type product_template, in key
                                // order, becomes product_template. Every section checked must have
                                // visibility, since getBoolean throws on a missing key.
                                if (!product_page.isNull("sections")) {
                                    JSONObject collections_templates = product_page.getJSONObject("sections");
                                    Iterator<String> coll_template_keys = collections_templates.keys();

                                    while (coll_template_keys.hasNext()) {
                                        String key = coll_template_keys.next();
                                        JSONObject section = collections_templates.getJSONObject(key);
                                        if (section.getBoolean("visibility")) {
                                            if (section.getString("type").equals("product_template")) {
                                                Constants.product_template = section;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // product_card sections are kept only when they form an object. A
                            // product_card section under general, below, can replace
                            // product_card_template.
                            if (!pages.isNull("product_card")) {
                                JSONObject product_card_page = pages.getJSONObject("product_card");
                                if (!product_card_page.isNull("sections")) {
                                    if (product_card_page.get("sections") instanceof JSONObject) {
                                        Constants.product_card_template = product_card_page.getJSONObject("sections");
                                    }
                                }
                            }

                            // getJSONObject('general') has no guard, so pages without a general
                            // object throws and the pass ends in onRetryApi.
                            JSONObject app_templates = pages.getJSONObject("general");
                            if (!app_templates.isNull("sections")) {
                                JSONObject collections_templates = app_templates.getJSONObject("sections");
                                Iterator<String> coll_template_keys = collections_templates.keys();

                                while (coll_template_keys.hasNext()) {
                                    String key = coll_template_keys.next();
                                    JSONObject section = collections_templates.getJSONObject(key);
                                    // Only visible sections are applied. Section types are matched
                                    // exactly, case included, for example 'Size Guides' and 'Alert
                                    // Popups' with their spaces and capitals.
                                    if (section.getBoolean("visibility")) {
                                        if (section.getString("type").equals("collection_view")) {
                                            JSONObject settings = section.getJSONObject("settings");
                                            // Maps the layout design number to the app's product
                                            // design index. Most values shift down by one, but '3'
                                            // maps to 3 and '4' to 2; for example, '4' gives
                                            // app_prod_design 2. An unknown value leaves the index
                                            // unchanged. design is read without a guard, so
                                            // settings must contain it.
                                            switch (settings.getString("design")) {
                                                case "1":
                                                    Constants.app_prod_design = 0;
                                                    break;
                                                case "2":
                                                    Constants.app_prod_design = 1;
                                                    break;
                                                case "3":
                                                    Constants.app_prod_design = 3;
                                                    break;
                                                case "4":
                                                    Constants.app_prod_design = 2;
                                                    break;
                                                case "5":
                                                    Constants.app_prod_design = 4;
                                                    break;
                                                case "6":
                                                    Constants.app_prod_design = 5;
                                                    break;
                                                case "7":
                                                    Constants.app_prod_design = 6;
                                                    break;
                                                case "8":
                                                    Constants.app_prod_design = 7;
                                                    break;
                                                case "9":
                                                    Constants.app_prod_design = 8;
                                                    break;
                                            }

                                            // Banner options apply only when
                                            // collection_display_banner is '1'. Title and
                                            // description are set only for '1' and are not reset
                                            // otherwise, so earlier values survive. text_color,
                                            // text_size and both paddings are required and throw
                                            // if missing.
                                            if (!settings.isNull("collection_display_banner")) {
                                                if (!settings.getString("collection_display_banner").isEmpty()) {
                                                    if (settings.getString("collection_display_banner").equals("1")) {
                                                        Constants.collection_display_banner = settings.getString("collection_display_banner");
                                                        if (!settings.isNull("collection_display_title")) {
                                                            if (!settings.getString("collection_display_title").isEmpty()) {
                                                                if (settings.getString("collection_display_title").equals("1")) {
                                                                    Constants.collection_display_title = settings.getString("collection_display_title");
                                                                }
                                                            }
                                                        }

                                                        if (!settings.isNull("collection_display_description")) {
                                                            if (!settings.getString("collection_display_description").isEmpty()) {
                                                                if (settings.getString("collection_display_description").equals("1")) {
                                                                    Constants.collection_display_description = settings.getString("collection_display_description");
                                                                }
                                                            }
                                                        }

                                                        // A new BannerData replaces the previous one each
                                                        // time a visible collection_view section with the
                                                        // banner enabled is parsed.
                                                        Constants.bannerDisplay = new BannerData();
                                                        if (!settings.isNull("text_alignment")) {
                                                            // text_alignment is expected in the form
                                                            // "position_alignment", for example "top_center". A
                                                            // value with no "_" is skipped.
                                                            String[] text_align = settings.getString("text_alignment").split("_");
                                                            if (text_align.length > 1) {
                                                                Constants.bannerDisplay.setPosition(text_align[0]);
                                                                Constants.bannerDisplay.setAlignment(text_align[1]);
                                                            }
                                                        }
                                                        Constants.bannerDisplay.setText_color(settings.getString("text_color"));
                                                        Constants.bannerDisplay.setText_size(settings.getString("text_size"));
                                                        Constants.bannerDisplay.setTop_padding(settings.getString("collection_banner_top_padding"));
                                                        Constants.bannerDisplay.setBottom_padding(settings.getString("collection_banner_bottom_padding"));
                                                    }
                                                }
                                            }
                                        } else if (section.getString("type").equals("bottom_nav_categories_page")) {
                                            // Category page settings: view type, icon shape and
                                            // items per row. items_per_row_mobile set here is what
                                            // the navigation icon sizing reads, and that sizing
                                            // ran earlier in this pass.
                                            JSONObject settings = section.getJSONObject("settings");
                                            if (!settings.isNull("item_view_type")) {
                                                Constants.table_design = settings.getString("item_view_type");
                                            }
                                            if (!settings.isNull("icon_shape")) {
                                                Constants.icon_shape = settings.getString("icon_shape");
                                            }
                                            if (!settings.isNull("items_per_row_mobile")) {
                                                Constants.items_per_row_mobile = settings.getString("items_per_row_mobile");
                                            }
                                            if (!settings.isNull("items_per_row_tablet")) {
                                                Constants.items_per_row_tablet = settings.getString("items_per_row_tablet");
                                            }
                                            // An empty per-row value falls back to '4'. The check
                                            // also runs when the key was absent, so an empty value
                                            // left from before is corrected too.
                                            if (Constants.items_per_row_mobile.isEmpty()) {
                                                Constants.items_per_row_mobile = "4";
                                            }
                                            if (Constants.items_per_row_tablet.isEmpty()) {
                                                Constants.items_per_row_tablet = "4";
                                            }
                                        } else if (section.getString("type").equals("side_bar")) {
                                            JSONObject settings = section.getJSONObject("settings");
                                            // The whole side_bar settings object is kept, and its
                                            // numeric options are parsed from text with
                                            // Integer.parseInt; for example, '2' becomes 2.
                                            Constants.side_bar = settings;

                                            if (!settings.isNull("design")) {
                                                Constants.drawerDesign = Integer.parseInt(settings.getString("design"));
                                            }

                                            if (!settings.isNull("nav_list_design")) {
                                                Constants.sideDrawerTabDesign = Integer.parseInt(settings.getString("nav_list_design"));
                                            }

                                            if (!settings.isNull("display_navigation_items")) {
                                                Constants.display_navigation_items = Integer.parseInt(settings.getString("display_navigation_items"));
                                            }

                                            if (!settings.isNull("display_wishlist")) {
                                                Constants.display_wishlist = Integer.parseInt(settings.getString("display_wishlist"));
                                            }

                                            if (!settings.isNull("display_search")) {
                                                Constants.display_search = Integer.parseInt(settings.getString("display_search"));
                                            }

                                            if (!settings.isNull("display_login")) {
                                                Constants.display_login = Integer.parseInt(settings.getString("display_login"));
                                            }
                                            if (!settings.isNull("display_order")) {
                                                Constants.display_order = settings.getString("display_order");
                                            }

                                            // logo_image is stored as side_bar_image.
                                            if (!settings.isNull("logo_image")) {
                                                Constants.side_bar_image = settings.getString("logo_image");
                                            }

                                            if (!settings.isNull("display_chat")) {
                                                Constants.display_chat = settings.getString("display_chat");
                                            }

                                            if (!settings.isNull("display_help_center")) {
                                                Constants.display_help_center = settings.getString("display_help_center");
                                            }

                                            if (!settings.isNull("display_blogs")) {
                                                Constants.display_blogs = Integer.parseInt(settings.getString("display_blogs"));
                                            }
                                        } else if (section.getString("type").equals("product_card")) {
                                            // Stores the whole section as product_card_template,
                                            // replacing what pages.product_card set above, and its
                                            // settings as product_card.
                                            if (section.get("settings") instanceof JSONObject) {
                                                Constants.product_card_template = section;
                                                Constants.product_card = section.getJSONObject("settings");

                                                if (!Constants.product_card.isNull("variant_display_type")) {
                                                    // lowest_price maps to 'lowest', highest_price to
                                                    // 'highest', and any other non-null value to
                                                    // 'primary'. This overrides the variant_price taken
                                                    // from card_label_indicator.
                                                    if (Constants.product_card.getString("variant_display_type").equals("lowest_price")) {
                                                        Constants.variant_price = "lowest";
                                                    } else if (Constants.product_card.getString("variant_display_type").equals("highest_price")) {
                                                        Constants.variant_price = "highest";
                                                    } else {
                                                        Constants.variant_price = "primary";
                                                    }
                                                }
                                            }
                                        } else if (section.getString("type").equals("splash_screen")) {
                                            if (section.get("settings") instanceof JSONObject) {
                                                JSONObject settings = section.getJSONObject("settings");
                                                // A fresh SplashData is built each time, so splash
                                                // fields absent from this section take SplashData's
                                                // own defaults rather than earlier values.
                                                Constants.splashData = new SplashData();

                                                if (!settings.isNull("design")) {
                                                    Constants.splashData.setDesign(settings.getString("design"));
                                                }

                                                if (!settings.isNull("splash_image_mobile")) {
                                                    Constants.splashData.setSplash_image_mobile(settings.getString("splash_image_mobile"));
                                                }

                                                if (!settings.isNull("splash_image_tablet")) {
                                                    Constants.splashData.setSplash_image_tablet(settings.getString("splash_image_tablet"));
                                                }

                                                if (!settings.isNull("copyright_message")) {
                                                    Constants.splashData.setCopyright_message(settings.getString("copyright_message"));
                                                }

                                                if (!settings.isNull("copyright_message_color")) {
                                                    Constants.splashData.setCopyright_message_color(settings.getString("copyright_message_color"));
                                                }

                                                if (!settings.isNull("copyright_font")) {
                                                    Constants.splashData.setCopyright_font(settings.getString("copyright_font"));
                                                }

                                                if (!settings.isNull("display_account_buttons")) {
                                                    Constants.splashData.setDisplay_account_buttons(settings.getString("display_account_buttons"));
                                                }

                                                if (!settings.isNull("display_register_button")) {
                                                    Constants.splashData.setDisplay_register_button(settings.getString("display_register_button"));
                                                }

                                                if (!settings.isNull("register_button_text")) {
                                                    Constants.splashData.setRegister_button_text(settings.getString("register_button_text"));
                                                }

                                                if (!settings.isNull("register_button_background_color")) {
                                                    Constants.splashData.setRegister_button_background_color(settings.getString("register_button_background_color"));
                                                }

                                                if (!settings.isNull("register_button_text_color")) {
                                                    Constants.splashData.setRegister_button_text_color(settings.getString("register_button_text_color"));
                                                }

                                                if (!settings.isNull("display_login_button")) {
                                                    Constants.splashData.setDisplay_login_button(settings.getString("display_login_button"));
                                                }

                                                if (!settings.isNull("login_button_text")) {
                                                    Constants.splashData.setLogin_button_text(settings.getString("login_button_text"));
                                                }

                                                if (!settings.isNull("login_button_background_color")) {
                                                    Constants.splashData.setLogin_button_background_color(settings.getString("login_button_background_color"));
                                                }

                                                if (!settings.isNull("login_button_text_color")) {
                                                    Constants.splashData.setLogin_button_text_color(settings.getString("login_button_text_color"));
                                                }

                                                if (!settings.isNull("display_guest_button")) {
                                                    Constants.splashData.setDisplay_guest_button(settings.getString("display_guest_button"));
                                                }

                                                if (!settings.isNull("guest_button_text")) {
                                                    Constants.splashData.setGuest_button_text(settings.getString("guest_button_text"));
                                                }

                                                if (!settings.isNull("guest_button_background_color")) {
                                                    Constants.splashData.setGuest_button_background_color(settings.getString("guest_button_background_color"));
                                                }

                                                if (!settings.isNull("guest_button_text_color")) {
                                                    Constants.splashData.setGuest_button_text_color(settings.getString("guest_button_text_color"));
                                                }

                                                if (!settings.isNull("button_text_font")) {
                                                    Constants.splashData.setButton_text_font(settings.getString("button_text_font"));
                                                }
                                            }
                                        } else if (section.getString("type").equals("product_filters")) {
                                            if (section.get("settings") instanceof JSONObject) {
                                                Constants.product_filters = section.getJSONObject("settings");
                                                if (!Constants.product_filters.isNull("options_design")) {
                                                    // 'checkbox' is kept as is, 'bubble' is stored as
                                                    // 'oval', and other values leave filter_design at
                                                    // what filter_style set.
                                                    if (Constants.product_filters.getString("options_design").equals("checkbox")) {
                                                        Constants.filter_design = "checkbox";
                                                    } else if (Constants.product_filters.getString("options_design").equals("bubble")) {
                                                        Constants.filter_design = "oval";
                                                    }
                                                }
                                            }
                                        } else if (section.getString("type").equals("color_swatches")) {
                                            JSONObject settings = section.getJSONObject("settings");

                                            if (!settings.isNull("color_swatches_option")) {
                                                Constants.color_swatches_option = settings.getString("color_swatches_option");
                                            }

                                            if (!settings.isNull("color_swatches_display_type")) {
                                                Constants.color_swatches_display_type = settings.getString("color_swatches_display_type");
                                                // Also where page one's picker reads it (getTextHeight) to size a
                                                // colour header by its swatch rows rather than as lines of text.
                                                Constants.color_swatches.put("swatch_display_type", Constants.color_swatches_display_type);
                                            }

                                            if (!settings.isNull("color_swatches_display_shape")) {
                                                Constants.color_swatches_display_shape = settings.getString("color_swatches_display_shape");
                                            }

                                            if (!settings.isNull("color_swatches_display_size")) {
                                                Constants.color_swatches_display_size = settings.getString("color_swatches_display_size");
                                            }
                                        } else if (section.getString("type").equals("general_settings")) {
                                            JSONObject settings = section.getJSONObject("settings");

                                            if (!settings.isNull("password_protection")) {
                                                // Only '1' turns the password screen on; nothing in
                                                // this method sets it back to false.
                                                if (settings.getString("password_protection").equals("1")) {
                                                    Constants.isShowAppPassword = true;
                                                }
                                            }

                                            // app_password is stored whenever present, even when
                                            // protection is off.
                                            if (!settings.isNull("app_password")) {
                                                Constants.app_password = settings.getString("app_password");
                                            }

                                            if (settings.has("app_corners") && !settings.isNull("app_corners")) {
                                                Constants.app_corners_style = settings.getString("app_corners");
                                            }

                                            if (settings.has("order_reviews") && !settings.isNull("order_reviews")) {
                                                Constants.order_reviews = settings.getString("order_reviews");
                                            }

                                            if (settings.has("order_review_criteria") && !settings.isNull("order_review_criteria")) {
                                                Constants.order_review_criteria = settings.getString("order_review_criteria");
                                            }

                                            if (settings.has("minimum_order_amount") && !settings.isNull("minimum_order_amount")) {
                                                Constants.min_order_amount = settings.getString("minimum_order_amount");
                                            }

                                            // Any non-empty inventory_mode other than 'general'
                                            // selects location inventory. An empty value leaves
                                            // product_add_status unchanged.
                                            if (settings.has("inventory_mode") && !settings.isNull("inventory_mode") && settings.getString("inventory_mode").length() > 0) {
                                                if (settings.getString("inventory_mode").equals("general")) {
                                                    Constants.product_add_status = "general_inventory";

                                                } else {
                                                    Constants.product_add_status = "location_inventory";
                                                }
                                            }

                                            // Any non-empty restriction other than
                                            // 'render_as_unavailable' means do_not_render. An
                                            // empty value leaves product_render_type unchanged.
                                            if (settings.has("inventory_restrictions") && !settings.isNull("inventory_restrictions") && settings.getString("inventory_restrictions").length() > 0) {
                                                if (settings.getString("inventory_restrictions").equals("render_as_unavailable")) {
                                                    Constants.product_render_type = "render_restriction";

                                                } else {
                                                    Constants.product_render_type = "do_not_render";
                                                }
                                            }

                                            // The checkout method and display time are stored as
                                            // given, with no check on their values.
                                            if (!settings.isNull("checkout_method")) {
                                                Constants.checkout_method = settings.getString("checkout_method");
                                            }

                                            if (!settings.isNull("checkout_display_time")) {
                                                Constants.checkout_display_time = settings.getString("checkout_display_time");
                                            }

                                            if (!settings.isNull("abandoned_cart_notification")) {
                                                if (!settings.getString("abandoned_cart_notification").isEmpty()) {
                                                    Constants.abandoned_cart_notification = settings.getString("abandoned_cart_notification");
                                                }
                                            }

                                            if (!settings.isNull("abandoned_cart_notification_time")) {
                                                if (!settings.getString("abandoned_cart_notification_time").isEmpty()) {
                                                    // The notification time must be a whole number in
                                                    // text form; it is parsed to a long.
                                                    Constants.abandoned_cart_notification_time = Long.parseLong(settings.getString("abandoned_cart_notification_time"));
                                                }
                                            }

                                            if (!settings.isNull("abandoned_cart_notification_header")) {
                                                if (!settings.getString("abandoned_cart_notification_header").isEmpty()) {
                                                    // The notification header and description are saved
                                                    // through UserHelper rather than held in Constants.
                                                    UserHelper.saveNotificationHeader(settings.getString("abandoned_cart_notification_header"));
                                                }
                                            }

                                            if (!settings.isNull("abandoned_cart_notification_description")) {
                                                if (!settings.getString("abandoned_cart_notification_description").isEmpty()) {
                                                    UserHelper.saveNotificationDescription(settings.getString("abandoned_cart_notification_description"));
                                                }
                                            }

                                            if (!settings.isNull("map_geocode_api_type")) {
                                                if (!settings.getString("map_geocode_api_type").isEmpty()) {
                                                    // The geocode type is kept both in Constants and
                                                    // through UserHelper.
                                                    Constants.reverseGeoCodingStatus = settings.getString("map_geocode_api_type");
                                                    UserHelper.saveReverseGeoCodingStatus(Constants.reverseGeoCodingStatus);
                                                }
                                            }

                                            // Map search and realtime geocode settings are copied
                                            // only when non-null and non-empty.
                                            if (!settings.isNull("map_search_api_type")) {
                                                if (!settings.getString("map_search_api_type").isEmpty()) {
                                                    Constants.map_search_api_type = settings.getString("map_search_api_type");
                                                }
                                            }

                                            if (!settings.isNull("map_search_type")) {
                                                if (!settings.getString("map_search_type").isEmpty()) {
                                                    Constants.search_type = settings.getString("map_search_type");
                                                }
                                            }

                                            if (!settings.isNull("minimum_search_characters")) {
                                                // getInt accepts a number or numeric text, and the
                                                // value is stored back as a string, so 3 becomes
                                                // '3'.
                                                Constants.min_characters_search = String.valueOf(settings.getInt("minimum_search_characters"));
                                            }

                                            if (!settings.isNull("map_geocode_realtime")) {
                                                if (!settings.getString("map_geocode_realtime").isEmpty()) {
                                                    Constants.update_maps = settings.getString("map_geocode_realtime");
                                                }
                                            }

                                            if (!settings.isNull("map_geocode_realtime_details")) {
                                                if (!settings.getString("map_geocode_realtime_details").isEmpty()) {
                                                    Constants.update_maps_details = settings.getString("map_geocode_realtime_details");
                                                }
                                            }
                                        } else if (section.getString("type").equals("register_screen")) {
                                            // register_screen keeps its whole settings object;
                                            // login_screen below does the same and also picks
                                            // auth_design.
                                            Constants.register_screen = section.getJSONObject("settings");
                                        } else if (section.getString("type").equals("login_screen")) {
                                            Constants.login_screen = section.getJSONObject("settings");
                                            // Design '1' selects auth_design '1'; every other
                                            // non-null design selects '2'.
                                            if (Constants.login_screen != null && !Constants.login_screen.isNull("design")) {
                                                if (Constants.login_screen.getString("design").equals("1")) {
                                                    Constants.auth_design = "1";
                                                } else {
                                                    Constants.auth_design = "2";
                                                }
                                            }
                                        } else if (section.getString("type").equals("Size Guides")) {
                                            // Size Guides keeps its settings, and
                                            // getProductsFromMultipleIds later reads the dynamic
                                            // size-guide namespace and key from them.
                                            Constants.size_guides = section.getJSONObject("settings");
                                        } else if (section.getString("type").equals("Alert Popups")) {
                                            Constants.alert_popups = section.getJSONObject("settings");
                                        } else if (section.getString("type").equals("chat_support")) {
                                            // chat_support settings are kept whole, and the
                                            // navigation loop tests their chat_support_enabled. A
                                            // non-empty label replaces chat_support_label.
                                            Constants.chat_support = section.getJSONObject("settings");
                                            if (!Constants.chat_support.isNull("chat_support_label")) {
                                                if (!Constants.chat_support.getString("chat_support_label").isEmpty()) {
                                                    Constants.chat_support_label = Constants.chat_support.getString("chat_support_label");
                                                }
                                            }
                                        } else if (section.getString("type").equals("blog_posts")) {
                                            // blog_posts is stored only if display_blogs is
                                            // already 1, which depends on the side_bar section
                                            // coming earlier in key order.
                                            if (Constants.display_blogs == 1) {
                                                Constants.blog_posts = section.getJSONObject("settings");
                                            }
                                        }
                                    }
                                }
                            }
                            // help_center is read from pages itself, not from a section, and is
                            // the object that the navigation loop tests.
                            if (!pages.isNull("help_center")) {
                                Constants.help_center = pages.getJSONObject("help_center");
                            }
                        }

                        // payment_gateways falls back to an empty array when missing, null or not
                        // an array.
                        if (!Constants.app_json.isNull("payment_gateways") && (Constants.app_json.get("payment_gateways") instanceof JSONArray)) {
                            Constants.payment_gateways = Constants.app_json.getJSONArray("payment_gateways");
                        } else {
                            Constants.payment_gateways = new JSONArray();
                        }

                        if (!Constants.app_json.isNull("footer")) {
                            // A present footer must carry settings with app_cart_counter and
                            // design, because these reads have no guards. app_cart_counter
                            // overrides the cart_counter_type taken from app_cart_counter_type.
                            JSONObject footer_obj = Constants.app_json.getJSONObject("footer").getJSONObject("settings");
                            Constants.cart_counter_type = footer_obj.getString("app_cart_counter");

                            if (!footer_obj.isNull("footer_background_color")) {
                                // The footer background colour is taken only when non-null.
                                Constants.footer_background_color = footer_obj.getString("footer_background_color");
                            }


                            if (!footer_obj.isNull("display_wishlist")) {
                                // Each footer display flag becomes 1 only for '1' and 0 for any
                                // other non-null value. A null or missing flag leaves the earlier
                                // value.
                                if (footer_obj.getString("display_wishlist").equals("1")) {
                                    Constants.bottom_wishlist = 1;
                                } else {
                                    Constants.bottom_wishlist = 0;
                                }

                            }

                            if (!footer_obj.isNull("display_category_drawer")) {
                                if (footer_obj.getString("display_category_drawer").equals("1")) {
                                    Constants.bottom_category = 1;
                                } else {
                                    Constants.bottom_category = 0;
                                }

                            }

                            if (!footer_obj.isNull("display_search")) {
                                if (footer_obj.getString("display_search").equals("1")) {
                                    Constants.bottom_search = 1;
                                } else {
                                    Constants.bottom_search = 0;
                                }

                            }


                            // Footer designs '1' to '5' map to menuDesign 0 to 4; for example, '3'
                            // gives 2. Any other value leaves menuDesign unchanged.
                            switch (footer_obj.getString("design")) {
                                case "1":
                                    Constants.menuDesign = 0;
                                    break;
                                case "2":
                                    Constants.menuDesign = 1;
                                    break;
                                case "3":
                                    Constants.menuDesign = 2;
                                    break;
                                case "4":
                                    Constants.menuDesign = 3;
                                    break;
                                case "5":
                                    Constants.menuDesign = 4;
                                    break;
                            }
                        }

                        // Starts the guest order refresh only after portal_base_url and
                        // payment_api_key have been read from the layout, then reports the
                        // versions without waiting for that refresh.
                        getOrdersFromMultipleIds();
                        // Reached only when the whole block parsed. The versions are the layout's
                        // values or the '1.0' defaults.
                        mvpView.onResponse(android_min_version, android_store_version);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mvpView.onRetryApi("There was an communicating error. Please try again.");
                    }
                } else {
                    // A successful response without the layout metaobject is treated like a
                    // failure.
                    mvpView.onRetryApi("There was an communicating error. Please try again.");
                }
            } else {
                mvpView.onRetryApi("There was an communicating error. Please try again.");
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Turns each entry of Constants.custom_fonts into a FontData and makes sure its file exists in
     * the app's files directory. Fonts already on disk are added to Constants.fontDataArrayList at
     * once, and the others are downloaded with the shared client and added only after their file
     * is written. The list therefore fills in completion order and may still be incomplete when
     * getAppData reports its result. One failing entry, such as a missing key, stops the loop for
     * every later font.
     */
    private void downloadCustomFonts() {
        try {
            for (int font = 0; font < Constants.custom_fonts.length(); font++) {
                String url = Constants.custom_fonts.getJSONObject(font).getString("url");
                String family = Constants.custom_fonts.getJSONObject(font).getString("family");
                String style = Constants.custom_fonts.getJSONObject(font).getString("style");

                FontData fontData = new FontData();
                fontData.setUrl(url);
                fontData.setFamily(family);
                fontData.setStyle(style);
                // size and sync_id are required just like url, family and style; getString throws
                // when any of them is missing.
                fontData.setSize(Constants.custom_fonts.getJSONObject(font).getString("size"));
                fontData.setSync_id(Constants.custom_fonts.getJSONObject(font).getString("sync_id"));

                String filename = "";
                // Weights 100 to 300 and 'regular' count as regular, 500 to 900 as bold, and the
                // italic forms split the same way. Example: family 'Sans' with style '700italic'
                // gives the file name 'Sans Bold Italic' and Typeface.BOLD_ITALIC. Style '400', or
                // any other value outside these lists, leaves the file name empty.
                if (style.equalsIgnoreCase("100") || style.equalsIgnoreCase("200") || style.equalsIgnoreCase("300") || style.equalsIgnoreCase("regular")) {
                    filename = family + " Regular";
                    fontData.setFontStyle(Typeface.NORMAL);
                } else if (style.equalsIgnoreCase("500") || style.equalsIgnoreCase("600") || style.equalsIgnoreCase("700") || style.equalsIgnoreCase("800") || style.equalsIgnoreCase("900")) {
                    filename = family + " Bold";
                    fontData.setFontStyle(Typeface.BOLD);
                } else if (style.equalsIgnoreCase("100italic") || style.equalsIgnoreCase("200italic") || style.equalsIgnoreCase("300italic") || style.equalsIgnoreCase("italic")) {
                    filename = family + " Italic";
                    fontData.setFontStyle(Typeface.ITALIC);
                } else if (style.equalsIgnoreCase("500italic") || style.equalsIgnoreCase("600italic") || style.equalsIgnoreCase("700italic") || style.equalsIgnoreCase("800italic") || style.equalsIgnoreCase("900italic")) {
                    filename = family + " Bold Italic";
                    fontData.setFontStyle(Typeface.BOLD_ITALIC);
                }

                fontData.setFileName(filename);

                //Font file in the app's files directory
                final File font_file = new File(BaseApp.getAppContext().getFilesDir(), filename);

                // An existing file is reused without checking its contents or the url it came
                // from.
                if (font_file.exists()) {
                    Constants.fontDataArrayList.add(fontData);
                } else {
                    //Create a request and build it
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    //Enqueue the request
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            //Handle request failure
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // A non-2xx response throws before anything is written, so no file is
                            // created and the font is not added. A later call of this method tries
                            // that download again, since the file still does not exist.
                            if (!response.isSuccessful()) {
                                throw new IOException("Unexpected code " + response);
                            }

                            //Get font contents as a byte array
                            byte[] font = response.body().bytes();
                            // The whole file is written before the font is added to the list, and
                            // try-with-resources closes the stream even when the write fails.
                            try (FileOutputStream out = new FileOutputStream(font_file)) {
                                out.write(font);
                            }
                            Constants.fontDataArrayList.add(fontData);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the shop's currency, country and policy URLs together with a cities metaobject and
     * stores them in Constants. Each value is written only when present. GraphQL errors or a
     * failed call leave all of them as they were, and nothing is reported to the view.
     */
    public void getShopInfo() {
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery.metaobject(arguments ->
                        arguments.handle(new Storefront.MetaobjectHandleInput("tech-andaz-cities", "tech_andaz")),
                derivedQuery -> derivedQuery.handle().type().updatedAt().fields(innerQuery -> innerQuery.key().type().value()))
                .shop(query1 -> query1.moneyFormat().paymentSettings(new Storefront.PaymentSettingsQueryDefinition() {
                    @Override
                    public void define(Storefront.PaymentSettingsQuery query) {
                        query.countryCode().currencyCode();
                    }
                }).privacyPolicy(query2 -> query2.url()).refundPolicy(query2 -> query2.url()).shippingPolicy(query2 -> query2.url()).termsOfService(query2 -> query2.url())));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<?> success = (GraphCallResult.Success<?>) result;
                if (!success.getResponse().getHasErrors()) {
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getShop() != null) {
                        Storefront.Shop shop = ((Storefront.QueryRoot) success.getResponse().getData()).getShop();
                        // Missing payment settings or missing codes leave price_currency and
                        // shop_country_code as they were.
                        if (shop.getPaymentSettings() != null) {
                            if (shop.getPaymentSettings().getCurrencyCode() != null) {
                                Constants.price_currency = shop.getPaymentSettings().getCurrencyCode().toString();
                            }
                            if (shop.getPaymentSettings().getCountryCode() != null) {
                                Constants.shop_country_code = shop.getPaymentSettings().getCountryCode().toString();
                            }
                        }
                        // Each policy URL is stored only when that policy exists.
                        if (shop.getPrivacyPolicy() != null) {
                            Constants.privacy = shop.getPrivacyPolicy().getUrl();
                        }
                        if (shop.getRefundPolicy() != null) {
                            Constants.refund = shop.getRefundPolicy().getUrl();
                        }
                        if (shop.getShippingPolicy() != null) {
                            Constants.shipping = shop.getShippingPolicy().getUrl();
                        }
                        if (shop.getTermsOfService() != null) {
                            Constants.terms = shop.getTermsOfService().getUrl();
                        }
                    }

                    // The cities metaobject is read independently of the shop block, so either one
                    // can be present without the other.
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getMetaobject() != null) {
                        Storefront.Metaobject metaobject = ((Storefront.QueryRoot) success.getResponse().getData()).getMetaobject();
                        if (metaobject.getFields() != null) {
                            for (Storefront.MetaobjectField field : metaobject.getFields()) {
                                // Fields are told apart by key: 'cities', 'new_cities_states' and
                                // 'states', each a JSON array in text form. An empty value is
                                // skipped and text that fails to parse is only logged; both leave
                                // the earlier array in place.
                                if (field.getKey().equals("cities")) {
                                    if (!field.getValue().isEmpty()) {
                                        try {
                                            Constants.cities_list = new JSONArray(field.getValue());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (field.getKey().equals("new_cities_states")) {
                                    if (!field.getValue().isEmpty()) {
                                        try {
                                            Constants.new_cities_states = new JSONArray(field.getValue());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (field.getKey().equals("states")) {
                                    if (!field.getValue().isEmpty()) {
                                        try {
                                            Constants.states_list = new JSONArray(field.getValue());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Requests the loyalty store options and keeps the data object in
     * Constants.shopSmartOptionsObject when the reply reports success. A null body, a failed call
     * or any other reply leaves the stored options unchanged.
     */
    public void getShopSmartOptions() {
        ShopSmartApiClient.getClient(ShopSmartApiClient.store_url).getStoreOptions("SHOPSMART_STORE_COOKIE_PLACEHOLDER").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.body() == null) return;
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // These defaults make a reply with missing fields count as a failure: code 0
                    // is not 200, and an empty message is not 'Success'.
                    int status = 0;
                    boolean err_status = false;
                    String err_msg = "";
                    if (!jsonObject.isNull("code")) {
                        status = jsonObject.getInt("code");
                    }

                    if (!jsonObject.isNull("error")) {
                        err_status = jsonObject.getBoolean("error");
                    }

                    if (!jsonObject.isNull("message")) {
                        err_msg = jsonObject.getString("message");
                    }

                    // All three must agree: error false, code 200, and message 'Success' in any
                    // letter case. For example, 'SUCCESS' passes but code 201 does not.
                    if (!err_status && status == 200 && err_msg.equalsIgnoreCase("Success")) {
                        if (!jsonObject.isNull("data")) {
                            // data replaces the stored options only when it is non-null.
                            Constants.shopSmartOptionsObject = jsonObject.getJSONObject("data");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Failures are only logged; the stored options stay as they were.
                Log.e("onFailure", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Refreshes each saved wishlist product with current Storefront data, fetched in one nodes
     * query by original id, and saves the updated list back through UserHelper. A favourite with
     * no matching product in the reply keeps its old data. Errors are only logged and leave the
     * saved wishlist unchanged.
     */
    public void getProductsFromMultipleIds() {
        List<ID> idArrayList = new ArrayList<>();
        for (ProductData productData : Constants.getFavouriteDataArrayList()) {
            // Ids are requested in wishlist order, but the callback matches results by id, not by
            // position.
            idArrayList.add(new ID(productData.getOriginal_id()));
        }

        List<Storefront.HasMetafieldsIdentifier> identifierList = new ArrayList<>();
        List<Storefront.HasMetafieldsIdentifier> variant_identifierList = new ArrayList<>();

        // Product metafields requested by key in the custom namespace: delivery time, the max and
        // min limits, and customization.
        identifierList.add(new Storefront.HasMetafieldsIdentifier("delivery_time").setNamespace("custom"));
        identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_max_limit").setNamespace("custom"));
        identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_min_limit").setNamespace("custom"));
        identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_product_customization").setNamespace("custom"));

        // When a size-guide config exists, its dynamic metafield is requested too. A null
        // namespace or key is left as empty text, and the identifier is still added.
        if (Constants.size_guides != null) {
            try {
                String size_guide_namespace = "";
                String size_guide_key = "";

                if (!Constants.size_guides.isNull("dynamic_sizeguide_namespace")) {
                    size_guide_namespace = Constants.size_guides.getString("dynamic_sizeguide_namespace");
                }

                if (!Constants.size_guides.isNull("dynamic_sizeguide_key")) {
                    size_guide_key = Constants.size_guides.getString("dynamic_sizeguide_key");
                }
                identifierList.add(new Storefront.HasMetafieldsIdentifier(size_guide_key).setNamespace(size_guide_namespace));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        variant_identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_max_limit").setNamespace("custom"));
        variant_identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_min_limit").setNamespace("custom"));
        variant_identifierList.add(new Storefront.HasMetafieldsIdentifier("tech_andaz_variant_customization").setNamespace("custom"));

        // In the same way, a product template adds the call-for-price metafield to the variant
        // list. product_template must have a settings object; otherwise the JSONException is
        // logged and that metafield is not requested.
        if (Constants.product_template != null) {
            try {
                JSONObject settings_obj = Constants.product_template.getJSONObject("settings");

                String call_for_price_namespace = "";
                String call_for_price_key = "";

                if (!settings_obj.isNull("call_for_price_namespace")) {
                    call_for_price_namespace = settings_obj.getString("call_for_price_namespace");
                }

                if (!settings_obj.isNull("call_for_price_key")) {
                    call_for_price_key = settings_obj.getString("call_for_price_key");
                }

                variant_identifierList.add(new Storefront.HasMetafieldsIdentifier(call_for_price_key).setNamespace(call_for_price_namespace));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Constants.directives is passed as the query's directives, so whatever context it holds
        // applies to this query. Lists inside each product (collections, images, media, options,
        // variants and each variant's store availability) are capped at 250.
        Storefront.QueryRootQuery query = Storefront.query(Constants.directives, rootQuery ->
                rootQuery.nodes(idArrayList, derivedQuery -> derivedQuery.onProduct(innerQuery -> innerQuery.title().description().descriptionHtml().productType().tags().vendor().availableForSale().createdAt().handle().publishedAt().updatedAt().totalInventory()
                        .metafield("delivery_time", arguments -> arguments.namespace("custom"), innerQuery1 -> innerQuery1.key().type().namespace().description().value())
                        .metafields(identifierList, innerQuery1 -> innerQuery1.key().type().namespace().description().value())
                        .collections(arguments -> arguments.first(250), innerQuery1 -> innerQuery1.edges(innerQuery2 -> innerQuery2.node(innerQuery4 -> innerQuery4.title())))
                        .compareAtPriceRange(innerQuery1 -> innerQuery1.maxVariantPrice(innerQuery3 -> innerQuery3.amount()).minVariantPrice(innerQuery3 -> innerQuery3.amount()))
                        .priceRange(innerQuery1 -> innerQuery1.maxVariantPrice(innerQuery3 -> innerQuery3.amount()).minVariantPrice(innerQuery3 -> innerQuery3.amount()))
                        .images(arguments -> arguments.first(250), innerQuery1 -> innerQuery1.edges(innerQuery2 -> innerQuery2.node(innerQuery3 -> innerQuery3.id().transformedSrc(arguments1 -> arguments1.maxWidth(1024).maxHeight(1024)).src().originalSrc())))
                        .media(arguments -> arguments.first(250), innerQuery1 -> innerQuery1.edges(innerQuery2 -> innerQuery2.node(innerQuery3 -> innerQuery3.onVideo(innerQuery4 -> innerQuery4.sources(innerQuery5 -> innerQuery5.url().format())))))
                        .options(arguments -> arguments.first(250), innerQuery1 -> innerQuery1.name().values())
                        .variants(arguments -> arguments.first(250), innerQuery1 -> innerQuery1.edges(innerQuery2 -> innerQuery2.node(innerQuery3 -> innerQuery3.price(innerQuery4 -> innerQuery4.amount())
                                .compareAtPrice(innerQuery4 -> innerQuery4.amount())
                                .title().availableForSale().weight().weightUnit().sku()
                                .storeAvailability(arguments1 -> arguments1.first(250), innerQuery4 -> innerQuery4.edges(innerQuery5 -> innerQuery5.node(innerQuery6 -> innerQuery6.available().pickUpTime().quantityAvailable().location(innerQuery7 -> innerQuery7.address(innerQuery8 -> innerQuery8.city().address1().address2().latitude().longitude())))))
                                .metafields(variant_identifierList, innerQuery4 -> innerQuery4.key().type().namespace().description().value())
                                .quantityAvailable().requiresShipping().currentlyNotInStock().selectedOptions(innerQuery4 -> innerQuery4.name().value())
                                .image(innerQuery4 -> innerQuery4.id().transformedSrc(arguments1 -> arguments1.maxWidth(1024).maxHeight(1024)).src().url().originalSrc())))))));

        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<?> success = (GraphCallResult.Success<?>) result;
                if (!success.getResponse().getHasErrors()) {
                    if (((Storefront.QueryRoot) success.getResponse().getData()).getNodes() != null) {
                        List<Storefront.Node> nodes = ((Storefront.QueryRoot) success.getResponse().getData()).getNodes();
                        // index follows the position of each favourite so a match can replace it
                        // in place. For each favourite, nodes are parsed in turn until one has the
                        // same original id. Example: favourites [A, B] and nodes [B', A']. For A,
                        // B' is parsed and skipped, then A' matches and goes to position 0; for B,
                        // B' matches at once and goes to position 1.
                        int index = 0;
                        for (ProductData productData : Constants.getFavouriteDataArrayList()) {
                            ProductData productData1 = null;
                            for (Storefront.Node node : nodes) {
                                // Null nodes, and products that parse to null, are skipped. Every
                                // other node is cast to Storefront.Product, so the requested ids
                                // must be product ids.
                                if (node == null) continue;
                                productData1 = Constants.parseSingleProduct((Storefront.Product) node, "handle");
                                if (productData1 == null) continue;
                                if (productData.getOriginal_id().equals(productData1.getOriginal_id())) {
                                    Constants.getFavouriteDataArrayList().set(index, productData1);
                                    break;
                                }
                            }
                            index = index + 1;
                        }
                        // The whole list, refreshed or not, is serialised with Gson and saved as
                        // the wishlist text.
                        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
                    } else {
                        Log.e("tag", "Error");

                    }
                } else {
                    Log.e("tag", success.getResponse().getFormattedErrorMessage());
                }
            } else {
                Log.e("tag", "Error");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * For a guest (login not 'true') with saved orders, asks the portal for the current state of
     * those orders in one request. It writes a status back into each matched order and saves the
     * list again. A signed-in user or an empty saved list makes it do nothing. The request reads
     * RestApiClient.portal_base_url and payment_api_key as they stand when called, so they need to
     * be set first, as getAppData does by calling this at its end.
     */
    public void getOrdersFromMultipleIds() {
        if (!UserHelper.getCurrentUser().getLogin().equals("true") && UserHelper.getOrderListStr().length() > 0) {
            // The saved JSON is read back into OrderData objects with Gson; the TypeToken carries
            // the list's element type.
            ArrayList<OrderData> finalOrderDataArrayList = new Gson().fromJson(UserHelper.getOrderListStr(), new TypeToken<ArrayList<OrderData>>() {
            }.getType());

            String ids = "";
            String phones = "";
            String emails = "";

            int index = 0;
            // Builds comma-separated lists of ids, phones and emails, skipping text already
            // present as well as empty phones and emails. Every item except the last adds ', '
            // after its value. Example: orders A (p1), B (p1) and C (p2) give ids 'A, B, C' and
            // phones 'p1, p2'.
            for (OrderData orderData : finalOrderDataArrayList) {
                if (index == finalOrderDataArrayList.size() - 1) {
                    if (!ids.contains(orderData.getOriginal_id())) {
                        ids = ids + orderData.getOriginal_id();
                    }
                    if (!orderData.getUser_phone().isEmpty()) {
                        if (!phones.contains(orderData.getUser_phone())) {
                            phones = phones + orderData.getUser_phone();
                        }
                    }
                    if (!orderData.getUser_email().isEmpty()) {
                        if (!emails.contains(orderData.getUser_email())) {
                            emails = emails + orderData.getUser_email();
                        }
                    }
                } else {
                    if (!ids.contains(orderData.getOriginal_id())) {
                        ids = ids + orderData.getOriginal_id() + ", ";
                    }
                    if (!orderData.getUser_phone().isEmpty()) {
                        if (!phones.contains(orderData.getUser_phone())) {
                            phones = phones + orderData.getUser_phone() + ", ";
                        }
                    }
                    if (!orderData.getUser_email().isEmpty()) {
                        if (!emails.contains(orderData.getUser_email())) {
                            emails = emails + orderData.getUser_email() + ", ";
                        }
                    }
                }

                index++;
            }

            // Removes the trailing separator left when the last order's value was skipped. For
            // example, orders A and A give 'A, ' after the loop and 'A' after trimming.
            if (ids.endsWith(", ")) {
                ids = ids.substring(0, ids.length() - 2);
            }

            if (phones.endsWith(", ")) {
                phones = phones.substring(0, phones.length() - 2);
            }

            if (emails.endsWith(", ")) {
                emails = emails.substring(0, emails.length() - 2);
            }

            String finalIds = ids;
            String finalEmails = emails;
            String finalPhones = phones;
            RestApiClient.getClient(RestApiClient.portal_base_url).getMultipleOrdersFromIds(RestApiClient.payment_api_key, finalIds, finalEmails, finalPhones).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // A null body leaves the saved orders unchanged.
                    if (response.body() != null) {
                        try {
                            // The reply is a JSON array with one entry per order. Each entry must
                            // have status and a data object. data is read before status is
                            // checked, so an entry without it ends the loop through the catch, and
                            // the list is not saved.
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            for (int x = 0; x < jsonArray.length(); x++) {
                                JSONObject JObject_ = jsonArray.getJSONObject(x);
                                String status = JObject_.getString("status");
                                JSONObject order_obj = JObject_.getJSONObject("data");

                                // Only entries with status '1' update an order, found by matching
                                // data.id to the order's original id; the first match is updated
                                // and the search stops.
                                if (status.equals("1")) {
                                    String server_order_id = order_obj.getString("id");
                                    for (OrderData orderData : finalOrderDataArrayList) {
                                        if (orderData.getOriginal_id().equals(server_order_id)) {
                                            // Status rules, applied in order: start at Completed.
                                            // Financial 'paid' stays Completed unless a non-null
                                            // fulfillment_status other than 'fulfilled' makes it
                                            // Pending. Financial 'pending' gives Pending, or On
                                            // Way when fulfilled. Financial 'fulfilled' gives On
                                            // Way. Example: paid with a null fulfillment_status
                                            // ends Completed; pending with fulfilled ends On Way.
                                            orderData.setOrder_status("Completed");
                                            if (order_obj.has("financial_status") && !order_obj.isNull("financial_status")) {
                                                if (order_obj.getString("financial_status").equals("paid")) {
                                                    orderData.setOrder_status("Completed");
                                                    if (!order_obj.isNull("fulfillment_status")) {
                                                        if (order_obj.getString("fulfillment_status").equals("fulfilled")) {
                                                            orderData.setOrder_status("Completed");
                                                        } else {
                                                            orderData.setOrder_status("Pending");
                                                        }
                                                    }
                                                } else if (order_obj.getString("financial_status").equals("pending")) {
                                                    orderData.setOrder_status("Pending");

                                                    if (!order_obj.isNull("fulfillment_status")) {
                                                        if (order_obj.getString("fulfillment_status").equals("fulfilled")) {
                                                            orderData.setOrder_status("On Way");
                                                        }
                                                    }
                                                } else if (order_obj.getString("financial_status").equals("fulfilled")) {
                                                    orderData.setOrder_status("On Way");
                                                }
                                            }
                                            String cancelledAt = "";
                                            String cancelledAtReason = "";

                                            if (!order_obj.isNull("cancelled_at")) {
                                                cancelledAt = order_obj.getString("cancelled_at");
                                            }

                                            if (!order_obj.isNull("cancel_reason")) {
                                                cancelledAtReason = order_obj.getString("cancel_reason");
                                            }

                                            // Cancellation overrides every status above, but only
                                            // when cancelled_at and cancel_reason are both
                                            // non-empty.
                                            if (!cancelledAt.isEmpty() && !cancelledAtReason.isEmpty()) {
                                                orderData.setOrder_status("Cancelled");
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            // All orders are saved back, matched or not, in the order they were
                            // read.
                            UserHelper.saveOrderList(new Gson().toJson(finalOrderDataArrayList));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {

                    final String msg = t.getMessage();
                    Log.e("tag", msg);
                }
            });
        }
    }

    /**
     * Asks a public IP echo service for the device's public address in JSON form. When the reply
     * holds a non-empty ip, it passes that ip on to getCountryCodeFromIp. Failures are only
     * logged.
     */
    public void getIpAddress() {
        RestApiClient.getClient("https://api64.ipify.org/").getIPAddress("json").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String origin = "";
                        // A missing or null ip leaves origin empty, and no country lookup follows.
                        if (!jsonObject.isNull("ip")) {
                            origin = jsonObject.getString("ip");
                        }

                        if (!origin.isEmpty()) {
                            getCountryCodeFromIp(origin);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("onFailure", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Looks up the country for the given IP with a geolocation service, using a request address
     * built here from origin. The country code is taken only when the reply's status is 'success'
     * and its countryCode is non-null.
     */
    public void getCountryCodeFromIp(String origin) {
        RestApiClient.getClient("https://dummy.base.url").getCountryCodeFromIp("http://ip-api.com/json/" + origin).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String resp = "";
                        // A status that is missing or anything other than 'success' leaves the
                        // code empty.
                        if (!jsonObject.isNull("status")) {
                            resp = jsonObject.getString("status");
                        }
                        String code = "";
                        if (resp.equals("success")) {
                            if (!jsonObject.isNull("countryCode")) {
                                code = jsonObject.getString("countryCode");
                            }
                        }
                        if (!code.isEmpty()) {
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

    @SuppressLint("NewApi")
    private void updateAppCountryCurrency(String ip_country_code) {
        Constants.ip_country_code = ip_country_code;
        Locale myLocale = new Locale("", Constants.ip_country_code);
        Currency myCurrency = Currency.getInstance(myLocale);
        NumberFormat numFormat = NumberFormat.getCurrencyInstance(myLocale);
        numFormat.setCurrency(myCurrency);
        Constants.app_currency = numFormat.getCurrency().getSymbol();
        Constants.directives = new ArrayList<>();

        Storefront.InContextDirective directive = new Storefront.InContextDirective();
        directive.country = Storefront.CountryCode.fromGraphQl(Constants.ip_country_code);
        Constants.directives.add(directive);
    }
}
