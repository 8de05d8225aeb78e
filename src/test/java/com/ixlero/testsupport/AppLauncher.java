/*
 * Starts the app as a launch from the home screen or a tap would: the splash activity first, then
 * the dashboard built from the intent the splash fired. startDashboard waits on either a started
 * activity or the guest button, and taps the button when it shows first. It then requires the next
 * activity to be the dashboard before setting it up. startSplash runs Standins.start and, for
 * action-only intents, checks that the manifest routes them to the splash.
 */
package com.ixlero.testsupport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.minionfy.R;
import com.ixlero.minionfy.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app as a user would: SplashActivity (which loads the store's layout from the store
 * stand-in), then the dashboard activity that the splash starts.
 */
public final class AppLauncher {

    /**
     * Upper bound in milliseconds for every wait here and in the test steps that use it.
     */
    public static final long TIMEOUT_MS = 60000;

    private AppLauncher() {
    }

    /**
     * Starts the stand-ins and SplashActivity, waits until it starts the dashboard (tapping
     * "continue as guest" when the splash offers its account buttons), and sets that up.
     */
    public static ActivityController<DashboardActivity> startDashboard() {
        return startDashboard(new Intent());
    }

    /** The same, started with the intent of a tap (a link, a notification). */
    public static ActivityController<DashboardActivity> startDashboard(Intent intent) {
        ActivityController<SplashActivity> splash = startSplash(intent);
        SplashActivity activity = splash.get();
        View guest = activity.findViewById(R.id.guestTv);
        // One-slot array so the lambda can keep the intent it polled.
        Intent[] started = new Intent[1];
        // Stops on whichever comes first: the splash starting an activity, or the guest button
        // showing.
        Idle.until(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                || guest.getVisibility() == View.VISIBLE, TIMEOUT_MS);
        Intent next = started[0];
        // No activity was started, so the guest button showed; tapping it makes the splash start
        // one.
        if (next == null) {
            guest.performClick();
            next = waitForStartedActivity(activity);
        }
        // Any other started activity fails the test and names its component.
        if (!DashboardActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("splash started " + next.getComponent() + ", not the dashboard");
        }
        // Built from the splash's own intent, so the dashboard receives the extras the splash put
        // in it.
        return Robolectric.buildActivity(DashboardActivity.class, next).setup();
    }

    /**
     * Starts the stand-ins and SplashActivity with the given intent (extras of a tapped notification etc.);
     * an intent with an action and no activity (a link, a tray entry) must reach it through the manifest's filters.
     */
    public static ActivityController<SplashActivity> startSplash(Intent intent) {
        Standins.start();
        // An intent with an action but no component is resolved through the manifest's filters;
        // explicit intents skip this check.
        if (intent.getAction() != null && intent.getComponent() == null) {
            ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (taker == null || !SplashActivity.class.getName().equals(taker.activityInfo.name)) {
                throw new AssertionError("no filter of the splash takes " + intent);
            }
        }
        // Then pinned to the splash class, keeping the intent's action and extras.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Idles the main looper until the activity starts another activity; returns that intent. */
    public static Intent waitForStartedActivity(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent from the shadow's queue and keeps it in the
        // array.
        Idle.until(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, TIMEOUT_MS);
        return next[0];
    }
}
