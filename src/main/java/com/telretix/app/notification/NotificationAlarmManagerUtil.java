/*
 * Schedules exact local alarms that remind the user before a class starts, one alarm per reminder
 * offset. It copies the push payload, taken from a Firebase message or else from an intent holding
 * the same extras, into an intent for NotificationAlarmReceiver. It then parses the start time and
 * subtracts each offset in minutes to get trigger times. Only future triggers are registered, each
 * under a request code derived from title, start time and offset, so rescheduling the same class
 * replaces its earlier alarms.
 */
package com.telretix.app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class NotificationAlarmManagerUtil {

    public static void scheduleAlarmManager(Context context, RemoteMessage remoteMessage, Intent intentScheduled) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);

        String title = "";
        String scheduledTime = "";
        String notificationTime = "";

        // The message wins when present; the intent's extras are read only when there is no
        // message. Both branches copy the same keys, so the receiver sees one layout.
        if (remoteMessage != null) {

            title = remoteMessage.getData().get("title");
            scheduledTime = remoteMessage.getData().get("scheduledTime");
            notificationTime = remoteMessage.getData().get("notificationTime");

            // The single quotes belong to the key names, so the receiver must read these two keys
            // with the quotes included.
            intent.putExtra("'description'", remoteMessage.getData().get("'description'"));
            intent.putExtra("channel_id", remoteMessage.getData().get("channel_id"));
            intent.putExtra("video_id", remoteMessage.getData().get("video_id"));
            intent.putExtra("'action'", remoteMessage.getData().get("'action'"));
            intent.putExtra("type", remoteMessage.getData().get("type"));
            intent.putExtra("channel", remoteMessage.getData().get("channel"));

            intent.putExtra("created_by", remoteMessage.getData().get("created_by"));
            intent.putExtra("scheduledFlag", remoteMessage.getData().get("scheduledFlag"));
            intent.putExtra("scheduledType", remoteMessage.getData().get("scheduledType"));
            intent.putExtra("scheduledTime", scheduledTime);
            intent.putExtra("notificationTime", notificationTime);

        } else if (intentScheduled.getExtras() != null) {

            title = intentScheduled.getExtras().getString("title");
            scheduledTime = intentScheduled.getExtras().getString("scheduledTime");
            notificationTime = intentScheduled.getExtras().getString("notificationTime");

            intent.putExtra("'description'", intentScheduled.getExtras().getString("'description'"));
            intent.putExtra("channel_id", intentScheduled.getExtras().getString("channel_id"));
            intent.putExtra("video_id", intentScheduled.getExtras().getString("video_id"));
            intent.putExtra("'action'", intentScheduled.getExtras().getString("'action'"));
            intent.putExtra("type", intentScheduled.getExtras().getString("type"));
            intent.putExtra("channel", intentScheduled.getExtras().getString("channel"));

            intent.putExtra("created_by", intentScheduled.getExtras().getString("created_by"));
            intent.putExtra("scheduledFlag", intentScheduled.getExtras().getString("scheduledFlag"));
            intent.putExtra("scheduledType", intentScheduled.getExtras().getString("scheduledType"));
            intent.putExtra("scheduledTime", scheduledTime);
            intent.putExtra("notificationTime", notificationTime);

        }

        // notificationTime is a comma-separated list of minutes before the start. A missing value
        // throws NullPointerException here, and every token must parse as a long.
        String[] listOfNotificationTime = Objects.requireNonNull(notificationTime).split(",");
        Date dateScheduled;

        try {
            // The pattern has no zone field, so the text is read in the device's default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateScheduled = simpleDateFormat.parse(scheduledTime);
            Log.d("date",dateScheduled.toString());

        } catch (ParseException e) {
            // On a parse error the start becomes the current moment. With non-negative offsets, no
            // trigger then lies after the check below, and nothing is scheduled.
            dateScheduled = new Date();
            e.printStackTrace();
        }

        for (String time : listOfNotificationTime) {

            long milliToMinute = 60 * 1000;  // milliseconds in a  minute
            // Example: offsets "30,10,0" on a class starting at time T give triggers at T minus
            // 1,800,000 ms, T minus 600,000 ms and T.
            long scheduledInMillis = dateScheduled.getTime() - Long.parseLong(time.trim()) * milliToMinute;
            // Equal title, start time and trimmed offset always hash to the same request code.
            // FLAG_CANCEL_CURRENT then cancels the earlier PendingIntent for that reminder, and
            // the new alarm replaces it.
            int notificationIDInt = Objects.hash(title, scheduledTime, time.trim());

            long currentCalenderDateTime = new Date().getTime();

            if (scheduledInMillis > currentCalenderDateTime) {
                // Compares the raw token, so only an exact "0" selects the starting-now wording;
                // other tokens are inserted as written into the minutes text.
                if (time.equals("0")) {
                    intent.putExtra("title", title + " Class is starting now.");
                } else {
                    intent.putExtra("title", title + String.format(" Class will be starting in %s mins.", time));
                }

                // A copy is passed so each alarm keeps the title set in this iteration while the
                // loop goes on rewriting the shared intent.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(
                        context,
                        notificationIDInt,
                        new Intent(intent),
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Wakes up the device in Doze Mode
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            scheduledInMillis,
                            alarmIntent
                    );
                } else {
                    // Wakes up the device in Idle Mode
                    alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            scheduledInMillis,
                            alarmIntent
                    );
                }
            }

        }
    }

}
