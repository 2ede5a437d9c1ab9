/*
 * Shows a horizontal list of popular courses taken from a HomeResponse handed in through the
 * constructor, with no fetching of its own. onViewCreated builds the adapter and RecyclerView and
 * looks up the progress bar. When popular-course data is present, it shows the progress bar and
 * calls SetData, which appends the items, hides the bar and reveals the section. "View all" opens
 * the full popular listing for logged-in users and login for others. A course tap opens its detail
 * screen, and both actions require the network check to pass.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.Model.HomeResponse;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.ViewAllActivity1;
import com.telretix.app.home.adapter.HomePopularCourseAdopter1;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import java.util.ArrayList;
import java.util.List;

public class HomePopularCourseFragment1 extends Fragment implements OnCourseDetailClickListener {
    private HomePopularCourseAdopter1 mRecentlyAddedCourseAdapter;
    private List<PopularCoursesDatum>  popularCoursesData = new ArrayList<>();
    private HomeResponse homeResponse;
    /**
     * Set to VISIBLE just before SetData and back to GONE at the end of SetData; nothing else in
     * this class touches it.
     */
    private ProgressBar progressBar;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;

    public HomePopularCourseFragment1() {
    }

    /**
     * Keeps the payload for onViewCreated. The no-argument constructor leaves it null, and then
     * SetData is never called.
     */
    public HomePopularCourseFragment1(HomeResponse homeResponses) {
        homeResponse = homeResponses;
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular_course_1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        // Created before SetData can run, since SetData appends through it. The width is a
        // 200-unit dimension resource, truncated to whole pixels.
        mRecentlyAddedCourseAdapter = new HomePopularCourseAdopter1(popularCoursesData, getActivity(), this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));
        linearLayout = view.findViewById(R.id.ll_popular);
        recyclerView = view.findViewById(R.id.home_recent_list);
        progressBar = view.findViewById(R.id.progressBar);
        LinearLayoutManager manager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mRecentlyAddedCourseAdapter);
        // Guards every step of the chain so a partial payload skips loading instead of throwing.
        if(homeResponse != null && homeResponse.getPopularCourses() != null && homeResponse.getPopularCourses().getData() != null) {
            progressBar.setVisibility(View.VISIBLE);
            SetData(homeResponse.getPopularCourses().getData());
        }

        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.checkNetworkStatus(getActivity())) {
                    if(PathshalaApplication.getInstance().isUserLoggedIn()) {
                        Intent intent = new Intent(getActivity(), ViewAllActivity1.class);
                        // The popular-courses type is stored before the activity starts, because
                        // the intent itself carries no extra.
                        PathshalUtils.setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL.TYPE_POPULAR_COURSES);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // The host is finished first, so back from login does not come back to it.
                        getActivity().finish();
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, and only the adapter receives the data. The log indexes
     * get(0) only for a non-empty list. The progress bar is hidden before the section is shown.
     */
    private void SetData(List<PopularCoursesDatum> popularCoursesData) {
        if (!popularCoursesData.isEmpty()) {
            Log.d("home", "SetData: " + popularCoursesData.get(0).getCourseName());
        }
        mRecentlyAddedCourseAdapter.addToList(popularCoursesData);
        mRecentlyAddedCourseAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCourseClick(int courseId) {
        // Passes the course id as "CourseId"; without network nothing happens.
        if(NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId", courseId);
            startActivity(intent);
        }

    }
}
