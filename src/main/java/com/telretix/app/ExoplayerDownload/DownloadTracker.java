/*
 * Keeps each offline_table row's status in step with ExoPlayer's download manager. The constructor
 * registers a listener once. On each change the listener finds the row by the download's request
 * id, writes the mapped status and saves the row.
 */
package com.telretix.app.ExoplayerDownload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.telretix.app.Room.DownloadDAO;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;

/**
 * Follows the offline-video downloads of ExoPlayer's download manager and keeps the status of each one's row in
 * offline_table, where the offline videos list reads it.
 */
public class DownloadTracker {

    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    private final DownloadManager downloadManager;

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        // Keeps the application context rather than the caller's, since the registered listener
        // stays with the download manager after the caller is gone.
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.downloadManager = downloadManager;
        downloadManager.addListener(new DownloadManagerListener());
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            DownloadDAO downloadDAO = DownloadDb.getDb_instance(context).getDownloadDAO();
            // ExoPlayerDownloadMangerUtil builds every request with the video url as its id, and
            // video_url is offline_table's primary key. A null model means the download has no
            // row, so nothing is written.
            DownloadModel model = downloadDAO.GetModelFromUrl(download.request.id);
            if (model != null) {
                model.setStatus(statusOf(download.state));
                downloadDAO.updateVideoKey(model);
            }
        }
    }

    /** The status under the names that DownloadMangerUtil.Checkstatus gives Android's download manager's. */
    private static String statusOf(int state) {
        // Queued and restarting both show as pending. Any state not listed, such as removing,
        // gives an empty status. Example: STATE_DOWNLOADING gives STATUS_RUNNING.
        switch (state) {
            case Download.STATE_QUEUED:
            case Download.STATE_RESTARTING:
                return "STATUS_PENDING";
            case Download.STATE_STOPPED:
                return "STATUS_PAUSED";
            case Download.STATE_DOWNLOADING:
                return "STATUS_RUNNING";
            case Download.STATE_COMPLETED:
                return "STATUS_SUCCESSFUL";
            case Download.STATE_FAILED:
                return "STATUS_FAILED";
            default:
                return "";
        }
    }
}
