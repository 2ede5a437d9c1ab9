/*
 * Requests a first page of popular free courses through a PopularFreeCoursesViewModel shared at
 * activity scope, and shows them in a horizontal strip that is made visible only when the result
 * is not empty. onViewCreated clears the backing list, builds the adapter over it, builds a
 * HomeCourseRequest and observes the LiveData the view model returns, bound to the view lifecycle.
 * The view-all link stores the "popular_free" type through PathshalUtils and replaces
 * sections_container with PopularCourseViewAllFragment on the back stack. Course taps open
 * CourseDetailActivity with the course id.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.HomePopularCourseAdapter;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.home.viewmodel.PopularFreeCoursesViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecentlyAddedCourseFragment extends Fragment implements OnCourseDetailClickListener {

    private HomePopularCourseAdapter mHomePopularCourseAdapter;
    /**
     * Cleared on each onViewCreated, because the fragment instance and its fields can outlive its
     * view, for example when it returns from the back stack, so the new adapter starts empty.
     */
    private List<PopularCoursesDatum> mFeatureCourseList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recently_added, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mFeatureCourseList.clear();
        mHomePopularCourseAdapter = new HomePopularCourseAdapter(mFeatureCourseList, getActivity(), HomeRecentlyAddedCourseFragment.this,(int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_250));

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_feature);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.home_recent_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mHomePopularCourseAdapter);

        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same view model instance, and it outlives this fragment's view.
        PopularFreeCoursesViewModel popularFreeCoursesViewModel = ViewModelProviders.of(getActivity()).get(PopularFreeCoursesViewModel.class);
        HomeCourseRequest contentRequestDatum = new HomeCourseRequest();
        // Asks for page 1 with a page size of 5; the -1 ids and empty sort and search strings are
        // sent as they stand.
        contentRequestDatum.setType("popular_free");
        contentRequestDatum.setCategoryId(-1L);
        contentRequestDatum.setSubcategoryId(-1L);
        contentRequestDatum.setSort("");
        contentRequestDatum.setSearch("");
        contentRequestDatum.setPage(1);
        contentRequestDatum.setPerPageCount(5);

        // Offline, no request is made and no observer is registered, so the strip keeps its layout
        // default.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Observing with getViewLifecycleOwner stops delivery once this view is destroyed, so
            // the captured linearLayout of an old view is not updated afterwards.
            popularFreeCoursesViewModel.getHomePopularFreeCourses(contentRequestDatum).observe(getViewLifecycleOwner(), (List<PopularCoursesDatum> popularCoursesData) -> {
                // The application-wide progress dialog is dismissed on every delivery, including
                // empty ones.
                PathshalaApplication.getInstance().dismissProgressDialog();

                // When AppUtils.isEmpty reports the result empty, nothing is added and the layout
                // is not made visible.
                if (!AppUtils.isEmpty(popularCoursesData)) {
                    mHomePopularCourseAdapter.addToList(popularCoursesData);
                    mHomePopularCourseAdapter.notifyDataSetChanged();
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    // PopularCourseViewAllFragment is created with no arguments, so the
                    // "popular_free" type is stored through PathshalUtils.dataPassing before the
                    // transaction.
                    PathshalUtils.dataPassing("popular_free",getActivity());
                    // addToBackStack under this tag lets back restore the previous contents of
                    // sections_container; commit runs asynchronously.
                    getFragmentManager().beginTransaction().replace(R.id.sections_container, new PopularCourseViewAllFragment()).addToBackStack("HomeRecentlyAddedCourseFragment").commit();
                }
            }
        });
    }

    @Override
    public void onCourseClick(int courseId) {
        // The adapter's id is passed to CourseDetailActivity under the key "CourseId"; offline
        // taps do nothing.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId",courseId);
            startActivity(intent);
        }

    }
}
