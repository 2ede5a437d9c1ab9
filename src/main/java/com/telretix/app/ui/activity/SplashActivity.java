/*
 * Splash entry screen that decides where the app goes at launch. onCreate registers the device
 * token and a topic, checks the installed version against a remote minimum, and copies any launch
 * extras (course, quiz, video, tutor, message, live channel) into static fields. Without extras it
 * waits one second and goes to the home flow, or shows the intro screen on first run. With extras
 * and a network connection it waits one second, then resolves a Firebase dynamic link, which may
 * override those static fields before buildIntent hands off. A pending update dialog suppresses
 * both paths until the user answers it.
 */
package com.telretix.app.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.notification.NotificationAlarmManagerUtil;
import com.telretix.app.notification.NotificationFirebaseUtil;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.ScreenNavigationUtill;

public class SplashActivity extends Activity {

    /**
     * Extra-key constants; onCreate uses some of these and literal keys with the same text for the
     * others.
     */
    private static final String VIDEO_ID = "video_id";
    private static final String COURSE_ID = "course_id";
    private static final String VIDEO_TYPE = "video_type";
    private static final String QUIZ_ID = "quiz_id";
    private static final String CHANNEL = "channel";
    private static final String CHANNEL_ID = "channel_id";
    private static final String DEFAULT_CHANNEL = "general";
    private static final String TUTOR_ID = "tutor_id";
    private static final String ASSIGNMENT_ID = "assignment_id";
    private static final String TOPIC_ID = "topic_id";
    /**
     * Launch targets are kept in static fields, so they live for the whole process and survive
     * this activity finishing; a value from an earlier launch stays until it is overwritten.
     */
    private static String notify_msg;
    private static String tutor_id;
    private static String post_id;
    private static String course_id;
    private static String channel;
    private static String quizeId;
    private static String videoId;
    private static String channel_id;
    /**
     * -1 means no assignment or topic was supplied or the extra could not be parsed, as returned
     * by parseIdExtra.
     */
    private static int assignment_id = -1;
    private static int topic_id = -1;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TelreTixPreferences prefManager;
    private CommunicationManager communicationManager;
    /**
     * Set by UpdateAppRequired before the extras are read; when true, onCreate starts neither the
     * normal routing nor the delayed notification navigation, leaving the update dialog in charge.
     */
    private Boolean isUpdating = false;
    /**
     * Set only when the live channel extra arrives together with scheduledFlag "1"; read by the
     * delayed runnable in onCreate to schedule an alarm before navigating.
     */
    private boolean requireScheduleNotification = false;

    public static int getAssignment_id() {
        return assignment_id;
    }

    public static void setAssignment_id(int assignment_id) {
        SplashActivity.assignment_id = assignment_id;
    }

    public static String getChannel_id() {
        return channel_id;
    }

    /**
     * setChannel_id, setChannelId and setChannelKey all write the same channel_id field, and
     * getChannel_id and getChannelKey both read it.
     */
    public static void setChannel_id(String channel_id) {
        SplashActivity.channel_id = channel_id;
    }

    public static int getTopic_id() {
        return topic_id;
    }

    public static void setTopic_id(int topic_id) {
        SplashActivity.topic_id = topic_id;
    }

    public static String getNotify_msg() {
        return notify_msg;
    }

    public static void setNotify_msg(String notify_msg) {
        SplashActivity.notify_msg = notify_msg;
    }

    public static String getTutor_id() {
        return tutor_id;
    }

    public static void setTutor_id(String tutor_id) {
        SplashActivity.tutor_id = tutor_id;
    }

    public static String getPost_id() {
        return post_id;
    }

    public static void setPost_id(String post_id) {
        SplashActivity.post_id = post_id;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        SplashActivity.channel = channel;
    }

    public static void setChannelId(String channelId) {
        channel_id = channelId;
    }

    public static String getCourse_id() {
        return course_id;
    }

    public static void setCourse_id(String course_id) {
        SplashActivity.course_id = course_id;
    }

    public static String getChannelKey() {
        return channel_id;
    }

    public static void setChannelKey(String channelKey) {
        SplashActivity.channel_id = channelKey;
    }

    public static String getQuizeId() {
        return quizeId;
    }

    public static void setQuizeId(String quizeId) {
        SplashActivity.quizeId = quizeId;
    }

    public static String getVideoId() {
        return videoId;
    }

    public static void setVideoId(String videoId) {
        SplashActivity.videoId = videoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.communicationManager = CommunicationManager.getInstance();
        // Sends the current Firebase token to the server on every launch, before any routing
        // decision is made.
        NotificationFirebaseUtil.PushDeviceDataToServer(this, CommunicationManager.getInstance(), FirebaseInstanceId.getInstance().getToken(), true);
        NotificationFirebaseUtil.subscribeToTopic("sign_in");
        // Runs before the extras are parsed, so isUpdating is already final when the routing
        // condition below reads it.
        UpdateAppRequired();
        if (getIntent().getExtras() != null) {
            Bundle intent = getIntent().getExtras();
            Log.d("SplashActivity Data: ", intent.toString());
            // Assignment and topic ids are only parsed when a course id is present; otherwise they
            // keep whatever static value they already hold.
            if (intent.get("course_id") != null) {
                setCourse_id(intent.get("course_id").toString());
                assignment_id = parseIdExtra(intent, ASSIGNMENT_ID);
                topic_id = parseIdExtra(intent, TOPIC_ID);
            }
            if (intent.get("quiz_id") != null) {
                setQuizeId(intent.get("quiz_id").toString());
            }
            if (intent.get("video_id") != null) {
                setVideoId(intent.get("video_id").toString());
            }

            if (intent.get(TUTOR_ID) != null) {
                setTutor_id(intent.get(TUTOR_ID).toString());
            }

            if (intent.get("notify_msg") != null) {
                setNotify_msg(intent.get("notify_msg").toString());
            }

            // Bundle.get returns Object, so this equals check matches only when the extra holds a
            // String with exactly this text.
            if (intent.get(CHANNEL) != null && intent.get(CHANNEL).equals("youtube_live")) {
                if (intent.get("scheduledFlag") != null && intent.get("scheduledFlag").equals("1")) {
                    requireScheduleNotification = true;
                }

                if (intent.get(CHANNEL_ID) != null) {
                    channel_id = intent.get(CHANNEL_ID).toString();
                }
            }

        }
        Log.d("notification", "onCreate: intent " + getCourse_id() + getQuizeId() + getVideoId());

        prefManager = new TelreTixPreferences(this);
        // True whenever the launch intent carries any extras, including extras unrelated to
        // notifications.
        Boolean isBundleExits = (getIntent().getExtras() == null) ? false : true;
        Log.d("notification", "onMessageReceived: " + PathshalaApplication.getInstance().isUserLoggedIn() + "\n" + PathshalaApplication.getInstance() + "\n" + isBundleExits);
        // With extras and a network connection, routing is left to the delayed
        // NotificationNavigation call below. If extras exist but there is no network, this branch
        // is skipped, so the normal home or intro routing runs instead.
        if (isBundleExits && NetworkUtil.checkNetworkStatus(this) || isUpdating) {
            // notification navigation or the update dialog takes over
        } else if (prefManager.getBoolean("INTRO_SCREEN")) {
            Log.d("notification", "onCreate: intent " + isBundleExits);
            moveToLoginScreen();
        } else {
            launchIntroScreen();
        }
        setContentView(R.layout.activity_splash);
        // Waits one second so the splash layout is on screen before navigating. The activity
        // reference is captured so the lambda can reach the instance methods and the launch
        // intent.
        if (isBundleExits && !isUpdating) {
            SplashActivity splashActivityObj = this;
            new Handler().postDelayed(() -> {
                if (requireScheduleNotification) {
                    // The launch intent is passed on so the alarm can carry the same notification
                    // extras.
                    NotificationAlarmManagerUtil.scheduleAlarmManager(splashActivityObj, null, splashActivityObj.getIntent());
                }
                splashActivityObj.NotificationNavigation();
            }, 1000);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Returns the trimmed integer value of an extra, or -1 when the key is missing or the value is
     * not a whole number. Example: " 12 " gives 12, while "abc" and "3.5" both give -1.
     */
    private static int parseIdExtra(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Checks the network again because the state may have changed during the one second delay.
     * With no bundle or no connection, nothing happens and the splash stays open. The loop only
     * logs each extra.
     */
    private void NotificationNavigation() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && NetworkUtil.checkNetworkStatus(this)) {
            showNotification();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.d("notification", "Key: " + key + " Value: " + value);
            }
        }

    }

    /**
     * versionName is parsed as a double and compared with the remote minimum. For example, an
     * installed "1.4" against a minimum of 1.5 shows the dialog. A NameNotFoundException is only
     * logged, which leaves isUpdating false.
     */
    private void UpdateAppRequired() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Double version = Double.parseDouble(pInfo.versionName);
            Log.d("version", "ClearCacheIfRequired: " + pInfo);
            if (version < RemoteConfig.getMinimum_version()) {
                isUpdating = true;
                showLogoutConfirmationDialog(RemoteConfig.getIs_forceful_update());
                Log.d("version", "onCreate: " + version + RemoteConfig.getMinimum_version());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update prompt whose negative button is added only when the update is not forced. With
     * setCancelable(false), a forced update leaves the user only the store button, and the splash
     * stays open after the redirect.
     */
    private void showLogoutConfirmationDialog(Boolean is_forceful_update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.update_version));
        builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The literal URL is never empty, so this check always passes and the redirect
                // always runs.
                if (!AppUtils.isEmpty("https://play.google.com/store/apps/details?id=com.mentorthelearningapp.app")) {
                    redirectStore("https://play.google.com/store/apps/details?id=com.mentorthelearningapp.app");
                }

                dialog.dismiss();
            }
        });

        if (is_forceful_update == false) {
            builder.setNegativeButton(getString(R.string.nothanks), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();

                    // Declining the update resumes the same routing onCreate would have used
                    // without an update.
                    if (prefManager.getBoolean("INTRO_SCREEN")) {
                        moveToLoginScreen();
                    } else {
                        launchIntroScreen();
                    }

                }
            });
        }
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Delays home routing by one second so the splash layout is visible first; launchHomeScreen
     * then finishes this activity.
     */
    private void moveToLoginScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                launchHomeScreen();
            }
        }, 1000);
    }


    public void showNotification() {
        DeepLink();
    }

    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK lets the external store or browser open in its own task instead of this app's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Wipes every stored preference, then sets a "version" flag to true.
     */
    private void ClearCache() {
        TelreTixPreferences prefs = new TelreTixPreferences(this);
        prefs.clearAllPrefs();
        prefs.addOrUpdateBoolean("version", true);

    }


    /**
     * Three-way routing. A logged-in user with a non-empty category preference list goes home. A
     * logged-in user without categories goes to category selection. Anyone else gets the intent
     * from ScreenNavigationUtill.lanchActivity. Every branch finishes the splash so Back does not
     * return to it.
     */
    private void launchHomeScreen() {

        try {
            if (PathshalaApplication.getInstance().isUserLoggedIn() && PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null && PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
                Log.e("Error", "Category preference Not null");
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            } else if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                startActivity(new Intent(this, CategoryCardPreferenceActivity.class));
                finish();
            } else {
                startActivity(ScreenNavigationUtill.lanchActivity(this));
                finish();
            }
        } catch (NumberFormatException e) {

        }


    }

    private void launchIntroScreen() {
        Intent intent = new Intent(SplashActivity.this, IntroductionActivity.class);
        startActivity(intent);
        finish();
    }

    private void buildIntent() {
        // ScreenNavigation builds its intent after DeepLink has written the static fields, so this
        // call must stay after the link is parsed.
        Intent intent = ScreenNavigationUtill.ScreenNavigation(SplashActivity.this);
        startActivity(intent);
        finish();
    }

    private void DeepLink() {

        // getDynamicLink resolves asynchronously. Success with or without link data, and failure,
        // all end in buildIntent, so the splash always moves on once this runs.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {


            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                if (pendingDynamicLinkData != null) {
                    // The returned value is discarded, so this line has no effect on routing.
                    pendingDynamicLinkData.getLink().getQueryParameter("id");
                    // At least two path segments are needed, because the second-to-last segment
                    // names the link type and the last holds the id. Example:
                    // /course/42?video_id=7 gives segments [course, 42], so course_id becomes "42"
                    // and videoId becomes "7". A link with one segment skips parsing and still
                    // calls buildIntent.
                    if (pendingDynamicLinkData.getLink().getLastPathSegment() != null && pendingDynamicLinkData.getLink().getPathSegments().size() > 1) {
                        if (pendingDynamicLinkData.getLink().getPathSegments().get((pendingDynamicLinkData.getLink().getPathSegments().size() - 2)).equals("course")) {
                            if (pendingDynamicLinkData.getLink().getLastPathSegment() != null) {
                                setCourse_id(pendingDynamicLinkData.getLink().getLastPathSegment());
                            }
                            if (pendingDynamicLinkData.getLink().getQueryParameter("video_id") != null) {
                                setVideoId(pendingDynamicLinkData.getLink().getQueryParameter("video_id"));
                            }
                        } else if (pendingDynamicLinkData.getLink().getPathSegments().get((pendingDynamicLinkData.getLink().getPathSegments().size() - 2)).equals("quiz")) {
                            if (pendingDynamicLinkData.getLink().getLastPathSegment() != null) {
                                setQuizeId(pendingDynamicLinkData.getLink().getLastPathSegment());
                            }
                        } else if (pendingDynamicLinkData.getLink().getPathSegments().get((pendingDynamicLinkData.getLink().getPathSegments().size() - 2)).equals("youtube_live")) {
                            Log.d("link", "onSuccess: " + pendingDynamicLinkData.getLink().getLastPathSegment());
                            Log.d("link", "onSuccess: " + pendingDynamicLinkData.getLink().getQueryParameter("video_id"));
                            if (pendingDynamicLinkData.getLink().getLastPathSegment() != null) {
                                setChannelId(pendingDynamicLinkData.getLink().getLastPathSegment());
                            }
                            if (pendingDynamicLinkData.getLink().getQueryParameter("video_id") != null) {
                                setVideoId(pendingDynamicLinkData.getLink().getQueryParameter("video_id"));
                            }
                        } else if (pendingDynamicLinkData.getLink().getPathSegments().get((pendingDynamicLinkData.getLink().getPathSegments().size() - 2)).equals("tutor")) {
                            if (pendingDynamicLinkData.getLink().getLastPathSegment() != null) {
                                setTutor_id(pendingDynamicLinkData.getLink().getLastPathSegment());
                            }
                        } else if (pendingDynamicLinkData.getLink().getPathSegments().get((pendingDynamicLinkData.getLink().getPathSegments().size() - 2)).equals("forum")) {

                            if (pendingDynamicLinkData.getLink().getLastPathSegment() != null) {
                                setPost_id(pendingDynamicLinkData.getLink().getLastPathSegment());
                            }

                        }
                    }

                    buildIntent();
                } else {
                    buildIntent();
                }
            }
        }).addOnFailureListener(e -> buildIntent());

    }


}
