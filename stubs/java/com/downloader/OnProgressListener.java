/*
 * Stand-in for PRDownloader (not served): a listener of a download.
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
