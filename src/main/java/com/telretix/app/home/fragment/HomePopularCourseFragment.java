/*
 * Loads popular courses itself through an activity-scoped PopularCoursesViewModel and shows them
 * in a horizontal list. onViewCreated builds the adapter and RecyclerView, then fills a
 * HomeCourseRequest asking for page 1 of popular courses, five per page. When the network is up it
 * observes the returned LiveData, and each non-empty emission is appended to the adapter and
 * reveals the section. "View all" swaps PopularCourseViewAllFragment into the sections container
 * on the back stack. Tapping a course opens its detail screen.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.HomePopularCourseAdapter;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.home.viewmodel.PopularCoursesViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePopularCourseFragment extends Fragment implements OnCourseDetailClickListener {
    private HomePopularCourseAdapter mRecentlyAddedCourseAdapter;
    /**
     * Handed to the adapter when it is built; fetched results reach the adapter through addToList,
     * not through this field.
     */
    private List<PopularCoursesDatum>  popularCoursesData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        // Item width comes from a 200-unit dimension resource, converted to whole pixels by the
        // int cast.
        mRecentlyAddedCourseAdapter = new HomePopularCourseAdapter(popularCoursesData, getActivity(), this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));
        // A local variable captured by the observer below; only a non-empty result makes it
        // visible.
        LinearLayout linearLayout=view.findViewById(R.id.ll_popular);
        RecyclerView recyclerView = view.findViewById(R.id.home_recent_list);
        LinearLayoutManager manager = new LinearLayoutManager( getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mRecentlyAddedCourseAdapter);

        // The ViewModel is scoped to the activity, not to this fragment, so it survives this
        // fragment's view and is shared with anything in the same activity that asks for
        // PopularCoursesViewModel.
        PopularCoursesViewModel popularCoursesViewModel=ViewModelProviders.of(getActivity()).get(PopularCoursesViewModel.class);
        HomeCourseRequest homeCourseRequest=new HomeCourseRequest();
        homeCourseRequest.setType("popular");
        // Category and subcategory are sent as -1, and sort and search as empty strings, exactly
        // as set here.
        homeCourseRequest.setCategoryId(-1L);
        homeCourseRequest.setSubcategoryId(-1L);
        homeCourseRequest.setSort("");
        homeCourseRequest.setSearch("");
        // Page 1 with a page size of 5 asks for the first five popular courses.
        homeCourseRequest.setPage(1);
        homeCourseRequest.setPerPageCount(5);
        // Without network the LiveData is never requested, so for this view the list stays empty
        // and the section is never revealed.
        if(NetworkUtil.checkNetworkStatus(getActivity())) {
            LiveData<List<PopularCoursesDatum>> liveData = popularCoursesViewModel.getHomePopularCourses(homeCourseRequest);
            // The view lifecycle owner stops delivery once the view is destroyed, so onChanged
            // does not touch views from a torn-down layout.
            liveData.observe(getViewLifecycleOwner(), new Observer<List<PopularCoursesDatum>>() {
                @Override
                public void onChanged(List<PopularCoursesDatum> popularCourseResponse) {
                    // Empty results are ignored, leaving the list and the section's visibility as
                    // they were.
                    if(!AppUtils.isEmpty(popularCourseResponse)) {
                        mRecentlyAddedCourseAdapter.addToList(popularCourseResponse);
                        mRecentlyAddedCourseAdapter.notifyDataSetChanged();
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.checkNetworkStatus(getActivity())) {
                    // Hands the type "popular" on through PathshalUtils before the swap, so it is
                    // already set when the new fragment starts.
                    PathshalUtils.dataPassing("popular", getActivity());
                    // The fragment shown in sections_container is replaced and the transaction is
                    // recorded under "Popular", so back returns to the home sections.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.sections_container, new PopularCourseViewAllFragment())
                            .addToBackStack("Popular")
                            .commit();
                }
            }
        });
    }

    @Override
    public void onCourseClick(int courseId) {
        // Opens the detail screen with the id in the "CourseId" extra; without network the tap is
        // ignored.
        if(NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId", courseId);
            startActivity(intent);
        }

    }
}
