/*
 * Drives the cart tab end to end under Robolectric. Each test starts the dashboard through
 * AppLauncher, opens the cart with CartSteps, and acts through real views such as rows, popups and
 * dialogs, reading both the widgets and the static Constants cart list. Constants and the event
 * bus are static and shared by every test in the JVM, so resetState runs before each test and
 * close runs after it; the dashboard field carries the controller from the test to tearDown.
 * Effects that arrive later are awaited with waitFor, which polls a condition, rather than
 * asserted at once.
 */
package com.ixlero.ownsdk.cart;

import static com.ixlero.ownsdk.cart.CartSteps.addFromCarousel;
import static com.ixlero.ownsdk.cart.CartSteps.cartRow;
import static com.ixlero.ownsdk.cart.CartSteps.dialog;
import static com.ixlero.ownsdk.cart.CartSteps.dialogMessage;
import static com.ixlero.ownsdk.cart.CartSteps.openCart;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.home.HomeSteps;
import com.ixlero.testsupport.AppLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The cart tab's jobs, from the start as a guest on the demo store. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Each test sets this so tearDown can close the dashboard it started last; it stays null if a
     * test fails before starting one, and CartSteps.close accepts null.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshState() {
        // Gives every test a guest user, an empty in-memory cart and an empty event bus, whatever
        // the previous test left in the static fields.
        CartSteps.resetState();
    }

    @After
    public void tearDown() {
        CartSteps.close(dashboard);
    }

    /**
     * Casts without a check, so the id must resolve to a TextView under root; otherwise the test
     * fails with a NullPointerException or ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the cart row while it is the empty-cart placeholder. */
    static String placeholder(CartFragment cart) {
        // laidOut forces a measure and layout so the list has bound its first row. Child 0 is the
        // placeholder only while the cart is empty; otherwise it is the row that holds the item
        // list, which is how cartRow reads it.
        RecyclerView rows = CartSteps.laidOut(cart.getView()).findViewById(R.id.cartRv);
        return text(rows.getChildAt(0), R.id.textView);
    }

    /** The More tab's cart badge in its header, once the tab (built beside the shown one) has set its header up. */
    static TextView moreBadge(DashboardActivity activity) {
        MoreFragment more = CartSteps.find(activity.getSupportFragmentManager(), MoreFragment.class);
        // The More fragment may not have a view yet. A non-empty screen name is taken as the sign
        // that its header is set up, so the badge read next reflects that setup rather than the
        // layout's default.
        waitFor(() -> more.getView() != null && ((TextView) more.getView().findViewById(R.id.screenNameTv)).length() > 0);
        return more.getView().findViewById(R.id.cart_quantity);
    }

    /** The counts that the tab bar shows: each tab's own badge as "tab name: count", and the bar's own figure. */
    static List<String> tabBarCounts(DashboardActivity activity) {
        List<String> counts = new ArrayList<>();
        // The tab list's id comes from the host app's R, com.ixlero.minionfy, while the badge ids
        // come from the SDK's R.
        RecyclerView tabs = activity.findViewById(com.ixlero.minionfy.R.id.tabsRecyclerView);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView badge = tabs.getChildAt(i).findViewById(R.id.cart_quantity);
            // Only badges that are shown are counted, so a GONE badge adds nothing and an empty
            // cart yields an empty list.
            if (badge != null && badge.isShown()) {
                // getChildLayoutPosition maps the child view back to its adapter position, which
                // indexes the tab model list, so the label names the right tab even if the
                // children are offset. For example, a Cart tab whose badge reads 1 gives "Cart:
                // 1".
                counts.add(Constants.getTabModelArrayList().get(tabs.getChildLayoutPosition(tabs.getChildAt(i))).getTab_name() + ": " + badge.getText());
            }
        }
        TextView bar = activity.findViewById(com.ixlero.minionfy.R.id.cartDashQuantity);
        // The bar's figure goes last, after the tab entries, so an expected list of only "Cart: 1"
        // also proves that the bar's figure is hidden.
        if (bar.isShown()) {
            counts.add("bar: " + bar.getText());
        }
        return counts;
    }

    @Test
    public void viewChangeQuantitiesAndDeleteOneThenAll() {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        assertEquals("Your cart is empty", placeholder(cart));
        // no count shows for an empty cart: neither More's header badge nor any in the tab bar
        assertEquals(View.GONE, moreBadge(dashboard.get()).getVisibility());
        assertEquals(Collections.emptyList(), tabBarCounts(dashboard.get()));
        // addFromCarousel returns only once the static cart list has grown, so the badge checks
        // below run after the line exists.
        addFromCarousel(cart, "Gift Wrapping");
        // one count in the tab bar, on the Cart tab's badge; More's header badge shows it too
        waitFor(() -> tabBarCounts(dashboard.get()).equals(Collections.singletonList("Cart: 1")));
        assertEquals(View.VISIBLE, moreBadge(dashboard.get()).getVisibility());
        assertEquals("1", moreBadge(dashboard.get()).getText().toString());
        View row = cartRow(cart, "Gift Wrapping");
        row.findViewById(R.id.plusTv).performClick();
        assertEquals("2", text(row, R.id.quantityTv));
        // Two units make 600.00, so one Gift Wrapping costs 300.00. The minus click below brings
        // the total back to 300.00.
        assertEquals(Constants.app_currency + " 600.00", text(cart.getView(), R.id.netPayableTv));
        assertEquals("(2 items)", text(cart.getView(), R.id.item_countTv));
        row.findViewById(R.id.minusTv).performClick();
        assertEquals(Constants.app_currency + " 300.00", text(cart.getView(), R.id.netPayableTv));

        // At its minimum quantity the minus button asks to delete the item.
        row.findViewById(R.id.minusTv).performClick();
        // dialogMessage waits for a showing dialog with this exact title and returns its body
        // text.
        assertEquals("Are you sure you want to remove this product from cart?", dialogMessage("Delete Product"));
        dialog().findViewById(R.id.yes_btn).performClick();
        // The removal is awaited on the static list before the placeholder is read, since the list
        // may be rebuilt after the confirmation.
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        assertEquals("Your cart is empty", placeholder(cart));

        addFromCarousel(cart, "Gift Wrapping");
        // The checkout bar shows only while the cart has lines. It is checked VISIBLE here and
        // GONE again after the cart is emptied.
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.bottomCheckoutLayout).getVisibility());
        // Unlike the row's minus, deleteIv removes every line once it is confirmed.
        cart.getView().findViewById(R.id.deleteIv).performClick();
        assertEquals("Are you sure you want to remove all products from cart?", dialogMessage("Empty Cart"));
        dialog().findViewById(R.id.yes_btn).performClick();
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        assertEquals(View.GONE, cart.getView().findViewById(R.id.bottomCheckoutLayout).getVisibility());
        assertEquals("Your cart is empty", placeholder(cart));
        assertEquals(View.GONE, moreBadge(dashboard.get()).getVisibility());
        // Polled because the tab badges may clear later than the More badge.
        waitFor(() -> tabBarCounts(dashboard.get()).isEmpty());
    }

    /**
     * Native graphics and a fixed 360x640dp xhdpi screen give real measured sizes in pixels, so
     * the tile's bottom and the popup's height can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void carouselProductsPickerHoldsItsSwatch() {
        // a fresh process: no product page has measured a swatch list yet
        Constants.color_variant_height = 0;
        dashboard = AppLauncher.startDashboard();
        CartSteps.tapInCarousel(openCart(dashboard), "Canvas Tote");
        TextView button = HomeSteps.shown(dashboard.get(), ProductPageOneFragment.class).getView().findViewById(R.id.cartUpdateBtn);
        // The click waits for the SELECT OPTIONS label, the state in which this button opens the
        // options popup read below.
        waitFor(() -> "SELECT OPTIONS".equals(button.getText().toString()));
        button.performClick();
        // Robolectric's shadow of the application returns the PopupWindow shown most recently,
        // which is the one this click opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> natural = new ArrayList<>();
        // Clears the result list on every poll so that hits from earlier attempts do not pile up.
        // The poll ends only when a Natural view exists and has been laid out, so its position is
        // real.
        waitFor(() -> {
            natural.clear();
            popup.getContentView().findViewsWithText(natural, "Natural", View.FIND_VIEWS_WITH_TEXT);
            return !natural.isEmpty() && natural.get(0).isLaidOut();
        });
        // the swatch and its name lie whole inside the popup, which ends above the tab bar
        View tile = (View) natural.get(0).getParent();
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        assertTrue("Natural ends at " + (at[1] + tile.getHeight()) + " px in a popup " + popup.getHeight() + " px high", at[1] + tile.getHeight() <= popup.getHeight());
    }

    @Test
    public void theCartSurvivesARestart() {
        dashboard = AppLauncher.startDashboard();
        addFromCarousel(openCart(dashboard), "Gift Wrapping");
        // The first app is closed before the in-memory cart is dropped, so no live screen still
        // holds the old list.
        CartSteps.close(dashboard);
        // a new process begins without the cart in memory
        Constants.cartDataArrayList = null;
        dashboard = AppLauncher.startDashboard();
        // The new app's cart must come from whatever was kept, because the static list was set to
        // null. Quantity 1 shows that the earlier add survived.
        assertEquals("1", text(cartRow(openCart(dashboard), "Gift Wrapping"), R.id.quantityTv));
        // More's header badge starts with the count of the cart that was kept
        assertEquals(View.VISIBLE, moreBadge(dashboard.get()).getVisibility());
        assertEquals("1", moreBadge(dashboard.get()).getText().toString());
    }

    /**
     * Under the de-DE locale, Java's locale-aware number formatting uses a comma as the decimal
     * separator. The test expects the stored price to still read 1900.00 after checkout.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void onAPhoneWithACommaDecimalTheStockCheckGoesOnToTheContactScreen() {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        // Canvas Tote has one option, so its line is checked against its variant
        CartSteps.tapInCarousel(cart, "Canvas Tote");
        TextView button = HomeSteps.shown(dashboard.get(), ProductPageOneFragment.class).getView().findViewById(R.id.cartUpdateBtn);
        waitFor(() -> "SELECT OPTIONS".equals(button.getText().toString()));
        button.performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tapText returns false until a clickable Natural shows in the laid-out variant list, so
        // waitFor keeps laying out and retrying.
        waitFor(() -> CartSteps.tapText(CartSteps.laidOut(popup.findViewById(R.id.variantStyleRv)), "Natural"));
        popup.findViewById(R.id.cartVariantBtn).performClick();
        waitFor(() -> Constants.getCartDataArrayList().size() == 1);
        // Goes back from the product page so that the cart screen held in cart is the one the
        // checkout click acts on.
        HomeSteps.shown(dashboard.get(), ProductPageOneFragment.class).getView().findViewById(R.id.backDetailIv).performClick();

        cart.getView().findViewById(R.id.checkoutBtn).performClick();
        // the checked price stays a number that the cart and its bill read again
        waitFor(() -> CartSteps.find(dashboard.get().getSupportFragmentManager(), InformationFragment.class) != null);
        // The line's price is read back as text with a dot decimal, although the locale writes a
        // comma.
        assertEquals("1900.00", Constants.getCartDataArrayList().get(0).getProductPrice());
        assertEquals("1", text(cartRow(cart, "Canvas Tote"), R.id.quantityTv));
    }
}
