/*
 * Serves as a process-wide singleton and shared helper for the rest of the app. Most accessors
 * open a TelreTixPreferences over this context and read or write one stored key, while several add
 * methods keep in-memory list fields in step with the stored lists. A second group lazily builds
 * ExoPlayer offline-download objects: a database provider, a non-evicting cache, a download index
 * migrated from older action files, a DownloadManager and a DownloadTracker, all sharing one cache
 * and user agent. onCreate must run before any of this, since it sets the instance, environment,
 * user agent and third-party libraries.
 */
package com.telretix.app.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.orhanobut.hawk.Hawk;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telretix.app.ExoplayerDownload.DownloadTracker;
import com.telretix.app.R;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.preference.Preference;
import com.telretix.app.utils.PathshalaConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the activity lifecycle callbacks only to count activity creations; onCreate registers
 * this object so the callbacks fire.
 */
public class PathshalaApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private String TAG = PathshalaApplication.class.getSimpleName();
    /**
     * One dialog is shared across all activities; while it is held, further show requests return
     * it instead of creating another.
     */
    private ProgressDialog mProgressDialog;
    private Integer preferenceId;
    public ProgressDialog showProgressDialog(Activity mActivity) {
        try {
            // A finishing activity can no longer host a window, so no dialog is created for it.
            // The method then returns whatever dialog is already held, which may be null.
            if (mProgressDialog == null && !mActivity.isFinishing()) {
                ProgressDialog dialog = new ProgressDialog(mActivity);
                dialog.setMessage(getString(R.string.please_wait));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                mProgressDialog = dialog;
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mProgressDialog;
    }

    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                // The field is cleared only after dismissing a dialog that was showing, so the
                // next showProgressDialog call creates a fresh one for its activity.
                mProgressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isUserLoggedIn() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getBoolean("isUserLoggedIn");
    }

    public int getPathshalaUserId() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getInt("USER_ID");
    }

    public String getToken() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        // Joins the stored type and token with one space; for example, type "Bearer" and token
        // "abc" give "Bearer abc". getOnlyToken returns just the second part.
        return telreTixPreferences.getString("token_type") + " " + telreTixPreferences.getString("access_token");
    }

    public String getOnlyToken() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getString("access_token");
    }

    public List<String> getCartList() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getList("CART_DATA");
    }

    public List<String> getCategoryList() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getList("CATEGORY_DATA");
    }

    public List<String> getPreferenceNameCategoryList() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getList("CATEGORY_PREFERENCE_NAME_DATA");
    }

    public String getClient_id() {
        return String.valueOf(1810);
    }

    public Boolean isEduStoreApp() {
        return false;
    }

    public Boolean isInstituteApp() {
        return true;
    }

    /**
     * Fixed value that mirrors isInstituteApp as an int, 1 for true.
     */
    public int isInstituteAppInInt() {
        return 1;
    }

    public List<Integer> getPreferenceCategoryList() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getIntegerList("CATEGORY_PREFERENCE_DATA");
    }

    public String getUserName() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getString("name");
    }

    public String getProfileUrl() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getString("avatar");
    }

    public Integer getSelectedPreferenceId() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getInt("SELECTED_PREFERENCE_DATA_ID", -1);
    }

    public String getSelectedPreferenceName() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getString("SELECTED_PREFERENCE_DATA_STRING", null);
    }

    /**
     * Returns the live in-memory list, which only addPreferenceList fills during this process. It
     * is not reloaded from storage, so it stays empty until that method runs.
     */
    public List<CategoryResponse> getPreferenceList() {
        return preferenceList;
    }

    public List<String> getScheduledCategoryList() {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getList("SCHEDULED_CLASSES_CATEGORY");
    }

    public String getScheduledClassesData(int classId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        return telreTixPreferences.getString("SCHEDULED_CLASSES_DATA:" + classId);
    }

    /**
     * Stores the payload under a key that embeds the class id (id 7 uses
     * "SCHEDULED_CLASSES_DATA:7"). It then records the id so getScheduledCategoryList can
     * enumerate saved entries.
     */
    public void saveScheduledClassesData(String data, int classId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        telreTixPreferences.addOrUpdateString("SCHEDULED_CLASSES_DATA:" + classId, data);

        List<String> classIds = telreTixPreferences.getList("SCHEDULED_CLASSES_CATEGORY");
        if (classIds == null)
            classIds = new ArrayList<>();
        // The id is appended even when it is already listed, so saving the same class twice leaves
        // it in the list twice.
        classIds.add("" + classId);
        telreTixPreferences.putList("SCHEDULED_CLASSES_CATEGORY", classIds);
    }

    public void addCategoryList(Integer id) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (id!=null) {
            // Reloads the stored list into the field before appending, so ids saved before a
            // restart are kept. A null id leaves storage unchanged.
            List<String> stored = getCategoryList();
            if (stored != null) { categoryList.clear(); categoryList.addAll(stored); }
            categoryList.add(String.valueOf(id));
            telreTixPreferences.putList("CATEGORY_DATA", categoryList);
        }
    }

    public void addCategoryPreferenceNameList(List<String> nameList) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (nameList!=null) {
            // Unlike addCategoryList, this method and the two that follow replace the whole list
            // with the argument instead of appending to it.
            categoryPreferenceNameList.clear();
            categoryPreferenceNameList.addAll(nameList);
            telreTixPreferences.putList("CATEGORY_PREFERENCE_NAME_DATA", categoryPreferenceNameList);
        }
    }

    public void addPreferenceList(List<CategoryResponse> nameList) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (nameList!=null) {
            preferenceList.clear();
            preferenceList.addAll(nameList);
            telreTixPreferences.putPreferenceList("PREFERENCE_NAME_DATA", preferenceList);
        }
    }

    public void addCategoryPreferenceList(List<Integer> nameList) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (nameList!=null) {
            categoryPreferenceList.clear();
            categoryPreferenceList.addAll(nameList);
            telreTixPreferences.putIntegerList("CATEGORY_PREFERENCE_DATA", categoryPreferenceList);
        }

    }



    /**
     * In-memory copies of stored lists. The cart and category lists are refreshed from storage
     * before each change; the preference lists hold whatever the last add call passed.
     */
    private List<String> cartList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();

    private List<Integer> categoryPreferenceList = new ArrayList<>();
    private List<String> categoryPreferenceNameList = new ArrayList<>();
    private List<CategoryResponse> preferenceList = new ArrayList<>();
    private List<Preference> preferences = new ArrayList<>();
    /**
     * Counts activity creations since the process started and is never reset.
     */
    private int numOfCreated = 0;
    public void addData(String productId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        // Refreshing from storage first keeps items added before a restart. A null stored list
        // means the field's current contents are used instead.
        List<String> stored = getCartList();
        if (stored != null) { cartList.clear(); cartList.addAll(stored); }
        cartList.add(productId);
        telreTixPreferences.putList("CART_DATA", cartList);
    }

    public void deleteData(String productId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        List<String> stored = getCartList();
        if (stored != null) { cartList.clear(); cartList.addAll(stored); }
        // List.remove(Object) drops only the first matching entry, so a product added twice needs
        // two deletes. An absent id changes nothing, but the list is still written back.
        cartList.remove(productId);
        telreTixPreferences.putList("CART_DATA", cartList);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The counter is incremented after this check, so the condition is evaluated as true only
        // during the second activity creation.
        if(numOfCreated==1 && getInstance().isUserLoggedIn()&&getInstance().getCategoryList()!=null){
            getInstance().getCategoryList().size();
        }
        numOfCreated++;
    }
    private AppEnvironment appEnvironment;
    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }

    public void setAppEnvironment(AppEnvironment appEnvironment) {
        this.appEnvironment = appEnvironment;
    }
    private static PathshalaApplication mInstance;

    /**
     * Method to get the instance of our class for further use in whole project
     *
     * @return object of PathshalaApplication Class
     */
    public static PathshalaApplication getInstance() {
        // Valid only after onCreate has assigned mInstance, because synchronizing on a null
        // reference throws NullPointerException.
        synchronized (mInstance) {
            return mInstance;
        }
    }

    /**
     * Cache for offline video downloading
     */
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";
    protected String userAgent;
    private DownloadTracker downloadTracker;
    private static DownloadManager downloadManager;
    private DatabaseProvider databaseProvider;
    private File downloadDirectory;
    private Cache downloadCache;
    private CacheDataSourceFactory cacheDataSourceFactory;
    private DownloadNotificationHelper downloadNotificationHelper;

    /*Firebase Analytics*/
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Building Caching Configuration for data source factory
     **/

    public static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        // With a null write sink, data read through this factory is served from the cache or
        // fetched upstream but never written into the cache, so playback adds no cache entries.
        return new CacheDataSourceFactory( /* cache= */cache,
                /* upstreamFactory= */ upstreamFactory,
                new FileDataSource.Factory(),
                /* cacheWriteDataSinkFactory= */ null,
                /* flags= */ 2, /* eventListener= */
                null);
    }

    public DataSource.Factory buildDataSourceFactory() {
        // Wraps the HTTP factory in DefaultDataSourceFactory so non-HTTP URIs also resolve, then
        // puts the download cache in front so downloaded media can play offline.
        return buildReadOnlyCacheDataSource(
                new DefaultDataSourceFactory(this, buildHttpDataSourceFactory()), getDownloadCache());

    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // userAgent is assigned in onCreate and is null before that.
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * Returns whether extension renderers should be used.
     */
    public boolean useExtensionRenderers() {
        return "withExtensions".equals("instituteProduction");
    }

    /**
     * Returns a {@link RenderersFactory} for the player.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        // extension renderer mode: 0 = off, 1 = on, 2 = prefer
        int extensionRendererMode = useExtensionRenderers()
                ? (preferExtensionRenderer ? 2
                : 1)
                : 0;
        return new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Returns {@link DownloadNotificationHelper}
     *
     * @return {@link DownloadNotificationHelper}
     */
    public DownloadNotificationHelper getDownloadNotificationHelper() {
        // Created once on first use and then reused, so every caller builds notifications for the
        // same channel id.
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    /**
     * Returns {@link DownloadManager}. Creating Instance if not created
     *
     * @return {@link DownloadManager}
     */
    public DownloadManager getDownloadManager() {
        // Both getters go through initDownloadManager, so the manager and tracker are created
        // together on whichever is requested first.
        initDownloadManager();
        return downloadManager;
    }

    /**
     * Returns {@link DownloadTracker}. Creating Instance if not created
     *
     * @return {@link DownloadTracker}
     */
    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    /**
     * Returns {@link Cache}. Creating Instance if not created
     *
     * @return {@link Cache}
     */
    public synchronized Cache getDownloadCache() {
        // SimpleCache permits one instance per directory in a process, so the method is
        // synchronized and keeps a single instance. NoOpCacheEvictor never removes content, so
        // downloads stay until they are deleted explicitly.
        if (downloadCache == null) {
            File downloadContentDirectory = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO);
            downloadCache = new com.google.android.exoplayer2.upstream.cache.SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(),
                    getDatabaseProvider());
        }
        return downloadCache;
    }

    /**
     * Initialising Download Manager and its relates classes
     */
    private synchronized void initDownloadManager() {
        // downloadManager is static, so this null check spans instances, while downloadTracker is
        // an instance field set in the same block.
        if (downloadManager == null) {
            com.google.android.exoplayer2.offline.DefaultDownloadIndex downloadIndex = new com.google.android.exoplayer2.offline.DefaultDownloadIndex(getDatabaseProvider());
            // File-based download records are migrated into the database index before the manager
            // reads it. The two calls differ only in the final flag passed to the upgrade utility.
            upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex, false);
            upgradeActionFile(
                    DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, true);
            // Downloads write through this factory into the same cache that buildDataSourceFactory
            // reads from, which is how offline playback finds downloaded data.
            CacheDataSource.Factory dataSourceFactory =
                    new CacheDataSource.Factory().setCache(getDownloadCache()).setUpstreamDataSourceFactory(buildHttpDataSourceFactory());
            downloadManager =
                    new DownloadManager(
                            this,
                            downloadIndex,
                            new DefaultDownloaderFactory(dataSourceFactory, Runnable::run));
            downloadTracker =
                    new DownloadTracker(
                            this,  buildDataSourceFactory(), downloadManager);
        }
    }

    /**
     * Upgrading File if required
     *
     * @param fileName    for file
     * @param downloadIndex {@link com.google.android.exoplayer2.offline.DefaultDownloadIndex}
     * @param addNewDownloads boolean
     */
    private void upgradeActionFile(
            String fileName, com.google.android.exoplayer2.offline.DefaultDownloadIndex downloadIndex, boolean addNewDownloads) {
        try {
            com.google.android.exoplayer2.offline.ActionFileUpgradeUtil.upgradeAndDelete(
                    new File(getDownloadDirectory(), fileName),
                    /* downloadIdProvider= */ null,
                    downloadIndex,
                    /* deleteOnFailure= */ true,
                    addNewDownloads);
        } catch (IOException e) {
            Log.e(
                    TAG,
                    "Failed to upgrade action file: " + fileName,
                    e);
        }
    }

    /**
     * Database Instance for exoplayer
     *
     * @return {@link DatabaseProvider}
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new com.google.android.exoplayer2.database.ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }

    /**
     * Returns file path where download will be stored, falling back to internal storage.
     *
     * @return {@link File}
     */
    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and internal
            // storage is used instead. The result is cached, and only the action files are read
            // from here.
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * Overridden method to initialise imp things
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so getInstance works for code triggered later in this method and from
        // every activity.
        mInstance = this;
        // The environment always starts as SANDBOX here; setAppEnvironment can change it later for
        // callers of getAppEnvironment.
        mInstance.setAppEnvironment(AppEnvironment.SANDBOX);

        /*Image downloader configuration*/
        PRDownloaderConfig configuration = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(false)
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getApplicationContext(), configuration);

        /*For Cancelling any active video/document download notification*/
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(this);
        int videoNotificationID = telreTixPreferences.getInt("VIDEO_NOTIFICATION_ID");
        int documentNotificationID = telreTixPreferences.getInt("DOCUMENT_NOTIFICATION_ID");
        // An id of 0 counts as no stored notification and is skipped; any other id cancels the
        // notification left from an earlier run.
        if (videoNotificationID != 0)
            notificationManager.cancel(videoNotificationID);
        if (documentNotificationID != 0)
            notificationManager.cancel(documentNotificationID);

        // After registration, onActivityCreated receives every activity creation from this point
        // on.
        registerActivityLifecycleCallbacks(this);
        new RemoteConfig();
        // Computed once here and used by every HTTP data source factory built afterwards,
        // including those created for downloads.
        userAgent = Util.getUserAgent(this, Util.getUserAgent(this, getResources().getString(R.string.app_name)));
        // Hawk must be initialized before any Hawk read or write elsewhere in the app.
        Hawk.init(this).build();

        /*Firebase Analytics instance*/
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Returns null until onCreate has run.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
