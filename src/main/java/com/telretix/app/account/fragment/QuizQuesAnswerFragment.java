/*
 * Runs a timed quiz. The quiz id and duration come from the fragment arguments, the presenter
 * loads the questions, and an attempt is then opened on the server; the countdown starts only once
 * the attempt id arrives. Questions are shown one per page in a horizontal RecyclerView snapped by
 * PagerSnapHelper, and swipes or Next/Previous swap Next for Submit on the last page. Each picked
 * answer is sent at once against the current attempt id. Tapping Submit or the timer running out
 * submits the attempt, and success opens the result screen and finishes the host activity.
 */
package com.telretix.app.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.telretix.app.R;
import com.telretix.app.account.activity.QuizResultActivity;
import com.telretix.app.account.adapter.QuizQuesAnswerAdapter;
import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsResponse;
import com.telretix.app.account.model.quiz.QuizQuestion;
import com.telretix.app.account.model.quiz.StartQuizResponse;
import com.telretix.app.account.model.review.ReviewQuizResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.QuizViewListener;
import com.telretix.app.presenter.QuizPresenter;
import com.telretix.app.presenter.QuizPresenterImpl;
import com.telretix.app.request.AnswerRequest;
import com.telretix.app.request.AttemptRequest;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuizQuesAnswerFragment extends Fragment implements View.OnClickListener, QuizQuesAnswerAdapter.QuesAnswerListener, QuizViewListener, CustomDialog.OnDialogActionListener {

    private RecyclerView recyclerView;
    private List<QuizQuestion> mQuizQuesAnswerList = new ArrayList<>();
    private QuizQuesAnswerAdapter mQuizQuesAnswerAdapter;
    private TextView mTextViewNext, mTextViewSubmit, mTextViewPrevious, mTextViewRemainingTime;
    /**
     * Index of the page treated as current: set from the last visible item when scrolling settles,
     * and stepped by Next/Previous, which keep it within 0..size-1.
     */
    private int position = 0;
    /**
     * quizAttemptId stays 0 until onAttemptSuccess, so any answer or submit sent before then
     * carries 0.
     */
    private int quizId = 0, quizAttemptId = 0;
    private LinearLayoutManager layoutManager;
    private QuizPresenter quizPresenter;
    private CustomDialog mCustomDialog;
    //Timer
    private CountDownTimer mCountDownTimer;
    /**
     * mStartTimeInMillis is the full duration from the arguments; mTimeLeftInMillis starts equal
     * to it and is overwritten on every tick. Both stay 0 if there are no arguments.
     */
    private long mTimeLeftInMillis,mStartTimeInMillis;
    /**
     * Latches after the last-minute warning so the toast appears once per countdown.
     */
    private boolean isTimeUp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without arguments quizId and the duration stay 0, so the clock reads "00:00" and the
        // question request uses id 0.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            quizId = mBundle.getInt("QUIZ_ID");
            mStartTimeInMillis = mBundle.getLong("QUIZ_DURATION");
            mTimeLeftInMillis = mStartTimeInMillis;
        }
        mCustomDialog = new CustomDialog(getActivity());
        return inflater.inflate(R.layout.fragment_quiz_ques_ans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rl_ques_answer);
        mTextViewNext = view.findViewById(R.id.tv_next);
        mTextViewSubmit = view.findViewById(R.id.tv_submit);
        mTextViewPrevious = view.findViewById(R.id.tv_previous);
        mTextViewRemainingTime = view.findViewById(R.id.tv_time_remaining);

        // Shows the full duration before the timer exists, e.g. 300000 ms shows "05:00".
        updateCountDownText();

        quizPresenter = new QuizPresenterImpl(this);

        // When the network check fails nothing is requested and no progress dialog is shown, so
        // the list stays empty and the timer never starts.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // This progress dialog stays up through the question request and the attempt request
            // that onQuizSuccess chains. It is dismissed in onAttemptSuccess or in an empty or
            // error callback.
            PathshalaApplication.getInstance().showProgressDialog(getActivity());
            quizPresenter.getQuizQuesList(PathshalaApplication.getInstance().getToken(), quizId);
        }

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);

        mTextViewNext.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);
        mTextViewPrevious.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a snapped swipe settles, one page fills the view, so the last visible item
                // is the current page.
                position = layoutManager.findLastVisibleItemPosition();
                // With no questions, size() - 1 is -1, the same value findLastVisibleItemPosition
                // returns when nothing is shown (RecyclerView.NO_POSITION), so Submit becomes
                // visible.
                if (position == mQuizQuesAnswerList.size() - 1) {
                    mTextViewNext.setVisibility(View.GONE);
                    mTextViewSubmit.setVisibility(View.VISIBLE);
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

        // Back only pops this fragment off the activity's back stack; the attempt is not submitted
        // here.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onQuizSuccess(StartQuizResponse mResponse) {
        // The fragment keeps its own copy of the questions for the page-count checks, while the
        // adapter is given the response's list.
        mQuizQuesAnswerList.addAll(mResponse.getQuestionx());
        mQuizQuesAnswerAdapter = new QuizQuesAnswerAdapter(getActivity(), mResponse.getQuestionx(), this);
        recyclerView.setAdapter(mQuizQuesAnswerAdapter);

        // An attempt is opened only after the questions have loaded, and the progress dialog stays
        // up until its reply.
        AttemptRequest mAttemptRequest = new AttemptRequest();
        mAttemptRequest.setQuizId(String.valueOf(quizId));

        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            quizPresenter.attempts(PathshalaApplication.getInstance().getToken(), mAttemptRequest);
        }
    }

    @Override
    public void onQuizSuccessEmpty() {
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onQuizError(String mError) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, mError, android.R.string.ok, -1, 0, -1);
    }

    @Override
    public void onAttemptSuccess(QuizAttemptsResponse mResponse) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        quizAttemptId = mResponse.getId();
        // The countdown starts only here, so time runs only once an attempt id exists to submit
        // against.
        startTimer();
    }

    @Override
    public void onAttemptFailure(String mError) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, mError, android.R.string.ok, -1, 0, -1);
    }

    @Override
    public void onSubmitQuizSuccess(AttemptResponse mAttemptResponse) {
        //Stop Running Timer
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        PathshalaApplication.getInstance().dismissProgressDialog();
        Intent mIntent = new Intent(getActivity(), QuizResultActivity.class);
        mIntent.putExtra("QUIZ_ID", quizId);
        startActivity(mIntent);
        // Finishing the host activity takes the quiz off the screen, so going back from the result
        // does not return to it.
        getActivity().finish();
    }

    @Override
    public void onSubmitQuizFailure(String mError) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, mError, android.R.string.ok, -1, 0, -1);
    }

    @Override
    public void onQuizReviewSuccess(ReviewQuizResponse mReviewQuizResponse) {
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onQuizSuccessReviewEmpty() {
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onQuizReviewError(String mError) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, mError, android.R.string.ok, -1, 0, -1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Next never moves position past the last index, e.g. with 5 questions a position
                // of 4 stays 4 and Submit shows.
                if (position >= 0 && position < (mQuizQuesAnswerList.size() - 1)) {
                    position++;
                }
                if (position == mQuizQuesAnswerList.size() - 1) {
                    mTextViewNext.setVisibility(View.GONE);
                    mTextViewSubmit.setVisibility(View.VISIBLE);
                } else {
                    mTextViewNext.setVisibility(View.VISIBLE);
                    mTextViewSubmit.setVisibility(View.GONE);
                }
                // The scroll target comes from the item now on screen, not from position.
                recyclerView.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                break;
            case R.id.tv_previous:
                // On the last page Next is restored before stepping back, because the previous
                // page is not the last one.
                if (position == mQuizQuesAnswerList.size() - 1) {
                    mTextViewNext.setVisibility(View.VISIBLE);
                    mTextViewSubmit.setVisibility(View.GONE);
                }
                if (position > 0 && position <= mQuizQuesAnswerList.size() - 1) {
                    position--;
                }
                recyclerView.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                break;
            case R.id.tv_submit:
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    PathshalaApplication.getInstance().showProgressDialog(getActivity());
                    // The same submit call made by the timer's onFinish, keyed by the attempt id
                    // from onAttemptSuccess.
                    quizPresenter.quizAttempt(PathshalaApplication.getInstance().getToken(), quizAttemptId);
                }
                break;
        }
    }

    @Override
    public void onQuesAnswer(int mQuestId, int mAnsId) {
        // Called by the adapter for each choice, so every selection is sent as it is made, paired
        // with the current attempt id.
        AnswerRequest mRequest = new AnswerRequest();
        mRequest.setQuestionId(mQuestId);
        mRequest.setAnswerId(mAnsId);
        mRequest.setQuizAttemptId(quizAttemptId);

        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            quizPresenter.answers(PathshalaApplication.getInstance().getToken(), mRequest);
        }
    }

    private void startTimer() {
        // Counts down from whatever time remains, with one-second ticks.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
                // Integer division gives 0 minutes below 60000 ms, e.g. 59999 / 1000 / 60 = 0, so
                // the warning fires on the first tick under a minute.
                if(mTimeLeftInMillis / 1000 / 60 == 0 && !isTimeUp){
                    isTimeUp = true;
                    Toast.makeText(getActivity(), "Hurry up only 1 min remaining!!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                // Set explicitly because the last onTick can arrive with up to a second still
                // left.
                mTextViewRemainingTime.setText("00:00");
                // Time expiry submits the attempt itself; this needs a passing network check.
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    PathshalaApplication.getInstance().showProgressDialog(getActivity());
                    quizPresenter.quizAttempt(PathshalaApplication.getInstance().getToken(), quizAttemptId);
                }
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds, e.g. 125000 ms gives 125 s, which is 2 min
        // 5 s and shows "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewRemainingTime.setText(timeLeftFormatted);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views and submitting after the fragment is
        // destroyed.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void actionOnOK(int tag) {

    }

    @Override
    public void actionOnCancel(int tag) {

    }
}
