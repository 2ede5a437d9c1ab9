/*
 * Shows the home categories as a horizontally scrolling staggered grid two rows high, filled from
 * the activity-scoped ExploreCategoryViewModel. The header is made visible only after a non-empty
 * list arrives. A tapped category with options is stored in the activity-scoped
 * SubCategorySharedVM, and then SubCategoryFragment replaces the sections container. This means
 * the shared view model must be set before that transaction. The filter button opens the category
 * preference screen.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telretix.app.R;
import com.telretix.app.home.adapter.HomeCategoryAdapter;
import com.telretix.app.home.response.category.CategoryOption;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.home.viewmodel.ExploreCategoryViewModel;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment extends Fragment implements HomeCategoryAdapter.HomeCategoryListener {

    private HomeCategoryAdapter mHomeCategoryAdapter;
    private LinearLayout mParentLayout;
    /**
     * Backing list for the adapter; it is cleared at the start of onViewCreated because the
     * fragment instance can outlive its view when it returns from the back stack.
     */
    private List<CategoryResponse> categoryResponses = new ArrayList<>();
    /**
     * Grows with the options of every tapped category and is never cleared here.
     */
    private List<CategoryOption> mSubCategoryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        categoryResponses.clear();
        mHomeCategoryAdapter = new HomeCategoryAdapter(categoryResponses, this);

        LinearLayout mHeaderView = view.findViewById(R.id.ll_explore);
        RecyclerView recyclerView = view.findViewById(R.id.home_recent_list);
        mParentLayout = view.findViewById(R.id.ll_category);

        // With HORIZONTAL orientation the span count of 2 gives two rows that scroll sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));

        recyclerView.setAdapter(mHomeCategoryAdapter);

        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            ExploreCategoryViewModel viewModel = ViewModelProviders.of(getActivity()).get(ExploreCategoryViewModel.class);
            if (NetworkUtil.checkNetworkStatus(getActivity())) {

                // Tied to the view's lifecycle owner, so the observer is dropped with the view and
                // a recreated view does not add a second live one; the parameter shadows the field
                // of the same name.
                viewModel.getHomeCategory().observe(getViewLifecycleOwner(), new Observer<List<CategoryResponse>>() {
                    @Override
                    public void onChanged(List<CategoryResponse> categoryResponses) {

                        // An empty response leaves the header unchanged and adds nothing.
                        if (!AppUtils.isEmpty(categoryResponses)) {
                            mHomeCategoryAdapter.addToList(categoryResponses);
                            mHomeCategoryAdapter.notifyDataSetChanged();
                            mHeaderView.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }
        view.findViewById(R.id.category_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CategoryCardPreferenceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHomeCategoryTapped(CategoryResponse response) {
        // Only categories that have at least one option lead to the sub-category screen; the rest
        // show a message instead.
        if (response.getOptions().size() > 0) {
            mSubCategoryList.addAll(response.getOptions());
            SubCategorySharedVM subCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
            subCategorySharedVM.setCategory(response);
            // Added to the back stack so Back returns to the home sections instead of leaving the
            // activity.
            getFragmentManager().beginTransaction().
                    replace(R.id.sections_container, new SubCategoryFragment())
                    .addToBackStack("SubCategoryFragment")
                    .commit();
        } else {
            // The message is anchored on the category layout found in onViewCreated.
            PathshalUtils.
                    showNotification(mParentLayout, "Sub-Category not found!!!");
        }

    }
}
