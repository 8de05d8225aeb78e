/*
 * Holds the static steps the cart tests call in order: resetState before a test, openCart once the
 * dashboard runs, then tapInCarousel, addFromCarousel, cartRow and tapText to act, dialogMessage
 * to read a dialog, and close at the end. Most steps poll with HomeSteps.waitFor, so a lambda that
 * clicks must return true only after it has acted, and false to be retried. laidOut measures views
 * at a fixed 1080 px width so that lists bind their rows before they are searched.
 */
package com.ixlero.ownsdk.cart;

import static com.ixlero.ownsdk.home.HomeSteps.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the cart and checkout tests: start, open the cart tab, find screens, texts and dialogs. */
public final class CartSteps {

    private CartSteps() {
    }

    /** The app's static state that one test's checkout leaves behind (the tests share one JVM). */
    public static void resetState() {
        // An empty list rather than null, so each test starts from zero cart lines and
        // addFromCarousel's size count starts at 0.
        Constants.cartDataArrayList = new ArrayList<>();
        Constants.billingDataArrayList = null;
        Constants.selectedAddress = null;
        Constants.enterUser = new User();
        Constants.preCouponValue = "";
        Constants.loyaltyCustomerNumber = "";
        Constants.checkout_method = "app";
        Constants.isLoyaltyCustomerNew = false;
        // The saved user and order key are overwritten too, not only the static fields, so nothing
        // carries over through storage.
        UserHelper.saveCurrentUser(new User());
        UserHelper.saveOrderKey("");
        // The bus is also cleared before each test, in case a test ended without reaching close.
        clearBus();
    }

    /**
     * Ends the app of a test. Its screens never leave the event bus, which outlives the activity
     * in the test JVM (as do the screens of earlier tests), so the bus is emptied here and before
     * each test: stale screens would otherwise act on the events of the next one.
     */
    public static void close(ActivityController<DashboardActivity> dashboard) {
        // The controller is null when a test failed before starting the app; the bus is cleared
        // anyway.
        if (dashboard != null) {
            // Pause, stop and destroy follow the activity lifecycle order.
            dashboard.pause().stop().destroy();
        }
        clearBus();
    }

    @SuppressWarnings("unchecked")
    private static void clearBus() {
        try {
            // Reads EventBus's private typesBySubscriber map, whose keys are the registered
            // subscribers. If the field is missing, the ReflectiveOperationException becomes an
            // AssertionError that fails the test.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // Copies the keys first, because unregister removes entries from this same map and
            // iterating it directly would throw ConcurrentModificationException.
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(GlobalBus.getBus())).keySet())) {
                GlobalBus.getBus().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and opens the cart tab; returns the cart screen once its rows are built. */
    public static CartFragment openCart(ActivityController<DashboardActivity> dashboard) {
        DashboardActivity activity = dashboard.get();
        // Clicks every tab named Cart, passing its index. If no tab has that name, nothing is
        // clicked and the wait below is never met.
        for (int i = 0; i < Constants.getTabModelArrayList().size(); i++) {
            if (Constants.getTabModelArrayList().get(i).getTab_name().equals("Cart")) {
                activity.onTabClick(Constants.getTabModelArrayList().get(i), i);
            }
        }
        // All three must hold: the fragment is in the tree, its view exists, and cartRv has an
        // adapter, so its rows can be bound.
        waitFor(() -> find(activity.getSupportFragmentManager(), CartFragment.class) != null
                && find(activity.getSupportFragmentManager(), CartFragment.class).getView() != null
                && ((RecyclerView) find(activity.getSupportFragmentManager(), CartFragment.class).getView().findViewById(R.id.cartRv)).getAdapter() != null);
        return find(activity.getSupportFragmentManager(), CartFragment.class);
    }

    /**
     * Adds the product with the "ADD TO CART" button of its card in the cart page's "Add a little
     * extra" carousel (scrolling the carousel on until the card shows).
     */
    public static void addFromCarousel(CartFragment cart, String name) {
        // The wait needs the number of lines to grow. Adding a product that is already in the cart
        // and only raising its quantity would not meet it.
        int lines = Constants.getCartDataArrayList().size();
        tapInCarousel(cart, name);
        waitFor(() -> Constants.getCartDataArrayList().size() > lines);
    }

    /** Taps the button of the product's card in that carousel (a product with options opens its page). */
    public static void tapInCarousel(CartFragment cart, String name) {
        // Each poll lays the page out and looks for the product's card. If the card is not found,
        // the carousel scrolls 300 px to the right and the next poll looks again.
        waitFor(() -> {
            View page = laidOut(cart.getView());
            ArrayList<View> found = new ArrayList<>();
            page.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                // A hit counts only when it is the product_name view and its parent holds
                // addToCartTv, which skips the same name elsewhere, such as in a cart row.
                if (v.getId() == R.id.product_name && v.getParent() instanceof View && ((View) v.getParent()).findViewById(R.id.addToCartTv) != null) {
                    ((View) v.getParent()).findViewById(R.id.addToCartTv).performClick();
                    return true;
                }
            }
            ArrayList<View> carousels = new ArrayList<>();
            page.findViewsWithText(carousels, "Add a little extra", View.FIND_VIEWS_WITH_TEXT);
            if (!carousels.isEmpty()) {
                ((View) carousels.get(0).getParent()).findViewById(R.id.slideProductRv).scrollBy(300, 0);
            }
            return false;
        });
    }

    /** The cart list's row that shows this product. */
    public static View cartRow(CartFragment cart, String name) {
        // The outer list's first child holds an inner list with the same cartRv id; findViewById
        // on that child returns the inner one.
        RecyclerView rows = laidOut(cart.getView()).findViewById(R.id.cartRv);
        RecyclerView items = rows.getChildAt(0).findViewById(R.id.cartRv);
        // The inner list is laid out at full height so that all its rows are bound, not only the
        // first ones.
        laidOut(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            items.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return items.getChildAt(i);
            }
        }
        // Returns null when no row shows the name; callers that call findViewById on the result
        // then fail with a NullPointerException.
        return null;
    }

    /**
     * Searches depth first in getFragments order and returns the first instance found; a match
     * wins over its own children. Child managers are searched only under fragments that are added.
     */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around a shown text that contains the given text. */
    public static boolean tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Climbs from each hit through its ancestors to the first view that is clickable and
            // shown. A false result lets waitFor retry.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners() && c.isShown()) {
                    c.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays a screen out at phone size, or a list at its full height, so that the lists bind their rows. */
    public static View laidOut(View view) {
        // A RecyclerView is measured AT_MOST 20000 px high, so it grows to its content and binds
        // every row; for example, five 300 px rows measure 1500. Any other view gets an exact
        // 1080x1920 phone frame.
        int height = view instanceof RecyclerView ? View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height);
        // Layout uses the measured height, so the children get real positions for
        // findViewsWithText and for clicks.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * Robolectric's ShadowDialog returns the dialog created last in the app, which may be an older
     * one if no newer dialog has shown.
     */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog once one with that title shows. */
    public static String dialogMessage(String title) {
        // The title sits in textView and the body in textView2. The wait requires a showing dialog
        // with a matching title, so an older dialog with another title does not satisfy it.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.textView) != null
                && title.equals(((TextView) dialog().findViewById(R.id.textView)).getText().toString()));
        return ((TextView) dialog().findViewById(R.id.textView2)).getText().toString();
    }
}
