package com.telretix.app.utils;

import android.os.Environment;

public class PathshalaConstants {

    public static String DOWNLOAD_DIRECTORY_VIDEO = Environment.getExternalStorageDirectory() + "/Telretix/Videos";
    public static String DOWNLOAD_DIRECTORY_DOCS = Environment.getExternalStorageDirectory() + "/Telretix/Documents";

    public enum ActivityType {
        SPLASH_SCREEN, COURSE_DETAIL, PROFILE, QUIZ, MOCK_TEST, YOUTUBE_LIVE, SUBSCRIPTION, OTHERS
    }

    public enum RegisterType {
        SIGN_IN, SIGN_UP
    }

    public enum RegisterButtonState {
        SEND_OTP, VERIFY_OTP, CONTINUE
    }
}
