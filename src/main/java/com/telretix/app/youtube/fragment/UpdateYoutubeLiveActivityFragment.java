/*
 * Shows a YouTube live-class screen with an embedded player for the selected class, its title,
 * quiz, PDF, share and buy-course actions, a live chat panel and a scrollable list of classes
 * below. onViewCreated picks one of three launch paths from the hosting YoutubeLiveActivity: a
 * push or notification-screen launch, a launch carrying a single notified snippet, or a list and
 * index handed over by the activity. The classes live in glob_youtubeSnippets and mIndex points at
 * the class on screen. Scheduled and all-class fetches append to that list and to the adapter
 * together, and scrolling pulls further all-class pages in through loadYoutubeData. Tapping a list
 * item goes through onCourseClick, which moves mIndex, plays that video and rebuilds the chat
 * fragment for it.
 */
package com.telretix.app.youtube.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.liveChat.Fragment.LiveChatFragment;
import com.telretix.app.liveChat.Interface.LiveChatListener;
import com.telretix.app.mycourse.model.CourseVideoViewModel;
import com.telretix.app.mycourse.model.CourseVideoViewResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.AsyncListener;
import com.telretix.app.utils.DateFormatUtil;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.telretix.app.youtube.adapter.YoutubeLiveAdapter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the action views, as the LiveChatListener for each chat fragment
 * it creates, and as the OnCourseDetailClickListener the list adapter calls back on item taps.
 */
public class UpdateYoutubeLiveActivityFragment extends Fragment implements View.OnClickListener, LiveChatListener, OnCourseDetailClickListener {

    private static final String TAG = YoutubeLiveActivityFragment.class.getSimpleName();
    TextView btnChat;
    private FrameLayout mClassListLayout;
    FrameLayout chatContainerFL;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    LiveChatFragment liveChatFragment;
    /**
     * Snippet handed over by the activity on a notification launch; the buy button, the player's
     * onReady and matchSnippetAndScrollToPos read it while mIsFromNotification is true.
     */
    private YoutubeSnippet mSnippetFromNotif;

    /**
     * True while the screen shows the notified snippet rather than a list item; onCourseClick sets
     * it false once the user picks a class, so later actions read the list instead.
     */
    private boolean mIsFromNotification;
    private String mChannelId;
    boolean mIsClassesTypeScheduled;
    private YoutubeLiveAdapter youtubeLiveAdapter;
    /**
     * Position in glob_youtubeSnippets of the class on screen; saved under "MIndex" across
     * recreation and read by the buy, share, quiz and chat actions, so it must stay within the
     * list's bounds.
     */
    int mIndex = 0;
    private ProgressBar mProgressBar;
    private TextView tv_course_title;
    TextView watchNowTxt, txt_view_count, txtDownload_pdf, txtShare, txtQuiz, txtLike;
    private RelativeLayout video_view;
    Button btn_buy_course;
    ImageView img_like_unlike, img_download_pdf, img_share, img_quiz;
    boolean isFullScreen = false;
    ConstraintLayout course_component_layout;
    private YoutubeLiveActivity mActivity;
    /**
     * Copied from the activity in onViewCreated; when either is set, the channel and video id come
     * from the activity's push fields instead of from a snippet.
     */
    boolean isPushNotify, isNotification_Scrn;

    private YouTubePlayerView youTubePlayerView;
    /**
     * Every fetch appends to this list and to the adapter in the same step, and both mIndex and
     * the index passed to onCourseClick address this list.
     */
    private ArrayList<YoutubeSnippet> glob_youtubeSnippets = new ArrayList<>();
    /**
     * Next page for all-class paging: reset to 1 for the first all-class fetch, set to 2 once it
     * succeeds, then to the page parsed from each next-page URL, and to -1 when there is none,
     * which makes loadYoutubeData do nothing.
     */
    private int mPage = 1;
    /**
     * Set while a fetch is in flight and cleared in its callbacks, so the scroll listener does not
     * start a second page request meanwhile.
     */
    private boolean mIsRequestSent;
    /**
     * pdf_download_url is set by check_quiz_pdf_present for the class on screen and read by
     * action_pdf.
     */
    String youtube_Url, pdf_download_url;
    private View youTubeLiveContainer;
    /**
     * Requests the next all-class page when the user scrolls near the end of the loaded items.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int currentElement = mLayoutManager.findFirstVisibleItemPosition() + 1;
            Log.v(TAG, "onscroll " + currentElement + " " + totalItemCount + " " + visibleItemCount );
            // Example: with 20 items loaded and first visible position 12, currentElement is 13,
            // which exceeds 20 - 8 = 12, so the next page is requested. The empty check keeps this
            // from firing before any list has loaded.
            if (currentElement > totalItemCount-8 && !glob_youtubeSnippets.isEmpty()) {
                try {
                    if (!mIsRequestSent) {
                        Log.v(TAG, "on scroll fetch");
                        loadYoutubeData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_fragment_youtube_live, container, false);
        // Kept for action_pdf, which uses it as the context for the file URI and as a liveness
        // check in the download callback.
        mActivity = (YoutubeLiveActivity) getActivity();
        watchNowTxt = view.findViewById(R.id.watchNow);
        btnChat = view.findViewById(R.id.btn_joinChat);


        txt_view_count = view.findViewById(R.id.txt_view_count);
        course_component_layout = view.findViewById(R.id.course_component_layout);
        txtLike = view.findViewById(R.id.txt_like);
        youTubeLiveContainer = view.findViewById(R.id.youtube_live_container);

        // Restores the selected position after recreation and writes it back to the activity,
        // whose getIndex is what getParams reads later on the list path.
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt("MIndex");
            ((YoutubeLiveActivity) getActivity()).setIndex(mIndex);
        }
        // The root view takes focus so that its key listener receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first leaves full screen, then closes an open chat panel and restores the
                // player and list; returning false otherwise lets the activity handle back.
                // chatContainerFL is assigned in onViewCreated, which runs before any key event
                // can reach this view.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (youTubePlayerView != null && youTubePlayerView.isFullScreen()) {
                        youTubePlayerView.exitFullScreen();
                        return true;
                    } else if (chatContainerFL.getVisibility() == View.VISIBLE && liveChatFragment != null) {
                        liveChatFragment.leaveChannel();
                        btnChat.setText(getString(R.string.join_chat));
                        mClassListLayout.setVisibility(View.VISIBLE);
                        chatContainerFL.setVisibility(View.GONE);
                        youTubeLiveContainer.setVisibility(View.VISIBLE);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        return view;

    }




    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // Starts from an empty list and asks the activity-scoped view model to clear its live
        // class list, so results from an earlier view are not appended to.
        glob_youtubeSnippets.clear();
        ViewModelProviders.of(getActivity()).get(YoutubeClassesViewModel.class).clearLiveClassList();
        chatContainerFL = view.findViewById(R.id.chatContainer);
        txtDownload_pdf = view.findViewById(R.id.txtDownload_pdf);
        txtQuiz = view.findViewById(R.id.txt_quiz);
        // The adapter gets this fragment as its click listener and an item size taken from a
        // dimension resource; later results reach it through addToList.
        youtubeLiveAdapter = new YoutubeLiveAdapter(glob_youtubeSnippets, getActivity(), UpdateYoutubeLiveActivityFragment.this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));
        tv_course_title = view.findViewById(R.id.tv_course_title);
        video_view = view.findViewById(R.id.video_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        img_like_unlike = view.findViewById(R.id.img_like_unlike);
        img_download_pdf = view.findViewById(R.id.img_download_pdf);
        btn_buy_course = view.findViewById(R.id.btn_buy_course);
        img_quiz = view.findViewById(R.id.img_quiz);
        img_share = view.findViewById(R.id.img_share);
        txtShare = view.findViewById(R.id.txtShare);
        btnChat.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtDownload_pdf.setOnClickListener(this);
        txtQuiz.setOnClickListener(this);
        img_like_unlike.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_quiz.setOnClickListener(this);
        img_download_pdf.setOnClickListener(this);


        mClassListLayout = view.findViewById(R.id.ll_youtube_live_list);
        mRecyclerView = view.findViewById(R.id.rv_youtube_live_list);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(youtubeLiveAdapter);
        mRecyclerView.setOnScrollListener(onScrollListener);
        // The onReady listener registered here reads the launch flags assigned further down, so it
        // relies on them being set before the player reports ready.
        initPlayer(view);
        addFullScreenListener();

        // Opens the course detail for the class on screen: the notified snippet on a notification
        // launch, otherwise the list item at mIndex; a null course id shows a toast instead.
        btn_buy_course.setOnClickListener(v -> {
            String course_id;
            if (mIsFromNotification) {
                course_id = mSnippetFromNotif.getCourse_id();
            } else {
                course_id = glob_youtubeSnippets.get(mIndex).getCourse_id();
            }
            if (course_id != null) {
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                Log.d("on click", "onClick: " + course_id);
                // course_id must be a decimal integer string, since Integer.parseInt throws on
                // anything else.
                intent.putExtra("CourseId", Integer.parseInt(course_id));
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "Coming soon", Toast.LENGTH_LONG).show();
            }
        });
        isPushNotify = ((YoutubeLiveActivity) getActivity()).isPushNotification;
        isNotification_Scrn = ((YoutubeLiveActivity) getActivity()).isNotification_scrn;
        // Push or notification-screen launch: only a channel id and a video id come from the
        // activity, so the class list is fetched from scratch.
        if (isPushNotify || isNotification_Scrn) {
            mChannelId = ((YoutubeLiveActivity) getActivity()).getChannelId();
            // The scheduled fetch is posted one second later on this thread's handler, and the
            // list is cleared again at that point so results start from empty.
            new Handler().postDelayed(() -> {
                glob_youtubeSnippets.clear();
                fetchClassesFromChannelId(YoutubeRequest.EventType.scheduled);
            }, 1000);
        } else {
            // Otherwise the activity either carries one notified snippet or a ready list with a
            // selected index.
            mIsFromNotification = ((YoutubeLiveActivity) getActivity()).isLaunchedFromNotification();
            //in case of push notification,make sure to call fetch class api from here.
            if (mIsFromNotification) {
                mSnippetFromNotif = ((YoutubeLiveActivity) getActivity()).getYoutubeSnippet();
                mChannelId = mSnippetFromNotif.getChannelId();
                tv_course_title.setText(mSnippetFromNotif.getTitle());
                check_quiz_pdf_present(mSnippetFromNotif);
                // Loads the notified video once the player is ready; onReady also loads it, and
                // both take it from mSnippetFromNotif.
                youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), mSnippetFromNotif.getVideoId(), 0);
                    youTubePlayer.play();
                });
                new Handler().postDelayed(() -> fetchClassesFromChannelId(YoutubeRequest.EventType.scheduled), 1000);
                if (mSnippetFromNotif.getCourse_id() == null) {
                    btn_buy_course.setVisibility(View.INVISIBLE);
                }
            } else {
                // getParams replaces glob_youtubeSnippets with the activity's list and reads the
                // index, class type and channel, so every get(mIndex) and get(0) below assumes
                // that list is non-empty and mIndex lies within it.
                getParams();
                course_component_layout.setVisibility(View.VISIBLE);
                tv_course_title.setText(glob_youtubeSnippets.get(mIndex).getSnippet().getTitle());
                check_quiz_pdf_present(glob_youtubeSnippets.get(mIndex));
                if (glob_youtubeSnippets.get(mIndex).getCourse_id() == null) {
                    btn_buy_course.setVisibility(View.INVISIBLE);
                } else {
                    btn_buy_course.setVisibility(View.VISIBLE);
                }
                // Item 0 gets the section header that matches the class type the activity passed
                // in.
                if (mIsClassesTypeScheduled) {
                    glob_youtubeSnippets.get(0).setHeaderName("Upcoming Classes");
                } else {
                    glob_youtubeSnippets.get(0).setHeaderName("All Classes");
                }

                youtubeLiveAdapter.addToList(glob_youtubeSnippets);
                youtubeLiveAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(mIndex);

                // A scheduled list is followed by all classes when the remote flag allows; once
                // that fetch returns, scroll paging continues from page 2.
                if (mIsClassesTypeScheduled && RemoteConfig.getAll_class()) {
                    fetchClassesFromChannelId(YoutubeRequest.EventType.all);
                }
            }
        }

        // Only the list path has items at this point; the other paths set up chat in the fetch
        // callback once results arrive.
        if (glob_youtubeSnippets != null && glob_youtubeSnippets.size() > 0) {
            isAvailabeForChat();
        }

    }

    /**
     * Registers the player as an observer of this fragment's lifecycle so it reacts to it, adds
     * the onReady loader, and installs a DefaultPlayerUiController with the YouTube button hidden
     * and the fullscreen button shown.
     */
    private void initPlayer(@NonNull View view) {
        youTubePlayerView = view.findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        updateYoutubePlaylist(youTubePlayerView);
        youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            DefaultPlayerUiController playerUiController = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
            playerUiController.showYouTubeButton(false);
            playerUiController.showFullscreenButton(true);
            youTubePlayerView.setCustomPlayerUi(playerUiController.getRootView());
        });
    }

    /**
     * Picks the first video when the player becomes ready: the activity's push video id on push
     * launches, otherwise the list item at mIndex, or the notified snippet while
     * mIsFromNotification is set.
     */
    private void updateYoutubePlaylist(YouTubePlayerView youTubePlayerView) {
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                try {
                    if (isPushNotify || isNotification_Scrn) {
                        youTubePlayer.loadVideo(((YoutubeLiveActivity) getActivity()).getPush_notify_video_id(), 0f);
                        youTubePlayer.play();
                    } else {
                        if (!mIsFromNotification) {
                            youTubePlayer.loadVideo(glob_youtubeSnippets.get(mIndex).getVideoId(), 0f);
                            youTubePlayer.play();
                        } else {
                            youTubePlayer.loadVideo(mSnippetFromNotif.getVideoId(), 0f);
                            youTubePlayer.play();
                        }
                    }


                } catch (Exception e) {
                    // Any failure here, such as get(mIndex) on an empty list, is logged and this
                    // listener loads no video.
                    Log.d("Excc: ", "insideUpdateYoutubePlaylist: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Refreshes the quiz and PDF actions for one snippet. A null or empty quiz id hides the quiz
     * views; otherwise the label is "Quiz", or "Quiz." plus the duration, so a duration of 10
     * gives "Quiz.10".
     */
    private void check_quiz_pdf_present(YoutubeSnippet youtubeSnippet) {
        if (youtubeSnippet.getQuiz_id() == null || youtubeSnippet.getQuiz_id().isEmpty()) {
            setVisiblity_Quiz(false);
        } else {
            setVisiblity_Quiz(true);
            if (youtubeSnippet.getQuiz_duration() != null) {
                txtQuiz.setText("Quiz." + youtubeSnippet.getQuiz_duration());
            } else {
                txtQuiz.setText("Quiz");
            }
        }
        // Stored for action_pdf; a null URL hides both PDF views, so the PDF click handler can
        // only be reached after this was non-null.
        pdf_download_url = youtubeSnippet.getDownload_url();
        if (pdf_download_url == null) {
            setVisiblity_download_pdf(false);
        } else {

            // The local file name is the last path segment of the URL, so a URL ending in
            // /docs/notes.pdf maps to notes.pdf in the docs download directory; an existing file
            // switches the icon to the eye icon, otherwise the download icon is shown.
            String[] split = pdf_download_url.split("/");
            String fileName = split[split.length - 1];
            File file = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + fileName);
            if (file.exists()) {
                img_download_pdf.setImageResource(R.drawable.ic_eye);
            } else {
                img_download_pdf.setImageResource(R.drawable.ic_download_pdf);
            }
            setVisiblity_download_pdf(true);
        }
    }

    /**
     * Shows or hides the quiz icon and label together; GONE also frees their space in the layout.
     */
    private void setVisiblity_Quiz(boolean visible) {
        if (visible) {
            img_quiz.setVisibility(View.VISIBLE);
            txtQuiz.setVisibility(View.VISIBLE);
        } else {
            img_quiz.setVisibility(View.GONE);
            txtQuiz.setVisibility(View.GONE);
        }

    }

    /**
     * Same pairing for the PDF icon and its label.
     */
    private void setVisiblity_download_pdf(boolean visible) {
        if (visible) {
            img_download_pdf.setVisibility(View.VISIBLE);
            txtDownload_pdf.setVisibility(View.VISIBLE);
        } else {
            img_download_pdf.setVisibility(View.GONE);
            txtDownload_pdf.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chat for the class at mIndex. With a video id it creates a new LiveChatFragment
     * bound to that id, swaps it into the chat container and shows the join button; without one it
     * hides the button. Either way the panel is reset to closed with the player and list visible,
     * and it returns true in every case.
     */
    private boolean isAvailabeForChat() {
        if (glob_youtubeSnippets.get(mIndex).getVideoId() != null) {
            liveChatFragment = new LiveChatFragment(glob_youtubeSnippets.get(mIndex).getVideoId(), this);
            addLiveChatFragment(liveChatFragment);
            btnChat.setText(getString(R.string.join_chat));
            mClassListLayout.setVisibility(View.VISIBLE);
            chatContainerFL.setVisibility(View.GONE);
            btnChat.setVisibility(View.VISIBLE);
            youTubeLiveContainer.setVisibility(View.VISIBLE);
        } else {
            btnChat.setVisibility(View.GONE);
            btnChat.setText(getString(R.string.join_chat));
            mClassListLayout.setVisibility(View.VISIBLE);
            chatContainerFL.setVisibility(View.GONE);
            youTubeLiveContainer.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Replaces whatever fragment occupies R.id.chatContainer through the activity's fragment
     * manager, so only the latest class's chat stays attached; an exception from the transaction,
     * such as a commit after state was saved, is logged and the new chat is not added.
     */
    private void addLiveChatFragment(LiveChatFragment liveChatFragment) {
        try {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.chatContainer, liveChatFragment).commit();
        } catch (Exception e) {
            Log.d("error", "AddFragment: " + e);
        }
    }

    /**
     * Loads the first page of scheduled or all classes for mChannelId through the activity-scoped
     * view model and appends the results. An all request always restarts at page 1. Without
     * network nothing is sent and mIsRequestSent is left unchanged.
     */
    private void fetchClassesFromChannelId(final YoutubeRequest.EventType eventType) {
        if (eventType == YoutubeRequest.EventType.all) {
            mPage = 1;
        }
        YoutubeRequest youtubeRequest = getYoutubeRequest(eventType, mPage);

        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mIsRequestSent = true;
            YoutubeClassesViewModel viewModel = ViewModelProviders.of(getActivity()).get(YoutubeClassesViewModel.class);
            viewModel.loadYoutubeData(youtubeRequest, (List<YoutubeSnippet> snippets) -> {
                {
                    // Cleared first so the scroll listener may page again whatever the outcome
                    // below.
                    mIsRequestSent = false;

                    // A null or empty result appends nothing; for a scheduled request it still
                    // moves on to all classes when the remote flag allows.
                    if (snippets != null && !snippets.isEmpty()) {
                        ArrayList<YoutubeSnippet> tempSnippet = new ArrayList<>(snippets);
                        if (eventType == YoutubeRequest.EventType.scheduled) {
                            // For scheduled results the first item gets the header, each item is
                            // flagged upcoming, and every item for which
                            // DateFormatUtil.getTimeDifference returns a non-null value is dropped
                            // before appending.
                            snippets.get(0).setHeaderName("Upcoming  Classes");
                            //setup video removal logic here
                            Iterator<YoutubeSnippet> iterator = snippets.iterator();
                            while (iterator.hasNext()) {
                                YoutubeSnippet youtubeSnippet = iterator.next();
                                //To check which snippet is for upcoming classes
                                youtubeSnippet.setUpcoming(true);
                                String value = DateFormatUtil.getTimeDifference(youtubeSnippet.getScheduled_for());
                                Log.e("Time Differnece", "Time diff " + value);
                                if (value != null) {

                                    iterator.remove();
                                }
                            }
                            // The filtered items go to the adapter and the backing list in the
                            // same step, keeping positions aligned with mIndex.
                            youtubeLiveAdapter.addToList(snippets);
                            glob_youtubeSnippets.addAll(snippets);
                            youtubeLiveAdapter.notifyDataSetChanged();
                            //call this method only if we launch the class from push/local notification
                            if (isPushNotify || mIsFromNotification || isNotification_Scrn) {
                                //if request for scheduled class is successful,then match snippet and scroll to that specific snippet.
                                matchSnippetAndScrollToPos(glob_youtubeSnippets, true);
                            }
                            // Chains straight into the all-class fetch when the remote flag
                            // allows, so upcoming classes are listed above all classes.
                            if (RemoteConfig.getAll_class()) {
                                fetchClassesFromChannelId(YoutubeRequest.EventType.all);
                            }
                        } else {
                            // All-class results get their own header on the first item and are
                            // appended after any upcoming classes.
                            snippets.get(0).setHeaderName("All Classes");
                            youtubeLiveAdapter.addToList(snippets);
                            glob_youtubeSnippets.addAll(snippets);
                            youtubeLiveAdapter.notifyDataSetChanged();
                            //call this method only if we launch the class from push/local notification
                            if (isPushNotify || mIsFromNotification || isNotification_Scrn) {
                                //if request for all class is successful,then match snippet and scroll to that specific snippet.
                                matchSnippetAndScrollToPos(glob_youtubeSnippets, false);
                            }
                            // The first all-class page is now loaded, so the next scroll-triggered
                            // loadYoutubeData asks for page 2.
                            mPage = 2;
                        }
                        // Chat is rebuilt for whatever mIndex now points at, which after a
                        // successful match is the notified class.
                        if (glob_youtubeSnippets != null && glob_youtubeSnippets.size() > 0) {
                            isAvailabeForChat();
                        }

                    } else {
                        if (eventType == YoutubeRequest.EventType.scheduled && RemoteConfig.getAll_class()) {
                            fetchClassesFromChannelId(YoutubeRequest.EventType.all);
                        }
                    }

                }

            });
        }
    }

    /**
     * Fetches the next all-class page when paging is enabled remotely and mPage is above 1; an
     * mPage of 1 (before the first all fetch) or -1 (no pages left) does nothing. It calls
     * CommunicationManager directly rather than the view model and shows the progress bar while
     * waiting.
     */
    public void loadYoutubeData() {
        if (RemoteConfig.getAll_class()) {
            if (mPage > 1) {
                YoutubeRequest youtubeRequest = getYoutubeRequest(YoutubeRequest.EventType.all, mPage);

                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    mIsRequestSent = true;
                    mProgressBar.setVisibility(View.VISIBLE);
                    Call<YoutubeResponse> youtubeResponseCall = CommunicationManager.getInstance().getScheduledClasses(youtubeRequest);

                    if (youtubeResponseCall != null) {
                        youtubeResponseCall.enqueue(new Callback<YoutubeResponse>() {
                            @Override
                            public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                                mIsRequestSent = false;
                                mProgressBar.setVisibility(View.GONE);
                                YoutubeResponse youtubeResponse = response.body();

                                if (youtubeResponse != null) {
                                    if (youtubeResponse.getResponse() != null) {
                                        //If page revealed from next url comes out to be null,then set the page count to -1 and when page count equals to -1,do nothing on scroll.
                                        if (youtubeResponse.getResponse().getNext_page_url() == null) {
                                            mPage = -1;
                                        } else {
                                            mPage = Integer.parseInt(youtubeResponse.getResponse().getNext_page_url().split("=")[1]);
                                        }

                                        // Only a non-empty page is appended; an empty page still
                                        // updates mPage above.
                                        if (!youtubeResponse.getResponse().getData().isEmpty()) {
                                            List<YoutubeSnippet> newList = youtubeResponse.getResponse().getData();
                                            // Duplicates within this page are removed by video id
                                            // through a TreeSet, whose comparator needs non-null
                                            // video ids. The page is then sorted by scheduled_for
                                            // ignoring case and reversed, so the greatest string
                                            // comes first: keys "b", "A", "c" sort to A, b, c and
                                            // reverse to c, b, A.
                                            Set<YoutubeSnippet> set = new TreeSet<>(new Comparator<YoutubeSnippet>() {

                                                @Override
                                                public int compare(YoutubeSnippet o1, YoutubeSnippet o2) {
                                                    return o1.getVideoId().compareTo(o2.getVideoId());
                                                }
                                            });
                                            set.addAll(newList);
                                            final ArrayList<YoutubeSnippet> newList1 = new ArrayList<>(set);
                                            Collections.sort(newList1, ((o1, o2) -> o1.getScheduled_for().compareToIgnoreCase(o2.getScheduled_for())));
                                            Collections.reverse(newList1);
                                            youtubeLiveAdapter.addToList(newList1);
                                            glob_youtubeSnippets.addAll(newList1);
                                            youtubeLiveAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                                // Only the in-flight flag is cleared, so the next qualifying
                                // scroll asks for the same page again.
                                mIsRequestSent = false;
                            }
                        });
                    }
                }
            }
        }
    }

    //This matches the YoutubeSnippet, selects the specific item and scrolls to it.
    private void matchSnippetAndScrollToPos(ArrayList<YoutubeSnippet> snippets, boolean isScheduledRequest) {
        // For push launches a class matches when its channel id equals the activity's ignoring
        // case and its video id equals the push video id exactly; for a notified snippet the match
        // is by id. The first match sets mIndex to its position, shows its title and scrolls to
        // it, and only the push branch also refreshes quiz and PDF. The course area is shown only
        // if something matched.
        boolean isAvailable = false;
        for (YoutubeSnippet youtubeSnippet : snippets) {
            if (isPushNotify || isNotification_Scrn) {
                // The activity's push values are read again for every item checked.
                String push_notify_video_id = ((YoutubeLiveActivity) getActivity()).getPush_notify_video_id();
                String channelId = ((YoutubeLiveActivity) getActivity()).getChannelId();
                Log.e("YoutubeSnippet1", channelId + " : " + youtubeSnippet.getChannelId());
                Log.e("YoutubeSnippet2", push_notify_video_id + " : " + youtubeSnippet.getVideoId());
                if (channelId.equalsIgnoreCase(youtubeSnippet.getChannelId()) && push_notify_video_id.equals(youtubeSnippet.getVideoId())) {
                    isAvailable = true;
                    mIndex = snippets.indexOf(youtubeSnippet);
                    tv_course_title.setText(youtubeSnippet.getSnippet().getTitle());
                    mRecyclerView.scrollToPosition(mIndex);
                    check_quiz_pdf_present(youtubeSnippet);
                    break;
                }
            } else {
                if (mSnippetFromNotif.getId().equals(youtubeSnippet.getId())) {
                    isAvailable = true;
                    mIndex = snippets.indexOf(youtubeSnippet);
                    tv_course_title.setText(youtubeSnippet.getSnippet().getTitle());
                    mRecyclerView.scrollToPosition(mIndex);
                    break;
                }
            }
        }
        if (isAvailable) {
            course_component_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a request for mChannelId with the given event type and page, always asking for videos
     * with the snippet part; mChannelId must already be set by the launch path.
     */
    private YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventType, int page) {
        YoutubeRequest youtubeRequest = new YoutubeRequest();
        youtubeRequest.setChannelId(mChannelId);
        youtubeRequest.setEventType(eventType);
        youtubeRequest.setType(YoutubeRequest.Type.video);
        youtubeRequest.setPart(YoutubeRequest.Part.snippet);
        youtubeRequest.setPage(page);
        return youtubeRequest;
    }

    /**
     * Hides the watcher count of the previous class, shows the title at index and, once the player
     * is ready, loads that video when the lifecycle is resumed or only cues it otherwise, then
     * calls play.
     */
    private void setTitleAndUrl(int index) {
        watchNowTxt.setVisibility(View.GONE);
        tv_course_title.setText(glob_youtubeSnippets.get(index).getSnippet().getTitle());
        youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), glob_youtubeSnippets.get(index).getVideoId(), 0);
            youTubePlayer.play();
        });
    }

    /**
     * params is the video container's layout params object, captured once when the listener is
     * created. Entering full screen sets its height to MATCH_PARENT and leaves orientation to the
     * system; exiting restores a 230dp height and portrait.
     */
    private void addFullScreenListener() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {

            ViewGroup.LayoutParams params = video_view.getLayoutParams();

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                youTubePlayerView.enterFullScreen();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                final float scale = getContext().getResources().getDisplayMetrics().density;
                // 230dp converted to pixels and rounded: at density 2.0 this is 230 * 2 + 0.5 =
                // 460.5, truncated to 460; at density 1.5 it is 345.
                int pixels = (int) (230 * scale + 0.5f);
                params.height = pixels;
                youTubePlayerView.exitFullScreen();
                // Sensor portrait allows either portrait direction; plain portrait is used below
                // API 9.
                getActivity().setRequestedOrientation(android.os.Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        });
    }

    /**
     * Reads the list-launch state from the hosting activity, replacing the backing list with the
     * one it returns; it must run before anything indexes glob_youtubeSnippets on the list path.
     */
    private void getParams() {
        this.mIsFromNotification = ((YoutubeLiveActivity) getActivity()).isLaunchedFromNotification();
        this.glob_youtubeSnippets = ((YoutubeLiveActivity) getActivity()).getYoutubeSnippets();
        mIndex = ((YoutubeLiveActivity) getActivity()).getIndex();
        mIsClassesTypeScheduled = ((YoutubeLiveActivity) getActivity()).getClassesType();
        mChannelId = ((YoutubeLiveActivity) getActivity()).getChannelId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key matches the one read back in onCreateView.
        outState.putInt("MIndex", mIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void hideKeyBoard() {

    }

    @Override
    public void showKeyBoard() {
    }

    @Override
    public void onConnectionError() {
        // Shows a toast and returns to the closed-chat layout with the player and list visible,
        // hiding the watcher count.
        Toast.makeText(getActivity(), getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        btnChat.setText(getString(R.string.join_chat));
        mClassListLayout.setVisibility(View.VISIBLE);
        chatContainerFL.setVisibility(View.GONE);
        watchNowTxt.setVisibility(View.GONE);
        youTubeLiveContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChatRoomClosed() {
        // Leaves the chat channel; the panel visibility is left as it is.
        liveChatFragment.leaveChannel();
    }

    @Override
    public void onConnectionSuccess() {
    }

    @Override
    public void userCount(Long count) {
        // Null and zero both hide the label; a count of 12 shows "12 Watching now".
        if (count != null && count != 0L) {
            watchNowTxt.setText(count + " Watching now");
            watchNowTxt.setVisibility(View.VISIBLE);
        } else {
            watchNowTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCourseClick(int index) {
        // Notification launches keep the course area hidden until a match is found, so a manual
        // pick reveals it here.
        if (isPushNotify || mIsFromNotification || isNotification_Scrn) {
            course_component_layout.setVisibility(View.VISIBLE);
        }
        Log.e("youtube", "is called");
        // The picked class is shown now, not the notified one
        mIsFromNotification = false;
        // The new index drives everything below: title and video, buy button, quiz and PDF, and a
        // fresh chat fragment for that video.
        mIndex = index;
        setTitleAndUrl(mIndex);
        if (glob_youtubeSnippets.get(mIndex).getCourse_id() == null) {
            btn_buy_course.setVisibility(View.INVISIBLE);
        } else {
            btn_buy_course.setVisibility(View.VISIBLE);
        }
        check_quiz_pdf_present(glob_youtubeSnippets.get(mIndex));
        isAvailabeForChat();
    }

    @Override
    public void onClick(View v) {
        // Icon and label of each action share one handler.
        switch (v.getId()) {
            case R.id.img_quiz:
            case R.id.txt_quiz:
                action_quiz();
                break;
            case R.id.img_download_pdf:
            case R.id.txtDownload_pdf:
                action_pdf();
                break;
            case R.id.img_share:
            case R.id.txtShare:
                action_share();
                break;
            case R.id.btn_joinChat:
                // Toggles the chat panel by its current visibility; nothing happens while no chat
                // fragment exists, which is the case when the class has no video id.
                if (chatContainerFL.getVisibility() == View.VISIBLE) {
                    if (liveChatFragment != null) {
                        liveChatFragment.leaveChannel();
                        btnChat.setText(getString(R.string.join_chat));
                        mClassListLayout.setVisibility(View.VISIBLE);
                        chatContainerFL.setVisibility(View.GONE);
                        youTubeLiveContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (liveChatFragment != null) {
                        // Opening the chat joins the channel and hides the player and the class
                        // list so the panel takes the screen.
                        liveChatFragment.joinChannel();
                        btnChat.setText(getString(R.string.quit_chat));
                        chatContainerFL.setVisibility(View.VISIBLE);
                        youTubeLiveContainer.setVisibility(View.GONE);
                        mClassListLayout.setVisibility(View.GONE);
                        mClassListLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void action_share() {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Builds a share link for the class at mIndex; the activity is passed in as the
            // DynamicLinkListener, so the cast throws if it does not implement it.
            DynamicLinkPresenter dynamicLinkPresenter = new DynamicLinkUtil();
            dynamicLinkPresenter.Initialise((DynamicLinkListener) getActivity());
            dynamicLinkPresenter.SetYoutubeLiveUrl(glob_youtubeSnippets.get(mIndex).getChannelId(), glob_youtubeSnippets.get(mIndex).getVideoId());
            dynamicLinkPresenter.GenerateDynamicLink();
        }
    }

    private void action_pdf() {
        // Uses the same file-name rule as check_quiz_pdf_present, so pdf_download_url must already
        // be set for the class on screen.
        String[] split = pdf_download_url.split("/");
        String fileName = split[split.length - 1];
        File file = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS + "/" + fileName);

        if (!file.exists()) {
            //call download resources method here
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                ((YoutubeLiveActivity) getActivity()).downloadFile(pdf_download_url, true, new AsyncListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        // The icon is swapped only if the activity is still alive, the download
                        // reported success and the file now exists.
                        if (mActivity != null && !mActivity.isFinishing() && result) {
                            if (file.exists())
                                img_download_pdf.setImageResource(R.drawable.ic_eye);
                        }
                    }
                });

            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The file is exposed through a FileProvider whose authority is the package name
                // plus ".provider", with read permission granted to the viewer; AppUtils picks the
                // type from the path.
                Uri m_uri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".provider", file);
                AppUtils.setIntentType(file.getAbsolutePath(), m_uri, intent);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                activityNotFoundException.printStackTrace();
                // With no app able to open the file, a toast is shown instead.
                Toast.makeText(mActivity, getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void action_quiz() {
        // Uses the list item at mIndex; the quiz id must be a decimal integer string for
        // Integer.parseInt, and a null id shows a toast.
        String quiz_id = glob_youtubeSnippets.get(mIndex).getQuiz_id();
        if (quiz_id != null) {
            Intent intent = new Intent(getActivity(), QuizIntroductionActivity.class);
            intent.putExtra("QUIZ_ID", Integer.parseInt(quiz_id));
            intent.putExtra("FROM_QUIZ_LIST", true);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "Coming soon", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a view-count or like update for a video when the remote flag enables it and network is
     * up; a code of 200 with a response body updates the like icon and view count.
     */
    private void call_update_view_count_or_like(String video_id, String action) {
        if (RemoteConfig.getVideo_view_count()) {
            Call<CourseVideoViewModel> courseVideoViewModelCall = CommunicationManager.getInstance().Video_view_CountUpdate(video_id, action);
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                if (courseVideoViewModelCall != null) {
                    courseVideoViewModelCall.enqueue(new Callback<CourseVideoViewModel>() {
                        @Override
                        public void onResponse(Call<CourseVideoViewModel> call, Response<CourseVideoViewModel> response) {
                            CourseVideoViewModel courseVideoViewModel = response.body();
                            if (courseVideoViewModel != null && courseVideoViewModel.getCode() == 200) {
                                if (courseVideoViewModel.getVideoViewResponse() != null) {
                                    CourseVideoViewResponse courseVideoViewResponse = courseVideoViewModel.getVideoViewResponse();
                                    // A like_video value of "1" means liked; any other value shows
                                    // the unliked icon.
                                    if (courseVideoViewResponse.getLike_video().equals("1")) {
                                        setLikeVideoCount(true, courseVideoViewResponse.getView_count());
                                    } else {
                                        setLikeVideoCount(false, courseVideoViewResponse.getView_count());
                                    }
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
    }

    /**
     * Sets the like icon from is_like and shows the icon, like label and count; a view_count of
     * "42" shows "42 views".
     */
    private void setLikeVideoCount(boolean is_like, String view_count) {
        if (is_like) {
            img_like_unlike.setImageResource(R.drawable.ic_thumb_up);
        } else {
            img_like_unlike.setImageResource(R.drawable.ic_unlike);
        }
        txt_view_count.setVisibility(View.VISIBLE);
        img_like_unlike.setVisibility(View.VISIBLE);
        txtLike.setVisibility(View.VISIBLE);
        txt_view_count.setText(view_count + " views");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the fragment's own teardown.
        youTubePlayerView.release();
    }
}
