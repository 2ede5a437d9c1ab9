/*
 * Loads banner lists into one shared LiveData from one of four sources: home banners, banners by
 * type, banners by type and an author id, or institute banners by type and a client id. Each
 * public getter creates that LiveData and starts its load only when it does not exist yet. The
 * first getter called on an instance therefore decides which source fills it, and any later
 * getter, whatever its arguments, returns the same LiveData and starts no request. The four
 * private loaders differ only in which CommunicationManager method they call, and each posts
 * either the body's list or null.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.home.response.banner.HomeBanner;
import com.telretix.app.home.response.banner.HomeBannerResponse;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeBannerViewModel extends ViewModel {

    /**
     * Shared by all four getters; it is created at most once per ViewModel instance.
     */
    private MutableLiveData<List<HomeBanner>> homeBannerList;

    /**
     * Starts the home banner load only if no getter has run before on this instance.
     */
    public LiveData<List<HomeBanner>> getHomeBanner() {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<HomeBanner>>();
            loadHomeBanner();
        }
        return homeBannerList;
    }
    /**
     * For example, calling getHomeBanner and then getBanner("x") on one instance returns the home
     * banner LiveData both times, and loadBanner is never run.
     */
    public LiveData<List<HomeBanner>> getBanner(String type) {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<HomeBanner>>();
            loadBanner(type);
        }
        return homeBannerList;
    }
    /**
     * type and id go to the two-argument getBanners overload; id is an Integer and is passed on as
     * is, even when null.
     */
    public LiveData<List<HomeBanner>> getBannerWithAutherId(String type, Integer id) {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<HomeBanner>>();
            loadBanner(type,id);
        }
        return homeBannerList;
    }
    /**
     * Same pattern, but the load goes through getInstituteBanners instead of getBanners.
     */
    public LiveData<List<HomeBanner>> getBannerWithClientId(String type, Integer id) {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<HomeBanner>>();
            loadInstituteBanner(type,id);
        }
        return homeBannerList;
    }

    private void loadHomeBanner() {

        Call<HomeBannerResponse> homeBannerCall = CommunicationManager.getInstance().getHomeBanners();
        // If no call is returned, the shared LiveData stays without a value.
        if (homeBannerCall != null) {
            homeBannerCall.enqueue(new Callback<HomeBannerResponse>() {
                @Override
                public void onResponse(Call<HomeBannerResponse> call, Response<HomeBannerResponse> response) {
                    HomeBannerResponse homeBannerResponse = response.body();
                    // A non-null list, even an empty one, is posted. A missing body or list posts
                    // null, the same value a failure posts.
                    if (homeBannerResponse != null && homeBannerResponse.getResponse()!= null) {
                        homeBannerList.setValue(homeBannerResponse.getResponse());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<HomeBannerResponse> call, Throwable t) {
                    homeBannerList.setValue(null);
                }
            });
        }
    }
    /**
     * Used only by getBanner; the type string is forwarded unchanged to getBanners.
     */
    private void loadBanner(String type) {

        Call<HomeBannerResponse> homeBannerCall = CommunicationManager.getInstance().getBanners(type);
        if (homeBannerCall != null) {
            homeBannerCall.enqueue(new Callback<HomeBannerResponse>() {
                @Override
                public void onResponse(Call<HomeBannerResponse> call, Response<HomeBannerResponse> response) {
                    HomeBannerResponse homeBannerResponse = response.body();
                    if (homeBannerResponse != null && homeBannerResponse.getResponse()!= null) {
                        homeBannerList.setValue(homeBannerResponse.getResponse());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<HomeBannerResponse> call, Throwable t) {
                    homeBannerList.setValue(null);
                }
            });
        }
    }
    /**
     * Overload chosen by getBannerWithAutherId; it adds the id to the getBanners request.
     */
    private void loadBanner(String type ,Integer id ) {

        Call<HomeBannerResponse> homeBannerCall = CommunicationManager.getInstance().getBanners(type,id);
        if (homeBannerCall != null) {
            homeBannerCall.enqueue(new Callback<HomeBannerResponse>() {
                @Override
                public void onResponse(Call<HomeBannerResponse> call, Response<HomeBannerResponse> response) {
                    HomeBannerResponse homeBannerResponse = response.body();
                    if (homeBannerResponse != null && homeBannerResponse.getResponse()!= null) {
                        homeBannerList.setValue(homeBannerResponse.getResponse());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<HomeBannerResponse> call, Throwable t) {
                    homeBannerList.setValue(null);
                }
            });
        }
    }
    /**
     * Used only by getBannerWithClientId; it fetches from the institute banner endpoint.
     */
    private void loadInstituteBanner(String type ,Integer id ) {

        Call<HomeBannerResponse> homeBannerCall = CommunicationManager.getInstance().getInstituteBanners(type,id);
        if (homeBannerCall != null) {
            homeBannerCall.enqueue(new Callback<HomeBannerResponse>() {
                @Override
                public void onResponse(Call<HomeBannerResponse> call, Response<HomeBannerResponse> response) {
                    HomeBannerResponse homeBannerResponse = response.body();
                    // Same rule as the other loaders: the list is posted when present, and null
                    // otherwise.
                    if (homeBannerResponse != null && homeBannerResponse.getResponse()!= null) {
                        homeBannerList.setValue(homeBannerResponse.getResponse());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<HomeBannerResponse> call, Throwable t) {
                    homeBannerList.setValue(null);
                }
            });
        }
    }
}
