/*
 * Sets up a horizontally scrolling list for single course offers on the shared common layout and
 * titles it with the offers header. It then hides the section. The adapter starts empty, and the
 * fragment registers itself as the adapter's tap listener, whose callback takes no action.
 */
package com.telretix.app.mycourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.RecentlyAddedCourses;
import com.telretix.app.mycourse.adapter.MyCourseSingleAdAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseSingleAdFragment extends Fragment implements MyCourseSingleAdAdapter.MyCourseSingleListener {
    private MyCourseSingleAdAdapter mMyCourseSingleAdAdapter;
    private List<RecentlyAddedCourses> stringList = new ArrayList<>();
    private LinearLayout mRootLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new empty list goes to the adapter, so it starts with no items.
        mMyCourseSingleAdAdapter = new MyCourseSingleAdAdapter(new ArrayList<>(), getActivity(), this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.transation_recycylerview);
        // Kept in a field so that the section root can be reached after setup.
        mRootLayout = view.findViewById(R.id.root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mMyCourseSingleAdAdapter);
        TextView tv_view_all = view.findViewById(R.id.tv_view_all);
        // The common layout's header text view is reused to show the offers title.
        tv_view_all.setText(getString(R.string.hdr_my_offer));
        // Hidden once setup finishes, so the empty section takes up no space.
        mRootLayout.setVisibility(View.GONE);
    }


    /**
     * Taps on a single offer take no action.
     */
    @Override
    public void onSingleAddTapped() {
    }
}
