/*
 * Callbacks for the three outcomes of that load: a filled reply, an empty one, or a failure
 * message.
 */
package com.telretix.app.home.viewall;

import com.telretix.app.home.response.popular.PopularCoursesResponse;

public interface ViewAllCoursePresenterView {
    void onSuccessViewAll(PopularCoursesResponse popularCoursesResponse);

    void onSuccessEmptyViewAll();

    void onFailureViewAll(String message);
}
