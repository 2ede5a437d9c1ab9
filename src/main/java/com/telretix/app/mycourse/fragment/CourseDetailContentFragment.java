/*
 * Lists a course's chapter videos and marks the one that is playing. setDataInList keeps the list
 * and builds the adapter. Tapping a level-2 ChapterVideo starts dynamic-link generation, asks the
 * activity to play it, then marks it as playing. Marking clears the playing flag on every other
 * video and scrolls the list to it. If a video string matches none of the loaded videos, the
 * fragment opens the course details screen for SplashActivity's course id and finishes its own
 * activity.
 */
package com.telretix.app.mycourse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.mycourse.adapter.CourseDetailRecyclerView;
import com.telretix.app.response.details.ChapterVideo;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.NetworkUtil;

import java.util.List;
import java.util.Objects;

public class CourseDetailContentFragment extends Fragment implements DynamicLinkListener, CourseDetailRecyclerView.OnTopicClickListener {

    private RecyclerView mTopicsRecyclerView;
    private CourseDetailRecyclerView mCourseAdapter;
    /**
     * Null until setDataInList runs, and updateCurrentlyPlayingItem iterates it, so that method
     * must not run earlier.
     */
    private List<RecyclerViewItem> mTopicList;
    private CourseDetailedViewActivity mActivity;
    private Boolean isNotificationCalled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_content, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CourseDetailedViewActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mTopicsRecyclerView = view.findViewById(R.id.topics_recycler_view);
        mTopicsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    public void setDataInList(List<RecyclerViewItem> mTopicsList) {
        // Stored before the try, so the list is kept even if building the adapter fails.
        this.mTopicList = mTopicsList;
        try {
            mCourseAdapter = new CourseDetailRecyclerView(mActivity, mTopicsList, this, true);
            mTopicsRecyclerView.setAdapter(mCourseAdapter);
        } catch (Exception ex) {
            Log.d("Excc", "insidesetDataInList(mTopicsList): " + ex.getMessage());
        }
    }


    public void updateCurrentlyPlayingItem(String video) {
        // Ends up as the last ChapterVideo visited. After the loop, a non-null value shows the
        // list held at least one video.
        ChapterVideo chapterVideo = null;
        // Counts every item, not only videos, so it equals the index in mTopicList. For example,
        // with a chapter, video A and video B, playing B scrolls to index 2.
        int i = 0;
        Log.d("intent","updateCurrentlyPlayingItem: " + video);
        Boolean flag = false;
        for (RecyclerViewItem topic : mTopicList) {
            // Top-level items are skipped even if they are ChapterVideo instances.
            if (topic.getLevel() > 0 && topic instanceof ChapterVideo) {
                chapterVideo = (ChapterVideo) topic;
                // Exact string match. Every video with this string is marked playing and all
                // others are cleared.
                if (chapterVideo.getVideo().equals(video)) {
                    flag = true;
                    chapterVideo.setIsVideoPlaying(Boolean.TRUE);
                    if (mTopicsRecyclerView != null) {
                        // requireNonNull throws if no layout manager is set. onViewCreated sets
                        // one.
                        Objects.requireNonNull(mTopicsRecyclerView.getLayoutManager()).scrollToPosition(i);
                    }
                } else {
                    chapterVideo.setIsVideoPlaying(Boolean.FALSE);
                }
            }
            i++;
        }

        // The given video is not among the loaded topics: reopen the course details
        if (!flag & chapterVideo != null) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            // Integer.parseInt throws NumberFormatException if the stored course id is not a plain
            // integer.
            intent.putExtra("CourseId",Integer.parseInt(SplashActivity.getCourse_id()));
            startActivity(intent);

            getActivity().finish();
        }

        // Redraws every row to show the new playing flags. This requires setDataInList to have
        // created the adapter.
        mCourseAdapter.notifyDataSetChanged();
    }

    public void UpdateTheList(ChapterVideo topic){

        // This flag is set again by string match in the call below, so any video with the same
        // string is also marked.
        topic.setIsVideoPlaying(Boolean.TRUE);
        updateCurrentlyPlayingItem(topic.getVideo());
    }

    @Override
    public void onTopicClick(RecyclerViewItem topic) {
        Log.d("video","onTopicClick: " + topic);
        // Only level-2 videos respond; taps on other rows are ignored.
        if (topic.getLevel() == 2 && topic instanceof ChapterVideo) {
            // Link generation starts before playback and only when the device is online.
            CreateShare(topic);
            Log.d("video","onTopicClick: inside " + topic);
            ChapterVideo chapterVideo = (ChapterVideo) topic;
            Log.d("chapterVideo", "setupCourseContentRecyclerView: " + chapterVideo.getVideo());

            mActivity.playFile(chapterVideo);
            chapterVideo.setIsVideoPlaying(Boolean.TRUE);
            updateCurrentlyPlayingItem(chapterVideo.getVideo());
        }
    }

    private void CreateShare(RecyclerViewItem topic){

        if (topic instanceof ChapterVideo) {
            Log.d("video","onTopicClick: inside " + topic);
            ChapterVideo chapterVideo = (ChapterVideo) topic;
            Log.d("chapterVideo", "setupCourseContentRecyclerView: " + chapterVideo.getVideo());

            if (NetworkUtil.checkNetworkStatus(getActivity())) {

                DynamicLinkPresenter dynamicLinkPresenter = new DynamicLinkUtil();
                // The host activity, not this fragment, is registered as the link listener, so it
                // must implement DynamicLinkListener or this cast throws.
                dynamicLinkPresenter.Initialise((DynamicLinkListener) getActivity());
                dynamicLinkPresenter.SetCourseUrl(chapterVideo.getCourseId().toString(),chapterVideo.getVideo().toString());
                dynamicLinkPresenter.GenerateDynamicLink();
            }
        }
    }

    @Override
    public void onTopicDownloadClick(View view, RecyclerViewItem topic) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // The refresh runs only on success and while the activity is still alive.
            mActivity.downloadFile(view, topic, false, data -> {
                if (mActivity != null && !mActivity.isFinishing() && data) {
                    if (mCourseAdapter != null) {
                        mCourseAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Sharing for videos is started from onTopicClick instead.
     */
    @Override
    public void onShareClick(RecyclerViewItem topic) {

    }

    @Override
    public void OnDynamicLinkSuccessListener(String link) {

    }

    @Override
    public void OnDynamicLinkFailureListener(String error) {
        // Dismisses any progress dialog held by the application instance.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }
}
