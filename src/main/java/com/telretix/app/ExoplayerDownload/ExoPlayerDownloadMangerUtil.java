package com.telretix.app.ExoplayerDownload;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.app.PathshalaApplication;

import java.io.File;

/**
 * Downloads a course video into ExoPlayer's download cache, for offline playing, as DownloadMangerUtil does
 * with Android's DownloadManager. DownloadTracker keeps the row's status.
 */
public class ExoPlayerDownloadMangerUtil {

    private final DownloadManager downloadManager;

    public ExoPlayerDownloadMangerUtil(Context context) {
        downloadManager = PathshalaApplication.getInstance().getDownloadManager();
    }

    public DownloadModel SheduleDownload(String url, File downloadFile, String videoname, String document_type, String document_id) {
        downloadManager.addDownload(new DownloadRequest.Builder(url, Uri.parse(url)).build());
        downloadManager.resumeDownloads();
        return new DownloadModel(null, url, downloadFile.getAbsolutePath(), document_id, "STATUS_PENDING", document_type, videoname);
    }
}
