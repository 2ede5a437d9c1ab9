/*
 * Room entity for one row of offline_table, keyed by video_url, so each url has at most one row.
 * After construction only status can change: DownloadTracker sets it and writes the row back.
 */
package com.telretix.app.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A video or document downloaded for offline use. */
@Entity(tableName = "offline_table")
public class DownloadModel {

    /**
     * Can be null. ExoPlayerDownloadMangerUtil leaves it null, and OfflineVideoActivity passes it
     * to DownloadMangerUtil.cancelDownload when ExoPlayer downloads are off.
     */
    @ColumnInfo(name = "download_id")
    private Long downloadId;
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "video_url")
    private String videoUrl;
    @ColumnInfo(name = "location")
    private String location;
    @ColumnInfo(name = "file_name")
    private String fileName;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "status")
    private String status;
    @ColumnInfo(name = "download_title")
    private String downloadTitle;

    /**
     * The arguments are not in field order. ExoPlayerDownloadMangerUtil passes document_id as
     * fileName, document_type as title and videoname as downloadTitle.
     */
    public DownloadModel(Long downloadId, @NonNull String videoUrl, String location, String fileName, String status, String title, String downloadTitle) {
        this.downloadId = downloadId;
        this.videoUrl = videoUrl;
        this.location = location;
        this.fileName = fileName;
        this.status = status;
        this.title = title;
        this.downloadTitle = downloadTitle;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    @NonNull
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadTitle() {
        return downloadTitle;
    }
}
