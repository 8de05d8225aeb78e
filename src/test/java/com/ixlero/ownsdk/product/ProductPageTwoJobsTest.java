/*
 * Drives the second product page template through the app under Robolectric. Each test starts the
 * app with product_page_3 and opens a product from the home or search screen. It then taps rows of
 * the block list and checks the statics in Constants that the page writes to: the block data, the
 * cart, favourites and recently viewed. ProductScreens finds a block's row by its type number, so
 * every check goes through the block list that shown sets. The dashboard controller sits in a
 * one-slot array so ProductScreens can fill it and tearDown can destroy it after each test.
 */
package com.ixlero.ownsdk.product;

import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static com.ixlero.ownsdk.product.ProductScreens.block;
import static com.ixlero.ownsdk.product.ProductScreens.blockData;
import static com.ixlero.ownsdk.product.ProductScreens.cartLines;
import static com.ixlero.ownsdk.product.ProductScreens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.cart.CartSteps;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs on the second product page template (setting product_page_3): a page of template blocks. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTwoJobsTest {

    /**
     * One-slot array so ProductScreens.start can store the controller it makes; it stays null
     * until a test starts the app, which tearDown checks for.
     */
    @SuppressWarnings("unchecked")
    ActivityController<DashboardActivity>[] dashboard = new ActivityController[1];
    /**
     * The page's block list, set by shown; block and pick read it, so a test must call open or
     * shown before touching any row.
     */
    RecyclerView blocks;

    @After
    public void tearDown() {
        if (dashboard[0] != null) {
            // Takes the dashboard through pause, stop and destroy in that order, only for tests
            // that started one.
            dashboard[0].pause().stop().destroy();
        }
    }

    void open(String title) {
        // Clears the static lists, starts the app with the second template and taps the titled
        // product on the home screen.
        shown(ProductScreens.open(dashboard, "product_page_3", title, ProductPageTwoFragment.class));
    }

    void shown(ProductPageTwoFragment screen) {
        // customProdTempRv lists the template blocks; its row order follows
        // Constants.customProdTempDataArrayList, which block and blockData search by type.
        blocks = screen.getView().findViewById(R.id.customProdTempRv);
        // Block type 9 holds the add-to-cart row and is filled in late, so rows are tapped only
        // after it and the adapter exist; otherwise block throws "no block of type".
        waitFor(() -> blockData(9) != null && blocks.getAdapter() != null);
    }

    /** Taps the variant picker's row of this option header, then the value in the popup. */
    void pick(String header, String value) {
        RecyclerView options = ProductScreens.optionValues(blocks, header);
        // Fetched after optionValues has tapped the header, so the latest popup is the one that
        // header opened.
        PopupWindow popup = ProductScreens.popup();
        assertTrue(CartSteps.tapText(options, value));
        // A value tap closes the popup; waiting for that keeps the next pick from reading this
        // popup as the latest.
        waitFor(() -> !popup.isShowing());
    }

    @Test
    public void pickOptionsChangeTheQuantityAndAddToTheCart() {
        open("Classic Tee");
        // Each pick opens its own popup from block 6, the variant picker, and picks one header at
        // a time.
        pick("Size", "M");
        pick("Color", "White");
        // Block 8 is the quantity row: one plus tap from 1 gives 2.
        block(blocks, 8).findViewById(R.id.plusTv).performClick();
        assertEquals("2", ((TextView) block(blocks, 8).findViewById(R.id.quantityTv)).getText().toString());
        block(blocks, 9).findViewById(R.id.addCartLayout).performClick();
        // Adding is asynchronous, so the cart list is polled until one line for the product
        // appears.
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        CartData line = cartLines("Classic Tee").get(0);
        // The variant title joins the picked values in option order, Size then Color.
        assertEquals("M / White", line.getSelectVariant().getTitle());
        assertEquals(2, line.getProductQuantity());
        // With the product in the cart, block 9's button name switches to UPDATE CART.
        waitFor(() -> "UPDATE CART".equals(blockData(9).getAddCartBtnName()));
    }

    @Test
    public void colourPopupShowsTheSwatchesAndPicksNavy() {
        // Starts the app without opening a product, so the product can be reached through search
        // instead.
        ProductScreens.start(dashboard, "product_page_3");
        shown(ProductScreens.openFromSearch(dashboard, "cap", "Baseball Cap", ProductPageTwoFragment.class));
        pick("Color", "White");
        // Reopens the Color popup; White is its current selection from the pick above.
        CartSteps.tapText(block(blocks, 6), "Color");
        PopupWindow popup = ProductScreens.popup();
        RecyclerView options = popup.getContentView().findViewById(R.id.shopOptionsRv);
        // Two colour values are expected, and layout must have run before the tile's top and
        // bottom mean anything.
        waitFor(() -> options.isLaidOut() && options.getChildCount() == 2);
        ArrayList<View> navy = new ArrayList<>();
        options.findViewsWithText(navy, "Navy", View.FIND_VIEWS_WITH_TEXT);
        View tile = (View) navy.get(0).getParent();
        // The Navy tile must lie within the list's height, e.g. top 0 and bottom 200 in a 400 px
        // list passes, while bottom 450 fails with this message.
        assertTrue("Navy ends at " + tile.getBottom() + " px in a list " + options.getHeight() + " px high", tile.getTop() >= 0 && tile.getBottom() <= options.getHeight());
        tile.performClick();
        waitFor(() -> !popup.isShowing());
        // The tap must be recorded on the block data as the Color header's last selection, not
        // only shown in a view.
        assertTrue(blockData(6).getOptionHeaderArrayList().stream().anyMatch(h -> h.getHeaderName().equals("Color") && h.getLastSelection().equals("Navy")));
    }

    @Test
    public void buyNowAddsTheProductAndGoesOnToCheckout() {
        open("Classic Tee");
        // Block 15 holds buy now; one tap must both add a cart line and open the checkout
        // information screen, polled for in that order.
        block(blocks, 15).findViewById(R.id.buyNowLayout).performClick();
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        waitFor(() -> CartSteps.find(dashboard[0].get().getSupportFragmentManager(),
                com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment.class) != null);
    }

    @Test
    public void heartAndUnheartTheProduct() {
        open("Classic Tee");
        // Block 1 shows the heart; the first tap adds the product to the static favourites and the
        // second removes it.
        block(blocks, 1).findViewById(R.id.favouriteProductIv).performClick();
        assertTrue(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
        block(blocks, 1).findViewById(R.id.favouriteProductIv).performClick();
        assertFalse(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
    }

    @Test
    public void imageZoomAndVideo() {
        open("Classic Tee");
        // Tapping the main image opens a dialog titled with the product name.
        block(blocks, 0).findViewById(R.id.mImageView).performClick();
        assertEquals("Classic Tee", ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString());
        dialog().dismiss();
        View video = block(blocks, 0).findViewById(R.id.videoControlView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // A tap on the video control makes the video container of the same block visible.
        video.performClick();
        assertEquals(View.VISIBLE, block(blocks, 0).findViewById(R.id.video_container).getVisibility());
    }

    @Test
    public void metafieldStorePageAndInstalmentBlocks() {
        open("Classic Tee");
        // Block 10's value arrives from a later load, so it is awaited until non-empty.
        waitFor(() -> blockData(10) != null && !blockData(10).getValue().isEmpty());
        // The delivery text and the care text each land in the value of some block; a match in any
        // block is enough.
        waitFor(() -> Constants.customProdTempDataArrayList.stream().anyMatch(b -> b.getValue().contains("Delivery in 2-4 working days")));
        assertTrue(Constants.customProdTempDataArrayList.stream().anyMatch(b -> b.getValue().equals("Wash cold, inside out. Do not tumble dry.")));
        // Block 13 shows the instalment price; only the presence of 500.00 in its text is checked.
        String instalment = ((TextView) block(blocks, 13).findViewById(R.id.kalPayPriceTv)).getText().toString();
        assertTrue(instalment, instalment.contains("500.00"));
    }

    @Test
    public void sizeGuideShowsItsStorePage() {
        open("Oxford Shirt");
        // Block 3's size guide link opens a dialog holding a WebView.
        block(blocks, 3).findViewById(R.id.size_GuideTv).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.size_html) != null);
        android.webkit.WebView page = dialog().findViewById(R.id.size_html);
        // Robolectric's WebView shadow keeps the last HTML loaded with a base URL, so the page
        // content is read from there.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Chest"));
    }

    @Test
    public void relatedAndRecentlyViewedProducts() {
        open("Classic Tee");
        // Block 11 must hold two slider headers; the first is the related products list with seven
        // items.
        waitFor(() -> blockData(11) != null && blockData(11).getSliderHeaderArrayList().size() == 2);
        assertEquals("You may also like", blockData(11).getSliderHeaderArrayList().get(0).getHeader_name());
        assertEquals(7, blockData(11).getSliderHeaderArrayList().get(0).getSliderDataArrayList().size());
        // tapInLists scrolls through each horizontal list of block 11 until a card showing Oxford
        // Shirt is tapped.
        waitFor(() -> ProductScreens.tapInLists(block(blocks, 11), "Oxford Shirt"));
        // The page reloads in place: block 1's product switches to the tapped one.
        waitFor(() -> blockData(1).getProductData().getProduct_name().equals("Oxford Shirt"));
        // Recently viewed puts the newest first: Oxford Shirt, then Classic Tee.
        assertEquals("Oxford Shirt", Constants.recentlyViewedProductDataArrayLst.get(0).getProduct_name());
        assertEquals("Classic Tee", Constants.recentlyViewedProductDataArrayLst.get(1).getProduct_name());
    }

    @Test
    public void turningThePhoneOnTheProductPageDoesNotCrashIt() {
        open("Classic Tee");
        // the phone is turned: the dashboard and its screens are made again, the product page
        // through its no-argument constructor
        dashboard[0].recreate();
        // After recreation the page must show the Unavailable message dialog; message reads its
        // text and dismisses it.
        assertEquals("This product is not available", ProductScreens.message("Unavailable"));
    }
}
