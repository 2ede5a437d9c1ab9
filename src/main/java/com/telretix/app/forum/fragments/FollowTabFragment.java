/*
 * Shows a paged list of educators to follow, with search, pull-to-refresh, a preference-category
 * spinner and invite links. Every load goes through GetDataFromApi, which reads an activity-scoped
 * GetInstructorDataViewModel and shares page, stop, mIsRequestSent and currentSearchText with the
 * scroll, refresh, search and spinner handlers. Refresh, search submit and a spinner change reset
 * page to 1 and clear the adapter before loading, while onBottomReached increments page and
 * repeats the last search text. Following an educator sends a follow request and drops that card
 * from the list once the server answers 200.
 */
package com.telretix.app.forum.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorResponse;
import com.telretix.app.Follow.ViewModel.GetInstructorDataViewModel;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.filter.ActionBottomSheetDialogFragment;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.filter.FilterCategoryBaseModel;
import com.telretix.app.home.adapter.CustomSpinnerAdopter;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowTabFragment extends Fragment implements SearchView.OnQueryTextListener, TopEducatorAdopter.OnclickListerner, DynamicLinkListener, CustomSpinnerAdopter.HomeCategoryListener {

    private SearchView searchView;
    private ConstraintLayout noDataContainer;
    private RecyclerView recyclerView;
    private TopEducatorAdopter topEducatorAdopter;
    private String selectedOption = "";
    /**
     * One-based page of the educator list. Only onBottomReached increments it, and every fresh
     * load resets it to 1.
     */
    private Integer page = 1;
    /**
     * Set to true when the latest response had no next-page URL. After that, onBottomReached
     * requests nothing more until a refresh or spinner change clears it.
     */
    private boolean stop = false;
    /**
     * True from the start of GetDataFromApi until its observer first fires. The bottom-reached,
     * refresh and spinner handlers return early while it is set, so one page is not requested
     * twice.
     */
    private Boolean mIsRequestSent = false;
    private boolean isSearch = false;
    private ProgressBar top_progress, bottom_progress;
    private SwipeRefreshLayout swipe_to_refresh;
    private Spinner catg_sel_spinner;
    private CustomSpinnerAdopter customSpinnerAdopter;
    private Integer sel_preferenceId;
    /**
     * Search text of the latest load, where null or empty means the unfiltered list. It is kept so
     * paging continues the same query.
     */
    private String currentSearchText = null;
    private View invite,forum_invite_btn;
    public FollowTabFragment() {
        // Required empty public constructor
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list_item);
        swipe_to_refresh = view.findViewById(R.id.swipe_to_refresh);
        bottom_progress = view.findViewById(R.id.bottom_progress);
        top_progress = view.findViewById(R.id.top_progress);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        searchView = view.findViewById(R.id.search_view);
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        noDataContainer = view.findViewById(R.id.noDataContainer);
        invite=view.findViewById(R.id.forum_invite);

        forum_invite_btn=view.findViewById(R.id.invite_btn);
        /*Dynamic link click work*/
        DynamicLinkPresenter dynamicLinkPresenter=new DynamicLinkUtil();
        // The cast requires the host activity to implement DynamicLinkListener, otherwise it
        // throws ClassCastException. Link results are delivered to the activity, not to this
        // fragment.
        dynamicLinkPresenter.Initialise((DynamicLinkListener) getActivity());
        dynamicLinkPresenter.SetForumUrl();


        forum_invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same presenter, created above, is reused for every tap on the invite button.
                dynamicLinkPresenter.GenerateDynamicLink();
            }
        });
        /*Dynamic link work end*/



        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(true);
            }
        });
        searchView.setOnQueryTextListener(this);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchView.clearFocus();

            }
        });
        // The adapter starts empty and each page is appended through addToList. It must therefore
        // exist before the first GetDataFromApi call.
        topEducatorAdopter = new TopEducatorAdopter(true, new ArrayList<>(), getActivity(), FollowTabFragment.this, false);
        topEducatorAdopter.UserAdopter();
        recyclerView.setAdapter(topEducatorAdopter);
        GetDataFromApi(null);
        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is stopped at once, and loading is shown through
                // top_progress because the reload is page 1. A refresh while a load is pending or
                // while offline leaves the list unchanged.
                swipe_to_refresh.setRefreshing(false);
                if (mIsRequestSent) return;
                if (NetworkUtil.checkNetworkStatus(getContext())) {
                    topEducatorAdopter.clearlist();
                    stop = false;
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    searchView.clearFocus();
                    page = 1;
                    GetDataFromApi(null);
                }
            }
        });
        catg_sel_spinner = view.findViewById(R.id.home_catg_list);
        ImageView dropDownBtn = view.findViewById(R.id.drop_down_btn);
        dropDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catg_sel_spinner.performClick();
            }
        });
        ImageView filterButton = view.findViewById(R.id.filter_btn);
        filterButton.setVisibility(View.GONE);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Runs after the first load has started. A spinner selection reported while that load is
        // pending is saved to preferences but does not start a second load.
        SetPreference();
    }

    /**
     * Fetches the filter categories, marks the one whose id equals sel_preferenceId as selected,
     * and opens the bottom sheet at that index. The progress dialog is dismissed in both
     * callbacks.
     */
    private void CategoryApi() {
        PathshalaApplication.getInstance().showProgressDialog(getActivity());
        Call<FilterBaseResponse> call = CommunicationManager.getInstance().dynamic_filterApi();
        if (NetworkUtil.checkNetworkStatus(getActivity()) && call != null) {
            Log.d("filter", "onclick: inside");
            call.enqueue(new Callback<FilterBaseResponse>() {
                @Override
                public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("filter", "onclick: inside" + response.code());

                    if (response.code() == 200) {
                        FilterBaseResponse filterBaseResponse = response.body();
                        if (filterBaseResponse != null) {
                            // Ends as the index of the matching category, or the list size if none
                            // matches. For example, with ids 3, 7, 9 and a selected id of 7,
                            // position is 1. With a selected id of 5, position is 3.
                            int position = 0;
                            for (FilterCategoryBaseModel model : filterBaseResponse.getResponse()) {
                                if (sel_preferenceId.equals(model.getId())) {
                                    model.setSelected(true);
                                    filterBaseResponse.getResponse().set(position, model);
                                    break;
                                }
                                position++;
                            }
                            showBottomSheet(filterBaseResponse, position, false, false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FilterBaseResponse> call, Throwable t) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("filter", "onResponse: " + t.getMessage());
                }
            });
        }
    }

    /**
     * Any exception from show is caught and dropped, for example when the fragment state is
     * already saved. In that case the sheet simply does not appear.
     */
    public void showBottomSheet(FilterBaseResponse filterBaseResponse, int selectPosition, boolean isSort, boolean isRefineRemove) {

        ActionBottomSheetDialogFragment actionBottomSheetDialogFragment = ActionBottomSheetDialogFragment.newInstance(filterBaseResponse, selectPosition, isSort, isRefineRemove, true);
        try {
            actionBottomSheetDialogFragment.show(getChildFragmentManager(), "ActionBottomDialog");
        } catch (Exception e) {

        }
    }


    /**
     * Returns early when no category names are cached, which leaves the spinner with no adapter
     * and no listener. Otherwise it selects the stored preference and reloads the list whenever
     * the user picks another category.
     */
    private void SetPreference() {
        if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() == null || PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() <= 0)
            return;
        List<String> preferenceList = PathshalaApplication.getInstance().getPreferenceNameCategoryList();
        sel_preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
        Log.d("preferenceId", "onViewCreated: " + sel_preferenceId);
        customSpinnerAdopter = new CustomSpinnerAdopter(getActivity(), preferenceList, FollowTabFragment.this);
        catg_sel_spinner.setAdapter(customSpinnerAdopter);
        // -1 marks "not found". For example, with ids 4, 9, 12 and a stored id of 9, the loop sets
        // selectedPosition to 1 and the spinner shows the second name.
        Integer selectedPosition = -1;
        List<Integer> preferencesId = PathshalaApplication.getInstance().getPreferenceCategoryList();
        if (!sel_preferenceId.equals(-1) && preferencesId != null && preferenceList.size() >= 0) {
            for (int i = 0; i < preferencesId.size(); i++) {
                if (preferencesId.get(i).equals(sel_preferenceId)) {
                    selectedPosition = i;
                    break;
                }
            }
            if (selectedPosition != -1) {
                Log.d("preferenceId", "onViewCreated: " + preferenceList.get(selectedPosition));
                catg_sel_spinner.setSelection(selectedPosition);
            }
        }
        catg_sel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Picking the entry labelled "Add", compared case-insensitively, does nothing
                // here. pos indexes both the name list and the id list, so the two must stay in
                // the same order.
                if (!preferenceList.get(pos).equalsIgnoreCase("Add")) {
                    if (PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {
                        Integer selected_preferenced_id = PathshalaApplication.getInstance().getPreferenceCategoryList().get(pos);
                        Log.d("selectedItem", "onItemSelected: " + selected_preferenced_id);
                        TelreTixPreferences telreTixPreference = new TelreTixPreferences(getActivity());
                        // The new preference id is stored before the in-flight and network checks.
                        // A selection made during a pending load is therefore remembered even
                        // though no reload starts.
                        telreTixPreference.addOrUpdateInt("SELECTED_PREFERENCE_DATA_ID", selected_preferenced_id);
                        if (mIsRequestSent) return;
                        if (NetworkUtil.checkNetworkStatus(getActivity())) {
                            stop = false;
                            page = 1;
                            topEducatorAdopter.clearlist();
                            GetDataFromApi(null);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_follow_tab, container, false);
    }


    /**
     * Loads nothing when offline, while a request is pending, or after the last page. Otherwise it
     * fetches the next page of the current search. For example, after submitting "math" the next
     * call loads page 2 of "math".
     */
    @Override
    public void onBottomReached() {
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || mIsRequestSent || stop)
            return;
        page++;
        bottom_progress.setVisibility(View.VISIBLE);
        GetDataFromApi(currentSearchText);

    }

    @Override
    public void onCardClick(Integer pos, AuthorDetailModel authorDetailModel) {

    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel authorDetailModel) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Offline taps are ignored.
            HitFollowApi(authorDetailModel.getId(), authorDetailModel, position);
        }
    }

    private void HitFollowApi(int id, AuthorDetailModel authorDetailModel, Integer position) {
        if (!NetworkUtil.checkNetworkStatus(getActivity())) {
            return;
        }
        // Sends a "follow" action for the educator id. Both the network check and a null call end
        // the method without a request.
        Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(new FollowModel(id, "follow"));
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || call == null) return;
        call.enqueue(new Callback<followBaseResponse>() {
            @Override
            public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                if (response.code() == 200) {

                    Toast.makeText(getActivity(), "You  followed " + authorDetailModel.getName(), Toast.LENGTH_SHORT).show();
                    // On success the educator is removed from the suggestion list. Other response
                    // codes and failures leave the list unchanged and only log.
                    topEducatorAdopter.removeItem(authorDetailModel);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d("response", "onFailure: " + t.getMessage());
            }
        });


    }


    /**
     * Starts one page load for page and searchText. A null or empty text calls getUser, and any
     * other text calls getFilteredUser. When offline, no LiveData is obtained and the loading
     * flags are reset at once. Otherwise a one-shot observer appends the page, updates stop and
     * clears the progress bars.
     */
    private void GetDataFromApi(String searchText) {
        currentSearchText = searchText;
        mIsRequestSent = true;
        // The progress bar is picked by page: top for page 1, bottom for later pages. The observer
        // hides the matching one using the page value it sees when it fires.
        if (page == 1) {
            top_progress.setVisibility(View.VISIBLE);
        } else {
            bottom_progress.setVisibility(View.VISIBLE);
        }
        // Scoped to the activity, so the same view model instance is reused across calls and
        // survives this fragment's view.
        GetInstructorDataViewModel getInstructorDataViewModel = ViewModelProviders.of(getActivity()).get(GetInstructorDataViewModel.class);
        LiveData<EducatorResponse> educatorResponseLiveData = null;


        if (searchText == null || searchText.isEmpty()) {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                educatorResponseLiveData = getInstructorDataViewModel.getUser(page);

            }
        } else {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                educatorResponseLiveData = getInstructorDataViewModel.getFilteredUser(page, searchText);
            }
        }
        // No network: nothing was requested, so reset the loading state
        if (educatorResponseLiveData == null) {
            mIsRequestSent = false;
            top_progress.setVisibility(View.GONE);
            bottom_progress.setVisibility(View.GONE);
            return;
        }
        final LiveData<EducatorResponse> liveData = educatorResponseLiveData;
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        educatorResponseLiveData.observe(getViewLifecycleOwner(), new Observer<EducatorResponse>() {
            @Override
            public void onChanged(EducatorResponse educatorResponse) {
                if (educatorResponse != null) {
                    // Removing the observer after the first non-null value stops a later
                    // redelivery of the same LiveData from appending the page again.
                    liveData.removeObserver(this);
                    // A missing next-page URL marks the last page.
                    if (educatorResponse.getNextPageUrl() == null) {
                        stop = true;
                    } else
                        stop = false;
                    Log.d("urldata", "onChanged: " + educatorResponse.getNextPageUrl());
                    if (educatorResponse.getAuthorDetailModelList() != null && educatorResponse.getAuthorDetailModelList().size() > 0) {
                        noDataContainer.setVisibility(View.GONE);
                        // Covers an adapter that is null at this point, creating it from this page
                        // instead of appending.
                        if (topEducatorAdopter == null) {
                            topEducatorAdopter = new TopEducatorAdopter(true, educatorResponse.getAuthorDetailModelList(), getActivity(), FollowTabFragment.this, false);
                            recyclerView.setAdapter(topEducatorAdopter);
                        } else {
                            topEducatorAdopter.addToList(educatorResponse.getAuthorDetailModelList());
                        }
                        Log.d("educator", "onChanged: " + educatorResponse.getAuthorDetailModelList().size());
                    } else {
                        // Shown whenever the returned page has no educators. The invite view then
                        // builds and generates a forum link with a fresh presenter on each tap.
                        noDataContainer.setVisibility(View.VISIBLE);
                        invite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DynamicLinkPresenter dynamicLinkPresenter=new DynamicLinkUtil();
                                dynamicLinkPresenter.Initialise((DynamicLinkListener) getActivity());
                                dynamicLinkPresenter.SetForumUrl();
                                dynamicLinkPresenter.GenerateDynamicLink();
                                // This progress dialog is dismissed by the failure callback below.
                                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                            }
                        });
                    }

                }
                // Runs for every emission, including null. A null value clears the flag but keeps
                // the observer attached for the next value.
                mIsRequestSent = false;
                if (page == 1) {
                    top_progress.setVisibility(View.GONE);
                } else {
                    bottom_progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A submitted query clears the list and loads page 1 with the query as the search text. Later
     * pages reuse it through currentSearchText.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        topEducatorAdopter.clearlist();
        page = 1;
        GetDataFromApi(query);

        // Returning false lets SearchView carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void OnDynamicLinkSuccessListener(String url) {
    }

    @Override
    public void OnDynamicLinkFailureListener(String s) {
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onHomeCategoryTapped(Integer categoryId, String name) {

    }
}
