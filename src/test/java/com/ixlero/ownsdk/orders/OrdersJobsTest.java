/*
 * Robolectric tests of the orders tab, using orders placed through Shop against the REST backend
 * server before the dashboard starts. Some tests then set merchant-side fields (paid, fulfilled,
 * fulfillments) on the stored order records, and later assertions expect the app to show them,
 * such as the status text and tracking link. Shop.freshProcess runs before each test, and tearDown
 * ends the dashboard if one was started. Every wait goes through until with
 * AppLauncher.TIMEOUT_MS, because the app loads its orders and profile in the background. The tab
 * is opened with "2", and the current-orders switch is pressed for unpaid orders, which are not
 * shown first.
 */
package com.ixlero.ownsdk.orders;

import static org.junit.Assert.assertEquals;
import static com.ixlero.ownsdk.orders.Shop.find;
import static com.ixlero.ownsdk.orders.Shop.openTab;
import static com.ixlero.ownsdk.orders.Shop.text;
import static com.ixlero.ownsdk.orders.Shop.top;
import static com.ixlero.ownsdk.orders.Shop.until;
import static com.ixlero.ownsdk.orders.Shop.withText;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderDetail.OrderDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderFragment;
import com.ixlero.ownsdk.UI.Dashboard.order.RateReviewFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Standins;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.rest.RestBackendServer;

/** The orders tab: orders of a guest and of a customer, an order's detail and tracking, reorder, rate and review. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * Null until a test starts the dashboard, which is why tearDown checks it.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshStart() {
        Shop.freshProcess();
    }

    @After
    public void tearDown() {
        if (dashboard != null) {
            // Steps the activity down through the lifecycle in order, pause before stop before
            // destroy.
            dashboard.pause().stop().destroy();
        }
    }

    /** Waits until the screen shows an order row, and returns it. */
    static View orderRow(Fragment screen) {
        // An order ID text appearing shows the list has filled, and the first order cell is then
        // returned. Callers that have one order get that order.
        until(() -> !find(screen.getView(), R.id.orderIdTv).isEmpty(), AppLauncher.TIMEOUT_MS);
        return find(screen.getView(), R.id.headerOrderCell).get(0);
    }

    /** The stand-in's record of an order: the merchant's side. */
    static JsonObject stored(String email) {
        // The first stored order for the email. The tests set fields on it and then expect the app
        // to read those values.
        return RestBackendServer.ordersOf("", email).get(0);
    }

    @Test
    public void aGuestsOrderShowsUnderCurrentWithItsStatusFromThePortal() throws Exception {
        Standins.start();
        JSONObject order = Shop.placeOrder("guest.orders@northwind.example");
        // what the checkout keeps on the device for a guest
        Constants.parseOrderObject(order);
        UserHelper.saveOrderList(new Gson().toJson(Collections.singletonList(Constants.guestOrder)));
        dashboard = AppLauncher.startDashboard();
        // the start asks the portal for the guest's orders: unpaid means Pending
        until(() -> UserHelper.getOrderListStr().contains("\"Pending\""), AppLauncher.TIMEOUT_MS);

        OrderFragment orders = openTab(dashboard.get(), "2", OrderFragment.class);
        // The tab first shows its empty message, because the unpaid order is not in the list shown
        // at first.
        until(() -> withText(orders.getView(), "No orders yet") != null, AppLauncher.TIMEOUT_MS);
        orders.getView().findViewById(R.id.currentOrderTv).performClick();
        View row = orderRow(orders);
        // A guest's row shows order_number, while a signed-in customer's row shows the order's
        // name.
        assertEquals("Order ID: " + order.getString("order_number"), text(row, R.id.orderIdTv));
        assertEquals("Pending", text(row, R.id.orderStatusTv));
    }

    @Test
    public void aCustomersFulfilledOrderOpensWithItsTrackingLink() throws Exception {
        String email = "past.orders@northwind.example";
        Shop.signedIn(email);
        JSONObject order = Shop.placeOrder(email);
        // the merchant ships it
        JsonObject record = stored(email);
        // Paid plus fulfilled is what the row shows as Completed.
        record.addProperty("financial_status", "paid");
        record.addProperty("fulfillment_status", "fulfilled");
        JsonObject fulfillment = new JsonObject();
        // Built from the order number, and compared at the end with what the tracking page loaded.
        fulfillment.addProperty("tracking_url", "http://127.0.0.1:8082/track/" + order.getString("order_number"));
        JsonArray fulfillments = new JsonArray();
        fulfillments.add(fulfillment);
        record.add("fulfillments", fulfillments);

        dashboard = AppLauncher.startDashboard();
        // Waits until the signed-in profile has loaded, before the tab that lists that customer's
        // orders is opened.
        until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        OrderFragment orders = openTab(dashboard.get(), "2", OrderFragment.class);
        View row = orderRow(orders);
        assertEquals("Order ID: " + order.getString("name"), text(row, R.id.orderIdTv));
        assertEquals("Completed", text(row, R.id.orderStatusTv));

        row.findViewById(R.id.viewOrderTv).performClick();
        OrderDetailFragment detail = top(dashboard.get(), OrderDetailFragment.class);
        // The detail fills in later; the shipping address showing marks that it has loaded.
        until(() -> "12 Canal View".equals(text(detail.getView(), R.id.address)), AppLauncher.TIMEOUT_MS);
        // the line's own price: two at the variant's 1,500.00
        assertEquals(Constants.app_currency + " 3,000.00", text(detail.getView(), R.id.product_price));
        // Opens the tracking dialog, whose WebView is given the fulfillment's tracking_url.
        detail.getView().findViewById(R.id.trackLayout).performClick();
        Dialog tracking = ShadowDialog.getLatestDialog();
        WebView page = tracking.findViewById(R.id.size_html);
        // The URL the WebView last loaded must equal the tracking_url set on the stored record.
        assertEquals(fulfillment.get("tracking_url").getAsString(), Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void reorderFillsTheCartWithTheOrdersProducts() throws Exception {
        String email = "reorder@northwind.example";
        Shop.signedIn(email);
        Shop.placeOrder(email);
        // Element 2 of Shop.firstProduct() is what the cart line's product name is checked
        // against.
        String title = Shop.firstProduct()[2];
        dashboard = AppLauncher.startDashboard();
        until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        OrderFragment orders = openTab(dashboard.get(), "2", OrderFragment.class);
        orders.getView().findViewById(R.id.currentOrderTv).performClick();
        orderRow(orders).findViewById(R.id.reOrderTv).performClick();
        // Reorder fills the cart in the background, so the test waits for the single line.
        until(() -> Constants.getCartDataArrayList().size() == 1, AppLauncher.TIMEOUT_MS);
        CartData line = Constants.getCartDataArrayList().get(0);
        assertEquals(title, line.getProduct_name());
        // Two, the same quantity the placed order had.
        assertEquals(2, line.getProductQuantity());
    }

    @Test
    public void moreThanAPageOfOrdersLoadsTheRestOnRequest() throws Exception {
        String email = "many.orders@northwind.example";
        Shop.signedIn(email);
        // Eleven orders, one more than the ten the first page shows.
        for (int i = 0; i < 11; i++) {
            Shop.placeOrder(email);
        }
        // all delivered and paid: past orders, the tab shown first
        for (JsonObject record : RestBackendServer.ordersOf("", email)) {
            record.addProperty("financial_status", "paid");
            record.addProperty("fulfillment_status", "fulfilled");
        }
        dashboard = AppLauncher.startDashboard();
        until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        OrderFragment orders = openTab(dashboard.get(), "2", OrderFragment.class);
        // Only the first page of ten has loaded at this point.
        until(() -> find(orders.getView(), R.id.headerOrderCell).size() == 10, AppLauncher.TIMEOUT_MS);
        // One "load more" control, shown while more orders are left to load.
        View loadMore = find(orders.getView(), R.id.loadMoreTv).get(0);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        // The eleventh order is added to the same list by the second page.
        until(() -> find(orders.getView(), R.id.headerOrderCell).size() == 11, AppLauncher.TIMEOUT_MS);
        // Once every order is loaded, the control is hidden.
        assertEquals(View.GONE, find(orders.getView(), R.id.loadMoreTv).get(0).getVisibility());
    }

    /** A customer with one unpaid order, on its rate-and-review screen. */
    RateReviewFragment reviewScreen(String email) throws Exception {
        // The single order is left unpaid, so it sits under current orders, and the current tab is
        // pressed before its row is taken.
        Shop.signedIn(email);
        Shop.placeOrder(email);
        dashboard = AppLauncher.startDashboard();
        until(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        OrderFragment orders = openTab(dashboard.get(), "2", OrderFragment.class);
        orders.getView().findViewById(R.id.currentOrderTv).performClick();
        orderRow(orders).findViewById(R.id.rateReviewBtn).performClick();
        return top(dashboard.get(), RateReviewFragment.class);
    }

    static String storedReview(String email) {
        // Waits for the review to land as the stored order's single metafield, then returns that
        // metafield's value.
        until(() -> stored(email).getAsJsonArray("metafields").size() == 1, AppLauncher.TIMEOUT_MS);
        return stored(email).getAsJsonArray("metafields").get(0).getAsJsonObject().get("value").getAsString();
    }

    @Test
    public void rateAndReviewAnOrder() throws Exception {
        RateReviewFragment review = reviewScreen("review@northwind.example");
        ((android.widget.RatingBar) review.getView().findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) review.getView().findViewById(R.id.review_text)).setText("Great");
        review.getView().findViewById(R.id.submitRating).performClick();
        // The stored value is the rating, a dash, then the text, for example 4 and "Great" give
        // "4-Great".
        assertEquals("4-Great", storedReview("review@northwind.example"));
    }

    @Test
    public void aReviewWithoutRatingOrTextSendsOneStar() throws Exception {
        RateReviewFragment review = reviewScreen("no.rating@northwind.example");
        // Submitted untouched, the screen sends a one-star rating and no text, so no dash follows
        // the rating.
        review.getView().findViewById(R.id.submitRating).performClick();
        assertEquals("1", storedReview("no.rating@northwind.example"));
    }

    @Test
    public void turningThePhoneOnTheReviewScreenKeepsItsOrder() throws Exception {
        RateReviewFragment review = reviewScreen("turned.review@northwind.example");
        // Read before the turn, so the rebuilt screen can be checked against it.
        String orderId = text(review.getView(), R.id.orderIdLabelTv);
        // the phone is turned: the dashboard and its screens are made again, the review screen
        // through its no-argument constructor
        dashboard.recreate();
        RateReviewFragment turned = top(dashboard.get(), RateReviewFragment.class);
        // The rebuilt review screen still names the same order, and the submit below still stores
        // its review on that order.
        assertEquals(orderId, text(turned.getView(), R.id.orderIdLabelTv));
        turned.getView().findViewById(R.id.submitRating).performClick();
        assertEquals("1", storedReview("turned.review@northwind.example"));
    }
}
