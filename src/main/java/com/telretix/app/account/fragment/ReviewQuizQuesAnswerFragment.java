/*
 * Shows a finished quiz's questions next to the answers given, one per page in a horizontal
 * RecyclerView snapped by PagerSnapHelper, with the same Next/Previous paging as the quiz screen.
 * The data comes from a SubCategorySharedVM scoped to the host activity, and each review response
 * it emits replaces both lists and installs a new adapter. An adapter over empty lists is set
 * first so the view has one before any data arrives. On the last page the submit button reads
 * "Finish" and closes the host activity without sending anything.
 */
package com.telretix.app.account.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.telretix.app.R;
import com.telretix.app.account.adapter.ReviewQuizQuesAnswerAdapter;
import com.telretix.app.account.model.review.ReviewQuizAnswer;
import com.telretix.app.account.model.review.ReviewQuizQuestion;
import com.telretix.app.account.model.review.ReviewQuizResponse;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;

import java.util.ArrayList;
import java.util.List;

public class ReviewQuizQuesAnswerFragment extends Fragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private ReviewQuizQuesAnswerAdapter mQuizQuesAnswerAdapter;
    private TextView mTextViewNext,mTextViewSubmit,mTextViewPrevious;
    private int position = 0;
    /**
     * Both lists start empty so the first adapter and the page-count checks have something to work
     * on. Each observed response replaces them whole rather than adding to them.
     */
    private List<ReviewQuizAnswer> mAnswerList = new ArrayList<>();
    private List<ReviewQuizQuestion> mQuestList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_ques_ans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rl_ques_answer);
        mTextViewNext = view.findViewById(R.id.tv_next);
        mTextViewSubmit = view.findViewById(R.id.tv_submit);
        mTextViewPrevious = view.findViewById(R.id.tv_previous);

        // Scoped to the activity, so this fragment reads the same ViewModel instance as other
        // screens in that activity.
        SubCategorySharedVM mCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
        // Tied to the view's lifecycle, so updates stop when the view is destroyed, and the latest
        // stored result is delivered again when the view is recreated.
        mCategorySharedVM.getQuizResult().observe(getViewLifecycleOwner(), new Observer<ReviewQuizResponse>() {
            @Override
            public void onChanged(ReviewQuizResponse mResponse) {
                mAnswerList = mResponse.getAnswers();
                mQuestList = mResponse.getQuestions();
                // A new adapter is built because the list references themselves were replaced, not
                // their contents.
                mQuizQuesAnswerAdapter = new ReviewQuizQuesAnswerAdapter(getActivity(), mAnswerList, mQuestList);
                recyclerView.setAdapter(mQuizQuesAnswerAdapter);
            }
        });

        layoutManager =  new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Placeholder adapter over the empty lists until the observer delivers a response.
        mQuizQuesAnswerAdapter = new ReviewQuizQuesAnswerAdapter(getActivity(), mAnswerList, mQuestList);
        recyclerView.setAdapter(mQuizQuesAnswerAdapter);
        SnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);

        mTextViewNext.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);
        mTextViewPrevious.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a snapped swipe settles, the last visible item is the page now shown.
                position = layoutManager.findLastVisibleItemPosition();
                // Pages are counted from the question list, so with no questions both sides are -1
                // and Finish shows.
                if (position == mQuestList.size() - 1) {
                    mTextViewNext.setVisibility(View.GONE);
                    mTextViewSubmit.setVisibility(View.VISIBLE);
                    // Reuses the quiz layout's submit button, relabelled because a review has
                    // nothing to submit.
                    mTextViewSubmit.setText("Finish");
                } else {
                    mTextViewNext.setVisibility(View.VISIBLE);
                    mTextViewSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Next keeps position at or below the last index, e.g. with 3 questions a position
                // of 2 stays 2.
                if (position >= 0 && position < (mQuestList.size() - 1)) {
                    position++;
                }
                if (position == mQuestList.size() - 1) {
                    mTextViewNext.setVisibility(View.GONE);
                    mTextViewSubmit.setText("Finish");
                    mTextViewSubmit.setVisibility(View.VISIBLE);
                } else {
                    mTextViewNext.setVisibility(View.VISIBLE);
                    mTextViewSubmit.setVisibility(View.GONE);
                }
                // The scroll target comes from the item on screen rather than from position.
                recyclerView.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                break;
            case R.id.tv_previous:
                // Leaving the last page brings Next back and hides Finish.
                if (position == mQuestList.size() - 1) {
                    mTextViewNext.setVisibility(View.VISIBLE);
                    mTextViewSubmit.setVisibility(View.GONE);
                }
                if (position > 0 && position <= mQuestList.size() - 1) {
                    position--;
                }
                recyclerView.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                break;
            case R.id.tv_submit:
                // Finish only closes the host activity.
                getActivity().finish();
                break;
        }
    }
}
