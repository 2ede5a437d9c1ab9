/*
 * Shared app-wide values: the download folders, two mutable filter settings read and written as
 * statics, and enums for screen origin, sign-in flow, view-all list and feed screen type.
 */
package com.telretix.app.utils;

import android.os.Environment;

public class PathshalaConstants {

    /**
     * These paths are computed from the external storage root when the class first loads.
     */
    public static String DOWNLOAD_DIRECTORY_VIDEO = Environment.getExternalStorageDirectory() + "/Telretix/Videos";
    public static String DOWNLOAD_DIRECTORY_DOCS = Environment.getExternalStorageDirectory() + "/Telretix/Documents";
    public static boolean FILTER_VIEW_ALL;
    /** The forum feed's sort, as the filter sheet chose it. */
    public static String FEED_FILTER;

    public enum ActivityType {
        SPLASH_SCREEN, COURSE_DETAIL, PROFILE, QUIZ, MOCK_TEST, YOUTUBE_LIVE, SUBSCRIPTION, OTHERS
    }

    public enum RegisterType {
        SIGN_IN, SIGN_UP
    }

    public enum RegisterButtonState {
        SEND_OTP, VERIFY_OTP, CONTINUE
    }

    public enum TYPE_VIEW_ALL {
        TYPE_COURSE, TYPE_FEATURED_COURSES, TYPE_POPULAR_COURSES, TYPE_POPULAR_FREE_COURSES, TYPE_QUIZ, TYPE_MY_QUIZ, TYPE_YOUTUBE_LIVE
    }

    public enum FeedScreenType {
        FEED_SCREEN, MY_POST, BOOK_MARK
    }
}
