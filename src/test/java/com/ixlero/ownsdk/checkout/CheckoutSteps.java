/*
 * Walks the app from its start to the checkout screens and acts on them for the checkout tests.
 * toInformation fills the cart and presses checkout. toCheckout then fills the contact form and
 * continues, and checkout waits until that screen has loaded its payment options and fresh
 * delivery slots. Every wait goes through HomeSteps.waitFor, which moves the main looper on, so a
 * step returns only once the next screen and its view exist. The remaining helpers act on a shown
 * screen: typing, applying codes, going back, dragging a slider, tapping and reading list rows,
 * and placing an order straight through the REST endpoint.
 */
package com.ixlero.ownsdk.checkout;

import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.cart.CartSteps.laidOut;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.CheckoutFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.cart.CartSteps;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.Standins;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.android.controller.ActivityController;

/** Steps of the checkout tests: from the start through the cart to the contact screen and the checkout screen. */
final class CheckoutSteps {

    /**
     * Only static helpers; no instances.
     */
    private CheckoutSteps() {
    }

    /** In the cart tab: adds gift wrapping (quantity times) from the page's carousel and proceeds to checkout. */
    static InformationFragment toInformation(ActivityController<DashboardActivity> dashboard, int quantity) {
        CartFragment cart = CartSteps.openCart(dashboard);
        CartSteps.addFromCarousel(cart, "Gift Wrapping");
        // Starts at 1 because the carousel add already put one item in: quantity 2 gives one tap
        // on plus, and quantity 1 or less gives none.
        for (int i = 1; i < quantity; i++) {
            CartSteps.cartRow(cart, "Gift Wrapping").findViewById(R.id.plusTv).performClick();
        }
        cart.getView().findViewById(R.id.checkoutBtn).performClick();
        // The click changes screens through posted work, so information waits for the new screen
        // instead of looking right away.
        return information(dashboard);
    }

    static InformationFragment information(ActivityController<DashboardActivity> dashboard) {
        // Waits for the view as well as the fragment, because a fragment can be found before its
        // view exists, and callers call getView straight away.
        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), InformationFragment.class) != null
                && find(dashboard.get().getSupportFragmentManager(), InformationFragment.class).getView() != null);
        return find(dashboard.get().getSupportFragmentManager(), InformationFragment.class);
    }

    /**
     * Sets the text directly, without key events; the view is cast to TextView, so an EditText
     * works too.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Fills the contact details, the street and the country's address fields (by their labels). */
    static void fillContact(View info, String email, String city, String area) {
        type(info, R.id.emailAddressEt, email);
        type(info, R.id.firstNameEt, "Guest");
        type(info, R.id.lastNameEt, "Buyer");
        type(info, R.id.contactPhoneEt, "03001112233");
        type(info, R.id.addressEt, "12 Mall Road");
        // City and Area have no fixed ids: they are rows of the address field list, found by their
        // labels.
        field(info, "City").setText(city);
        field(info, "Area").setText(area);
    }

    /** The text box of the address field with this label. */
    static EditText field(View info, String label) {
        RecyclerView fields = info.findViewById(R.id.address_fieldsRv);
        // A RecyclerView that was never laid out has no child rows to search.
        laidOut(fields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // Matches label plus a colon, e.g. "Area:"; FIND_VIEWS_WITH_TEXT matches text that
            // contains it, ignoring case, and the first matching row wins.
            fields.getChildAt(i).findViewsWithText(found, label + ":", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return fields.getChildAt(i).findViewById(R.id.fieldTv);
            }
        }
        // Only rows attached after the layout are searched, so a label outside them also ends
        // here.
        throw new AssertionError("no address field " + label);
    }

    /** From the start to the checkout screen as a guest with a filled contact form. */
    static CheckoutFragment toCheckout(ActivityController<DashboardActivity> dashboard, int quantity, String email) {
        View info = toInformation(dashboard, quantity).getView();
        // City and Area are both filled, so continue passes the form's checks, unlike the
        // empty-Area case in the rules test.
        fillContact(info, email, "Lahore", "Gulberg");
        info.findViewById(R.id.continueShoppingBtn).performClick();
        return checkout(dashboard);
    }

    static CheckoutFragment checkout(ActivityController<DashboardActivity> dashboard) {
        // Keeps the current slots object so the wait below can tell when the screen's own answer
        // has replaced it.
        JSONObject slotsBefore = Constants.app_delivery_slots;
        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class) != null
                && find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class).getView() != null);
        CheckoutFragment checkout = find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class);
        // The screen has asked for the saved cards and the time, then the delivery slots (which
        // select the first day again); it is ready once they answered.
        RecyclerView payments = checkout.getView().findViewById(R.id.paymentRv);
        // Ready once the payment list has at least one item and app_delivery_slots is a different
        // object; it is compared by reference, so a new object with the same content also counts.
        waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0
                && Constants.app_delivery_slots != slotsBefore);
        return checkout;
    }

    /**
     * An order placed through the portal as the store's own checkout (or another shopper) would:
     * one gift wrapping for this email, with the discount codes given; returns the stored order.
     */
    static JSONObject portalOrder(String email, String... discountCodes) throws Exception {
        // Each code becomes {"code": code}; with no codes the array stays empty.
        JSONArray codes = new JSONArray();
        for (String code : discountCodes) {
            codes.put(new JSONObject().put("code", code));
        }
        // One gift wrapping line at quantity 1, with fixed subtotal and total; amounts are strings
        // and quantity a number.
        JSONObject order = new JSONObject().put("email", email).put("subtotal_price", "300.00").put("total_price", "300.00")
                .put("discount_codes", codes)
                .put("line_items", new JSONArray().put(new JSONObject().put("product_id", "8204").put("variant_id", "9062")
                        .put("title", "Gift Wrapping").put("quantity", 1)));
        // A form post: the whole order JSON is URL-encoded into one "order" field beside sync_id
        // and sales_channel, sent to the local port Standins.REST with the payment API key.
        String answer = Shop.post("http://127.0.0.1:" + Standins.REST + "/order/orders", "application/x-www-form-urlencoded",
                "sync_id=cod&sales_channel=web&order=" + URLEncoder.encode(order.toString(), "UTF-8"), RestApiClient.payment_api_key);
        // The answer must be JSON holding an "order" object; otherwise a JSONException fails the
        // calling test.
        return new JSONObject(answer).getJSONObject("order");
    }

    /** Types a discount code on the checkout screen, applies it and returns the dialog's message. */
    static String applyCode(View checkout, String code, String dialogTitle) {
        // Replaces any code typed before.
        type(checkout, R.id.discountCodeEt, code);
        checkout.findViewById(R.id.applyCodeTv).performClick();
        // The title picks which dialog's message is read, e.g. "Error" for a refused code.
        return CartSteps.dialogMessage(dialogTitle);
    }

    /** Goes back from the checkout screen to the contact screen (the back arrow). */
    static View backToInformation(ActivityController<DashboardActivity> dashboard) {
        find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class).getView().findViewById(R.id.backCheckoutIv).performClick();
        // Waits until the checkout screen is removed before looking for the contact screen.
        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class) == null);
        return information(dashboard).getView();
    }

    /**
     * Drags a slider's handle with the finger to the end of its track: touch events (down, moves,
     * up) dispatched to the activity at the handle's place on the screen.
     */
    static void swipe(Activity activity, View handle) {
        // The track is taken to be the handle's direct parent; its width sets how far to drag.
        View track = (View) handle.getParent();
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // Starts at the handle's centre in window coordinates, e.g. a handle at x 40 and 100 wide
        // gives x 90.
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        // The drag distance is the track width minus the handle width, e.g. 600 - 100 = 500, so
        // the handle's right edge ends at the track's end.
        float length = track.getWidth() - handle.getWidth();
        // Every event keeps this down time, so together they make one gesture.
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of a tenth each: with length 500, x grows by 50, 100, up to 500.
        for (int step = 1; step <= 10; step++) {
            touch(activity, down, MotionEvent.ACTION_MOVE, x + length * step / 10, y);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x + length, y);
    }

    private static void touch(Activity activity, long down, int action, float x, float y) {
        // Event time is now; meta state 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // Recycled right after dispatch; the event must not be used after this.
        event.recycle();
    }

    /** Picks tomorrow's 2 pm - 6 pm slot, which the demo store's checkout location offers at any hour. */
    static void pickTomorrowAfternoon(View checkout) {
        RecyclerView days = checkout.findViewById(R.id.scheduleDeliveryRv);
        // More than one day is needed, because "Tomorrow" is a row beyond the first day.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 1);
        tapRow(checkout, R.id.scheduleDeliveryRv, "Tomorrow");
        // The slot list is searched only after the day tap, which selects that day's slots.
        tapRow(checkout, R.id.deliverySlotsRv, "2 pm - 6 pm");
    }

    /** Taps the row of a list (laid out) that shows the text. */
    static void tapRow(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        laidOut(list);
        // CartSteps.tapText reports false when no row shows the text, and that fails here.
        if (!CartSteps.tapText(list, text)) {
            throw new AssertionError("no row " + text);
        }
    }

    /**
     * Joins the text of every shown TextView under the list in depth-first order, each followed by
     * '|'. For example, rows "Subtotal" and "200" give "Subtotal|200|". Callers check the result
     * with contains.
     */
    static String texts(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        laidOut(list);
        StringBuilder sb = new StringBuilder();
        collect(list, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // isShown needs the view and all its ancestors visible, so text in hidden rows is left
        // out.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        // Descends into every child, so nested lists are read as they are laid out.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

}
