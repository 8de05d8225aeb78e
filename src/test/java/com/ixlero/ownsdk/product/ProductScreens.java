/*
 * Shared test steps for the product screens, all reading and writing the app's static lists in
 * Constants. start clears the cart, favourites and recently viewed lists, launches the dashboard
 * into the caller's one-slot array and sets the page template. open then taps the product on the
 * home screen, while openFromSearch reaches it through search. block and blockData find rows by
 * the type number of the first matching entry of customProdTempDataArrayList. popup, dialog and
 * message read whatever popup or dialog Robolectric recorded last, so callers must deal with one
 * at a time.
 */
package com.ixlero.ownsdk.product;

import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.cart.CartSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.CustomProdTempData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.home.HomeSteps;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test steps on the product screens: start, open a product from the home list, find rows and dialogs. */
final class ProductScreens {

    /**
     * Only static steps, so no instances are made.
     */
    private ProductScreens() {
    }

    /** Starts the app and sets the product page template (the layout JSON's setting) for the products opened next. */
    static void start(ActivityController<DashboardActivity>[] holder, String productPage) {
        // the app's lists are statics, which live on from one test to the next
        Constants.getCartDataArrayList().clear();
        Constants.getFavouriteDataArrayList().clear();
        Constants.recentlyViewedProductDataArrayLst.clear();
        holder[0] = AppLauncher.startDashboard();
        // Set once the dashboard is up; callers open a product only after this.
        Constants.app_product_page = productPage;
    }

    /** Taps the product's card in the home screen's lists (scrolling them on) and waits for its screen. */
    static <T extends Fragment> T openFromHome(ActivityController<DashboardActivity>[] holder, String title, Class<T> screen) {
        DashboardActivity activity = holder[0].get();
        RecyclerView home = activity.findViewById(R.id.slider_rv);
        // Each try lays the home list out 8000 px high so more rows are bound, taps a shown title,
        // or else searches the horizontal carousels; tries repeat until the timeout.
        if (!Idle.tryUntil(() -> tapText(laidOut(home, 8000), title) || tapInLists(home, title), AppLauncher.TIMEOUT_MS)) {
            // tryUntil returned false: the title never appeared within the timeout.
            throw new AssertionError(title + " not found on the home screen");
        }
        // The fragment can be added before its view is made, so both are awaited.
        waitFor(() -> find(activity.getSupportFragmentManager(), screen) != null && find(activity.getSupportFragmentManager(), screen).getView() != null);
        return find(activity.getSupportFragmentManager(), screen);
    }

    /** Searches the words from the home header's search icon, taps the product in the results and waits for its screen. */
    static <T extends Fragment> T openFromSearch(ActivityController<DashboardActivity>[] holder, String words, String title, Class<T> screen) {
        DashboardActivity activity = holder[0].get();
        HomeSteps.home(activity).getView().findViewById(R.id.searchViewIv).performClick();
        CategorySearchFragment search = HomeSteps.shown(activity, CategorySearchFragment.class);
        EditText field = search.getView().findViewById(R.id.searchCtEt);
        field.setText(words);
        // Enter submits the search; only a key-down event is sent.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = search.getView().findViewById(R.id.searchProducts_Grid);
        // Results arrive after the search, so this polls; tapItem returns false until the title is
        // shown.
        waitFor(() -> HomeSteps.tapItem(results, title));
        return HomeSteps.shown(activity, screen);
    }

    /**
     * Always starts the app fresh before opening, so the static lists are empty first.
     */
    static <T extends Fragment> T open(ActivityController<DashboardActivity>[] holder, String productPage, String title, Class<T> screen) {
        start(holder, productPage);
        return openFromHome(holder, title, screen);
    }

    /** Measures and lays a view out at a phone's width and this height (the screens' own sizes don't matter here). */
    static View laidOut(View view, int height) {
        // Width 1080 and the given height are both exact, e.g. laidOut(home, 8000) makes the list
        // 8000 px tall so its adapter binds more rows than a phone screen would.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** Goes through the cards of every sideways list (the home's carousels) and taps the one showing text. */
    static boolean tapInLists(View view, String text) {
        // Only lists with a horizontal LinearLayoutManager count as carousels; every other view is
        // searched through its children.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) view).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
            RecyclerView list = (RecyclerView) view;
            // Stops when the adapter is missing or every position has been tried.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Re-measures and lays out at the list's current size so the card at position i is
                // bound before tapText looks.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                if (tapText(list, text)) {
                    return true;
                }
            }
            // A carousel without the text ends the search inside it; its cards are not searched as
            // children.
            return false;
        }
        // Depth first, in child order: the first carousel holding the text wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tapInLists(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view of the first template block of this type (second page template), scrolled into view. */
    static View block(RecyclerView list, int type) {
        int position = -1;
        // The loop stops at the first match, so with several blocks of one type the first is used;
        // positions equal adapter positions.
        for (int i = 0; i < Constants.customProdTempDataArrayList.size() && position < 0; i++) {
            if (Constants.customProdTempDataArrayList.get(i).getType() == type) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no block of type " + type);
        }
        list.scrollToPosition(position);
        // Laid out 1920 px tall after the scroll so the row at position is bound; otherwise
        // findViewHolderForAdapterPosition would return null.
        laidOut(list, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the popup of an option header's values from the variant picker block; returns its list. */
    static RecyclerView optionValues(RecyclerView blocks, String header) {
        // Block 6 is the variant picker; tapping the header's text opens its values popup.
        tapText(block(blocks, 6), header);
        RecyclerView options = popup().getContentView().findViewById(R.id.shopOptionsRv);
        // Measured with unspecified specs, then laid out at 1080 by 1920 so the values have views
        // to tap.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        return options;
    }

    static CustomProdTempData blockData(int type) {
        // Returns the first entry of that type, or null when there is none; callers poll on null
        // while the page loads.
        for (CustomProdTempData data : Constants.customProdTempDataArrayList) {
            if (data.getType() == type) {
                return data;
            }
        }
        return null;
    }

    static android.widget.PopupWindow popup() {
        // The latest popup the shadow application recorded; earlier popups cannot be reached here.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Dialog dialog() {
        // The latest dialog shown, or null when none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the app's message dialog with this title; returns its message. */
    static String message(String title) {
        // textView holds the title and textView2 the message; matching the title skips any other
        // dialog that happens to be latest.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.textView) != null
                && title.equals(((TextView) dialog().findViewById(R.id.textView)).getText().toString()));
        String text = ((TextView) dialog().findViewById(R.id.textView2)).getText().toString();
        // Once dismissed, the next call waits for a new dialog that is showing.
        dialog().dismiss();
        return text;
    }

    static List<CartData> cartLines(String productName) {
        List<CartData> lines = new ArrayList<>();
        for (CartData cartData : Constants.getCartDataArrayList()) {
            // Matches the exact product name; every matching line is returned, so a test can check
            // there is only one.
            if (cartData.getProduct_name().equals(productName)) {
                lines.add(cartData);
            }
        }
        return lines;
    }
}
