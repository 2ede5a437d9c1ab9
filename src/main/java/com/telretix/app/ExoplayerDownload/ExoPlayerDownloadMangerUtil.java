package com.telretix.app.ExoplayerDownload;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.app.PathshalaApplication;

import java.io.File;

/**
 * Downloads a course video into ExoPlayer's download cache, for offline playing, as DownloadMangerUtil does
 * with Android's DownloadManager.
 */
public class ExoPlayerDownloadMangerUtil {

    public ExoPlayerDownloadMangerUtil(Context context) {
    }

    public DownloadModel SheduleDownload(String url, File downloadFile, String videoname, String document_type, String document_id) {
        DownloadRequest request = new DownloadRequest.Builder(url, Uri.parse(url)).build();
        PathshalaApplication.getInstance().getDownloadManager().addDownload(request);
        return new DownloadModel(null, url, downloadFile.getAbsolutePath(), document_id, "", document_type, videoname);
    }
}
