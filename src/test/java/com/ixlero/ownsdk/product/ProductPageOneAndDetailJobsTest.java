package com.ixlero.ownsdk.product;

import static com.ixlero.ownsdk.cart.CartSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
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

    @SuppressWarnings("unchecked")
    ActivityController<DashboardActivity>[] dashboard = new ActivityController[1];

    @After
    public void tearDown() {
        if (dashboard[0] != null) {
            dashboard[0].pause().stop().destroy();
        }
    }

    static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** Taps a value on the popup's page of this header. */
    static void pickOnPage(RecyclerView pages, int header, String value) {
        pages.scrollToPosition(header);
        laidOut(pages);
        assertTrue(tapText(pages.findViewHolderForAdapterPosition(header).itemView, value));
    }

    @Test
    public void pageOnePicksOptionsInThePopupAndAddsToTheCart() {
        View screen = ProductScreens.open(dashboard, "product_page_2", "Classic Tee", ProductPageOneFragment.class).getView();
        TextView cartButton = screen.findViewById(R.id.cartUpdateBtn);
        waitFor(() -> "SELECT OPTIONS".equals(cartButton.getText().toString()));
        cartButton.performClick();
        PopupWindow popup = ProductScreens.popup();
        RecyclerView pages = popup.getContentView().findViewById(R.id.variantStyleRv);
        pickOnPage(pages, 0, "L");
        pickOnPage(pages, 1, "Red");
        TextView summary = popup.getContentView().findViewById(R.id.lastVarSelectionTv);
        assertEquals("L / Red", summary.getText().toString());
        popup.getContentView().findViewById(R.id.cartVariantBtn).performClick();
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        assertEquals("L / Red", cartLines("Classic Tee").get(0).getSelectVariant().getTitle());
    }

    @Test
    public void pageOneShowsTheShippingInformationPage() {
        View screen = ProductScreens.open(dashboard, "product_page_2", "Classic Tee", ProductPageOneFragment.class).getView();
        screen.findViewById(R.id.shippingWebTv).performClick();
        // the page is the app's shipping policy (Constants' web details, tab 5)
        assertTrue(dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.content_text) != null);
    }

    @Test
    public void classicPagePicksOptionsChangesQuantityAddsAndHearts() {
        View screen = ProductScreens.open(dashboard, "product_page_1", "Classic Tee", ProductDetailFragment.class).getView();
        RecyclerView headers = screen.findViewById(R.id.optionHeaderRv);
        waitFor(() -> headers.getAdapter() != null && headers.getAdapter().getItemCount() == 2);
        laidOut(headers);
        assertTrue(tapText(headers.getChildAt(0), "S"));
        laidOut(headers);
        assertTrue(tapText(headers.getChildAt(1), "Red"));
        screen.findViewById(R.id.plusTv).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.quantityTv)).getText().toString());
        screen.findViewById(R.id.cartUpdateBtn).performClick();
        waitFor(() -> cartLines("Classic Tee").size() == 1);
        CartData line = cartLines("Classic Tee").get(0);
        assertEquals("S / Red", line.getSelectVariant().getTitle());
        assertEquals(2, line.getProductQuantity());

        screen.findViewById(R.id.favouriteProductIv).performClick();
        assertTrue(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
        screen.findViewById(R.id.favouriteProductIv).performClick();
        assertFalse(Constants.getFavouriteDataArrayList().stream().anyMatch(p -> p.getProduct_name().equals("Classic Tee")));
    }
}
