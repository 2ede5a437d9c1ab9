package com.telretix.app;

import android.app.DownloadManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's download manager, the host's part: a queued request is pending at once, as Android's is, and when time
 * passes (AppDriver.waitForApp) it is fetched into its destination and reported successful, or failed when the
 * server answers an error.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    /**
     * Static, so it outlives one test. clear() empties it between runs.
     */
    private static final List<DownloadManager.Request> queued = new ArrayList<>();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // The parent records the request and assigns the id. Its status is then set to pending
        // until completeQueued runs.
        long id = super.enqueue(request);
        ((ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_PENDING);
        queued.add(request);
        return id;
    }

    /** Forgets the requests of an earlier run. */
    static void clear() {
        queued.clear();
    }

    /** Fetches each queued request that the app has not removed. */
    static void completeQueued() {
        // The shadow of the app's own download service. Its getRequest is null for an id the app
        // removed.
        HostDownloadManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        for (DownloadManager.Request request : queued) {
            ShadowRequest shadow = Shadow.extract(request);
            if (manager.getRequest(shadow.getId()) == null) {
                continue;
            }
            // Starts as failed, so any answer other than 200, or any IOException, leaves the
            // download failed.
            int status = DownloadManager.STATUS_FAILED;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
                if (connection.getResponseCode() == 200) {
                    File destination = new File(shadow.getDestination().getPath());
                    destination.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream()) {
                        Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    status = DownloadManager.STATUS_SUCCESSFUL;
                }
            } catch (IOException e) {
                // the download fails
            }
            shadow.setStatus(status);
            System.out.println("download manager: " + shadow.getUri() + (status == DownloadManager.STATUS_SUCCESSFUL ? " saved as " + shadow.getDestination().getPath() : " failed"));
        }
        // Each request is fetched at most once. Removed ones are dropped too.
        queued.clear();
    }
}
