/*
 * Shows featured courses as a horizontal list on the home dashboard. onViewCreated connects a
 * RecyclerView to an adapter backed by mFeatureCourseList, then observes an activity-scoped
 * ViewModel for one page of featured courses. A non-empty result is added to the adapter and
 * reveals the section layout; any other result pulls the root up with a negative top margin. "View
 * all" swaps a full-list fragment into the dashboard's sections container, and tapping a course
 * opens its detail screen while online.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.HomePopularCourseAdapter;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.home.viewmodel.FeaturedCoursesViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureCourseFragment  extends Fragment implements OnCourseDetailClickListener {

    /**
     * Initial empty backing list handed to the adapter when it is created in onViewCreated.
     */
    private List<PopularCoursesDatum> mFeatureCourseList = new ArrayList<>();
    private HomePopularCourseAdapter mHomePopularCourseAdapter;
    LinearLayout rootLayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mfeatureCourseView = inflater.inflate(R.layout.fragment_feature_course, container, false);
        return mfeatureCourseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getDimension returns pixels as a float, which is truncated to an int and passed to the
        // adapter with the list and this fragment as click listener.
        mHomePopularCourseAdapter=new HomePopularCourseAdapter(mFeatureCourseList,getActivity(),this,(int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_250));
        LinearLayout featureLayout=view.findViewById(R.id.ll_feature);
        rootLayout=view.findViewById(R.id.root);
        RecyclerView rvRecentCourse= view.findViewById(R.id.home_recent_list);
        rvRecentCourse.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRecentCourse.setAdapter(mHomePopularCourseAdapter);

        // Scoped to the activity, so the ViewModel and its cached LiveData outlive this fragment's
        // view.
        FeaturedCoursesViewModel viewModel= ViewModelProviders.of(getActivity()).get(FeaturedCoursesViewModel.class);
        HomeCourseRequest homeCourseRequest=new HomeCourseRequest();
        homeCourseRequest.setType("featured");
        homeCourseRequest.setCategoryId(-1L);
        homeCourseRequest.setSubcategoryId(-1L);
        homeCourseRequest.setSort("");
        homeCourseRequest.setSearch("");
        // Asks for the first page with five items per page, so at most one short row of featured
        // courses is requested.
        homeCourseRequest.setPage(1);
        homeCourseRequest.setPerPageCount(5);
        // When offline, no request is made and the layouts keep their inflated visibility and
        // margins.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            viewModel.getHomeFeaturedCourses(homeCourseRequest).observe(getViewLifecycleOwner(), new Observer<List<PopularCoursesDatum>>() {
                @Override
                public void onChanged(List<PopularCoursesDatum> mPopulaCoursesDataList) {
                    if (!AppUtils.isEmpty(mPopulaCoursesDataList)) {
                        // addToList adds to the existing items and notifyDataSetChanged redraws
                        // the whole list, so each non-empty emission is shown in full.
                        mHomePopularCourseAdapter.addToList(mPopulaCoursesDataList);
                        mHomePopularCourseAdapter.notifyDataSetChanged();
                        featureLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        // The cast requires the root's parent to be a FrameLayout, otherwise it
                        // throws ClassCastException. setMargins takes pixels, so the root moves up
                        // by 20 px.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                        params.setMargins(0, -20, 0, 0);
                        rootLayout.setLayoutParams(params);
                    }
                }
            });
        }
        view.findViewById(R.id.view_all).setOnClickListener(v-> {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                PathshalUtils.dataPassing("featured", getActivity());
                // getFragmentManager is the manager that added this fragment. The replacement goes
                // into the dashboard's sections container and is added to the back stack under
                // this class's simple name, so pressing back pops it.
                getFragmentManager().beginTransaction().replace(R.id.sections_container, new PopularCourseViewAllFragment()).addToBackStack(HomeFeatureCourseFragment.class.getSimpleName()).commit();
            }
        });
    }

    @Override
    public void onCourseClick(int courseId) {
        // Taps while offline are ignored. The course id travels to the detail screen as the
        // "CourseId" extra.
        if (NetworkUtil.checkNetworkStatus(getActivity())){
            Intent intent=new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId",courseId);
            startActivity(intent);
        }
    }
}
