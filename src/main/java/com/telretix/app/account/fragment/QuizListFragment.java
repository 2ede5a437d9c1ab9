/*
 * Shows the quizzes for a chosen category as a list and opens a quiz's introduction screen on tap.
 * After the view is created it builds a QuizAdapter over mQuizList. It then subscribes to the
 * HomeCourseRequest held in the activity-scoped SubCategorySharedVM and asks QuizListViewModel for
 * quizzes using the app token and mHomeCourseRequest. Both observers use the activity as lifecycle
 * owner, so they stay registered until the activity is destroyed rather than when this view goes.
 * The response either fills the adapter or clears it and shows the no-data text.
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
import com.telretix.app.account.model.quiz.QuizListDatum;
import com.telretix.app.account.model.quiz.QuizListResponse;
import com.telretix.app.account.viewmodel.QuizListViewModel;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QuizListFragment extends Fragment implements QuizAdapter.OnQuizItemClickListener{

    private RecyclerView mRecyclerView;
    private QuizAdapter mQuizAdapter;
    /**
     * Replaced by the response list whenever data arrives; onQuizClick indexes into it.
     */
    private List<QuizListDatum> mQuizList = new ArrayList<>();
    private TextView mNoData;

    /**
     * Starts as a new empty request and is replaced by whatever the shared ViewModel delivers.
     */
    private HomeCourseRequest mHomeCourseRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup containesr, @Nullable Bundle savedIntanceState) {
        return inflater.inflate(R.layout.fragment_quiz_list, containesr, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view_quiz);

        mNoData = view.findViewById(R.id.tv_no_data);


        mHomeCourseRequest = new HomeCourseRequest();

        RecyclerView.LayoutManager recyclerLayoutManager =  new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // An empty list goes in the my-quiz slot and this fragment's list in the third, with false
        // last, the reverse of MyQuizFragment.
        mQuizAdapter = new QuizAdapter(getActivity(), new ArrayList<>(), mQuizList, this,false);
        mRecyclerView.setAdapter(mQuizAdapter);

        SubCategorySharedVM subCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
        // Only updates the field. The quiz request below passes whatever the field holds at the
        // time of that call, and later emissions do not trigger a new request.
        subCategorySharedVM.getHomeRequest().observe(getActivity(), new Observer<HomeCourseRequest>() {
            @Override
            public void onChanged(HomeCourseRequest homeCourseRequest) {
                mHomeCourseRequest = homeCourseRequest;
            }
        });


        // Activity-scoped, so this is the same instance MyQuizFragment gets when both run in one
        // activity.
        QuizListViewModel quizListViewModel = ViewModelProviders.of(getActivity()).get(QuizListViewModel.class);
        PathshalaApplication.getInstance().showProgressDialog(getActivity());
        // No network check is made here, unlike MyQuizFragment; the request is issued on every
        // view creation.
        quizListViewModel.getQuizList(PathshalaApplication.getInstance().getToken(), mHomeCourseRequest).observe(getActivity(), new Observer<QuizListResponse>() {
            @Override
            public void onChanged(QuizListResponse quizListResponse) {
                PathshalaApplication.getInstance().dismissProgressDialog();

                // A null response and an empty data list both clear the adapter and show the
                // no-data text.
                if (quizListResponse != null && !AppUtils.isEmpty(quizListResponse.getData())) {
                    mNoData.setVisibility(View.GONE);
                    mQuizList.clear();
                    // After this the field and the adapter refer to the same response list, so
                    // tapped positions match the rows loaded here.
                    mQuizList = quizListResponse.getData();
                    mQuizAdapter.addToQuizList(mQuizList);
                } else {
                    mQuizAdapter.clearQuizList();
                    mNoData.setVisibility(View.VISIBLE);
                }
                PathshalaApplication.getInstance().dismissProgressDialog();
            }
        });

    }

    /**
     * Each field is read directly from the datum at position, rather than from a nested quiz
     * object as in MyQuizFragment. FROM_QUIZ_LIST is true when launching from this screen.
     */
    @Override
    public void onQuizClick(int position) {
        Intent intent = new Intent(getActivity(), QuizIntroductionActivity.class);
        intent.putExtra("QUIZ_ID", mQuizList.get(position).getId());
        intent.putExtra("QUIZ_TITLE", mQuizList.get(position).getTitle());
        intent.putExtra("QUIZ_QUES", mQuizList.get(position).getMaxNumberQuestions());
        intent.putExtra("QUIZ_DURATION", mQuizList.get(position).getDuration());
        intent.putExtra("QUIZ_SCORE", mQuizList.get(position).getQuestionScore());
        intent.putExtra("QUIZ_MIN_SCORE", mQuizList.get(position).getMinScore());
        intent.putExtra("FROM_QUIZ_LIST", true);
        startActivity(intent);
    }
}
