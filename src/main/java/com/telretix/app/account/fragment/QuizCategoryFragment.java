/*
 * Lists quiz categories and, when a category that has options is tapped, replaces itself with
 * SubCategoryFragment. After the view is created it wires a QuizCategoryAdapter over
 * categoryResponses and shows a progress dialog. When the network is available, it observes the
 * category list from the activity-scoped ExploreCategoryViewModel. On a tap, the chosen category
 * and a quiz flag are put into the activity-scoped SubCategorySharedVM before the fragment
 * transaction is committed, which lets the sub-category screen read them from the same instance.
 */
package com.telretix.app.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.adapter.QuizCategoryAdapter;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.fragment.SubCategoryFragment;
import com.telretix.app.home.response.category.CategoryOption;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.home.viewmodel.ExploreCategoryViewModel;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class QuizCategoryFragment extends Fragment implements QuizCategoryAdapter.HomeCategoryListener{

    private RecyclerView mRecyclerView;
    private List<CategoryResponse> categoryResponses = new ArrayList<>();
    private QuizCategoryAdapter mQuizAdapter;
    private List<CategoryOption> mSubCategoryList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup containesr, @Nullable Bundle savedIntanceState) {
        return inflater.inflate(R.layout.fragment_quiz, containesr, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_quiz_category);

        RecyclerView.LayoutManager recyclerLayoutManager =  new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts over the empty field list; data from the observer is added later
        // through addToList.
        mQuizAdapter = new QuizCategoryAdapter(categoryResponses, this);
        mRecyclerView.setAdapter(mQuizAdapter);

        PathshalaApplication.getInstance().showProgressDialog(getActivity());
        // Taken from the activity, so the category data is kept across this fragment's view being
        // recreated.
        ExploreCategoryViewModel eposureViewModel = ViewModelProviders.of(getActivity()).get(ExploreCategoryViewModel.class);

        if(NetworkUtil.checkNetworkStatus(getActivity())) {
            // The callback parameter has the same name as the field, so inside it
            // categoryResponses is the emitted list, not the adapter's backing field.
            eposureViewModel.getHomeCategory().observe(getViewLifecycleOwner(), new Observer<List<CategoryResponse>>() {
                @Override
                public void onChanged(List<CategoryResponse> categoryResponses) {
                    // An empty result leaves the adapter as it is, but the dialog is still
                    // dismissed below.
                    if (!AppUtils.isEmpty(categoryResponses)) {
                        mQuizAdapter.addToList(categoryResponses);
                        mQuizAdapter.notifyDataSetChanged();
                    }
                    PathshalaApplication.getInstance().dismissProgressDialog();
                }
            });
        } else {
            // No request is made without a network connection, so the dialog shown above is closed
            // here instead.
            PathshalaApplication.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onHomeCategoryTapped(CategoryResponse categoryResponse) {
        // A tap on a category with zero options does nothing.
        if (categoryResponse.getOptions().size() > 0) {
            mSubCategoryList.addAll(categoryResponse.getOptions());
            // Activity scope lets SubCategoryFragment, hosted in the same activity, get this same
            // instance with the category already set.
            SubCategorySharedVM subCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
            subCategorySharedVM.setCategory(categoryResponse);
            subCategorySharedVM.setQuizCheck(true);
            SubCategoryFragment subCategoryFragment = new SubCategoryFragment();
            // The new fragment replaces the content of sections_container, and the transaction is
            // put on the back stack, so Back returns to this category list.
            getFragmentManager().beginTransaction().replace(R.id.sections_container, subCategoryFragment).addToBackStack("SubCategoryFragment").commit();
        }
    }
}
