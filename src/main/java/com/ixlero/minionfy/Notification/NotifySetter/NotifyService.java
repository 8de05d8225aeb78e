/*
 * A started service that shows the same SplashActivity notification as NotifyReceiver each time it
 * gets a start command while the app reports being in the background, then asks to be kept
 * running. NotifySetter.cancelAlarm stops it, and clients cannot bind to it.
 */
package com.ixlero.minionfy.Notification.NotifySetter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ixlero.minionfy.Notification.NotificationUtils;
import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Utils.UserHelper;

public class NotifyService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * The incoming intent is never read, so the null intent that the system passes when it
     * restarts a START_STICKY service is handled like any other start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                i.putExtra("title", UserHelper.getNotificationHeader());
                i.putExtra("message", UserHelper.getNotificationDescription());

                showNotificationMessage(BaseApp.getAppContext(),UserHelper.getNotificationHeader(),UserHelper.getNotificationDescription(),"",i);

            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so the method still returns START_STICKY.
            Log.e("Notify Service", "Exception: " + e.getMessage());
        }
        // START_STICKY asks the system to recreate the service after the service is killed, which
        // runs this method again and can show the notification again.
        return START_STICKY;
    }

    /**
     * Returning null means binding attempts get no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, "", null, timeStamp, intent, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
