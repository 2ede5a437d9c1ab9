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

/** The live batches the user subscribed to, or one of them with its classes today. */
public class LiveClassesViewModel extends ViewModel {

    public LiveData<List<LiveClassesItem>> getSubscriptionLiveList() {
        return load(CommunicationManager.getInstance().getMyLiveClassesList());
    }

    /** One batch, with its classes today. */
    public LiveData<List<LiveClassesItem>> getLiveClasses(String batchId) {
        return load(CommunicationManager.getInstance().getMyLiveClassesList(batchId));
    }

    /** Each load answers on its own LiveData, so that a new observer does not first see an earlier answer. */
    private LiveData<List<LiveClassesItem>> load(Call<LiveClassesResponse> call) {
        MutableLiveData<List<LiveClassesItem>> mSubscriptionLiveList = new MutableLiveData<>();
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
