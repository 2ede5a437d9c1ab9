/*
 * Stand-in for PRDownloader (not served): why a download failed.
 */
package com.downloader;

public class Error {
    private final boolean serverError;

    public Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
