/*
 * Tests the two product page templates end to end. ProductScreens.open is given the template key,
 * a product title and the fragment type, and returns that fragment. The tests then pick size and
 * colour, change the quantity, add to the cart and toggle the heart. They check the results in the
 * cart lines and in Constants' favourites. Both templates must stop the quantity at the chosen
 * variant's stock.
 */
package com.ixlero.ownsdk.product;

import static com.ixlero.ownsdk.cart.CartSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static com.ixlero.ownsdk.product.ProductScreens.cartLines;
import static com.ixlero.ownsdk.product.ProductScreens.message;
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
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs on the first product page template (product_page_2, the demo store's setting: options
 * picked header by header in a popup) and on the classic one (product_page_1: options on the page).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageOneAndDetailJobsTest {

    /**
     * A one-element array, so ProductScreens.open can store the controller it launches; tearDown
     * then destroys it.
     */
    @SuppressWarnings("unchecked")
    ActivityController<DashboardActivity>[] dashboard = new ActivityController[1];

    @After
    public void tearDown() {
        if (dashboard[0] != null) {
            dashboard[0].pause().stop().destroy();
        }
    }

    static View laidOut(View view) {
        // Full width, with the height capped at 1920, then laid out at the measured height, so a
        // RecyclerView binds the rows it shows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** Taps a value on the popup's page of this header. */
    static void pickOnPage(RecyclerView pages, int header, String value) {
        // Scrolling and laying out make the header's page bound. An unbound position gives a null
        // view holder, which would throw here.
        pages.scrollToPosition(header);
        laidOut(pages);
        assertTrue(tapText(pages.findViewHolderForAdapterPosition(header).itemView, value));
    }

    @Test
    public void pageOnePicksOptionsInThePopupAndAddsToTheCart() {
        View screen = ProductScreens.open(dashboard, "product_page_2", "Classic Tee", ProductPageOneFragment.class).getView();
        TextView cartButton = screen.findViewById(R.id.cartUpdateBtn);
        // The SELECT OPTIONS label appearing shows the product has loaded before the button is
        // tapped.
        waitFor(() -> "SELECT OPTIONS".equals(cartButton.getText().toString()));
        cartButton.performClick();
        PopupWindow popup = ProductScreens.popup();
        RecyclerView pages = popup.getContentView().findViewById(R.id.variantStyleRv);
        // Page 0 holds the size values and page 1 the colours.
        pickOnPage(pages, 0, "L");
        pickOnPage(pages, 1, "Red");
        TextView summary = popup.getContentView().findViewById(R.id.lastVarSelectionTv);
        // The summary joins the picks in header order with " / ", the same form as the variant
        // title checked below.
        assertEquals("L / Red", summary.getText().toString());
        popup.getContentView().findViewById(R.id.cartVariantBtn).performClick();
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        assertEquals("L / Red", cartLines("Classic Tee").get(0).getSelectVariant().getTitle());
    }

    @Test
    public void pageOneStopsAtTheVariantStock() {
        // Hooded Sweatshirt L / Black: 3 in stock
        View screen = ProductScreens.open(dashboard, "product_page_2", "Hooded Sweatshirt", ProductPageOneFragment.class).getView();
        TextView cartButton = screen.findViewById(R.id.cartUpdateBtn);
        waitFor(() -> "SELECT OPTIONS".equals(cartButton.getText().toString()));
        cartButton.performClick();
        RecyclerView pages = ProductScreens.popup().getContentView().findViewById(R.id.variantStyleRv);
        pickOnPage(pages, 0, "L");
        pickOnPage(pages, 1, "Black");
        // Dismissing the popup returns to the page, where + and the quantity work on the chosen
        // variant.
        ProductScreens.popup().dismiss();
        plusPastTheStock(screen);
    }

    /** Taps + once more than the 3 in stock: the quantity stops at 3 and the page says so. */
    static void plusPastTheStock(View screen) {
        // The quantity starts at 1, as the classic test's single + giving 2 shows. Three taps
        // therefore try to reach 4, one past the stock of 3.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.plusTv).performClick();
        }
        assertEquals("3", ((TextView) screen.findViewById(R.id.quantityTv)).getText().toString());
        // The message is found through "Maximum quantity reached", and its text must start with
        // the stock notice.
        assertTrue(message("Maximum quantity reached").startsWith("No more selected variants"));
    }

    @Test
    public void classicPagePicksOptionsChangesQuantityAddsAndHearts() {
        View screen = openClassicAndPick("Classic Tee", "S", "Red");
        // One + from the starting quantity of 1.
        screen.findViewById(R.id.plusTv).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.quantityTv)).getText().toString());
        screen.findViewById(R.id.cartUpdateBtn).performClick();
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        CartData line = cartLines("Classic Tee").get(0);
        assertEquals("S / Red", line.getSelectVariant().getTitle());
        assertEquals(2, line.getProductQuantity());

        // The heart toggles: the first tap adds the product to favourites and the second removes
        // it.
        screen.findViewById(R.id.favouriteProductIv).performClick();
        assertTrue(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
        screen.findViewById(R.id.favouriteProductIv).performClick();
        assertFalse(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
    }

    @Test
    public void classicPageStopsAtTheVariantStock() {
        plusPastTheStock(openClassicAndPick("Hooded Sweatshirt", "L", "Black"));
    }

    /** Opens the product on the classic page and taps its size, then its colour, on the page. */
    View openClassicAndPick(String title, String size, String colour) {
        View screen = ProductScreens.open(dashboard, "product_page_1", title, ProductDetailFragment.class).getView();
        RecyclerView headers = screen.findViewById(R.id.optionHeaderRv);
        // Two header rows, size then colour, must both exist before either is tapped.
        waitFor(() -> headers.getAdapter() != null && headers.getAdapter().getItemCount() == 2);
        laidOut(headers);
        assertTrue(tapText(headers.getChildAt(0), size));
        // Laid out again after the size pick, so the colour row is bound before it is tapped.
        laidOut(headers);
        assertTrue(tapText(headers.getChildAt(1), colour));
        return screen;
    }
}
