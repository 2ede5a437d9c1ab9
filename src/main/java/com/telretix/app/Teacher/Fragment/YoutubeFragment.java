/*
 * Shows a horizontal list under the heading "Live" and passes the tapped item on to
 * YoutubeLiveActivity. onAttach captures the host activity and onViewCreated finds the views.
 * setDataInList then builds the TeacherAdopter once and attaches it, so it has to run after the
 * view exists. The callbacks onYoutubeLiveList and onYoutubeList receive the whole list and the
 * tapped item. Each finds the item's position, stores channel id, schedule type, list and position
 * in the YoutubeDataHolder singleton, and starts the live screen.
 */
package com.telretix.app.Teacher.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Adopter.TeacherAdopter;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;
import com.telretix.app.youtube.dataholder.YoutubeDataHolder;

import java.util.List;

public class YoutubeFragment extends Fragment implements TeacherAdopter.OnClickTeacherListener, ViewAllListerner {

    /**
     * Laid out horizontally in onViewCreated; receives the adapter in setDataInList.
     */
    private RecyclerView mQuizRecyclerView;
    private TextView courseName, viewAll;
    private List<RecyclerViewItem> mMoreList;
    /**
     * Set by casting the context in onAttach, so the fragment can only be attached to a
     * TeacherScreenActivity; any other host throws ClassCastException.
     */
    private TeacherScreenActivity mActivity;
    /**
     * Null until the first setDataInList call, which builds it; later calls reuse that same
     * instance.
     */
    private TeacherAdopter mQuizAdapter;
    private boolean mIsScheduledClasses = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutor_fragement_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (TeacherScreenActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mQuizRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        // The false argument keeps items in normal left-to-right order instead of reversed.
        mQuizRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        courseName = (TextView) view.findViewById(R.id.course_name);
        courseName.setText("Live");
        viewAll = (TextView) view.findViewById(R.id.view_all);

        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mQuizAdapter is only assigned in setDataInList, so this click relies on data
                // having been set first.
                mQuizAdapter.GetChannelChannel();
            }
        });
    }


    /**
     * Builds the adapter on the first call only and reattaches it each time. Views come from
     * onViewCreated, so calling this earlier makes the null views throw inside the try, and the
     * exception is only logged.
     */
    public void setDataInList(List<RecyclerViewItem> mQuizList) {
        try {
            // The list is handed to the adapter only here. A later call with a different list does
            // not reach the existing adapter; it only repeats the visibility and attach steps.
            if (mQuizAdapter == null) {
                mQuizAdapter = new TeacherAdopter(mActivity, mQuizList, YoutubeFragment.this, false);
            }
            // Shows the heading and view-all label for a non-empty list; an empty list leaves
            // their visibility as it was.
            if (mQuizList.size() > 0) {
                courseName.setVisibility(View.VISIBLE);
                viewAll.setVisibility(View.VISIBLE);
            }
            mQuizRecyclerView.setAdapter(mQuizAdapter);
        } catch (Exception e) {
            Log.d("Excc", "insidesetDataInList(mQuizList): " + e.getMessage());
        }
    }

    @Override
    public void onQuizClick(RecyclerViewItem model) {
        if (model instanceof YoutubeSnippet) {
            YoutubeSnippet mModel = (YoutubeSnippet) model;
        }
    }

    /**
     * Called with the full list and the tapped item; items that are not YoutubeSnippet are
     * ignored.
     */
    @Override
    public void onYoutubeLiveList(List<YoutubeSnippet> mYoutubeLiveList, RecyclerViewItem model) {
        if (model instanceof YoutubeSnippet) {
            // The loop stops at the first element equal to the tapped item. For a list [A, B, C]
            // with B tapped, index ends at 1. With no match, it ends at the list size, 3 here.
            int index = 0;
            YoutubeSnippet mModel = (YoutubeSnippet) model;
            // position of the clicked item in the list
            for (YoutubeSnippet data : mYoutubeLiveList) {
                if (data.equals(model)) {
                    break;
                }
                index++;
            }
            // getActivity() is cast again rather than using mActivity; it returns null once the
            // fragment is detached.
            TeacherScreenActivity teacherScreenActivity = ((TeacherScreenActivity) getActivity());
            YoutubeDataHolder.getInstance().save("channelId", mModel.getChannelId());
            // The schedule type is looked up by channel id in the activity's getIsSheduled()
            // result.
            YoutubeDataHolder.getInstance().save("classesType", teacherScreenActivity.getIsSheduled().get(mModel.getChannelId()));
            YoutubeDataHolder.getInstance().save("youtubeResponseParam", mYoutubeLiveList);
            YoutubeDataHolder.getInstance().save("index", index);
            // All four values are saved before this call, so the holder already holds this item's
            // data when YoutubeLiveActivity starts.
            startActivity(new Intent(getActivity(), YoutubeLiveActivity.class));
        }
    }

    /**
     * Runs the same steps as onYoutubeLiveList and writes the same four holder keys.
     */
    @Override
    public void onYoutubeList(List<YoutubeSnippet> mYoutubeLiveList, RecyclerViewItem model) {
        if (model instanceof YoutubeSnippet) {
            int index = 0;
            YoutubeSnippet mModel = (YoutubeSnippet) model;
            // position of the clicked item in the list
            for (YoutubeSnippet data : mYoutubeLiveList) {
                if (data.equals(model)) {
                    break;
                }
                index++;
            }
            TeacherScreenActivity teacherScreenActivity = ((TeacherScreenActivity) getActivity());
            YoutubeDataHolder.getInstance().save("channelId", mModel.getChannelId());
            YoutubeDataHolder.getInstance().save("classesType", teacherScreenActivity.getIsSheduled().get(mModel.getChannelId()));
            YoutubeDataHolder.getInstance().save("youtubeResponseParam", mYoutubeLiveList);
            YoutubeDataHolder.getInstance().save("index", index);
            startActivity(new Intent(getActivity(), YoutubeLiveActivity.class));
        }
    }

    @Override
    public void ViewAllClicked(String type) {

    }

    public boolean ismIsScheduledClasses() {
        return mIsScheduledClasses;
    }

    public void setmIsScheduledClasses(boolean mIsScheduledClasses) {
        this.mIsScheduledClasses = mIsScheduledClasses;
    }
}
