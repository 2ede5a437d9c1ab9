/*
 * Fetches the category list once per ViewModel instance and exposes it as LiveData. The first
 * getHomeCategory call creates the LiveData and starts the request, and later calls return the
 * same object without a new request. A missing body, a missing list or a failure all post null.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExploreCategoryViewModel extends ViewModel {

    private MutableLiveData<List<CategoryResponse>> homeBannerList;

    public LiveData<List<CategoryResponse>> getHomeCategory() {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<CategoryResponse>>();
            // The load is tied to creating the LiveData, so a load that ended in null is never
            // retried by this getter.
            loadHomeCategory();
        }
        return homeBannerList;
    }


    private void loadHomeCategory() {

        Call<CategoryExploreResponse> homeBannerCall = CommunicationManager.getInstance().getCategoryList();
        if (homeBannerCall != null) {
            homeBannerCall.enqueue(new Callback<CategoryExploreResponse>() {
                @Override
                public void onResponse(Call<CategoryExploreResponse> call, Response<CategoryExploreResponse> response) {
                    CategoryExploreResponse category = response.body();
                    // The list is posted as is, so an empty list reaches observers as empty, while
                    // a missing body or list becomes null.
                    if (category != null && category.getResponse() != null) {
                        homeBannerList.setValue(category.getResponse());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<CategoryExploreResponse> call, Throwable t) {
                    homeBannerList.setValue(null);
                }
            });
        }
    }
}
