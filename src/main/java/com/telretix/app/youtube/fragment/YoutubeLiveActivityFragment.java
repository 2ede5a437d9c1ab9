/*
 * Plays one class video at the top of the screen and lists the channel's class videos below it.
 * There are two ways in. After a notification launch, only the notified snippet and its channel
 * are known: it plays at once, scheduled classes are fetched, the notified item is found and
 * scrolled to, and then the "all" list is fetched. Otherwise, the activity supplies the list and
 * the starting index, and an "all" fetch follows only for a scheduled list. `youtubeSnippets` and
 * the adapter receive the same appended batches. `mPage` and `mIsRequestSent` let the scroll
 * listener page further through `loadYoutubeData`.
 */
package com.telretix.app.youtube.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.telretix.app.youtube.adapter.YoutubeLiveAdapter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeLiveActivityFragment extends Fragment implements OnCourseDetailClickListener {

    private static final String TAG = "YoutubeLiveActivityFragment";

    private RecyclerView mRecyclerView;
    private YoutubeLiveAdapter youtubeLiveAdapter;
    /**
     * The list that every index refers to (`mIndex`, adapter click positions, `setTitleAndUrl`).
     * Each fetched batch is appended both here and to the adapter through `addToList`.
     */
    private ArrayList<YoutubeSnippet> youtubeSnippets = new ArrayList<>();
    private RelativeLayout video_view;
    private TextView tv_course_title;
    private ProgressBar mProgressBar;
    private YouTubePlayerView youTubePlayerView;

    /**
     * Position of the item being played. It comes from the activity, or, after a notification
     * launch, from `matchSnippetAndScrollToPos`.
     */
    int mIndex;
    /**
     * Next page for `loadYoutubeData`. A value of 1 means the first "all" page has not arrived, so
     * paging is off. It becomes 2 after that page arrives, then takes the number parsed from
     * `next_page_url`. It becomes -1 when there is no next page, and since `loadYoutubeData`
     * returns for any value <= 1, that also ends paging.
     */
    private int mPage;
    private boolean mIsFromNotification;
    private String mChannelId;
    boolean mIsClassesTypeScheduled;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set while a fetch is outstanding. The scroll listener skips `loadYoutubeData` while it is
     * true.
     */
    private boolean mIsRequestSent;
    private LinearLayout mClassListLayout;
    private YoutubeSnippet mSnippetFromNotif;

    public YoutubeLiveActivityFragment() {
        mPage = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("devtrace", "Youtubeliveactivityfragment");
        return inflater.inflate(R.layout.fragment_youtube_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Starts from an empty list, and the activity-scoped view model's live class list is
        // cleared as well before any fetch.
        youtubeSnippets.clear();

        ViewModelProviders.of(getActivity()).get(YoutubeClassesViewModel.class).clearLiveClassList();
        youtubeLiveAdapter = new YoutubeLiveAdapter(youtubeSnippets, getActivity(), this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));

        tv_course_title = view.findViewById(R.id.tv_course_title);
        video_view = view.findViewById(R.id.video_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mClassListLayout = view.findViewById(R.id.ll_youtube_live_list);

        mRecyclerView = view.findViewById(R.id.rv_youtube_live_list);

        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(youtubeLiveAdapter);
        // Scrolling near the end of the list drives page loading; see `onScrollListener`.
        mRecyclerView.setOnScrollListener(onScrollListener);

        initPlayer(view);
        addFullScreenListener();

        mIsFromNotification = ((YoutubeLiveActivity) getActivity()).isLaunchedFromNotification();

        if (mIsFromNotification) {

            mSnippetFromNotif = ((YoutubeLiveActivity) getActivity()).getYoutubeSnippet();
            mChannelId = mSnippetFromNotif.getChannelId();

            tv_course_title.setText(mSnippetFromNotif.getTitle());

            // `loadOrCueVideo` receives the fragment lifecycle so the library can decide between
            // loading the video and only cueing it.
            youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, this.getLifecycle(), mSnippetFromNotif.getVideoId(), 0);
                youTubePlayer.play();
            });

            // Only this snippet and its channel id are known, so the list is built from the
            // network: scheduled classes first, and that callback chains the "all" fetch.
            fetchClassesFromChannelId(YoutubeRequest.EventType.scheduled);
        } else {

            // `getParams` replaces `youtubeSnippets` with the activity's list before `mIndex` is
            // used on it.
            getParams();
            setTitleAndUrl(mIndex);

            // Puts the section header on the first item. The activity's list must be non-empty
            // here, because `get(0)` throws on an empty list.
            if (mIsClassesTypeScheduled) {
                youtubeSnippets.get(0).setHeaderName("Scheduled Classes");
            } else {
                youtubeSnippets.get(0).setHeaderName("All Classes");
            }
            youtubeLiveAdapter.addToList(youtubeSnippets);
            youtubeLiveAdapter.notifyDataSetChanged();

            mRecyclerView.scrollToPosition(mIndex);

            mClassListLayout.setVisibility(View.VISIBLE);

            // A scheduled list gets the channel's full list appended after it. For an "all" list
            // no fetch is made, so `mPage` stays 1 and `loadYoutubeData` never pages.
            if (mIsClassesTypeScheduled)
                fetchClassesFromChannelId(YoutubeRequest.EventType.all);
        }

    }

    /**
     * Loads one batch for the channel through the view model and appends it. A scheduled result,
     * even a null or empty one, always leads on to an "all" fetch, and a non-empty scheduled
     * result first locates the notified item. An "all" fetch always asks for page 1, and when it
     * returns data it enables scroll paging by setting `mPage` to 2.
     */
    private void fetchClassesFromChannelId(YoutubeRequest.EventType eventType) {

        mIsRequestSent = true;

        if (eventType == YoutubeRequest.EventType.all)
            mPage = 1;

        YoutubeRequest youtubeRequest = getYoutubeRequest(eventType,mPage);

        if (!NetworkUtil.checkNetworkStatus(getActivity())) {
            return;
        }

        ViewModelProviders.of(getActivity())
                .get(YoutubeClassesViewModel.class)
                .loadYoutubeData(youtubeRequest, snippetArrayList -> {

                    mIsRequestSent = false;

                    if (snippetArrayList != null && !snippetArrayList.isEmpty()) {

                        // This is a shallow copy, so `list.get(0)` is the same object as the first
                        // element of `snippetArrayList`. The header therefore shows up in the
                        // batch handed to the adapter.
                        ArrayList<YoutubeSnippet> list = new ArrayList<>(snippetArrayList);

                        if (eventType == YoutubeRequest.EventType.scheduled) {
                            list.get(0).setHeaderName("Scheduled Classes");
                            youtubeLiveAdapter.addToList(snippetArrayList);
                            youtubeSnippets.addAll(snippetArrayList);
                            youtubeLiveAdapter.notifyDataSetChanged();

                            // Runs after the scheduled items are in `youtubeSnippets`, so the
                            // notified item can be found before the "all" batch is appended after
                            // them.
                            matchSnippetAndScrollToPos(youtubeSnippets);

                            fetchClassesFromChannelId(YoutubeRequest.EventType.all);

                        } else {
                            list.get(0).setHeaderName("All Classes");
                            youtubeLiveAdapter.addToList(snippetArrayList);
                            youtubeSnippets.addAll(snippetArrayList);
                            youtubeLiveAdapter.notifyDataSetChanged();

                            // Page 1 is in, so scroll paging continues from page 2.
                            mPage = 2;
                        }
                    }else {
                        if (eventType == YoutubeRequest.EventType.scheduled)
                            fetchClassesFromChannelId(YoutubeRequest.EventType.all);
                    }

                });

    }

    /**
     * Fetches the next "all" page straight through `CommunicationManager` rather than the view
     * model, showing the progress bar until a response arrives. It does nothing while `mPage` <=
     * 1, that is, before the first page (1) or after the last one (-1).
     */
    public void loadYoutubeData() {

        if (mPage <= 1)
            return;

        mIsRequestSent = true;

        mProgressBar.setVisibility(View.VISIBLE);

        YoutubeRequest youtubeRequest = getYoutubeRequest(YoutubeRequest.EventType.all,mPage);
        if (!NetworkUtil.checkNetworkStatus(getActivity())) {
            mIsRequestSent = false;
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        Call<YoutubeResponse> youtubeResponseCall = CommunicationManager.getInstance().getScheduledClasses(youtubeRequest);

        if (youtubeResponseCall == null)
            return;

        youtubeResponseCall.enqueue(new Callback<YoutubeResponse>() {
            @Override
            public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                mIsRequestSent = false;
                mProgressBar.setVisibility(View.GONE);

                YoutubeResponse youtubeResponse = response.body();
                // A missing body or response leaves `mPage` unchanged, so the next near-end scroll
                // asks for the same page again.
                if (youtubeResponse == null || youtubeResponse.getResponse() == null)
                    return;

                // the next page number is the value after "=" in next_page_url
                if (youtubeResponse.getResponse().getNext_page_url() == null) {
                    mPage = -1;
                } else {
                    // Example: a URL ending in "page=3" splits to ["…page", "3"], so `mPage`
                    // becomes 3. Parsing needs exactly one '=' before the number and nothing after
                    // it.
                    mPage = Integer.parseInt(youtubeResponse.getResponse().getNext_page_url().split("=")[1]);
                }

                // An empty page leaves the list and adapter untouched, even though `mPage` has
                // already moved on.
                if (!youtubeResponse.getResponse().getData().isEmpty()) {
                    youtubeLiveAdapter.addToList(youtubeResponse.getResponse().getData());
                    youtubeSnippets.addAll(youtubeResponse.getResponse().getData());
                    youtubeLiveAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                // `mPage` is unchanged on failure, so the next near-end scroll retries the same
                // page.
                mIsRequestSent = false;
            }
        });

    }

    /**
     * Makes the notified snippet current by id: it plays that item, shows the list and scrolls to
     * it. The loop does not stop at a match, so with duplicate ids the last match decides. With no
     * match, nothing here changes.
     */
    private void matchSnippetAndScrollToPos(ArrayList<YoutubeSnippet> youtubeSnippets) {

        for (YoutubeSnippet youtubeSnippet : youtubeSnippets) {
            if (mSnippetFromNotif.getId().equals(youtubeSnippet.getId())) {
                mIndex = youtubeSnippets.indexOf(youtubeSnippet);
                setTitleAndUrl(mIndex);
                mClassListLayout.setVisibility(View.VISIBLE);
                mRecyclerView.scrollToPosition(mIndex);
            }
        }

    }

    /**
     * Every request targets `mChannelId` with type video and part snippet. Only the event type and
     * page vary.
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
     * Keeps the video container's height in step with the player. The `LayoutParams` object is
     * captured once and its height edited in place: `MATCH_PARENT` in full screen, 230dp on exit.
     */
    private void addFullScreenListener() {

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            ViewGroup.LayoutParams params = video_view.getLayoutParams();

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                youTubePlayerView.enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {

                // Converts 230dp to pixels, rounding to nearest. At density 2.0, 230*2 + 0.5 =
                // 460.5, which truncates to 460 px.
                int height = (int) (230 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                params.height = height;
                youTubePlayerView.exitFullScreen();

            }
        });

    }

    /**
     * When the player becomes ready, loads the item at `mIndex` in `youtubeSnippets`. An index
     * outside the list throws, and that exception is only logged.
     */
    private void updateYoutubePlaylist(YouTubePlayerView youTubePlayerView) {


        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {

                try {
                    youTubePlayer.loadVideo(youtubeSnippets.get(mIndex).getVideoId(), 0f);
                    youTubePlayer.play();
                }catch (Exception e){
                    Log.d("Excc: ","insideUpdateYoutubePlaylist: "+ e.getMessage());
                }
            }
        });
    }

    /**
     * Shows the title of `youtubeSnippets[index]` and plays its video once the player is ready.
     * Here the title comes from `getSnippet().getTitle()`, whereas the notification path reads the
     * snippet's own `getTitle()`.
     */
    private void setTitleAndUrl(int index) {

        tv_course_title.setText(youtubeSnippets.get(index).getSnippet().getTitle());

        youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, this.getLifecycle(), youtubeSnippets.get(index).getVideoId(), 0);
            youTubePlayer.play();
        });

    }

    private void initPlayer(@NonNull View view) {

        youTubePlayerView = view.findViewById(R.id.youtube_player_view);

        // The player view observes the fragment lifecycle, and it is also released explicitly in
        // `onDestroy`.
        getLifecycle().addObserver(youTubePlayerView);
        updateYoutubePlaylist(youTubePlayerView);

        // Replaces the player UI with the default controller, with the YouTube button hidden and
        // the fullscreen button shown, which the fullscreen listener relies on.
        youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController playerUiController = new com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
            playerUiController.showYouTubeButton(false);
            playerUiController.showFullscreenButton(true);
            youTubePlayerView.setCustomPlayerUi(playerUiController.getRootView());
        });

    }

    /**
     * Copies the launch data from the hosting activity, including the channel id used by every
     * later request.
     */
    private void getParams() {
        YoutubeLiveActivity liveActivity = (YoutubeLiveActivity) getActivity();
        mIsFromNotification = liveActivity.isLaunchedFromNotification();
        youtubeSnippets = liveActivity.getYoutubeSnippets();
        mIndex = liveActivity.getIndex();
        mIsClassesTypeScheduled = liveActivity.getClassesType();
        mChannelId = liveActivity.getChannelId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
    }

    /**
     * `position` is an adapter position and is used directly as an index into `youtubeSnippets`.
     */
    @Override
    public void onCourseClick(int position) {
        setTitleAndUrl(position);
    }

    /**
     * Starts the next page when the first visible item is within 8 of the end. With 50 items and
     * first visible position 42, `pastVisibleItems` is 43, which is greater than 42, so a load is
     * attempted unless one is outstanding or `mPage` <= 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getChildCount();

            int totalShots = mLayoutManager.getItemCount();

            int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition() + 1;
            Log.v(TAG, "onscroll " + pastVisibleItems + " " + totalShots + " " + visibleItemCount);
            if (pastVisibleItems > totalShots - 8) {
                if (!youtubeSnippets.isEmpty()) {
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

        }
    };

}
