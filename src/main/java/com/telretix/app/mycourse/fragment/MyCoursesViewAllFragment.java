/*
 * Shows the logged-in user's courses as a full vertical list, opened from the view-all link in
 * MyCoursesFragment. Constructing it clears the static SubscriptionDashboardFragment.isLoadedAll
 * flag. onViewCreated then shows the progress dialog and asks the presenter for courses.
 * onMyCoursesSuccess or onMyCoursesFailure add any results to the adapter and dismiss the dialog.
 * Tapping a course opens its detail screen when a network is available.
 */
package com.telretix.app.mycourse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Subscription.Fragment.SubscriptionDashboardFragment;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.UserDashboardDataViewListener;
import com.telretix.app.mycourse.activity.CourseDetailedViewActivity;
import com.telretix.app.mycourse.adapter.MyCoursesAdapter;
import com.telretix.app.presenter.UserDashboardDataPresenter;
import com.telretix.app.presenter.UserDashboardDataPresenterImpl;
import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.mycourses.Datum;
import com.telretix.app.response.mycourses.MyCourseResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCoursesViewAllFragment extends Fragment implements UserDashboardDataViewListener, MyCoursesAdapter.MyCoursesListener {
    private MyCoursesAdapter mMyCoursesAdapter;
    private List<Datum> recentlyAddedCoursesList = new ArrayList<>();

    public MyCoursesViewAllFragment() {
        // Runs on every construction, including system re-creation, so a listener-backed
        // MyCoursesFragment blocks its view-all link until the flag is set true again.
        SubscriptionDashboardFragment.isLoadedAll = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_all_my_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            UserDashboardDataPresenter presenter = new UserDashboardDataPresenterImpl(this);
            // The last argument is true here and false in the dashboard strip; that is the only
            // difference between the two adapters.
            mMyCoursesAdapter = new MyCoursesAdapter(recentlyAddedCoursesList, getActivity(), this, true);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_all_my_course);
            // A default vertical LinearLayoutManager, unlike the horizontal strip on the
            // dashboard.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mMyCoursesAdapter);
            // Without a network, no dialog is shown and no request is sent, so the list stays
            // empty.
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    // Same arguments as the dashboard strip, the token with 1 and 25, so the same
                    // first batch is fetched.
                    presenter.getMyCourseList(PathshalaApplication.getInstance().getToken(), 1, 25);
                }
            }
        }
    }

    @Override
    public void onUserDataSuccess(UserDashboardResponse response) {

    }

    @Override
    public void onUserDataFailure(String message) {

    }

    @Override
    public void onMyCoursesSuccess(MyCourseResponse myCourseResponse) {
        // An empty result leaves the list unchanged; the dialog is dismissed either way.
        if (!AppUtils.isEmpty(myCourseResponse.getData())) {
            mMyCoursesAdapter.addToList(myCourseResponse.getData());
        }
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onMyCoursesFailure(String message) {
        // A failure only closes the progress dialog; no message is shown and the list stays as it
        // was.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onMyCoursesTapped(int courseId) {
        // Each course tap goes through the network check below before opening anything.
        launchCourseDetailedViewActivity(courseId);
    }


    private void launchCourseDetailedViewActivity(int couerseId) {
        // No network means the tap does nothing.
        boolean isValidNetworkAvaliable = NetworkUtil.checkNetworkStatus(getActivity());
        if (isValidNetworkAvaliable) {
            Intent courseDetailedViewIntent = new Intent(getActivity(), CourseDetailedViewActivity.class);
            // Uses the same "CourseId" key as the dashboard strip, so the detail screen reads both
            // the same way.
            courseDetailedViewIntent.putExtra("CourseId", couerseId);
            startActivity(courseDetailedViewIntent);
        }
    }
}
