/*
 * Shows a horizontal list of YouTube video snippets handed in through the constructor, under an
 * optional title. Tapping an item (logged-in users only) or the view-all button (index 0) saves
 * the list, the chosen index, its channel id and a scheduled-classes flag into the
 * YoutubeDataHolder singleton, then opens YoutubeLiveActivity. getClassList can instead fill the
 * adapter from YoutubeClassesViewModel: it asks for live events first, and if none come back and
 * the remote flag allows it, asks for all events and clears the flag.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.adapter.YoutubeAdapter1;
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

public class HomeYoutubeFragment1 extends Fragment implements OnCourseDetailClickListener {
    private static final String TAG = HomeYoutubeFragment.class.getSimpleName();
    private YoutubeAdapter1 youtubeAdapter;
    private YoutubeRequest request;
    private ArrayList<YoutubeSnippet> mYoutubeClassesList = new ArrayList<>();
    private LinearLayout linearLayout;
    private YoutubeClassesViewModel youtubeClassesViewModel;
    private boolean mIsScheduledClasses;
    LinearLayout rootLayout;
    private String title;
    public HomeYoutubeFragment1() {
    }

    /**
     * Copies the snippets into a new ArrayList, so later changes to the caller's list are not seen
     * here; youtubeSnippets must be non-null because size() is called at once. A fragment rebuilt
     * by the framework goes through the no-argument constructor, so it starts with an empty list
     * and a null title.
     */
    public HomeYoutubeFragment1(List<YoutubeSnippet> youtubeSnippets,String title){
        Log.d("home", "HomeYoutubeFragment1: "+youtubeSnippets.size());
        mYoutubeClassesList=new ArrayList<>(youtubeSnippets);
        this.title=title;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_youtube1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The adapter wraps the same list object that invokeYoutubeActivity reads, so both see the
        // same items. getDimension returns pixels as a float and the cast truncates it.
        youtubeAdapter = new YoutubeAdapter1(mYoutubeClassesList, getActivity(), this, (int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));
        linearLayout = view.findViewById(R.id.ll_youtube);
        rootLayout = view.findViewById(R.id.root);
        RecyclerView recyclerView = view.findViewById(R.id.home_youtube_list);
        TextView textView=view.findViewById(R.id.youtubeTitle);
        // With a null title the layout's own text for the title view is kept.
        if(title!=null){
            textView.setText(title);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(youtubeAdapter);

        if (mYoutubeClassesList != null) {
            Log.d("home", "onViewCreated: " + mYoutubeClassesList.size());
            linearLayout.setVisibility(View.VISIBLE);
            // This flag is later saved as "classesType" for the opened activity.
            mIsScheduledClasses = true;
        }
        // The view-all button opens the player at index 0 with no login check, unlike item taps;
        // an empty list would make that get(0) throw.
        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    invokeYoutubeActivity(mYoutubeClassesList, 0);
                }
            }
        });

    }


    private void getClassList(LinearLayout youtubeLayout, YoutubeClassesViewModel youtubeClassesViewModel, YoutubeRequest request) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {

            // First request: if it returns any snippets, they replace the adapter contents, the
            // section is shown and the flag stays true.
            youtubeClassesViewModel.getYoutubeLiveClasses(request, youtubeSnippetList -> {
                if (!AppUtils.isEmpty(youtubeSnippetList)) {
                    youtubeAdapter.clearAndAddToList(youtubeSnippetList);
                    youtubeAdapter.notifyDataSetChanged();
                    youtubeLayout.setVisibility(View.VISIBLE);
                    mIsScheduledClasses = true;
                } else {
                    // No live classes: fall back to all classes if enabled remotely
                    if (RemoteConfig.getAll_class()) {
                        youtubeClassesViewModel.getYoutubeLiveClasses(getYoutubeRequest(YoutubeRequest.EventType.all), youtubeSnippetList1 -> {
                            if (!AppUtils.isEmpty(youtubeSnippetList1)) {
                                youtubeAdapter.clearAndAddToList(youtubeSnippetList1);
                                youtubeAdapter.notifyDataSetChanged();
                                youtubeLayout.setVisibility(View.VISIBLE);
                            }
                            // Set false even when the all-events request is also empty, so later
                            // opens report non-scheduled classes while the old adapter contents
                            // remain.
                            mIsScheduledClasses = false;
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only eventType varies between calls; channel, type video and part snippet are fixed for
     * every request built here.
     */
    private YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventType) {
        YoutubeRequest request = new YoutubeRequest();
        request.setChannelId("UCm7WeYVIlZa-S1gnsvV2YRw");
        request.setEventType(eventType);
        request.setType(YoutubeRequest.Type.video);
        request.setPart(YoutubeRequest.Part.snippet);
        return request;
    }

    @Override
    public void onCourseClick(int courseId) {
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                invokeYoutubeActivity(mYoutubeClassesList, courseId);

            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * courseId must be a valid index into the list, or get throws before any data is saved. The
     * values go to the singleton under string keys rather than as Intent extras, and all four
     * saves happen before startActivity.
     */
    private void invokeYoutubeActivity(ArrayList<YoutubeSnippet> mYoutubeClassesList, int courseId) {
        Intent intent = new Intent(getActivity(), YoutubeLiveActivity.class);
        YoutubeDataHolder.getInstance().save("channelId", mYoutubeClassesList.get(courseId).getChannelId());
        YoutubeDataHolder.getInstance().save("classesType", mIsScheduledClasses);
        YoutubeDataHolder.getInstance().save("youtubeResponseParam", mYoutubeClassesList);
        YoutubeDataHolder.getInstance().save("index", courseId);
        startActivity(intent);
    }
}
