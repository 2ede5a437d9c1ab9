/*
 * Shows one paged, searchable list of courses, quizzes, the user's own quizzes or live videos,
 * chosen by a view-all type read from PathshalUtils and switched by the two quiz tabs. Plain loads
 * go through loadViewALL and filtered loads through getCourse_filtered_subjects; both append each
 * page to glob_view_all_base_model_obj and give the adapter a new copy of the whole accumulated
 * list. Search submit, search close, swipe refresh, tab switches, spinner changes and filter
 * results first reset the same shared state: PAGE back to 1, the bottom-reached marker to 0, and
 * both lists cleared. Reaching the end of the list raises PAGE through onBottomReached, which
 * refuses to page while filtered results are shown. The filter sheet is built from a category
 * request whose entries are marked with the current preference id before it opens.
 */
package com.telretix.app.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.R;
import com.telretix.app.Teacher.Fragment.FilterDialog;
import com.telretix.app.Teacher.Model.CategoryBaseResponse;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.filter.ActionBottomSheetDialogFragment;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.filter.FilterCategoryBaseModel;
import com.telretix.app.home.adapter.CustomSpinnerAdopter;
import com.telretix.app.home.adapter.ViewAllAdapter;
import com.telretix.app.Teacher.Model.CategoryModel;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.viewall_model.CourseDataModel;
import com.telretix.app.viewall_model.QuizDataModel;
import com.telretix.app.viewall_model.SubjectModel;
import com.telretix.app.viewall_model.ViewAllBaseModel;
import com.telretix.app.viewall_model.ViewAllStatusModel;
import com.telretix.app.viewall_model.YoutubeDataModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for its own search view, both filter dialogs, dynamic-link results, the
 * spinner adapter and the list adapter's end-of-list and item-click callbacks, so every one of
 * these callbacks changes the fields below directly.
 */
public class ViewAllActivity1 extends AppCompatActivity implements SearchView.OnQueryTextListener, FilterDialog.OnDoneClickListerner, DynamicLinkListener, ActionBottomSheetDialogFragment.OnDoneClickListener, CustomSpinnerAdopter.HomeCategoryListener, ViewAllAdapter.BottomReachedListener, ViewAllAdapter.ViewAllItemClicked {
    RecyclerView recyclerViewList;
    LinearLayoutManager mLayoutManager;
    ViewAllAdapter viewAllAdapterObj;
    /**
     * Every item loaded so far across all pages for the current type and query; item clicks index
     * into it by adapter position, so each reset clears it together with the adapter.
     */
    ArrayList<ViewAllBaseModel> glob_view_all_base_model_obj = new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1; after the first page, two end-of-list
     * events request page 2 and then page 3, and any reset sets it back to 1.
     */
    private int PAGE = 1;
    /**
     * Items asked for per page, sent with both the plain and the filtered request.
     */
    private final int PER_PAGE_COUNT = 15;
    /**
     * True only while a follow-up page is being fetched: onBottomReached sets it before calling
     * loadViewALL, which then shows the inline progress bar instead of the blocking dialog, and
     * every response, failure or skipped request sets it back to false.
     */
    private boolean mIsRequestSent = false;
    /**
     * Set just before the first load in onCreate so that the spinner's first selection event,
     * which follows the setSelection call, does not start a second load of page 1.
     */
    private boolean isFirstApiCall = false;
    /**
     * Preference category id used to preselect the spinner and to mark the matching entry in the
     * filter sheet; the filter callbacks overwrite it and replace null with 0.
     */
    private Integer sel_preferenceId;
    /**
     * Last subcategory and subject chosen in a filter callback, 0 when the callback passed null.
     */
    Integer subcategory, subject;
    /**
     * Kind of list shown; it decides which model class each response is parsed into, the search
     * hint, and what an item click opens.
     */
    PathshalaConstants.TYPE_VIEW_ALL selected_Type_all;
    Integer selectedItem;
    /**
     * Either course or quiz, set by initView from the current type.
     */
    private String path;
    public final static String Key_filter_list = "filter_list";
    public final static String Header = "header";
    Spinner catg_sel_spinner;
    List<CategoryResponse> categories;
    private CustomSpinnerAdopter customSpinnerAdopter;
    SwipeRefreshLayout swipe_to_refresh;
    SearchView searchView;
    /**
     * Submitted search text, or null for an unsearched list; loadViewALL sends it with every page,
     * so later pages keep the same query.
     */
    String search_str;
    Button btn_quiz, btn_myQuiz;
    /**
     * Adapter position of the last end-of-list event that loaded a page; a repeated event for the
     * same position is ignored, so one scroll cannot request two pages.
     */
    private int adapter_bottom_reached_pos = 0;
    ProgressBar mProgress;
    /**
     * Sort key from the filter callbacks, sent only with filtered requests.
     */
    private String sort = "";
    /**
     * True while filtered results are shown; loadViewALL clears it and onBottomReached does not
     * page while it is set, so filtered results stay at their first page.
     */
    boolean is_filter;
    /**
     * Read from the isMyQuiz intent extra, false when the intent has no extras.
     */
    private Boolean isMyQuizSelected=false;
    private TextView emptyText;
    List<SubjectModel> subjectModelList = new ArrayList<>();
/**
 * Wires the views and listeners, fixes the view-all type and starts the first page load. initView
 * runs only after the type has been given its course default, because it switches on that value,
 * and isFirstApiCall is set before the spinner listener is attached.
 */
@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_all);
        emptyText = findViewById(R.id.emptyText);
        emptyText.setVisibility(View.GONE);
        recyclerViewList = findViewById(R.id.list_item);
        swipe_to_refresh = findViewById(R.id.swipe_to_refresh);
        ImageView dropDownBtn = findViewById(R.id.drop_down_btn);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProgress = findViewById(R.id.progress_bar);
        recyclerViewList.setLayoutManager(mLayoutManager);
        btn_myQuiz = findViewById(R.id.btn_my_quiz);
        btn_quiz = findViewById(R.id.btn_quiz);
        searchView = findViewById(R.id.search_view);
        TextView tv_cart = findViewById(R.id.tv_cart);
        tv_cart.setVisibility(View.GONE);

        ImageView ivFilter  = findViewById(R.id.filter);
        // The filter icon stays hidden; filter_btn below is the visible entry point, and both open
        // the same category request.
        ivFilter.setVisibility(View.GONE);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search drops the query and reloads page 1 of the unsearched list,
                // clearing the held items first so the new page does not append to the searched
                // ones.
                PAGE = 1;
                adapter_bottom_reached_pos = 0;
                glob_view_all_base_model_obj.clear();
                viewAllAdapterObj.clear();
                search_str = null;
                loadViewALL(PAGE, PER_PAGE_COUNT);

                // Returning false lets the SearchView also run its default close behaviour after
                // this reload starts.
                return false;
            }
        });
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the filter categories; the bottom sheet opens only after they arrive.
                CategoryApi();
            }
        });
        ImageView filter_btn = findViewById(R.id.filter_btn);
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryApi();
            }

        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the collapsed search view expands it and moves focus into its
                // text field, not only a tap on its icon.
                searchView.setIconified(false);
                searchView.requestFocus();
            }
        });
        catg_sel_spinner = findViewById(R.id.home_catg_list);

        dropDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category spinner's dropdown as if the spinner itself had been tapped.
                catg_sel_spinner.performClick();
            }
        });

        // The tab buttons below write their type back through PathshalUtils, so a later read of
        // this value returns the last tab chosen there.
        selected_Type_all = PathshalUtils.getView_all_navigation();
        // My quizzes have no filter, so the button is hidden; this check runs before the null
        // default below, which only replaces a null type.
        if (selected_Type_all == PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ )
            filter_btn.setVisibility(View.GONE);
        // With no stored type the screen behaves as the course list.
        if (selected_Type_all == null)
            selected_Type_all = PathshalaConstants.TYPE_VIEW_ALL.TYPE_COURSE;
        // The adapter receives the type when it is built; loadViewALL updates it again for the two
        // quiz types.
        viewAllAdapterObj = new ViewAllAdapter(this, this, selected_Type_all, this);
        recyclerViewList.setAdapter(viewAllAdapterObj);
        ((ImageView) findViewById(R.id.icon_view)).setImageResource(R.drawable.ic_arrow_back);
        ((ImageView) findViewById(R.id.icon_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_cart)).setVisibility(View.GONE);
        // Sets path and the search hint, which depend on selected_Type_all being final by now.
        initView();
        isFirstApiCall = true;
        // First load: page 1 with no search text; because the list is empty and no refresh is
        // running, it shows the blocking progress dialog.
        loadViewALL(PAGE, PER_PAGE_COUNT);
        ((RelativeLayout) findViewById(R.id.filter_contr)).setVisibility(View.GONE);


        btn_myQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when actually switching, so tapping the selected tab does not reset
                // the list; the new type is stored both in PathshalUtils and in the field that
                // loadViewALL parses by.
                if (selected_Type_all != PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ) {
                    PathshalUtils.setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ);

                    selected_Type_all = PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ;
                    btn_myQuiz.setBackgroundResource(R.drawable.drawable_background_green);
                    btn_quiz.setBackgroundResource(R.drawable.btn_grey_bg);
                    btn_myQuiz.setTextColor(getResources().getColor(R.color.color_white));
                    btn_quiz.setTextColor(getResources().getColor(R.color.color_black));
                    // The marker, both lists and PAGE are reset before loading, so the first page
                    // of the new type is not appended to items of the previous type.
                    adapter_bottom_reached_pos = 0;
                    glob_view_all_base_model_obj.clear();
                    viewAllAdapterObj.clear();
                    ((RelativeLayout) findViewById(R.id.filter_contr)).setVisibility(View.GONE);
                    PAGE = 1;
                    loadViewALL(PAGE, PER_PAGE_COUNT);
                }
            }
        });
        btn_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same switch as the my-quiz tab, except the filter container is shown because
                // public quizzes can be filtered.
                if (selected_Type_all != PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ) {
                    PathshalUtils.setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ);

                    selected_Type_all = PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ;
                    btn_quiz.setBackgroundResource(R.drawable.drawable_background_green);
                    btn_myQuiz.setBackgroundResource(R.drawable.btn_grey_bg);
                    ((RelativeLayout) findViewById(R.id.filter_contr)).setVisibility(View.VISIBLE);
                    btn_quiz.setTextColor(getResources().getColor(R.color.color_white));
                    btn_myQuiz.setTextColor(getResources().getColor(R.color.color_black));
                    adapter_bottom_reached_pos = 0;
                    glob_view_all_base_model_obj.clear();
                    viewAllAdapterObj.clear();
                    PAGE = 1;
                    loadViewALL(PAGE, PER_PAGE_COUNT);
                }
            }
        });


        // The spinner gets an adapter and a listener only when the application already holds a
        // non-empty list of preference names; otherwise it stays empty and inert.
        if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null && PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
            final List<String> preferenceList = PathshalaApplication.getInstance().getPreferenceNameCategoryList();
            sel_preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
            Log.d("preferenceId", "onViewCreated: " + sel_preferenceId);
            customSpinnerAdopter = new CustomSpinnerAdopter(this, preferenceList, this);
            catg_sel_spinner.setAdapter(customSpinnerAdopter);

            // The name list and the id list are read as parallel, using the same index in both.
            // For example, ids [4, 7, 9] with a saved id of 7 give index 1, and the spinner
            // selects row 1; with no match the index stays -1 and the spinner keeps its default
            // row.
            Integer preferenceIndex = -1;
            final List<Integer> preferenceCategoryList = PathshalaApplication.getInstance().getPreferenceCategoryList();
            if (sel_preferenceId != -1 && preferenceCategoryList != null && preferenceList.size() >= 0) {

                for (int i = 0; i < (preferenceCategoryList.size()); i++) {
                    if (preferenceCategoryList.get(i).equals(sel_preferenceId)) {
                        preferenceIndex = i;
                        break;
                    }
                }
                if (preferenceIndex != -1) {
                    Log.d("preferenceId", "onViewCreated: " + preferenceList.get(preferenceIndex));
                    catg_sel_spinner.setSelection(preferenceIndex);
                }
            }
            catg_sel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, final View view, int i, long l) {
                    // A row labelled Add, in any letter case, is skipped here, so only real
                    // categories are saved or reload the list.
                    if (!preferenceList.get(i).equalsIgnoreCase("Add")) {
                        if (PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {

                            // Maps spinner position i to the id at the same position and saves it
                            // to preferences, even for the first event that is otherwise ignored.
                            Integer selectedItem = PathshalaApplication.getInstance().getPreferenceCategoryList().get(i);
                            Log.d("selectedItem", "onItemSelected: " + selectedItem);
                            TelreTixPreferences telreTixPreferences = new TelreTixPreferences(ViewAllActivity1.this);
                            telreTixPreferences.addOrUpdateInt("SELECTED_PREFERENCE_DATA_ID", selectedItem);

                            // The first selection event comes from the initial setSelection and is ignored
                            if (isFirstApiCall) {
                                isFirstApiCall = false;
                            } else {
                                // A later selection reloads page 1; sel_preferenceId is updated so
                                // the filter sheet marks this category the next time it opens.
                                PAGE = 1;
                                adapter_bottom_reached_pos = 0;
                                sel_preferenceId = selectedItem;
                                glob_view_all_base_model_obj.clear();
                                viewAllAdapterObj.clear();
                                loadViewALL(PAGE, PER_PAGE_COUNT);
                            }

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also drops the search; setQuery with submit false empties the field
                // without firing onQueryTextSubmit, which would otherwise start a second load.
                PAGE = 1;
                adapter_bottom_reached_pos = 0;
                glob_view_all_base_model_obj.clear();
                viewAllAdapterObj.clear();
                search_str = null;
                searchView.setQuery("", false);
                loadViewALL(PAGE, PER_PAGE_COUNT);
            }
        });
        searchView.setOnQueryTextListener(this);

        if(getIntent().getExtras()!=null)
        {
            Toast.makeText(this, "Inside", Toast.LENGTH_SHORT).show();
            // The quiz flag is read only when the intent carries extras, and it defaults to false
            // when the key is missing.
            isMyQuizSelected = getIntent().getBooleanExtra("isMyQuiz", false);
        }
    }

    /**
     * Requests the dynamic filter categories and opens the filter bottom sheet with them. Nothing
     * happens when offline or when no call is built; a failure or a non-200 response only
     * dismisses the progress dialog.
     */
    private void CategoryApi() {
        final Call<FilterBaseResponse> callCategory = CommunicationManager.getInstance().dynamic_filterApi();
        if (NetworkUtil.checkNetworkStatus(this) && callCategory != null) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            Log.d("filter", "onclick: inside");
            callCategory.enqueue(new Callback<FilterBaseResponse>() {
                @Override
                public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    Log.d("filter", "onclick: inside" + response.code());
                    if (response.code() == 200) {
                        FilterBaseResponse filterBaseResponse = response.body();
                        if (filterBaseResponse != null) {
                            // i counts entries up to the one matching sel_preferenceId, which is
                            // flagged selected. With no match or a null id it ends at the list
                            // size, so three entries with a match at the second give 1, and no
                            // match gives 3.
                            int i = 0;
                            for (FilterCategoryBaseModel filterCategoryBaseModel : filterBaseResponse.getResponse()) {
                                if (sel_preferenceId != null && sel_preferenceId.equals(filterCategoryBaseModel.getId())) {
                                    filterCategoryBaseModel.setSelected(true);
                                    filterBaseResponse.getResponse().set(i, filterCategoryBaseModel);
                                    break;
                                }
                                i++;
                            }
                            // Both quiz types open the sheet with sorting hidden, every other type
                            // keeps sorting, and both calls pass false as the course-page flag.
                            if( selected_Type_all!= PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ && selected_Type_all!= PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ)
                            {
                                showBottomSheet(filterBaseResponse, i, false, false);

                            } else {
                                showBottomSheet(filterBaseResponse, i, true, false);

                            }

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
     * Shows the filter sheet; pos is the index computed in CategoryApi, and the choice made there
     * comes back through the filter listener interfaces this activity implements.
     */
    public void showBottomSheet(FilterBaseResponse filterBaseResponse, int pos, boolean hideSort, boolean isCoursePage) {
        ActionBottomSheetDialogFragment bottomDialogFragment = ActionBottomSheetDialogFragment.newInstance(filterBaseResponse, pos, hideSort, isCoursePage, true);
        bottomDialogFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
    }

    /**
     * Opens the category dialog with its quiz form when path is quiz. The shared FILTER_VIEW_ALL
     * flag is raised only for the duration of showDialog, so code reading it during that call sees
     * true and later reads see false.
     */
    private void FilterDialog(Response<CategoryBaseResponse> categoryBaseResponseResponse) {

        FilterDialog filterDialog = new FilterDialog(this, this);
        CategoryBaseResponse categoryBaseResponse = categoryBaseResponseResponse.body();
        List<CategoryModel> categoryList;
        categoryList = categoryBaseResponse.getResponse();
        PathshalaConstants.FILTER_VIEW_ALL = true;
        filterDialog.showDialog(categoryList, path.equals("quiz") ? true : false);
        PathshalaConstants.FILTER_VIEW_ALL = false;
    }

    /**
     * Loads one page of filtered items for the current type and parses and appends it the same way
     * loadViewALL does, but it always shows the blocking dialog. The page it sends is the PAGE
     * field, which every caller has just set to 1.
     */
    private void getCourse_filtered_subjects(int sel_preferenceId, int subcategoryId, int subjectId, String sort, int page) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            Call<ViewAllStatusModel> call = CommunicationManager.getInstance().getFilteredCourses(sel_preferenceId, subcategoryId, subjectId, sort, PAGE, PER_PAGE_COUNT, selected_Type_all);
            if (NetworkUtil.checkNetworkStatus(this) && call != null) {
                call.enqueue(new Callback<ViewAllStatusModel>() {
                    @Override
                    public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        mProgress.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        if (swipe_to_refresh.isRefreshing()) {
                            swipe_to_refresh.setRefreshing(false);
                        }
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        mIsRequestSent = false;
                        ViewAllStatusModel viewAllStatusModel = response.body();
                        // A null body, which Retrofit returns for unsuccessful responses, or a
                        // missing data model leaves the list unchanged, and after a reset that
                        // means empty.
                        if (viewAllStatusModel != null && viewAllStatusModel.getResponse() != null && viewAllStatusModel.getResponse().getDataModel() != null) {
                            Gson gson = new Gson();

                            // The raw data model is serialized back to JSON and parsed as the list type of the current view
                            try {
                                switch (selected_Type_all) {
                                    case TYPE_QUIZ:
                                        List<QuizDataModel> quizDataModels = new ArrayList<>();
                                        String json_quiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                        Type reviewType_quiz = new TypeToken<List<QuizDataModel>>() {
                                        }.getType();
                                        quizDataModels = (List<QuizDataModel>) gson.fromJson(json_quiz, reviewType_quiz);
                                        glob_view_all_base_model_obj.addAll(quizDataModels);
                                        // The adapter receives a new list holding every item
                                        // accumulated so far, not only this page.
                                        viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                        break;
                                    case TYPE_MY_QUIZ:
                                        List<MyQuizListDatum> myQuizListDatumList = new ArrayList<>();
                                        String json_myQuiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                        Type reviewType_myQuiz = new TypeToken<List<MyQuizListDatum>>() {
                                        }.getType();
                                        myQuizListDatumList = (List<MyQuizListDatum>) gson.fromJson(json_myQuiz, reviewType_myQuiz);
                                        glob_view_all_base_model_obj.addAll(myQuizListDatumList);
                                        viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                        break;
                                    case TYPE_YOUTUBE_LIVE:
                                        List<YoutubeDataModel> youtubeDataModelList = new ArrayList<>();
                                        String youtube_quiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                        Type reviewType_youtube = new TypeToken<List<YoutubeDataModel>>() {
                                        }.getType();
                                        youtubeDataModelList = (List<YoutubeDataModel>) gson.fromJson(youtube_quiz, reviewType_youtube);
                                        glob_view_all_base_model_obj.addAll(youtubeDataModelList);
                                        viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                        break;
                                    default:
                                        List<CourseDataModel> courseDataModels = new ArrayList<>();
                                        String json = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                        Type reviewType = new TypeToken<List<CourseDataModel>>() {
                                        }.getType();
                                        courseDataModels = (List<CourseDataModel>) gson.fromJson(json, reviewType);
                                        glob_view_all_base_model_obj.addAll(courseDataModels);
                                        viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                        break;
                                }

                            } catch (Exception e) {
                                mIsRequestSent = false;
                                if (swipe_to_refresh.isRefreshing()) {
                                    swipe_to_refresh.setRefreshing(false);
                                }
                                mProgress.setVisibility(View.GONE);
                                PathshalaApplication.getInstance().dismissProgressDialog();
                                Crashlytics.logException(e);
                                Log.e("Error", "Excepe" + e.getMessage());
                            }
                        }
                        // Checked after every response, parsed or not, so an empty result shows
                        // the placeholder text.
                        if (viewAllAdapterObj.getItemCount() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ViewAllStatusModel> call, Throwable t) {
                        // A network failure only clears the loading indicators; the held items
                        // stay, and the empty text is not shown.
                        mIsRequestSent = false;
                        if (swipe_to_refresh.isRefreshing()) {
                            swipe_to_refresh.setRefreshing(false);
                        }
                        mProgress.setVisibility(View.GONE);
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        Log.e("Error", "Exception" + t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Derives path and the search hint from the current type: both quiz types use quiz and Search
     * Quiz, and every other type keeps course and Search Course.
     */
    private void initView() {
        path = "course";
        searchView.setQueryHint("Search Course");
        switch (selected_Type_all) {
            case TYPE_QUIZ:
                path = "quiz";
                searchView.setQueryHint("Search Quiz");
                break;
            case TYPE_MY_QUIZ:
                path = "quiz";
                searchView.setQueryHint("Search Quiz");
                break;
        }
    }

    /**
     * Requests one page of the unfiltered list for the current type and search text and appends it
     * to the held items. It clears is_filter, so paging is allowed again once a plain load starts.
     * Without network or a built call it only clears the loading indicators and sends no request.
     */
    private void loadViewALL(int page, int perPageCount) {
        is_filter = false;
        // A follow-up page shows the inline progress bar; a fresh load shows the progress dialog
        if (!mIsRequestSent) {
            // The dialog appears only for a first page into an empty list; during a swipe refresh
            // the refresh spinner already shows progress.
            if (glob_view_all_base_model_obj.size() == 0 && !swipe_to_refresh.isRefreshing()) {
                PathshalaApplication.getInstance().showProgressDialog(this);
            }
            mProgress.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.VISIBLE);
        }
        // A null search_str asks for the list without a query.
        Call<ViewAllStatusModel> call = CommunicationManager.getInstance().getViewAll_call(page, perPageCount, selected_Type_all, search_str);
        if (NetworkUtil.checkNetworkStatus(this) && call != null) {
            call.enqueue(new Callback<ViewAllStatusModel>() {
                @Override
                public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                    mProgress.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    if (swipe_to_refresh.isRefreshing()) {
                        swipe_to_refresh.setRefreshing(false);
                    }
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    // Cleared before parsing, so a later end-of-list event can request the next
                    // page even when parsing fails.
                    mIsRequestSent = false;
                    ViewAllStatusModel viewAllStatusModel = response.body();
                    if (viewAllStatusModel != null && viewAllStatusModel.getResponse() != null && viewAllStatusModel.getResponse().getDataModel() != null) {
                        Gson gson = new Gson();

                        try {
                            // The data model is serialized back to JSON and parsed with a Gson
                            // type token, so the current type alone decides which model class the
                            // items become.
                            switch (selected_Type_all) {
                                case TYPE_QUIZ:
                                    List<QuizDataModel> quizDataModels = new ArrayList<>();
                                    String json_quiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                    Type reviewType_quiz = new TypeToken<List<QuizDataModel>>() {
                                    }.getType();
                                    quizDataModels = (List<QuizDataModel>) gson.fromJson(json_quiz, reviewType_quiz);
                                    glob_view_all_base_model_obj.addAll(quizDataModels);
                                    // The quiz types also update the adapter's type, since the tab
                                    // buttons can change it after the adapter was built.
                                    viewAllAdapterObj.setSelected_type_all(PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ);
                                    viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                    break;
                                case TYPE_MY_QUIZ:
                                    List<MyQuizListDatum> myQuizListDatumList = new ArrayList<>();
                                    String json_myquiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                    Type reviewType_myquiz = new TypeToken<List<MyQuizListDatum>>() {
                                    }.getType();
                                    myQuizListDatumList = (List<MyQuizListDatum>) gson.fromJson(json_myquiz, reviewType_myquiz);
                                    glob_view_all_base_model_obj.addAll(myQuizListDatumList);
                                    viewAllAdapterObj.setSelected_type_all(PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ);
                                    viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                    break;
                                case TYPE_YOUTUBE_LIVE:
                                    List<YoutubeDataModel> youtubeDataModelList = new ArrayList<>();
                                    String youtube_quiz = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                    Type reviewType_youtube = new TypeToken<List<YoutubeDataModel>>() {
                                    }.getType();
                                    youtubeDataModelList = (List<YoutubeDataModel>) gson.fromJson(youtube_quiz, reviewType_youtube);
                                    glob_view_all_base_model_obj.addAll(youtubeDataModelList);
                                    viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                    break;
                                // Courses and any other type without a case of its own are parsed
                                // as courses.
                                default:
                                    List<CourseDataModel> courseDataModels = new ArrayList<>();
                                    String json = gson.toJson(viewAllStatusModel.getResponse().getDataModel());
                                    Type reviewType = new TypeToken<List<CourseDataModel>>() {
                                    }.getType();
                                    courseDataModels = (List<CourseDataModel>) gson.fromJson(json, reviewType);
                                    glob_view_all_base_model_obj.addAll(courseDataModels);
                                    viewAllAdapterObj.add_to_adapterlist(new ArrayList<ViewAllBaseModel>(glob_view_all_base_model_obj));
                                    break;
                            }

                        } catch (Exception e) {
                            mIsRequestSent = false;
                            if (swipe_to_refresh.isRefreshing()) {
                                swipe_to_refresh.setRefreshing(false);
                            }
                            mProgress.setVisibility(View.GONE);
                            PathshalaApplication.getInstance().dismissProgressDialog();
                            Crashlytics.logException(e);
                            Log.e("Error", "Excepe" + e.getMessage());
                        }
                    }
                    // Evaluated after every response, including those without a body, so an empty
                    // first page shows the placeholder.
                    if (viewAllAdapterObj.getItemCount() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ViewAllStatusModel> call, Throwable t) {
                    mIsRequestSent = false;
                    if (swipe_to_refresh.isRefreshing()) {
                        swipe_to_refresh.setRefreshing(false);
                    }
                    mProgress.setVisibility(View.GONE);
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    // Failures are reported to Crashlytics; the held items stay as they were.
                    Crashlytics.logException(t);
                }
            });
        } else {
            // No request was sent, so only the indicators are cleared and mIsRequestSent is reset
            // for the next end-of-list event.
            mIsRequestSent = false;
            if (swipe_to_refresh.isRefreshing()) {
                swipe_to_refresh.setRefreshing(false);
            }
            mProgress.setVisibility(View.GONE);
            PathshalaApplication.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Loads the next page when the adapter reports its end; being offline, a repeat of the same
     * position, or filtered results stop it. For example, if the adapter reports position 14 after
     * the first 15 items, PAGE goes from 1 to 2, and a second report of 14 is ignored.
     */
    @Override
    public void onBottomReached(int position) {
        if (!NetworkUtil.checkNetworkStatus(this) || adapter_bottom_reached_pos == position || is_filter) {
            return;
        }
        PAGE += 1;
        // Set before loadViewALL so that call shows the inline progress bar instead of the dialog.
        mIsRequestSent = true;
        loadViewALL(PAGE, PER_PAGE_COUNT);
        adapter_bottom_reached_pos = position;
    }

    /**
     * An empty submission clears the search; either way the list restarts from page 1, and
     * returning true tells the SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!query.isEmpty()) {
            search_str = query;
        } else {
            search_str = null;
        }
        PAGE = 1;
        adapter_bottom_reached_pos = 0;
        glob_view_all_base_model_obj.clear();
        viewAllAdapterObj.clear();
        loadViewALL(PAGE, PER_PAGE_COUNT);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone starts no request; only a submit searches.
        return false;
    }

    @Override
    public void onHomeCategoryTapped(Integer preferenceID, String categoryName) {

    }


    /**
     * Applies a quiz filter: null ids become 0, is_filter blocks paging, and page 1 of the
     * filtered list replaces the current items. The values are kept in fields, so sel_preferenceId
     * also marks the sheet's entry next time.
     */
    @Override
    public void onQuizclick(Integer sel_preferenceId, Integer subcategory, Integer subject, String sort) {
        PAGE = 1;

        if (sel_preferenceId != null) {
            this.sel_preferenceId = sel_preferenceId;
        } else this.sel_preferenceId = 0;

        if (subcategory != null) {
            this.subcategory = subcategory;
        } else this.subcategory = 0;

        if (subject != null) {
            this.subject = subject;
        } else this.subject = 0;

        this.sort = sort;
        is_filter = true;
        adapter_bottom_reached_pos = 0;
        glob_view_all_base_model_obj.clear();
        viewAllAdapterObj.clear();
        getCourse_filtered_subjects(this.sel_preferenceId, this.subcategory, this.subject, this.sort, PAGE);
    }

    /**
     * Same as onQuizclick but with no subject level, so 0 is sent as the subject id.
     */
    @Override
    public void onCourseclick(Integer sel_preferenceId, Integer subcategory, String sort) {
        PAGE = 1;
        if (sel_preferenceId != null) {
            this.sel_preferenceId = sel_preferenceId;
        } else this.sel_preferenceId = 0;

        if (subcategory != null) {
            this.subcategory = subcategory;
        } else this.subcategory = 0;

        this.sort = sort;
        is_filter = true;
        adapter_bottom_reached_pos = 0;
        glob_view_all_base_model_obj.clear();
        viewAllAdapterObj.clear();
        getCourse_filtered_subjects(this.sel_preferenceId, this.subcategory, 0, this.sort, PAGE);
    }

    /**
     * Opens the detail screen for the tapped item; pos indexes glob_view_all_base_model_obj, and
     * the casts rely on its items having the current type's model class, which each type switch
     * keeps true by clearing the list before loading.
     */
    @Override
    public void OnViewAllItemClicked(int pos) {
        switch (selected_Type_all) {
            case TYPE_QUIZ:
                QuizDataModel quizDataModel = (QuizDataModel) glob_view_all_base_model_obj.get(pos);
                Intent intent = new Intent(this, QuizIntroductionActivity.class);
                intent.putExtra("QUIZ_ID", quizDataModel.getId());
                intent.putExtra("QUIZ_TITLE", quizDataModel.getTitle());
                // Both quiz branches send the same set of extras; my-quiz items take the id from
                // getQuizId and the rest from their nested quiz object.
                intent.putExtra("QUIZ_QUES", quizDataModel.getMax_number_questions());
                intent.putExtra("QUIZ_DURATION", quizDataModel.getDuration());
                intent.putExtra("QUIZ_SCORE", quizDataModel.getQuestion_score());
                intent.putExtra("QUIZ_MIN_SCORE", quizDataModel.getMin_score());
                intent.putExtra("FROM_QUIZ_LIST", true);
                startActivity(intent);
                break;
            case TYPE_MY_QUIZ:
                MyQuizListDatum myQuizListDatum = (MyQuizListDatum) glob_view_all_base_model_obj.get(pos);
                Intent quizintent = new Intent(this, QuizIntroductionActivity.class);
                quizintent.putExtra("QUIZ_ID", myQuizListDatum.getQuizId());
                quizintent.putExtra("QUIZ_TITLE", myQuizListDatum.getQuiz().getTitle());
                quizintent.putExtra("QUIZ_QUES", myQuizListDatum.getQuiz().getMaxNumberQuestions());
                quizintent.putExtra("QUIZ_DURATION", myQuizListDatum.getQuiz().getDuration());
                quizintent.putExtra("QUIZ_SCORE", myQuizListDatum.getQuiz().getQuestionScore());
                quizintent.putExtra("QUIZ_MIN_SCORE", myQuizListDatum.getQuiz().getMinScore());
                quizintent.putExtra("FROM_QUIZ_LIST", true);
                startActivity(quizintent);
                break;
            case TYPE_YOUTUBE_LIVE:
                // Live video items open nothing.
                break;
            default:
                CourseDataModel courseDataModel = (CourseDataModel) glob_view_all_base_model_obj.get(pos);
                // A course without an id is not opened.
                if (courseDataModel.getId() != null) {
                    Intent courseIntent = new Intent(this, CourseDetailActivity.class);
                    courseIntent.putExtra("CourseId", courseDataModel.getId());
                    startActivity(courseIntent);
                }

                break;
        }

    }

    /**
     * Receives the FilterDialog result, read by position as preference id, subcategory id and
     * subject id as Integer, then the sort key as String; these values go straight to the filtered
     * request and are not stored in fields.
     */
    @Override
    public void onDoneClick(ArrayList<Object> arrayList) {
        PAGE = 1;
        is_filter = true;
        adapter_bottom_reached_pos = 0;
        glob_view_all_base_model_obj.clear();
        viewAllAdapterObj.clear();
        getCourse_filtered_subjects((Integer) arrayList.get(0), (Integer) arrayList.get(1), (Integer) arrayList.get(2), (String) arrayList.get(3), PAGE);
    }

    /**
     * Shares the generated short link as plain text through any app that handles ACTION_SEND.
     */
    @Override
    public void OnDynamicLinkSuccessListener(String shortLink) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + shortLink);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * A link failure only dismisses the progress dialog; nothing is shown to the user.
     */
    @Override
    public void OnDynamicLinkFailureListener(String error) {
        PathshalaApplication.getInstance().dismissProgressDialog();

    }
}
