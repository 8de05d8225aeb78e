package com.ixlero.ownsdk.checkout;

import static com.ixlero.ownsdk.cart.CartSteps.dialog;
import static com.ixlero.ownsdk.cart.CartSteps.dialogMessage;
import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.fillContact;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.tapRow;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.texts;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.toCheckout;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.toInformation;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.type;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.ShopifyCheckoutSheetFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.CheckoutFragment;
import com.ixlero.ownsdk.UI.Dashboard.order.OrderFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.cart.CartSteps;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.ShadowPostingWebView;
import com.ixlero.testsupport.Standins;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.rest.LoyaltyServer;
import standin.rest.RestBackendServer;
import standin.rest.SafePayServer;

/** The checkout's jobs, from the start as a guest on the demo store: cart, contact screen, checkout screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * JUnit makes a new instance for each test; each test sets this field, and tearDown closes it.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshState() {
        CartSteps.resetState();
    }

    @After
    public void tearDown() {
        CartSteps.close(dashboard);
    }

    @Test
    public void guestPicksRateDaySlotAndNoteAndPlacesAnUnpaidOrderThatShowsInOrders() {
        dashboard = AppLauncher.startDashboard();
        // Two units at 300 give a subtotal of 600.
        View checkout = toCheckout(dashboard, 2, "unpaid.order@northwind.example").getView();
        assertTrue(texts(checkout, R.id.contactInfoRv).contains("Email|unpaid.order@northwind.example|"));
        // Standard shipping adds 150 to the bill.
        assertTrue(texts(checkout, R.id.shippingRatesRv).contains("Standard|" + Constants.app_currency + " 150.00|"));
        // 750 = the 600 subtotal + 150 shipping.
        assertTrue(texts(checkout, R.id.billingRv).contains("Net Payable|" + Constants.app_currency + " 750.00|"));

        // Worked out before the slot is picked, so it matches the day the picker meant unless
        // midnight passes during the run.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        CheckoutSteps.pickTomorrowAfternoon(checkout);
        checkout.findViewById(R.id.key_name).performClick();
        type(checkout, R.id.order_note_text, "Leave at the door");
        // The demo store's checkout shows the swipe slider in the bar at the bottom, not the button.
        assertEquals(View.GONE, checkout.findViewById(R.id.StaticplaceOrderBtn).getVisibility());
        // Placing the order is a swipe on the slider, not a click.
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));

        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        // The cart empties only after a successful order, so waiting on it also waits for the app
        // to finish its success path.
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        List<JsonObject> orders = RestBackendServer.ordersOf("", "unpaid.order@northwind.example");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        // No payment was taken, so the order stays pending.
        assertEquals("pending", order.get("financial_status").getAsString());
        // Only the start is checked, so text the app may add after the typed note does not fail
        // the test.
        assertTrue(order.get("note").getAsString().startsWith("Leave at the door"));
        // Tomorrow as the slot was picked, or as the order came (a run across midnight).
        String picked = order.get("note_attributes").toString();
        String after = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        // The slot picked through pickTomorrowAfternoon arrives as a time_slot_start note
        // attribute at 14:00:00 on that day.
        assertTrue(picked, picked.contains("{\"name\":\"time_slot_start\",\"value\":\"" + tomorrow + " 14:00:00\"}")
                || picked.contains("{\"name\":\"time_slot_start\",\"value\":\"" + after + " 14:00:00\"}"));
        assertEquals("Gift Wrapping", order.getAsJsonArray("line_items").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(2, order.getAsJsonArray("line_items").get(0).getAsJsonObject().get("quantity").getAsInt());

        // The order shows in the Orders tab, which the app moves to.
        OrderFragment ordersTab = find(dashboard.get().getSupportFragmentManager(), OrderFragment.class);
        ordersTab.getView().findViewById(R.id.currentOrderTv).performClick();
        // Waits until the orders list shows this order's number, read from the backend's own
        // record.
        waitFor(() -> texts(ordersTab.getView(), R.id.ordersRv).contains("Order ID: " + order.get("order_number").getAsString()));
    }

    @Test
    public void webCheckoutShowsTheStoresCheckoutAndEndsWithItsOrder() throws Exception {
        dashboard = AppLauncher.startDashboard();
        WebView sheet = toWebCheckout("web.buyer@northwind.example");
        String checkoutUrl = shadowOf(sheet).getLastLoadedUrl();
        assertTrue(checkoutUrl, checkoutUrl.startsWith("http://127.0.0.1:" + Standins.STORE + "/cart/c/"));

        // The shopper pays on the store's page; its thank-you page names the order.
        JSONObject order = CheckoutSteps.portalOrder("web.buyer@northwind.example");
        // Hands the sheet's WebViewClient the store's order page, as the page itself would
        // navigate there after payment.
        shadowOf(sheet).getWebViewClient().shouldOverrideUrlLoading(sheet, "http://127.0.0.1:" + Standins.STORE + "/orders/" + order.getString("id"));
        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        waitFor(() -> Constants.getCartDataArrayList().isEmpty());
        // The app keeps the order_number, not the id from the URL, as the guest order's id.
        assertEquals(order.getString("order_number"), Constants.guestOrder.getOrder_id());
    }

    @Test
    public void aValidDiscountCodeGoesOnTheBill() {
        dashboard = AppLauncher.startDashboard();
        View checkout = toCheckout(dashboard, 2, "discount.buyer@northwind.example").getView();
        // applyCode gives the message of the dialog with the given title.
        assertEquals("The coupon WELCOME10 was applied successfully!", CheckoutSteps.applyCode(checkout, "WELCOME10", "Coupon"));
        String bill = texts(checkout, R.id.billingRv);
        assertTrue(bill, bill.contains("WELCOME10|- " + Constants.app_currency + " 60.00|"));
        // 60.00 is a tenth of the 600 subtotal, and 690 = 750 − 60.
        assertTrue(bill, bill.contains("Net Payable|" + Constants.app_currency + " 690.00|"));
    }

    @Test
    public void loyaltyLookUpWithOtpShowsTheBalanceAndRedeemsPoints() {
        dashboard = AppLauncher.startDashboard();
        View checkout = toCheckout(dashboard, 2, "loyal.buyer@northwind.example").getView();
        type(checkout, R.id.loyaltyNumberEt, "03001234567");
        checkout.findViewById(R.id.applyLoyaltyTv).performClick();
        // A known number gets an OTP dialog; compare the sign-up test, where a new number gets a
        // details dialog instead.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.textFieldOTPEt) != null);
        Dialog otp = dialog();
        ((TextView) otp.findViewById(R.id.textFieldOTPEt)).setText(LoyaltyServer.getOtp("03001234567"));
        otp.findViewById(R.id.submitNextTv).performClick();
        waitFor(() -> checkout.findViewById(R.id.loyaltyInfoLayout).getVisibility() == View.VISIBLE);
        String info = texts(checkout, R.id.loyaltyInfoListRv);
        assertTrue(info, info.contains("Name|Demo Customer|") && info.contains("Redeemable amount|Rs.500|"));

        type(checkout, R.id.redeemNumberEt, "100");
        checkout.findViewById(R.id.redeemApplyTv).performClick();
        // The points become a one-time discount code of the store, which goes on the bill.
        waitFor(() -> texts(checkout, R.id.billingRv).contains("SSL-"));
        String bill = texts(checkout, R.id.billingRv);
        // 650 = 750 − 100 redeemed.
        assertTrue(bill, bill.contains("- " + Constants.app_currency + " 100.00|") && bill.contains("Net Payable|" + Constants.app_currency + " 650.00|"));

        // The order placed then carries its lines and the redeemed amount.
        CheckoutSteps.pickTomorrowAfternoon(checkout);
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));
        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        JsonObject order = RestBackendServer.ordersOf("", "loyal.buyer@northwind.example").get(0);
        assertEquals(2, order.getAsJsonArray("line_items").get(0).getAsJsonObject().get("quantity").getAsInt());
        // The redeemed 100 shows on the order as its total discount.
        assertEquals("100.00", order.get("total_discounts").getAsString());
        assertTrue(order.get("discount_codes").toString(), order.get("discount_codes").toString().contains("\"code\":\"SSL-"));
    }

    @Test
    public void aSignedInCustomersAppDiscountCodeIsCheckedByItsRule() throws Exception {
        // Signed in before the dashboard starts, so the app opens as this customer; the next wait
        // lasts until the account has loaded.
        Shop.signedIn("app.discount@northwind.example");
        dashboard = AppLauncher.startDashboard();
        waitFor(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()));
        View checkout = toCheckout(dashboard, 2, "app.discount@northwind.example").getView();
        // APP15 (limited uses per customer) asks for a subtotal of 2000; this cart holds 600.
        assertEquals("This coupon code is applicable if subtotal is greater than or equal to 2000.", CheckoutSteps.applyCode(checkout, "APP15", "Error"));
    }

    @Test
    public void loyaltySignUpRegistersANewNumber() {
        dashboard = AppLauncher.startDashboard();
        View checkout = toCheckout(dashboard, 2, "new.member@northwind.example").getView();
        type(checkout, R.id.loyaltyNumberEt, "03005550101");
        checkout.findViewById(R.id.applyLoyaltyTv).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.textFieldDOBEt) != null);
        Dialog details = dialog();
        // A number that is not yet a member opens the sign-up details dialog.
        details.findViewById(R.id.female).performClick();
        details.findViewById(R.id.textFieldDOBEt).performClick();
        // Tapping the birth-date field opens a date picker, which is now the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months count from 0, so 4 is May and the field should read 1992-05-17.
        picker.updateDate(1992, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((TextView) details.findViewById(R.id.textFieldDOBEt)).getText().toString().equals("1992-05-17"));
        details.findViewById(R.id.submitNextTv).performClick();
        // Registration ends with a message on the checkout, not with a dialog.
        waitFor(() -> ((TextView) checkout.findViewById(R.id.noRedeemTextTv)).getText().toString().startsWith("You have been successfully registered"));
    }

    @Test
    public void savedCardsAreListedAndDeletedAndTheStandInVaultAddsNone() {
        dashboard = AppLauncher.startDashboard();
        toCheckout(dashboard, 2, "card.owner@northwind.example");
        // A card saved with SafePay earlier; the checkout lists it when opened again.
        SafePayServer.addTestCard(UserHelper.getCurrentUser().getSafePayPaymentToken(), "4242", 1, "2031-12-31 23:59:59");
        // Going back and on again reopens the checkout, so it loads the card that was just added
        // to the vault.
        CheckoutSteps.backToInformation(dashboard).findViewById(R.id.continueShoppingBtn).performClick();
        View checkout = CheckoutSteps.checkout(dashboard).getView();
        waitFor(() -> texts(checkout, R.id.paymentRv).contains("**** **** **** 4242|"));

        checkout.findViewById(R.id.addCardCl).performClick();
        assertEquals("Cards cannot be added through the SafePay stand-in", dialogMessage("Error"));

        RecyclerView payments = checkout.findViewById(R.id.paymentRv);
        // The first payment row is the saved card.
        payments.getChildAt(0).findViewById(R.id.delete_view).performClick();
        waitFor(() -> !texts(checkout, R.id.paymentRv).contains("4242"));
    }

    @Test
    @Config(shadows = ShadowPostingWebView.class)
    public void aCardChargeAndTheHostedGatewayLeaveTheOrderUnpaid() {
        dashboard = AppLauncher.startDashboard();
        toCheckout(dashboard, 2, "card.payer@northwind.example");
        SafePayServer.addTestCard(UserHelper.getCurrentUser().getSafePayPaymentToken(), "5100", 2, "2031-12-31 23:59:59");
        CheckoutSteps.backToInformation(dashboard).findViewById(R.id.continueShoppingBtn).performClick();
        View checkout = CheckoutSteps.checkout(dashboard).getView();
        // The card must be listed before it can be picked.
        waitFor(() -> texts(checkout, R.id.paymentRv).contains("5100"));

        CheckoutSteps.pickTomorrowAfternoon(checkout);
        tapRow(checkout, R.id.paymentRv, "**** **** **** 5100");
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));
        assertEquals("Payment declined", dialogMessage("Error"));
        // The decline leaves the cart holding its single line.
        assertEquals(1, Constants.getCartDataArrayList().size());

        // The hosted gateway's page opens over the checkout and sends it back declined.
        tapRow(checkout, R.id.paymentRv, "Pay securely by card.");
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));
        // The hosted gateway's decline comes back in a dialog titled Payment Gateway.
        assertEquals("Payment declined", dialogMessage("Payment Gateway"));
        assertEquals(1, Constants.getCartDataArrayList().size());
        // Neither attempt reaches the backend as an order.
        assertTrue(RestBackendServer.ordersOf("", "card.payer@northwind.example").isEmpty());
    }

    @Test
    public void aCustomerAddsAnAddressAndPicksTheCountry() throws Exception {
        Shop.signedIn("address.adder@northwind.example");
        dashboard = AppLauncher.startDashboard();
        waitFor(() -> "Test".equals(UserHelper.getCurrentUser().getFirst_name()));
        View info = toInformation(dashboard, 2).getView();
        // A signed-in customer's email is filled in from the account.
        assertEquals("address.adder@northwind.example", ((TextView) info.findViewById(R.id.emailAddressEt)).getText().toString());
        type(info, R.id.contactPhoneEt, "03004445566");

        // No saved address yet: the picker asks for a new one, which is saved on the account.
        info.findViewById(R.id.recentAddressEt).performClick();
        Dialog add = dialog();
        ((TextView) add.findViewById(R.id.addressTypeEt)).setText("21 Jail Road");
        ((TextView) add.findViewById(R.id.cityEt)).setText("Lahore");
        ((TextView) add.findViewById(R.id.areaEt)).setText("Shadman");
        add.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> ((TextView) info.findViewById(R.id.recentAddressEt)).getText().toString().equals("21 Jail Road"));
        assertEquals("21 Jail Road", ((TextView) info.findViewById(R.id.addressEt)).getText().toString());
        // The new address is saved on the account as its only address.
        assertEquals(1, UserHelper.getCurrentUser().getAddressDataArrayList().size());

        // The country is picked from the country list.
        info.findViewById(R.id.countryTv).performClick();
        Dialog countries = dialog();
        // The country list is in the dialog's own window, so its rows are searched from that
        // window's decor view.
        tapRow(countries.getWindow().getDecorView(), R.id.cityRv, "Pakistan");
        countries.findViewById(R.id.nextBtn).performClick();
        assertEquals("Pakistan", ((TextView) info.findViewById(R.id.countryTv)).getText().toString());

        // City and area are found by their labels and set directly.
        CheckoutSteps.field(info, "City").setText("Lahore");
        CheckoutSteps.field(info, "Area").setText("Shadman");
        info.findViewById(R.id.continueShoppingBtn).performClick();
        View checkout = CheckoutSteps.checkout(dashboard).getView();
        // The checkout's contact card shows the address picked on the information screen.
        assertTrue(texts(checkout, R.id.contactInfoRv).contains("Address Details|21 Jail Road|"));

    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void onAPhoneWithACommaDecimalAGuestPlacesTheOrder() {
        dashboard = AppLauncher.startDashboard();
        View checkout = toCheckout(dashboard, 2, "comma.buyer@northwind.example").getView();
        CheckoutSteps.pickTomorrowAfternoon(checkout);
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));
        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        assertEquals(1, RestBackendServer.ordersOf("", "comma.buyer@northwind.example").size());
    }

    @Test
    public void turningThePhoneOnTheCheckoutKeepsItsContactCardAndPlacesTheOrder() {
        dashboard = AppLauncher.startDashboard();
        toCheckout(dashboard, 2, "turned.phone@northwind.example");
        // the phone is turned: the dashboard and its screens are made again through their
        // no-argument constructors
        dashboard.recreate();
        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class) != null
                && find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class).getView() != null);
        View checkout = find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class).getView();
        // After the turn, the contact card still shows the buyer's email.
        assertTrue(texts(checkout, R.id.contactInfoRv).contains("Email|turned.phone@northwind.example|"));
        CheckoutSteps.pickTomorrowAfternoon(checkout);
        CheckoutSteps.swipe(dashboard.get(), checkout.findViewById(R.id.Staticslide_child));
        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        assertEquals(1, RestBackendServer.ordersOf("", "turned.phone@northwind.example").size());
    }

    @Test
    public void turningThePhoneOnTheWebCheckoutKeepsItsPageAndEndsWithItsOrder() throws Exception {
        dashboard = AppLauncher.startDashboard();
        toWebCheckout("turned.web@northwind.example");
        dashboard.recreate();
        // The sheet is looked up again after the recreate, since the earlier view belonged to the
        // old activity.
        WebView sheet = shownSheet();
        assertTrue(shadowOf(sheet).getLastLoadedUrl(), shadowOf(sheet).getLastLoadedUrl().startsWith("http://127.0.0.1:" + Standins.STORE + "/cart/c/"));

        JSONObject order = CheckoutSteps.portalOrder("turned.web@northwind.example");
        shadowOf(sheet).getWebViewClient().shouldOverrideUrlLoading(sheet, "http://127.0.0.1:" + Standins.STORE + "/orders/" + order.getString("id"));
        assertEquals("Your order has been placed successfully", dialogMessage("Success"));
        assertEquals(order.getString("order_number"), Constants.guestOrder.getOrder_id());
    }

    /** From the cart to the store's web checkout for this buyer; gives the sheet's page. */
    WebView toWebCheckout(String email) {
        // Set before the information screen, so continuing from it opens the store's web checkout
        // sheet, not the in-app checkout screen.
        Constants.checkout_method = "web";
        View info = toInformation(dashboard, 2).getView();
        fillContact(info, email, "Lahore", "Gulberg");
        info.findViewById(R.id.continueShoppingBtn).performClick();
        return shownSheet();
    }

    /** The web checkout sheet's page, once the sheet shows. */
    WebView shownSheet() {
        waitFor(() -> find(dashboard.get().getSupportFragmentManager(), ShopifyCheckoutSheetFragment.class) != null
                && find(dashboard.get().getSupportFragmentManager(), ShopifyCheckoutSheetFragment.class).getView() != null);
        // The sheet's WebView is the first child of its root view.
        return (WebView) ((ViewGroup) find(dashboard.get().getSupportFragmentManager(), ShopifyCheckoutSheetFragment.class).getView()).getChildAt(0);
    }
}
