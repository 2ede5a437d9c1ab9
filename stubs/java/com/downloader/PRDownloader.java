/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves.
 * Only the members the app calls; initialize keeps the configuration the downloads would use.
 */
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private static PRDownloaderConfig config;

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }
}
