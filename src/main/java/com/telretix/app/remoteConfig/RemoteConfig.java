/*
 * Loads feature flags and numeric settings from Firebase Remote Config into static fields that the
 * rest of the app reads through static getters. Constructing an instance registers in-app
 * defaults, starts an asynchronous fetch that activates new values if it succeeds, then copies the
 * currently active values into the statics. Every caller shares those copies, and each
 * construction replaces them all. The setters change them only in memory, never on the server.
 * Until one instance has been constructed every getter returns null.
 */
package com.telretix.app.remoteConfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    /**
     * Each string is a Remote Config parameter key and must match the server-side name character
     * for character; a key absent from both the server and the defaults map reads as false or 0.0.
     */
    private String PREFERENCE = "feature_home_preference_enabled";
    private String CATAGORY = "feature_home_catagory_enabled";
    private String ALL_CLASS = "feature_youtube_live_all_class_enabled";
    private String FIREBASE_OTP = "firebase_otp_enabled";
    private String VIDEO_VIEW_COUNT_ENABLE = "show_video_view_count";
    private String OTP_AUTHENTICATION_ENABLE = "otp_enable";
    private String NEW_HOME_PAGE_VISIBLE = "new_home_page_visible";
    private String SCROLLLING_TIME_IN_SEC = "scrolling_time_in_sec";
    private String SET_DEFAULT_QUIZ_IMAGE = "set_default_quiz_image";
    /**
     * The key text is spelt "minimium", so the server parameter must use that same spelling.
     */
    private String FOLLOWER_MINIMUM_COUNT = "followers_minimium_count";
    private String STUDENTS_MINIMUM_COUNT = "students_minimum_count";
    private String STUDENTS_COUNT_ENABLE = "students_count_enable";
    private String FOLLOWERS_COUNT_ENABLE = "followers_count_enable";
    private String MINIMUM_VERSION = "minimum_version";
    private String IS_FORCEFUL_UPDATE = "force_ful_update";
    private String EXO_PLAYER_DOWNLOAD_ENABLE = "exo_player_download_enable";
    private String REPLAY_COMMENT_ENABLE = "reply_comment_enable";
    /**
     * This flag is read from the key written here, so it is the server parameter with this name
     * that changes getGoogle_sign_in_Enabled.
     */
    private String GOOGLE_SIGN_IN_ENABLED = "forum_notification_chat_with_institute_cut";
    private String OTP_LOGIN_FLOW_ENABLE = "otp_login_flow_enable";
    private String QUIZ_SCREEN_CAPTURE_DISABLE = "quiz_screen_capture_disable";
    /**
     * Boxed and static, so they start as null, and unboxing one before any construction throws
     * NullPointerException.
     */
    private static Boolean  preference, catagory, all_class, firebase_otp, video_view_count,
            otp_enable, isNewHomePageVisible, set_default_quiz_image, students_count_enable,
            followers_count_enable, is_forceful_update, exo_player_download_enable, google_sign_in_Enabled,
            reply_comment_enable, otp_login_flow_enable, quiz_screen_capture_disable;

    /**
     * Read with getDouble even where the defaults are whole numbers, so callers get values such as
     * 20.0 rather than 20.
     */
    private static Double scrolling_time_in_sec,followers_minimum_count,students_minumum_count,minimum_version;

    /**
     * Each call reconfigures the shared FirebaseRemoteConfig singleton and overwrites every static
     * value below.
     */
    public RemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode lets repeated fetches reach the server without the throttling otherwise
        // applied.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // These defaults are what the reads see before any fetch has been activated, or whenever
        // the server lacks a key.
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put(PREFERENCE, false);
        defaultConfigMap.put(CATAGORY, true);
        defaultConfigMap.put(ALL_CLASS, true);
        defaultConfigMap.put(FIREBASE_OTP, true);
        defaultConfigMap.put(VIDEO_VIEW_COUNT_ENABLE, false);
        defaultConfigMap.put(OTP_AUTHENTICATION_ENABLE, true);
        defaultConfigMap.put(NEW_HOME_PAGE_VISIBLE, true);
        // Integer defaults are kept as text and parsed by getDouble, so 20 reads back as 20.0.
        defaultConfigMap.put(SCROLLLING_TIME_IN_SEC, 20);
        defaultConfigMap.put(SET_DEFAULT_QUIZ_IMAGE, true);
        defaultConfigMap.put(STUDENTS_COUNT_ENABLE, false);
        defaultConfigMap.put(STUDENTS_MINIMUM_COUNT, 500);
        defaultConfigMap.put(FOLLOWER_MINIMUM_COUNT, 1000);
        defaultConfigMap.put(FOLLOWERS_COUNT_ENABLE, false);
        defaultConfigMap.put(IS_FORCEFUL_UPDATE, false);
        // Read back through getDouble, so a server value of "1.4" becomes 1.4, which is
        // numerically greater than 1.38.
        defaultConfigMap.put(MINIMUM_VERSION, 1.38);
        defaultConfigMap.put(EXO_PLAYER_DOWNLOAD_ENABLE, false);
        defaultConfigMap.put(GOOGLE_SIGN_IN_ENABLED, false);
        defaultConfigMap.put(REPLAY_COMMENT_ENABLE, false);
        defaultConfigMap.put(OTP_LOGIN_FLOW_ENABLE, false);
        defaultConfigMap.put(QUIZ_SCREEN_CAPTURE_DISABLE, false);
        // Defaults must be registered before the reads below so that every key has a value even on
        // a first launch.
        mFirebaseRemoteConfig.setDefaults(defaultConfigMap);

        // The fetch runs asynchronously, and a cached result younger than 3600 seconds (one hour)
        // is reused instead of a new network request.
        mFirebaseRemoteConfig.fetch(3600L)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The getters of FirebaseRemoteConfig return only activated values, so a
                        // fetch without this call changes nothing the app reads.
                        mFirebaseRemoteConfig.activateFetched();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        task.isSuccessful();
                    }
                });

        // These reads run as soon as the fetch has started, not when it finishes, so they pick up
        // values activated earlier or the defaults. Values from this fetch appear only when a
        // later construction reads again.
        preference = mFirebaseRemoteConfig.getBoolean(PREFERENCE);
        catagory = mFirebaseRemoteConfig.getBoolean(CATAGORY);
        all_class = mFirebaseRemoteConfig.getBoolean(ALL_CLASS);
        video_view_count = mFirebaseRemoteConfig.getBoolean(VIDEO_VIEW_COUNT_ENABLE);
        firebase_otp = mFirebaseRemoteConfig.getBoolean(FIREBASE_OTP);
        otp_enable = mFirebaseRemoteConfig.getBoolean(OTP_AUTHENTICATION_ENABLE);
        isNewHomePageVisible = mFirebaseRemoteConfig.getBoolean(NEW_HOME_PAGE_VISIBLE);
        scrolling_time_in_sec = mFirebaseRemoteConfig.getDouble(SCROLLLING_TIME_IN_SEC);
        set_default_quiz_image = mFirebaseRemoteConfig.getBoolean(SET_DEFAULT_QUIZ_IMAGE);
        followers_minimum_count = mFirebaseRemoteConfig.getDouble(FOLLOWER_MINIMUM_COUNT);
        students_count_enable = mFirebaseRemoteConfig.getBoolean(STUDENTS_COUNT_ENABLE);
        students_minumum_count = mFirebaseRemoteConfig.getDouble(STUDENTS_MINIMUM_COUNT);
        followers_count_enable = mFirebaseRemoteConfig.getBoolean(FOLLOWERS_COUNT_ENABLE);
        is_forceful_update = mFirebaseRemoteConfig.getBoolean(IS_FORCEFUL_UPDATE);
        minimum_version = mFirebaseRemoteConfig.getDouble(MINIMUM_VERSION);
        exo_player_download_enable = mFirebaseRemoteConfig.getBoolean(EXO_PLAYER_DOWNLOAD_ENABLE);
        google_sign_in_Enabled = mFirebaseRemoteConfig.getBoolean(GOOGLE_SIGN_IN_ENABLED);
        reply_comment_enable = mFirebaseRemoteConfig.getBoolean(REPLAY_COMMENT_ENABLE);
        otp_login_flow_enable = mFirebaseRemoteConfig.getBoolean(OTP_LOGIN_FLOW_ENABLE);
        quiz_screen_capture_disable = mFirebaseRemoteConfig.getBoolean(QUIZ_SCREEN_CAPTURE_DISABLE);
    }

    /**
     * Returns the copy made by the last construction or the last setter call, whichever came
     * later, or null if neither has happened.
     */
    public static Boolean getVideo_view_count() {
        return video_view_count;
    }

    /**
     * Setters change only this process's static copy; the next construction overwrites it with the
     * active remote value.
     */
    public static void setVideo_view_count(Boolean video_view_count) {
        RemoteConfig.video_view_count = video_view_count;
    }

    public static Boolean getOtp_enable() {
        return otp_enable;
    }

    public static void setOtp_enable(Boolean otp_enable) {
        RemoteConfig.otp_enable = otp_enable;
    }

    public static Boolean getFirebase_otp() {
        return firebase_otp;
    }

    public static void setFirebase_otp(Boolean firebase_otp) {
        RemoteConfig.firebase_otp = firebase_otp;
    }

    public static Boolean getAll_class() {
        return all_class;
    }

    public static void setAll_class(Boolean all_class) {
        RemoteConfig.all_class = all_class;
    }

    public static Boolean getPreference() {
        return preference;
    }

    public static void setPreference(Boolean preference) {
        RemoteConfig.preference = preference;
    }

    public static Boolean getCatagory() {
        return catagory;
    }

    public static void setCatagory(Boolean catagory) {
        RemoteConfig.catagory = catagory;
    }

    public static Boolean getIsNewHomePageVisible() {
        return isNewHomePageVisible;
    }

    public static void setIsNewHomePageVisible(Boolean isNewHomePageVisible) {
        RemoteConfig.isNewHomePageVisible = isNewHomePageVisible;
    }

    /**
     * Returned as a Double, so the default of 20 comes back as 20.0.
     */
    public static Double getScrolling_time_in_sec() {
        return scrolling_time_in_sec;
    }

    public static void setScrolling_time_in_sec(Double scrolling_time_in_sec) {
        RemoteConfig.scrolling_time_in_sec = scrolling_time_in_sec;
    }

    public static Boolean getSet_default_quiz_image() {
        return set_default_quiz_image;
    }

    public static void setSet_default_quiz_image(Boolean set_default_quiz_image) {
        RemoteConfig.set_default_quiz_image = set_default_quiz_image;
    }

    /**
     * With no server value this is 1000.0, parsed from the integer default.
     */
    public static Double getFollowers_minimum_count() {
        return followers_minimum_count;
    }

    public static void setFollowers_minimum_count(Double followers_minimum_count) {
        RemoteConfig.followers_minimum_count = followers_minimum_count;
    }

    public static Double getStudents_minumum_count() {
        return students_minumum_count;
    }

    public static void setStudents_minumum_count(Double students_minumum_count) {
        RemoteConfig.students_minumum_count = students_minumum_count;
    }

    public static Boolean getStudents_count_enable() {
        return students_count_enable;
    }

    public static void setStudents_count_enable(Boolean students_count_enable) {
        RemoteConfig.students_count_enable = students_count_enable;
    }

    public static Boolean getFollowers_count_enable() {
        return followers_count_enable;
    }

    public static void setFollowers_count_enable(Boolean followers_count_enable) {
        RemoteConfig.followers_count_enable = followers_count_enable;
    }

    public static Boolean getIs_forceful_update() {
        return is_forceful_update;
    }

    public static void setIs_forceful_update(Boolean is_forceful_update) {
        RemoteConfig.is_forceful_update = is_forceful_update;
    }

    /**
     * Holds 1.38 unless the server supplies another numeric value.
     */
    public static Double getMinimum_version() {
        return minimum_version;
    }

    public static void setMinimum_version(Double minimum_version) {
        RemoteConfig.minimum_version = minimum_version;
    }

    public static Boolean getExo_player_download_enable() {
        return exo_player_download_enable;
    }

    public static void setExo_player_download_enable(Boolean exo_player_download_enable) {
        RemoteConfig.exo_player_download_enable = exo_player_download_enable;
    }

    /**
     * Backed by the key held in GOOGLE_SIGN_IN_ENABLED, which defaults to false.
     */
    public static Boolean getGoogle_sign_in_Enabled() {
        return google_sign_in_Enabled;
    }

    public static void setGoogle_sign_in_Enabled(Boolean google_sign_in_Enabled) {
        RemoteConfig.google_sign_in_Enabled = google_sign_in_Enabled;
    }

    public static Boolean getReply_comment_enable() {
        return reply_comment_enable;
    }

    public static void setReply_comment_enable(Boolean reply_comment_enable) {
        RemoteConfig.reply_comment_enable = reply_comment_enable;
    }

    public static Boolean getOtp_login_flow_enable() {
        return otp_login_flow_enable;
    }

    public static void setOtp_login_flow_enable(Boolean otp_login_flow_enable) {
        RemoteConfig.otp_login_flow_enable = otp_login_flow_enable;
    }

    /**
     * Defaults to false and, like every flag here, is null before the first construction.
     */
    public static Boolean getQuiz_screen_capture_disable() {
        return quiz_screen_capture_disable;
    }

    public static void setQuiz_screen_capture_disable(Boolean quiz_screen_capture_disable) {
        RemoteConfig.quiz_screen_capture_disable = quiz_screen_capture_disable;
    }
}
