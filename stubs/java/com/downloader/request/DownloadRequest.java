/*
 * Stand-in for PRDownloader (not served): one download, run on a background thread, its listeners called on
 * the main thread.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger ids = new AtomicInteger();
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private final int downloadId = ids.incrementAndGet();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Status status = Status.QUEUED;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** A download here runs to its end or failure: it is never paused or cancelled. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * Dropped in this stub, unlike PRDownloader, whose OnCancelListener is called when
     * PRDownloader.cancel stops the download.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public int start(OnDownloadListener listener) {
        com.downloader.PRDownloader.track(this);
        new Thread(() -> run(listener)).start();
        return downloadId;
    }

    private void run(OnDownloadListener listener) {
        status = Status.RUNNING;
        if (onStartOrResumeListener != null) {
            main.post(onStartOrResumeListener::onStartOrResume);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            if (connection.getResponseCode() >= 400) {
                fail(listener, true);
                return;
            }
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            // The bytes go straight into the target file here, unlike PRDownloader, which writes a
            // temporary file and renames it only when the download completes.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    if (onProgressListener != null) {
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            status = Status.COMPLETED;
            main.post(listener::onDownloadComplete);
        } catch (java.io.IOException e) {
            fail(listener, false);
        }
    }

    private void fail(OnDownloadListener listener, boolean serverError) {
        status = Status.FAILED;
        main.post(() -> listener.onError(new Error(serverError)));
    }
}
