/*
 * Starts the app either from SplashActivity with no stored user or from account links that open
 * DashboardActivity. It fills the sign-in, sign-up, password-reset and activation forms and checks
 * UserHelper's current user and StoreServer's customer records. Refusals are read from the latest
 * dialog's textView2 via awaitDialog, and screen() takes the splash's topmost fragment. tearDown
 * winds down whichever activities a test started.
 */
package com.ixlero.ownsdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;
import com.ixlero.testsupport.Standins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.store.StoreServer;

/** Sign-in jobs from the start: the splash's account buttons and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Set by tapOnSplash and by tests that start the splash directly.
     */
    ActivityController<SplashActivity> splash;
    /**
     * Set by openLink; tests that start the dashboard themselves destroy it on their own.
     */
    ActivityController<DashboardActivity> dashboard;

    @After
    public void tearDown() {
        if (splash != null) {
            splash.pause().stop().destroy();
        }
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
    }

    /** Starts the app (no stored user) and taps one of the splash's account buttons. */
    void tapOnSplash(int buttonId) {
        splash = AppLauncher.startSplash(new Intent());
        // The button has to be visible before it is clicked.
        Idle.until(() -> splash.get().findViewById(buttonId).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        splash.get().findViewById(buttonId).performClick();
        Idle.forMillis(50);
    }

    View screen() {
        List<Fragment> fragments = splash.get().getSupportFragmentManager().getFragments();
        // The last fragment is taken as the form that the splash button just opened.
        return fragments.get(fragments.size() - 1).getView();
    }

    void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Waits for a dialog showing this message. */
    static void awaitDialog(String message) {
        Idle.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Before any dialog exists, both d and text are null, so the poll keeps waiting
            // instead of throwing.
            TextView text = d == null ? null : d.findViewById(R.id.textView2);
            return d != null && d.isShowing() && text != null && message.equals(text.getText().toString());
        }, AppLauncher.TIMEOUT_MS);
    }

    void signIn(String email, String password) {
        type(screen(), R.id.userEmailET, email);
        type(screen(), R.id.passwordET, password);
        // login_layout is the sign-in trigger on this design; the second design uses loginBtnTab
        // instead.
        screen().findViewById(R.id.login_layout).performClick();
    }

    @Test
    public void signInWithEmailAndPasswordOpensTheDashboard() {
        tapOnSplash(com.ixlero.minionfy.R.id.loginTv);
        signIn("demo@northwind.example", "demo1234");
        // The sign-in ends by starting the next activity, and its intent is returned here.
        Intent next = AppLauncher.waitForStartedActivity(splash.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        User user = UserHelper.getCurrentUser();
        assertEquals("true", user.getLogin());
        assertEquals("Ayesha", user.getFirst_name());
        assertTrue(user.getAccess_token().length() > 0);
    }

    @Test
    public void aWrongPasswordIsRefused() {
        tapOnSplash(com.ixlero.minionfy.R.id.loginTv);
        signIn("demo@northwind.example", "not-the-password");
        awaitDialog("Invalid Credentials");
        // After a refusal, login may be unset or "false", so the check is only that it is not
        // "true".
        assertNotEquals("true", UserHelper.getCurrentUser().getLogin());
    }

    @Test
    public void createAnAccount() {
        tapOnSplash(com.ixlero.minionfy.R.id.createAccountTv);
        View form = screen();
        type(form, R.id.editFirstName, "Sara");
        type(form, R.id.editLastName, "Malik");
        type(form, R.id.editEmail, "sara@northwind.example");
        type(form, R.id.editNumber, "03334445566");
        type(form, R.id.editPassword, "sara12345");
        form.findViewById(R.id.registerTab).performClick();
        AppLauncher.waitForStartedActivity(splash.get());
        Map<String, Object> stored = StoreServer.customer("sara@northwind.example");
        // The leading 0 becomes +92: "03334445566" is stored as "+923334445566".
        assertEquals("+923334445566", stored.get("phone"));
        assertEquals("true", UserHelper.getCurrentUser().getLogin());
        assertEquals("sara@northwind.example", UserHelper.getCurrentUser().getEmail());
    }

    @Test
    public void anEmailAlreadyTakenIsRefused() {
        tapOnSplash(com.ixlero.minionfy.R.id.createAccountTv);
        View form = screen();
        type(form, R.id.editFirstName, "Ayesha");
        type(form, R.id.editLastName, "Khan");
        type(form, R.id.editEmail, "demo@northwind.example");
        type(form, R.id.editNumber, "03009998877");
        type(form, R.id.editPassword, "other1234");
        form.findViewById(R.id.registerTab).performClick();
        awaitDialog("Email has already been taken");
    }

    /** Opens an account link as a person does: the link starts the app. */
    void openLink(String link) {
        // The link reaches the dashboard as the data of an ACTION_VIEW intent, as a tapped link
        // would.
        dashboard = AppLauncher.startDashboard(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Idle.forMillis(50);
    }

    void choosePassword(String password) {
        // Both password fields get the same value so that only the server's rules decide the
        // result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.passwordEt)).setText(password);
        ((TextView) dialog.findViewById(R.id.confirmPassEt)).setText(password);
        dialog.findViewById(R.id.activateBtn).performClick();
    }

    /** Asks for a reset link through the sign-in screen's forgotten-password dialog; returns the link. */
    String resetLink() {
        tapOnSplash(com.ixlero.minionfy.R.id.loginTv);
        screen().findViewById(R.id.forgotPasswordTv).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((TextView) forgot.findViewById(R.id.emailAddressEt)).setText("demo@northwind.example");
        forgot.findViewById(R.id.submitBtn).performClick();
        awaitDialog("The link has been sent on your email to change password. Thank you");
        // The token the server issued for this request is read from its record.
        Object token = StoreServer.customer("demo@northwind.example").get("resetToken");
        // The link's path carries the customer's id and that token.
        return "http://127.0.0.1:" + Standins.STORE + "/account/reset/6001/" + token;
    }

    @Test
    public void resetAForgottenPasswordThroughTheLink() {
        String link = resetLink();
        openLink(link);
        choosePassword("demo1234");
        Idle.until(() -> "true".equals(UserHelper.getCurrentUser().getLogin()), AppLauncher.TIMEOUT_MS);
        // The server clears the token once it is used, so opening the same link again is refused.
        assertEquals(null, StoreServer.customer("demo@northwind.example").get("resetToken"));
        openLink(link);
        choosePassword("demo1234");
        awaitDialog("Invalid reset url");
    }

    @Test
    public void aResetLinkRefusesATooShortPassword() {
        openLink(resetLink());
        choosePassword("abc");
        // "abc" has 3 characters, below the 5 required, so the stored password stays unchanged.
        awaitDialog("Password is too short (minimum is 5 characters)");
        assertEquals("demo1234", StoreServer.customer("demo@northwind.example").get("password"));
    }

    @Test
    public void activateAnInvitedAccountThroughTheLink() {
        // The wrong token is refused first; the correct link then activates the account.
        openLink("http://127.0.0.1:" + Standins.STORE + "/account/activate/6002/wrong-token");
        choosePassword("bilal1234");
        awaitDialog("Invalid activation url");
        openLink("http://127.0.0.1:" + Standins.STORE + "/account/activate/6002/2b7f0c1d9e8a4f6b");
        choosePassword("bilal1234");
        Idle.until(() -> "Bilal".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        assertEquals("enabled", StoreServer.customer("invited@northwind.example").get("state"));
    }

    @Test
    public void activatingAnAccountKeepsItsSavedAddresses() {
        Standins.start();
        // The record is copied before it is changed so that the finally block can restore it
        // exactly.
        Map<String, Object> invited = StoreServer.customer("invited@northwind.example"), before = new HashMap<>(invited);
        Map<String, Object> home = new HashMap<>(Map.of("__typename", "MailingAddress", "id", "gid://shopify/MailingAddress/60021?model_name=CustomerAddress",
                "address1", "Flat 7, Block 5, Clifton", "city", "Karachi", "country", "Pakistan", "zip", "75600"));
        synchronized (StoreServer.class) {
            // The mutations are made while holding the StoreServer class monitor.
            invited.putAll(Map.of("state", "invited", "activationToken", "2b7f0c1d9e8a4f6b", "addresses", new ArrayList<>(List.of(home)),
                    "defaultAddress", home, "tags", List.of("60021 - 24.8138 - 67.03")));
        }
        try {
            openLink("http://127.0.0.1:" + Standins.STORE + "/account/activate/6002/2b7f0c1d9e8a4f6b");
            choosePassword("bilal1234");
            Idle.until(() -> "Bilal".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
            List<AddressData> saved = UserHelper.getCurrentUser().getAddressDataArrayList();
            assertEquals("saved addresses after activation", 1, saved.size());
            // The tag's leading "60021" matches the digits of the address id, so the address gets
            // 24.8138, 67.03 from that tag.
            assertEquals("Flat 7, Block 5, Clifton @ 24.8138, 67.03", saved.get(0).getStreetAddress() + " @ " + saved.get(0).getLatitude() + ", " + saved.get(0).getLongitude());
        } finally {
            // The invited customer is restored even if an assertion failed, so other tests see the
            // original record.
            synchronized (StoreServer.class) {
                invited.clear();
                invited.putAll(before);
            }
        }
    }

    @Test
    public void continueAsGuest() {
        tapOnSplash(com.ixlero.minionfy.R.id.guestTv);
        Intent next = AppLauncher.waitForStartedActivity(splash.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The guest id is "G" followed by 12 uppercase letters or digits, 13 characters in all.
        assertTrue(UserHelper.getGuestUserId().matches("G[A-Z0-9]{12}"));
        assertNotEquals("true", UserHelper.getCurrentUser().getLogin());
    }

    /** The demo customer stored on the device from an earlier run, with a stale token. */
    static ActivityController<DashboardActivity> startWithStoredAccount() {
        User stored = new User();
        stored.setLogin("true");
        stored.setEmail("demo@northwind.example");
        stored.setPassword("demo1234");
        // The stale token has to be replaced by the start's silent sign-in.
        stored.setAccess_token("expired-token");
        // The store is started before the user is saved and the dashboard launched.
        Standins.start();
        UserHelper.saveCurrentUser(stored);
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        Idle.until(() -> "Ayesha".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        return dashboard;
    }

    @Test
    public void aStoredAccountSignsInSilentlyAtStart() {
        ActivityController<DashboardActivity> dashboard = startWithStoredAccount();
        assertNotEquals("expired-token", UserHelper.getCurrentUser().getAccess_token());
        assertEquals("true", UserHelper.getCurrentUser().getLogin());
        dashboard.pause().stop().destroy();
    }

    @Test
    public void signInFieldsAreCheckedBeforeAnyCall() {
        tapOnSplash(com.ixlero.minionfy.R.id.loginTv);
        // Checks run in order and stop at the first failure: empty email, then an email without a
        // dot in its domain, then an empty password.
        signIn("", "x");
        awaitDialog("Please enter email address");
        signIn("demo@northwind", "x");
        awaitDialog("You have entered an invalid email address");
        signIn("demo@northwind.example", "");
        awaitDialog("Please enter password");
    }

    @Test
    public void signUpFieldsAreCheckedBeforeAnyCall() {
        tapOnSplash(com.ixlero.minionfy.R.id.createAccountTv);
        View form = screen();
        // Submitting the empty form reports the first name first; each later step fixes only what
        // was reported.
        form.findViewById(R.id.registerTab).performClick();
        awaitDialog("Please enter first name");
        type(form, R.id.editFirstName, "Sara");
        type(form, R.id.editLastName, "Malik");
        type(form, R.id.editEmail, "sara.malik@");
        form.findViewById(R.id.registerTab).performClick();
        awaitDialog("You have entered an invalid email address");
        type(form, R.id.editEmail, "sara.malik@northwind.example");
        form.findViewById(R.id.registerTab).performClick();
        awaitDialog("Please enter phone number");
    }

    @Test
    public void signInOnTheSecondAuthDesign() {
        splash = AppLauncher.startSplash(new Intent());
        Idle.until(() -> splash.get().findViewById(com.ixlero.minionfy.R.id.loginTv).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        // Set after the splash is up and before the tap, so the screen the tap opens uses design
        // "2" with its editEmail and editPassword fields.
        Constants.auth_design = "2";
        splash.get().findViewById(com.ixlero.minionfy.R.id.loginTv).performClick();
        Idle.forMillis(50);
        type(screen(), R.id.editEmail, "demo@northwind.example");
        type(screen(), R.id.editPassword, "demo1234");
        screen().findViewById(R.id.loginBtnTab).performClick();
        AppLauncher.waitForStartedActivity(splash.get());
        assertEquals("Khan", UserHelper.getCurrentUser().getLast_name());
    }
}
