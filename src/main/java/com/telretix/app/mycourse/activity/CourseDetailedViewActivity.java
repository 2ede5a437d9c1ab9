/*
 * Runs the screen for one enrolled course: it loads the course detail through a view model,
 * flattens the topics into content, quiz and assignment lists for four tabs, and plays the course
 * videos either in an ExoPlayer playlist or in an embedded YouTube player, chosen by the course's
 * video type. onCreate builds the ExoPlayer, its fullscreen controls and the speed spinner, while
 * the course response arrives later through LiveData and drives setupCourseContentRecyclerView,
 * which fills the tabs and then builds the playlist or starts the YouTube view. The order of
 * mVideoList is the shared index space: playlist window indexes, playFile, onPositionDiscontinuity
 * and the YouTube play method all index into it. Lifecycle callbacks save and restore the window
 * and position, downloads pass through a permission request that replays the call once granted,
 * and like, view-count and share actions go to the server through Retrofit and a dynamic link
 * presenter.
 */
package com.telretix.app.mycourse.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.account.adapter.ViewPagerAdapter;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.viewmodel.CoursesDetailNonLoginVM;
import com.telretix.app.mycourse.fragment.CourseDetailAssignmentFragment;
import com.telretix.app.mycourse.fragment.CourseDetailContentFragment;
import com.telretix.app.mycourse.fragment.CourseDetailMoreFragment;
import com.telretix.app.mycourse.fragment.CourseDetailQuizFragment;
import com.telretix.app.mycourse.model.CourseVideoViewModel;
import com.telretix.app.mycourse.model.CourseVideoViewResponse;
import com.telretix.app.mycourse.model.VideoViewRequest;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.response.details.ChapterVideo;
import com.telretix.app.response.details.CourseDetailResponse;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.response.details.Topic;
import com.telretix.app.response.details.TopicChapter;
import com.telretix.app.room_db.TelreTixRoomDB;
import com.telretix.app.room_model.VideoKeyStore;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.AsyncCounter;
import com.telretix.app.utils.AsyncListener;
import com.telretix.app.utils.DownloadWrapper;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the speed spinner's selection listener and as the receiver of dynamic link
 * results, so both callbacks land on this activity's state.
 */
public class CourseDetailedViewActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, DynamicLinkListener {
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult only
     * replays a pending download when the result carries this same code.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 222;
    /**
     * Assignment and topic ids from the launching intent, -1 when absent; only when both are set
     * does the screen jump to the assignment tab at index 2.
     */
    public int NOTIFICATION_SCRN_ASSIGNMENT_ID;
    public int NOTIFICATION_SCRN_TOPIC_ID;
    /**
     * Index into mVideoList of the video last started through playFile; the error handlers read it
     * to log which video failed, and it stays 0 until playFile runs.
     */
    int EXO_VIDEO_PLAY_POSITION;
   private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Track groups from the most recent onTracksChanged call, kept so a later change can be
     * compared by reference.
     */
    TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Download state saved while the permission prompt is showing, so downloadFile can be called
     * again with the same view, item, flag and listener once access is granted.
     */
    View TopicDownloadIconView;
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private Dialog mFullScreenDialog;
    /**
     * True while the player view sits inside mFullScreenDialog; the fullscreen button and the
     * dialog's back key both toggle on it.
     */
    private boolean mExoPlayerFullscreen;
    private ExoTrackSelection.Factory mVideoTrackSelectionFactory;
    private CourseDetailContentFragment mCourseDetailContentFragment;
    private CourseDetailQuizFragment mCourseDetailQuizFragment;
    private CourseDetailAssignmentFragment mCourseDetailAssignmentFragment;
    private CourseDetailMoreFragment mCourseDetailMoreFragment;
    private ViewPager mViewPager;
    private TextView txt_view_count;
    ImageView img_resolution;
    private YouTubePlayerView glob_youTubePlayerView;
    private RelativeLayout video_view;
    private TextView mCourseTitle;
    private TextView mCourseAuthor;
   private PlayerView mPlayerView;
    private ProgressBar mProgressBar;
    private boolean isNotificationReceived;
    private boolean isSplash_scrn;
    /**
     * Room database holding cached video URLs; setupVideoPlaylist clears its video table and then
     * queries it per video.
     */
    private TelreTixRoomDB db_obj;
    private DownloadDb downloadDb;
    /**
     * Course id from the intent extra CourseId, 0 when missing; it feeds the enrollment check, the
     * course request and the fallback detail screen.
     */
    private int glob_course_id;
    private boolean mIsDocumentForDownload;
    private RecyclerViewItem mItemForDownload;
    private AsyncListener<Boolean> mAsyncListenerForDownload;
    private ExoPlayer mExoPlayerView;
    /**
     * Video the like button acts on; set to the first video after loading and replaced each time
     * playFile runs, so a like always targets the latest chosen video.
     */
    private ChapterVideo current_chapter_obj;
    private ImageView img_like_unlike;
    private Spinner spinnerSpeeds;
    DefaultTrackSelector trackSelector;
    /**
     * Type values sent to the view-count endpoint: one records a view, the other toggles a like.
     */
    private String TYPE_UPDATE_VIDEO_VIEW_COUNT = "count";
    private String TYPE_UPDATE_LIKE = "like";
    /**
     * Video id given by the launching intent; with SplashActivity's stored id it decides whether
     * the screen opens on a specific video.
     */
    private String NOTIFICATION_SCRN_VIDEO_ID = null;
    /**
     * Short share link from the dynamic link presenter; stays empty until
     * OnDynamicLinkSuccessListener fires, and the share button does nothing while it is empty.
     */
    private String shareUrl="";
    /**
     * Static, so it is shared by every instance of this activity and, once set to true by a
     * YouTube course, stays true for later instances in the same process.
     */
    private static boolean YOUTUBE_PLAYER = Boolean.FALSE;
    /**
     * Flattened list for the content tab: each Topic followed by all videos of its chapters, so
     * topics and videos are mixed RecyclerViewItem entries.
     */
    private List<RecyclerViewItem> mTopicsList = new ArrayList<>();
    private List<RecyclerViewItem> mQuizList = new ArrayList<>();
    private List<RecyclerViewItem> mAssignmentList = new ArrayList<>();
    /**
     * Raw topics from the response, used to look up the topic and chapter name of an item being
     * downloaded.
     */
    private List<Topic> mOriginalTopicsList = new ArrayList<>();
    private List<RecyclerViewItem> mTopicsListForMoreFragment = new ArrayList<>();
    /**
     * Videos in playlist order; index i here is window i of the ExoPlayer playlist and index i for
     * the YouTube play method.
     */
    private List<ChapterVideo> mVideoList = new ArrayList<>();
    private List<MediaSource> mVideoMediaSourceList = new ArrayList<>();
    private ConcatenatingMediaSource mMediaPlaylist;
    private DataSource.Factory mDataSourceFactory;
    /**
     * Playback state restored from the saved bundle and refreshed by stopPlayer and
     * onSaveInstanceState; restartPlayer seeks back to this window and position.
     */
    private Long mPlaybackPosition = new Long(0);
    private int mCurrentWindow = 0;
    /**
     * Allows one automatic retry after a player error; reset to false once playback reaches
     * STATE_READY, so every later failure gets its own single retry.
     */
    private boolean mRetriedAfterError = false;
    /**
     * Builds the views, reads the launch extras, then either loads the course directly or first
     * checks enrollment when a specific video was requested, and finally creates the ExoPlayer and
     * its controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_detail_view);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays, which applies to the video frames too.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        mViewPager = findViewById(R.id.viewpager);
        mCourseAuthor = findViewById(R.id.course_author);
        mCourseTitle = findViewById(R.id.course_title);
        img_like_unlike = findViewById(R.id.img_like_unlike);
        ImageView imgShare = findViewById(R.id.share_icon);
        TabLayout tabLayout = findViewById(R.id.tabs);
        txt_view_count = findViewById(R.id.txt_view_count);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // A limit of 4 is at least the three neighbours of any of the four tabs, so every tab
        // fragment stays alive and keeps the data pushed into it.
        mViewPager.setOffscreenPageLimit(4);
        mProgressBar = findViewById(R.id.progressBar);
        img_resolution = findViewById(R.id.img_resolution);

        // The remote config flag only decides whether the view count text is shown; the count
        // request itself is still sent.
        if (RemoteConfig.getVideo_view_count()) {
            txt_view_count.setVisibility(View.VISIBLE);
        } else {
            txt_view_count.setVisibility(View.GONE);
        }

        /** Intent **/
        if (getIntent() != null) {
            this.NOTIFICATION_SCRN_VIDEO_ID = getIntent().getStringExtra("videoId");
            // Defaults of 0 and -1 mark missing extras; -1 for the assignment and topic ids is
            // what later checks compare against.
            glob_course_id = getIntent().getIntExtra("CourseId", 0);
            NOTIFICATION_SCRN_ASSIGNMENT_ID = getIntent().getIntExtra("assignmentId", -1);
            NOTIFICATION_SCRN_TOPIC_ID = getIntent().getIntExtra("topicId", -1);
            isSplash_scrn = getIntent().getBooleanExtra("is_splash_scrn",false);
        }
        // No target video from either the intent or the splash screen: load the course straight
        // away; otherwise confirm enrollment first so a deep link does not open a course the user
        // has not joined.
        if (NOTIFICATION_SCRN_VIDEO_ID == null && SplashActivity.getVideoId() == null) {
            getCourseDataAndUpdateDataInFragments();
        } else {
            CoursesDetailNonLoginVM coursesDetailNonLoginVM = new CoursesDetailNonLoginVM();
            if (NetworkUtil.checkNetworkStatus(this)) {
                // LiveData delivers only once the activity is at least started, so this callback
                // and the course load it triggers run after onCreate has finished and the player
                // exists.
                coursesDetailNonLoginVM.getCourseEnrollStatus(glob_course_id).observe(this, enrollGetDetailBaseResponse -> {
                    Log.d("intent", "onChanged: enrollGetDetailBaseResponse "+enrollGetDetailBaseResponse);
                    if (enrollGetDetailBaseResponse != null) {
                        getCourseDataAndUpdateDataInFragments();
                    } else {
                        Intent intent = new Intent(CourseDetailedViewActivity.this, CourseDetailActivity.class);
                        intent.putExtra("CourseId",glob_course_id);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        /** Persistence storage **/
        db_obj = TelreTixRoomDB.getDb_instance(this);
        // Both databases are assigned after the observers are registered, which still precedes any
        // delivery of the course response that reads db_obj.
        downloadDb = DownloadDb.getDb_instance(this);

        // Restores the playlist window and position that onSaveInstanceState stored, so
        // restartPlayer in onStart seeks back to them after a recreate.
        if (savedInstanceState != null) {
            mCurrentWindow = savedInstanceState.getInt("currentWindow");
            mPlaybackPosition = savedInstanceState.getLong("playbackPosition");

        }

        img_resolution.setOnClickListener(v -> {
            setupVideoResolution();
        });

        // Must run before initFullscreenButton, which looks up controls inside mPlayerView, and
        // before any playlist build, which needs mDataSourceFactory and mExoPlayerView.
        setupVideoPlayer();
        initFullscreenButton();
        initFullscreenDialog();
        setupSpinner();

        imgShare.setOnClickListener(v -> {
            // shareUrl is only filled when a dynamic link was generated, so until then the share
            // icon is silent.
            if(!shareUrl.equals(""))
            {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: "+ shareUrl);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }

        });
    }


    /* Builds an H.264 video format */
    private static Format videoFormat(int bitrate, int width, int height) {
        // Returns an H.264 format with the given bitrate and size; every -1 argument is the
        // library's no-value marker for the fields not supplied.
        return Format.createVideoSampleFormat(/* id= */ null,
                "video/avc",
                /* codecs= */ null,
                bitrate,
                -1,
                width,
                height,
                -1f,
                /* initializationData= */ null,
                null);
    }

    /* SetUp Spinner Playback Speed */
    private void setupSpinner() {
        // Speed changes arrive in onItemSelected, which maps the chosen position to a value in the
        // speed array.
        spinnerSpeeds = findViewById(R.id.spinner_speeds);
        spinnerSpeeds.setOnItemSelectedListener(this);
    }

    private void getCourseDataAndUpdateDataInFragments() {
        // Reads the course id again from the intent extras, so the extras bundle must be present
        // when this runs.
        Bundle bundle = getIntent().getExtras();
        glob_course_id = bundle.getInt("CourseId");
        Log.d("intent", "getCourseDataAndUpdateDataInFragments: "+glob_course_id);
        // The view model is scoped to this activity, so the course request survives a
        // configuration change and the observer gets the last result again.
        CoursesDetailNonLoginVM coursesDetailNonLoginVM = ViewModelProviders.of(this).get(CoursesDetailNonLoginVM.class);
        if (NetworkUtil.checkNetworkStatus(this)) {
            // The progress dialog opened here is dismissed at the start of
            // setupCourseContentRecyclerView, whichever result arrives.
            PathshalaApplication.getInstance().showProgressDialog(this);
            if (NetworkUtil.checkNetworkStatus(this)) {
                coursesDetailNonLoginVM.getCourseDetailNonLogin(glob_course_id,true).observe(CourseDetailedViewActivity.this, new Observer<CourseDetailResponse>() {
                    @Override
                    public void onChanged(CourseDetailResponse courseDetailResponse) {
                        setupCourseContentRecyclerView(courseDetailResponse);
                    }
                });
            }
        }
    }

    /**
     * Opens the library's track selection dialog for renderer index 0 with each track named by its
     * height, so a 720-pixel-high track shows as 720p; any exception is swallowed and no dialog
     * appears.
     */
    private void setupVideoResolution() {
        try {
            com.google.android.exoplayer2.ui.TrackNameProvider trackNameProvider = new com.google.android.exoplayer2.ui.TrackNameProvider() {
                @Override
                public String getTrackName(Format format) {
                    return format.height + "p";
                }
            };
            com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder trackSelectionDialogBuilder = new com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder(this, "Video Quality", trackSelector, 0);
            trackSelectionDialogBuilder.setTrackNameProvider(trackNameProvider);
            Dialog d = trackSelectionDialogBuilder.build();
            d.show();
        } catch (Exception e) {
        }

    }

    /**
     * Turns the course response into the tab lists, assigns numbers to videos, quizzes and
     * assignments, picks the player type and records a view of the first video.
     */
    private void setupCourseContentRecyclerView(CourseDetailResponse courseDetailResponse) {

        /** Setup Course Content List **/
        PathshalaApplication.getInstance().dismissProgressDialog();
        // A null response means the request failed; the user sees a toast and the tabs and players
        // stay empty.
        if (courseDetailResponse == null) {
            Toast.makeText(CourseDetailedViewActivity.this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT ).show();
            return;
        }

        mCourseTitle.setText(courseDetailResponse.getCourseName());
        mCourseAuthor.setText(courseDetailResponse.getAuthor().getName());

        // All derived lists are cleared first so a repeated delivery of the response does not
        // duplicate entries.
        mVideoList.clear();
        mTopicsListForMoreFragment.clear();
        mTopicsList.clear();
        mQuizList.clear();
        mAssignmentList.clear();

        mOriginalTopicsList.addAll(courseDetailResponse.getTopics());

        // Video numbers run across the whole course: topic A with 2 videos and topic B with 1
        // gives 1, 2, 3.
        int videoCounter = 0;
        for (Topic topic : courseDetailResponse.getTopics()) {

            mTopicsList.add(topic);

            for (TopicChapter chapter : topic.getChapters()) {

                for (int i = 0; i < chapter.getVideos().size(); i++) {
                    ChapterVideo videoChapter = chapter.getVideos().get(i);
                    ++videoCounter;
                    videoChapter.setVideoNumber(videoCounter);

                    mTopicsList.add(videoChapter);
                    mVideoList.add(videoChapter);
                }
            }

            // Quiz numbers restart at 1 in every topic, and a topic without quizzes is left out of
            // the quiz list altogether, so no empty header appears.
            if (!topic.getQuizzes().isEmpty()) {
                int quizCounter = 0;

                mQuizList.add(topic);

                for (int i = 0; i < topic.getQuizzes().size(); i++) {
                    CourseQuiz quiz = topic.getQuizzes().get(i);
                    ++quizCounter;
                    quiz.setQuizNumber(quizCounter);

                    mQuizList.add(quiz);
                }
            }

            // Same rule as quizzes: per-topic numbering from 1, and topics without assignments are
            // skipped.
            if (!topic.getAssignments().isEmpty()) {
                int assignmentCounter = 0;

                mAssignmentList.add(topic);

                for (int i = 0; i < topic.getAssignments().size(); i++) {
                    Assignment assignment = topic.getAssignments().get(i);
                    ++assignmentCounter;
                    assignment.setAssignmentNumber(assignmentCounter);

                    mAssignmentList.add(assignment);
                }
            }
        }

        // The fragments must exist before the players start, since setupVideoPlaylist and the
        // YouTube ready listener call mCourseDetailContentFragment directly.
        setupViewPager(mViewPager);

        if (mVideoList.size() > 0)
            current_chapter_obj = mVideoList.get(0);
        // current_chapter_obj stays null for a course without videos; the catch covers that case
        // and leaves the like button without a listener.
        try {
            if (current_chapter_obj.getId() != null)
                img_like_unlike.setOnClickListener(v -> {
                     update_video_view_status(TYPE_UPDATE_LIKE, String.valueOf(current_chapter_obj.getId()));
                });
        } catch (NullPointerException ex) {
        }


        // The course-level video type decides the player: youtube uses the embedded YouTube view
        // and hides the ExoPlayer frame, anything else builds the ExoPlayer playlist.
        if (courseDetailResponse.getTypeVideo().toString().equalsIgnoreCase("youtube")) {
            YOUTUBE_PLAYER = Boolean.TRUE;
            // video_view must be assigned before initPlayer, because the fullscreen listener added
            // there reads its layout params.
            video_view = findViewById(R.id.video_view);
            initPlayer(findViewById(R.id.youtube_player_view));
            findViewById(R.id.main_media_frame).setVisibility(View.INVISIBLE);
            findViewById(R.id.youtube_media_frame).setVisibility(View.VISIBLE);

            if (NOTIFICATION_SCRN_TOPIC_ID != -1 && NOTIFICATION_SCRN_ASSIGNMENT_ID != -1)
                mViewPager.setCurrentItem(2);

        } else {
            findViewById(R.id.main_media_frame).setVisibility(View.VISIBLE);
            findViewById(R.id.youtube_media_frame).setVisibility(View.INVISIBLE);
            setupVideoPlaylist();
        }

        // Records a view of the first video on load; playFile records further views as the user
        // picks videos.
        if (mVideoList.size() > 0)
            update_video_view_status(TYPE_UPDATE_VIDEO_VIEW_COUNT, String.valueOf(mVideoList.get(0).getId()));


    }

    /**
     * Finds the video named by the splash screen or the intent among the content items, highlights
     * and plays it; if none matches, opens the course detail screen instead.
     */
    private void NotificationData(List<RecyclerViewItem> mTopicsList) {

        Log.d("intent", "onViewCreated: " + SplashActivity.getVideoId());
        Boolean isVideoExist = false;
        if (mTopicsList != null) {
            isNotificationReceived = true;
            Log.d("intent", "onViewCreated: " + SplashActivity.getVideoId());
            for (RecyclerViewItem itemObj : mTopicsList) {
                if (itemObj instanceof ChapterVideo) {
                    ChapterVideo video = (ChapterVideo) itemObj;

                    Log.d("intent", "setDataInList: " + video.getVideo());
                    // The splash screen's stored id wins over the intent's; the match against each
                    // video name ignores case.
                    String videoId = SplashActivity.getVideoId() != null ?
                            SplashActivity.getVideoId() : NOTIFICATION_SCRN_VIDEO_ID;
                    if (video.getVideo().equalsIgnoreCase(videoId)) {
                        isVideoExist = true;
                        Log.d("intent", "setDataInList: " + video.getVideo() + " equals " + SplashActivity.getVideoId());
                        if (mCourseDetailContentFragment != null)
                            mCourseDetailContentFragment.UpdateTheList(video);
                        playFile(video);
                        break;
                    }

                }
            }
        }

        // Reached when the list is null or no video matched; this activity is not finished, so
        // Back returns to it.
        if (!isVideoExist) {
            Intent intent = new Intent(CourseDetailedViewActivity.this, CourseDetailActivity.class);
            // The splash screen stores the course id as a string, so it is parsed to int; without
            // one the id from this screen's intent is used.
            intent.putExtra("CourseId", SplashActivity.getCourse_id() != null ? Integer.parseInt(SplashActivity.getCourse_id()) : glob_course_id);
            startActivity(intent);
        }
    }

    /**
     * Picks the media source class from the inferred content type; DASH, Smooth Streaming, HLS and
     * progressive all share mDataSourceFactory, so it must be built before any call.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case 0: // DASH
                Log.d("Media_Type", "DASH" + uri);
                return new DashMediaSource.Factory(mDataSourceFactory).createMediaSource(uri);
            case 1: // Smooth Streaming
                Log.d("Media_Type", "SS" + uri);
                return new SsMediaSource.Factory(mDataSourceFactory).createMediaSource(uri);
            case 2: // HLS
                Log.d("Media_Type", "HLS" + uri);
                // Chunkless preparation lets the HLS source prepare from the playlist alone,
                // without first loading media segments.
                return new HlsMediaSource.Factory(mDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(uri);
            case 3: // Other
                Log.d("Media_Type", "OTHER" + uri);
                return new ProgressiveMediaSource.Factory(mDataSourceFactory).createMediaSource(uri);
            default:
                // An unknown content type is not handled and throws.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    /* Setup View pager for different tabs */
    private void setupViewPager(ViewPager viewPager) {
        // Tab order is Content, Quiz, Assignment, More, so index 2 used elsewhere opens the
        // assignment tab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        mCourseDetailContentFragment = new CourseDetailContentFragment();
        adapter.addFragment(mCourseDetailContentFragment, getString(R.string.tab_content));

        mCourseDetailQuizFragment = new CourseDetailQuizFragment();
        adapter.addFragment(mCourseDetailQuizFragment, getString(R.string.tab_quiz));

        mCourseDetailAssignmentFragment = new CourseDetailAssignmentFragment();
        adapter.addFragment(mCourseDetailAssignmentFragment, getString(R.string.tab_assignment));

        mCourseDetailMoreFragment = new CourseDetailMoreFragment();
        adapter.addFragment(mCourseDetailMoreFragment, getString(R.string.tab_more));

        viewPager.setAdapter(adapter);

        // The share link is built from the first video in the content list only; the More fragment
        // gets no data here.
        mCourseDetailContentFragment.setDataInList(mTopicsList);
        if (mTopicsList !=null && !mTopicsList.isEmpty()){
            for (RecyclerViewItem obj : mTopicsList) {
                if(obj instanceof ChapterVideo){
                    ChapterVideo chapterVideo= (ChapterVideo) obj;
                    CreateShare(chapterVideo);
                    break;
                }
            }
        }
        mCourseDetailQuizFragment.setDataInList(mQuizList);
        mCourseDetailAssignmentFragment.setDataInList(mAssignmentList);
    }

    /**
     * Setup playlist of videos
     **/
    private void setupVideoPlaylist() {
        /** Delete all cached video urls **/

        if (db_obj != null)
            db_obj.getvideoDAO().deleteAllFromTable();

        // The cached URL table is cleared first; the counter then collects one media source per
        // video and the callback builds the playlist from what it receives.
        AsyncCounter<MediaSource> asyncCounterVideo = new AsyncCounter<>(mVideoList.size(), mediaSources -> {

            // An empty or null result leaves the player unprepared and the old media source list
            // untouched.
            if (mediaSources != null && !mediaSources.isEmpty()) {

                mVideoMediaSourceList.clear();
                mVideoMediaSourceList.addAll(mediaSources);

                if (!mVideoMediaSourceList.isEmpty()) {
                    if (mExoPlayerView != null && mPlayerView != null) {
                        // The concatenated source is atomic and lazily prepared: the library
                        // treats it as one item for repeat and shuffle and prepares each child
                        // only when playback nears it.
                        mMediaPlaylist = new ConcatenatingMediaSource(true, true, new ShuffleOrder.DefaultShuffleOrder(mVideoMediaSourceList.size()));
                        mMediaPlaylist.addMediaSources(mVideoMediaSourceList);
                        mExoPlayerView.prepare(mMediaPlaylist);
                        // Starts at window 0, position 0, which matches highlighting mVideoList
                        // item 0 below.
                        mExoPlayerView.seekTo(0, 0);
                        if (mVideoList.size() > 0) {
                            mCourseDetailContentFragment.updateCurrentlyPlayingItem(mVideoList.get(0).getVideo());
                            mExoPlayerView.setPlayWhenReady(true);
                        }
                    }
                }
                Log.e("setupVideoPlaylist", "Async counter response size : " + mediaSources.size());
            }
        });

        // Each video is resolved by where it lives: a YouTube reference, a downloaded file, or a
        // server URL taken from the cache or built from the video's link data.
        for (ChapterVideo chapterVideo : mVideoList) {

            //YouTube Video
            if (chapterVideo.getVideo().contains("youtube.com") || chapterVideo.getUploadType().getValue().equals("youtube")) {
                // The video field holds the YouTube id, which is put into a watch URL for AppUtils
                // to resolve into a stream.
                String mYouTubeUrl = "https://www.youtube.com/watch?v=" + chapterVideo.getVideo();

                AppUtils.getYoutubeDownloadUrl(this, mDataSourceFactory, mYouTubeUrl, asyncCounterVideo, null);
            } else if (chapterVideo.getVideo().contains("mp4")) {

                /*Offline / Downloaded Video*/
                File file = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + chapterVideo.getVideo());
                // A downloaded copy with the same name in the video download directory is played
                // from disk instead of the network.
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    MediaSource videoSource = new ProgressiveMediaSource.Factory(mDataSourceFactory)
                            .createMediaSource(uri);

                    asyncCounterVideo.success(videoSource);
                }
                /*Server*/
                else {
                    /** Checking whether url of videos are present with us **/
                    VideoKeyStore signedUrl;
                    // The cache is keyed by the stream name for HLS videos, otherwise by the video
                    // name, plus course id, topic id and update time, so an updated video does not
                    // reuse an older URL.
                    String url = null;
                    if (chapterVideo.isM3U8()) {
                        signedUrl = db_obj.getvideoDAO().getSignedUrl(chapterVideo.getStream(), chapterVideo.getCourseId(),
                                chapterVideo.getTopicId(), chapterVideo.getUpdatedAt());
                    } else
                        signedUrl = db_obj.getvideoDAO().getSignedUrl(chapterVideo.getVideo(), chapterVideo.getCourseId(),
                                chapterVideo.getTopicId(), chapterVideo.getUpdatedAt());

                    if (signedUrl == null) {
                        /** Building the video url **/
                        VideoKeyStore videoKeyObject = new VideoKeyStore();
                        // The key record collects course, topic, update time, the playable URL and
                        // the unsigned file name for the video being resolved.
                        videoKeyObject.setCourse_id(chapterVideo.getCourseId());
                        videoKeyObject.setTopic_id(chapterVideo.getTopicId());
                        videoKeyObject.setUpdate_at(chapterVideo.getUpdatedAt());

                        //Video In New Bit Rate Fromat
                        if (chapterVideo.getStream_link_object() != null) {
                            // The resolution map is parsed from the link object's JSON, and only
                            // its playlist entry is used: prefixed by the CDN prefix when CDN is
                            // enabled (value 1), otherwise by the bucket prefix.
                            HashMap<String, String> resolutionMap = new com.google.gson.Gson()
                                    .fromJson(chapterVideo.getStream_link_object().getResolution_urls().toString(), HashMap.class);
                            if (resolutionMap != null) {
                                if (chapterVideo.getStream_link_object().getCdnEnabled() == 1) {
                                    url = chapterVideo.getStream_link_object().getCdn_prefix() + resolutionMap.get("playlist");
                                    videoKeyObject.setKey_url(url);
                                    videoKeyObject.setUnsigned_file_name(resolutionMap.get("playlist"));
                                } else {
                                    url = chapterVideo.getStream_link_object().getBucket_prefix() + resolutionMap.get("playlist");
                                    videoKeyObject.setKey_url(url);
                                    videoKeyObject.setUnsigned_file_name(resolutionMap.get("playlist"));
                                }
                            }
                        }


                        //Already Uploaded Videos Old Format
                        else if(chapterVideo.isM3U8()){
                            // HLS videos without a link object are addressed by their stream name
                            // under a fixed storage prefix.
                            String url_file_name =    "https://video-storage.example/prod/videos/courses/"+chapterVideo.getStream();
                            url = url_file_name;
                            videoKeyObject.setKey_url(url);
                            videoKeyObject.setUnsigned_file_name(chapterVideo.getStream());
                        }

                        else {
                            // Remaining videos get a URL from AppUtils built from the video name;
                            // isM3U8 is always false on this branch, so the ternary picks
                            // getVideo.
                            String url_file_name = chapterVideo.isM3U8() ? chapterVideo.getStream() : chapterVideo.getVideo();
                            url = AppUtils.generates3ShareUrl(url_file_name, this, false);
                            videoKeyObject.setKey_url(url);
                            videoKeyObject.setUnsigned_file_name(url_file_name);
                        }
                    } else url = signedUrl.getKey_url();


                    // Only plain videos without a link object play progressively; every other URL
                    // goes through buildMediaSource with a forced .m3u8 extension, which makes
                    // type inference return HLS whatever the URL path looks like.
                    if (!chapterVideo.isM3U8() && chapterVideo.getStream_link_object() == null) {
                        asyncCounterVideo.success(new ProgressiveMediaSource.Factory(mDataSourceFactory).createMediaSource(Uri.parse(url)));
                    } else {
                        String urlm = url;
                        asyncCounterVideo.success(buildMediaSource(Uri.parse(urlm), ".m3u8"));
                    }
                }



            }
        }


        // Runs right after the loop, independent of the counter callback: an assignment deep link
        // selects the assignment tab, otherwise a target video id starts that video.
        if (NOTIFICATION_SCRN_TOPIC_ID != -1 && NOTIFICATION_SCRN_ASSIGNMENT_ID != -1) {
            mViewPager.setCurrentItem(2);
        } else if (NOTIFICATION_SCRN_VIDEO_ID != null || SplashActivity.getVideoId() != null)
            NotificationData(mTopicsList);

    }


    /**
     * Exo player setup
     **/
    private void setupVideoPlayer() {
        /** Default Parameters **/
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(CourseDetailedViewActivity.this).setInitialBitrateEstimate(Integer.MAX_VALUE).build();
        // The bandwidth estimate starts at Integer.MAX_VALUE, so the adaptive selector begins with
        // the highest track that the size limit below allows rather than ramping up.
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();

        trackSelector =
                new DefaultTrackSelector(CourseDetailedViewActivity.this, adaptiveTrackSelectionFactory);


        /** Data Source Factory **/
        String userAgent = Util.getUserAgent(CourseDetailedViewActivity.this, getResources().getString(R.string.app_name));
        // HTTP requests carry the app name in the user agent and report transfer sizes to the
        // bandwidth meter; DefaultDataSourceFactory adds file and content URI support, which the
        // downloaded-file branch relies on.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        mDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(CourseDetailedViewActivity.this, bandwidthMeter, httpDataSourceFactory);
        // Caps automatic selection at 256 by 144 pixels; larger tracks are still offered in the
        // video quality dialog built on the same selector.
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSize(256, 144));

        /**Exo Player Init**/
        mExoPlayerView = new SimpleExoPlayer.Builder(CourseDetailedViewActivity.this).setTrackSelector(trackSelector).build();

        /*Video quality*/
        mExoPlayerView.getVideoComponent().addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Shows the decoded height as a label, so a 1280 by 720 stream reads 720p; the
                // label view is optional in the layout.
                if ((TextView) findViewById(R.id.txt_resolution) != null)
                    ((TextView) findViewById(R.id.txt_resolution)).setText(height + "p");
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });

        /**PlayerView**/
        mPlayerView = findViewById(R.id.exoPlayerView);
        mPlayerView.setVisibility(View.VISIBLE);
        mPlayerView.setUseController(true);
        mPlayerView.setPlayer(mExoPlayerView);
        // Playback begins as soon as a playlist is prepared; setupVideoPlaylist sets this again
        // after preparing.
        mExoPlayerView.setPlayWhenReady(true);
        mExoPlayerView.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.i("Info", "onLoadingChanged");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                mExoPlayerView.setPlaybackParameters(playbackParameters);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                if (trackGroups != lastSeenTrackGroupArray) {
                    lastSeenTrackGroupArray = trackGroups;
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // 2 = buffering
                if (playbackState == Player.STATE_READY) {
                    mRetriedAfterError = false;
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            // Fires when playback moves to another window, by auto-advance or seek; the content
            // list highlights the video with the same index, guarded so an index past mVideoList
            // is ignored.
            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.e("Listener", "exoplayer playlist position : " + mExoPlayerView.getCurrentWindowIndex() + " reaseon " + reason);
                int position = mExoPlayerView.getCurrentWindowIndex();
                if (mVideoList.size() > position) {
                    if (mCourseDetailContentFragment != null) {
                        String itemName = mVideoList.get(position).getVideo();
                        mCourseDetailContentFragment.updateCurrentlyPlayingItem(itemName);
                    }
                }
            }

            // Logs the error twice with the video at EXO_VIDEO_PLAY_POSITION, then retries once; a
            // second error before the player reaches READY is only logged.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                com.crashlytics.android.Crashlytics.getInstance();
                com.crashlytics.android.Crashlytics.logException(error);
                com.crashlytics.android.Crashlytics.getInstance();
                com.crashlytics.android.Crashlytics.log("Error in Video :" + mVideoList.get(EXO_VIDEO_PLAY_POSITION).getVideo());
                com.crashlytics.android.Crashlytics.getInstance();
                com.crashlytics.android.Crashlytics.logException(error);
                if (!mRetriedAfterError) {
                    mRetriedAfterError = true;
                    mExoPlayerView.retry();
                }
            }
        });
    }


    /**
     * YouTube playback is resumed before super.onStart; the play method receives mPlaybackPosition
     * converted to int as its index argument, and restartPlayer then reattaches and seeks the
     * ExoPlayer.
     */
    @Override
    protected void onStart() {
        if (glob_youTubePlayerView != null) {
            if(SplashActivity.getCourse_id()!=null){
                updateYoutubePlaylist(glob_youTubePlayerView);
                play(mPlaybackPosition.intValue());

            }else {
                play(mPlaybackPosition.intValue());

            }
        }
        super.onStart();
        if (mExoPlayerView!=null){
            restartPlayer();
        }
    }

    /**
     * On API 24 and above the ExoPlayer is resumed in onStart, so this block only resumes it on
     * API 23 and below or when no player exists.
     */
    @Override
    public void onResume() {
        if (glob_youTubePlayerView != null) {

            glob_youTubePlayerView = findViewById(R.id.youtube_player_view);
            getLifecycle().addObserver(glob_youTubePlayerView);
            updateYoutubePlaylist(glob_youTubePlayerView);
        }
        super.onResume();
        if (Util.SDK_INT <= 23 || mExoPlayerView == null) {
            if (mExoPlayerView != null && mPlayerView != null) {
                mExoPlayerView.setPlayWhenReady(true);
                mPlayerView.onResume();
            }
        }
    }

    /**
     * Matches the ExoPlayer lifecycle split: API 23 and below stop in onPause, newer versions in
     * onStop, where the activity may still be visible in multi-window mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            stopPlayer();
        }
        if (glob_youTubePlayerView != null) {
            glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());

        }
    }

    /**
     * Takes the live position and window just before saving, so a recreated activity restores to
     * the exact point.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mExoPlayerView != null) {
            mPlaybackPosition = mExoPlayerView.getCurrentPosition();
            mCurrentWindow = mExoPlayerView.getCurrentWindowIndex();

        }
        outState.putLong("playbackPosition", mPlaybackPosition);
        outState.putInt("currentWindow", mCurrentWindow);
    }

    @Override
    public void onStop() {
        if (glob_youTubePlayerView != null) {
            glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());

        }
        super.onStop();
        if (Util.SDK_INT > 23) {
            stopPlayer();
        }
    }

    /**
     * Stops and releases the ExoPlayer and drops both references only on API 24 and above.
     */
    @Override
    protected void onDestroy() {
        if (glob_youTubePlayerView != null) {
            glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());

        }
        super.onDestroy();
        if (Util.SDK_INT > 23) {
            if (mPlayerView != null) {
                mPlayerView.onPause();
            }
            if (mExoPlayerView != null) {
                mExoPlayerView.stop();
                mExoPlayerView.release();
            }
            mExoPlayerView = null;
            mPlayerView = null;
        }
    }

    /**
     * Reattaches the player to the view and seeks to the saved window and position; it assumes
     * both player and view exist.
     */
    private void restartPlayer() {
        mPlayerView.setPlayer(mExoPlayerView);
        mExoPlayerView.seekTo(mCurrentWindow, mPlaybackPosition);
    }

    /**
     * Saves window and position before pausing so restartPlayer can continue from there.
     */
    private void stopPlayer() {
        if (mExoPlayerView != null) {
            mPlaybackPosition = mExoPlayerView.getCurrentPosition();
            mCurrentWindow = mExoPlayerView.getCurrentWindowIndex();
            mExoPlayerView.setPlayWhenReady(false);
            mPlayerView.onResume();
        }

        if (glob_youTubePlayerView != null) {
            glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());
        }
    } /*END Exo player setup*/

    /**
     * TOpic AND Assignment methods
     */
    public void downloadFile(View view, RecyclerViewItem item, boolean isDocumentForDownload, AsyncListener<Boolean> asyncListenerForDownload) {

        // When storage access is missing the arguments are stored and the method returns;
        // onRequestPermissionsResult calls it again with them once the user grants both
        // permissions.
        TopicDownloadIconView = view;
        String documentUrl = "";

        /** Requesting for Permission **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            mItemForDownload = item;
            mIsDocumentForDownload = isDocumentForDownload;
            mAsyncListenerForDownload = asyncListenerForDownload;
            return;
        }



        /** Getting document name **/
        if (item instanceof ChapterVideo) {
            boolean flag = false;

            ChapterVideo chapterVideo = (ChapterVideo) item;
            // Videos with download links get a menu of resolutions; flag records that the menu
            // path was taken so the direct download below is skipped.
            if (chapterVideo.getdownload_links_object() != null) {

                HashMap<String, String> resolutionMap = new com.google.gson.Gson()
                        .fromJson(chapterVideo.getdownload_links_object().getResolution_urls().toString(), HashMap.class);
                if (resolutionMap != null) {
                    flag = true;


                    Set<String> keys = resolutionMap.keySet();

                    ArrayList<String> resolutionList = new ArrayList<>(keys);

                    PopupMenu popup = new PopupMenu(this, view);
                    // Menu titles drop every letter r from the map keys, and a click rebuilds the
                    // key as r plus the title, so a key r720 shows as 720 and maps back to r720.
                    for (String obj : resolutionList) {
                        if (!AppUtils.isEmpty(obj))
                            popup.getMenu().add(obj.replace("r", ""));
                    }


                    popup.setOnMenuItemClickListener(item1 -> {
                        String url = resolutionMap.get("r" + item1.getTitle());
                        // The local file name is the last path segment of the URL, for example
                        // c.mp4 from a/b/c.mp4, placed in the docs or video directory by the
                        // document flag.
                        final String[] split = url.split("/");

                        String filename = isDocumentForDownload ? PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + split[split.length - 1]
                                : PathshalaConstants.DOWNLOAD_DIRECTORY_VIDEO + "/" + split[split.length - 1];
                        File file = new File(filename);
                        if (file.exists()) {
                            // An existing file is not fetched again; the toast text depends on
                            // whether the path contains mp4.
                            if (file.getPath().contains("mp4")) {
                                Toast.makeText(CourseDetailedViewActivity.this, getString(R.string.already_downloaded_video), Toast.LENGTH_SHORT).show();
                                PathshalaApplication.getInstance().dismissProgressDialog();
                            } else {
                                Toast.makeText(CourseDetailedViewActivity.this, getString(R.string.already_downloaded_file), Toast.LENGTH_SHORT).show();
                                PathshalaApplication.getInstance().dismissProgressDialog();
                            }
                        } else {
                            String parentTopicChapterName = AppUtils.findTopicAndChapterName(mOriginalTopicsList, chapterVideo.getVideo());
                            DownloadWrapper.showDownloadDialog(CourseDetailedViewActivity.this, chapterVideo.getdownload_links_object().getCdn_prefix(), url, split[split.length - 1], parentTopicChapterName, asyncListenerForDownload);
                        }

                        return true;
                    });
                    popup.show();//showing popup menu

                }
            }

            // Without a usable download map the video's own name is downloaded directly;
            // assignments use their document, and any other item leaves documentUrl empty so
            // nothing is downloaded.
            if (!flag)
                documentUrl = chapterVideo.getVideo();

        } else if (item instanceof Assignment)
            documentUrl = ((Assignment) item).getDocument();

        if (!documentUrl.equals("")) { //Directly Download file

            String parentTopicChapterName = AppUtils.findTopicAndChapterName(mOriginalTopicsList, documentUrl);
            DownloadWrapper.downloadFile(item, CourseDetailedViewActivity.this, parentTopicChapterName, isDocumentForDownload, asyncListenerForDownload);
        }

    }


    public int getCourseId() {
        return glob_course_id;
    }

    /**
     * Records a view, finds the video's index in mVideoList by matching the video name, then plays
     * that index in whichever player is active; indexOfVideo stays -1 when no name matches.
     */
    public void playFile(ChapterVideo chapterVideo) {
        Log.d("video", "playFile: "+chapterVideo);
        current_chapter_obj = chapterVideo;
        update_video_view_status(TYPE_UPDATE_VIDEO_VIEW_COUNT, String.valueOf(current_chapter_obj.getId()));
        int indexOfVideo = -1;
        for (int index = 0; index < mVideoList.size(); index++) {
            if (mVideoList.get(index).getVideo().equals(chapterVideo.getVideo())) {
                indexOfVideo = index;
                break;
            }
        }
        Log.d("intent", "playFile: "+indexOfVideo+YOUTUBE_PLAYER+mExoPlayerView);
        try {
            if (YOUTUBE_PLAYER && glob_youTubePlayerView != null)
                play(indexOfVideo);
             else if (mExoPlayerView != null && indexOfVideo >= 0) {
                EXO_VIDEO_PLAY_POSITION = indexOfVideo;
                Log.d("video", "playFile: "+indexOfVideo+"  "+YOUTUBE_PLAYER+"   "+glob_youTubePlayerView);
                mExoPlayerView.retry();
                mExoPlayerView.seekTo(indexOfVideo, 0);
                mExoPlayerView.setPlayWhenReady(true);
            }
        } catch(Exception e){
            com.crashlytics.android.Crashlytics.getInstance();
            com.crashlytics.android.Crashlytics.logException(e);
            com.crashlytics.android.Crashlytics.getInstance();
            com.crashlytics.android.Crashlytics.log("Error in Video :" + mVideoList.get(EXO_VIDEO_PLAY_POSITION).getVideo());
            Toast.makeText(CourseDetailedViewActivity.this, getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Youtube Player methods
     */
    private void play(int indexOfVideo) {
        // Plays the video at the given mVideoList index in the YouTube view once its player is
        // ready; loadOrCueVideo follows the activity lifecycle, loading when resumed and only
        // cueing otherwise.
        Log.d("youtube video", "ic_play: " + indexOfVideo + "VIdeo " + mVideoList.get(indexOfVideo).getVideo());

        glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {

            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, this.getLifecycle(), mVideoList.get(indexOfVideo).getVideo(), 0f);
            youTubePlayer.play();
        });
    }


    private void initFullscreenButton() {

        // The controller layout must define exo_fullscreen_icon and exo_fullscreen_button, and
        // mPlayerView must already be set by setupVideoPlayer.
        PlayerControlView controlView = mPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();

            }
        });
    }

    private void initFullscreenDialog() {

        // A full-screen themed dialog hosts the player view while fullscreen; Back first moves the
        // player back into the page, then dismisses.
        mFullScreenDialog = new Dialog(CourseDetailedViewActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    /**
     * Unlocks rotation, moves the player view from its page frame into the dialog at full size and
     * swaps the icon to shrink.
     */
    private void openFullscreenDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((ViewGroup) mPlayerView.getParent()).removeView(mPlayerView);
        mFullScreenDialog.addContentView(mPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(CourseDetailedViewActivity.this, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Locks to portrait (sensor portrait on API 9 and above), moves the player view back into
     * main_media_frame, then closes the dialog.
     */
    private void closeFullscreenDialog() {
        setRequestedOrientation(Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        ((ViewGroup) mPlayerView.getParent()).removeView(mPlayerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(mPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(CourseDetailedViewActivity.this, R.drawable.ic_fullscreen_expand));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // Granted only when results exist and every one is PERMISSION_GRANTED: an empty array
            // from a cancelled prompt or any denial leaves the download unreplayed.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted)
                downloadFile(TopicDownloadIconView, mItemForDownload, mIsDocumentForDownload, mAsyncListenerForDownload);
        }

    }

    /**
     * Sets up the YouTube view: it follows the activity lifecycle as an observer, gets the ready
     * listener that starts a video, a custom UI without the YouTube button but with fullscreen,
     * and the fullscreen layout listener.
     */
    private void initPlayer(@NonNull View youtubePlayerView) {

        glob_youTubePlayerView = youtubePlayerView.findViewById(R.id.youtube_player_view);
        glob_youTubePlayerView.setVisibility(View.VISIBLE);


        getLifecycle().addObserver(glob_youTubePlayerView);

        updateYoutubePlaylist(glob_youTubePlayerView);
        glob_youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController playerUiController = new com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController(glob_youTubePlayerView, youTubePlayer);
            playerUiController.showYouTubeButton(false);
            playerUiController.showFullscreenButton(true);
            glob_youTubePlayerView.setCustomPlayerUi(playerUiController.getRootView());
        });

        addFullScreenListener();
    }

    /**
     * Adds a ready listener on each call; it loads the target video from the splash screen or
     * intent when present, otherwise the first course video, and highlights it in the content
     * list.
     */
    private void updateYoutubePlaylist(YouTubePlayerView youTubePlayerView) {

        Log.d("intent", "updateYoutubePlaylist: "+SplashActivity.getVideoId()+SplashActivity.getCourse_id());
        mProgressBar.setVisibility(View.INVISIBLE);
        youTubePlayerView.addYouTubePlayerListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                String videoId = (SplashActivity.getVideoId() != null) ? SplashActivity.getVideoId() : NOTIFICATION_SCRN_VIDEO_ID;

                if (videoId != null && !videoId.isEmpty()) {
                    youTubePlayer.loadVideo(videoId, 0f);
                    youTubePlayer.play();
                    mCourseDetailContentFragment.updateCurrentlyPlayingItem(videoId);
                } else if (mVideoList.size() > 0) {
                    youTubePlayer.loadVideo(mVideoList.get(0).getVideo(), 0f);
                    youTubePlayer.play();
                    mCourseDetailContentFragment.updateCurrentlyPlayingItem(mVideoList.get(0).getVideo());
                }
            }
        });
    }

    /**
     * The layout params are read once when the listener is built, so video_view must be set
     * before; entering fullscreen stretches the height and unlocks rotation.
     */
    private void addFullScreenListener() {
        glob_youTubePlayerView.addFullScreenListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener() {
            ViewGroup.LayoutParams params = video_view.getLayoutParams();

            @Override
            public void onYouTubePlayerEnterFullScreen() {

                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                glob_youTubePlayerView.enterFullScreen();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                // Converts 230 dp to pixels with rounding: at density 2.0 this is 460.5, truncated
                // to 460.
                int px = (int) (230 * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);

                params.height = px;
                glob_youTubePlayerView.exitFullScreen();
                setRequestedOrientation(Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            }

        });

    }

    /**
     * An undefined orientation is treated as YouTube fullscreen and only exits it; otherwise a
     * screen opened from the splash screen or a deep link goes to Home and clears the stored video
     * and course ids before closing.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
            setRequestedOrientation(Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            glob_youTubePlayerView.exitFullScreen();
        } else {
            if (SplashActivity.getVideoId() != null || isSplash_scrn == true){
                startActivity(new Intent(CourseDetailedViewActivity.this, HomeActivity.class));
                SplashActivity.setVideoId(null);
                SplashActivity.setCourse_id(null);
                finish();
            }
            super.onBackPressed();
        }

    }

    @Override
    public void OnDynamicLinkSuccessListener(String shortUrl) {
        // The share button uses this link from now on.
        shareUrl = shortUrl;
    }

    @Override
    public void OnDynamicLinkFailureListener(String error) {
    PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Maps the selected position to the same position in the speed array and parses it as a
        // float, so an entry 1.5 plays at one and a half times speed.
        if (adapterView.getId() == R.id.spinner_speeds) {
            String ss = getResources().getStringArray(R.array.speed_values)[i];
            Float selectedSpeed = Float.valueOf(ss);
            PlaybackParameters parameters = new PlaybackParameters(selectedSpeed);
            mExoPlayerView.setPlaybackParameters(parameters);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /*update_video_view_count*/
    private void update_video_view_status(String type, String videoId) {
        // Wraps the type and video id into a request; the server answer updates the like icon and
        // view count.
        VideoViewRequest update_like = new VideoViewRequest();
        update_like.setType(type);
        update_like.setVideo_id(videoId);
        call_update_view_count_or_like(update_like);
    }

    private void call_update_view_count_or_like(VideoViewRequest videoViewRequest) {
        // The call is created before the network check, and it is only sent when the device is
        // online.
        Call<CourseVideoViewModel> update_like = CommunicationManager.getInstance().Video_view_CountUpdate(videoViewRequest.getType(), videoViewRequest.getVideo_id());

        if (NetworkUtil.checkNetworkStatus(CourseDetailedViewActivity.this)) {
            if (update_like != null) {
                update_like.enqueue(new Callback<CourseVideoViewModel>() {
                    @Override
                    public void onResponse(Call<CourseVideoViewModel> call, Response<CourseVideoViewModel> response) {

                        CourseVideoViewModel courseVideoViewModel = response.body();
                        if (courseVideoViewModel != null && courseVideoViewModel.getCode() == 200 && courseVideoViewModel.getVideoViewResponse() != null) {
                            CourseVideoViewResponse videoViewResponse = courseVideoViewModel.getVideoViewResponse();
                            // A like_video value of 1 shows the thumbs-up icon, anything else the
                            // unlike icon; the count is shown as, for example, 12 views.
                            if (videoViewResponse.getLike_video().equals("1")) {
                                setLikeVideoCount(true, videoViewResponse.getView_count());
                            } else {
                                setLikeVideoCount(false, videoViewResponse.getView_count());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseVideoViewModel> call, Throwable t) {
                        Log.d("Video_count", "update failed");
                    }
                });
            }
        }
    }

    private void setLikeVideoCount(boolean is_like, String view_count) {
        if (is_like == true) {
            img_like_unlike.setImageResource(R.drawable.ic_thumb_up);
        } else {
            img_like_unlike.setImageResource(R.drawable.ic_unlike);
        }
        txt_view_count.setText(view_count + " views");
    }

    /**
     * Asks the dynamic link presenter for a link from the video's course id and video name; the
     * result comes back through OnDynamicLinkSuccessListener or OnDynamicLinkFailureListener.
     */
    private void CreateShare(RecyclerViewItem itemObj) {

        if (itemObj instanceof ChapterVideo) {
            Log.d("video", "onTopicClick: inside "+itemObj);
            ChapterVideo chapterVideo = (ChapterVideo) itemObj;
            Log.d("chapterVideo", "setupCourseContentRecyclerView: "+chapterVideo.getVideo());
            if (NetworkUtil.checkNetworkStatus(CourseDetailedViewActivity.this)) {
                DynamicLinkPresenter dynamicLinkPresenter=new DynamicLinkUtil();
                dynamicLinkPresenter.Initialise(CourseDetailedViewActivity.this);
                dynamicLinkPresenter.SetCourseUrl(chapterVideo.getCourseId().toString(),chapterVideo.getVideo().toString());
                dynamicLinkPresenter.GenerateDynamicLink();
            }
        }
    }
}
