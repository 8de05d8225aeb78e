/*
 * Robolectric tests that feed data-only messages straight into FirebaseMsgService and check what
 * reaches the notification tray, the in-app dialog and the alarm manager. appInForeground fakes
 * the process list that the service's foreground check reads. receive builds a RemoteMessage from
 * key/value pairs, delivers it to a new service and waits briefly. tray reads back every posted
 * notification through the shadow NotificationManager.
 */
package com.ixlero.minionfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlero.minionfy.Notification.FirebaseMsgService;
import com.ixlero.minionfy.Notification.NotifySetter.NotifyReceiver;
import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.CartFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.cart.CartSteps;
import com.ixlero.ownsdk.home.HomeSteps;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Push messages in each app state, and the abandoned-cart reminder. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The Robolectric application; its package name must match the faked process so the foreground
     * check can find it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Marks this app's process as foreground or background for NotificationUtils.isAppIsInBackground. */
    private void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = context.getPackageName();
        info.pkgList = new String[]{context.getPackageName()};
        // The importance value is the only difference between the two states, and the process list
        // holds just this one entry.
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private void receive(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments come in pairs, key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        // A new service is built and created for every message, so no state carries over inside
        // the service object between calls.
        Robolectric.buildService(FirebaseMsgService.class).create().get().onMessageReceived(builder.build());
        // Waits 100 ms after delivery before the test looks at the tray or at dialogs.
        Idle.forMillis(100);
    }

    private List<Notification> tray() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushInTheForegroundShowsInTheDashboardAndTheTrayWhoseEntryOpensTheApp() {
        AppLauncher.startDashboard();
        appInForeground(true);
        receive("title", "Summer sale", "message", "Everything 20% off");
        // In the foreground the message also opens a dialog in the app, and its title view is read
        // from that dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textView60);
        assertEquals("Summer sale", title.getText().toString());
        assertEquals(1, tray().size());
        assertEquals("Summer sale", tray().get(0).extras.getString(Notification.EXTRA_TITLE));
        // the entry's intent names no activity: the manifest's filter takes it to the start, which opens the dashboard
        Intent tap = shadowOf(tray().get(0).contentIntent).getSavedIntent();
        assertNull(tap.getComponent());
        // Starting the dashboard from that intent must not throw; this line has no assertion of
        // its own.
        AppLauncher.startDashboard(tap);
    }

    @Test
    public void aPushInTheBackgroundGoesToTheTrayAndItsTapOpensItsCollection() {
        appInForeground(false);
        // campaign_action "collection" with a collection_id asks for that collection to open on
        // tap, and campaign_id should end up in Constants.campaign_id once the tap is handled.
        receive("title", "New arrivals", "message", "See the new range", "campaign_action", "collection", "collection_id", "1004", "campaign_id", "c-7");
        assertEquals(1, tray().size());
        Intent tap = shadowOf(tray().get(0).contentIntent).getSavedIntent();
        // In the background the tap is addressed to SplashActivity by class and carries the
        // message title as an extra.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("New arrivals", tap.getStringExtra("title"));

        // Opening from the tap must land on a ProductFragment that lists the collection's
        // products.
        DashboardActivity dashboard = AppLauncher.startDashboard(tap).get();
        View collection = HomeSteps.shown(dashboard, ProductFragment.class).getView();
        RecyclerView products = collection.findViewById(R.id.mainProductRv);
        // Products load asynchronously, so the test waits for one known product name before
        // checking the header.
        HomeSteps.waitFor(() -> HomeSteps.texts(products).contains("Wrap Dress"));
        // the push names the collection by its id alone: its title comes from the store
        assertEquals("Summer Collection", ((TextView) collection.findViewById(R.id.itemName)).getText().toString());
        assertEquals("c-7", Constants.campaign_id);
    }

    @Test
    public void aChatPushOnlySoundsOnTheOpenChatAndGoesToTheTrayElsewhere() {
        appInForeground(true);
        // These static flags are not reset between tests, so this test sets both before sending
        // anything.
        Constants.isBackground = false;
        Constants.isChatScreenOpen = true;
        receive("title", "Support", "message", "How can we help?", "type", "chat", "conversation_id", "conv-1");
        // With the chat screen open, the chat message posts nothing to the tray.
        assertEquals(0, tray().size());

        Constants.isChatScreenOpen = false;
        receive("title", "Support", "message", "Are you there?", "type", "chat", "conversation_id", "conv-1");
        // Once the chat screen closes, the next message of the same conversation goes to the tray
        // and opens no dialog, even in the foreground.
        assertEquals(1, tray().size());
        assertNull(ShadowDialog.getLatestDialog());
        // its tap opens the conversation only behind the chat licence check, which the demo store does not pass
        AppLauncher.startDashboard(shadowOf(tray().get(0).contentIntent).getSavedIntent());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textView62);
        assertEquals("Sorry! Chat Support is currently unavailable. Please check back later", message.getText().toString());
    }

    @Test
    public void theReminderIsSetWhileTheCartHoldsItemsAndShowsItsNotification() {
        // the demo layout turns the reminder on, 60 minutes after the cart last changed
        CartFragment cart = CartSteps.openCart(AppLauncher.startDashboard());
        // Adding one item is what schedules the reminder alarm.
        CartSteps.addFromCarousel(cart, "Gift Wrapping");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm's PendingIntent names NotifyReceiver, which builds the reminder notification
        // when the alarm fires.
        assertEquals(NotifyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Only checks that the trigger lies well ahead, more than 25 s, not that it is exactly 60
        // minutes away.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 25000);

        // the alarm fires while the app is in the background: the receiver shows the layout's reminder
        appInForeground(false);
        // fireAlarm delivers the stored PendingIntent at once, without waiting for the trigger
        // time.
        alarms.fireAlarm(alarm);
        Idle.forMillis(100);
        assertEquals("You left something behind", tray().get(0).extras.getString(Notification.EXTRA_TITLE));

        // emptying the cart cancels it
        cart.getView().findViewById(R.id.deleteIv).performClick();
        // Confirming in the delete dialog empties the cart, and the test then polls until no alarm
        // is left scheduled.
        CartSteps.dialog().findViewById(R.id.yes_btn).performClick();
        HomeSteps.waitFor(() -> alarms.peekNextScheduledAlarm() == null);
    }
}
