package com.telretix.app.utils;

/**
 * Where the user was when a screen sent them to sign in, so that signing in can take them back.
 */
public class PathshalUtils {

    private static PathshalaConstants.ActivityType navigatedFromActivity = PathshalaConstants.ActivityType.OTHERS;

    public static void setNavigatedFromActivity(PathshalaConstants.ActivityType activityType) {
        navigatedFromActivity = activityType;
    }

    public static PathshalaConstants.ActivityType getNavigatedFromActivity() {
        return navigatedFromActivity;
    }
}
