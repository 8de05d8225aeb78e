/*
 * Robolectric tests of the launch path: reaching the dashboard, recovering through the retry
 * dialog, signing in from the splash, and signing in silently as a saved user. AppLauncher starts
 * the activities, and Idle polls for asynchronous results within AppLauncher.TIMEOUT_MS.
 */
package com.ixlero.minionfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.HomeFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.views_customs.CustomViewPager;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;
import com.ixlero.testsupport.Standins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: the splash loads the store's layout and opens the dashboard; a retry when the store is down. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheDashboardOnTheHomeTab() {
        ActivityController<DashboardActivity> controller = AppLauncher.startDashboard();
        DashboardActivity dashboard = controller.get();
        // the layout JSON of the demo store was read: the drawer has its navigation, the tabs their models
        assertFalse(Constants.getNavigationDataArrayList().isEmpty());
        // The first tab model comes from the loaded layout, so its name shows that the layout was
        // parsed, not just fetched.
        assertEquals("Home", Constants.getTabModelArrayList().get(0).getTab_name());
        CustomViewPager pager = dashboard.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isAdded()));
        // Taking the activity through the rest of its lifecycle checks that teardown after a
        // complete start doesn't throw.
        controller.pause().stop().destroy();
    }

    @Test
    public void aRetryShowsWhileTheStoreIsDownAndLeadsOnOnceItIsBack() throws Exception {
        // All test servers start first, then only the store is stopped, so just the store's
        // requests fail while the splash loads.
        Standins.start();
        Standins.stopStore();
        ActivityController<SplashActivity> splash;
        try {
            splash = AppLauncher.startSplash(new Intent());
            Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), AppLauncher.TIMEOUT_MS);
        } finally {
            Standins.restartStore();
        }
        Dialog retry = ShadowDialog.getLatestDialog();
        TextView retryButton = retry.findViewById(R.id.ok_btn);
        assertEquals("Retry", retryButton.getText().toString());
        // The store is back by now, so the request repeated by the retry succeeds.
        retryButton.performClick();
        // the layout loads now: the splash offers its account buttons (the demo layout turns them on)
        TextView guest = splash.get().findViewById(R.id.guestTv);
        Idle.until(() -> guest.isShown(), AppLauncher.TIMEOUT_MS);
        assertEquals("Continue as guest", guest.getText().toString());
        // The retry dialog must have closed once the repeated request succeeded.
        assertFalse(retry.isShowing());
    }

    @Test
    public void signingInFromTheSplashOpensTheDashboard() {
        ActivityController<SplashActivity> splash = AppLauncher.startSplash(new Intent());
        TextView signIn = splash.get().findViewById(R.id.loginTv);
        // The sign-in button appears only after the layout loads, hence the wait.
        Idle.until(signIn::isShown, AppLauncher.TIMEOUT_MS);
        signIn.performClick();
        // The login form appears after the click, so the test waits for its email field to exist
        // before typing.
        Idle.until(() -> splash.get().findViewById(R.id.userEmailET) != null, AppLauncher.TIMEOUT_MS);
        ((EditText) splash.get().findViewById(R.id.userEmailET)).setText("demo@northwind.example");
        ((EditText) splash.get().findViewById(R.id.passwordET)).setText("demo1234");
        splash.get().findViewById(R.id.login_layout).performClick();

        // Sign-in ends by starting the next activity; the test reads the intent that Robolectric
        // recorded instead of running it.
        Intent next = AppLauncher.waitForStartedActivity(splash.get());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The login flag is stored as the string "true", not as a boolean.
        assertEquals("true", UserHelper.getCurrentUser().getLogin());
    }

    @Test
    public void aStoredUserGoesStraightToTheDashboardAndIsSignedInSilently() {
        // Saving a user with login "true" and credentials before launch makes the app treat it as
        // a returning user.
        User user = UserHelper.getCurrentUser();
        user.setLogin("true");
        user.setEmail("demo@northwind.example");
        user.setPassword("demo1234");
        UserHelper.saveCurrentUser(user);

        AppLauncher.startDashboard();
        // The silent sign-in fills in the profile from the server. The test waits for the expected
        // first name to appear, then checks that an access token was stored.
        Idle.until(() -> "Ayesha".equals(UserHelper.getCurrentUser().getFirst_name()), AppLauncher.TIMEOUT_MS);
        assertFalse(UserHelper.getCurrentUser().getAccess_token().isEmpty());
    }
}
