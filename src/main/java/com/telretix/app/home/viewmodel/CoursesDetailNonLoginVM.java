/*
 * Loads one course's detail and its enrollment status, each into its own LiveData. Each getter
 * creates its LiveData on first use and then starts a new request on every call. A second call
 * with another course id therefore reuses the same LiveData, and whichever response arrives last
 * overwrites the other. Every outcome other than a usable body posts null, so observers must read
 * null as "not available", because no separate error signal exists.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.details.CourseDetailBaseResponse;
import com.telretix.app.response.details.CourseDetailResponse;
import com.telretix.app.response.details.enroll.EnrollGetDetailBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesDetailNonLoginVM extends ViewModel {

    /**
     * Latest course detail; set to null after a failure or a missing body.
     */
    private MutableLiveData<CourseDetailResponse> mCourseDetailList;
    private MutableLiveData<EnrollGetDetailBaseResponse> mCourseEnrollStatus;

    /**
     * isLoggedIn is passed straight to the request, and every call returns the same LiveData
     * object.
     */
    public LiveData<CourseDetailResponse> getCourseDetailNonLogin(int courseId,boolean isLoggedIn) {
        if (mCourseDetailList == null) {
            mCourseDetailList = new MutableLiveData<CourseDetailResponse>();
        }
        // This runs on every call, not only the first, so each call costs one network request.
        loadCourseDetail(courseId,isLoggedIn);
        return mCourseDetailList;
    }
    public LiveData<EnrollGetDetailBaseResponse>  getCourseEnrollStatus(int courseId) {
        if (mCourseEnrollStatus == null) {
            mCourseEnrollStatus = new MutableLiveData<EnrollGetDetailBaseResponse>();
        }
        checkCourseStatus(courseId);
        return mCourseEnrollStatus;
    }

    private void loadCourseDetail(int courseID,boolean isLoggedIn) {

        Call<CourseDetailBaseResponse> call = CommunicationManager.getInstance().getCourseDetailNonLogin(courseID,isLoggedIn);
        // With no call nothing is posted, and the LiveData keeps whatever value it already had.
        if (call != null) {
            call.enqueue(new Callback<CourseDetailBaseResponse>() {
                @Override
                public void onResponse(Call<CourseDetailBaseResponse> call, Response<CourseDetailBaseResponse> response) {
                    CourseDetailBaseResponse courseListResponse = response.body();
                    if (courseListResponse != null) {
                        // The body's inner response is posted as is, so it can still be null here.
                        mCourseDetailList.setValue(courseListResponse.getResponse());
                    } else {
                        mCourseDetailList.setValue(null);
                    }


                }

                @Override
                public void onFailure(Call<CourseDetailBaseResponse> call, Throwable t) {
                    mCourseDetailList.setValue(null);
                }
            });
        }


    }

    /**
     * Fills mCourseEnrollStatus, which getCourseEnrollStatus creates before calling this.
     */
    private void checkCourseStatus(int courseId) {
        Call<EnrollGetDetailBaseResponse> call = CommunicationManager.getInstance().checkCourseEnrollStatus(courseId);
        if (call != null) {
            call.enqueue(new Callback<EnrollGetDetailBaseResponse>() {
                @Override
                public void onResponse(Call<EnrollGetDetailBaseResponse> call, Response<EnrollGetDetailBaseResponse> response) {
                    EnrollGetDetailBaseResponse courseEnrollStatus = response.body();
                    // A body passes only when its own code field equals 200. Any other code posts
                    // null, even on an HTTP success.
                    if (courseEnrollStatus != null && courseEnrollStatus.getCode()==200) {
                        mCourseEnrollStatus.setValue(courseEnrollStatus);
                    } else {
                        mCourseEnrollStatus.setValue(null);
                    }


                }


                @Override
                public void onFailure(Call<EnrollGetDetailBaseResponse> call, Throwable t) {
                    mCourseEnrollStatus.setValue(null);
                }
            });
        }
    }
}
