/*
 * Drives the dashboard's More tab under Robolectric. Each test resets the shared in-memory state
 * and launches the dashboard through more(). It then taps rows by their visible text and checks
 * what appears: a dialog, a popup, a pushed fragment, or the intent handed to the shadow activity.
 * Waits go through Shop.until, which advances the main looper between checks, so asynchronous
 * loads and delayed set-up finish before any assertion. The sign-out test also queries the store's
 * GraphQL endpoint directly, to confirm the old access token no longer resolves a customer.
 */
package com.ixlero.ownsdk.more;

import static com.ixlero.ownsdk.orders.Shop.find;
import static com.ixlero.ownsdk.orders.Shop.openTab;
import static com.ixlero.ownsdk.orders.Shop.top;
import static com.ixlero.ownsdk.orders.Shop.until;
import static com.ixlero.ownsdk.orders.Shop.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.helpcenter.HelpCenterFragment;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Standins;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The More tab: FAQ, contact, social links, info pages, signing out. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    /**
     * Set by more() when a test launches the dashboard. It stays null if a test fails before that,
     * which is why tearDown checks it.
     */
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void freshStart() {
        // Tests share one process, so the static cart, favourite and order lists must be reset
        // before each launch, or one test's data leaks into the next.
        Shop.freshProcess();
    }

    @After
    public void tearDown() {
        if (dashboard != null) {
            // Running the lifecycle through pause, stop and destroy, in that order, lets the
            // activity release its fragments before the next test starts a new one.
            dashboard.pause().stop().destroy();
        }
    }

    /**
     * Launches the dashboard and switches to the tab with id "5". It returns the tab's root view
     * only once the "Contact" row has rendered, so the list has content before anything is tapped.
     */
    View more() {
        dashboard = AppLauncher.startDashboard();
        MoreFragment more = openTab(dashboard.get(), "5", MoreFragment.class);
        until(() -> withText(more.getView(), "Contact") != null, AppLauncher.TIMEOUT_MS);
        return more.getView();
    }

    /** Taps the row that shows this text. */
    static void tap(View screen, String text) {
        ((View) withText(screen, text).getParent()).performClick();
    }

    static Intent started(DashboardActivity activity) {
        // Pops the next intent from Robolectric's queue of started activities, so each call
        // consumes one. A second call with no new start returns null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFaqShowsAnAnswerWhileItsQuestionIsOpen() {
        tap(more(), "FAQ");
        // The FAQ opens in a dialog. Waiting for exactly two question rows keeps the child indexes
        // stable before they are read.
        RecyclerView questions = ShadowDialog.getLatestDialog().findViewById(R.id.faqRv);
        until(() -> questions.getChildCount() == 2, AppLauncher.TIMEOUT_MS);
        TextView answer = questions.getChildAt(0).findViewById(R.id.descTv);
        // Answers start collapsed.
        assertEquals(View.GONE, answer.getVisibility());
        // Tapping a question toggles its answer: this tap expands it and the tap below collapses
        // it again. The row's answer view is looked up afresh after each tap.
        questions.getChildAt(0).performClick();
        until(() -> ((TextView) questions.getChildAt(0).findViewById(R.id.descTv)).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        assertEquals("Orders arrive within 2-4 working days.", ((TextView) questions.getChildAt(0).findViewById(R.id.descTv)).getText().toString());
        questions.getChildAt(0).performClick();
        until(() -> ((TextView) questions.getChildAt(0).findViewById(R.id.descTv)).getVisibility() == View.GONE, AppLauncher.TIMEOUT_MS);
    }

    @Test
    public void contactTheStoreByPhoneAndByEmail() {
        tap(more(), "Contact");
        // Contact opens a PopupWindow rather than a dialog, so it is fetched from the
        // application's shadow.
        PopupWindow choices = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choices.getContentView().findViewById(R.id.callViewLL).performClick();
        // Each contact choice first asks for confirmation in a dialog, and nothing is started
        // until yes is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Call customer care?", ((TextView) confirm.findViewById(R.id.textView2)).getText().toString());
        confirm.findViewById(R.id.yes_btn).performClick();
        Intent call = started(dashboard.get());
        // ACTION_DIAL opens the dialler with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+923001234567", call.getDataString());

        // The same popup stays usable for a second choice. started() now yields the email intent,
        // because the dial intent was already consumed above.
        choices.getContentView().findViewById(R.id.emailViewLL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // The started intent carries the SENDTO intent as EXTRA_INTENT, the way a chooser intent
        // carries its target, so the email intent is unwrapped from it first.
        Intent email = started(dashboard.get()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("care@northwind.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aSocialLinkOpensItsPage() {
        View screen = more();
        // Social icons arrive asynchronously. The test waits for at least one, then clicks the
        // parent row of the first icon, which must open a facebook path.
        until(() -> !find(screen, R.id.social_media_icon).isEmpty(), AppLauncher.TIMEOUT_MS);
        ((View) find(screen, R.id.social_media_icon).get(0).getParent()).performClick();
        Intent page = started(dashboard.get());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/social/facebook"));
    }

    @Test
    public void infoPagesOpenAUrlAStorePageAndTheHelpCenter() {
        View screen = more();
        tap(screen, "Track your order");
        // Track your order loads a URL directly into a WebView inside a dialog.
        WebView url = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(url).getLastLoadedUrl().endsWith("/pages/track"));

        tap(screen, "About us");
        // About us loads fetched content as HTML with a base URL. The wait requires a WebView
        // other than url, so the earlier Track dialog is not mistaken for the new one.
        until(() -> {
            WebView shown = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
            return shown != null && shown != url && Shadows.shadowOf(shown).getLastLoadDataWithBaseURL() != null;
        }, AppLauncher.TIMEOUT_MS);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("About us", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.length() > 0);

        tap(screen, "Help center");
        HelpCenterFragment help = top(dashboard.get(), HelpCenterFragment.class);
        // The Help center fragment holds its WebView as the first child of its frame container, so
        // it is reached by index rather than by id.
        WebView helpPage = (WebView) ((android.view.ViewGroup) help.getView().findViewById(R.id.frame)).getChildAt(0);
        assertTrue(Shadows.shadowOf(helpPage).getLastLoadedUrl().endsWith("/pages/help"));
    }

    /** Taps a close or back button once the screen shows it (laid out with a size, not 0 px). */
    static void tapShown(View button) {
        // Requiring a non-zero width and height as well as isShown makes sure the button has been
        // through layout before it is clicked.
        until(() -> button.isShown() && button.getWidth() > 0 && button.getHeight() > 0, AppLauncher.TIMEOUT_MS);
        button.performClick();
    }

    /** The latest shown dialog that has a page's close button, or null. */
    static Dialog pageDialog() {
        // Walks the shown dialogs from newest to oldest, so the most recent page dialog wins.
        // Dialogs without the exit button, such as a loader, are passed over.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.exit_dialog_btn) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void theFaqAPageAndTheHelpCenterCloseWithTheirOwnButtons() {
        View screen = more();
        tap(screen, "FAQ");
        Dialog faq = ShadowDialog.getLatestDialog();
        // The FAQ dialog is closed with its own back button, not with system back.
        tapShown(faq.findViewById(R.id.faq_back_btn));
        assertFalse(faq.isShowing());

        tap(screen, "About us");
        // the page's own dialog, not a loader shown before or after it
        until(() -> pageDialog() != null, AppLauncher.TIMEOUT_MS);
        Dialog page = pageDialog();
        tapShown(page.findViewById(R.id.exit_dialog_btn));
        assertFalse(page.isShowing());

        tap(screen, "Help center");
        HelpCenterFragment help = top(dashboard.get(), HelpCenterFragment.class);
        // Help center is a fragment, so closing it is checked by it leaving the fragment manager,
        // not by a dialog's isShowing.
        tapShown(help.getView().findViewById(R.id.backScreenIv));
        until(() -> !help.isAdded(), AppLauncher.TIMEOUT_MS);
    }

    @Test
    public void signOutEndsTheSessionInTheStore() throws Exception {
        // Creates the account in the store and saves it on the device as signed in, without a
        // token. The app obtains the access token itself on start.
        Shop.signedIn("sign.out@northwind.example");
        View screen = more();
        // Both a non-empty token and a visible logout row are required, so the token captured
        // below is the one the session actually holds.
        until(() -> UserHelper.getCurrentUser().getAccess_token() != null && !UserHelper.getCurrentUser().getAccess_token().isEmpty()
                && find(screen, R.id.logOutTv).get(0).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        String token = UserHelper.getCurrentUser().getAccess_token();
        find(screen, R.id.logOutTv).get(0).performClick();
        // Sign-out asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // The login flag is kept as the string "false", so it is compared as text.
        until(() -> "false".equals(UserHelper.getCurrentUser().getLogin()), AppLauncher.TIMEOUT_MS);
        Standins.start();
        // A null customer for the old token shows the sign-out revoked it in the store, not only
        // on the device.
        assertTrue(Shop.graphql("{customer(customerAccessToken:\"" + token + "\"){email}}").isNull("customer"));
        // After sign-out the screen shows the login button in place of the logout row.
        until(() -> find(screen, R.id.login_btn).get(0).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
    }
}
