/*
 * Reads and writes each saved value under its own key through three small helpers: prefs opens the
 * file, putString writes and getString reads with "" as the default. Every call goes through
 * BaseApp's application context, so that context must exist before any method here is used. Writes
 * use apply, so they return before reaching disk, while later reads in the same process already
 * see the new value.
 */
package com.ixlero.ownsdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values kept on the device between runs, in one SharedPreferences file. Objects (the user,
 * the selected address) are kept as Gson JSON; lists come in and go out as the JSON strings that
 * the callers make with Gson. A value never saved reads as "" (false for the app state), and the
 * user as a fresh logged-out User.
 */
public class UserHelper {

    /**
     * Name of the preferences file; changing it would leave every value saved under the old name
     * unread.
     */
    private static final String PREFS_NAME = "user_helper";

    /**
     * Each constant is the stored key; renaming one leaves the value saved under the old key
     * unreachable.
     */
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_CART_LIST = "cart_list";
    private static final String KEY_WISH_LIST = "wish_list";
    private static final String KEY_ORDER_LIST = "order_list";
    private static final String KEY_ORDER_KEY = "order_key";
    private static final String KEY_GUEST_USER_ID = "guest_user_id";
    private static final String KEY_CHAT_CUSTOMER_TOKEN = "chat_customer_token";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_NOTIFICATION_HEADER = "notification_header";
    private static final String KEY_NOTIFICATION_DESCRIPTION = "notification_description";
    private static final String KEY_RECENT_SEARCH_LIST = "recent_search_list";
    private static final String KEY_SHOPIFY_CART = "shopify_cart";
    private static final String KEY_REVERSE_GEOCODING_STATUS = "reverse_geocoding_status";
    private static final String KEY_SELECTED_ADDRESS = "selected_address";
    private static final String KEY_APP_STATE = "app_state";

    /**
     * Looked up on every call rather than cached, always in private mode.
     */
    private static SharedPreferences prefs() {
        return BaseApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // Missing keys come back as "", so callers test isEmpty rather than null.
        return prefs().getString(key, "");
    }

    /** A copy of the stored user: changes count only once saved back with saveCurrentUser. */
    public static User getCurrentUser() {
        String json = getString(KEY_CURRENT_USER);
        // A never-saved user yields a new User instead of null; otherwise the JSON is parsed into
        // a fresh object on each call.
        if (json.isEmpty()) {
            return new User();
        }
        return new Gson().fromJson(json, User.class);
    }

    public static void saveCurrentUser(User user) {
        // The whole user is serialized and overwrites the previous value.
        putString(KEY_CURRENT_USER, new Gson().toJson(user));
    }

    public static String getCartListStr() {
        return getString(KEY_CART_LIST);
    }

    public static void saveCartList(String cartList) {
        // Stored as given, with no check that it is valid JSON.
        putString(KEY_CART_LIST, cartList);
    }

    public static String getWishListStr() {
        return getString(KEY_WISH_LIST);
    }

    public static void saveWishListStr(String wishList) {
        putString(KEY_WISH_LIST, wishList);
    }

    /** The guest's orders (JSON array of OrderData). */
    public static String getOrderListStr() {
        return getString(KEY_ORDER_LIST);
    }

    public static void saveOrderList(String orderList) {
        putString(KEY_ORDER_LIST, orderList);
    }

    /** The key of the order being placed; "" once it is placed or the user changes. */
    public static String getOrderKey() {
        return getString(KEY_ORDER_KEY);
    }

    public static void saveOrderKey(String orderKey) {
        // Passing "" is how the key is cleared, matching the default that getOrderKey returns.
        putString(KEY_ORDER_KEY, orderKey);
    }

    public static String getGuestUserId() {
        return getString(KEY_GUEST_USER_ID);
    }

    public static void saveGuestUserId(String guestUserId) {
        // Stored as given under its own key.
        putString(KEY_GUEST_USER_ID, guestUserId);
    }

    public static String getChatCustomerToken() {
        return getString(KEY_CHAT_CUSTOMER_TOKEN);
    }

    public static void saveChatCustomerToken(String token) {
        putString(KEY_CHAT_CUSTOMER_TOKEN, token);
    }

    public static String getFirebaseToken() {
        return getString(KEY_FIREBASE_TOKEN);
    }

    public static void saveFirebaseToken(String token) {
        putString(KEY_FIREBASE_TOKEN, token);
    }

    /** Title and text of the abandoned-cart reminder. */
    public static String getNotificationHeader() {
        return getString(KEY_NOTIFICATION_HEADER);
    }

    public static void saveNotificationHeader(String header) {
        putString(KEY_NOTIFICATION_HEADER, header);
    }

    public static String getNotificationDescription() {
        return getString(KEY_NOTIFICATION_DESCRIPTION);
    }

    public static void saveNotificationDescription(String description) {
        putString(KEY_NOTIFICATION_DESCRIPTION, description);
    }

    /** The recent searches (JSON array of strings). */
    public static String getRecentSearchList() {
        return getString(KEY_RECENT_SEARCH_LIST);
    }

    public static void saveRecentSearchList(String recentSearchList) {
        putString(KEY_RECENT_SEARCH_LIST, recentSearchList);
    }

    /** The store's cart as JSON: {"cart_id": ..., "checkout_url": ...}; "" when none was made. */
    public static String getShopifyCart() {
        return getString(KEY_SHOPIFY_CART);
    }

    public static void saveShopifyCart(String cartId, String checkoutUrl) {
        // With org.json, putting a null id or url leaves that field out of the object, so the
        // saved JSON can lack a key.
        JSONObject cart = new JSONObject();
        try {
            cart.put("cart_id", cartId);
            cart.put("checkout_url", checkoutUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored value is the object's JSON text, replacing any earlier cart.
        putString(KEY_SHOPIFY_CART, cart.toString());
    }

    public static void saveReverseGeoCodingStatus(String status) {
        // Stored as given under its own key.
        putString(KEY_REVERSE_GEOCODING_STATUS, status);
    }

    /** null forgets the selected address. */
    public static void saveSelectedAddress(AddressData addressData) {
        if (addressData == null) {
            // Removes the key rather than writing JSON, so a later read finds no value at all.
            prefs().edit().remove(KEY_SELECTED_ADDRESS).apply();
        } else {
            putString(KEY_SELECTED_ADDRESS, new Gson().toJson(addressData));
        }
    }

    /** Whether the app is open (the dashboard saves true when it starts and false when it ends). */
    public static boolean getAppState() {
        // Reads false when the flag was never saved.
        return prefs().getBoolean(KEY_APP_STATE, false);
    }

    public static void saveAppState(boolean appState) {
        // Saved as a boolean, unlike the other values, so it must be read with getBoolean.
        prefs().edit().putBoolean(KEY_APP_STATE, appState).apply();
    }
}
