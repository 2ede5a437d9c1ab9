/*
 * Callbacks for four quiz operations: starting a quiz, listing attempts, submitting, and
 * reviewing. Each has success and error variants, and only start and review also have an
 * empty-result callback.
 */
package com.telretix.app.listener;

import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsResponse;
import com.telretix.app.account.model.quiz.StartQuizResponse;
import com.telretix.app.account.model.review.ReviewQuizResponse;

public interface QuizViewListener {
    void onQuizSuccess(StartQuizResponse response);
    void onQuizSuccessEmpty();
    void onQuizError(String message);

    void onAttemptSuccess(QuizAttemptsResponse response);
    void onAttemptFailure(String message);

    void onSubmitQuizSuccess(AttemptResponse response);
    void onSubmitQuizFailure(String message);

    void onQuizReviewSuccess(ReviewQuizResponse response);
    void onQuizSuccessReviewEmpty();
    void onQuizReviewError(String message);
}
