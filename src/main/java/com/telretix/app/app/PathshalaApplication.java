package com.telretix.app.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.b.g_2;
import com.b.h;
import com.e.a.g;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.c.b_2;
import com.google.android.exoplayer2.i.d_2;
import com.google.android.exoplayer2.i.j;
import com.google.android.exoplayer2.i.o;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.m.ah;
import com.google.android.exoplayer2.m.m;
import com.google.android.exoplayer2.ui.c_2;
import com.google.android.exoplayer2.upstream.a.a_2;
import com.google.android.exoplayer2.upstream.a.e_2;
import com.google.android.exoplayer2.upstream.a.q;
import com.google.android.exoplayer2.upstream.i;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.upstream.u;
import com.google.android.exoplayer2.upstream.v;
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

public class PathshalaApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private String TAG = PathshalaApplication.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    private Integer preferenceId;
    public ProgressDialog showProgressDialog(Activity mActivity) {
        try {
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

    public void saveScheduledClassesData(String data, int classId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        telreTixPreferences.addOrUpdateString("SCHEDULED_CLASSES_DATA:" + classId, data);

        List<String> classIds = telreTixPreferences.getList("SCHEDULED_CLASSES_CATEGORY");
        if (classIds == null)
            classIds = new ArrayList<>();
        classIds.add("" + classId);
        telreTixPreferences.putList("SCHEDULED_CLASSES_CATEGORY", classIds);
    }

    public void addCategoryList(Integer id) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (id!=null) {
            categoryList.add(String.valueOf(id));
            telreTixPreferences.putList("CATEGORY_DATA", categoryList);
        }
    }

    public void addCategoryPreferenceNameList(List<String> nameList) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        if (nameList!=null) {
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



    private List<String> cartList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();

    private List<Integer> categoryPreferenceList = new ArrayList<>();
    private List<String> categoryPreferenceNameList = new ArrayList<>();
    private List<CategoryResponse> preferenceList = new ArrayList<>();
    private List<Preference> preferences = new ArrayList<>();
    private int numOfCreated = 0;
    public void addData(String productId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        cartList.add(productId);
        telreTixPreferences.putList("CART_DATA", cartList);
    }

    public void deleteData(String productId) {
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(PathshalaApplication.this);
        cartList.clear();
        telreTixPreferences.delete(productId);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
    private static j downloadManager;
    private b_2 databaseProvider;
    private File downloadDirectory;
    private a_2 downloadCache;
    private e_2 cacheDataSourceFactory;
    private c_2 downloadNotificationHelper;

    /*Firebase Analytics*/
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Building Caching Configuration for data source factory
     **/

    public static e_2 buildReadOnlyCacheDataSource(
            i.a_2 upstreamFactory, a_2 cache) {
        return new e_2( /* cache= */cache,
                /* upstreamFactory= */ upstreamFactory,
                new u.a_2(),
                /* cacheWriteDataSinkFactory= */ null,
                /* flags= */ 2, /* eventListener= */
                null);
    }

    public i.a_2 buildDataSourceFactory() {
        return buildReadOnlyCacheDataSource(
                new p(this, buildHttpDataSourceFactory()), getDownloadCache());

    }

    public v.b_2 buildHttpDataSourceFactory() {
        return new r(userAgent);
    }

    /**
     * Returns whether extension renderers should be used.
     */
    public boolean useExtensionRenderers() {
        return "withExtensions".equals("instituteProduction");
    }

    /**
     * Returns a {@link af} for the player.
     */
    public af buildRenderersFactory(boolean preferExtensionRenderer) {
        // extension renderer mode: 0 = off, 1 = on, 2 = prefer
        int extensionRendererMode = useExtensionRenderers()
                ? (preferExtensionRenderer ? 2
                : 1)
                : 0;
        return new j_2(this).a(extensionRendererMode);
    }

    /**
     * Returns {@link c_2}
     *
     * @return {@link c_2}
     */
    public c_2 getDownloadNotificationHelper() {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new c_2(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    /**
     * Returns {@link j}. Creating Instance if not created
     *
     * @return {@link j}
     */
    public j getDownloadManager() {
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
     * Returns {@link a_2}. Creating Instance if not created
     *
     * @return {@link a_2}
     */
    public synchronized a_2 getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO);
            downloadCache = new com.google.android.exoplayer2.upstream.a.r(downloadContentDirectory, new q(),
                    getDatabaseProvider());
        }
        return downloadCache;
    }

    /**
     * Initialising Download Manager and its relates classes
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            com.google.android.exoplayer2.i.c_2 downloadIndex = new com.google.android.exoplayer2.i.c_2(getDatabaseProvider());
            upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex, false);
            upgradeActionFile(
                    DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, true);
            o dataSourceFactory =
                    new o(getDownloadCache(), buildHttpDataSourceFactory());
            downloadManager =
                    new j(
                            this,
                            downloadIndex,
                            new d_2(dataSourceFactory));
            downloadTracker =
                    new DownloadTracker(
                            this,  buildDataSourceFactory(), downloadManager);
        }
    }

    /**
     * Upgrading File if required
     *
     * @param fileName    for file
     * @param downloadIndex {@link com.google.android.exoplayer2.i.c_2}
     * @param addNewDownloads boolean
     */
    private void upgradeActionFile(
            String fileName, com.google.android.exoplayer2.i.c_2 downloadIndex, boolean addNewDownloads) {
        try {
            com.google.android.exoplayer2.i.b_2.a(
                    new File(getDownloadDirectory(), fileName),
                    /* downloadIdProvider= */ null,
                    downloadIndex,
                    /* deleteOnFailure= */ true,
                    addNewDownloads);
        } catch (IOException e) {
            m.b(
                    TAG,
                    "Failed to upgrade action file: " + fileName,
                    e);
        }
    }

    /**
     * Database Instance for exoplayer
     *
     * @return {@link b_2}
     */
    private b_2 getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new com.google.android.exoplayer2.c.c_2(this);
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

        mInstance = this;
        mInstance.setAppEnvironment(AppEnvironment.SANDBOX);

        /*Image downloader configuration*/
        h configuration = h.f()
                .a(false)
                .a(30000)
                .b(30000)
                .a();
        g_2.a(getApplicationContext(), configuration);

        /*For Cancelling any active video/document download notification*/
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        TelreTixPreferences telreTixPreferences = new TelreTixPreferences(this);
        int videoNotificationID = telreTixPreferences.getInt("VIDEO_NOTIFICATION_ID");
        int documentNotificationID = telreTixPreferences.getInt("DOCUMENT_NOTIFICATION_ID");
        if (videoNotificationID != 0)
            notificationManager.cancel(videoNotificationID);
        if (documentNotificationID != 0)
            notificationManager.cancel(documentNotificationID);

        registerActivityLifecycleCallbacks(this);
        new RemoteConfig();
        userAgent = ah.a(this, ah.a(this, getResources().getString(R.string.app_name)));
        g.a(this).g();

        /*Firebase Analytics instance*/
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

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
