/*
 * Robolectric tests of the product page rules, driven through ProductScreens on the
 * "product_page_3" template. open finds a product by title and keeps the page's block list, and
 * the tests then press controls inside numbered blocks. Block 9 holds add to cart, 8 the quantity,
 * 7 the add-ons and 15 buy now. Results are read back from block data, message dialogs and the
 * cart lines. Two tests instead bind product card and swatch view holders straight onto inflated
 * bindings, with no page around them.
 */
package com.ixlero.ownsdk.product;

import static com.ixlero.ownsdk.cart.CartSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static com.ixlero.ownsdk.product.ProductScreens.block;
import static com.ixlero.ownsdk.product.ProductScreens.blockData;
import static com.ixlero.ownsdk.product.ProductScreens.cartLines;
import static com.ixlero.ownsdk.product.ProductScreens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.ColorData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductEightVerticalHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductEightViewHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSixVerticalHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSixViewHolder;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductSwatchesHolder;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.cart.CartSteps;
import com.ixlero.ownsdk.databinding.ItemProdEightVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProdSixVerticalBinding;
import com.ixlero.ownsdk.databinding.ItemProdSwatchBinding;
import com.ixlero.ownsdk.databinding.ItemProductEightBinding;
import com.ixlero.ownsdk.databinding.ItemProductSixBinding;
import com.ixlero.testsupport.AppLauncher;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules under the product jobs: options without a variant, stock, quantity limits, add-on limits. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    /**
     * tearDown destroys the controller in slot 0 if there is one. The call-for-price test fills
     * the slot itself, and the other tests hand the array to ProductScreens.open.
     */
    @SuppressWarnings("unchecked")
    ActivityController<DashboardActivity>[] dashboard = new ActivityController[1];
    /**
     * The product page's block list, set by open and used by every block lookup.
     */
    RecyclerView blocks;

    @After
    public void tearDown() {
        if (dashboard[0] != null) {
            dashboard[0].pause().stop().destroy();
        }
    }

    void open(String title) {
        ProductPageTwoFragment screen = ProductScreens.open(dashboard, "product_page_3", title, ProductPageTwoFragment.class);
        blocks = screen.getView().findViewById(R.id.customProdTempRv);
        // Block 9's data and the adapter both have to be present before any block can be pressed.
        waitFor(() -> blockData(9) != null && blocks.getAdapter() != null);
    }

    /**
     * The list of values shown under the option with this header, for example "Size" or "Color".
     */
    RecyclerView values(String header) {
        return ProductScreens.optionValues(blocks, header);
    }

    void addToCart() {
        block(blocks, 9).findViewById(R.id.addCartLayout).performClick();
    }

    @Test
    public void anOptionOrProductWithoutStockCannotBeAdded() {
        // Linen Shorts: no variant in stock
        open("Linen Shorts");
        // With no variant in stock, the cart button reads OUT OF STOCK from the start.
        assertEquals("OUT OF STOCK", ((TextView) block(blocks, 9).findViewById(R.id.cartUpdateBtn)).getText().toString());
        // tapText reports whether a view with that text was found and tapped.
        assertTrue(tapText(values("Size"), "M"));
        RecyclerView colors = values("Color");
        View beige = colors.getChildAt(0);
        // the colour swatch of a value without a variant in stock is struck through, and a tap does nothing
        assertEquals(View.VISIBLE, beige.findViewById(R.id.redLineIv).getVisibility());
        // The tap on the struck-through colour must not pick it.
        beige.performClick();
        // The tap leaves a popup showing, and it is dismissed so the clicks below reach the page.
        ProductScreens.popup().dismiss();
        // Still out of stock after the tap, so no in-stock variant was picked.
        assertEquals("OUT OF STOCK", blockData(9).getAddCartBtnName());
        addToCart();
        block(blocks, 15).findViewById(R.id.buyNowLayout).performClick();
        // Gives any background add to cart 300 ms to finish before checking that the cart is still
        // empty.
        com.ixlero.testsupport.Idle.forMillis(300);
        assertTrue(cartLines("Linen Shorts").isEmpty());
    }

    @Test
    public void theQuantityStopsAtTheVariantLimit() {
        open("Classic Tee");
        // The quantity starts at 1, so four taps on plus bring it to 5, the variant's limit.
        for (int i = 0; i < 4; i++) {
            block(blocks, 8).findViewById(R.id.plusTv).performClick();
        }
        assertEquals("5", blockData(8).getQuantity());
        block(blocks, 8).findViewById(R.id.plusTv).performClick();
        // The fifth tap raises the "Maximum quantity reached" dialog, and the quantity stays at 5.
        assertTrue(message("Maximum quantity reached").startsWith("No more selected variants"));
        assertEquals("5", blockData(8).getQuantity());
    }

    @Test
    public void addOnsKeepTheirMinimumAndMaximum() {
        // Wide-Leg Trousers: its customization metafield names the demo's "gift" add-ons
        open("Wide-Leg Trousers");
        // The add-on block fills later, so the test waits until it holds its one add-on group.
        waitFor(() -> blockData(7) != null && blockData(7).getCustomAttributesDataArrayList().size() == 1);
        assertTrue(tapText(block(blocks, 7), "Gift box"));
        // One choice is below the minimum of 2, so adding is refused.
        addToCart();
        assertEquals("You have to select minimum 2 for Extras to add this product in cart", message("Minimum Limit"));
        assertTrue(tapText(block(blocks, 7), "Card"));
        // A third choice is over the maximum of 2. Ribbon is refused and the two earlier choices
        // stay.
        assertTrue(tapText(block(blocks, 7), "Ribbon"));
        assertEquals("You can select maximum 2 for Extras", message("Maximum Limit"));
        addToCart();
        waitFor(() -> cartLines("Wide-Leg Trousers").size() == 1);
        CartData line = cartLines("Wide-Leg Trousers").get(0);
        // Only the two accepted add-ons are saved on the cart line, in the order they were tapped.
        assertEquals("Gift box, Card", line.getCustomAttributesDataArrayList().get(0).getSavedValue());
        // The extra price of the two chosen add-ons together is 250.
        assertEquals(250f, Float.parseFloat(line.getExtraPrice()), 0.01f);
    }

    /** A discounted call-for-price product's card (designs six and eight, row and grid) shows no overlay sale label over the call-for-price text. */
    @Test
    public void aCallForPriceCardShowsNoOverlaySaleLabel() {
        // the demo layout's product card shows the sale label at top_left
        dashboard[0] = AppLauncher.startDashboard();
        Context context = dashboard[0].get();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A parent for inflating only; the bindings are not attached to it.
        FrameLayout parent = new FrameLayout(context);
        ItemProductEightBinding eight = ItemProductEightBinding.inflate(inflater, parent, false);
        ItemProdEightVerticalBinding eightGrid = ItemProdEightVerticalBinding.inflate(inflater, parent, false);
        ItemProductSixBinding six = ItemProductSixBinding.inflate(inflater, parent, false);
        ItemProdSixVerticalBinding sixGrid = ItemProdSixVerticalBinding.inflate(inflater, parent, false);
        ProductData suit = new ProductData();
        suit.setProduct_id("suit");
        suit.setProduct_name("Tailored Suit");
        suit.setAvailableForSale("true");
        suit.setOriginalPrice("50000");
        suit.setDiscountPrice("45000");
        // A discounted product, which is the case where a card shows a sale label.
        suit.setDiscount(true);
        // The false pass runs first on the same bindings, so the true pass checks that binding
        // hides a label the earlier bind had shown.
        for (boolean callForPrice : new boolean[]{false, true}) {
            suit.setCallForPriceFound(callForPrice);
            new ProductEightViewHolder(eight, context, null).bind(0, suit, 0);
            new ProductEightVerticalHolder(eightGrid, context, null).bind(0, suit, 0);
            new ProductSixViewHolder(six, context, null).bind(0, suit, 0);
            new ProductSixVerticalHolder(sixGrid, context, null).bind(0, suit, 0);
            // A sale label is shown without call-for-price and hidden with it, on all four card
            // designs alike.
            int expected = callForPrice ? View.GONE : View.VISIBLE;
            assertEquals(Arrays.asList(expected, expected, expected, expected), Arrays.asList(eight.textView5.getVisibility(),
                    eightGrid.textView5.getVisibility(), six.textView5.getVisibility(), sixGrid.textView5.getVisibility()));
        }
        // After the call-for-price bind, the price text shows the call-for-price wording.
        assertEquals("CALL FOR PRICE", eight.orgPrice.getText().toString());
    }

    /** A colour swatch whose code the parser rejects (short hex) still binds: its chip shows, unfilled. */
    @Test
    public void aSwatchWithAShortHexCodeStillBinds() {
        // The application context is enough here, because this test starts no dashboard.
        Context context = RuntimeEnvironment.getApplication();
        ItemProdSwatchBinding swatch = ItemProdSwatchBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        ColorData color = new ColorData();
        color.setType("color");
        // A three-digit hex code, which the parser rejects.
        color.setValue("#FFF");
        new ProductSwatchesHolder(swatch, context).bind(color, 0);
        // Binding did not fail, and the chip is still shown.
        assertEquals(View.VISIBLE, swatch.colorView.getVisibility());
    }
}
