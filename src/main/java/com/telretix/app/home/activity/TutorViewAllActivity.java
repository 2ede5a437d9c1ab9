/*
 * Shows a paged list of educators, or of institutes when the launching intent says so, with
 * search, a category spinner, pull-to-refresh and a filter sheet. Every reload goes through
 * re_init_params or onDoneClick, which reset the page counter and clear the adapter before calling
 * load_view_all. The scroll listener asks for later pages until a response has no next page URL.
 * The mIsRequestSent flag is shared by all of these paths, so only one page request runs at a
 * time. Tapping a card opens the author's screen, and the follow action removes that author from
 * the list.
 */
package com.telretix.app.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.filter.ActionBottomSheetDialogFragment;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.filter.FilterCategoryBaseModel;
import com.telretix.app.home.adapter.CustomSpinnerAdopter;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for search text, list-card taps, the filter sheet's done button and the
 * category spinner adapter.
 */
public class TutorViewAllActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
        TopEducatorAdopter.OnclickListerner, ActionBottomSheetDialogFragment.OnDoneClickListener, CustomSpinnerAdopter.HomeCategoryListener {
    private final int PER_PAGE_COUNT = 15;
    public static final String Header = "header";
    RecyclerView recyclerViewList;
    LinearLayoutManager mLayoutManager;
    ProgressBar mProgress;
    /**
     * Current search text passed to each page request; null means no search term.
     */
    String query_str = null;
    /**
     * Set true in load_view_all before the request is queued and cleared in both callbacks; while
     * true, scroll paging, search submit, search close, refresh and spinner reloads are skipped.
     */
    boolean mIsRequestSent = false;
    /**
     * Set from the last response: true when it had no next page URL, which stops the scroll
     * listener from asking for more pages.
     */
    boolean stop = false;
    public static final String Key_filter_list = "filter_list";
    boolean isFirstApiCall = false;
    TopEducatorAdopter topEducatorAdopter;
    /**
     * One-based page number of the last page requested, moved forward by the scroll listener and
     * rolled back when a page fails.
     */
    private int PAGE = 1;
    /**
     * Subcategory and sort values come only from the filter sheet; re_init_params clears both.
     */
    private String sub_catg_id = null;
    private String sort = null;
    private TextView emptyText;
    List<CategoryResponse> categories;
    /**
     * Category id sent with every page request, taken at start from the application's stored
     * selection and later from the spinner.
     */
    Integer sel_preferenceId;
    Spinner catg_sel_spinner;
    CustomSpinnerAdopter customSpinnerAdopter;
    List<AuthorDetailModel> mAuthorDetailModelListObj;
    /**
     * Chooses between the institute and the educator endpoint in load_view_all.
     */
    boolean isInstitute;
    boolean is_filter;
    SwipeRefreshLayout swipe_to_refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_all);
        emptyText = findViewById(R.id.emptyText);
        emptyText.setVisibility(View.GONE);
        recyclerViewList = (RecyclerView) findViewById(R.id.list_item);
        swipe_to_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh);

        Intent intent = getIntent();
        // A missing extra gives false, so the screen lists educators by default.
        isInstitute = intent.getBooleanExtra("isInstitute", false);
        ImageView dwn_icon = (ImageView) findViewById(R.id.drop_down_btn);
        dwn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The arrow icon only opens the spinner's dropdown.
                catg_sel_spinner.performClick();
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        recyclerViewList.setLayoutManager(mLayoutManager);
        // Paging is driven by this listener and not by the adapter's onBottomReached.
        recyclerViewList.addOnScrollListener(onScrollListener);
        catg_sel_spinner = findViewById(R.id.home_catg_list);
        searchView = findViewById(R.id.searchView);

        ((TextView) findViewById(R.id.tv_cart)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.filter)).setVisibility(View.GONE);


        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing search returns to the unfiltered first page, unless a request is already
                // running.
                if (!mIsRequestSent) {
                    re_init_params(null);
                }
                return false;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchView.setIconified(false);
                searchView.requestFocus();
            }
        });

        searchView.setOnQueryTextListener(this);
        // With a stored category list, this branch makes no request itself; the first load relies
        // on the spinner's selection callback, and without a list the else branch loads directly.
        if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null && PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
            List<String> preferenceList = PathshalaApplication.getInstance().getPreferenceNameCategoryList();
            sel_preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
            Log.d("preferenceId", "onViewCreated: " + sel_preferenceId);
            customSpinnerAdopter = new CustomSpinnerAdopter(this, preferenceList, this);
            catg_sel_spinner.setAdapter(customSpinnerAdopter);

            // A position found in the id list is used as a position in the name list, so the two
            // lists are treated as parallel; for example, if the stored id is third in the id
            // list, the spinner selects its third name.
            Integer Selectedindex = -1;
            List<Integer> preferenceCatgoryList = PathshalaApplication.getInstance().getPreferenceCategoryList();
            if (sel_preferenceId != -1 && preferenceCatgoryList != null && preferenceList.size() >= 0) {
                for (int i = 0; i < preferenceCatgoryList.size(); i++) {
                    if (preferenceCatgoryList.get(i).equals(sel_preferenceId)) {
                        Selectedindex = i;
                        break;
                    }
                }
                if (Selectedindex != -1) {
                    Log.d("preferenceId", "onViewCreated: " + preferenceList.get(Selectedindex));
                    catg_sel_spinner.setSelection(Selectedindex);
                }
            }
            catg_sel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The entry labelled "Add" (any case) changes nothing and triggers no reload.
                    if (!preferenceList.get(position).equalsIgnoreCase("Add")) {
                        if (PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {
                            // The position is mapped to an id through the application's id list
                            // and saved in preferences before the in-flight check, so the choice
                            // is stored even when the reload is skipped.
                            Integer selectedItem = PathshalaApplication.getInstance().getPreferenceCategoryList().get(position);
                            Log.d("selectedItem", "onItemSelected: " + selectedItem);
                            TelreTixPreferences telreTixPreferences = new TelreTixPreferences(TutorViewAllActivity.this);
                            telreTixPreferences.addOrUpdateInt("SELECTED_PREFERENCE_DATA_ID", selectedItem);
                            if (!mIsRequestSent) {
                                sel_preferenceId = selectedItem;
                                // Reloads from page 1 with the current search, but re_init_params
                                // also drops any subcategory and sort picked in the filter sheet.
                                re_init_params(query_str);
                            }

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // query_str is still null here, so the first page loads without a search term.
            load_view_all(PAGE, query_str);
        }




        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is stopped at once rather than when data arrives; the
                // search box is cleared without submitting, and the reload below uses no query.
                swipe_to_refresh.setRefreshing(false);
                searchView.setQuery("", false);
                if (!mIsRequestSent) {
                    re_init_params(null);
                }

            }
        });
        ImageView imageView = findViewById(R.id.filter_btn);
        imageView.setOnClickListener(view -> {
            // The filter sheet is shown only after its categories are fetched.
            CategoryApi();
        });


        ImageView back = findViewById(R.id.icon_view);
        back.setImageResource(R.drawable.ic_arrow_back);

        back.setOnClickListener(view -> finish());


        ((TextView) findViewById(R.id.tv_cart)).setVisibility(View.GONE);

    }


    /**
     * Resets paging, filters and query, then empties the existing adapter instead of replacing it,
     * so setAdapter appends the new first page. stop is not reset here; the next response sets it
     * again.
     */
    private void re_init_params(String query) {
        PAGE = 1;
        sub_catg_id = null;
        sort = null;
        query_str = query;
        if (topEducatorAdopter != null) {
            topEducatorAdopter.clearlist();
        }
        load_view_all(PAGE, query_str);
    }

    /**
     * The progress dialog is dismissed on every path: response, failure, and no network or no
     * call. A response other than 200, or an empty body, shows no sheet.
     */
    private void CategoryApi() {
        PathshalaApplication.getInstance().showProgressDialog(this);
        Call<FilterBaseResponse> call = CommunicationManager.getInstance().dynamic_filterApi();
        if (NetworkUtil.checkNetworkStatus(this) && call != null) {
            Log.d("filter", "onclick: inside");
            call.enqueue(new Callback<FilterBaseResponse>() {
                @Override
                public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("filter", "onclick: inside" + response.code());
                    if (response.code() == 200) {
                        FilterBaseResponse filterBaseResponse = response.body();
                        if (filterBaseResponse != null) {
                            // Marks the category whose id equals the selected preference id and
                            // passes its index to the sheet. If none matches, index ends equal to
                            // the list size; for example, four categories with no match give 4.
                            int index = 0;
                            for(FilterCategoryBaseModel filterCategoryBaseModel : filterBaseResponse.getResponse()){
                                if(sel_preferenceId != null && sel_preferenceId.equals(filterCategoryBaseModel.getId())){
                                    filterCategoryBaseModel.setSelected(true);
                                    filterBaseResponse.getResponse().set(index , filterCategoryBaseModel);
                                    break;
                                }
                                index++;
                            }
                            showBottomSheet(filterBaseResponse, index, false, false);
                        }
                    }


                }

                @Override
                public void onFailure(Call<FilterBaseResponse> call, Throwable t) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("filter", "onResponse: " + t.getMessage());
                }
            });
        } else {
            PathshalaApplication.getInstance().dismissProgressDialog();
        }
    }


    /**
     * The final argument to newInstance is always true from this screen.
     */
    public void showBottomSheet(FilterBaseResponse filter_list, int posiition, boolean is_single_cat, boolean is_group) {
        ActionBottomSheetDialogFragment addPhotoBottomDialogFragment =
                ActionBottomSheetDialogFragment.newInstance(filter_list, posiition, is_single_cat, is_group, true);
        addPhotoBottomDialogFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
    }
    private SearchView searchView;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) being false means the list cannot scroll further down, so the
            // bottom has been reached.
            if (!recyclerView.canScrollVertically(1)) {
                if (!mIsRequestSent && !stop) {
                    // PAGE moves forward before the request; onFailure moves it back if that page
                    // fails.
                    PAGE++;
                    load_view_all(PAGE, query_str);
                }
            }
        }

    };

    /**
     * Sends the page request, updates stop and the adapter from the response, and shows the empty
     * text when nothing is listed. page_number and query_str are captured so the callbacks check
     * what was actually requested.
     */
    private void load_view_all(Integer page_number, String query_str) {
        mIsRequestSent = true;
        emptyText.setVisibility(View.GONE);
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        // The category id is converted with String.valueOf for both endpoints.
        Call<EducatorBaseResponse> modelCall = isInstitute ? communicationManager.getInstitute(page_number, query_str, String.valueOf(sel_preferenceId), sub_catg_id, sort) : communicationManager.getEducator(page_number, query_str, String.valueOf(sel_preferenceId), sub_catg_id, sort);
        if (modelCall != null) {
            modelCall.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                    mIsRequestSent = false;
                    EducatorBaseResponse educatorBaseResponse = response.body();
                    if (educatorBaseResponse != null && educatorBaseResponse.getResponse() != null) {
                        // Only a missing next page URL ends paging; the item count of the page is
                        // not used for this.
                        if (educatorBaseResponse.getResponse().getNextPageUrl() == null) {
                            stop = true;
                        } else {
                            stop = false;
                        }

                        if (educatorBaseResponse.getResponse().getAuthorDetailModelList() != null && educatorBaseResponse.getResponse().getAuthorDetailModelList().size() > 0) {
                            setAdapter(educatorBaseResponse.getResponse().getAuthorDetailModelList());
                        }


                    }
                    // The empty text appears only when the adapter has no items at all, so a later
                    // empty page does not hide rows already loaded.
                    if (topEducatorAdopter == null || topEducatorAdopter.getItemCount() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    mIsRequestSent = false;
                    // The rollback happens only if PAGE still holds the failed page and it is
                    // above 1. For example, a failed page 3 returns PAGE to 2, so the next bottom
                    // scroll asks for page 3 again; if a reset has already set PAGE to 1
                    // meanwhile, it is left alone.
                    if (PAGE == page_number && PAGE > 1) {
                        PAGE--;
                    }
                    emptyText.setVisibility(View.VISIBLE);
                    Log.e("Error", "Error" + t.getMessage());
                }
            });
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty text, or a submit while a request is running, returns false and leaves the event
        // to SearchView's default handling.
        if (!AppUtils.isEmpty(query) && !mIsRequestSent) {
            query_str = query;
            // Going through re_init_params also clears any subcategory and sort from the filter
            // sheet.
            re_init_params(query_str);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }


    public void setAdapter(List<AuthorDetailModel> authorDetailModelList) {


        // The adapter is created from the first non-empty page and is never nulled afterwards;
        // resets clear it and later pages are appended to it.
        if (topEducatorAdopter == null) {
            topEducatorAdopter = new TopEducatorAdopter(true, authorDetailModelList, this, this, false);
            recyclerViewList.setAdapter(topEducatorAdopter);
        } else {

            topEducatorAdopter.addToList(authorDetailModelList);
        }


    }

    /**
     * Sends a follow request for the author; on code 200 it shows a toast and removes that author
     * from the list. Other codes and failures only log.
     */
    private void HitFollowApi(int authorId, AuthorDetailModel authorDetailModel, Integer position) {
        if (NetworkUtil.checkNetworkStatus(TutorViewAllActivity.this)) {
            Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(new FollowModel(authorId, "follow"));
            if (NetworkUtil.checkNetworkStatus(TutorViewAllActivity.this) && call != null) {
                call.enqueue(new Callback<followBaseResponse>() {
                    @Override
                    public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> followbaseresponse) {


                        if (followbaseresponse.code() == 200) {
                            Toast.makeText(TutorViewAllActivity.this, "You  followed " + authorDetailModel.getName(), Toast.LENGTH_SHORT).show();
                            topEducatorAdopter.removeItem(authorDetailModel);
                            // Following the last listed author leaves the list empty, so the empty
                            // text is shown.
                            if (topEducatorAdopter.getItemCount() == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d("response", "onFailure: " + t.getMessage());
                    }
                });
            }

        }
    }


    @Override
    public void onCardClick(Integer position, AuthorDetailModel authorDetailModel) {
        Intent intent = new Intent(TutorViewAllActivity.this, TeacherScreenActivity.class);
        // The author screen is opened with the author's id as the only extra.
        intent.putExtra("author_id", authorDetailModel.getId());
        startActivity(intent);

    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel authorDetailModel) {
        // Without a connection, the follow tap is ignored without any message.
        if (NetworkUtil.checkNetworkStatus(this)) {
            HitFollowApi(authorDetailModel.getId(), authorDetailModel, position);
        }

    }


    @Override
    public void onBottomReached() {

    }


    @Override
    public void onDoneClick(ArrayList<Object> arrayList) {

        // The sheet's result list is read by position: index 1 holds the subcategory and index 3
        // the sort order.
        sub_catg_id = String.valueOf(arrayList.get(1));
        sort = String.valueOf(arrayList.get(3));

        searchView.setQuery("", false);
        // The reset is done here rather than through re_init_params, which would set the
        // subcategory and sort just read back to null.
        PAGE = 1;
        query_str = null;
        if (topEducatorAdopter != null) {
            topEducatorAdopter.clearlist();
        }
        load_view_all(PAGE, query_str);

    }

    @Override
    public void onHomeCategoryTapped(Integer position, String text) {

    }

}
