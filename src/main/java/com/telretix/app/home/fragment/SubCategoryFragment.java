/*
 * Shows one category's subcategories in a vertical list and that category's video classes in a
 * horizontal strip. The category arrives through an activity-scoped shared view model, which fills
 * the subcategory list. The category id then drives a two-step video lookup: a channel id comes
 * from a preference cache with an expiry, or else from the network. That channel's scheduled
 * classes are loaded first, falling back to all classes when none are scheduled. Clicks either
 * store a course or quiz request on the shared model and swap in another fragment, or hand the
 * class list to a player or login activity through a singleton holder.
 */
package com.telretix.app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.fragment.QuizListFragment;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.adapter.SubCategoryAdapter;
import com.telretix.app.home.adapter.YoutubeAdapter;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.category.CategoryOption;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.BaseActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.AlarmManagerUtil;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.AsyncListener;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.telretix.app.youtube.dataholder.YoutubeDataHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryFragment extends Fragment implements SubCategoryAdapter.OnSubCategoryItemClickListener, OnCourseDetailClickListener {

    /**
     * Shared by reference with the subcategory adapter, so the category observer refills this same
     * list in place and then notifies the adapter.
     */
    List<CategoryOption> categoryOptionsList = new ArrayList<>();
    private SubCategorySharedVM model;
    CategoryResponse mCategoryResponse;
    private Boolean isQuizEnable = false;
    private YoutubeAdapter youtubeAdapter;
    private LinearLayout mViewAllLayout;
    private ArrayList<YoutubeSnippet> mYoutubeClassesList = new ArrayList<>();
    /**
     * Set from the preference cache or the network response, and read by getYoutubeRequest when
     * each request is built, so it must be assigned before any class fetch.
     */
    private String mChannelId;
    private YoutubeClassesViewModel mYoutubeClassesViewModel;
    private RecyclerView mClassesRecyclerView;
    /**
     * Records whether the strip currently shows scheduled classes or the all-classes fallback, and
     * is passed on to the player as "classesType".
     */
    private boolean mIsScheduledClasses;
    /**
     * Kept from onAttach and used for preferences and the network check inside asynchronous
     * callbacks.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflator,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflator.inflate(R.layout.fragment_sub_category, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item size is read from a dimension resource in pixels and cast to int, so any
        // fraction is dropped.
        youtubeAdapter = new YoutubeAdapter(mYoutubeClassesList, getActivity(), this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));

        mViewAllLayout = view.findViewById(R.id.ll_youtube);
        RecyclerView rvSubCat = view.findViewById(R.id.rv_sub_category);
        rvSubCat.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSubCat.setItemAnimator(new DefaultItemAnimator());
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getActivity(), categoryOptionsList, this);
        rvSubCat.setAdapter(subCategoryAdapter);

        // Scoped to the activity, so every fragment of the same activity gets this same model
        // instance and sees the same category and quiz flag.
        model = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
        // Bound to the view lifecycle, so the observer is removed when this view is destroyed and
        // never touches a stale adapter.
        model.getCategory().observe(getViewLifecycleOwner(), new Observer<CategoryResponse>() {
            @Override
            public void onChanged(@Nullable CategoryResponse categoryResponse) {
                mCategoryResponse = categoryResponse;
                categoryOptionsList.clear();
                categoryOptionsList.addAll(mCategoryResponse.getOptions());
                subCategoryAdapter.notifyDataSetChanged();
            }
        });
        model.getQuizCheck().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isQuizEnabled) {
                // Later read by onSubCategoryClick to choose between the course list and the quiz
                // list.
                isQuizEnable = isQuizEnabled;
            }
        });

        if (!isQuizEnable) {
            try {
                ((BaseActivity) getActivity()).setFragmentTitleProperty(true, true, true, mCategoryResponse.getValue());
            } catch (Exception e) {
                // A failure while setting the title is only logged, so view setup still goes on.
                Log.d("Excc", "insideQuizEnabled: " + e.getMessage());
            }
        }

        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    invokeYoutubeActivity(mYoutubeClassesList, 0);
                }
            }
        });

        mYoutubeClassesViewModel = ViewModelProviders.of(getActivity()).get(YoutubeClassesViewModel.class);
        mClassesRecyclerView = view.findViewById(R.id.home_youtube_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mClassesRecyclerView.setLayoutManager(mLayoutManager);
        mClassesRecyclerView.setAdapter(youtubeAdapter);
        // The class lookup starts here only if a category was already published on the shared
        // model, since its id keys the channel cache.
        if (model.getCategory() != null && model.getCategory().getValue() != null)
            getChannelIdForCategory(model.getCategory().getValue().getId());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on each resume, so a cached channel id whose expiry has passed is fetched
        // again when the user returns.
        if(model!=null && model.getCategory().getValue() != null){
            getChannelIdForCategory(model.getCategory().getValue().getId());
        }
    }

    public void setYoutube_classes(List<YoutubeSnippet> youtube_classes) {

        // An empty or missing list hides both the strip and its "view all" row instead of showing
        // an empty strip.
        if (!AppUtils.isEmpty(youtube_classes)) {
            youtubeAdapter.clearAndAddToList(youtube_classes);
            youtubeAdapter.notifyDataSetChanged();
            mClassesRecyclerView.setVisibility(View.VISIBLE);
            mViewAllLayout.setVisibility(View.VISIBLE);

        } else {
            mClassesRecyclerView.setVisibility(View.GONE);
            mViewAllLayout.setVisibility(View.GONE);

        }
    }

    private void getChannelIdForCategory(int id) {

        // Cache keys include the category id, so category 7 uses "CHANNEL_ID:7" and
        // "CHANNEL_ID_EXPIRY:7".
        TelreTixPreferences pref = new TelreTixPreferences(getActivity());
        mChannelId = pref.getString("CHANNEL_ID:" + id, "");
        long l = pref.getLong("CHANNEL_ID_EXPIRY:" + id);
        // The cache is reused only when the stored id is non-empty and the stored expiry is still
        // ahead. For example, an id saved at 10:00 expires at 11:00, so it is reused at 10:30 and
        // fetched again at 11:01.
        if (mChannelId == null || mChannelId.isEmpty() || System.currentTimeMillis() > l) {
            fetchChannelId(id);
        } else {
            try {
                fetchYoutubeChannels(id, true);
            }
            catch (Exception e){
                Log.d("Excn", "Exception occurred in fetchYoutubeChannels(id): "+e.getMessage());
            }
        }
    }

    private void fetchChannelId(final int id) {

        Call<YoutubeResponse> channelIdFromCategoryId = CommunicationManager.getInstance().getChannelIdFromCategoryId(id);
        // With no network or no call, it returns without a request and leaves the strip's
        // visibility as it was.
        if (!NetworkUtil.checkNetworkStatus(getActivity()) || channelIdFromCategoryId == null) {
            return;
        }

        channelIdFromCategoryId.enqueue(new Callback<YoutubeResponse>() {
            @Override
            public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                YoutubeResponse body = response.body();
                // Any missing level of the response hides the strip, because no channel means no
                // classes can be requested.
                if (body == null || body.getResponse() == null || body.getResponse().getChannel_id() == null) {
                    mViewAllLayout.setVisibility(View.GONE);
                    mClassesRecyclerView.setVisibility(View.GONE);
                } else {
                    mChannelId = body.getResponse().getChannel_id();
                    try {
                        Log.d("ujjj","to call savechannel");
                        // The caching step is wrapped so that a failure to save still lets the
                        // class fetch go on with the id held in memory.
                        saveChannelIdAndSetExpiryAsTwoHours(id, mChannelId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fetchYoutubeChannels(id, true);
                }
            }

            @Override
            public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                // A failed channel request is handled like an empty one, by hiding both views.
                mViewAllLayout.setVisibility(View.GONE);
                mClassesRecyclerView.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("ujjj","subcategoryfragment11");
        mContext = context;
    }

    /**
     * Writes the channel id and its expiry under keys that getChannelIdForCategory reads back for
     * the same category id.
     */
    private void saveChannelIdAndSetExpiryAsTwoHours(int id, String channelId) {
        TelreTixPreferences pref = new TelreTixPreferences(mContext);
        pref.addOrUpdateString("CHANNEL_ID:" + id, channelId);
        // Cached channel id stays valid for one hour
        long expiryTimeMillis = System.currentTimeMillis() + 60 * 60 * 1000;
        // The expiry is an absolute epoch time in milliseconds, compared against
        // System.currentTimeMillis() on the next lookup.
        pref.addOrUpdateLong("CHANNEL_ID_EXPIRY:" + id, expiryTimeMillis);
    }

    /**
     * With isScheduled true it always asks for scheduled events. With false it asks for all events
     * only when the remote config flag allows it, and otherwise builds no request.
     */
    private void fetchYoutubeChannels(final int categoryId, boolean isScheduled) {

        YoutubeRequest youtubeRequest = null;
        if (isScheduled) {
            youtubeRequest = getYoutubeRequest(YoutubeRequest.EventType.scheduled);
        } else if (RemoteConfig.getAll_class()) {
            youtubeRequest = getYoutubeRequest(YoutubeRequest.EventType.all);
        }

        // Returning here happens before the progress dialog is shown, so no dialog is left open.
        if (youtubeRequest == null || !NetworkUtil.checkNetworkStatus(mContext)) {
            return;
        }

        PathshalaApplication.getInstance().showProgressDialog(getActivity());

        // The parameter is copied into a final local so that the anonymous listener can capture
        // it.
        final boolean finalIsScheduled = isScheduled;
        mYoutubeClassesViewModel.loadYoutubeData(youtubeRequest, new AsyncListener<List<YoutubeSnippet>>() {
            @Override
            public void onResponse(List<YoutubeSnippet> youtubeSnippets) {
                // The dialog is dismissed first, so it closes whatever the result is.
                PathshalaApplication.getInstance().dismissProgressDialog();
                if (youtubeSnippets == null || youtubeSnippets.isEmpty()) {
                    // No scheduled classes: fall back to all classes of the channel
                    if (finalIsScheduled) {
                        mIsScheduledClasses = false;
                        fetchYoutubeChannels(categoryId, false);
                    }
                } else {
                    if (finalIsScheduled) {
                        mIsScheduledClasses = true;
                        setAlarmsForTheScheduledClasses(youtubeSnippets, categoryId);
                    }
                }

                // The list is passed on even when it is empty, which hides the strip for that
                // result.
                setYoutube_classes(youtubeSnippets);
            }
        });
    }

    private void setAlarmsForTheScheduledClasses(List<YoutubeSnippet> youtubeSnippets, int categoryId) {
        AlarmManagerUtil alarmManagerUtil = AlarmManagerUtil.getInstance();
        try {
            // An exception while setting alarms is printed and swallowed, so the classes are still
            // shown.
            alarmManagerUtil.setAlarmForCategoryScheduledClasses(getActivity(), youtubeSnippets, categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for all events on the current channel, only when online, and passes no listener, so
     * nothing here handles the result.
     */
    private void getAllYoutubeClassesForChannel() {
        YoutubeRequest youtubeRequest = getYoutubeRequest(YoutubeRequest.EventType.all);

        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mYoutubeClassesViewModel.loadYoutubeData(youtubeRequest, null);
        }
    }

    @Override
    public void onSubCategoryClick(int position) {
        // The course path needs a network connection, while the quiz path replaces the fragment
        // without checking one.
        if (!isQuizEnable) {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                createRequestParams(position, "courses");
                // Added to the back stack under this fragment's name, so Back returns to the
                // subcategory list.
                getFragmentManager().beginTransaction().
                        replace(R.id.sections_container, new PopularCourseViewAllFragment()).
                        addToBackStack("SubCategoryFragment").
                        commit();
            }
        } else {
            createRequestParams(position, "");
            getFragmentManager().beginTransaction().
                    replace(R.id.sections_container, new QuizListFragment()).
                    addToBackStack("SubCategoryFragment").
                    commit();
        }
    }

    /**
     * Needs mCategoryResponse to be set and position to be within its options, since the
     * subcategory id is read by index. The request always asks for page 1 with 100 items sorted by
     * popularity and an empty search.
     */
    private void createRequestParams(int position, String type) {
        SubCategorySharedVM model = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
        HomeCourseRequest request = new HomeCourseRequest();
        request.setType(type);
        request.setCategoryId(mCategoryResponse.getId());
        request.setSubcategoryId(mCategoryResponse.getOptions().get(position).getId());
        request.setSort("popularity");
        request.setSearch("");
        request.setPage(1);
        request.setPerPageCount(100);
        model.setHomeRequest(request);
    }

    @Override
    public void onCourseClick(int position) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            invokeYoutubeActivity(mYoutubeClassesList, position);
        }
    }

    private void invokeYoutubeActivity(ArrayList<YoutubeSnippet> youtubeSnippets, int position) {
        // The list, start index, channel id and class type are stored in the singleton holder
        // before either activity starts, so they are saved whether or not the user is logged in.
        YoutubeDataHolder.getInstance().save("youtubeResponseParam", youtubeSnippets);
        YoutubeDataHolder.getInstance().save("index", position);
        YoutubeDataHolder.getInstance().save("channelId", mChannelId);
        YoutubeDataHolder.getInstance().save("classesType", mIsScheduledClasses);

        Intent intent;
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            intent = new Intent(getActivity(), YoutubeLiveActivity.class);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
            // Flags the login screen that it was opened from a class click.
            intent.putExtra("YOUTUBE_LAUNCH_FROM_CLASS_CLICK", true);
        }

        startActivity(intent);
    }

    /**
     * Every request asks for video snippets on the current mChannelId, and only the event type
     * changes between calls.
     */
    private YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventType) {
        YoutubeRequest youtubeRequest = new YoutubeRequest();
        youtubeRequest.setChannelId(mChannelId);
        youtubeRequest.setEventType(eventType);
        youtubeRequest.setType(YoutubeRequest.Type.video);
        youtubeRequest.setPart(YoutubeRequest.Part.snippet);
        return youtubeRequest;
    }
}
