/*
 * Lists popular courses for a request taken from a shared SubCategorySharedVM, and runs a search
 * that resends the same request with a search term through ViewAllCoursePresenter. The isSearch
 * flag, set before each presenter call, tells onSuccessViewAll whether the results fill searchList
 * or popularList; both go into the same adapter. The close button on the search view switches back
 * to popularList without a new request. Result callbacks switch the "no data" view and lock or
 * unlock scrolling of the collapsing toolbar, and every callback dismisses the progress dialog
 * that the request path shows.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.PopularCourseViewAllAdapter;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.home.response.popular.PopularCoursesResponse;
import com.telretix.app.home.viewall.ViewAllCoursePresenter;
import com.telretix.app.home.viewall.ViewAllCoursePresenterImpl;
import com.telretix.app.home.viewall.ViewAllCoursePresenterView;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.ui.activity.BaseActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class PopularCourseViewAllFragment extends Fragment implements SearchView.OnQueryTextListener, ViewAllCoursePresenterView, OnCourseDetailClickListener {

    private ViewAllCoursePresenter presenter;
    private PopularCourseViewAllAdapter mPopularCourseViewAllAdapter;
    private SearchView searchView;
    private RecyclerView mRecyclerView;
    private HomeCourseRequest mHomeCourseRequest;
    private boolean isSearch;
    /**
     * Holds the unfiltered results; it is what the close button puts back into the adapter after a
     * search.
     */
    private List<PopularCoursesDatum> popularList = new ArrayList<>();

    private List<PopularCoursesDatum> searchList = new ArrayList<>();
    private LinearLayout noData;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    public PopularCourseViewAllFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        ((BaseActivity) getActivity()).setFragmentTitleProperty(false, false, false, "");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_view_all_popular, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            presenter = new ViewAllCoursePresenterImpl(this);
            searchView = view.findViewById(R.id.course_search);
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mRecyclerView = view.findViewById(R.id.recycler_view_all_popular);
            noData = view.findViewById(R.id.rl_no_data);

            mHomeCourseRequest = new HomeCourseRequest();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mPopularCourseViewAllAdapter = new PopularCourseViewAllAdapter(getActivity(), popularList, this);
            mRecyclerView.setAdapter(mPopularCourseViewAllAdapter);
            collapsingToolbarLayout = view.findViewById(R.id.collapse);

            // The view model is scoped to the activity, so the request comes from whatever screen
            // filled it there; the observer is tied to the activity lifecycle, not the fragment
            // view.
            SubCategorySharedVM subCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
            subCategorySharedVM.getHomeRequest().observe(getActivity(), new Observer<HomeCourseRequest>() {
                @Override
                public void onChanged(HomeCourseRequest request) {
                    mHomeCourseRequest = request;
                }
            });

            // The first load sends whatever mHomeCourseRequest holds at this moment: the new empty
            // request, or one the observer has already delivered. A later delivery only replaces
            // the field and does not trigger a reload.
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                isSearch = false;
                if (NetworkUtil.checkNetworkStatus(getActivity()))
                    presenter.getCourseListByType(mHomeCourseRequest);
            }


            searchView.setOnQueryTextListener(this);

            // Clearing the search reuses popularList from the last non-search load and makes no
            // network call; the search term stays set on mHomeCourseRequest. The "no data" view is
            // hidden only when that list has items, so an empty popular list keeps its earlier
            // visibility.
            searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearch = false;

                    searchList.clear();
                    mPopularCourseViewAllAdapter.addToList(popularList);
                    mPopularCourseViewAllAdapter.notifyDataSetChanged();
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    searchView.clearFocus();
                    if (popularList.size() > 0) {
                        noData.setVisibility(View.GONE);
                    }

                }
            });


    }

    @Override
    public void onCourseClick(int courseId) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("CourseId", courseId);
            startActivity(intent);
        }
    }

    /**
     * The branch depends on isSearch at the time the reply arrives: a search reply fills
     * searchList, any other reply fills popularList. clear() empties the old list object before
     * the field is pointed at the response data.
     */
    @Override
    public void onSuccessViewAll(PopularCoursesResponse popularCoursesResponse) {

        noData.setVisibility(View.GONE);
        enableScroll();

            if (isSearch) {

                    searchList.clear();
                    searchList = popularCoursesResponse.getResponse().getData();
                    mPopularCourseViewAllAdapter.addToList(searchList);


            } else {

                    popularList.clear();
                    popularList = popularCoursesResponse.getResponse().getData();
                    mPopularCourseViewAllAdapter.addToList(popularList);


            }
            mPopularCourseViewAllAdapter.notifyDataSetChanged();
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSuccessEmptyViewAll() {
        noData.setVisibility(View.VISIBLE);
        disableScroll();
        mPopularCourseViewAllAdapter.addToEmptyList();
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onFailureViewAll(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        noData.setVisibility(View.GONE);
        disableScroll();
        mPopularCourseViewAllAdapter.notifyDataSetChanged();
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    /**
     * SCROLL together with ENTER_ALWAYS lets the collapsing toolbar scroll off and come back on
     * any downward scroll; the params must be set back for the change to apply.
     */
    private void enableScroll() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * NO_SCROLL keeps the toolbar fixed while the list is empty or after a failure.
     */
    private void disableScroll() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (NetworkUtil.checkNetworkStatus(getActivity()) && !AppUtils.isEmpty(query)) {
            PathshalaApplication.getInstance().showProgressDialog(getActivity());
            isSearch = true;
            // The search term is written into the shared request object, so the later reload from
            // the presenter carries it.
            mHomeCourseRequest.setSearch(query);
            if (NetworkUtil.checkNetworkStatus(getActivity()))
                presenter.getCourseListByType(mHomeCourseRequest);

        } else {
            Toast.makeText(getActivity(), "Enter Course Name", Toast.LENGTH_SHORT).show();
        }

        // Returning false tells SearchView the submit was not fully handled, so it still runs its
        // default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

}
