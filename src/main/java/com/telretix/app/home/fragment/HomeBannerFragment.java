/*
 * Shows home banners in a horizontal carousel that snaps to one banner at a time, with dot
 * indicators. onViewCreated connects the RecyclerView, PagerSnapHelper and CircleIndicator2. When
 * the network is up, it then shows a progress dialog and observes the activity-scoped
 * HomeBannerViewModel. Each non-empty banner list is appended through the adapter and the banner
 * area is shown, while an empty list hides that area. Tapping a banner opens CourseDetailActivity.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.adapter.HomeBannerAdapter;
import com.telretix.app.home.response.banner.HomeBanner;
import com.telretix.app.home.viewmodel.HomeBannerViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

public class HomeBannerFragment extends Fragment implements OnCourseDetailClickListener {
    /**
     * Backing list handed to HomeBannerAdapter; it starts empty, so the carousel is set up before
     * any data arrives.
     */
    private List<HomeBanner> mHomeBannerList = new ArrayList<>();
    private HomeBannerAdapter mHomeBannerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.rl_banner);
        mHomeBannerAdapter = new HomeBannerAdapter(getActivity(), mHomeBannerList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mHomeBannerAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling stop on a single banner. The same helper is passed to
        // the indicator, so its selected dot follows the snapped item.
        snapHelper.attachToRecyclerView(recyclerView);
        CircleIndicator2 indicator = view.findViewById(R.id.indicator);
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        // Registering the indicator's observer lets the dot count follow later changes to the
        // adapter's data, such as the notifyDataSetChanged call below.
        mHomeBannerAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            PathshalaApplication.getInstance().showProgressDialog(getActivity());
            HomeBannerViewModel bannerViewModel = ViewModelProviders.of(getActivity()).get(HomeBannerViewModel.class);
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                // Observing with the view's lifecycle owner stops updates once the fragment view
                // is destroyed, so the captured view is not touched after that.
                bannerViewModel.getHomeBanner().observe(getViewLifecycleOwner(), new Observer<List<HomeBanner>>() {
                    @Override
                    public void onChanged(List<HomeBanner> homeBannerList) {
                        // A non-empty list is appended to the banners already held, and
                        // notifyDataSetChanged is needed for both the carousel and the indicator
                        // to refresh. A null or empty result hides the whole banner area.
                        if (!AppUtils.isEmpty(homeBannerList)) {
                            view.findViewById(R.id.banner).setVisibility(View.VISIBLE);
                            mHomeBannerAdapter.addToList(homeBannerList);
                            mHomeBannerAdapter.notifyDataSetChanged();
                        } else {
                            view.findViewById(R.id.banner).setVisibility(View.GONE);
                        }

                    }
                });
            }
        }

    }

    @Override
    public void onCourseClick(int adapterPosition) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            // The CourseId extra carries the tapped adapter position as the adapter reports it.
            intent.putExtra("CourseId", adapterPosition);
            startActivity(intent);
        }
    }
}
