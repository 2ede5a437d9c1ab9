/*
 * Pages posts from the server into a RecyclerView adapter and handles what the user does with each
 * post. The screen type picks the endpoint: the main feed, bookmarks, or the user's own posts.
 * Paging state lives in Page, isStop and mIsReqSend. Swipe-refresh, a filter choice, a category
 * pick and a follow each reset Page to 1 and reload, while onBottomReached loads the next page.
 * Call setScreenType, and setNotificationData if used, before initView, because the adapter and
 * the first page-1 request read those values.
 */
package com.telretix.app.forum.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.filter.ActionBottomSheetDialogFragment;
import com.telretix.app.filter.FilterBaseResponse;
import com.telretix.app.forum.activities.AskDoubtActivity;
import com.telretix.app.forum.activities.CommonPostQuestionActicvity;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.forum.activities.FeedCommentActivity;
import com.telretix.app.forum.activities.ShareInformationActivity;
import com.telretix.app.forum.activities.TrueFalsePostQuestionActivity;
import com.telretix.app.forum.adapters.FeedPageAdapterNew;
import com.telretix.app.forum.adapters.NewFeedCommentAdapter;
import com.telretix.app.forum.model.ReportPostModel;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.home.adapter.CustomSpinnerAdopter;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.viewall_model.ViewAllStatusModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared abstract with no abstract methods. It expects setScreenType and then initView to be
 * called with a view that contains rv_feed_list, both progress bars, swipe_to_refresh,
 * home_catg_list, drop_down_btn and filter_btn. Any of those missing makes initView or
 * SetPreference throw.
 */
public abstract class FeedBaseFragment extends Fragment implements ActionBottomSheetDialogFragment.OnDoneClickListener, FeedPageAdapterNew.FeedAdapterInterface, CustomSpinnerAdopter.HomeCategoryListener {

    private RecyclerView recyclerView;
    /**
     * True while a feed page request is in flight. It is set before enqueue and cleared in both
     * callbacks. Refresh, the spinner and onBottomReached check it so they do not start
     * overlapping loads; onDoneClick and the follow reload do not check it.
     */
    boolean mIsReqSend = false;
    int TYPE_FEED = 0;
    int TYPE_MY_POST = 1;
    /**
     * Chooses the endpoint in callGetFeedListService: FEED_SCREEN uses the feed, BOOK_MARK uses
     * bookmarks, and any other value, including null, uses the user's own list.
     */
    PathshalaConstants.FeedScreenType SCRN_TYPE;
    /**
     * One-based page number sent to the server. At 1 the list is cleared and the top progress bar
     * is shown; higher pages show the bottom bar and add to the existing list.
     */
    int Page = 1;
    private Spinner catg_sel_spinner;
    private CustomSpinnerAdopter customSpinnerAdopter;
    private FloatingActionButton addMorePost;
    private SwipeRefreshLayout swipe_to_refresh;
    private ProgressBar topProgressBar, bottomProgressBar;
    FeedPageAdapterNew mfeedPageAdapterNewObj;
    NewFeedCommentAdapter mfeedPageCommentAdapterNewObj;
    // Preference Id
    private Integer sel_preferenceId;
    /**
     * Records which add-post option was last picked: "shareInfoClick" or "addDoubtClick".
     */
    private String selectedOption = "";
    /**
     * Set true when a response has no next page URL, which stops onBottomReached from paging.
     * Every page-1 reload sets it back to false.
     */
    boolean isStop;

    /**
     * Static, so one value is shared by all instances. getHttpClient returns it when non-null;
     * when it is null, each call returns a newly configured builder without storing it here.
     */
    private static OkHttpClient.Builder builder;
    private long postId;
    /**
     * When true, a page-1 feed load with isPageSet also fetches postId and adds it to the adapter.
     * It is cleared after a successful fetch that returns data, or after a failure.
     */
    private boolean isNotificationData = false;
    /**
     * Gate for the spinner listener. While false, one selection event is absorbed without
     * reloading and the flag is set back to true. Both feed callbacks also set it to true.
     */
    boolean isCategoryRefresh = true;

    int TYPE_BOOKMARK = 2;
    FeedPageAdapterNew notificationAdopter;

    /**
     * Must run before initView, because the adapter is built with SCRN_TYPE there and keeps that
     * value.
     */
    public void setScreenType(PathshalaConstants.FeedScreenType screnType) {
        SCRN_TYPE = screnType;
    }

    /**
     * Order matters here. The spinner and adapter are assigned before SetPreference runs, because
     * SetPreference reads the adapter's item count and sets the spinner's adapter.
     */
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_feed_list);
        topProgressBar = view.findViewById(R.id.top_progress);
        bottomProgressBar = view.findViewById(R.id.bottom_progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_to_refresh = view.findViewById(R.id.swipe_to_refresh);
        // Starts with an empty list and this fragment as the callback target for post actions and
        // bottom-reached events.
        mfeedPageAdapterNewObj = new FeedPageAdapterNew(getContext(), new ArrayList<FeedDataModel>(), this, SCRN_TYPE);
        recyclerView.setAdapter(mfeedPageAdapterNewObj);
        catg_sel_spinner = view.findViewById(R.id.home_catg_list);
        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off at once; the fragment's own top progress bar
                // shows the load instead.
                swipe_to_refresh.setRefreshing(false);
                // A pull made while a request is in flight is dropped, not queued.
                if (!mIsReqSend) {
                    mfeedPageAdapterNewObj.clear_list();
                    isStop = false;
                    Page = 1;
                    // Passing true lets this page-1 load also request the notification post.
                    callGetFeedListService(true);
                }
            }
        });
        ImageView drop_down_btn = view.findViewById(R.id.drop_down_btn);
        drop_down_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow image opens the category spinner's dropdown.
                catg_sel_spinner.performClick();
            }
        });
        ImageView filter_btn = view.findViewById(R.id.filter_btn);
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter options are fetched first; the bottom sheet opens only after a
                // successful response.
                CategoryApi();
            }
        });
        SetPreference();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the post to fetch on the next page-1 feed load. It only has an effect when SCRN_TYPE
     * is FEED_SCREEN.
     */
    public void setNotificationData(Long post_Id, boolean isNotification) {
        this.postId = post_Id;
        this.isNotificationData = isNotification;
    }

    /**
     * Walks the adapter's own backing list and removes the entry with the given id in place. It
     * then calls notifyDataSetChanged, because no position-specific change is reported.
     */
    public void hidedata(long id) {
        List<FeedDataModel> feeddatalist = mfeedPageAdapterNewObj.feedDataModelList;
        for (int i = 0; i < feeddatalist.size(); i++) {
            if (feeddatalist.get(i).getId() == id) {
                feeddatalist.remove(i);
            }
        }
        mfeedPageAdapterNewObj.notifyDataSetChanged();
    }

    /**
     * Returns silently when offline or when no call is built. The progress dialog shown here is
     * dismissed in both callbacks.
     */
    private void CategoryApi() {
        Call<FilterBaseResponse> call = CommunicationManager.getInstance().dynamic_filterApi();
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || call == null)
            return;
        PathshalaApplication.getInstance().showProgressDialog(getActivity());

        Log.d("filter", "onclick: inside");
        call.enqueue(new Callback<FilterBaseResponse>() {
            @Override
            public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                PathshalaApplication.getInstance().dismissProgressDialog();
                Log.d("filter", "onclick: inside" + response.code());
                // Only a 200 response with a body opens the sheet; any other code just closes the
                // progress dialog.
                if (response.code() == 200) {
                    FilterBaseResponse data = response.body();
                    if (data != null) {
                        // Zero max selection, no sub-options and single selection. The picked
                        // values come back through onDoneClick, because this fragment is set as
                        // the listener.
                        showBottomSheet(data, 0, false, false);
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

    /**
     * Any exception from show is swallowed, so the sheet is simply not shown. An example is the
     * IllegalStateException that FragmentManager raises once state has been saved.
     */
    public void showBottomSheet(FilterBaseResponse filterList, int maxSelection, boolean isSubEnabled, boolean isMultiSelection) {
        ActionBottomSheetDialogFragment addPhotoBottomDialogFragment =
                ActionBottomSheetDialogFragment.newInstance(filterList, maxSelection, isSubEnabled, isMultiSelection, false);
        addPhotoBottomDialogFragment.setmListener(this);
        try {
            addPhotoBottomDialogFragment.show(getChildFragmentManager(),
                    "ActionBottomDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Fills the spinner from the app-level preference names and selects the stored preference id.
     * No feed request is made directly; the first load comes from the spinner's initial selection
     * event, delivered after the listener is attached. Example: the adapter is empty, so
     * isCategoryRefresh is true and that event loads page 1. Example: the adapter holds posts and
     * the id is unchanged, so isCategoryRefresh is false, the event is absorbed, and the flag
     * turns true for later picks.
     */
    private void SetPreference() {
        if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null) {
            final List<String> preferenceList = PathshalaApplication.getInstance().getPreferenceNameCategoryList();
            if (preferenceList != null && preferenceList.size() > 0) {
                Integer selectedPreferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
                // On the first call sel_preferenceId is null, so a refresh is always allowed then.
                if (mfeedPageAdapterNewObj.getItemCount() == 0 || sel_preferenceId == null || !selectedPreferenceId.equals(sel_preferenceId)) {
                    isCategoryRefresh = true;
                } else {
                    isCategoryRefresh = false;
                }
                sel_preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();
                Log.d("preferenceId", "onViewCreated: " + sel_preferenceId);
                customSpinnerAdopter = new CustomSpinnerAdopter(getActivity(), preferenceList, this);
                catg_sel_spinner.setAdapter(customSpinnerAdopter);
                // Stays -1 when the stored id is not in the id list, which leaves the spinner at
                // its default position.
                int sel_index = -1;
                List<Integer> preferenceCategoryIdList = PathshalaApplication.getInstance().getPreferenceCategoryList();
                if (sel_preferenceId != -1 && preferenceCategoryIdList != null && preferenceList.size() >= 0) {
                    for (int i = 0; i < preferenceCategoryIdList.size(); i++) {
                        if (preferenceCategoryIdList.get(i).equals(sel_preferenceId)) {
                            sel_index = i;
                            break;
                        }
                    }
                    if (sel_index != -1) {
                        Log.d("preferenceId", "onViewCreated: " + preferenceList.get(sel_index));
                        catg_sel_spinner.setSelection(sel_index);
                    }
                }
                catg_sel_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // An entry named "Add", in any case, never triggers a load. The position
                        // indexes both the name list and the id list, so the two must be in the
                        // same order.
                        if (!preferenceList.get(position).equalsIgnoreCase("Add")) {
                            if (PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {
                                Integer selectedItem = PathshalaApplication.getInstance().getPreferenceCategoryList().get(position);
                                Log.d("selectedItem", "onItemSelected: " + selectedItem);
                                TelreTixPreferences preferences = new TelreTixPreferences(getActivity());
                                // Persists the chosen id so later screens and sessions read the
                                // same preference.
                                preferences.addOrUpdateInt("SELECTED_PREFERENCE_DATA_ID", selectedItem);
                                if (isCategoryRefresh && !mIsReqSend) {
                                    mfeedPageAdapterNewObj.clear_list();
                                    isStop = false;
                                    Page = 1;
                                    // Page was just set to 1, so this always takes the true
                                    // branch, and the load may also fetch the notification post.
                                    if (Page == 1)
                                        callGetFeedListService(true);
                                    else
                                        callGetFeedListService(false);
                                } else {
                                    // Absorbs this one event and re-arms the gate, so the user's
                                    // next pick reloads.
                                    isCategoryRefresh = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /**
     * Opens the add-post bottom sheet.
     */
    public void morePost() {
        dialogAddMore();
    }

    /**
     * isPageSet only matters on page 1 of the feed screen, where it allows the notification fetch.
     * When offline it returns before touching any state, so no progress bar shows and mIsReqSend
     * stays false.
     */
    private void callGetFeedListService(boolean isPageSet) {
        if (!NetworkUtil.checkNetworkStatus(getActivity()))
            return;
        if (Page == 1) {
            // Clears again even when the caller already did, so page 1 always starts from an empty
            // list.
            mfeedPageAdapterNewObj.clear_list();
            topProgressBar.setVisibility(View.VISIBLE);
        } else
            bottomProgressBar.setVisibility(View.VISIBLE);

        CommunicationManager communicationManager = CommunicationManager.getInstance();
        Call<ViewAllStatusModel> feed_call = null;
        // Set before enqueue so that refresh, the spinner and scroll-to-bottom cannot start a
        // second request.
        mIsReqSend = true;
        Log.e("FeedServiceListOutput", "Called");
        if (SCRN_TYPE == PathshalaConstants.FeedScreenType.FEED_SCREEN) {
            feed_call = communicationManager.getFeedList(Page, null, null);
            if (Page == 1 && isPageSet) {
                // Runs alongside the page-1 request. The two responses reach the adapter
                // independently, in whichever order they arrive.
                GetNotificcationData(communicationManager);
            }
        } else if (SCRN_TYPE == PathshalaConstants.FeedScreenType.BOOK_MARK) {
            feed_call = communicationManager.getBookMarkList(Page, null, null);
        } else {
            feed_call = communicationManager.getMyFeedList(Page, null, null);
        }
        feed_call.enqueue(new Callback<ViewAllStatusModel>() {
            @Override
            public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                // Every completed request re-arms the spinner gate, so one absorbed event cannot
                // keep later picks from reloading.
                isCategoryRefresh = true;
                bottomProgressBar.setVisibility(View.GONE);
                topProgressBar.setVisibility(View.GONE);
                mIsReqSend = false;
                Log.d("feed", "onResponse: 2nd " + response.code());
                ViewAllStatusModel feedDataBaseModel = response.body();
                // Both 200 and 201 count as success; any other code is only logged.
                if (response.code() == 201 || response.code() == 200) {
                    if (feedDataBaseModel.getResponse() != null) {
                        // A null next page URL marks the last page. Example: page 3 returns a null
                        // next URL, isStop becomes true, and further scrolling does nothing until
                        // a reload resets it.
                        if (feedDataBaseModel.getResponse().getNext_page_url() == null)
                            isStop = true;
                    }
                    if (feedDataBaseModel.getResponse() != null) {
                        if (feedDataBaseModel.getResponse().getDataModel() != null && feedDataBaseModel.getResponse().getDataModel().size() > 0) {
                            // Round-trips the data through JSON so the items come out as
                            // FeedDataModel objects, whatever element type getDataModel returns.
                            // TypeToken supplies the generic list type that erasure would
                            // otherwise lose.
                            Gson gson = new Gson();
                            List<FeedDataModel> sel_dataModelList = new ArrayList<FeedDataModel>();
                            String jsonOutput = gson.toJson(feedDataBaseModel.getResponse().getDataModel());
                            Type listType1 = new TypeToken<List<FeedDataModel>>() {
                            }.getType();
                            sel_dataModelList = gson.fromJson(jsonOutput, listType1);
                            mfeedPageAdapterNewObj.updateList(sel_dataModelList);
                        }
                    }
                } else {
                    Log.e("Feed Failure", "Something went wrong " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ViewAllStatusModel> call, Throwable t) {
                // Hides only the bar for the current page and leaves isStop and Page unchanged.
                isCategoryRefresh = true;
                if (Page == 1)
                    topProgressBar.setVisibility(View.GONE);
                else
                    bottomProgressBar.setVisibility(View.GONE);
                mIsReqSend = false;
                Log.e("Feed Failure", t.toString());
            }
        });
    }

    /**
     * Acts only when notification data is pending and the screen is the main feed. Only the first
     * returned post is marked as a notification and added. The flag stays set on a non-2xx code or
     * an empty result, so the next page-1 load with isPageSet tries again.
     */
    public void GetNotificcationData(CommunicationManager communicationManager) {
        if (isNotificationData && SCRN_TYPE == PathshalaConstants.FeedScreenType.FEED_SCREEN) {
            Call<ViewAllStatusModel> notification_call = communicationManager.getFeedSelectedList(Page, null, null, postId);
            if (!NetworkUtil.checkNetworkStatus(getActivity()))
                return;
            notification_call.enqueue(new Callback<ViewAllStatusModel>() {
                @Override
                public void onResponse(Call<ViewAllStatusModel> call, Response<ViewAllStatusModel> response) {
                    Log.d("feeddata", "onResponse: 1st " + response.code());
                    ViewAllStatusModel feedDataBaseModel = response.body();
                    if (response.code() == 201 || response.code() == 200) {
                        if (feedDataBaseModel.getResponse() != null) {
                            if (feedDataBaseModel.getResponse().getDataModel() != null && feedDataBaseModel.getResponse().getDataModel().size() > 0) {
                                Gson gson = new Gson();
                                List<FeedDataModel> sel_dataModelList = new ArrayList<FeedDataModel>();
                                String jsonOutput = gson.toJson(feedDataBaseModel.getResponse().getDataModel());
                                Type listType1 = new TypeToken<List<FeedDataModel>>() {
                                }.getType();
                                sel_dataModelList = gson.fromJson(jsonOutput, listType1);
                                sel_dataModelList.get(0).setNotification(true);
                                mfeedPageAdapterNewObj.addToList(sel_dataModelList.get(0));
                                isNotificationData = false;
                            }
                        }
                    } else {
                        Log.e("Feed Failure", "Something went wrong " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ViewAllStatusModel> call, Throwable t) {
                    isNotificationData = false;
                    Log.e("Feed Failure", t.toString());
                }
            });
        }
    }

    /**
     * Offers three ways to add a post. Share information and ask a doubt start their activities.
     * The question option closes this sheet first and opens the question-type chooser, so two
     * sheets never show at once.
     */
    public void dialogAddMore() {
        BottomSheetDialog bottomSheerDialog = new BottomSheetDialog(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_more_post, null);

        LinearLayout ll_share_information_add_post = dialogView.findViewById(R.id.ll_share_information_add_post);
        LinearLayout ll_as_a_doubt_add_post = dialogView.findViewById(R.id.ll_as_a_doubt_add_post);
        LinearLayout ll_ask_a_doubt_add_post = dialogView.findViewById(R.id.ll_ask_a_doubt_add_post);
        ImageView cross_add_more_post = dialogView.findViewById(R.id.cross_add_more_post);

        bottomSheerDialog.setContentView(dialogView);
        bottomSheerDialog.show();

        cross_add_more_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheerDialog.dismiss();
            }
        });

        //redirect to Share information screen
        ll_share_information_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = "shareInfoClick";
                Intent intent = new Intent(getActivity(), ShareInformationActivity.class);
                getActivity().startActivity(intent);
                bottomSheerDialog.dismiss();
            }
        });

        //open the question type chooser
        ll_as_a_doubt_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheerDialog.dismiss();
                dialogChooseQuestionType();
            }
        });
        ll_ask_a_doubt_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = "addDoubtClick";
                getActivity().startActivity(new Intent(getActivity(), AskDoubtActivity.class));
                bottomSheerDialog.dismiss();
            }
        });
    }

    /**
     * Each option starts its activity and closes the sheet. MCQ and MRQ open the same activity,
     * told apart only by the isMCQQuestion extra that MCQ adds.
     */
    public void dialogChooseQuestionType() {
        BottomSheetDialog bottomSheerDialog = new BottomSheetDialog(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_post_question_add_more_post, null);

        LinearLayout ll_mcq__add_post = dialogView.findViewById(R.id.ll_mcq__add_post);
        LinearLayout ll_mrq_add_post = dialogView.findViewById(R.id.ll_mrq_add_post);
        LinearLayout ll_true_false_add_post = dialogView.findViewById(R.id.ll_true_false_add_post);

        bottomSheerDialog.setContentView(dialogView);
        bottomSheerDialog.show();

        //redirect to Post Question activity (choose MCQ)
        ll_mcq__add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CommonPostQuestionActicvity.class);
                intent.putExtra("isMCQQuestion", true);
                getActivity().startActivity(intent);
                bottomSheerDialog.dismiss();
            }
        });

        //redirect to Post Question activity (choose MRQ)
        ll_mrq_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the same activity as MCQ but without the isMCQQuestion extra.
                getActivity().startActivity(new Intent(getActivity(), CommonPostQuestionActicvity.class));
                bottomSheerDialog.dismiss();
            }
        });

        //redirect to Post Question activity (choose True/False)
        ll_true_false_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), TrueFalsePostQuestionActivity.class));
                bottomSheerDialog.dismiss();
            }
        });
    }

    /**
     * Fire and forget: the response code is read but not acted on, and no adapter item is changed
     * here. The network is checked twice, first with the context and then with the activity.
     */
    private void callLikeService(Long post_id) {
        if (!NetworkUtil.checkNetworkStatus(getContext()))
            return;

        Call reportcall = CommunicationManager.getInstance().post_Like(post_id);
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || reportcall == null)
            return;

        reportcall.enqueue(new Callback<ReportPostModel>() {
            @Override
            public void onResponse(Call<ReportPostModel> call, Response<ReportPostModel> response) {
                response.code();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d("response", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Sends the bookmark request for the post and shows a short toast only on a 200 response;
     * failures are only logged.
     */
    private void callBookMarkService(Long id) {
        if (!NetworkUtil.checkNetworkStatus(getContext()))
            return;

        Call reportcall = CommunicationManager.getInstance().post_book_mark(id);
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || reportcall == null)
            return;

        reportcall.enqueue(new Callback<ReportPostModel>() {
            @Override
            public void onResponse(Call<ReportPostModel> call, Response<ReportPostModel> response) {
                int code = response.code();
                if (code == 200) {
                    Toast.makeText(getContext(), "Report posted", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d("response", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * The last element of the selection must be a String; another type throws ClassCastException
     * and an empty list throws IndexOutOfBoundsException. It is stored in the shared static
     * FEED_FILTER rather than in this fragment. The reload passes false, so no notification post
     * is fetched, and it does not check mIsReqSend.
     */
    @Override
    public void onDoneClick(ArrayList<Object> arrayList) {
        PathshalaConstants.FEED_FILTER = ((String) arrayList.get(arrayList.size() - 1));
        mfeedPageAdapterNewObj.clear_list();
        isStop = false;
        Page = 1;
        callGetFeedListService(false);
    }

    /**
     * Forwards the post id; this class makes no local change to the like state.
     */
    @Override
    public void LikeListener(FeedDataModel feedDataModel) {
        callLikeService(feedDataModel.getId());
    }

    /**
     * Delete, remove and report events from the adapter do nothing in this class.
     */
    @Override
    public void DeleteListener(FeedDataModel feedDataModel) {
    }

    @Override
    public void RemoveListener(FeedDataModel feedDataModel) {
    }

    /**
     * Pages only when more data exists and nothing is in flight. Example: Page is 2 with isStop
     * false, so Page becomes 3 and that page loads under the bottom progress bar.
     */
    @Override
    public void onBottomReached() {
        if (!isStop && !mIsReqSend) {
            if (NetworkUtil.checkNetworkStatus(getContext())) {
                Page = Page + 1;
                callGetFeedListService(false);
            }
        }
    }

    /**
     * Follows the post's author, using the author's id and name from the post.
     */
    @Override
    public void followClickListener(FeedDataModel feedDataModel) {
        HitFollowApi(feedDataModel.getUser().getId(), feedDataModel.getUser().getName());
    }

    /**
     * After any response, not only a 200, the feed is cleared and page 1 reloads without the
     * notification fetch. The isAdded check stops the toast and reload once the fragment has left
     * its activity.
     */
    private void HitFollowApi(Long userId, String firstName) {
        if (!NetworkUtil.checkNetworkStatus(getActivity()))
            return;

        Call reportcall = CommunicationManager.getInstance().postFollowUser(userId);
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || reportcall == null)
            return;

        reportcall.enqueue(new Callback<followBaseResponse>() {
            @Override
            public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                if (!isAdded()) {
                    return;
                }
                int code = response.code();
                if (code == 200) {
                    Toast.makeText(getActivity(), "You " + " followed " + firstName, Toast.LENGTH_SHORT).show();
                }
                mfeedPageAdapterNewObj.clear_list();
                isStop = false;
                Page = 1;
                callGetFeedListService(false);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.d("response", "onFailure: " + t.getMessage());

            }
        });
    }

    @Override
    public void CommentListener(FeedDataModel feedDataModel) {
        // The post id travels as a String extra named post_id.
        Intent intent = new Intent(getContext(), FeedCommentActivity.class);
        intent.putExtra("post_id", String.valueOf(feedDataModel.getId()));
        startActivity(intent);
    }

    /**
     * Closes any open progress dialog, then sends a plain-text ACTION_SEND intent with fixed text
     * that does not depend on the post.
     */
    @Override
    public void ShareListener(FeedDataModel feedDataModel) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.studyapp");
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * Forwards the post id to the bookmark request.
     */
    @Override
    public void AddBookMarkListerner(FeedDataModel feedDataModel) {
        callBookMarkService(feedDataModel.getId());
    }


    /**
     * Requests a full redraw of the adapter.
     */
    public void removeData(int Data) {
        mfeedPageAdapterNewObj.notifyDataSetChanged();

    }


    /**
     * Returns a builder, not a client, so the caller must call build. The logging interceptor at
     * BODY level logs headers and bodies. Each timeout of 600000 ms equals 10 minutes.
     */
    public OkHttpClient.Builder getHttpClient() {
        if (builder == null) {
            //interceptor is used for show the details log(HTTP Status code,Time taken,Request/ response Header and body).
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            clientBuilder.readTimeout(600000, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(600000, TimeUnit.MILLISECONDS);
            clientBuilder.connectTimeout(600000, TimeUnit.MILLISECONDS);
            return clientBuilder;
        } else {
            return builder;
        }
    }

    @Override
    public void ReportListener(FeedDataModel feedDataModel) {
    }

    @Override
    public void onImageTapListerner(ImageView imageView, String asset_name) {
        ((FeedActivity) Objects.requireNonNull(getActivity())).onImageTap(imageView, asset_name);
    }

    /**
     * An empty hook that subclasses may override.
     */
    protected void onBackPressed() {
    }

    @Override
    public void onHomeCategoryTapped(Integer id, String categoryName) {

    }
}
