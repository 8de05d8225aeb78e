/*
 * Builds and posts tray notifications and offers static helpers for app state, sound, clearing and
 * time. showNotificationMessages delegates to showNotificationMessage, which wraps the caller's
 * Intent in a PendingIntent. It uses the picture layout only when the image string looks like a
 * web URL and downloads to a Bitmap, and the text layout otherwise. On Android O and above, both
 * layouts lazily create and cache one NotificationManager and one channel with id "0" per instance
 * and post under id 0. Below O they post under id 100, so each new post replaces the previous one.
 * isAppIsInBackground, playNotificationSound, clearNotifications and getTimeMilliSec are static
 * and need no instance.
 */
package com.ixlero.minionfy.Notification;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ixlero.minionfy.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotificationUtils {

    private static final String TAG = NotificationUtils.class.getSimpleName();

    private final Context mContext;
    /**
     * Fetched on first use and cached for this instance's lifetime; the O-and-above paths only
     * read it after the null check fills it.
     */
    private NotificationManager notifManager;
    /**
     * The channel's display name comes from the title of the first message posted through this
     * instance. Creating a channel whose id "0" already exists only updates its name and
     * description.
     */
    private NotificationChannel mChannel;
    /**
     * Set as the action of every content Intent built here and matched by
     * NotificationActionService.
     */
    public static final String ACTION_1 = "action_1";

    // constructor
    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessages(String title, String message, String type, Uri sound, String timeStamp, Intent intent, String imgUrl) {
        showNotificationMessage(title, message, type, sound, timeStamp, intent, imgUrl);
    }

    /**
     * A null or empty message posts nothing.
     */
    public void showNotificationMessage(final String title, final String message, String type, Uri sound,  String timeStamp, Intent intent, String imgUrl) {
        if (TextUtils.isEmpty(message))
            return;
        // Replaces any flags the caller set, so the activity started from the tray reuses an
        // existing top instance instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(ACTION_1);
        // Request code 0 with FLAG_UPDATE_CURRENT makes matching Intents share one PendingIntent
        // whose extras are replaced by the latest message. FLAG_IMMUTABLE keeps the system from
        // filling them in.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // This channel-less builder is used only by the pre-O branches; the O-and-above branches
        // make their own builder tied to channel "0".
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        final Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.notification_sound);

        if (!TextUtils.isEmpty(imgUrl)) {

            if (imgUrl != null && imgUrl.length() > 4 && Patterns.WEB_URL.matcher(imgUrl).matches()) {

                // Downloads synchronously on the calling thread. A failed download or undecodable
                // data yields null, which falls back to the text layout.
                Bitmap bitmap = getBitmapFromURL(imgUrl);

                if (bitmap != null) {
                    showBigNotification(bitmap, builder, R.drawable.notify_logo, title, message, type,timeStamp, resultPendingIntent, alarmSound);
                } else {
                    showSmallNotification(builder, R.drawable.notify_logo, title, message, type, timeStamp, resultPendingIntent, alarmSound);
                }
            } else {
                showSmallNotification(builder, R.drawable.notify_logo, title, message, type, timeStamp, resultPendingIntent, alarmSound);
            }
        } else {
            showSmallNotification(builder, R.drawable.notify_logo, title, message, type, timeStamp, resultPendingIntent, alarmSound);
        }
    }

    /**
     * BigTextStyle lets long messages expand to full text.
     */
    private void showSmallNotification(NotificationCompat.Builder builder, int icon, String title, String message, String type, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound) {

        Integer notificationId = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (notifManager == null) {
                notifManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (mChannel == null) {
                mChannel = new NotificationChannel(notificationId.toString(), title, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("hello");
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, notificationId.toString());

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            inboxStyle.addLine(message);

            // setWhen is called twice; the later call with getTimeMilliSec's value is the one that
            // takes effect.
            Notification notification = mBuilder
                    .setColor(ContextCompat.getColor(mContext, R.color.App_theme_color))
                    .setSmallIcon(icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setWhen(getTimeMilliSec(timeStamp))
                    .setShowWhen(true)
                    .setContentText(message)
                    .setBadgeIconType(Notification.BADGE_ICON_LARGE)
                    .build();

            notifManager.notify(notificationId, notification);
        } else {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);
            Notification notification = builder
                    .setColor(ContextCompat.getColor(mContext, R.color.App_theme_color))
                    .setSmallIcon(icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setWhen(getTimeMilliSec(timeStamp))
                    .setShowWhen(true)
                    .setContentText(message)
                    .setBadgeIconType(Notification.BADGE_ICON_LARGE)
                    .build();

            // Below O there are no channels. The caller's builder is used and the notification is
            // posted under the fixed id 100.
            NotificationManager notifManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            notifManager.notify(100, notification);
        }
    }

    /**
     * Matches the text layout except that it shows the bitmap as both the large icon and the
     * expanded picture.
     */
    private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder builder, int icon, String title, String message,
                                     String type, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound) {
        Integer notificationId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (notifManager == null) {
                notifManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (mChannel == null) {
                mChannel = new NotificationChannel(notificationId.toString(), title, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("hello");
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, notificationId.toString());
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            inboxStyle.addLine(message);

            Notification notification = mBuilder
                    .setColor(ContextCompat.getColor(mContext, R.color.App_theme_color))
                    .setSmallIcon(icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(Html.fromHtml(message).toString()))
                    .setWhen(0)
                    .setShowWhen(true)
                    .setContentText(message)
                    .setBadgeIconType(Notification.BADGE_ICON_LARGE)
                    .build();

            notifManager.notify(notificationId, notification);
        } else {

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);
            Notification notification = builder
                    .setColor(ContextCompat.getColor(mContext, R.color.App_theme_color))
                    .setSmallIcon(icon)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title).setSummaryText(Html.fromHtml(message).toString()))
                    .setWhen(0)
                    .setShowWhen(true)
                    .setContentText(message)
                    .setBadgeIconType(Notification.BADGE_ICON_LARGE)
                    .build();
            NotificationManager notifManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(100, notification);
        }
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the device's default notification tone. Failures, including a device with no default
     * tone, are printed and ignored.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method checks if the app is in background or not
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    // Clears notification tray messages
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public static long getTimeMilliSec(String timeStamp) {
        // The value comes only from the current clock: the time is formatted with this
        // minute-level pattern and the text is parsed back, so seconds and milliseconds do not
        // survive. A parse failure returns 0.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm aa");
        try {
            String currentTime = format.format(Calendar.getInstance().getTime());
            Date date = format.parse(currentTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * An IntentService that handles delivered Intents one at a time on its own worker thread.
     */
    public static class NotificationActionService extends IntentService {
        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Reads the Intent's action so it can be logged and compared with ACTION_1.
            final String action = intent.getAction();

            Log.e("Received notification", "" + action.toString());

            // Do something with the action ACTION_1
            if (ACTION_1.equals(action)) {

            }
        }
    }

}
