/*
 * Shows the subscription dashboard's live-classes row as a horizontal list, fed by the
 * subscription live list of the activity-scoped LiveClassesViewModel. Each time the list is
 * delivered, the fragment either hides the row and reports it as empty, or fills the adapter and
 * shows the row. In both cases it tells the LoadedBaseInterface listener under Tag_Live_Classes,
 * and the dashboard uses that report to add its next section. Tapping an item opens the live class
 * screen only for courses with classes today, and View all opens the full list when the network is
 * up.
 */
package com.telretix.app.Subscription.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.liveClasses.activity.LiveClassesActivity;
import com.telretix.app.liveClasses.activity.SubLiveClassesListActivity;
import com.telretix.app.liveClasses.adapter.SubLiveClassesAdapter;
import com.telretix.app.liveClasses.model.LiveClassesItem;
import com.telretix.app.liveClasses.viewmodel.LiveClassesViewModel;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class SubScriptionLiveClassesFragment  extends Fragment implements SubLiveClassesAdapter.OnLiveClassesItemClickListener {

    private RecyclerView mRecyclerView;
    private TextView viewAll;
    LinearLayout linearLayout;
    private SubLiveClassesAdapter subLiveClassesAdapter;
    /**
     * Callback supplied by the dashboard. It stays null when the no-argument constructor is used,
     * so every call to it is guarded.
     */
    private LoadedBaseInterface mLoadedListener;
    /**
     * Used for click lookups. It starts empty and is rebound to each non-empty list the LiveData
     * delivers.
     */
    private List<LiveClassesItem> liveClassesItems = new ArrayList<>();
    int Page = 1;
    public SubScriptionLiveClassesFragment() {
    }

    public SubScriptionLiveClassesFragment(LoadedBaseInterface loadedBaseInterface) {
        this.mLoadedListener=loadedBaseInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_1, container, false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.home_recent_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the still-empty liveClassesItems, and rows arrive later through
        // addToMyLiveClassesList.
        subLiveClassesAdapter = new SubLiveClassesAdapter(getActivity(), liveClassesItems, new ArrayList<>(), this,true);
        mRecyclerView.setAdapter(subLiveClassesAdapter);
        linearLayout =view.findViewById(R.id.ll_popular);
        viewAll = view.findViewById(R.id.view_all);
        TextView categoryTitle = view.findViewById(R.id.quizTitle);
        categoryTitle.setText(getResources().getString(R.string.live_course_title));
        // The ViewModel is scoped to the host activity, so it and its LiveData outlive this
        // fragment's view and are shared with the activity's other fragments.
        LiveClassesViewModel liveClassesViewModel = ViewModelProviders.of(this.getActivity()).get(LiveClassesViewModel.class);
        viewAll.setVisibility(View.VISIBLE);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    Intent intent = new Intent(getActivity(), SubLiveClassesListActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The observer is registered only if the network is up when the view is created. Otherwise
        // no list arrives, onLoaded is never called from here, and the dashboard adds no section
        // after this one.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Observing with the view lifecycle owner drops the observer when the view is
            // destroyed, so a recreated view registers a fresh one instead of stacking observers.
            liveClassesViewModel.getSubscriptionLiveList().observe(getViewLifecycleOwner(), new Observer<List<LiveClassesItem>>() {
                @Override
                public void onChanged(List<LiveClassesItem> liveClassesCoursesItems) {
                    // Null and size zero are handled the same way: the adapter is cleared, the row
                    // is hidden and the listener is told the section is empty.
                    if (liveClassesCoursesItems == null || liveClassesCoursesItems.size()==0) {
                        subLiveClassesAdapter.clearMyLiveClassesList();
                        linearLayout.setVisibility(View.GONE);
                        if (mLoadedListener != null) {
                            mLoadedListener.onLoaded(true, SubscriptionDashboardFragment.Tag_Live_Classes);
                        }
                    } else {
                        // Clears the list held before rebinding, which on the first delivery is
                        // the list handed to the adapter's constructor. From then on, click
                        // positions index the newly delivered list.
                        liveClassesItems.clear();
                        liveClassesItems = liveClassesCoursesItems;
                        subLiveClassesAdapter.addToMyLiveClassesList(liveClassesItems);
                        linearLayout.setVisibility(View.VISIBLE);
                        if (mLoadedListener != null) {
                            mLoadedListener.onLoaded(false, SubscriptionDashboardFragment.Tag_Live_Classes);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLiveClassesClick(int position) {
        // Position indexes liveClassesItems, so it lines up with the adapter only after a
        // non-empty list has been delivered. Items whose today class count is zero ignore the tap.
        if (liveClassesItems.get(position).getLiveClassesCoursesItem().getTodayclassCount() != 0) {
            Intent intent = new Intent(getActivity(), LiveClassesActivity.class);
            intent.putExtra("live_classes_data", liveClassesItems.get(position).getLiveClassesCoursesItem());
            startActivity(intent);
        }
    }
}
