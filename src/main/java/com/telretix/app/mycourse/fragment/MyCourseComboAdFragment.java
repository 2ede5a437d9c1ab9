/*
 * Sets up a horizontally scrolling list for combo course ads on the shared common layout, then
 * hides the whole section. The adapter starts with an empty list. The fragment registers itself as
 * the adapter's tap listener, but its callback takes no action.
 */
package com.telretix.app.mycourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.RecentlyAddedCourses;
import com.telretix.app.mycourse.adapter.MyCourseComboAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseComboAdFragment extends Fragment implements MyCourseComboAdapter.MyCourseComboListener {

    private MyCourseComboAdapter mMyCourseComboAdapter;
    private List<RecentlyAddedCourses> stringList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common, container, false);    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter gets a fresh empty list, so it begins with no items; passing this fragment
        // makes it the receiver of combo taps.
        mMyCourseComboAdapter = new MyCourseComboAdapter(new ArrayList<>(), getActivity(), this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.transation_recycylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mMyCourseComboAdapter);
        // The layout's root is hidden right after setup, so the empty section takes up no space.
        view.findViewById(R.id.root).setVisibility(View.GONE);
    }

    /**
     * Adapter tap callback; nothing happens on a tap.
     */
    @Override
    public void onComboTapped() {

    }
}
