/*
 * Contract for the quiz flow, with every call carrying a token string: fetch the questions, open
 * an attempt, submit answers, then read back an attempt or review the quiz.
 */
package com.telretix.app.presenter;

import com.telretix.app.request.AnswerRequest;
import com.telretix.app.request.AttemptRequest;

public interface QuizPresenter {
    void getQuizQuesList(String token, int quizId);

    void attempts(String token, AttemptRequest attemptRequest);

    void answers(String token, AnswerRequest answerRequest);

    void quizAttempt(String token, int attemptId);

    void reviewQuizQuesList(String token, int quizId);
}
