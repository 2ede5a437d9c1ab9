/*
 * Asks the server for a course list described by a HomeCourseRequest and reports the result to a
 * view through one of three callbacks: the whole response when it carries data, an empty signal
 * when the body or its data is empty, or a failure message. The presenter keeps the view given to
 * its constructor and the shared CommunicationManager instance. Each getCourseListByType call
 * starts a new asynchronous request.
 */
package com.telretix.app.home.viewall;

import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.response.popular.PopularCoursesResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Presenter Implementation to make API Call for course listing */

public class ViewAllCoursePresenterImpl implements ViewAllCoursePresenter {

    private ViewAllCoursePresenterView viewAllCoursePresenterView;

    private CommunicationManager communicationManager;

    public ViewAllCoursePresenterImpl(ViewAllCoursePresenterView viewAllCoursePresenterView) {
        this.communicationManager = CommunicationManager.getInstance();
        this.viewAllCoursePresenterView = viewAllCoursePresenterView;
    }



    @Override
    public void getCourseListByType(HomeCourseRequest homeCourseRequest) {
        Call<PopularCoursesResponse> callViewAllCourse = communicationManager.getCourseListByType(homeCourseRequest);
        // When the manager returns no call, no request is made and the view gets no callback from
        // this method.
        if(callViewAllCourse != null){
            callViewAllCourse.enqueue(new Callback<PopularCoursesResponse>() {
                @Override
                public void onResponse(Call<PopularCoursesResponse> call, Response<PopularCoursesResponse> response) {
                    PopularCoursesResponse courseResponse = response.body();
                    // A missing body and data that AppUtils.isEmpty treats as empty both lead to
                    // onSuccessEmptyViewAll, so the view sees these cases as an empty result
                    // rather than an error.
                    if(courseResponse != null && !AppUtils.isEmpty(courseResponse.getResponse().getData())){

                        viewAllCoursePresenterView.onSuccessViewAll(courseResponse);
                    }else{
                        viewAllCoursePresenterView.onSuccessEmptyViewAll();
                    }
                }

                @Override
                public void onFailure(Call<PopularCoursesResponse> call, Throwable t) {
                    // Only the throwable's localized message reaches the view, and that message
                    // may be null.
                    viewAllCoursePresenterView.onFailureViewAll(t.getLocalizedMessage());
                }
            });
        }
    }
}
