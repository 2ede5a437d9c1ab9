/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, served by no registry reached here):
 * there is no crash console, so a logged exception goes to the device log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
