package com.telretix.app.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.telretix.app.home.request.HomeCourseRequest;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;

/**
 * State handed between screens: where the user was when sent to sign in, and which list "view all" shows.
 */
public class PathshalUtils {

    private static PathshalaConstants.ActivityType navigatedFromActivity = PathshalaConstants.ActivityType.OTHERS;
    private static PathshalaConstants.TYPE_VIEW_ALL view_all_navigation;

    public static void setNavigatedFromActivity(PathshalaConstants.ActivityType activityType) {
        navigatedFromActivity = activityType;
    }

    public static PathshalaConstants.ActivityType getNavigatedFromActivity() {
        return navigatedFromActivity;
    }

    public static void setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL type) {
        view_all_navigation = type;
    }

    public static PathshalaConstants.TYPE_VIEW_ALL getView_all_navigation() {
        return view_all_navigation;
    }

    /** Asks the course list of the activity for the courses of this type ("featured", "popular", "popular_free"). */
    public static void dataPassing(String type, FragmentActivity activity) {
        HomeCourseRequest request = new HomeCourseRequest();
        request.setType(type);
        request.setCategoryId(-1L);
        request.setSubcategoryId(-1L);
        request.setSort("popularity");
        request.setPage(1);
        request.setPerPageCount(100);
        ViewModelProviders.of(activity).get(SubCategorySharedVM.class).setHomeRequest(request);
    }

    public static void showNotification(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
