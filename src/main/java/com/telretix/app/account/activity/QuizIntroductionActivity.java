/*
 * Shows a quiz's figures before it is taken and then opens the timed quiz as a fragment on top of
 * this screen. The figures come from one of two sources: the launching intent's extras, or a fetch
 * through QuizPresenterImpl. The fetch answers back through this activity's QuizViewListener
 * methods. Both sources end in showQuiz, which stores the duration that startQuiz later turns into
 * milliseconds for the fragment. A failed fetch shows a dialog, and that dialog's cancel callback
 * closes the screen.
 */
package com.telretix.app.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;
import com.telretix.app.account.fragment.QuizQuesAnswerFragment;
import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsResponse;
import com.telretix.app.account.model.quiz.StartQuizResponse;
import com.telretix.app.account.model.review.ReviewQuizResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.QuizViewListener;
import com.telretix.app.presenter.QuizPresenterImpl;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

/**
 * A quiz's introduction: its title, questions, duration, marks and pass marks, from the extras of the list that
 * opened it or, when only QUIZ_ID comes, from the quiz itself; Start opens the timed quiz over it.
 */
public class QuizIntroductionActivity extends AppCompatActivity implements QuizViewListener, CustomDialog.OnDialogActionListener {

    /**
     * Read once in onCreate from the QUIZ_ID extra, and 0 when the extra is absent; used both for
     * the fetch and as the fragment's quiz id.
     */
    private int mQuizId;
    /**
     * Minutes, as shown on screen; stays 0 until showQuiz runs, and a Start tap before then hands
     * the fragment a duration of 0 ms.
     */
    private int mDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A remote switch decides whether FLAG_SECURE is set; when set, the window is kept out of
        // screenshots and screen recordings.
        if (RemoteConfig.getQuiz_screen_capture_disable()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_quiz_introduction);
        Intent intent = getIntent();
        mQuizId = intent.getIntExtra("QUIZ_ID", 0);
        // The presence of the title alone picks the source; any of the other four extras that is
        // missing shows as 0.
        if (intent.hasExtra("QUIZ_TITLE")) {
            showQuiz(intent.getStringExtra("QUIZ_TITLE"), intent.getIntExtra("QUIZ_QUES", 0), intent.getIntExtra("QUIZ_DURATION", 0),
                    intent.getIntExtra("QUIZ_SCORE", 0), intent.getIntExtra("QUIZ_MIN_SCORE", 0));
        } else {
            // Dismissed again in onQuizSuccess or onQuizError, whichever answer comes.
            PathshalaApplication.getInstance().showProgressDialog(this);
            new QuizPresenterImpl(this).getQuizQuesList(PathshalaApplication.getInstance().getToken(), mQuizId);
        }
        // Registered on both paths, so Start works even before fetched figures arrive.
        findViewById(R.id.btn_start_quiz).setOnClickListener(view -> startQuiz());
    }

    private void showQuiz(String title, int questions, int duration, int questionScore, int minScore) {
        // Total marks shown are questions × questionScore, so 20 questions worth 2 each show 40;
        // pass marks are shown as given, not derived.
        mDuration = duration;
        ((TextView) findViewById(R.id.tv_quiz_title)).setText(title);
        ((TextView) findViewById(R.id.tv_quiz_questions)).setText(getString(R.string.quiz_questions, questions));
        ((TextView) findViewById(R.id.tv_quiz_duration)).setText(getString(R.string.quiz_duration, duration));
        ((TextView) findViewById(R.id.tv_quiz_marks)).setText(getString(R.string.quiz_marks, questions * questionScore));
        ((TextView) findViewById(R.id.tv_quiz_pass_marks)).setText(getString(R.string.quiz_pass_marks, minScore));
    }

    /** Signed in, the quiz starts with its time in milliseconds; signed out, the user signs in first. */
    private void startQuiz() {
        // Signed out: QUIZ is recorded as the screen the user came from, and the sign-in screen
        // opens on top without starting the quiz.
        if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
            PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.QUIZ);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("QUIZ_ID", mQuizId);
        // The long literal keeps the product in long arithmetic, so 30 minutes becomes 1,800,000
        // ms; int arithmetic would overflow above 35,791 minutes.
        arguments.putLong("QUIZ_DURATION", mDuration * 60_000L);
        QuizQuesAnswerFragment quiz = new QuizQuesAnswerFragment();
        quiz.setArguments(arguments);
        // On the back stack, so Back pops the quiz fragment and returns to this introduction
        // instead of finishing the activity.
        getSupportFragmentManager().beginTransaction().add(R.id.quiz_container, quiz).addToBackStack(null).commit();
    }

    @Override
    public void onQuizSuccess(StartQuizResponse quiz) {
        // The progress dialog goes before the figures are drawn.
        PathshalaApplication.getInstance().dismissProgressDialog();
        showQuiz(quiz.getTitle(), quiz.getMaxNumberQuestions(), quiz.getDuration(), quiz.getQuestionScore(), quiz.getMinScore());
    }

    @Override
    public void onQuizSuccessEmpty() {
        // An empty answer is handled exactly like a failure, with the generic message.
        onQuizError(getString(R.string.generic_error_msg));
    }

    @Override
    public void onQuizError(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // The dialog reports its buttons back through this activity's actionOnOK and
        // actionOnCancel.
        new CustomDialog(this).showDialogCustom(0, R.string.lbl_dialog_title, message, android.R.string.ok, -1, 0, -1);
    }

    /**
     * This screen only fetches the quiz itself, so the attempt, submit and review callbacks of the
     * listener do nothing here.
     */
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

    @Override
    public void onQuizReviewSuccess(ReviewQuizResponse response) {
    }

    @Override
    public void onQuizSuccessReviewEmpty() {
    }

    @Override
    public void onQuizReviewError(String message) {
    }

    @Override
    public void actionOnOK(int requestCode) {
    }

    @Override
    public void actionOnCancel(int requestCode) {
        // Cancelling the error dialog leaves the screen, since there is no quiz to show.
        finish();
    }
}
