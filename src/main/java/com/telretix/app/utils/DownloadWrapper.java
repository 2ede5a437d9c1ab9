/*
 * Starts downloads of chapter videos and assignment documents into fixed local directories and
 * keeps track of them. A request resolves a file name, skips files already on disk and YouTube
 * links, asks the user to confirm, builds an S3 share URL, then checks the busy flags, storage
 * permissions and free space before handing the job to a download scheduler and recording it in
 * the Room download table. A second path downloads through PRDownloader to a temporary name,
 * renames the file when it finishes and drives progress notifications. Static fields hold the
 * notification builders, managers, IDs and busy flags that both paths share, so a show method must
 * run before the progress and update methods. Each queued video is counted and listed in
 * preferences so an older one can later be deleted.
 */
package com.telretix.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.ExoplayerDownload.ExoPlayerDownloadMangerUtil;
import com.telretix.app.R;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.account.activity.OfflineVideoActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.downloadManger.DownloadMangerUtil;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.response.details.ChapterVideo;

import java.io.File;
import java.util.List;

/**
 * @see DownloadMangerUtil
 * if the file_url is for youtube video then download dialog won't be shown.
 */
public class DownloadWrapper {

    /**
     * Busy flag for videos, checked in downloadFromUrl. Only the PRDownloader callbacks set it:
     * true on start or resume, and false on pause, cancel, error, or a completion whose rename
     * succeeded.
     */
    public static boolean mISVideoDownloadInProgress = false;
    /**
     * Busy flag for documents, with the same rules as the video flag.
     */
    public static boolean mISDocumentDownloadInProgress = false;
    /**
     * Request code passed to requestPermissions, so the activity's permission result for both
     * storage permissions comes back under 222.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 222;
    /**
     * Manager and builder for the video notification, set by showNotification and replaced by
     * updateNotification; uploadProgress uses them and so needs showNotification to have run
     * first.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Manager and builder for the document notification, set by showDocumentNotification and
     * replaced by updateDocNotification; uploadDocNotificationProgress needs them set first.
     */
    private static NotificationManager mNotificationManagerDocument;
    private static NotificationCompat.Builder mBuilder;
    private static NotificationCompat.Builder mBuilderDocument;
    /**
     * Notification IDs; each show method writes a new one, so the progress and finish updates
     * replace that notification instead of adding a new one.
     */
    private static int notificationId = 0;
    private static int notificationIdDocument = 0;
    /**
     * One channel ID serves both videos and documents, so both kinds of notification share the
     * channel's settings.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "my_pathshala1002";
    public static final String NOTIFICATION_CHANNEL_NAME = "Application";

    /**
     * Shows the download dialog for a chapter video, an assignment or a direct file name,
     * unless the file is already downloaded.
     *
     * @param item           ChapterVideo or Assignment, or null to use directFile_url
     * @param directFile_url file name used when item is null
     * @param isDocument     true for documents, false for videos
     */
    public static void downloadFile(RecyclerViewItem item, Activity activity, String directFile_url, boolean isDocument, AsyncListener<Boolean> asyncListener) {
        // When item is null the direct value is the file name, and the same value is also passed
        // on to the dialog as directFile_url.
        String filename = directFile_url;

        if (item != null) {
            // Only ChapterVideo and Assignment give a name; any other item type shows an error
            // toast and stops before any disk or dialog work.
            if (item instanceof ChapterVideo) {
                filename = ((ChapterVideo) item).getVideo();
            } else if (item instanceof Assignment) {
                filename = ((Assignment) item).getDocument();
            } else {
                Toast.makeText(activity, activity.getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The local path is the docs or video directory plus the bare file name, the same rule
        // file_exist and DownloadInitialize use, so all three agree on where a file lives.
        String directory = isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + filename :
                PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + filename;

        File file = new File(directory);
        // The check for an existing file runs before the YouTube check, so a file already on disk
        // always gets the "already downloaded" message.
        if (file.exists()) {
            // The message is picked by whether the path contains "mp4" anywhere; a name like
            // "notes.mp4.pdf" would also get the video message.
            if (file.getPath().contains("mp4")) {
                Toast.makeText(activity,
                        activity.getString(R.string.already_downloaded_video), Toast.LENGTH_SHORT).show();
                // Dismisses a progress dialog the caller may have shown, because this early return
                // never reaches downloadFromUrl, which would otherwise dismiss it.
                PathshalaApplication.getInstance().dismissProgressDialog();
            } else {
                Toast.makeText(activity, activity.getString(R.string.already_downloaded_file), Toast.LENGTH_SHORT).show();
                PathshalaApplication.getInstance().dismissProgressDialog();
            }
            return;
        }

        // A name containing "youtube.com" is never downloaded; it only gets a toast, and the
        // listener is not called.
        if (filename.contains("youtube.com")) {
            Toast.makeText(activity, "Youtube videos can't be downloaded", Toast.LENGTH_SHORT).show();
        } else {
            // Calls the private five-argument overload, passing the resolved name as the topic and
            // the caller's direct value unchanged.
            DownloadWrapper.showDownloadDialog(activity, filename, directFile_url, isDocument, asyncListener);
        }
    }

    /**
     * Check if file exist Downloaded or not
     *
     * @param topicName    topicName
     * @param isDocument   isDocument
     * @return the downloaded file, or null if it does not exist
     */
    public static File file_exist(String topicName, boolean isDocument) {

        // Builds the path by the same rule as downloadFile and returns the File only when
        // something exists there; otherwise it returns null, so callers must check for null.
        String directory = isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + topicName :
                PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + topicName;

        File file = new File(directory);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Confirmation dialog for downloadFile and deleteVideo. On OK it shows the progress dialog,
     * builds the share URL from the topic name and kind, then starts downloadFromUrl; Cancel just
     * closes the dialog.
     */
    private static void showDownloadDialog(Activity activity,
                                           String topicName,
                                           String directFile_url,
                                           boolean isDocument, AsyncListener<Boolean> asyncListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(activity.getString(R.string.download_msg));
        alertDialog.setPositiveButton(activity.getString(R.string.lbl_ok), (dialog, id) -> {
            PathshalaApplication.getInstance().showProgressDialog(activity);
            String fileUrl = AppUtils.generates3ShareUrl(topicName, activity, isDocument);
            // The topic name is passed into both name slots of downloadFromUrl, and the caller's
            // direct value goes into its fileUrl slot, which is later stored as the video's topic
            // in preferences.
            downloadFromUrl(fileUrl, topicName, topicName, activity, directFile_url, isDocument, asyncListener);
            dialog.dismiss();
        });
        alertDialog.setNegativeButton(activity.getString(R.string.lbl_cancel), (dialog, id) -> dialog.cancel());
        alertDialog.show();
    }

    /**
     * Asks for confirmation, then downloads the video from its S3 share url
     *
     * @param fileUrl        fileUrl
     * @param filename       filename
     * @param topicName      topicName
     * @param directFile_url directFile_url
     * @param asyncListener  asyncListener
     */
    public static void showDownloadDialog(Activity activity, String fileUrl, String filename,
                                          String topicName, String directFile_url, AsyncListener<Boolean> asyncListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(activity.getString(R.string.download_msg));
        alertDialog.setPositiveButton(activity.getString(R.string.lbl_ok), (dialog, id) -> {

            PathshalaApplication.getInstance().showProgressDialog(activity);
            // Progress dialog shown just before this is dismissed again at the start of
            // downloadFromUrl.
            String shareUrl = AppUtils.generates3ShareUrl(fileUrl, filename, activity);
            downloadFromUrl(shareUrl, topicName, topicName,
                    activity, directFile_url, false, asyncListener);
            dialog.dismiss();
        });
        alertDialog.setNegativeButton(activity.getString(R.string.lbl_cancel), (dialog, id) -> dialog.cancel());
        alertDialog.show();
    }

    /**
     * Downloads are allowed only while fewer than 20 videos are downloaded
     */
    private static boolean isDownloadAllowed(Context context) {
        TelreTixPreferences sharedPreferences = new TelreTixPreferences(context);
        int mCounter = sharedPreferences.getInt("DOWNLOADED_VIDEOS_NUMBER");
        return mCounter < 20;
    }

    /**
     * Asks to delete the older of two downloaded videos, then shows the download dialog again
     */
    private static void deleteVideo(Activity activity, String fileUrl, String filename, boolean isDocument, AsyncListener<Boolean> asyncListener) {
        File downloadDirectory = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO);
        if (downloadDirectory.exists() && downloadDirectory.listFiles() != null
                && downloadDirectory.listFiles().length > 1) {
            // Takes the first two entries returned by listFiles. File.listFiles gives no order
            // guarantee, so these are not always the two oldest files in the folder.
            File[] files = downloadDirectory.listFiles();
            File file0 = files[0];
            File file1 = files[1];
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(activity.getString(R.string.download_delete));
            alertDialog.setMessage(activity.getString(R.string.download_delete_msg));
            alertDialog.setPositiveButton(activity.getString(R.string.lbl_ok), (dialog, id) -> {
                String deletedFileName;
                //delete, whichever file is older
                if (file0.lastModified() > file1.lastModified()) {
                    deletedFileName = file1.getName();
                    file1.delete();
                } else {
                    deletedFileName = file0.getName();
                    file0.delete();
                }
                // Only names containing "mp4" are removed from the preference list and count;
                // other files are deleted from disk without a preference update.
                if (deletedFileName.contains("mp4")) {
                    removeFileNameFromPreferences(activity, deletedFileName);
                }
                dialog.dismiss();
                // After the deletion the user is asked again to confirm the pending download,
                // which goes through the private overload with the same arguments.
                showDownloadDialog(activity, fileUrl, filename, isDocument, asyncListener);
            });
            alertDialog.setNegativeButton(activity.getString(R.string.lbl_cancel), (dialog, id) -> dialog.cancel());
            alertDialog.show();
        }
    }

    /**
     * removes the file name whose video is deleted from preferences
     *
     * @param fileName video name whose video file is deleted by the user
     */
    private static void removeFileNameFromPreferences(Activity activity, String fileName) {
        TelreTixPreferences sharedPreferences = new TelreTixPreferences(activity);
        // The stored list is comma separated, and each entry is "path:topic", as written by
        // saveVideoDetailsToPreferences.
        String fileNames = sharedPreferences.getString("DOWNLOADED_VIDEOS", "");
        if (!fileNames.isEmpty()) {
            String[] videoDetails = fileNames.split(",");
            //parse video details, videoDetails[i] looks like : videoPath:videoTopic
            if (videoDetails.length > 1) {
                // split(":")[0] keeps the text before the first colon, so a path that itself
                // contains a colon would be cut short and would not match.
                String video0 = videoDetails[0].split(":")[0];
                File file0 = new File(video0);
                String video1 = videoDetails[1].split(":")[0];
                File file1 = new File(video1);
                if (file0.getName().equals(fileName)) {
                    sharedPreferences.addOrUpdateString("DOWNLOADED_VIDEOS", videoDetails[1]);
                } else if (file1.getName().equals(fileName)) {
                    sharedPreferences.addOrUpdateString("DOWNLOADED_VIDEOS", videoDetails[0]);
                }
            }
            // The counter is lowered only when it is above 1 and the stored list was not empty, so
            // a count of 1 stays at 1.
            int mCounter = sharedPreferences.getInt("DOWNLOADED_VIDEOS_NUMBER");
            if (mCounter > 1) {
                mCounter--;//since we have deleted a downloaded file
                sharedPreferences.addOrUpdateInt("DOWNLOADED_VIDEOS_NUMBER", mCounter);
            }
        }
    }

    /**
     * Download file from AWS with S3 url
     *
     * @param mfileUrl       mfileUrl
     * @param directFile_url directFile_url
     * @param topicName      topicName
     * @param activity       activity
     * @param fileUrl        fileUrl
     * @param isDocument     isDocument
     */
    private static void downloadFromUrl(String mfileUrl, String directFile_url, String topicName,
                                        Activity activity, String fileUrl, boolean isDocument, AsyncListener<Boolean> asyncListener) {

        // The progress dialog from the confirm step is dismissed first, so none of the early exits
        // below leave it on screen.
        PathshalaApplication.getInstance().dismissProgressDialog();
        if (!isDocument && mISVideoDownloadInProgress) {
            Toast.makeText(activity, activity.getString(R.string.wait_complete_download), Toast.LENGTH_SHORT).show();
        } else if (isDocument && mISDocumentDownloadInProgress) {
            Toast.makeText(activity, activity.getString(R.string.wait_complete_download), Toast.LENGTH_SHORT).show();
        } else {

            // Runtime permission checks exist only from Android M on; older versions go straight
            // to the space check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Read and write permissions check
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                    // The request is asynchronous and this method returns at once, so the download
                    // does not continue by itself after the user grants permission; the user must
                    // start it again.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    return;
                }
            }
            //space check
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long mavailableSpaceInBytes = stat.getAvailableBytes();
            // 1048576 is 1024 × 1024 bytes per MB. For example, 838,860,800 free bytes gives
            // exactly 800 MB, which passes, and 799 MB or less shows the low-space toast.
            long availableSpaceInMB = mavailableSpaceInBytes / 1048576L;
            Log.e("Available : ", " available bytes: " + availableSpaceInMB + " availableSpaceInMB");
            if (availableSpaceInMB < 800) {
                Toast.makeText(activity, activity.getString(R.string.error_low_space), Toast.LENGTH_SHORT).show();
            } else {
                DownloadInitialize(mfileUrl, directFile_url, topicName, activity, fileUrl, isDocument, asyncListener);
            }
        }
    }


    /**
     * Queues a download unless the Room table already has a row for this topic name. Documents go
     * to DownloadMangerUtil with no row inserted here. Videos use the ExoPlayer scheduler or
     * DownloadMangerUtil, chosen by remote config, and the returned model is stored as a row.
     */
    private static void DownloadInitialize(String mfileUrl, String directFile_url, String topicName,
                                           Activity activity, String fileUrl, boolean isDocument, AsyncListener<Boolean> asyncListener) {


        List<DownloadModel> downloadModelList;

        DownloadDb db = DownloadDb.getDb_instance(activity);

        // The lookup key is the topic name, which is also the saved file name, so a second request
        // for the same name takes the "already downloaded or queued" branch.
        downloadModelList = db.getDownloadDAO().GetModelFromFileName(topicName);

        if (downloadModelList.size() <= 0) {
            try {
                //check storage destinations
                String saveDestination = isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + topicName :
                        PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + topicName;

                File file = new File(saveDestination);
                Log.d("file", "DownloadInitialize: " + file);

                try {

                    if (isDocument) {
                        //for downloading document
                        Toast.makeText(activity, activity.getString(R.string.file_queued), Toast.LENGTH_SHORT).show();
                        // The document scheduler's return value is ignored, so nothing is written
                        // to the Room table for documents here.
                        new DownloadMangerUtil(activity).SheduleDownload(mfileUrl, file, directFile_url, fileUrl, topicName);
                    } else {
                        //for downloading videos
                        Toast.makeText(activity, activity.getString(R.string.video_queued), Toast.LENGTH_SHORT).show();
                        DownloadDb db1 = DownloadDb.getDb_instance(activity);

                        // Queries the same table a second time just before scheduling; a row added
                        // since the first query leads to the "already queued" toast instead of a
                        // second schedule.
                        List<DownloadModel> downloadModelList1 = db1.getDownloadDAO().GetModelFromFileName(topicName);
                        if (downloadModelList1.size() <= 0) {
                            DownloadModel model;
                            if (RemoteConfig.getExo_player_download_enable())
                                model = new ExoPlayerDownloadMangerUtil(activity).SheduleDownload(mfileUrl, file, directFile_url, fileUrl, topicName);
                            else
                                model = new DownloadMangerUtil(activity).SheduleDownload(mfileUrl, file, directFile_url, fileUrl, topicName);

                            // A null model means scheduling did not give a result; nothing is
                            // inserted and the user is asked to retry.
                            if (model != null) {
                                db1.getDownloadDAO().insertNewEntry(model);
                            } else Toast.makeText(activity, "Please Retry", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(activity, "Video already downloaded or queued", Toast.LENGTH_SHORT).show();


                    }

                    // Runs after the video branch whatever its outcome, including a null model or
                    // an already queued video, so the count and list in preferences grow each time
                    // this is reached.
                    if (!isDocument) {
                        saveVideoDetailsToPreferences(activity, topicName, fileUrl);
                    }
                } catch (Exception e) {
                    // Errors while scheduling are reported to Crashlytics; the outer catch only
                    // logs errors thrown while building the path.
                    com.crashlytics.android.Crashlytics.logException(e);
                }
            } catch (Exception e) {
                Log.d("error", "DownloadInitialize: " + e.getMessage());
            }
        } else {

            Log.d("exo", "DownloadInitialize: " + downloadModelList.size());
            // An existing row gets a network check first: with no network the user sees a
            // connection message instead of "already downloaded".
            if (NetworkUtil.checkNetworkStatus(activity)) {
                if (isDocument)
                    Toast.makeText(activity, "File is already downloaded or queued", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Video is already downloaded or queued", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity, "Please check your network connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * PRDownloader path. It downloads to a temporary name in the target directory, keeps the busy
     * flags and notifications in step with the callbacks, and on completion renames the file to
     * the topic name and records the video.
     */
    private static void initializeDownload(String mfileUrl, String directFile_url, String topicName,
                                           Activity activity, String fileUrl, boolean isDocument, AsyncListener<Boolean> asyncListener) {

        // The time prefix gives a temporary name that differs from the final one. For example,
        // 12345 and "lesson.mp4" give "12345lesson.mp4", which later becomes "lesson.mp4".
        String tempName = System.currentTimeMillis() + topicName;

        PRDownloader.getStatus(PRDownloader.download(mfileUrl,
                        isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS : PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO, tempName)
                .build().setOnStartOrResumeListener((OnStartOrResumeListener) () -> {
                    Log.e("PRDownloader", "onStartOrResume");
                    Toast.makeText(activity, activity.getString(R.string.download_started), Toast.LENGTH_SHORT).show();

                    // The notification must be created here, before any progress callback, because
                    // the progress methods use the builder and ID it sets.
                    if (isDocument) {
                        mISDocumentDownloadInProgress = true;
                        showDocumentNotification(activity, directFile_url);
                    } else {
                        mISVideoDownloadInProgress = true;
                        showNotification(activity, directFile_url);
                    }

                }).setOnPauseListener((OnPauseListener) () -> {
                    Log.e("PRDownloader", "OnPauseListener");
                    if (isDocument) {
                        mISDocumentDownloadInProgress = false;
                    } else {
                        mISVideoDownloadInProgress = false;
                    }

                }).setOnCancelListener(() -> {
                    Log.e("PRDownloader", "onCancel");
                    if (isDocument) {
                        mISDocumentDownloadInProgress = false;
                    } else {
                        mISVideoDownloadInProgress = false;
                    }

                }).setOnProgressListener(progress -> {
                    Log.e("PRDownloader", "onProgress");

                    double loadedSize = progress.currentBytes;
                    double actualSize = progress.totalBytes;
                    // With totalBytes 0 the ratio is infinite or NaN, and the range check below
                    // skips it. For example, 5,242,880 of 52,428,800 bytes gives 10.0.
                    double pro = (loadedSize / actualSize) * 100;

                    if (pro > 0 && pro <= 100) {
                        int prog = (int) pro;
                        // Updates only when the truncated percent is a multiple of 10. For
                        // example, 10.0 and 10.9 both update as 10, while 25.3 does not. Callbacks
                        // within the same tenth repeat the same update.
                        if ((prog % 10) == 0) {
                            if (isDocument) {
                                uploadDocNotificationProgress(activity, prog, directFile_url);
                            } else {
                                uploadProgress(activity, prog, directFile_url);
                            }

                        }
                    }

                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.e("PRDownloader", "onDownloadComplete");
                        Toast.makeText(activity, activity.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();

                        activity.runOnUiThread(() -> {
                            // Rebuilds the temporary path from the same directory rule and
                            // tempName used when the download started.
                            String fp = isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + tempName
                                    : PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + tempName;

                            File file = new File(fp);

                            if (file.exists()) {
                                String toFileName = isDocument ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + topicName
                                        : PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + topicName;

                                // renameTo returns false instead of throwing. When it fails, the
                                // finished notification, the busy flag reset and the preference
                                // entry are all skipped.
                                boolean suc = file.renameTo(new File(toFileName));
                                Log.d("file path", "onDownloadComplete: ");
                                if (suc) {
                                    if (isDocument) {
                                        mISDocumentDownloadInProgress = false;
                                        updateDocNotification(activity, activity.getString(R.string.downloaded) + " " + directFile_url, activity.getString(R.string.download_completed));
                                    } else {
                                        // Replaces the progress notification under the same
                                        // notificationId with a finished one whose tap opens
                                        // OfflineVideoActivity.
                                        updateNotification(activity, activity.getString(R.string.downloaded) + " " + directFile_url, activity.getString(R.string.download_completed));
                                        mISVideoDownloadInProgress = false;
                                        saveVideoDetailsToPreferences(activity, topicName, fileUrl);
                                    }

                                }
                            }

                        });
                        // The listener is called outside the runOnUiThread block, so it reports
                        // true without depending on whether the rename succeeded.
                        if (asyncListener != null) {
                            asyncListener.onResponse(true);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Log.e("PRDownloader", "onError" + error.isServerError());
                        Toast.makeText(activity, activity.getString(R.string.download_start_error), Toast.LENGTH_SHORT).show();
                        // On error the notification becomes a failure message and the busy flag
                        // for that kind is cleared, so a new download of that kind can start.
                        if (isDocument) {
                            updateDocNotification(activity,
                                    activity.getString(R.string.downloaded_failed) + " " + directFile_url,
                                    activity.getString(R.string.downloaded_failed));
                            mISDocumentDownloadInProgress = false;
                        } else {
                            updateNotification(activity,
                                    activity.getString(R.string.downloaded_failed) + " " + directFile_url,
                                    activity.getString(R.string.downloaded_failed));
                            mISVideoDownloadInProgress = false;
                        }
                    }

                }));


    }


    /**
     * ContextCompat.getExternalFilesDirs returns one entry per shared storage volume, so two or
     * more entries means a second volume, such as an SD card, is present.
     */
    private static boolean hasRealRemovableSdCard(Context context) {
        return ContextCompat.getExternalFilesDirs(context, null).length >= 2;
    }

    /**
     * saves video topic and the name of file so that we can delete the file later.
     *
     * @param context Context.
     * @param videoFileName name of the video file.
     * @param topicVideo topic of the video.
     */
    private static void saveVideoDetailsToPreferences(Activity context, String videoFileName, String topicVideo) {
        TelreTixPreferences sharedPreferences = new TelreTixPreferences(context);
        int mCounter = sharedPreferences.getInt("DOWNLOADED_VIDEOS_NUMBER");
        sharedPreferences.addOrUpdateInt("DOWNLOADED_VIDEOS_NUMBER", ++mCounter);

        String videoDetails = sharedPreferences.getString("DOWNLOADED_VIDEOS", "");
        if (videoDetails.isEmpty()) {
            videoDetails = PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + videoFileName + ":" + topicVideo;
        } else {
            videoDetails += "," + PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + videoFileName + ":" + topicVideo;
        }
        sharedPreferences.addOrUpdateString("DOWNLOADED_VIDEOS", videoDetails);
    }


    public static void showNotification(Activity activity, String downloadedFilename) {
        // The long time in milliseconds is cut to its low 32 bits, so the ID can be negative. Each
        // call replaces the shared ID, so only the latest video notification can be updated.
        notificationId = (int) System.currentTimeMillis();
        TelreTixPreferences sharedPreferences = new TelreTixPreferences(activity);
        // Also stores the ID in preferences under "VIDEO_NOTIFICATION_ID".
        sharedPreferences.addOrUpdateInt("VIDEO_NOTIFICATION_ID", notificationId);


        mBuilder = new NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.exo_notification_small_icon);
        mBuilder.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
        mBuilder.setContentTitle(activity.getString(R.string.downloading) + " " + downloadedFilename)
                .setOngoing(true)
                .setContentText(activity.getString(R.string.download_started))
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setSound(null);
        mBuilder.setVibrate(new long[]{0L});
        mBuilder.build().flags |= Notification.FLAG_NO_CLEAR;
        mBuilder.setWhen(System.currentTimeMillis());
        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. createNotificationChannel with an existing ID
        // does not create a second channel, so repeat calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The indeterminate bar stays until the first progress callback switches it to a
        // determinate percentage.
        mBuilder.setProgress(100, 0, true);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    public static void showDocumentNotification(Activity activity, String downloadedFilename) {
        // Same ID scheme as showNotification, kept in a separate field and stored under
        // "DOCUMENT_NOTIFICATION_ID", so a video and a document notification can both be shown at
        // once.
        notificationIdDocument = (int) System.currentTimeMillis();
        TelreTixPreferences sharedPreferences = new TelreTixPreferences(activity);
        sharedPreferences.addOrUpdateInt("DOCUMENT_NOTIFICATION_ID", notificationIdDocument);


        mBuilderDocument = new NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID);
        mBuilderDocument.setSmallIcon(R.drawable.exo_notification_small_icon);
        mBuilderDocument.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
        mBuilderDocument.setContentTitle(activity.getString(R.string.downloading) + " " + downloadedFilename)
                .setOngoing(true)
                .setContentText(activity.getString(R.string.download_started))
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilderDocument.setSound(null);
        mBuilderDocument.setVibrate(new long[]{0L});
        mBuilderDocument.build().flags |= Notification.FLAG_NO_CLEAR;

        mBuilderDocument.setWhen(System.currentTimeMillis());
        mNotificationManagerDocument = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            mBuilderDocument.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManagerDocument.createNotificationChannel(channel);
        }
        mBuilderDocument.setProgress(100, 0, true);
        mNotificationManagerDocument.notify(notificationIdDocument, mBuilderDocument.build());
    }

    /**
     * A percent from 0 to 100 updates the bar, and 100 also turns the notification into a finished
     * one whose tap opens OfflineVideoActivity. A percent of -1 marks it failed in red and no
     * longer ongoing. Any other negative value changes nothing. The progress listener only passes
     * 10, 20 and so on up to 100.
     */
    private static void uploadProgress(Activity activity, int percent, String downloadedFilename) {
        if (percent >= 0) {
            mBuilder.setProgress(100, percent, false);
            mBuilder.setContentText(percent + "%");
            if (percent == 100) {
                mBuilder.setProgress(100, 100, false);
                PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new
                        Intent(activity, OfflineVideoActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setContentTitle(activity.getString(R.string.downloaded) + " " + downloadedFilename);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentText(activity.getString(R.string.download_completed));
            }
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
        if (percent == -1) {
            PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new
                    Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setContentTitle(activity.getString(R.string.downloaded_failed) + " " + downloadedFilename);
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(false);
            mBuilder.setColor(activity.getResources().getColor(R.color.red));
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Document counterpart of uploadProgress with the same percent rules. Here the finished and
     * failed taps use an empty Intent, so they open no particular screen.
     */
    public static void uploadDocNotificationProgress(Activity activity, int percent, String downloadedFilename) {
        if (percent >= 0) {
            mBuilderDocument.setProgress(100, percent, false);
            mBuilderDocument.setContentText(percent + "%");
            if (percent == 100) {
                PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new
                        Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilderDocument.setContentIntent(contentIntent);
                mBuilderDocument.setProgress(100, 100, false);
                mBuilderDocument.setContentTitle(activity.getString(R.string.downloaded) + " " + downloadedFilename);
                mBuilderDocument.setAutoCancel(true);
                mBuilderDocument.setContentText(activity.getString(R.string.download_completed));
            }
            mNotificationManagerDocument.notify(notificationIdDocument, mBuilderDocument.build());
        }
        if (percent == -1) {
            PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new
                    Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilderDocument.setContentIntent(contentIntent);
            mBuilderDocument.setContentTitle(activity.getString(R.string.downloaded_failed) + " " + downloadedFilename);
            mBuilderDocument.setAutoCancel(true);
            mBuilderDocument.setOngoing(false);
            mBuilderDocument.setColor(activity.getResources().getColor(R.color.red));
            mNotificationManagerDocument.notify(notificationIdDocument, mBuilderDocument.build());
        }
    }

    /**
     * Builds a new builder and posts it under the current notificationId, which replaces the video
     * progress notification. The result is green, closes when tapped and opens
     * OfflineVideoActivity. If showNotification never ran, the ID is still 0.
     */
    public static void updateNotification(Activity activity, String title, String msg) {
        mBuilder = new NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID);

        Intent resultIntent = new Intent(activity, OfflineVideoActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setSmallIcon(R.drawable.exo_notification_small_icon);
        mBuilder.setColor(ContextCompat.getColor(activity, R.color.color_green));
        mBuilder.setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setVibrate(new long[]{0L});
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.enableVibration(false);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(notificationId /*ID of notification*/, mBuilder.build());
    }

    /**
     * Same replacement scheme for documents under notificationIdDocument, but with no content
     * intent, so tapping only closes the notification.
     */
    private static void updateDocNotification(Activity activity, String title, String msg) {
        mBuilderDocument = new NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID);
        mBuilderDocument.setSmallIcon(R.drawable.exo_notification_small_icon);
        mBuilderDocument.setColor(ContextCompat.getColor(activity, R.color.color_green));
        mBuilderDocument.setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilderDocument.setVibrate(new long[]{0L});
        mBuilderDocument.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        mNotificationManagerDocument = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.enableVibration(false);
            mBuilderDocument.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManagerDocument.createNotificationChannel(channel);
        }
        mNotificationManagerDocument.notify(notificationIdDocument /*ID of notification*/, mBuilderDocument.build());
    }
}
