/*
 * Robolectric tests that walk the dashboard into the contact-information and checkout screens and
 * check what they refuse and what they let through. Each test starts its own dashboard and drives
 * it through the CheckoutSteps and CartSteps helpers, then reads the dialog that a refusal raises.
 * Before every test CartSteps.resetState runs, and after every test the dashboard is handed to
 * CartSteps.close. The loyalty test ends on the static Constants.loyaltyCustomerNumber, which
 * outlives the screens that set it.
 */
package com.ixlero.ownsdk.checkout;

import static com.ixlero.ownsdk.cart.CartSteps.dialog;
import static com.ixlero.ownsdk.cart.CartSteps.dialogMessage;
import static com.ixlero.ownsdk.cart.CartSteps.find;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.applyCode;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.fillContact;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.toCheckout;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.toInformation;
import static com.ixlero.ownsdk.checkout.CheckoutSteps.type;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.checkout.CheckoutFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.cart.CartSteps;
import com.ixlero.testsupport.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * What the checkout refuses: a required contact field left empty, and discount codes the shop does not
 * take; and what the contact screen's loyalty sign-up prompt lets through.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * Assigned at the start of each test and passed to CartSteps.close in tearDown, whichever way
     * the test ends.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshState() {
        // Runs before every test, so the email, codes and loyalty number from one test do not
        // carry into the next one's shared static state.
        CartSteps.resetState();
    }

    @After
    public void tearDown() {
        CartSteps.close(dashboard);
    }

    @Test
    public void requiredContactAndAddressFieldsAreChecked() {
        dashboard = AppLauncher.startDashboard();
        // The view is held once, and the clicks and fills that follow all act on this same
        // information screen.
        View info = toInformation(dashboard, 2).getView();
        // With every field still empty, the message read back is the email one, so email is the
        // first field checked.
        info.findViewById(R.id.continueShoppingBtn).performClick();
        assertEquals("Please enter email address", dialogMessage("Email"));

        // The email and city are filled but the area is passed as empty, so the check now gets
        // past email and stops on the area.
        fillContact(info, "rules.buyer@northwind.example", "Lahore", "");
        info.findViewById(R.id.continueShoppingBtn).performClick();
        assertEquals("Please enter Area", dialogMessage("Area"));
        // A refused continue leaves the shopper on the information screen, so no checkout screen
        // was ever added.
        assertNull(find(dashboard.get().getSupportFragmentManager(), CheckoutFragment.class));
    }

    @Test
    public void anUnknownCodeAndACodeOverItsUsageLimitAreRejected() throws Exception {
        dashboard = AppLauncher.startDashboard();
        View checkout = toCheckout(dashboard, 2, "code.tester@northwind.example").getView();
        // applyCode returns the message of the dialog titled "Error" that the rejected code
        // raises.
        assertEquals("This coupon is not applicable", applyCode(checkout, "NOPE", "Error"));

        // FLAT200 may be used once, and another shopper has used it.
        CheckoutSteps.portalOrder("first.user@northwind.example", "FLAT200");
        // The code exists, but the earlier order has used up its single use, so it is refused with
        // a different message from the unknown code.
        assertEquals("This discount code has reached its usage limit", applyCode(checkout, "FLAT200", "Error"));
        // The rejected code never reaches the billing lines.
        assertFalse(CheckoutSteps.texts(checkout, R.id.billingRv).contains("FLAT200"));
        // Clears the field so no rejected code is left typed in when the test ends.
        type(checkout, R.id.discountCodeEt, "");
    }

    @Test
    public void theLoyaltySignUpPromptGoesOnToCheckoutOnYesAndOnNo() {
        dashboard = AppLauncher.startDashboard();
        InformationFragment info = toInformation(dashboard, 2);
        fillContact(info.getView(), "prompted.buyer@northwind.example", "Lahore", "Gulberg");
        type(info.getView(), R.id.contactPhoneEt, "03001234567");
        // The loyalty program's store options ask for the sign-up prompt.
        String askForPrompt = "{\"error\":false,\"code\":200,\"message\":\"Success\",\"data\":{\"loyalty_on_discount\":\"1\",\"display_msg\":\"Join our loyalty program.\"}}";

        // The response goes straight into the fragment's callback, as if the store options request
        // had just answered, and this raises the prompt.
        info.onShopSmartOptionResponse(askForPrompt);
        // NO closes the prompt, and the next step expects the checkout screen to open anyway.
        dialog().findViewById(R.id.no_btn).performClick();
        CheckoutSteps.checkout(dashboard);

        // Returning to the same information fragment lets the prompt be raised a second time for
        // the YES case.
        CheckoutSteps.backToInformation(dashboard);
        info.onShopSmartOptionResponse(askForPrompt);
        dialog().findViewById(R.id.yes_btn).performClick();
        CheckoutSteps.checkout(dashboard);
        // YES also looked the number up: a known loyalty customer's number is kept for the checkout.
        waitFor(() -> Constants.loyaltyCustomerNumber.equals("03001234567"));
    }
}
