package com.ixlero.ownsdk.cart;

import static com.ixlero.ownsdk.cart.CartSteps.addFromCarousel;
import static com.ixlero.ownsdk.cart.CartSteps.cartRow;
import static com.ixlero.ownsdk.cart.CartSteps.dialog;
import static com.ixlero.ownsdk.cart.CartSteps.dialogMessage;
import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.cart.CartSteps.openCart;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.CheckoutModel;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.LineItem;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.CheckoutFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.testsupport.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cart tab's jobs, from the start as a guest on the demo store. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshState() {
        CartSteps.resetState();
    }

    @After
    public void tearDown() {
        CartSteps.close(dashboard);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the cart row while it is the empty-cart placeholder. */
    static String placeholder(CartFragment cart) {
        RecyclerView rows = CartSteps.laidOut(cart.getView()).findViewById(R.id.cartRv);
        return text(rows.getChildAt(0), R.id.textView);
    }

    @Test
    public void viewChangeQuantitiesAndDeleteOneThenAll() {
        dashboard = AppLauncher.startDashboard();
        CartFragment cart = openCart(dashboard);
        assertEquals("Your cart is empty", placeholder(cart));
        addFromCarousel(cart, "Gift Wrapping");
        View row = cartRow(cart, "Gift Wrapping");
        row.findViewById(R.id.plusTv).performClick();
        assertEquals("2", text(row, R.id.quantityTv));
        assertEquals(Constants.app_currency + " 600.00", text(cart.getView(), R.id.netPayableTv));
        assertEquals("(2 items)", text(cart.getView(), R.id.item_countTv));
        row.findViewById(R.id.minusTv).performClick();
        assertEquals(Constants.app_currency + " 300.00", text(cart.getView(), R.id.netPayableTv));

        // At its minimum quantity the minus button asks to delete the item.
        row.findViewById(R.id.minusTv).performClick();
        assertEquals("Are you sure you want to remove this product from cart?", dialogMessage("Delete Product"));
        dialog().findViewById(R.id.yes_btn).performClick();
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        assertEquals("Your cart is empty", placeholder(cart));

        addFromCarousel(cart, "Gift Wrapping");
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.bottomCheckoutLayout).getVisibility());
        cart.getView().findViewById(R.id.deleteIv).performClick();
        assertEquals("Are you sure you want to remove all products from cart?", dialogMessage("Empty Cart"));
        dialog().findViewById(R.id.yes_btn).performClick();
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        assertEquals(View.GONE, cart.getView().findViewById(R.id.bottomCheckoutLayout).getVisibility());
        assertEquals("Your cart is empty", placeholder(cart));
    }

    @Test
    public void theCartSurvivesARestart() {
        dashboard = AppLauncher.startDashboard();
        addFromCarousel(openCart(dashboard), "Gift Wrapping");
        CartSteps.close(dashboard);
        // a new process begins without the cart in memory
        Constants.cartDataArrayList = null;
        dashboard = AppLauncher.startDashboard();
        assertEquals("1", text(cartRow(openCart(dashboard), "Gift Wrapping"), R.id.quantityTv));
    }

    @Test
    public void resumeAnAbandonedCheckoutGoesOnToTheCheckoutScreen() {
        dashboard = AppLauncher.startDashboard();
        openCart(dashboard);
        VariantData variant = new VariantData();
        variant.setOriginalId("gid://shopify/ProductVariant/9062");
        variant.setVariantId("9062");
        variant.setTitle("Default Title");
        variant.setPrice("300.00");
        variant.setCompareAtPrice("300.00");
        variant.setQuantityAvailable("100");
        variant.setAvailableForSale("true");
        ProductData product = new ProductData();
        product.setOriginal_id("gid://shopify/Product/8204");
        product.setProduct_id("8204");
        product.setProduct_name("Gift Wrapping");
        product.setOriginalPrice("300.00");
        product.setAvailableForSale("true");
        product.setSelectVariant(variant);
        LineItem line = new LineItem();
        line.setProductData(product);
        line.setQuantity(2);
        AddressData address = new AddressData();
        address.setStreetAddress("7 Canal Bank");
        address.setCityName("Lahore");
        address.setArea("Model Town");
        CheckoutModel abandoned = new CheckoutModel();
        abandoned.setEmail("come.back@northwind.example");
        abandoned.setFirst_name("Come");
        abandoned.setLast_name("Back");
        abandoned.setPhone("03009998877");
        abandoned.setShippingAddress(address);
        abandoned.getLineItemArrayList().add(line);

        GlobalBus.getBus().post(new Event.DashToCart(abandoned));

        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class) != null
                && find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class).getView() != null);
        assertEquals(1, Constants.getCartDataArrayList().size());
        assertEquals(2, Constants.getCartDataArrayList().get(0).getProductQuantity());
        View information = find(dashboard.get().getSupportFragmentManager(), InformationFragment.class).getView();
        assertEquals("come.back@northwind.example", text(information, R.id.emailAddressEt));
        assertEquals("7 Canal Bank", text(information, R.id.addressEt));
    }
}
