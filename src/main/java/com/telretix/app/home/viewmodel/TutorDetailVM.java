/*
 * Loads one tutor's details by id and exposes them as LiveData. The LiveData is created once, but
 * every getTutorDetails call starts a new request into it. Asking for a second tutor therefore
 * reuses the same LiveData, and the response that arrives last wins. A missing body or response,
 * and any failure, post null.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.tutor.TutorBaseResponse;
import com.telretix.app.response.tutor.TutorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TutorDetailVM extends ViewModel {


    private MutableLiveData<TutorResponse> mTutorDetail;
    /**
     * Returns the same LiveData on every call, and each call also triggers a network request.
     */
    public LiveData<TutorResponse> getTutorDetails(int tutorId) {
        if (mTutorDetail == null) {
            mTutorDetail = new MutableLiveData<TutorResponse>();
        }

        // Runs on every call, unlike the load-once view models, so repeated calls refetch.
        loadTutorDetail(tutorId);

        return mTutorDetail;
    }

    private void loadTutorDetail(int tutorId) {
        Call<TutorBaseResponse> call = CommunicationManager.getInstance().getTutorDetail(tutorId);
        // If no call is returned, the LiveData keeps its previous value.
        if (call != null) {
            call.enqueue(new Callback<TutorBaseResponse>() {
                @Override
                public void onResponse(Call<TutorBaseResponse> call, Response<TutorBaseResponse> response) {
                    TutorBaseResponse courseListResponse = response.body();
                    // The inner response is posted only when both the body and that response are
                    // present; otherwise null is posted.
                    if (courseListResponse != null && courseListResponse.getResponse() != null) {
                        mTutorDetail.setValue(courseListResponse.getResponse());
                    } else {
                        mTutorDetail.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<TutorBaseResponse> call, Throwable t) {
                    // A failure posts null, the same as a missing response.
                    mTutorDetail.setValue(null);
                }
            });
        }


    }
}
