/*
 * Shows a course's assignments and opens downloaded assignment documents in an outside viewer app.
 * onAttach casts the context, so the host must be a CourseDetailedViewActivity. The fragment reads
 * notification ids, the download helper and the context from that activity. setDataInList must run
 * after onViewCreated, because it sets an adapter on the RecyclerView found there. When the
 * activity holds both a topic id and an assignment id, setDataInList opens the matching document
 * one second later. Tapping a row opens a document the same way, and the download button fetches
 * it through the activity, then refreshes the list on success.
 */
package com.telretix.app.mycourse.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.mycourse.adapter.CourseDetailRecyclerView;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.AsyncListener;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;

import java.io.File;
import java.util.List;

public class CourseDetailAssignmentFragment extends Fragment implements CourseDetailRecyclerView.OnTopicClickListener {

    private RecyclerView mAssignmentRecyclerView;
    private CourseDetailRecyclerView mAssignmentAdapter;
    /**
     * Set in onAttach. It is the source of the notification ids, the download method and every
     * Context used here.
     */
    private CourseDetailedViewActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_common, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity makes this cast throw ClassCastException during attach.
        mActivity = (CourseDetailedViewActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mAssignmentRecyclerView = view.findViewById(R.id.list);
        // Must run before setDataInList, which only attaches an adapter to this RecyclerView.
        mAssignmentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    public void setDataInList(List<RecyclerViewItem> mTopicsList) {
        // Exceptions from building or attaching the adapter are only logged. The delayed runnable
        // below runs later, outside this try.
        try {
            // This fragment receives the row tap and download callbacks.
            mAssignmentAdapter = new CourseDetailRecyclerView(mActivity, mTopicsList, this, true);
            mAssignmentRecyclerView.setAdapter(mAssignmentAdapter);

            // A value of -1 means that id is absent. Both must be present before an automatic open
            // is scheduled.
            if (mActivity.NOTIFICATION_SCRN_TOPIC_ID != -1 && mActivity.NOTIFICATION_SCRN_ASSIGNMENT_ID != -1) {
                // The no-argument Handler posts to the calling thread's looper. The 1000 ms delay
                // runs the lookup after the adapter is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scans the whole list but compares only Assignment entries. The first one
                        // whose id and topic id both match is opened, and the loop stops there.
                        for (RecyclerViewItem topic : mTopicsList) {
                            if (topic instanceof Assignment) {
                                Assignment assignment = (Assignment) topic;
                                if (mActivity.NOTIFICATION_SCRN_ASSIGNMENT_ID == assignment.getId() && mActivity.NOTIFICATION_SCRN_TOPIC_ID == assignment.getTopicId()) {
                                    // Documents are looked up by name inside the downloads
                                    // directory for documents.
                                    File file = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS
                                            + "/" + assignment.getDocument());
                                    // A missing file means the assignment has not been downloaded
                                    // yet, so the user is asked to download it instead.
                                    if (!file.exists()) {
                                        Toast.makeText(mActivity, mActivity.getString(R.string.download_assignment), Toast.LENGTH_SHORT).show();
                                    } else {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW).
                                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // The authority is the package name plus .provider.
                                            // FileProvider.getUriForFile throws
                                            // IllegalArgumentException if no provider with that
                                            // authority covers the file's directory.
                                            Uri docURI = FileProvider.getUriForFile(mActivity,
                                                    mActivity.getApplicationContext().getPackageName() + ".provider", file);
                                            AppUtils.setIntentType(file.getAbsolutePath(), docURI, intent);
                                            // Without this flag the receiving viewer app could not
                                            // read the content URI.
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            mActivity.startActivity(intent);

                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                            Toast.makeText(mActivity, getString(R.string.application_not_found),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, 1000);
            }
        } catch (Exception ex) {
            Log.d("Excc", "insidesetDataInList(mAssignmentList): " + ex.getMessage());
        }
    }

    @Override
    public void onTopicClick(RecyclerViewItem topic) {
        // Assumes every row in this list is an Assignment; any other item type throws
        // ClassCastException here.
        Assignment assignment = (Assignment) topic;
        File file = new File(PathshalaConstants.DOWNLOAD_DIRECTORY_DOCS
                + "/" + assignment.getDocument());
        if (!file.exists()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.download_assignment), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Uri docURI = FileProvider.getUriForFile(mActivity,
                        mActivity.getApplicationContext().getPackageName() + ".provider", file);
                AppUtils.setIntentType(file.getAbsolutePath(), docURI, intent);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(mActivity, getString(R.string.application_not_found),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTopicDownloadClick(View view, RecyclerViewItem topic) {
        // With no network the tap does nothing and shows no message.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mActivity.downloadFile(view, topic, true, new AsyncListener<Boolean>() {
                @Override
                public void onResponse(Boolean data) {
                    // The download completes later, so the list is refreshed only if it succeeded,
                    // the activity is not finishing and an adapter exists.
                    if (mActivity != null && !mActivity.isFinishing() && data && mAssignmentAdapter != null) {
                        mAssignmentAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Assignments have no share action.
     */
    @Override
    public void onShareClick(RecyclerViewItem topic) {

    }

}
