/*
 * Hosts the live-class screen. onCreate gathers its launch state either from the intent or from
 * values stored earlier in YoutubeDataHolder, then inflates the layout, and the getters expose
 * that state to whatever runs inside the layout. It also turns a back press in landscape into a
 * switch to portrait and handles a download that first asks for storage permission. The arguments
 * of that download are kept in fields between the permission request and its result, so the two
 * callbacks run in that order. A generated dynamic link is shared as plain text.
 */
package com.telretix.app.youtube.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.utils.AsyncListener;
import com.telretix.app.utils.DownloadWrapper;
import com.telretix.app.youtube.dataholder.YoutubeDataHolder;

import java.util.ArrayList;

public class YoutubeLiveActivity extends AppCompatActivity implements DynamicLinkListener {
    /**
     * Starts as an empty list, so getYoutubeSnippets returns a list and not null when onCreate
     * takes one of the notification paths.
     */
    ArrayList<YoutubeSnippet> youtubeSnippets = new ArrayList<YoutubeSnippet>();
    int index;
    String mChannelId;
    boolean mIsClassTypeScheduled;
    boolean mIsFromNotification;
    YoutubeSnippet mSnippet;
    String push_notify_video_id;

    public String getPush_notify_video_id() {
        return push_notify_video_id;
    }

    public void setPush_notify_video_id(String push_notify_video_id) {
        this.push_notify_video_id = push_notify_video_id;
    }




    /**
     * Both flags are read from intent extras; isPushNotification also decides whether back
     * navigation goes to HomeActivity.
     */
    public boolean isPushNotification, isNotification_scrn;


    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        String channelId=getIntent().getStringExtra("CHANNEL_ID");
        push_notify_video_id= getIntent().getStringExtra("VIDEO_NOTIFICATION_ID");
        isPushNotification = getIntent().getBooleanExtra("push_notification",false);
        isNotification_scrn = getIntent().getBooleanExtra("notification_scrn",false);
        // There are three launch paths. A notification launch can carry a serialized snippet. A
        // normal launch reads the list, index, class type and channel id stored in
        // YoutubeDataHolder, using the given defaults when a value is absent. A push or
        // notification-screen launch takes only the channel id from the intent.
        if(!isPushNotification&&!isNotification_scrn) {
            if (getIntent().getBooleanExtra("YOUTUBE_LAUNCH_FROM_NOTIFICATION", false)) {


                mIsFromNotification = true;

                String snippetStr = getIntent().getStringExtra("YOUTUBE_SNIPPET_FROM_NOTIF");
                // When the extra is absent, mSnippet stays null.
                if (snippetStr != null)
                    mSnippet = new Gson().fromJson(snippetStr, YoutubeSnippet.class);
            } else {
                youtubeSnippets = (ArrayList<YoutubeSnippet>) YoutubeDataHolder.getInstance().retrieve("youtubeResponseParam", new ArrayList<YoutubeSnippet>());
                index = (int) YoutubeDataHolder.getInstance().retrieve("index", 0);
                mIsClassTypeScheduled = (boolean) YoutubeDataHolder.getInstance().retrieve("classesType", true);
                mChannelId = (String) YoutubeDataHolder.getInstance().retrieve("channelId", "");


            }
        }else {
            // When the extra is missing, mChannelId stays null on this path.
            if (channelId!=null)
                mChannelId=channelId;
        }
        setContentView(R.layout.activity_youtube_live);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only requests portrait and stays on this screen; a later press in
        // portrait navigates away.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // For a push launch, HomeActivity is started and this activity finished, so back lands
            // on home; super.onBackPressed still runs afterwards.
            if(isPushNotification){
                Intent dashboard = new Intent(this, HomeActivity.class);

                this.finish();
                startActivity(dashboard);

            }

            super.onBackPressed();
        } else {

            // The sensor-portrait constant exists only from API 9, so older devices request plain
            // portrait.
            if (Build.VERSION.SDK_INT < 9) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

        }
    }

    /**
     * These hold the arguments of a download that is waiting for permission. downloadFile writes
     * them and onRequestPermissionsResult reads them back.
     */
    private AsyncListener mAsyncListenerForDownload;
    private boolean mIsDocumentForDownload;
    String mFilename;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // An empty result array, as on a cancelled request, or any denied permission drops
                // the pending download without calling the listener.
                if (grantResults.length == 0) return;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) return;
                }
                // This calls downloadFile again, which checks both permissions once more before it
                // downloads.
                downloadFile(mFilename, mIsDocumentForDownload, mAsyncListenerForDownload);
                return;
        }
    }

    /**
     * From API 23 on, both read and write storage permissions must be granted; otherwise the
     * arguments are stored and the download resumes from onRequestPermissionsResult. Earlier
     * versions download straight away.
     */
    public void downloadFile(String filename, boolean isDocument, AsyncListener<Boolean> listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                mFilename = filename;
                mIsDocumentForDownload = isDocument;
                mAsyncListenerForDownload = listener;
                return;
            }
        }

        // Only the last path segment is passed on, e.g. "media/pdf/notes.pdf" becomes "notes.pdf";
        // a name without a slash stays as it is.
        String[] parts = filename.split("/");
        filename = parts[parts.length - 1];
        DownloadWrapper.downloadFile(null, this, filename, isDocument, listener);
    }

    /**
     * This request code is matched in onRequestPermissionsResult; the field is final and set from
     * a literal, which makes it a constant that is valid as a case label.
     */
    final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public String getChannelId() {
        return mChannelId;
    }


    public boolean getClassesType() {
        return mIsClassTypeScheduled;
    }


    public boolean isLaunchedFromNotification() {
        return mIsFromNotification;
    }

    public ArrayList<YoutubeSnippet> getYoutubeSnippets() {
        return youtubeSnippets;
    }

    public YoutubeSnippet getYoutubeSnippet() {
        return mSnippet;
    }

    /**
     * Nothing is read from the new intent, so the state set up in onCreate stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void OnDynamicLinkSuccessListener(String link) {
        // Closes the application-wide progress dialog, then sends the link inside a plain-text
        // ACTION_SEND intent.
        PathshalaApplication.getInstance().dismissProgressDialog();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + link);
        share.setType("text/plain");
        startActivity(share);
    }

    @Override
    public void OnDynamicLinkFailureListener(String message) {
        // On failure the dialog is closed and nothing is shared.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }
}
