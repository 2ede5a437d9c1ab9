/*
 * Fetches dashboard user data and a paged course list through the shared CommunicationManager and
 * hands each result to one UserDashboardDataViewListener. Both methods enqueue asynchronous
 * Retrofit calls and return at once. The two requests are independent and may finish in either
 * order, each reaching the listener through its own success or failure callback.
 */
package com.telretix.app.presenter;

import com.telretix.app.listener.UserDashboardDataViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.mycourses.MyCoursesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDashboardDataPresenterImpl implements UserDashboardDataPresenter {

    private UserDashboardDataViewListener mUserDataViewListener;
    private CommunicationManager communicationManager;

    public UserDashboardDataPresenterImpl(UserDashboardDataViewListener mUserDataViewListener) {
        this.mUserDataViewListener = mUserDataViewListener;
        communicationManager = CommunicationManager.getInstance();
    }

    @Override
    public void getUserData(String at) {
        Call<UserDashboardResponse> call = communicationManager.getUserDashboard(at);
        // If the manager returns no call, nothing is sent and the listener never hears back.
        if (call != null) {
            call.enqueue(new Callback<UserDashboardResponse>() {
                @Override
                public void onResponse(Call<UserDashboardResponse> call, Response<UserDashboardResponse> response) {
                    UserDashboardResponse userDashboardResponse = response.body();
                    // A null body, as a non-2xx response yields, is dropped silently here, unlike
                    // the course list, which reports it as a failure.
                    if(userDashboardResponse != null){
                        mUserDataViewListener.onUserDataSuccess(userDashboardResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserDashboardResponse> call, Throwable t) {
                    mUserDataViewListener.onUserDataFailure(t.getLocalizedMessage());
                }
            });
        }
    }

    @Override
    public void getMyCourseList(String at, int page, int size) {
        // page and size are passed through unchanged; no range check happens here.
        Call<MyCoursesResponse> call = communicationManager.getMyCourseList(at, page, size);
        if (call != null) {
            call.enqueue(new Callback<MyCoursesResponse>() {
                @Override
                public void onResponse(Call<MyCoursesResponse> call, Response<MyCoursesResponse> response) {
                    MyCoursesResponse userCourseResponse = response.body();
                    if(userCourseResponse != null){
                        mUserDataViewListener.onMyCoursesSuccess(userCourseResponse.getResponse());
                    }else {
                        mUserDataViewListener.onMyCoursesFailure("No data found");
                    }
                }

                @Override
                public void onFailure(Call<MyCoursesResponse> call, Throwable t) {
                    // getLocalizedMessage may be null when the throwable carries no message.
                    mUserDataViewListener.onMyCoursesFailure(t.getLocalizedMessage());
                }
            });
        }
    }
}
