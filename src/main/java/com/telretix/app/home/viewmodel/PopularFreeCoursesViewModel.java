/*
 * Loads a course list from getCourseListByType for the popular free section and exposes it as
 * LiveData. Which courses come back depends only on the HomeCourseRequest given on the first
 * getHomePopularFreeCourses call, since that call alone creates the LiveData and loads it. Any
 * null step in the body, and any failure, post null.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.home.response.popular.PopularCoursesResponse;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFreeCoursesViewModel extends ViewModel {

    private MutableLiveData<List<PopularCoursesDatum>> homeBannerList;

    /**
     * Later calls return the cached LiveData and ignore their request, so changing filters needs a
     * new ViewModel instance.
     */
    public LiveData<List<PopularCoursesDatum>> getHomePopularFreeCourses(HomeCourseRequest homeCourseRequest) {
        if (homeBannerList == null) {
            homeBannerList = new MutableLiveData<List<PopularCoursesDatum>>();
            loadHomePopular(homeCourseRequest);
        }
        return homeBannerList;
    }


    private void loadHomePopular(HomeCourseRequest homeCourseRequest) {

        Call<PopularCoursesResponse> popularCoursesResponseCall = CommunicationManager.getInstance().getCourseListByType(homeCourseRequest);
        // If no call is returned, the LiveData stays without a value.
        if (popularCoursesResponseCall != null) {
            popularCoursesResponseCall.enqueue(new Callback<PopularCoursesResponse>() {
                @Override
                public void onResponse(Call<PopularCoursesResponse> call, Response<PopularCoursesResponse> response) {
                    PopularCoursesResponse free_courses = response.body();
                    // Each link of the body's response chain is null-checked before the list is
                    // read. An empty list is posted as is.
                    if (free_courses != null && free_courses.getResponse() != null && free_courses.getResponse().getData() != null) {

                        homeBannerList.setValue(free_courses.getResponse().getData());
                    } else {
                        homeBannerList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<PopularCoursesResponse> call, Throwable t) {
                    // A failure posts null, which matches a missing list.
                    homeBannerList.setValue(null);
                }
            });
        }
    }
}
