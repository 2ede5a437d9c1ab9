/*
 * Stand-in for PRDownloader (not served): a listener of a download.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
