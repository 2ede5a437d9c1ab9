/*
 * Shows the user's quizzes in a vertical list and opens a quiz introduction screen when a row is
 * tapped. onViewCreated attaches a QuizAdapter to the RecyclerView and, only when the network is
 * available, asks the activity-scoped QuizListViewModel for the list using the application's
 * token. The observer fills the adapter or shows the no-data text, and the click handler reads
 * quiz details from the same list the observer last stored.
 */
package com.telretix.app.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.account.adapter.QuizAdapter;
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.account.model.quiz.MyQuizListResponse;
import com.telretix.app.account.viewmodel.QuizListViewModel;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQuizFragment extends Fragment implements QuizAdapter.OnQuizItemClickListener {


    /**
     * Reassigned to the response data in the observer, so onQuizClick indexes the most recently
     * delivered quizzes.
     */
    private List<MyQuizListDatum> mMyQuizList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private QuizAdapter mQuizAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup containesr, @Nullable Bundle savedIntanceState) {
        return inflater.inflate(R.layout.fragment_my_quiz, containesr, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view_quiz);



        mNoData = view.findViewById(R.id.tv_no_data);


        RecyclerView.LayoutManager recyclerLayoutManager =  new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Passing this makes row taps arrive at onQuizClick with the adapter position.
        mQuizAdapter = new QuizAdapter(getActivity(), mMyQuizList, new ArrayList<>(), this,true);
        mRecyclerView.setAdapter(mQuizAdapter);



        // The ViewModel is scoped to the host activity, so it can outlive this view. Observing
        // with getViewLifecycleOwner stops callbacks once the view is destroyed.
        QuizListViewModel quizListViewModel = ViewModelProviders.of(getActivity()).get(QuizListViewModel.class);
        // When offline, no request is made and no progress dialog is shown.
        if(NetworkUtil.checkNetworkStatus(getActivity())) {
            PathshalaApplication.getInstance().showProgressDialog(getActivity());
            quizListViewModel.getMyQuizList(PathshalaApplication.getInstance().getToken(), 1, 100, "").observe(getViewLifecycleOwner(), new Observer<MyQuizListResponse>() {
                @Override
                public void onChanged(MyQuizListResponse quizListResponse) {
                    // A null response and an empty data list both take the else branch, which
                    // empties the adapter and reveals the no-data text.
                    if (quizListResponse != null && !AppUtils.isEmpty(quizListResponse.getData())) {
                        mNoData.setVisibility(View.GONE);
                        mMyQuizList.clear();
                        mMyQuizList = quizListResponse.getData();
                        mQuizAdapter.addToMyQuizList(mMyQuizList);
                    } else {
                        mQuizAdapter.clearMyQuizList();
                        mNoData.setVisibility(View.VISIBLE);
                    }
                    // Runs in both branches, so the dialog shown before the request closes
                    // whatever the outcome.
                    PathshalaApplication.getInstance().dismissProgressDialog();
                }
            });
        }


    }

    @Override
    public void onQuizClick(int position) {
        // The extra keys must match what QuizIntroductionActivity reads. Each value comes from the
        // quiz at the tapped position in mMyQuizList.
        Intent intent = new Intent(getActivity(), QuizIntroductionActivity.class);
        intent.putExtra("QUIZ_ID", mMyQuizList.get(position).getQuiz().getId());
        intent.putExtra("QUIZ_TITLE", mMyQuizList.get(position).getQuiz().getTitle());
        intent.putExtra("QUIZ_QUES", mMyQuizList.get(position).getQuiz().getMaxNumberQuestions());
        intent.putExtra("QUIZ_DURATION", mMyQuizList.get(position).getQuiz().getDuration());
        intent.putExtra("QUIZ_SCORE", mMyQuizList.get(position).getQuiz().getQuestionScore());
        intent.putExtra("QUIZ_MIN_SCORE", mMyQuizList.get(position).getQuiz().getMinScore());
        intent.putExtra("FROM_QUIZ_LIST", false);
        startActivity(intent);
    }
}
