/*
 * Robolectric tests that start the dashboard, open its wishlist tab and click through it. Each
 * test then waits with until for the favourites list in Constants, the saved JSON string in
 * UserHelper or the texts on screen. Each test starts from Shop.freshProcess, and most reach the
 * tab through emptyWishlist, which waits for both the empty message and the suggested products.
 * The saved-wishlist tests store JSON through UserHelper before starting the dashboard, so that
 * the start sees it. The started activity is kept in a field so tearDown can shut it down after
 * each test.
 */
package com.ixlero.ownsdk.wishlist;

import static com.ixlero.ownsdk.orders.Shop.find;
import static com.ixlero.ownsdk.orders.Shop.openTab;
import static com.ixlero.ownsdk.orders.Shop.text;
import static com.ixlero.ownsdk.orders.Shop.until;
import static com.ixlero.ownsdk.orders.Shop.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishListAdapter;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The wishlist tab: heart and un-heart a product, view the list, move to cart, clear it. */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobsTest {

    /**
     * Set only where a test starts the dashboard, so it stays null if a test fails before that,
     * which tearDown checks.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshStart() {
        Shop.freshProcess();
    }

    @After
    public void tearDown() {
        if (dashboard != null) {
            // Runs the lifecycle down in order so the activity of one test does not carry into the
            // next.
            dashboard.pause().stop().destroy();
        }
    }

    /** The wishlist tab, empty, once its "Picked for you" products have loaded. */
    WishlistFragment emptyWishlist() {
        dashboard = AppLauncher.startDashboard();
        // The tab key "4" and the expected fragment class are passed to openTab as they are.
        WishlistFragment wishlist = openTab(dashboard.get(), "4", WishlistFragment.class);
        // Both conditions are needed, because heartFirstProduct clicks the first
        // favouriteProductIv and would fail if no heart button had loaded yet.
        until(() -> withText(wishlist.getView(), "Nothing saved yet") != null
                && !find(wishlist.getView(), R.id.favouriteProductIv).isEmpty(), AppLauncher.TIMEOUT_MS);
        return wishlist;
    }

    static void heartFirstProduct(Fragment screen) {
        // Clicks only the first heart on screen, so calling it twice in a test toggles the same
        // product on and then off.
        find(screen.getView(), R.id.favouriteProductIv).get(0).performClick();
    }

    @Test
    public void heartAProductThenUnHeartIt() {
        WishlistFragment wishlist = emptyWishlist();
        // The delete icon stays hidden while nothing is saved.
        assertEquals(View.GONE, wishlist.getView().findViewById(R.id.deleteIv).getVisibility());

        heartFirstProduct(wishlist);
        // The test waits rather than checking at once, since the heart click may not have updated
        // the favourites list by the next line.
        until(() -> Constants.getFavouriteDataArrayList().size() == 1, AppLauncher.TIMEOUT_MS);
        String name = Constants.getFavouriteDataArrayList().get(0).getProduct_name();
        // The saved string must contain the product's name, showing the heart was persisted
        // through UserHelper and not only held in memory.
        assertTrue(UserHelper.getWishListStr().contains(name));
        // the list shows it, with its add-to-cart button
        until(() -> name.equals(text(wishlist.getView(), R.id.product_name)), AppLauncher.TIMEOUT_MS);
        assertEquals(View.VISIBLE, wishlist.getView().findViewById(R.id.deleteIv).getVisibility());

        heartFirstProduct(wishlist);
        until(() -> Constants.getFavouriteDataArrayList().isEmpty(), AppLauncher.TIMEOUT_MS);
        until(() -> withText(wishlist.getView(), "Nothing saved yet") != null, AppLauncher.TIMEOUT_MS);
        // Once emptied, the list is saved as the JSON "[]".
        assertEquals("[]", UserHelper.getWishListStr());
    }

    @Test
    public void clearTheWishlist() {
        WishlistFragment wishlist = emptyWishlist();
        heartFirstProduct(wishlist);
        until(() -> Constants.getFavouriteDataArrayList().size() == 1, AppLauncher.TIMEOUT_MS);
        wishlist.getView().findViewById(R.id.deleteIv).performClick();
        // Clicks yes in the dialog that deleteIv opened; the list is cleared only after this
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        until(() -> withText(wishlist.getView(), "Nothing saved yet") != null, AppLauncher.TIMEOUT_MS);
        assertTrue(Constants.getFavouriteDataArrayList().isEmpty());
        assertEquals("[]", UserHelper.getWishListStr());
        assertEquals(View.GONE, wishlist.getView().findViewById(R.id.deleteIv).getVisibility());
    }

    @Test
    public void addToCartFromTheWishlistOpensTheProductToPickItsOptions() {
        WishlistFragment wishlist = emptyWishlist();
        heartFirstProduct(wishlist);
        until(() -> !find(wishlist.getView(), R.id.addToCartTv).isEmpty(), AppLauncher.TIMEOUT_MS);
        String name = Constants.getFavouriteDataArrayList().get(0).getProduct_name();
        find(wishlist.getView(), R.id.addToCartTv).get(0).performClick();
        // every product of the demo store has options, so the product page opens to pick them
        until(() -> wishlist.getChildFragmentManager().getFragments().size() == 1
                && wishlist.getChildFragmentManager().getFragments().get(0).getView() != null, AppLauncher.TIMEOUT_MS);
        Fragment product = wishlist.getChildFragmentManager().getFragments().get(0);
        // The opened page must show the hearted product's name, tying it to the card that was
        // clicked.
        until(() -> withText(product.getView(), name) != null, AppLauncher.TIMEOUT_MS);
    }

    /** At start the saved wishlist is refreshed from the store. */
    @Test
    public void theSavedWishlistIsRefreshedAtStart() {
        ProductData saved = new ProductData();
        saved.setOriginal_id("gid://shopify/Product/8001");
        saved.setProduct_name("Old name");
        // Saved before startDashboard so the refresh at start finds it, and id 8001 saved as "Old
        // name" must come back as "Classic Tee".
        UserHelper.saveWishListStr(new Gson().toJson(java.util.Collections.singletonList(saved)));
        dashboard = AppLauncher.startDashboard();
        until(() -> "Classic Tee".equals(Constants.getFavouriteDataArrayList().get(0).getProduct_name()), AppLauncher.TIMEOUT_MS);
    }

    /** A saved product without prices, one the store no longer has (so the start keeps it as saved). */
    static ProductData savedWithoutPrices() {
        ProductData saved = new ProductData();
        saved.setOriginal_id("gid://shopify/Product/8999");
        saved.setProduct_name("Retired Tee");
        // Only a rating of "0" is set and no prices, so every card design must cope with missing
        // prices and show "Rs. 0.00".
        saved.setRating("0");
        return saved;
    }

    @Test
    public void aSavedProductWithoutPricesShowsInEachDesign() {
        UserHelper.saveWishListStr(new Gson().toJson(java.util.Collections.singletonList(savedWithoutPrices())));
        dashboard = AppLauncher.startDashboard();
        WishlistFragment wishlist = openTab(dashboard.get(), "4", WishlistFragment.class);
        // In the tab's own card the zero price shows in org_price.
        until(() -> "Rs. 0.00".equals(text(wishlist.getView(), R.id.org_price)), AppLauncher.TIMEOUT_MS);
        // the layout's design is the plain card; the two other designs bind such a product too
        for (int design = 1; design <= 2; design++) {
            WishListAdapter adapter = new WishListAdapter(dashboard.get(),
                    new java.util.ArrayList<>(java.util.Collections.singletonList(savedWithoutPrices())), null, design);
            // The design number is passed both to the adapter's constructor and as the view type,
            // so each pass binds the card for that design.
            RecyclerView.ViewHolder card = adapter.createViewHolder(new FrameLayout(dashboard.get()), design);
            adapter.bindViewHolder(card, 0);
            // In these two designs the zero price is read from total_price instead.
            assertEquals("Rs. 0.00", text(card.itemView, R.id.total_price));
        }
    }
}
