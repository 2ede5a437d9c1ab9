/*
 * Shows educators in a horizontally scrolling two-row grid, loads them page by page and lets the
 * user follow one, which removes that educator from the grid once the server accepts. The first
 * load and scroll paging outside search mode go through an activity-scoped
 * GetInstructorDataViewModel. refreshScreen and search-mode paging call CommunicationManager
 * directly through loadInstructor. Both paths share page, stop and mIsRequestSent to control
 * further requests, and each creates the adapter on the first non-empty page. When a page comes
 * back empty or null, the title is hidden and emptyDataListener receives "educator".
 */
package com.telretix.app.Follow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.Follow.Model.EducatorResponse;
import com.telretix.app.Follow.ViewModel.GetInstructorDataViewModel;
import com.telretix.app.Follow.activity.FollowScreen;
import com.telretix.app.Follow.emptyListener.EmptyDataListener;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the adapter's card callbacks as TopEducatorAdopter.OnclickListerner. It also implements
 * EmptyDataListener, but its own EmptyListerner does nothing; emptiness is reported outward
 * through emptyDataListener.
 */
public class FollowFragment extends Fragment implements TopEducatorAdopter.OnclickListerner, EmptyDataListener {
    private RecyclerView recyclerView = null;
    private TopEducatorAdopter topEducatorAdopter;
    private TextView followTitle;
    private GridLayoutManager staggeredGridLayoutManagerObj;
    /**
     * When true, onViewCreated wires the view_all text to open FollowScreen.
     */
    private Boolean isHomeScreen = false;
    /**
     * 1-based page number. The scroll listener increments it before requesting the next page, and
     * GetDataFromApi decrements it again when there is no network.
     */
    private Integer page = 1;
    /**
     * Set from whether the latest response carried a next-page URL; while true, reaching the end
     * of the list requests nothing more.
     */
    private boolean stop = false;
    private boolean isSearch = false;
    private ProgressBar progressBar;
    private String query_str = null;
    /**
     * True while a page request is outstanding, so repeated onScrolled calls at the list end don't
     * fire the same page twice.
     */
    private Boolean mIsRequestSent = false;

    /**
     * Only the two-argument constructor assigns this listener.
     */
    private EmptyDataListener emptyDataListener;

    /**
     * Resets paging to page 1, leaves search mode and empties the adapter, then reloads through
     * loadInstructor with a null query.
     */
    public void refreshScreen() {
        page = 1;
        isSearch = false;
        query_str = null;
        if(topEducatorAdopter!=null){
            topEducatorAdopter.clearlist();
        }
        loadInstructor(page, query_str);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; here
     * isHomeScreen stays false and emptyDataListener is not set.
     */
    public FollowFragment() {
    }

    public FollowFragment(Boolean isHomeScreen, EmptyDataListener emptyDataListener) {
        this.isHomeScreen = isHomeScreen;
        this.emptyDataListener = emptyDataListener;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The grid scrolls horizontally, so canScrollHorizontally(1) being false means the
            // user has reached the right end.
            if (!recyclerView.canScrollHorizontally(1)) {
                // Paging advances only when no request is in flight and the server reported more
                // pages. For example, after page 1 returns with a next URL, reaching the end sets
                // page to 2.
                if (!mIsRequestSent && !stop) {
                    page++;
                    Log.d("scroll", "onScrolled: " + String.valueOf(page));

                    if (!isSearch) {
                        GetDataFromApi();
                    } else {
                        // In search mode a page is fetched only when a query string is held.
                        if (query_str != null)
                            loadInstructor(page, query_str);

                    }
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_follow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        followTitle = view.findViewById(R.id.follow_title);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.follow_recyclerview);
        followTitle.setText(getResources().getString(R.string.top_educators));
        if (isHomeScreen) {
            TextView close = view.findViewById(R.id.view_all);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), FollowScreen.class));
                }
            });
        }

        // With HORIZONTAL orientation, a span count of 2 means two rows of cards that extend
        // sideways.
        staggeredGridLayoutManagerObj = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(staggeredGridLayoutManagerObj);
        recyclerView.addOnScrollListener(onScrollListener);
        // The initial load runs only when a network is available; the progress bar is hidden again
        // by the observer in GetDataFromApi.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            GetDataFromApi();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends a "follow" action for the author's id. Only an HTTP 200 reply changes the list.
     */
    private void HitFollowApi(int id, AuthorDetailModel authorDetailModel, Integer position) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(
                    new FollowModel(
                            id, "follow")
            );

            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                if (call != null) {
                    call.enqueue(new Callback<followBaseResponse>() {
                        @Override
                        public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                            if (response.code() == 200) {
                                try {
                                    // A toast is shown and the author is removed only when the
                                    // model has a name.
                                    if (authorDetailModel.getName() != null) {
                                        String message = "You  followed " + authorDetailModel.getName();
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                        topEducatorAdopter.removeItem(authorDetailModel);
                                    }

                                } catch (NullPointerException e) {
                                }
                                // Once a single educator remains, the grid drops to one row.
                                if (topEducatorAdopter.getItemCount() == 1) {
                                    staggeredGridLayoutManagerObj.setSpanCount(1);
                                }

                                // Following the last educator leaves nothing to show, so the title
                                // is hidden and the empty state is reported.
                                if(topEducatorAdopter.getItemCount()==0){
                                    emptyDataListener.EmptyListerner("educator");
                                    followTitle.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<followBaseResponse> call, Throwable t) {
                            // A failed follow request is only logged; the list and the title stay
                            // unchanged.
                            Log.d("response", "onFailure: " + t.getMessage());
                        }
                    });
                }
            }
        }
    }




    private void GetDataFromApi() {
        // The view model is scoped to the activity, and the observer below uses the activity as
        // its lifecycle owner.
        GetInstructorDataViewModel getInstructorDataViewModel = ViewModelProviders.of(getActivity()).get(GetInstructorDataViewModel.class);
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mIsRequestSent = true;
            getInstructorDataViewModel.getInstructor(page).observe(getActivity(),
                    new Observer<EducatorResponse>() {
                        @Override
                        public void onChanged(EducatorResponse educatorResponse) {
                            if (educatorResponse != null) {
                                // A null next-page URL marks the last page, which ends scroll
                                // paging.
                                if (educatorResponse.getNextPageUrl() == null) {
                                    stop = true;
                                } else {
                                    stop = false;
                                }
                                Log.d("urldata", "onChanged: " + educatorResponse.getNextPageUrl());
                                if (educatorResponse.getAuthorDetailModelList() != null && educatorResponse.getAuthorDetailModelList().size() > 0) {
                                    // The first non-empty page creates the adapter and attaches
                                    // it; later pages are appended to the existing list.
                                    if (topEducatorAdopter == null) {
                                        topEducatorAdopter = new TopEducatorAdopter(
                                                false,
                                                educatorResponse.getAuthorDetailModelList(),
                                                getActivity(), FollowFragment.this,
                                                false);
                                        recyclerView.setAdapter(topEducatorAdopter);
                                    } else {
                                        topEducatorAdopter.addToList(educatorResponse.getAuthorDetailModelList());
                                    }
                                    followTitle.setVisibility(View.VISIBLE);
                                    Log.d("educator", "onChanged: " + educatorResponse.getAuthorDetailModelList().size());

                                } else {
                                    // An empty page hides the title and reports the empty state.
                                    // This also happens when a later page comes back empty.
                                    followTitle.setVisibility(View.GONE);
                                    emptyDataListener.EmptyListerner("educator");
                                }

                            } else {
                                followTitle.setVisibility(View.GONE);
                                emptyDataListener.EmptyListerner("educator");
                            }
                            // These run for every emission, including a null response, so paging
                            // is unlocked and the spinner is hidden in all cases.
                            mIsRequestSent = false;
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            // With no network, the increment made by the scroll listener is undone so the same
            // page is tried on the next scroll. For example, page 3 is reverted to 2.
            page--;
        }
    }

    /**
     * Requests the given page and query directly from CommunicationManager, passing null for the
     * other three filter arguments.
     */
    private void loadInstructor(Integer page, String query) {
        mIsRequestSent = true;
        Call<EducatorBaseResponse> educator_call = CommunicationManager.getInstance().getEducator(page, query, null, null, null);
        if (educator_call != null) {
            educator_call.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    // The in-flight flag is cleared first, so paging is unlocked whatever the body
                    // holds.
                    mIsRequestSent = false;
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    // A null body, for example from a non-success reply, is handled the same way
                    // as an empty result.
                    if (educatorBaseResponse != null && educatorBaseResponse.getResponse() != null) {
                        if (educatorBaseResponse.getResponse().getNextPageUrl() == null) {
                            stop = true;
                        } else {
                            stop = false;
                        }

                        if (educatorBaseResponse.getResponse().getAuthorDetailModelList() != null && educatorBaseResponse.getResponse().getAuthorDetailModelList().size() > 0) {
                            if (topEducatorAdopter == null) {
                                topEducatorAdopter = new TopEducatorAdopter(
                                        false, educatorBaseResponse.getResponse().getAuthorDetailModelList(),
                                        getActivity(), FollowFragment.this, false);
                                recyclerView.setAdapter(topEducatorAdopter);
                            } else {

                                // When page 1 arrives, the existing list is cleared so that a
                                // refresh replaces the educators instead of appending to them.
                                if (page == 1) {
                                    topEducatorAdopter.clearlist();
                                }
                                topEducatorAdopter.addToList(educatorBaseResponse.getResponse().getAuthorDetailModelList());

                            }
                            followTitle.setVisibility(View.VISIBLE);
                        } else {
                            followTitle.setVisibility(View.GONE);
                            emptyDataListener.EmptyListerner("educator");
                        }
                    } else {
                        followTitle.setVisibility(View.GONE);
                        emptyDataListener.EmptyListerner("educator");
                    }
                }


                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    // A transport failure unlocks paging, hides the title and reports the empty
                    // state, just like an empty result.
                    mIsRequestSent = false;
                    Log.e("Error", "Error" + t.getMessage());
                    followTitle.setVisibility(View.GONE);
                    emptyDataListener.EmptyListerner("educator");


                }
            });
        }
    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel model) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            HitFollowApi(model.getId(), model, position);
        }
    }


    @Override
    public void onCardClick(Integer position, AuthorDetailModel model) {

    }

    @Override
    public void onBottomReached() {
    }

    @Override
    public void EmptyListerner(String type) {

    }
}
