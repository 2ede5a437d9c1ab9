/*
 * Declares the dashboard requests a view can ask for: user data and a paged course list.
 */
package com.telretix.app.presenter;

public interface UserDashboardDataPresenter {

    void getUserData(String at);

    void getMyCourseList(String at, int page, int size);
}
