/*
 * Shows a horizontal strip of quiz items, with an optional title, from a list handed to the
 * constructor, and routes taps to a quiz introduction screen, a view-all screen or the login
 * screen. The given list reaches the adapter only once the view exists: onViewCreated builds the
 * adapter over the empty popularCoursesData list, wires the RecyclerView, then calls SetData,
 * which hands the items to the adapter and swaps the progress bar for the content layout. Both tap
 * handlers act only when NetworkUtil reports a connection.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.ViewAllActivity1;
import com.telretix.app.home.adapter.HomeQuizAdapter;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.response.search.QuizDatum;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import java.util.ArrayList;
import java.util.List;

public class HomeQuizFragment extends Fragment implements OnCourseDetailClickListener {

    /**
     * Built in onViewCreated, so it is null until the view exists; SetData and the adapter's click
     * callbacks depend on that order.
     */
    private HomeQuizAdapter mRecentlyAddedCourseAdapter;
    private List<QuizDatum> popularCoursesData = new ArrayList<>();
    private LinearLayout linearLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Set only by the two-argument constructor; with the no-argument constructor it stays null,
     * SetData is never called and this code never makes the content layout visible.
     */
    private List<QuizDatum> homeResponse;
    private String title;

    public HomeQuizFragment() {
    }

    /**
     * Stores the list and title in fields; onViewCreated reads them later, after the view is
     * inflated.
     */
    public HomeQuizFragment(List<QuizDatum> homeResponse,String title) {
        this.homeResponse=homeResponse;
        this.title=title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getDimension returns pixels as a float, cast to int for the adapter; getActivity() is
        // dereferenced here, so the fragment must be attached.
        mRecentlyAddedCourseAdapter = new HomeQuizAdapter(popularCoursesData, getActivity(), HomeQuizFragment.this,(int) getActivity().getResources().getDimension(R.dimen.common_layout_dimen_200));

        linearLayout = (LinearLayout) view.findViewById(R.id.ll_popular);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recent_list);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        TextView quizTitle = (TextView)view.findViewById(R.id.quizTitle);
        // Without a title, quizTitle keeps the text set by the layout.
        if(title!=null){
            quizTitle.setText(title);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mRecentlyAddedCourseAdapter);


        // SetData runs synchronously, so the progress bar shown here is hidden again within the
        // same call.
        if(homeResponse!=null){
            progressBar.setVisibility(View.VISIBLE);
            SetData(homeResponse);
        }

        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps are ignored with no feedback.
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                        Intent intent = new Intent(getActivity(), ViewAllActivity1.class);
                        // The target list type is passed through a static setter in PathshalUtils
                        // rather than an Intent extra, so it is set before startActivity.
                        PathshalUtils.setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL.TYPE_QUIZ);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // Finishing the host activity before opening login means back from login
                        // does not return to this screen.
                        getActivity().finish();
                        startActivity(intent);
                    }                }
            }
        });
    }


    /**
     * Needs the adapter, progress bar and content layout that onViewCreated assigns first; it
     * hides the progress bar and shows the content even when the list is empty.
     */
    private void SetData(List<QuizDatum> homeResponse) {
        mRecentlyAddedCourseAdapter.addToList(homeResponse);
        mRecentlyAddedCourseAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCourseClick(int courseId) {

        // The id from the adapter is sent as QUIZ_ID, and FROM_QUIZ_LIST is set to true to mark
        // where the screen was opened from.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), QuizIntroductionActivity.class);
            intent.putExtra("QUIZ_ID", courseId);
            intent.putExtra("FROM_QUIZ_LIST", true);
            startActivity(intent);
        }

    }
}
