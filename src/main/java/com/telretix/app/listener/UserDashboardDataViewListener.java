/*
 * Callbacks for two separate loads, the user's dashboard data and the user's course list, each
 * reported as a success with its response or a failure with a message.
 */
package com.telretix.app.listener;

import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.mycourses.MyCourseResponse;

public interface UserDashboardDataViewListener {
    void onUserDataSuccess(UserDashboardResponse response);

    void onUserDataFailure(String message);

    /**
     * Reported apart from onUserDataSuccess, so either load may finish or fail without the other.
     */
    void onMyCoursesSuccess(MyCourseResponse myCourseResponse);

    void onMyCoursesFailure(String message);
}
