/*
 * Shows a paged list of either quizzes or courses for one author, chosen by the "path" intent
 * extra, and loads the next page when the user scrolls to the bottom. Four request methods (plain
 * and filtered, for quizzes and courses) each enqueue a Retrofit call. On success each one builds
 * the adapter from the first non-empty page or appends to it, and then advances pageNumber. The
 * fields mIsRequestSent, stop, isFiteredApi and the stored filter values are shared between those
 * callbacks and the scroll listener, which uses them to pick the request to repeat for the next
 * page. The filter icon or a submitted search fetches filter categories and opens a bottom sheet;
 * its done callback resets paging to page 1, clears the adapter and runs the filtered request,
 * while tapping a row opens course details or a quiz introduction.
 */
package com.telretix.app.Teacher.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Adopter.ViewAllAdopter;
import com.telretix.app.Teacher.Fragment.FilterDialog;
import com.telretix.app.Teacher.Model.CategoryBaseResponse;
import com.telretix.app.Teacher.Model.PublishedCourseModel;
import com.telretix.app.Teacher.Model.QuizeModelClass;
import com.telretix.app.Teacher.Model.TuterModelClass;
import com.telretix.app.Teacher.Model.TutorCourseBaseResponse;
import com.telretix.app.Teacher.Model.TutorQuizBaseResponse;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.filter.ActionBottomSheetDialogFragment;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.filter.FilterCategoryBaseModel;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, ViewAllAdopter.OnClickViewAllListener, FilterDialog.OnDoneClickListerner, DynamicLinkListener, ActionBottomSheetDialogFragment.OnDoneClickListener {

    private RecyclerView recyclerView;

    // Recycler LayoutManager
    private LinearLayoutManager layoutManager;
    /**
     * Created lazily by addDataToList from the first non-empty page, so null means nothing has
     * been shown yet; every response handler tests it to choose between creating and appending.
     */
    private ViewAllAdopter viewAllAdopter;
    /**
     * Next page to request. It starts at 1, rises by one only when a response brings at least one
     * item, and goes back to 1 whenever a filter is applied.
     */
    private int pageNumber = 1;
    private int totalPage = 1;
    private String path;
    /**
     * Read with a default of -1, so a missing "author_id" extra is sent to the server as -1.
     */
    private Integer authorId;
    /**
     * True while a page request is pending; the scroll listener starts no new request until a
     * response or failure handler clears it.
     */
    private Boolean mIsRequestSent = false;
    private int currentPage = 1;
    /**
     * Set from the last successful response: true when it had no next page URL, which stops
     * further loads on scroll.
     */
    private boolean stop = false;
    /**
     * Last non-empty query submitted in the SearchView; only the two filtered requests send it.
     */
    private String searchText = "";
    private TextView emptyText;
    /**
     * Becomes true once a filtered response arrives, after which scroll loads use the filtered
     * request with the stored category, subcategory, subject and sort.
     */
    private Boolean isFiteredApi = false;
    /**
     * The filter selections below are saved by the filter callbacks so each following page is
     * requested with the same filter.
     */
    private Integer category;
    private Integer subcategory;
    private Integer subject;
    private String sort = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);

        recyclerView = findViewById(R.id.recycler_view_all_popular);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(onScrollListener);

        SearchView course_search = findViewById(R.id.course_search);
        course_search.setOnQueryTextListener(this);

        emptyText = findViewById(R.id.emptyText);
        emptyText.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Only "quiz" and "course" trigger an initial load; the scroll listener treats every value
        // other than "quiz" as courses.
        path = intent.getStringExtra("path");
        authorId = intent.getIntExtra("author_id", -1);
        ImageView filterImage = findViewById(R.id.filter);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog shown here is dismissed in CategoryApi's response or failure
                // handler.
                PathshalaApplication.getInstance().showProgressDialog(ViewAllActivity.this);
                CategoryApi();
            }
        });

        // The first load always asks for page 1, since pageNumber still holds its initial value
        // here.
        if (path.equals("quiz")) {
            if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this))
                DetailQuizCallApi(authorId, pageNumber);
        } else if (path.equals("course")) {
            if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this))
                DetailCourseCallApi(authorId, pageNumber);
        }


    }

    /**
     * Builds the adapter from the first page and attaches it. An empty list leaves the adapter
     * null and pageNumber unchanged, so the empty text shows and the next response tries to create
     * it again. Example: a first page of 10 quizzes creates the adapter and moves pageNumber from
     * 1 to 2.
     */
    private void addDataToList(List<RecyclerViewItem> questions1) {
        if (questions1.size() > 0) {
            viewAllAdopter = new ViewAllAdopter(this, questions1, this);
            recyclerView.setAdapter(viewAllAdopter);
            pageNumber++;
        }
    }

    /**
     * Appends a later page to the existing adapter. The page counter moves only when items
     * arrived, so an empty page is requested again on the next scroll instead of being skipped.
     */
    private void updateToList(List<RecyclerViewItem> questions1) {
        if (questions1.size() > 0) {
            viewAllAdopter.UpdateDataList(questions1);
            pageNumber++;
        }
    }

    // Loads the next page once the list is scrolled to the bottom
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false once nothing more can scroll downward, i.e. the list
            // is at its bottom.
            if (!recyclerView.canScrollVertically(1)) {
                if (!mIsRequestSent) {
                    Log.v("scroll", "onscroll inside mIsRequestSent" + pageNumber + currentPage);

                    if (!stop) {
                        Toast.makeText(ViewAllActivity.this, "Loading...", Toast.LENGTH_LONG).show();
                        Log.v("scroll", "onscroll inside page" + pageNumber + currentPage);

                        if (path.equals("quiz")) {

                            // Once a filter has been applied, later pages must come from the
                            // filtered request, or the server would return unfiltered items mixed
                            // into the list.
                            if (isFiteredApi) {
                                DetailedFilteredApi(authorId, pageNumber, category, subcategory, subject, sort);
                            } else
                                DetailQuizCallApi(authorId, pageNumber);

                            Log.v("scroll", "onscroll inside quiz" + pageNumber);
                        } else {
                            if (isFiteredApi) {
                                if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this))
                                    DetailFilteredCourseCallApi(authorId, pageNumber, category, subcategory, sort);
                            } else {
                                if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this))
                                    DetailCourseCallApi(authorId, pageNumber);
                            }
                        }
                        // Records the page just requested; pageNumber itself moves only later,
                        // when the response brings items.
                        currentPage = pageNumber;
                    } else
                        Log.v("scroll", "onscroll inside page" + pageNumber);
                }
            }
        }
    };


    /**
     * Requests the filter categories and, on HTTP 200 with a body, opens the bottom sheet with the
     * first category preselected. The choice made there comes back through onDoneClick, which runs
     * the actual filtered request. If the device is offline or no call is returned, nothing is
     * enqueued.
     */
    private void CategoryApi() {
        Call<FilterBaseResponse> call = CommunicationManager.getInstance().dynamic_filterApi();
        if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this) && call != null) {
            Log.d("filter", "onclick: inside");
            call.enqueue(new Callback<FilterBaseResponse>() {
                @Override
                public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                    emptyText.setVisibility(View.VISIBLE);

                    Log.d("filter", "onclick: inside" + response.code());

                    PathshalaApplication.getInstance().dismissProgressDialog();
                    if (response.code() == 200) {
                        FilterBaseResponse categoryBaseResponse = response.body();
                        if (categoryBaseResponse != null) {
                            // The category list must hold at least one entry here: the first entry
                            // is marked selected and written back at index 0 before the sheet
                            // reads it.
                            FilterCategoryBaseModel filterCategoryBaseModel = categoryBaseResponse.getResponse().get(0);
                            filterCategoryBaseModel.setSelected(true);
                            categoryBaseResponse.getResponse().set(0, filterCategoryBaseModel);
                            // The quiz flag tells the sheet which filter set to show; it is
                            // derived from the same path value that picks the request methods.
                            if (path.equals("quiz"))
                                showBottomSheet(categoryBaseResponse, 0, true, true);
                            else
                                showBottomSheet(categoryBaseResponse, 0, false, true);

                        }
                    }

                    // The empty text is shown only when no adapter exists yet or it holds no rows.
                    if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                        emptyText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<FilterBaseResponse> call, Throwable t) {
                    PathshalaApplication.getInstance().dismissProgressDialog();
                    if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                        emptyText.setVisibility(View.VISIBLE);
                    Log.d("filter", "onResponse: " + t.getMessage());

                }
            });
        }
    }

    /**
     * Creates the bottom sheet with the category list, the index of the preselected category, the
     * quiz flag, isclick and a fixed true, and shows it under the tag "ActionBottomDialog".
     */
    public void showBottomSheet(FilterBaseResponse categoryBaseResponse, int category, boolean isQuiz, boolean isclick) {
        ActionBottomSheetDialogFragment addPhotoBottomDialogFragment =
                ActionBottomSheetDialogFragment.newInstance(categoryBaseResponse, category, isQuiz, isclick, true);

        addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                "ActionBottomDialog");

    }


    /**
     * Opens the FilterDialog with the category list from the response body and whether the path is
     * "quiz"; the activity is passed in as both context and listener.
     */
    private void FilterDialog(Response<CategoryBaseResponse> response) {
        FilterDialog filterDialog = new FilterDialog(this, this);
        CategoryBaseResponse categoryBaseResponse = response.body();

        filterDialog.showDialog(categoryBaseResponse.getResponse(), path.equals("quiz"));
    }


    /**
     * Loads one page of the author's quizzes without filters. The pageNumber parameter shadows the
     * field; the field is what addDataToList and updateToList advance after the response. The
     * empty text is hidden first so it does not show while the request is pending.
     */
    private void DetailQuizCallApi(int authorId, int pageNumber) {
        emptyText.setVisibility(View.GONE);
        if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this)) {
            PathshalaApplication.getInstance().showProgressDialog(ViewAllActivity.this);
            // Set before enqueueing so scroll events during the request do not start another one;
            // both callbacks clear it.
            mIsRequestSent = true;

            Call<TutorQuizBaseResponse> call = CommunicationManager.getInstance().getTutorQuizDetail(authorId, pageNumber);
            if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this) && call != null) {
                call.enqueue(new Callback<TutorQuizBaseResponse>() {
                    @Override
                    public void onResponse(Call<TutorQuizBaseResponse> call, Response<TutorQuizBaseResponse> response) {
                        mIsRequestSent = false;
                        TutorQuizBaseResponse tutorQuizBaseResponse = response.body();
                        // Only a body whose own code field equals 200 is used; any other result
                        // just dismisses the dialog and updates the empty text.
                        if (tutorQuizBaseResponse != null && tutorQuizBaseResponse.getCode().equals(200)) {
                            QuizeModelClass quizeModelClass = tutorQuizBaseResponse.getResponse();
                            Log.d("course", "onResponse: quiz" + tutorQuizBaseResponse.getResponse().getNextPageUrl());

                            // A null next page URL marks the last page. Example: on page 3 of 3
                            // the server sends no next URL, so stop becomes true and scrolling no
                            // longer asks for page 4.
                            if (quizeModelClass.getNextPageUrl() == null) {
                                stop = true;
                            } else
                                stop = false;

                            totalPage = quizeModelClass.getTotal();
                            if (quizeModelClass != null) {
                                // Copies the quiz list into a RecyclerViewItem list, the type the
                                // adapter takes; onClick later tells rows apart by their runtime
                                // class.
                                ArrayList<RecyclerViewItem> quizArrayList = new ArrayList<RecyclerViewItem>(quizeModelClass.getQuizList());
                                if (viewAllAdopter != null) {
                                    Log.d("course", "onResponse:update quiz" + tutorQuizBaseResponse.getResponse().getTotal());
                                    updateToList(quizArrayList);
                                } else {
                                    Log.d("course", "onResponse:create quiz" + tutorQuizBaseResponse.getResponse().getTotal());

                                    addDataToList(quizArrayList);
                                }
                            }
                        }
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        // After either branch the empty text is shown if the list still has no
                        // rows, so a first page with no quizzes shows it.
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<TutorQuizBaseResponse> call, Throwable t) {
                        // Clearing the flag lets the next scroll to the bottom try the same page
                        // again.
                        mIsRequestSent = false;
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        Log.d("course", "onResponse: " + t.getMessage());
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);

                    }
                });
            }
        }
    }

    /**
     * Loads one page of the author's published courses without filters; it follows the same
     * create-or-append and stop rules as DetailQuizCallApi.
     */
    private void DetailCourseCallApi(int authorId, int pageNumber) {
        mIsRequestSent = true;
        if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this)) {
            PathshalaApplication.getInstance().showProgressDialog(ViewAllActivity.this);
            Call<TutorCourseBaseResponse> call = CommunicationManager.getInstance().getTutorCourseDetail(authorId, pageNumber);
            if (call != null) {

                call.enqueue(new Callback<TutorCourseBaseResponse>() {
                    @Override
                    public void onResponse(Call<TutorCourseBaseResponse> call, Response<TutorCourseBaseResponse> response) {
                        mIsRequestSent = false;
                        emptyText.setVisibility(View.VISIBLE);

                        TutorCourseBaseResponse tutorCourseBaseResponse = response.body();
                        if (tutorCourseBaseResponse != null && tutorCourseBaseResponse.getCode().equals(200)) {
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getCode());
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getResponse().getTotal());
                            TuterModelClass tuterModelClass = tutorCourseBaseResponse.getResponse();
                            totalPage = tuterModelClass.getTotal();
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getResponse().getNextPageUrl());
                            if (tuterModelClass.getNextPageUrl() == null) {
                                stop = true;
                            } else
                                stop = false;

                            Log.d("course", "onResponse: " + tuterModelClass.getPublishedCourses().size());
                            // Empty course lists are not passed on, so pageNumber stays put and no
                            // adapter is created for an empty first page.
                            if (tuterModelClass != null && tuterModelClass.getPublishedCourses().size() > 0) {
                                ArrayList<RecyclerViewItem> courseArrayList = new ArrayList<RecyclerViewItem>(tuterModelClass.getPublishedCourses());
                                if (viewAllAdopter != null)
                                    updateToList(courseArrayList);
                                else
                                    addDataToList(courseArrayList);
                            }
                        }
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailure(Call<TutorCourseBaseResponse> call, Throwable t) {
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);
                        Log.d("course", "onResponse: " + t.getMessage());
                    }
                });
            }
        }
    }


    /**
     * Loads a page of courses using the stored category, subcategory, sort and the current
     * searchText. Unlike the quiz version it sends no subject.
     */
    private void DetailFilteredCourseCallApi(Integer authorId, Integer pageNumber, Integer category, Integer subcategory, String sort) {
        mIsRequestSent = true;
        emptyText.setVisibility(View.VISIBLE);
        if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this)) {
            PathshalaApplication.getInstance().showProgressDialog(ViewAllActivity.this);
            Call<TutorCourseBaseResponse> call = CommunicationManager.getInstance().getFilteredTutorCourseDetail(authorId, pageNumber, category, subcategory, sort, searchText);
            if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this) && call != null) {

                call.enqueue(new Callback<TutorCourseBaseResponse>() {
                    @Override
                    public void onResponse(Call<TutorCourseBaseResponse> call, Response<TutorCourseBaseResponse> response) {
                        mIsRequestSent = false;
                        // Set on any response, so scroll loads switch to this filtered request
                        // even when the body is unusable.
                        isFiteredApi = true;
                        TutorCourseBaseResponse tutorCourseBaseResponse = response.body();
                        if (tutorCourseBaseResponse != null && tutorCourseBaseResponse.getCode().equals(200)) {
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getCode());
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getResponse().getTotal());
                            TuterModelClass tuterModelClass = tutorCourseBaseResponse.getResponse();
                            totalPage = tuterModelClass.getTotal();
                            Log.d("course", "onResponse: " + tutorCourseBaseResponse.getResponse().getNextPageUrl());
                            if (tuterModelClass.getNextPageUrl() == null) {
                                stop = true;
                            } else
                                stop = false;

                            Log.d("course", "onResponse: " + tuterModelClass.getPublishedCourses().size());
                            if (tuterModelClass != null && tuterModelClass.getPublishedCourses().size() > 0) {

                                ArrayList<RecyclerViewItem> courseArrayList = new ArrayList<RecyclerViewItem>(tuterModelClass.getPublishedCourses());


                                if (viewAllAdopter != null)
                                    updateToList(courseArrayList);
                                else
                                    addDataToList(courseArrayList);
                            }
                        }

                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<TutorCourseBaseResponse> call, Throwable t) {
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);
                        Log.d("course", "onResponse: " + t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Loads a page of quizzes with category, subcategory, subject, sort and the current
     * searchText. It is used both after a filter is confirmed (page 1) and by the scroll listener
     * for later pages.
     */
    public void DetailedFilteredApi(Integer authorId, Integer pageNumber, Integer category, Integer subcategory, Integer subject, String sort) {
        emptyText.setVisibility(View.VISIBLE);
        if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this)) {
            mIsRequestSent = true;

            PathshalaApplication.getInstance().showProgressDialog(ViewAllActivity.this);
            Call<TutorQuizBaseResponse> call = CommunicationManager.getInstance().getFilteredTutorQuizDetail(authorId, pageNumber, category, subcategory, subject, sort, searchText);
            if (NetworkUtil.checkNetworkStatus(ViewAllActivity.this) && call != null) {
                call.enqueue(new Callback<TutorQuizBaseResponse>() {
                    @Override
                    public void onResponse(Call<TutorQuizBaseResponse> call, Response<TutorQuizBaseResponse> response) {
                        Log.d("filter", "onResponse: " + response.code());
                        // mIsRequestSent is cleared and isFiteredApi set only on HTTP 200; the
                        // body's own code is checked separately below.
                        if (response.code() == 200) {
                            mIsRequestSent = false;
                            isFiteredApi = true;

                            TutorQuizBaseResponse tutorQuizBaseResponse = response.body();
                            if (tutorQuizBaseResponse != null && tutorQuizBaseResponse.getCode().equals(200)) {
                                QuizeModelClass quizeModelClass = tutorQuizBaseResponse.getResponse();
                                Log.d("course", "onResponse: quiz" + tutorQuizBaseResponse.getResponse().getNextPageUrl());

                                if (quizeModelClass.getNextPageUrl() == null) {
                                    stop = true;
                                } else
                                    stop = false;

                                totalPage = quizeModelClass.getTotal();
                                if (quizeModelClass != null) {
                                    ArrayList<RecyclerViewItem> quizArrayList = new ArrayList<RecyclerViewItem>(quizeModelClass.getQuizList());
                                    if (viewAllAdopter != null) {
                                        Log.d("course", "onResponse:update quiz" + tutorQuizBaseResponse.getResponse().getTotal());
                                        updateToList(quizArrayList);
                                    } else {
                                        Log.d("course", "onResponse:create quiz" + tutorQuizBaseResponse.getResponse().getTotal());
                                        addDataToList(quizArrayList);
                                    }
                                }
                            }
                        }

                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailure(Call<TutorQuizBaseResponse> call, Throwable t) {
                        Log.d("course", "onResponse: " + t.getMessage());
                        if (viewAllAdopter == null || viewAllAdopter.getItemCount() == 0)
                            emptyText.setVisibility(View.VISIBLE);
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }
                });
            }
        }
    }


    @Override
    public void onClick(RecyclerViewItem model) {
        Intent intent;
        if (model instanceof PublishedCourseModel) {
            PublishedCourseModel publishedCourseModel = (PublishedCourseModel) model;
            Log.d("course", "onQuizClick: " + publishedCourseModel.getId());
            intent = new Intent(ViewAllActivity.this, CourseDetailActivity.class);
            intent.putExtra("CourseId", publishedCourseModel.getId());
            startActivity(intent);
        } else if (model instanceof CourseQuiz) {

            CourseQuiz courseQuiz = (CourseQuiz) model;
            Log.d("tutor", "onQuizClick: " + courseQuiz.getId());
            intent = new Intent(ViewAllActivity.this, QuizIntroductionActivity.class);
            intent.putExtra("QUIZ_ID", courseQuiz.getId());
            intent.putExtra("FROM_QUIZ_LIST", true);
            startActivity(intent);
        }
    }

    @Override
    public void onQuizclick(Integer category, Integer subcategory, Integer subject, String sort) {
        Log.d("filter", "onQuizclick: " + category + subcategory + subject + sort + searchText);
        pageNumber = 1;
        this.category = category;
        this.subcategory = subcategory;
        this.subject = subject;
        this.sort = sort;
        // Clearing first keeps old unfiltered rows from staying above the filtered ones.
        if (viewAllAdopter != null)
            viewAllAdopter.ClearAllList();
        DetailedFilteredApi(authorId, pageNumber, category, subcategory, subject, sort);

    }

    @Override
    public void onCourseclick(Integer category, Integer subcategory, String sort) {
        Log.d("filter", "onQuizclick: " + category + subcategory + subject + sort + searchText);
        pageNumber = 1;
        this.category = category;
        this.subcategory = subcategory;
        this.sort = sort;
        if (viewAllAdopter != null)
            viewAllAdopter.ClearAllList();
        DetailFilteredCourseCallApi(authorId, pageNumber, category, subcategory, sort);

    }

    @Override
    public void onShareclick(String link) {

    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        if (!searchText.isEmpty()) {
            this.searchText = searchText;
            CategoryApi();
        }
        Log.d("filter", "onQueryTextSubmit: " + searchText);

        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public void OnDynamicLinkSuccessListener(String shortLink) {
        PathshalaApplication.getInstance().dismissProgressDialog();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + shortLink);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void OnDynamicLinkFailureListener(String longLink) {
        PathshalaApplication.getInstance().dismissProgressDialog();

    }

    @Override
    public void onDoneClick(ArrayList<Object> data) {
        pageNumber = 1;
        category = (Integer) data.get(0);
        subcategory = (Integer) data.get(1);
        subject = (Integer) data.get(2);
        sort = (String) data.get(3);
        if (viewAllAdopter != null)
            viewAllAdopter.ClearAllList();
        // Courses take no subject, so it is stored but only passed on for quizzes.
        if (path.equals("quiz")) {
            DetailedFilteredApi(authorId, pageNumber, category, subcategory, subject, sort);

        } else {
            DetailFilteredCourseCallApi(authorId, pageNumber, category, subcategory, sort);
        }
    }
}
