/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into an in-app local
 * broadcast, a tray notification, a sound, or a mix of these. onMessageReceived splits a message
 * into its notification payload, handled by handleNotification, and its data payload, handled by
 * handleDataMessage, and both can run for the same message. handleDataMessage copies the known
 * data keys into Intent extras, with missing keys becoming empty strings. It then picks a path
 * from NotificationUtils.isAppIsInBackground and the static Constants.isBackground and
 * Constants.isChatScreenOpen flags. Tray output goes through showTrayNotification and
 * showNotificationMessage, which hand the prepared Intent to a new NotificationUtils.
 */
package com.ixlero.minionfy.Notification;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlero.minionfy.R;
import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Utils.Constants;

/**
 * The Firebase messaging library calls this service off the main thread. That is why the
 * synchronous image download further down the call chain does not block the UI.
 */
public class FirebaseMsgService extends FirebaseMessagingService {

    private static final String TAG = FirebaseMsgService.class.getSimpleName();

    /**
     * Replaced by a new instance on every showNotificationMessage call, so no channel or manager
     * state carries over between messages. handleNotification uses its own local instance instead.
     */
    private NotificationUtils notificationUtils;

    @Override
    public void onNewToken(String s) {
        // The new registration token is only logged here; nothing in this class stores it or sends
        // it anywhere.
        super.onNewToken(s);
        Log.d("NEW_TOKEN",s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // Title and body can be null. They are passed on unchanged as broadcast extras.
            handleNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData());

            try {
                // A failure while parsing or posting a data message is logged and kept inside this
                // callback. handleDataMessage also catches internally, so this outer catch is a
                // second guard.
                handleDataMessage(remoteMessage);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Acts only while a process of this package is at foreground importance. It sends a
     * "pushNotification" broadcast with title and message and plays the default system
     * notification tone. When the app is in the background nothing happens here, and any exception
     * is printed and swallowed.
     */
    private void handleNotification(String title, String message) {
        try {
            // If the app is in background, firebase itself handles the notification
            // If the app is in foreground, we have to raise the local broadcast receiver to show the dialog box
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("title", title);
                pushNotification.putExtra("message", message);
                // LocalBroadcastManager delivers only to receivers registered inside this app's
                // process, so the extras never leave the app.
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                Log.e("Message", message);

                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                // This is the default system tone, not the bundled notification_sound that the
                // data-message path plays.
                notificationUtils.playNotificationSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Gerando mensagem
    private void handleDataMessage(RemoteMessage remoteMessage) {
        try {
            // title and message are not defaulted like the other fields. If "message" is absent it
            // stays null, and NotificationUtils.showNotificationMessage returns early on an empty
            // message, so no tray entry appears.
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String imageUrl = "";
            String campaignId = "";
            String trackFB = "";
            String trackGoogle = "";
            String trackName = "";

            String notificationType = "";
            String campaignAction = "";
            String pageId = "";
            String conversationId = "";
            if(remoteMessage.getData().get("image_url") != null){
                imageUrl = remoteMessage.getData().get("image_url");
            }
            // Only the value "chat" gets special handling below; every other type, including the
            // default "simple", takes the general tray path.
            if(remoteMessage.getData().get("type") != null){
                notificationType = remoteMessage.getData().get("type");
            }else {
                // default type
                notificationType = "simple";
            }
            // campaign_action decides which id key fills pageId. For example, campaign_action
            // "product" with product_id "42" gives pageId "42". An unknown action keeps its raw
            // campaignAction value but leaves pageId as "".
            if(remoteMessage.getData().get("campaign_action") != null){
                campaignAction = remoteMessage.getData().get("campaign_action");
                if(campaignAction != null && campaignAction.equals("collection")){
                    if(remoteMessage.getData().get("collection_id") != null){
                        pageId = remoteMessage.getData().get("collection_id");
                    }

                }else if(campaignAction != null && campaignAction.equals("product")){
                    if(remoteMessage.getData().get("product_id") != null){
                        pageId = remoteMessage.getData().get("product_id");
                    }
                }else if(campaignAction != null && campaignAction.equals("app_page")){
                    if(remoteMessage.getData().get("app_page_id") != null){
                        pageId = remoteMessage.getData().get("app_page_id");
                    }
                }else if(campaignAction != null && campaignAction.equals("store_page")){
                    if(remoteMessage.getData().get("store_page_id") != null){
                        pageId = remoteMessage.getData().get("store_page_id");
                    }
                }
            }
            if(remoteMessage.getData().get("track_facebook") != null){
                trackFB = remoteMessage.getData().get("track_facebook");
            }
            if(remoteMessage.getData().get("track_google") != null){
                trackGoogle = remoteMessage.getData().get("track_google");
            }
            if(remoteMessage.getData().get("track_event_name") != null){
                trackName = remoteMessage.getData().get("track_event_name");
            }
            if(remoteMessage.getData().get("campaign_id") != null){
                campaignId = remoteMessage.getData().get("campaign_id");
            }
            if(remoteMessage.getData().get("conversation_id") != null){
                conversationId = remoteMessage.getData().get("conversation_id");
            }
            // Both branches attach the same eleven extra keys, so the in-app receivers and
            // SplashActivity read one key scheme.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // This Intent has only an action. It is used both as the broadcast and as the tap
                // target of the tray entry.
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("title", title);
                pushNotification.putExtra("message", message);
                pushNotification.putExtra("image_url", imageUrl);
                pushNotification.putExtra("notification_type",notificationType);
                pushNotification.putExtra("campaign_action",campaignAction);
                pushNotification.putExtra("page_id",pageId);
                pushNotification.putExtra("track_facebook",trackFB);
                pushNotification.putExtra("track_google",trackGoogle);
                pushNotification.putExtra("track_event_name",trackName);
                pushNotification.putExtra("campaign_id",campaignId);
                pushNotification.putExtra("conversation_id",conversationId);


                // For chat, the background flag or the home screen leads to a tray entry. An open
                // chat screen gets only the bundled sound, with no tray entry and no local
                // broadcast.
                if(notificationType.equals("chat")){

                    if(Constants.isBackground){
                        // app is in background
                        showTrayNotification(BaseApp.getAppContext(), title, message, "chat", "chat_notification", imageUrl, pushNotification);
                    }else {
                        // check if user is on chat page
                        if(Constants.isChatScreenOpen){
                            // its same chat page so, need to play sound
                            String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound;
                            // Builds an android.resource Uri to the raw notification_sound.
                            // Playback errors are printed and ignored.
                            Uri rawUri =  Uri.parse(path);
                            try {
                                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(),rawUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }// if(Constants.isChatScreenOpen)
                        else {
                            // user must be in home screen
                            showTrayNotification(BaseApp.getAppContext(), title, message, "chat", "chat_notification", imageUrl, pushNotification);
                        }
                    }// if(Constants.isBackground)

                }else {
                    // if it is not a chat notification, send the broadcast and show it in the tray
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                    // Order matters here: NotificationUtils.showNotificationMessage overwrites
                    // this Intent's action and flags. The broadcast must therefore be sent first,
                    // while the action is still "pushNotification".
                    showTrayNotification(BaseApp.getAppContext(), title, message, notificationType, campaignAction, imageUrl, pushNotification);
                }

            }
            // app is in background, show the notification in notification tray
            else if(NotificationUtils.isAppIsInBackground(getApplicationContext())){
                // start the app on the splash screen, and show the notification in tray
                Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                i.putExtra("title", title);
                i.putExtra("message", message);
                i.putExtra("image_url", imageUrl);
                i.putExtra("notification_type",notificationType);
                i.putExtra("campaign_action",campaignAction);
                i.putExtra("page_id",pageId);
                i.putExtra("track_facebook",trackFB);
                i.putExtra("track_google",trackGoogle);
                i.putExtra("track_event_name",trackName);
                i.putExtra("campaign_id",campaignId);
                i.putExtra("conversation_id",conversationId);

                if(notificationType.equals("chat")){

                    if(Constants.isBackground){
                        // app is in background
                        showTrayNotification(BaseApp.getAppContext(), title, message, "chat", "chat_notification", imageUrl, i);
                    }else {
                        // check if user is on chat page
                        if(Constants.isChatScreenOpen){
                            // its same chat page so, need to play sound
                            String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound;
                            Uri rawUri =  Uri.parse(path);
                            try {
                                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(),rawUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }// if(Constants.isChatScreenOpen)
                        else {
                            // user must be in home screen
                            showTrayNotification(BaseApp.getAppContext(), title, message, "chat", "chat_notification", imageUrl, i);
                        }
                    }// if(Constants.isBackground)

                }else {
                    // if it is not a chat notification, just add it to tray
                    showTrayNotification(BaseApp.getAppContext(), title, message, notificationType, imageUrl, imageUrl, i);
                }

            }
        } catch (Exception e) {
            // Only the exception message is logged, so a null extra or a failed post ends
            // processing of this message quietly.
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Plays the bundled notification_sound straight away through Ringtone, then posts the tray
     * entry with that same Uri and the BaseApp application context. A playback failure is printed
     * and does not stop the notification from being posted.
     */
    public void showTrayNotification(Context context, String title, String message,String type, String timeStamp, String imageURL, Intent intent) {
        String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound;
        Uri rawUri =  Uri.parse(path);
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(),rawUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNotificationMessage(BaseApp.getAppContext(), title, message, type, rawUri, "",intent,imageURL);
    }

    private void showNotificationMessage(Context context, String title, String message, String type, Uri sound, String timeStamp, Intent intent, String imagePath) {
        notificationUtils = new NotificationUtils(context);
        // setFlags replaces the flags rather than adding to them.
        // NotificationUtils.showNotificationMessage calls setFlags again, so the flags set here
        // are replaced before the PendingIntent is built.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessages(title, message, type, sound, timeStamp, intent, imagePath);
    }

    /**
     * Follows the same steps as showNotificationMessage. NotificationUtils decides from the image
     * string whether to use the picture layout or the text layout.
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String type, Uri sound, String timeStamp, Intent intent, String image) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessages(title, message, type, sound, timeStamp, intent, image);
    }
}
