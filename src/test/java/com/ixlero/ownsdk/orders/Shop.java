/*
 * Test helpers of two kinds. The first kind sets up data behind the app over HTTP to the local
 * servers that Standins starts. GraphQL calls to the store create customers and read products, and
 * placeOrder posts an order form with an API key to the REST order endpoint. The second kind
 * drives and inspects the dashboard under Robolectric. until polls while advancing the main
 * looper, openTab and top locate fragments, and find, text and withText walk the view tree, laying
 * out RecyclerViews first so their rows are created.
 */
package com.ixlero.ownsdk.orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Standins;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a shopper did before the app starts (an account in the store, orders placed through the
 * portal), and finding things on the dashboard's screens.
 */
public final class Shop {

    /**
     * Static helpers only; never instantiated.
     */
    private Shop() {
    }

    /**
     * Sends body as UTF-8 with the given content type; a null apiKey sends no key header.
     * getInputStream throws on an error status, so a failed request fails the test.
     */
    public static String post(String url, String contentType, String body, String apiKey) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        if (apiKey != null) {
            c.setRequestProperty("X-Api-Key", apiKey);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response as one token. An empty response makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    public static JSONObject graphql(String query) throws Exception {
        // Starts the servers first, so callers need not have done so.
        Standins.start();
        String body = new JSONObject().put("query", query).toString();
        // Only the response's data member is returned; a response without data makes getJSONObject
        // throw.
        return new JSONObject(post("http://127.0.0.1:" + Standins.STORE + "/api/2024-04/graphql.json", "application/json", body, null)).getJSONObject("data");
    }

    /** What a fresh process holds in memory: no cart, saved products or orders (tests share one process). */
    public static void freshProcess() {
        // The cart gets an empty list, while favourites and orders are set to null and
        // detailScreenTap goes back to true. This is the state before any screen has filled them.
        Constants.cartDataArrayList = new java.util.ArrayList<>();
        Constants.favouriteDataArrayList = null;
        Constants.orderDataArrayList = null;
        Constants.detailScreenTap = true;
    }

    /** A store account, stored on the device as signed in (the start signs it in silently). */
    public static void signedIn(String email) throws Exception {
        // The email is placed into the GraphQL text without escaping, so it must not contain a
        // double quote. The first name "Test" is what the tests later wait for.
        graphql("mutation{customerCreate(input:{email:\"" + email + "\",password:\"pass12345\",firstName:\"Test\",lastName:\"User\"}){customer{id}}}");
        // Only the login flag, email and password are saved, with no token. The app therefore has
        // to sign in by itself on start.
        User user = new User();
        user.setLogin("true");
        user.setEmail(email);
        user.setPassword("pass12345");
        UserHelper.saveCurrentUser(user);
    }

    /** The first product of the store: {product id, variant id, title}. */
    public static String[] firstProduct() throws Exception {
        // Asks for one product and its first variant, then unwraps edges and node at each level.
        // An empty store makes getJSONObject(0) throw.
        JSONObject product = graphql("{products(first:1){edges{node{id title variants(first:1){edges{node{id}}}}}}}")
                .getJSONObject("products").getJSONArray("edges").getJSONObject(0).getJSONObject("node");
        return new String[]{product.getString("id"), product.getJSONObject("variants").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("id"),
                product.getString("title")};
    }

    /** An unpaid order of two of the first product, placed through the portal; returns the stored order. */
    public static JSONObject placeOrder(String email) throws Exception {
        String[] product = firstProduct();
        // Two of the first variant at 3000.00 in all, which the detail test reads back as 3,000.00
        // for this line.
        JSONObject order = new JSONObject()
                .put("email", email)
                .put("subtotal_price", "3000.00").put("total_price", "3000.00")
                .put("shipping_address", new JSONObject().put("address1", "12 Canal View").put("city", "Lahore").put("phone", "+923215550001"))
                .put("line_items", new JSONArray().put(new JSONObject().put("product_id", product[0]).put("variant_id", product[1])
                        .put("title", product[2]).put("quantity", 2)));
        // The whole order JSON is URL-encoded into a single form field, next to sync_id and
        // sales_channel.
        String body = "sync_id=test&sales_channel=app&order=" + URLEncoder.encode(order.toString(), "UTF-8");
        String answer = post("http://127.0.0.1:" + Standins.REST + "/order/orders", "application/x-www-form-urlencoded", body, "standin-payment-key");
        // The order object in the answer carries the order_number and name that the tests compare
        // with the rows.
        return new JSONObject(answer).getJSONObject("order");
    }

    /**
     * As Idle.until, but the main looper's clock moves on too (50 ms a round), so work that the
     * screens post with a delay (their 500 ms set-up) runs.
     */
    public static void until(java.util.function.BooleanSupplier cond, long timeoutMs) {
        // The timeout runs on real time, while each round also moves the looper's virtual clock on
        // 50 ms.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The condition is checked before the deadline, so it is always tried at least once,
            // even with a timeout of 0.
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                // The 20 ms real-time sleep lets background threads, such as network calls,
                // progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a tab of the dashboard (by its id) and lets the tab build its screen. */
    public static <T extends Fragment> T openTab(DashboardActivity dashboard, String id, Class<T> type) {
        // getTabIndex returns the position as a string. onTabClick is then called with the tab
        // model at that position.
        int pos = Integer.parseInt(Constants.getTabIndex(id));
        dashboard.onTabClick(Constants.getTabModelArrayList().get(pos), pos);
        // 600 ms of looper time covers the screens' 500 ms delayed set-up, so the tab's view
        // exists before the search.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached only when no fragment of that type was added after the tab switch.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen of this type pushed last over the dashboard, once it shows. */
    public static <T extends Fragment> T top(DashboardActivity dashboard, Class<T> type) {
        // Waits until a fragment of the type exists and has a view, then idles 600 ms so its
        // delayed set-up runs before it is returned.
        until(() -> last(dashboard, type) != null && last(dashboard, type).getView() != null, AppLauncher.TIMEOUT_MS);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return last(dashboard, type);
    }

    static <T extends Fragment> T last(DashboardActivity dashboard, Class<T> type) {
        T found = null;
        // found is overwritten on each match, so the last one in getFragments order is returned.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /** Lays a list out whole, every row shown (the dashboard's pages have no height under Robolectric). */
    static void layout(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            // Only RecyclerViews are forced to 1080 by 20000 px, tall enough that every row is
            // bound. Other views keep the layout they already have.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        }
    }

    /** Every view under root with this id (lists laid out first). */
    public static List<View> find(View root, int id) {
        // Each level is laid out before it is checked and searched, so rows of nested lists are
        // created before the search reaches them. The root comes first, then its children
        // depth-first.
        layout(root);
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The text of the first view under root with this id; null when there is none. */
    public static String text(View root, int id) {
        List<View> views = find(root, id);
        // Throws ClassCastException if the first match is not a TextView.
        return views.isEmpty() ? null : ((TextView) views.get(0)).getText().toString();
    }

    /** The first view under root that shows exactly this text (lists laid out first); null when there is none. */
    public static View withText(View root, String text) {
        layout(root);
        // Matches the whole text exactly, so a substring or a different case misses. The search is
        // depth-first and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
