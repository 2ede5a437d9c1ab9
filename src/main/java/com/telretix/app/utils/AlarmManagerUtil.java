/*
 * Sets reminders for a category's scheduled live classes and stores that category's classes.
 * getInstance returns one shared instance that is created when the class loads.
 * setAlarmForCategoryScheduledClasses builds one alarm intent for each class that has both a
 * schedule time and a snippet, and hands it to NotificationAlarmManagerUtil. It then saves the
 * whole list as JSON under the category id.
 */
package com.telretix.app.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.notification.NotificationAlarmManagerUtil;

import java.util.List;

/**
 * Reminders of a category's scheduled live classes: each class gets the alarms a scheduled-class push would set,
 * and the classes are kept with the category.
 */
public class AlarmManagerUtil {

    private static final AlarmManagerUtil INSTANCE = new AlarmManagerUtil();

    public static AlarmManagerUtil getInstance() {
        return INSTANCE;
    }

    public void setAlarmForCategoryScheduledClasses(Context context, List<YoutubeSnippet> classes, int categoryId) {
        for (YoutubeSnippet snippet : classes) {
            // Skipping a class here only drops its alarm, because the save below still stores the
            // full list.
            if (snippet.getScheduled_for() == null || snippet.getSnippet() == null) {
                continue;
            }
            Intent intent = new Intent();
            intent.putExtra("title", snippet.getSnippet().getTitle());
            intent.putExtra("scheduledTime", snippet.getScheduled_for());
            // Every class gets this same fixed notificationTime value.
            intent.putExtra("notificationTime", "0,15");
            intent.putExtra("channel", "youtube_live");
            intent.putExtra("channel_id", snippet.getChannelId());
            intent.putExtra("video_id", snippet.getVideoId());
            NotificationAlarmManagerUtil.scheduleAlarmManager(context, null, intent);
        }
        // This runs after the loop, and it also runs when the list is empty.
        PathshalaApplication.getInstance().saveScheduledClassesData(new Gson().toJson(classes), categoryId);
    }
}
