/*
 * Wraps Android's DownloadManager system service: a download is queued from a URL to a given local
 * file, and the id the service returns is the handle for every later call. SheduleDownload packs
 * that id with the URL, file path and document details into a DownloadModel. cancelDownload,
 * RestartDownload and Checkstatus take the same id back to act on or inspect that download.
 */
package com.telretix.app.downloadManger;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.telretix.app.Room.DownloadModel;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadMangerUtil {
    private DownloadManager downloadManager;
    private String downloadFileName;
    private Context context;
    public DownloadMangerUtil(Context context){
        this.context = context;
        if (downloadManager == null) {
            // The service is looked up from the context given here, so every method of this
            // instance works against the same manager.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
    }
    public DownloadModel SheduleDownload(String url, File downloadFile, String videoname, String document_type, String document_id){
        DownloadManager.Request request;  // Create request for android download manager
        Uri downloadUri = Uri.parse(url);
        request = new DownloadManager.Request(downloadUri);
        request.setTitle(videoname);
        // Keeps the entry out of the system Downloads app list, while the notification set below
        // still shows progress.
        request.setVisibleInDownloadsUi(false);
        // Set description
        request.setDescription("Downloading");
        // Show the notification while the download is in progress
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Either Wi-Fi or mobile data may carry the transfer; both flags are ORed into one mask.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setDestinationUri(Uri.fromFile(downloadFile));

        // enqueue this request
        long downloadId = downloadManager.enqueue(request);
        DownloadModel downloadModel=new DownloadModel(downloadId,url,downloadFile.getAbsolutePath(),document_id,"" ,document_type,videoname );

        return downloadModel;

    }
    public  Integer cancelDownload(Long downloadId){
        // DownloadManager.remove returns how many downloads it removed, so 1 means the id existed
        // and 0 means nothing matched.
        return  downloadManager.remove(downloadId);
    }

    public void RestartDownload(Long downloadId){
        try {
            // Opens the finished file for this id through the service; when no file exists, the
            // FileNotFoundException is printed and the call returns normally.
            downloadManager.openDownloadedFile(downloadId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    public String Checkstatus(Long reference){
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(reference));
        // Only the first row is read; a null or empty cursor falls through to the empty-string
        // result.
        if (c != null&&c.moveToNext()) {
            int status=c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            c.close();
            if (status==DownloadManager.STATUS_FAILED) {
                return "STATUS_FAILED";
            }
            if (status==DownloadManager.STATUS_PENDING) {
                return  "STATUS_PENDING";
            }
            if (status==DownloadManager.STATUS_PAUSED) {
                return  "STATUS_PAUSED";
            }
            if (status==DownloadManager.STATUS_SUCCESSFUL) {
                return "STATUS_SUCCESSFUL";
            }
            if (status==DownloadManager.STATUS_RUNNING) {
                return  "STATUS_RUNNING";
            }
        }
        // Reached for an unknown id or a status outside the five codes above; for example, an id
        // already removed by cancelDownload yields "".
        return "";
    }
}
