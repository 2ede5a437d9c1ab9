/*
 * Lists YouTube videos of a fixed channel in a horizontal strip and reloads them each time the
 * fragment resumes. onViewCreated builds the adapter, wires the RecyclerView and keeps an
 * activity-scoped view model and a request for scheduled events; onResume passes them to
 * getClassList. getClassList asks for scheduled events first and, when none come back and the
 * RemoteConfig all-class flag is on, asks again for all events, setting mIsScheduledClasses to
 * true for scheduled results and false once the second reply arrives. Taps on an item or on
 * view-all open YoutubeLiveActivity, handing it the list, clicked index, channel id and that flag
 * through the YoutubeDataHolder singleton.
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
import com.telretix.app.home.adapter.YoutubeAdapter;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.home.viewmodel.YoutubeClassesViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.telretix.app.youtube.dataholder.YoutubeDataHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeYoutubeFragment extends Fragment implements OnCourseDetailClickListener {

    private static final String TAG = "HomeYoutubeFragment";
    private YoutubeAdapter youtubeAdapter;
    private LinearLayout linearLayout;
    /**
     * Set in onViewCreated and read in onResume, which the lifecycle always runs after the view is
     * created.
     */
    private YoutubeClassesViewModel youtubeClassesViewModel;
    private YoutubeRequest request;
    /**
     * The list given to the adapter and read by both tap handlers; this fragment never adds to it
     * directly, and view-all does nothing while it is empty.
     */
    private ArrayList<YoutubeSnippet> mYoutubeClassesList=new ArrayList<>();
    /**
     * Starts false, becomes true after a non-empty scheduled reply and false after any reply to
     * the all-events request; it is saved as classesType when the player opens.
     */
    private boolean mIsScheduledClasses;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_youtube, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The dimension is converted to pixels and cast to int for the adapter; getActivity() must
        // be non-null here.
        youtubeAdapter = new YoutubeAdapter(mYoutubeClassesList, getActivity(), HomeYoutubeFragment.this,(int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));

        linearLayout = (LinearLayout) view.findViewById(R.id.ll_youtube);
        rootLayout=(LinearLayout)view.findViewById(R.id.root);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.home_youtube_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(youtubeAdapter);

        youtubeClassesViewModel = ViewModelProviders.of(getActivity()).get(YoutubeClassesViewModel.class);
        // Built once for scheduled events and reused on every resume.
        request = getYoutubeRequest(YoutubeRequest.EventType.scheduled);

        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emptiness check keeps the get(0) in invokeYoutubeActivity within range;
                // view-all opens the player at index 0.
                if (!mYoutubeClassesList.isEmpty() && NetworkUtil.checkNetworkStatus(getActivity())) {
                    invokeYoutubeActivity(mYoutubeClassesList,0);

                }
            }
        });
    }

    LinearLayout rootLayout;
    /**
     * Runs on every resume; offline it makes no request and the strip keeps whatever it showed
     * before. Replies arrive through callbacks passed to the view model, not through LiveData.
     */
    private void getClassList(LinearLayout yotubeLayout, YoutubeClassesViewModel youtubeClassesViewModel, YoutubeRequest request) {

        if (NetworkUtil.checkNetworkStatus(getActivity())) {

            youtubeClassesViewModel.getYoutubeLiveClasses(request, (List<YoutubeSnippet> youtubeClasses) -> {

                // A non-empty scheduled reply replaces the adapter contents and shows the strip;
                // an empty one falls through to the RemoteConfig check, and with the flag off
                // nothing changes.
                if (!AppUtils.isEmpty(youtubeClasses)) {

                        youtubeAdapter.clearAndAddToList(youtubeClasses);
                        youtubeAdapter.notifyDataSetChanged();
                        yotubeLayout.setVisibility(View.VISIBLE);

                        mIsScheduledClasses = true;

                } else if (RemoteConfig.getAll_class()) {

                    // No scheduled classes: fall back to all events of the channel
                    youtubeClassesViewModel.getYoutubeLiveClasses(getYoutubeRequest(YoutubeRequest.EventType.all), (List<YoutubeSnippet> youtubeClasses1) -> {

                        // An empty reply to the all-events request leaves the adapter and layout
                        // unchanged.
                        if (!AppUtils.isEmpty(youtubeClasses1)) {
                                youtubeAdapter.clearAndAddToList(youtubeClasses1);
                                youtubeAdapter.notifyDataSetChanged();
                                yotubeLayout.setVisibility(View.VISIBLE);
                        }

                        // Set whether or not that reply had items.
                        mIsScheduledClasses = false;


                    });

                }

            });

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onViewCreated refreshes the list each time the fragment
        // returns to the foreground.
        getClassList(linearLayout, youtubeClassesViewModel, request);
    }
    /**
     * Builds a new request for the fixed channel id with the given event type, type video and part
     * snippet; called for scheduled events in onViewCreated and for all events in the fallback.
     */
    private YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventStatusType) {
        YoutubeRequest request = new YoutubeRequest();
        request.setChannelId("UCm7WeYVIlZa-S1gnsvV2YRw");
        request.setEventType(eventStatusType);
        request.setType(YoutubeRequest.Type.video);
        request.setPart(YoutubeRequest.Part.snippet);
        return request;
    }

    @Override
    public void onCourseClick(int position) {
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                invokeYoutubeActivity(mYoutubeClassesList,position);
            }
        } else {
            // The host activity stays open, so back from login returns here.
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Values go through the YoutubeDataHolder singleton under channelId, classesType,
     * youtubeResponseParam and index instead of Intent extras, and are saved before startActivity.
     * The channel id is read from the clicked item, so clickedPosition must be a valid index in
     * youtubeClasses.
     */
    private void invokeYoutubeActivity(ArrayList<YoutubeSnippet> youtubeClasses, int clickedPosition) {
        Intent intent=new Intent(getActivity(), YoutubeLiveActivity.class);
        YoutubeDataHolder.getInstance().save("channelId",youtubeClasses.get(clickedPosition).getChannelId());
        YoutubeDataHolder.getInstance().save("classesType",mIsScheduledClasses);
        YoutubeDataHolder.getInstance().save("youtubeResponseParam",youtubeClasses);
        YoutubeDataHolder.getInstance().save("index",clickedPosition);
        startActivity(intent);
    }
}
