/*
 * Fetches a tutor's page for a given user through Retrofit and publishes it on a single LiveData.
 * Each call starts a new request and returns that same LiveData, so every reply replaces the
 * previous value.
 */
package com.telretix.app.Teacher.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.Teacher.Model.AuthorBaseResponse;
import com.telretix.app.Teacher.Model.AuthorResponse;
import com.telretix.app.network.CommunicationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A tutor's page as the signed-in user sees it (with whether they follow the tutor). */
public class TutorPageDetailVM extends ViewModel {

    private final MutableLiveData<AuthorResponse> mTutorDetail = new MutableLiveData<>();

    public LiveData<AuthorResponse> getTutorDetails(int authorId, int userId) {
        Call<AuthorBaseResponse> call = CommunicationManager.getInstance().getTutorPageDetail(authorId, userId);
        call.enqueue(new Callback<AuthorBaseResponse>() {
            @Override
            public void onResponse(Call<AuthorBaseResponse> call, Response<AuthorBaseResponse> response) {
                // An error response has a null body and publishes null, so observers cannot tell
                // it apart from a failure.
                mTutorDetail.setValue(response.body() == null ? null : response.body().getResponse());
            }

            @Override
            public void onFailure(Call<AuthorBaseResponse> call, Throwable t) {
                // Network or parsing failure: null is published so observers still get a value.
                mTutorDetail.setValue(null);
            }
        });
        return mTutorDetail;
    }
}
