/*
 * Shows a horizontally paging banner carousel that advances itself on a timer and opens a course,
 * quiz or teacher screen when a banner's action is tapped. onViewCreated sets up the RecyclerView
 * with a PagerSnapHelper and circle indicator. It then picks a banner request from the
 * activity-scoped HomeBannerViewModel by app flavour and authorId, and AttachDataWithView passes
 * each LiveData emission to the adapter. updateDisplay schedules the scroll task on the single
 * Timer, and that timer is cancelled by a manual swipe onto a new page, a video click or view
 * destruction. The scroll listener and the task share playPosition and isAutoScroll to tell
 * automatic scrolls from manual ones.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.HomeBannerAdapter1;
import com.telretix.app.home.response.banner.HomeBanner;
import com.telretix.app.home.viewmodel.HomeBannerViewModel;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator2;

public class HomeBannerFragment1 extends Fragment implements HomeBannerAdapter1.OnLearnMoreListerner {

    private HomeBannerAdapter1 mHomeBannerAdapter;
    /**
     * List given to the adapter; the scroll task reads its size to decide when to wrap back to the
     * first banner.
     */
    private List<HomeBanner> mHomeBannerList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Created in onViewCreated; a cancelled java.util.Timer cannot schedule again, so auto-scroll
     * stays off until the view is recreated.
     */
    private Timer timer;
    private Boolean isClient;

    /**
     * Page the carousel last settled on, compared on each idle state to detect a page change.
     */
    private int playPosition = 0;
    /**
     * -1 means no author filter; on client builds any other value stops banner loading entirely.
     */
    private Integer authorId = -1;
    /**
     * Set by the scroll task after it starts a scroll, so the idle state that scroll causes is not
     * taken for a user swipe.
     */
    private Boolean isAutoScroll = false;

    public HomeBannerFragment1() {
    }

    /**
     * The id is kept only in a field, so a fragment recreated by the system through the no-arg
     * constructor is back at -1.
     */
    public HomeBannerFragment1(Integer authorId) {
        super();
        this.authorId = authorId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        PathshalaApplication.getInstance().dismissProgressDialog();
        recyclerView = view.findViewById(R.id.rl_banner);

        // True for builds other than the edu store one; it chooses between the client-id request
        // and the edustore requests below.
        isClient = !PathshalaApplication.getInstance().isEduStoreApp();

        mHomeBannerAdapter = new HomeBannerAdapter1(getActivity(), mHomeBannerList, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mHomeBannerAdapter);
        timer = new Timer();
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        CircleIndicator2 indicator = view.findViewById(R.id.indicator);
        indicator.attachToRecyclerView(recyclerView, snapHelper);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {

                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:

                        // After the snap helper settles, the first visible item is taken as the
                        // current page.
                        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (playPosition != firstCompletelyVisibleItemPosition) {

                            // A manual swipe stops the auto scrolling; an auto scroll just clears its flag
                            if (isAutoScroll) {
                                isAutoScroll = false;
                            } else {
                                timer.cancel();
                            }

                            Log.d("video", "onScrollStateChanged: " + firstCompletelyVisibleItemPosition);
                            // Rebinds only the page now showing, so the adapter can refresh that
                            // one row.
                            mHomeBannerAdapter.notifyItemChanged(firstCompletelyVisibleItemPosition);

                            playPosition = firstCompletelyVisibleItemPosition;
                        }

                        break;
                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Keeps the indicator's dot count in step with later adapter data changes.
        mHomeBannerAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());


        if (NetworkUtil.checkNetworkStatus(getActivity())) {

            PathshalaApplication.getInstance().dismissProgressDialog();
            final HomeBannerViewModel viewModel = ViewModelProviders.of(getActivity()).get(HomeBannerViewModel.class);


            if (isClient) {

                if (authorId != -1) {
                    // Returning here also skips updateDisplay, so the timer is never scheduled for
                    // this case.
                    return;
                }

                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    // Client builds request "institute" banners with the fixed client id 1810,
                    // passed as it stands.
                    viewModel.getBannerWithClientId("institute", 1810).observe(getViewLifecycleOwner(), new Observer<List<HomeBanner>>() {
                        @Override
                        public void onChanged(List<HomeBanner> mHomeCourseResponse) {

                            AttachDataWithView(mHomeCourseResponse, view);

                        }
                    });
                }
            } else {
                if (NetworkUtil.checkNetworkStatus(getActivity())) {


                    // Without an author id the general edustore banners load; otherwise the
                    // request is limited to that author.
                    if (authorId == -1) {
                        viewModel.getBanner("edustore").observe(getViewLifecycleOwner(), new Observer<List<HomeBanner>>() {
                            @Override
                            public void onChanged(List<HomeBanner> mHomeCourseResponse) {
                                AttachDataWithView(mHomeCourseResponse, view);
                            }
                        });
                    } else {

                        viewModel.getBannerWithAutherId("edustore", authorId).observe(getViewLifecycleOwner(), new Observer<List<HomeBanner>>() {
                            @Override
                            public void onChanged(List<HomeBanner> mHomeCourseResponse) {
                                AttachDataWithView(mHomeCourseResponse, view);
                            }
                        });

                    }

                }
            }
        }


        // Scheduled even when offline or before any data arrives; with an empty list each tick
        // just targets position 0.
        updateDisplay();

    }

    /**
     * Called for every emission; hands a non-empty response to the adapter and refreshes all rows,
     * or hides the whole banner container when AppUtils.isEmpty reports it empty.
     */
    private void AttachDataWithView(List<HomeBanner> mHomeCourseResponse, @NonNull View view) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        if (!AppUtils.isEmpty(mHomeCourseResponse)) {
            view.findViewById(R.id.banner).setVisibility(View.VISIBLE);

            for (HomeBanner banner : mHomeCourseResponse) {
                Log.d("video_url", "onChanged: " + banner.getImage() + banner.getBannerVideo());
            }

            mHomeBannerAdapter.addToList(mHomeCourseResponse);
            mHomeBannerAdapter.notifyDataSetChanged();

        } else {
            view.findViewById(R.id.banner).setVisibility(View.GONE);

        }
    }


    private void updateDisplay() {


        // One-element array so the anonymous task can update the counter across runs.
        final int[] position = {0};


        // Cycles through the banners, wrapping back to the first one, on the main thread that owns the list and its view
        TimerTask scrollTask = new TimerTask() {
            public void run() {
                recyclerView.post(() -> {

                    int i = 0;
                    // With 3 banners, ticks target 0, 1 and 2, then the fourth tick resets the
                    // counter to 0 and targets position 0.
                    if (position[0] < mHomeBannerList.size()) {

                        i = position[0];
                        position[0]++;
                    } else {
                        position[0] = 0;
                    }
                    recyclerView.smoothScrollToPosition(i);
                    // Set after the scroll starts so the idle event that follows clears the flag
                    // instead of cancelling the timer.
                    isAutoScroll = true;
                });
            }
        };

        // First run has no delay and the period is the remote-config seconds times 1000, so 5
        // seconds gives 5000 ms; Timer.schedule throws IllegalArgumentException if that product is
        // not positive.
        timer.schedule(scrollTask, 0, (long) (RemoteConfig.getScrolling_time_in_sec() * 1000));


    }


    @Override
    public void onResume() {

        // Rebinds every row each time the fragment comes back to the foreground.
        mHomeBannerAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops the task from posting scrolls to a RecyclerView whose view is gone.
        timer.cancel();
        super.onDestroyView();
    }


    @Override
    public void onClick(String type, String id, Integer position) {

        if (type.equalsIgnoreCase("course")) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId", Integer.parseInt(id));
            startActivity(intent);
        } else if (type.equalsIgnoreCase("quiz")) {
            Intent intent = new Intent(getActivity(), QuizIntroductionActivity.class);
            intent.putExtra("QUIZ_ID", Integer.parseInt(id));
            intent.putExtra("FROM_QUIZ_LIST", true);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("teacher")) {
            Intent intent = new Intent(getActivity(), TeacherScreenActivity.class);

            intent.putExtra("author_id", Integer.parseInt(id));
            startActivity(intent);
        }

    }

    @Override
    public void onVideoClicked() {
        timer.cancel();
    }
}
