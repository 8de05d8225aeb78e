/*
 * Turns the alarm broadcast that NotifySetter schedules into a notice whose title and text come
 * from UserHelper. When UserHelper.getAppState() is true it posts a local notification that opens
 * SplashActivity. Otherwise it sends the same title and text as a data message to the stored
 * Firebase token through RestApiClient. Both branches act only when
 * NotificationUtils.isAppIsInBackground reports true, so a broadcast that arrives while that check
 * is false does nothing.
 */
package com.ixlero.minionfy.Notification.NotifySetter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlero.minionfy.Notification.NotificationUtils;
import com.ixlero.minionfy.ui.splash.SplashActivity;
import com.ixlero.ownsdk.ApiClient.RestApiClient;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Utils.UserHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent service = new Intent(context, NotifyService.class);
        if (UserHelper.getAppState()) {
            startNotifyService(context);
        } else {
            // Exceptions from the background check or from building the request are printed and
            // swallowed, so the broadcast still completes normally.
            try {
                if (NotificationUtils.isAppIsInBackground(context)) {
                    // The body nests the pairs: {"to": token, "data": {"title": header, "message":
                    // description}}.
                    HashMap<String, Object> jsonParams = new HashMap<>();
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("title", UserHelper.getNotificationHeader());
                    data.put("message", UserHelper.getNotificationDescription());
                    jsonParams.put("to", UserHelper.getFirebaseToken());
                    jsonParams.put("data", data);

                    // enqueue runs the request asynchronously, so onReceive returns before any
                    // response arrives; both callbacks leave the result unused.
                    RestApiClient.getClient("https://fcm.googleapis.com/").sendNotification(jsonParams).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the notification here in the receiver, passing the application context rather than
     * the receiver's context.
     */
    private void startNotifyService(Context context) {
        try {
            if (NotificationUtils.isAppIsInBackground(context)) {
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtra("title", UserHelper.getNotificationHeader());
                i.putExtra("message", UserHelper.getNotificationDescription());

                showNotificationMessage(BaseApp.getAppContext(),UserHelper.getNotificationHeader(),UserHelper.getNotificationDescription(),"",i);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        // NEW_TASK is required to start an activity from outside an activity; CLEAR_TASK makes
        // SplashActivity the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, "", null, timeStamp, intent, "");
    }
}
