/*
 * Fetches the public quiz list and the user's own quiz list through CommunicationManager and
 * exposes each result as LiveData. Each public getter creates its LiveData once, starts a new
 * request on every call and returns the same LiveData instance, so the result arrives later
 * through the observer rather than in the return value. A null body or a network failure posts
 * null, so observers must treat null as the error case.
 */
package com.telretix.app.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.account.model.quiz.MyQuizListBaseResponse;
import com.telretix.app.account.model.quiz.MyQuizListResponse;
import com.telretix.app.account.model.quiz.QuizListBaseResponse;
import com.telretix.app.account.model.quiz.QuizListResponse;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.network.CommunicationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizListViewModel extends ViewModel {


    private MutableLiveData<QuizListResponse> mQuizListList;

    private MutableLiveData<MyQuizListResponse> mMyQuizListList;

    /**
     * Repeated calls share one LiveData, so when several requests are in flight, whichever
     * response arrives last sets the value, whatever parameters it was made with.
     */
    public LiveData<QuizListResponse> getQuizList(String level_id, HomeCourseRequest homeCourseRequest) {
        if (mQuizListList == null) {
            mQuizListList = new MutableLiveData<>();
        }
        loadQuizList(level_id, homeCourseRequest);
        return mQuizListList;
    }

    /**
     * Same pattern as getQuizList: the LiveData must exist before loadMyQuizList runs, because the
     * callback writes to mMyQuizListList without a null check.
     */
    public LiveData<MyQuizListResponse> getMyQuizList(String type, int page, int perPage, String sortType) {
        if (mMyQuizListList == null) {
            mMyQuizListList = new MutableLiveData<>();
        }

        loadMyQuizList(type, page, perPage, sortType);

        return mMyQuizListList;
    }

    private void loadQuizList(String level_id, HomeCourseRequest homeCourseRequest) {
        Call<QuizListBaseResponse> call = CommunicationManager.getInstance().getQuizList(level_id, homeCourseRequest);

        // A null call sends nothing and leaves the previous value in place, so observers see no
        // update at all.
        if (call != null) {
            call.enqueue(new Callback<QuizListBaseResponse>() {
                @Override
                public void onResponse(Call<QuizListBaseResponse> call, Response<QuizListBaseResponse> response) {
                    QuizListBaseResponse homeCourseResponse = response.body();
                    if (homeCourseResponse != null) {
                        // Only the inner response object is published; the wrapper returned by the
                        // call is not kept.
                        mQuizListList.setValue(homeCourseResponse.getResponse());
                    } else {
                        mQuizListList.setValue(null);
                    }
                }

                @Override
                public void onFailure(Call<QuizListBaseResponse> call, Throwable t) {
                    mQuizListList.setValue(null);
                }
            });
        }
    }

    private void loadMyQuizList(String type, int page, int perPage, String sortType) {
        Call<MyQuizListBaseResponse> myQuizListBaseResponseCall = CommunicationManager.getInstance().getMyQuizList(type, page, perPage, sortType);

        if (myQuizListBaseResponseCall != null) {
            myQuizListBaseResponseCall.enqueue(new Callback<MyQuizListBaseResponse>() {
                @Override
                public void onResponse(Call<MyQuizListBaseResponse> call, Response<MyQuizListBaseResponse> response) {
                    MyQuizListBaseResponse myQuizListBaseResponse = response.body();

                    if (myQuizListBaseResponse != null) {
                        mMyQuizListList.setValue(myQuizListBaseResponse.getResponse());
                    } else {
                        mMyQuizListList.setValue(null);
                    }
                }

                @Override
                public void onFailure(Call<MyQuizListBaseResponse> call, Throwable t) {
                    mMyQuizListList.setValue(null);
                }
            });
        }
    }
}
