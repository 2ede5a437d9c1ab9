/*
 * On each alarm broadcast, posts a high-importance notification whose text is the intent's "title"
 * extra. Tapping it opens SplashActivity with all of the alarm intent's extras except
 * "scheduledFlag". The notification clears itself once tapped.
 */
package com.telretix.app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telretix.app.R;
import com.telretix.app.ui.activity.SplashActivity;

/**
 * Shows the reminder of a scheduled live class that NotificationAlarmManagerUtil set an alarm for;
 * a tap opens the class through the splash, as the push itself would.
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    /**
     * Serves as both the channel id and its user-visible name.
     */
    private static final String CHANNEL = "youtube_live";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating one with an existing id changes
        // nothing but its name, so doing it on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, SplashActivity.class);
        open.putExtras(intent);
        // Only "scheduledFlag" is stripped; every other alarm extra reaches the splash unchanged.
        open.removeExtra("scheduledFlag");
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current time in milliseconds, truncated to int, is used as both the notification id
        // and the PendingIntent request code. Each alarm therefore gets its own notification, and
        // FLAG_UPDATE_CURRENT cannot overwrite an earlier alarm's extras, unless two alarms fire
        // in the same millisecond.
        int id = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("title"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(id, builder.build());
    }
}
