/*
 * Keeps two values in TelreTixPreferences: this device's random id for push registration, and a
 * flag that the user id has been linked on the server. Each call opens a new preferences wrapper,
 * so values are read fresh from storage.
 */
package com.telretix.app.utils;

import android.content.Context;

import com.telretix.app.preference.TelreTixPreferences;

import java.util.UUID;

/**
 * The device's own id for push registration, and whether the server has linked it to the signed-in user.
 */
public class NotificationUtil {

    private static final String DEVICE_UUID = "DEVICE_UUID";
    private static final String USER_ID_UPDATED = "USER_ID_UPDATED";

    public static boolean isUserIdUpdated(Context context) {
        return new TelreTixPreferences(context).getBoolean(USER_ID_UPDATED);
    }

    public static void updateUserId(Context context) {
        new TelreTixPreferences(context).addOrUpdateBoolean(USER_ID_UPDATED, true);
    }

    public static String getUniqueId(Context context) {
        // This gives the stored default until setUniqueId has saved an id.
        return new TelreTixPreferences(context).getString(DEVICE_UUID, "");
    }

    public static String setUniqueId(Context context) {
        String uniqueId = getUniqueId(context);
        // An id is generated only once and stored, and later calls return that same stored id.
        if (uniqueId.equals("")) {
            uniqueId = UUID.randomUUID().toString();
            new TelreTixPreferences(context).addOrUpdateString(DEVICE_UUID, uniqueId);
        }
        return uniqueId;
    }
}
