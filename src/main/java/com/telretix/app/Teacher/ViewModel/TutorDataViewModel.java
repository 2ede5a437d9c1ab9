/*
 * Fetches a tutor's data through Retrofit and publishes it on a single LiveData. Each
 * getTutorDetails call starts a new request but returns the same LiveData, so observers see
 * whichever reply arrives last.
 */
package com.telretix.app.Teacher.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.Teacher.Model.TutorDataModel;
import com.telretix.app.network.CommunicationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The first pages of a tutor's courses, quizzes and YouTube channels. */
public class TutorDataViewModel extends ViewModel {

    private final MutableLiveData<TutorDataModel> mTutorData = new MutableLiveData<>();

    public LiveData<TutorDataModel> getTutorDetails(int authorId) {
        Call<TutorDataBaseResponse> call = CommunicationManager.getInstance().getTutorDataDetail(authorId);
        call.enqueue(new Callback<TutorDataBaseResponse>() {
            @Override
            public void onResponse(Call<TutorDataBaseResponse> call, Response<TutorDataBaseResponse> response) {
                // Retrofit gives a null body for error responses, so those publish null, the same
                // as a network failure. Observers must treat null as "no data".
                mTutorData.setValue(response.body() == null ? null : response.body().getResponse());
            }

            @Override
            public void onFailure(Call<TutorDataBaseResponse> call, Throwable t) {
                mTutorData.setValue(null);
            }
        });
        return mTutorData;
    }
}
