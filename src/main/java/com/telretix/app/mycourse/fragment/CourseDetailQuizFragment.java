/*
 * Lists a course's quizzes. Tapping a quiz opens QuizIntroductionActivity with the quiz's settings
 * as extras, and the share button asks for a dynamic link to the quiz. The host must be a
 * CourseDetailedViewActivity that also implements DynamicLinkListener, since the presenter is
 * given the activity as its listener. setDataInList must follow onViewCreated. Sharing shows a
 * progress dialog, which both link callbacks dismiss. On success a plain-text send intent carrying
 * the link is started.
 */
package com.telretix.app.mycourse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.mycourse.adapter.CourseDetailRecyclerView;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.utils.NetworkUtil;

import java.util.List;

public class CourseDetailQuizFragment extends Fragment implements DynamicLinkListener, CourseDetailRecyclerView.OnTopicClickListener {

    private RecyclerView mQuizRecyclerView;
    private CourseDetailRecyclerView mQuizAdapter;
    private CourseDetailedViewActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_common, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CourseDetailedViewActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mQuizRecyclerView = view.findViewById(R.id.list);
        mQuizRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Exceptions from building or attaching the adapter, such as a RecyclerView not yet set up,
     * are only logged.
     */
    public void setDataInList(List<RecyclerViewItem> mQuizList) {
        try {
            mQuizAdapter = new CourseDetailRecyclerView(mActivity, mQuizList, this, true);
            mQuizRecyclerView.setAdapter(mQuizAdapter);
        } catch (Exception ex) {
            Log.d("Excc", "insidesetDataInList(mQuizList): " + ex.getMessage());
        }
    }

    @Override
    public void onTopicClick(RecyclerViewItem topic) {
        // Assumes every row in this list is a CourseQuiz; any other item throws
        // ClassCastException.
        CourseQuiz quiz = (CourseQuiz) topic;
        Intent intent = new Intent(mActivity, QuizIntroductionActivity.class);
        intent.putExtra("QUIZ_ID", quiz.getId());
        intent.putExtra("QUIZ_TITLE", quiz.getTitle());
        intent.putExtra("QUIZ_QUES", quiz.getMaxNumberQuestions());
        intent.putExtra("QUIZ_DURATION", quiz.getDuration());
        intent.putExtra("QUIZ_SCORE", quiz.getQuestionScore());
        intent.putExtra("QUIZ_MIN_SCORE", quiz.getMinScore());
        // False marks this launch as coming from the course detail list, not a quiz list.
        intent.putExtra("FROM_QUIZ_LIST", false);
        startActivity(intent);
    }


    /**
     * Quizzes have no downloadable file.
     */
    @Override
    public void onTopicDownloadClick(View view, RecyclerViewItem topic) {

    }

    @Override
    public void onShareClick(RecyclerViewItem topic) {
        if (topic instanceof CourseQuiz) {
            Log.d("link","onShareClick: clicked");
            CourseQuiz quiz = (CourseQuiz) topic;

            // Offline taps do nothing and show no dialog.
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                DynamicLinkPresenter dynamicLinkPresenter = new DynamicLinkUtil();
                dynamicLinkPresenter.Initialise((DynamicLinkListener) getActivity());
                dynamicLinkPresenter.SetQuizUrl(quiz.getId().toString());
                dynamicLinkPresenter.GenerateDynamicLink();

                // The dialog stays up until a success or failure callback dismisses it.
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
            }
        }
    }


    @Override
    public void OnDynamicLinkSuccessListener(String link) {

        PathshalaApplication.getInstance().dismissProgressDialog();

        // ACTION_SEND with a text/plain type lets any app that accepts shared text receive the
        // link.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: "+ link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    @Override
    public void OnDynamicLinkFailureListener(String error) {
        // On failure the dialog is closed and nothing is shared.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }
}
