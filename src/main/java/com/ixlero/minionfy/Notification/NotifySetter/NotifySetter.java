/*
 * Schedules and cancels a one-shot alarm that broadcasts to NotifyReceiver. Both methods build an
 * equal PendingIntent with request code 100 and the same target, so a new schedule replaces any
 * pending alarm and cancelAlarm matches the one that was set.
 */
package com.ixlero.minionfy.Notification.NotifySetter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotifySetter {

    /**
     * The delay is in seconds: schedule(ctx, 30) fires at the current wall-clock time plus 30000
     * ms. RTC does not wake a sleeping device, and set is inexact on newer platforms, so delivery
     * can come late.
     */
    public void schedule(Context context, long seconds) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notifyIntent = new Intent(context, NotifyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        alarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + (seconds * 1000), pendingIntent);
    }

    /**
     * Removes the alarm, invalidates the PendingIntent itself, then stops NotifyService; a failure
     * to stop is printed rather than thrown.
     */
    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent opIntent = new Intent(context, NotifyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, opIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        try {
            context.stopService(new Intent(context, NotifyService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
