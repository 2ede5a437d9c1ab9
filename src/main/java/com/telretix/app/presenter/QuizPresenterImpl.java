/*
 * Presenter for the quiz screens: it loads questions, creates attempts, sends answers, submits an
 * attempt and loads the review, each through the shared CommunicationManager. Results go to one
 * QuizViewListener, with separate callbacks for success, empty data and errors. Loading questions
 * and the review pass fixed action strings ("start_quiz" and "quiz_result") alongside the quiz id.
 * Sending answers reports nothing to the listener and only writes log lines.
 */
package com.telretix.app.presenter;

import android.util.Log;

import com.telretix.app.account.model.attampts.AttemptResponse;
import com.telretix.app.account.model.attampts.QuizAttemptsBaseResponse;
import com.telretix.app.account.model.quiz.StartQuizBaseResponse;
import com.telretix.app.account.model.review.ReviewQuizBaseResponse;
import com.telretix.app.listener.QuizViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.AnswerRequest;
import com.telretix.app.request.AttemptRequest;
import com.telretix.app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizPresenterImpl implements QuizPresenter {

  private QuizViewListener quizViewListener;

  private CommunicationManager communicationManager;

  public QuizPresenterImpl(QuizViewListener listener) {
    this.quizViewListener = listener;
    communicationManager = CommunicationManager.getInstance();
  }

  @Override
  public void getQuizQuesList(String quizId, final int courseId) {
    // The fixed "start_quiz" action tells the endpoint to start the quiz rather than fetch
    // results.
    Call<StartQuizBaseResponse> paymentCall = communicationManager.getQuizQueList(quizId, courseId,
        "start_quiz");
    if (paymentCall != null) {
      paymentCall.enqueue(new Callback<StartQuizBaseResponse>() {
        @Override
        public void onResponse(Call<StartQuizBaseResponse> call,
            Response<StartQuizBaseResponse> response) {
          StartQuizBaseResponse resp = response.body();
          // A null body or an empty question list, as judged by AppUtils.isEmpty, goes to
          // onQuizSuccessEmpty, keeping "no questions" apart from a network error.
          if (resp != null && !AppUtils.isEmpty(resp.getResponse().getQuestionx())) {
            quizViewListener.onQuizSuccess(resp.getResponse());
          } else {
            quizViewListener.onQuizSuccessEmpty();
          }
        }

        @Override
        public void onFailure(Call<StartQuizBaseResponse> call, Throwable t) {
          // Only transport failures reach onQuizError; HTTP error statuses take the empty path
          // above.
          quizViewListener.onQuizError(t.getLocalizedMessage());
        }
      });
    }
  }

  @Override
  public void attempts(String quixId, AttemptRequest attemptRequest) {
    Call<QuizAttemptsBaseResponse> attempDataCall = communicationManager.attempts(quixId, attemptRequest);
    if (attempDataCall != null) {
      attempDataCall.enqueue(new Callback<QuizAttemptsBaseResponse>() {
        @Override
        public void onResponse(Call<QuizAttemptsBaseResponse> call,
            Response<QuizAttemptsBaseResponse> response) {
          QuizAttemptsBaseResponse resp = response.body();
          // With a non-2xx status the body is null and the listener gets no callback at all.
          if (resp != null) {
            quizViewListener.onAttemptSuccess(resp.getResponse());
          }
        }

        @Override
        public void onFailure(Call<QuizAttemptsBaseResponse> call, Throwable t) {
          quizViewListener.onAttemptFailure(t.getLocalizedMessage());
        }
      });
    }
  }

  @Override
  public void answers(String quixId, AnswerRequest answerRequest) {
    Call<Object> answerCall = communicationManager.answer(quixId, answerRequest);
    if (answerCall != null) {
      answerCall.enqueue(new Callback<Object>() {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
          // Answers are sent without notifying the listener; success or failure only shows in the
          // log under the "Test" tag.
          if (response.code() == 200) {
            Log.e("Test", "Success: ");
          } else {
            Log.e("Test", "Failure: ");
          }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
          Log.e("Test", "Exc: " + t.getLocalizedMessage());
        }
      });
    }
  }

  @Override
  public void quizAttempt(String quixId, final int attemptId) {
    // Submits the attempt identified by attemptId and receives the whole AttemptResponse, not an
    // inner response.
    Call<AttemptResponse> paymentCall = communicationManager.submitQuiz(quixId, attemptId);
    if (paymentCall != null) {
      paymentCall.enqueue(new Callback<AttemptResponse>() {
        @Override
        public void onResponse(Call<AttemptResponse> call, Response<AttemptResponse> response) {
          AttemptResponse resp = response.body();
          if (resp != null) {
            quizViewListener.onSubmitQuizSuccess(resp);
          } else {
            // A null body, e.g. from an error status, is reported with an empty message.
            quizViewListener.onSubmitQuizFailure("");
          }
        }

        @Override
        public void onFailure(Call<AttemptResponse> call, Throwable t) {
          quizViewListener.onSubmitQuizFailure(t.getLocalizedMessage());
        }
      });
    }
  }

  @Override
  public void reviewQuizQuesList(String quizeId, int attemptId) {
    // The fixed "quiz_result" action asks the endpoint for the graded review of the given attempt.
    Call<ReviewQuizBaseResponse> paymentCall =
        communicationManager.reviewQuizQueList(quizeId, attemptId, "quiz_result");
    if (paymentCall != null) {
      paymentCall.enqueue(new Callback<ReviewQuizBaseResponse>() {
        @Override
        public void onResponse(Call<ReviewQuizBaseResponse> call,
            Response<ReviewQuizBaseResponse> response) {
          ReviewQuizBaseResponse resp = response.body();
          if (resp != null) {
            quizViewListener.onQuizReviewSuccess(resp.getResponse());
          } else {
            // A missing body is reported as an empty review, not as an error.
            quizViewListener.onQuizSuccessReviewEmpty();
          }
        }

        @Override
        public void onFailure(Call<ReviewQuizBaseResponse> call, Throwable t) {
          quizViewListener.onQuizReviewError(t.getLocalizedMessage());
        }
      });
    }
  }
}
