/*
 * Shows the review of a finished quiz attempt. onCreate puts up a progress dialog and asks
 * QuizPresenterImpl for the review of the quiz whose id arrives as the "QUIZ_ID" extra, and the
 * presenter answers through one of the QuizViewListener review callbacks. On success, the result
 * is placed in the activity-scoped SubCategorySharedVM, the score and pass line are filled in, and
 * ReviewQuizQuesAnswerFragment is added below them. Each of the three review callbacks closes the
 * progress dialog.
 */
package com.telretix.app.account.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.telretix.app.R;
import com.telretix.app.account.fragment.ReviewQuizQuesAnswerFragment;
import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsResponse;
import com.telretix.app.account.model.quiz.StartQuizResponse;
import com.telretix.app.account.model.review.ReviewQuizResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.listener.QuizViewListener;
import com.telretix.app.presenter.QuizPresenterImpl;

/**
 * The result of the quiz just submitted: the score and whether it passed, then each answer reviewed against the key.
 */
public class QuizResultActivity extends AppCompatActivity implements QuizViewListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        PathshalaApplication.getInstance().showProgressDialog(this);
        // A missing "QUIZ_ID" extra gives 0, which is then sent as the quiz id.
        new QuizPresenterImpl(this).reviewQuizQuesList(PathshalaApplication.getInstance().getToken(), getIntent().getIntExtra("QUIZ_ID", 0));
    }

    @Override
    public void onQuizReviewSuccess(ReviewQuizResponse result) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // The result is stored in the shared view model before the fragment is added, so the
        // review fragment can find it in the activity scope once it starts.
        ViewModelProviders.of(this).get(SubCategorySharedVM.class).setQuizResult(result);
        ((TextView) findViewById(R.id.tv_quiz_score)).setText(getString(R.string.quiz_score, result.getScore(), result.getTotalScore()));
        ((TextView) findViewById(R.id.tv_quiz_result)).setText(result.isPassed() ? getString(R.string.quiz_passed)
                : getString(R.string.quiz_failed, result.getMinScore()));
        // The fragment is not added when the container already holds one, as after recreation,
        // when the fragment is restored and onCreate asks for the review again.
        if (getSupportFragmentManager().findFragmentById(R.id.review_container) == null) {
            // Since the fragment is on the back stack, the first back press removes the review and
            // leaves the score showing.
            getSupportFragmentManager().beginTransaction().add(R.id.review_container, new ReviewQuizQuesAnswerFragment()).addToBackStack(null).commit();
        }
    }

    @Override
    public void onQuizSuccessReviewEmpty() {
        // An empty review leaves the score and result views as the layout sets them.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onQuizReviewError(String message) {
        // The dialog closes before the toast, so the message shows over the bare screen.
        PathshalaApplication.getInstance().dismissProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQuizSuccess(StartQuizResponse response) {
    }

    @Override
    public void onQuizSuccessEmpty() {
    }

    @Override
    public void onQuizError(String message) {
    }

    @Override
    public void onAttemptSuccess(QuizAttemptsResponse response) {
    }

    @Override
    public void onAttemptFailure(String message) {
    }

    @Override
    public void onSubmitQuizSuccess(AttemptResponse response) {
    }

    @Override
    public void onSubmitQuizFailure(String message) {
    }
}
