/*
 * A one-method contract for loading a course list from the query values in a HomeCourseRequest.
 */
package com.telretix.app.home.viewall;

import com.telretix.app.home.request.HomeCourseRequest;

public interface ViewAllCoursePresenter {
    void getCourseListByType(HomeCourseRequest homeCourseRequest);
}
