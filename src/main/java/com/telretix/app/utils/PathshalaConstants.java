package com.telretix.app.utils;

import android.os.Environment;

public class PathshalaConstants {

    public static String DOWNLOAD_DIRECTORY_VIDEO = Environment.getExternalStorageDirectory() + "/Telretix/Videos";
    public static String DOWNLOAD_DIRECTORY_DOCS = Environment.getExternalStorageDirectory() + "/Telretix/Documents";
}
