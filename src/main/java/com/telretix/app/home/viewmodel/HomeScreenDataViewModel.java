/*
 * Fetches a list of OrderResponse items from getHomeScreenData and exposes it as LiveData for the
 * home screen. getHomeFeaturedCourses creates the LiveData and triggers the first load.
 * loadHomePopular is public, so a caller can reload into that same LiveData later. Each response
 * and failure is written to the debug log under the tag "response".
 */
package com.telretix.app.home.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.home.Model.HomeBaseResponse;
import com.telretix.app.home.Model.OrderResponse;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreenDataViewModel extends ViewModel {

    private MutableLiveData<List<OrderResponse>> homeResponseList;

    /**
     * Loads only when it creates the LiveData; later calls return the cached object without
     * refetching.
     */
    public LiveData<List<OrderResponse>> getHomeFeaturedCourses() {
        if (homeResponseList == null) {
            homeResponseList = new MutableLiveData<List<OrderResponse>>();
            loadHomePopular();
        }
        return homeResponseList;
    }


    /**
     * This must run after getHomeFeaturedCourses, because the callbacks write to the LiveData that
     * the getter creates.
     */
    public void loadHomePopular() {

        Call<HomeBaseResponse> popularCoursesResponseCall = CommunicationManager.getInstance().getHomeScreenData();
        if (popularCoursesResponseCall != null) {
            popularCoursesResponseCall.enqueue(new Callback<HomeBaseResponse>() {
                @Override
                public void onResponse(Call<HomeBaseResponse> call, Response<HomeBaseResponse> response) {
                    HomeBaseResponse featured_courses = response.body();
                    // Logs the body, HTTP code and message for debugging; this does not change
                    // what is posted.
                    Log.d("response", "onResponse: "+response.body());
                    Log.d("response", "onResponse: "+response.code());
                    Log.d("response", "onResponse: "+response.message());
                    // Only the body is checked. Its inner list, whether null or empty, is posted
                    // as is.
                    if (featured_courses != null) {
                        Log.d("response", "onResponse: "+featured_courses.getResponse());
                        homeResponseList.setValue(featured_courses.getResponse());
                    } else {
                        homeResponseList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<HomeBaseResponse> call, Throwable t) {
                    Log.d("response", "onFailure: "+t.getMessage());
                    // A failure posts null after logging the throwable's message.
                    homeResponseList.setValue(null);
                }
            });
        }
    }
}
