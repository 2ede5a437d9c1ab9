/*
 * Shows a horizontal strip of the logged-in user's courses and lets the user open a course or jump
 * to the full list. onViewCreated wires up the adapter, shows the progress dialog and asks the
 * presenter for courses. onMyCoursesSuccess or onMyCoursesFailure then fill the strip and reveal
 * or hide the section. On the first page they also tell an optional LoadedBaseInterface whether
 * anything came back. The view-all link swaps MyCoursesViewAllFragment into sections_container,
 * but only once loading is marked done or no listener was given.
 */
package com.telretix.app.mycourse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Subscription.Fragment.LoadedBaseInterface;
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

public class MyCoursesFragment extends Fragment implements UserDashboardDataViewListener, MyCoursesAdapter.MyCoursesListener {
    private MyCoursesAdapter mMyCoursesAdapter;
    private List<Datum> recentlyAddedCoursesList = new ArrayList<>();
    private LinearLayout mRootLayout;
    /**
     * This class never changes it, so each Page==1 check below holds unless other code sets it.
     */
    int Page = 1;
    /**
     * Stays null with the no-argument constructor, as the dashboard uses; then no load reports are
     * sent and the view-all link is never blocked.
     */
    private LoadedBaseInterface mLoadedListener =null;
    public MyCoursesFragment() {

    }
    /**
     * Lets a host receive onLoaded reports; a fragment the system recreates goes through the
     * no-argument constructor instead, so it has no listener.
     */
    public MyCoursesFragment(LoadedBaseInterface loadedBaseInterface) {
        mLoadedListener = loadedBaseInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            UserDashboardDataPresenter presenter = new UserDashboardDataPresenterImpl(this);
            // The adapter receives the recentlyAddedCoursesList field itself; the last argument is
            // false here and true in MyCoursesViewAllFragment.
            mMyCoursesAdapter = new MyCoursesAdapter(recentlyAddedCoursesList, getActivity(), this, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.transation_recycylerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(mMyCoursesAdapter);
            TextView tv_view_all = view.findViewById(R.id.tv_view_all);
            tv_view_all.setText(getString(R.string.hdr_my_courses));
            // Without a network, no dialog is shown and no request is sent, so the section stays
            // hidden.
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    // Passes the token with 1 and 25; the reply arrives on onMyCoursesSuccess or
                    // onMyCoursesFailure.
                    presenter.getMyCourseList(PathshalaApplication.getInstance().getToken(), 1, 25);
                }
            }
        }
        // Looked up for every user and hidden until a non-empty course list arrives; a logged-out
        // user makes no request, so the section stays hidden.
        mRootLayout = view.findViewById(R.id.root);
        mRootLayout.setVisibility(View.GONE);
        view.findViewById(R.id.view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLoaded = false;
                // Example: with no listener the tap goes through at once. With a listener, it
                // waits until the static SubscriptionDashboardFragment.isLoadedAll is true, and
                // MyCoursesViewAllFragment resets that flag to false when constructed.
                if(mLoadedListener==null || SubscriptionDashboardFragment.isLoadedAll){
                    isLoaded = true;
                }else {
                    Toast.makeText(getContext(),"Loading Please wait...",Toast.LENGTH_SHORT).show();
                }
                if (isLoaded) {
                    try {
                        // Replaces the whole sections_container with the full list and records it
                        // on the back stack under its class name, so Back returns here. Any
                        // exception, such as a null activity after detaching, is swallowed and the
                        // tap does nothing.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.sections_container, new MyCoursesViewAllFragment()).addToBackStack("MyCoursesViewAllFragment").commit();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onUserDataSuccess(UserDashboardResponse response) {

    }

    @Override
    public void onUserDataFailure(String message) {

    }

    @Override
    public void onMyCoursesSuccess(MyCourseResponse myCourseResponse) {
        // AppUtils.isEmpty picks the branch: a non-empty first page reports onLoaded(false,
        // "course"), an empty one reports onLoaded(true, "course").
        if (!AppUtils.isEmpty(myCourseResponse.getData())) {
            mMyCoursesAdapter.addToList(myCourseResponse.getData());
            // The section appears only once there are courses to show.
            mRootLayout.setVisibility(View.VISIBLE);
            if(Page==1)
            {
                if(mLoadedListener!=null)
                {
                    mLoadedListener.onLoaded(false, "course");
                }
            }
        } else {
            // An empty result keeps the section hidden.
            mRootLayout.setVisibility(View.GONE);
            if(Page==1)
            {
                if(mLoadedListener!=null)
                {
                    mLoadedListener.onLoaded(true, "course");
                }
            }
        }
        // The progress dialog is dismissed after either branch has run.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public void onMyCoursesFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // A failed first page sends the same report as an empty one, and the section stays hidden.
        if(Page==1)
        {
            if(mLoadedListener!=null)
            {
                mLoadedListener.onLoaded(true, "course");
            }
        }
    }

    @Override
    public void onMyCoursesTapped(int courseId) {
        // Course taps from the adapter open the detail screen through the helper below.
        launchCourseDetailedViewActivity(courseId);
    }


    private void launchCourseDetailedViewActivity(int couerseId) {
        // Without a network the tap is dropped with no message.
        boolean isValidNetworkAvaliable = NetworkUtil.checkNetworkStatus(getActivity());
        if (isValidNetworkAvaliable) {
            Intent courseDetailedViewIntent = new Intent(getActivity(), CourseDetailedViewActivity.class);
            // The id travels under the key "CourseId", which CourseDetailedViewActivity has to
            // read with the same key.
            courseDetailedViewIntent.putExtra("CourseId", couerseId);
            startActivity(courseDetailedViewIntent);
        }
    }
}
