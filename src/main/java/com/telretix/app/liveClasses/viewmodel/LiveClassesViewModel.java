package com.telretix.app.liveClasses.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.Subscription.Model.LiveClassesResponse;
import com.telretix.app.liveClasses.model.LiveClassesItem;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The live batches the user subscribed to. */
public class LiveClassesViewModel extends ViewModel {

    private MutableLiveData<List<LiveClassesItem>> mSubscriptionLiveList;

    public LiveData<List<LiveClassesItem>> getSubscriptionLiveList() {
        if (mSubscriptionLiveList == null) {
            mSubscriptionLiveList = new MutableLiveData<>();
        }
        Call<LiveClassesResponse> call = CommunicationManager.getInstance().getMyLiveClassesList();
        if (call != null) {
            call.enqueue(new Callback<LiveClassesResponse>() {
                @Override
                public void onResponse(Call<LiveClassesResponse> call, Response<LiveClassesResponse> response) {
                    mSubscriptionLiveList.setValue(response.body() == null ? null : response.body().getResponse());
                }

                @Override
                public void onFailure(Call<LiveClassesResponse> call, Throwable t) {
                    mSubscriptionLiveList.setValue(null);
                }
            });
        }
        return mSubscriptionLiveList;
    }
}
