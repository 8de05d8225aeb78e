package com.ixlero.ownsdk.cart;

import static com.ixlero.ownsdk.cart.CartSteps.addFromCarousel;
import static com.ixlero.ownsdk.cart.CartSteps.dialogMessage;
import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.cart.CartSteps.openCart;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFiveHolder;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartPresenter;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemCartFiveBinding;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;
import com.ixlero.testsupport.Standins;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What keeps the cart from going on to checkout (the minimum order amount, a failed stock check), the store cart that the cart updates, and a cart row's totals. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

    /**
     * JUnit makes a new instance for each test, so this is still null in the row-totals test,
     * which starts no dashboard.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshState() {
        CartSteps.resetState();
    }

    @After
    public void tearDown() throws Exception {
        CartSteps.close(dashboard);
        // Runs after the close, so the store is up again even after the stock-check test has
        // stopped it.
        Standins.restartStore();
    }

    @Test
    public void belowTheMinimumOrderAmountCheckoutIsRefused() {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        addFromCarousel(cart, "Gift Wrapping");
        // Only one unit is in the cart, so the minimum-amount rule is what refuses checkout.
        cart.getView().findViewById(R.id.checkoutBtn).performClick();
        // 300 is below the layout's minimum order amount of 500.
        assertEquals("The minimum order is Rs. 500.", dialogMessage("Error"));
        // No information screen was added, so the cart did not go on to checkout.
        assertNull(find(dashboard.get().getSupportFragmentManager(), InformationFragment.class));
    }

    @Test
    public void aFailedStockCheckSaysSoAndStaysInTheCart() {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        addFromCarousel(cart, "Gift Wrapping");
        // Two units make 600, which clears the 500 minimum, so any refusal now has to come from
        // the stock check.
        CartSteps.cartRow(cart, "Gift Wrapping").findViewById(R.id.plusTv).performClick();
        // The store goes down only after the line is added, so only the check made at checkout
        // fails.
        Standins.stopStore();
        cart.getView().findViewById(R.id.checkoutBtn).performClick();
        // The expected text depends on what Constants reports about the connection, so the test
        // holds whether or not the machine is online.
        int message = Constants.isInternetConnected() ? R.string.error_msg : R.string.no_internet;
        assertEquals(dashboard.get().getString(message), dialogMessage("Error"));
        assertNull(find(dashboard.get().getSupportFragmentManager(), InformationFragment.class));
    }

    @Test
    public void theStoresCartTakesTheCartsNewQuantityByItsLineId() throws Exception {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        addFromCarousel(cart, "Gift Wrapping");
        // A separate presenter on the same fragment, so the create and update calls can be driven
        // directly.
        CartPresenter presenter = new CartPresenter(cart);
        String before = UserHelper.getShopifyCart();
        presenter.createCartApi();
        // The stored cart string changes only once createCartApi has written its result, and only
        // then does it hold the cart_id read next.
        waitFor(() -> !UserHelper.getShopifyCart().equals(before));
        String cartId = new JSONObject(UserHelper.getShopifyCart()).getString("cart_id");
        // Raises the line from 1 to 2 before the update, so 2 is the quantity the store should end
        // up with.
        CartSteps.cartRow(cart, "Gift Wrapping").findViewById(R.id.plusTv).performClick();
        presenter.updateCartApi();
        Idle.untilStoreQuiet(500);
        // Asks the store for that cart node by its id and reads back its totalQuantity.
        JSONObject stored = Shop.graphql("{node(id:\"" + cartId + "\"){...on Cart{totalQuantity}}}").getJSONObject("node");
        assertEquals(2, stored.getInt("totalQuantity"));
    }

    @Test
    public void aDiscountedRowOfTheFifthDesignShowsTotalsForItsQuantityAndExtras() {
        Context context = RuntimeEnvironment.getApplication();
        VariantData variant = new VariantData();
        // the variant's "was" price is price, its selling price compareAtPrice
        variant.setPrice("100.00");
        variant.setCompareAtPrice("80.00");
        CartData line = new CartData();
        line.setSelectVariant(variant);
        // The line is 80 per unit, with 5 of extras on each of 3 units.
        line.setProductPrice("80.00");
        line.setExtraPrice("5.00");
        line.setProductQuantity(3);
        line.setAvailableForSale("true");
        Constants.getCartDataArrayList().add(line);
        ItemCartFiveBinding row = ItemCartFiveBinding.inflate(LayoutInflater.from(context));
        // Bound with an empty parent and positions 0, 0.
        new CartFiveHolder(row, context, null).bind(new CartParentData(), line, 0, 0);
        // 255.00 = 3 × (80 + 5), the selling price plus extras for each unit.
        assertEquals(Constants.app_currency + " 255.00", row.discountPrice.getText().toString());
        // 315.00 = 3 × (100 + 5), the "was" price plus extras for each unit.
        assertEquals(Constants.app_currency + " 315.00", row.totalPrice.getText().toString());
    }
}
