/*
 * Shows the tutor results of a text search in a list. When the view is created it builds a search
 * presenter with itself as listener, sets up a shared quiz/tutor adapter, and observes the search
 * text held in a view model scoped to the activity. Each new text either starts a "tutor" search
 * behind a progress dialog or clears the tutor rows and result label. The presenter answers
 * through onSearchSuccess or onSearchFailure, both of which close the dialog, and tapping a tutor
 * opens the teacher screen for that tutor's user id.
 */
package com.telretix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.listener.SearchViewListener;
import com.telretix.app.presenter.SearchPresenter;
import com.telretix.app.presenter.SearchPresenterImpl;
import com.telretix.app.response.search.QuizDatum;
import com.telretix.app.response.search.SearchResponse;
import com.telretix.app.response.search.TutorDatum;
import com.telretix.app.ui.adapter.SearchQuizTutorAdapter;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTutorFragment extends Fragment implements SearchViewListener, SearchQuizTutorAdapter.OnClickListener {

    /**
     * Both lists go to the adapter at construction; after that this tab only passes tutor data to
     * it.
     */
    private List<QuizDatum> mQuizList = new ArrayList<>();
    private List<TutorDatum>mTutorList = new ArrayList<>();
    private SearchQuizTutorAdapter mSearchCourseAdapter;
    private RecyclerView mRecyclerView;
    private TextView textView;
    private TextView textViewMsg;
    /**
     * Last text received from the shared view model, quoted in the result labels.
     */
    private String search = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Local, but captured by the observer below, so it lives as long as that observer does.
        SearchPresenter presenter = new SearchPresenterImpl(this);
        textView = view.findViewById(R.id.tv_search_result);
        textViewMsg = view.findViewById(R.id.tv_msg);
        textViewMsg.setText(getString(R.string.start_exploring_tutor));
        mRecyclerView = view.findViewById(R.id.recycler_view_search);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The quiz tab builds the same adapter class with true where this tab passes false.
        mSearchCourseAdapter = new SearchQuizTutorAdapter(getActivity(),false, mQuizList, mTutorList ,this);
        mRecyclerView.setAdapter(mSearchCourseAdapter);

        // Search text is shared with the other search tabs through the activity's view model
        SubCategorySharedVM subCategorySharedVM = ViewModelProviders.of(getActivity()).get(SubCategorySharedVM.class);
        // Bound to the view's lifecycle; an already-set text is delivered again when a new view
        // starts observing, which repeats the search.
        subCategorySharedVM.getSearch().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                search = s;

                // A search needs both a connection and non-empty text; otherwise the tutor rows
                // and the count are cleared.
                if (NetworkUtil.checkNetworkStatus(getActivity()) && search.length() > 0) {
                    PathshalaApplication.getInstance().showProgressDialog(getActivity());
                    if (NetworkUtil.checkNetworkStatus(getActivity()))
                        presenter.performSearch(search,"tutor");
                } else {
                    mSearchCourseAdapter.clearTutor();
                    textView.setText("");
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSearchSuccess(SearchResponse searchResponse) {
        // The start-exploring hint is hidden on any successful reply, even an empty one.
        textViewMsg.setVisibility(View.GONE);
        // Only the tutor part of the response is read; four tutors for "physics" show "4 results
        // found for 'physics'".
        if (!AppUtils.isEmpty(searchResponse.getTutor().getData())) {
            textView.setText(searchResponse.getTutor().getData().size() + " results found for '" + search + "'");
            mSearchCourseAdapter.addTutorToList(searchResponse.getTutor().getData());
        } else {
            mSearchCourseAdapter.clearTutor();
            textView.setText("Sorry no result found for '" + search + "'");
        }
        // Closes the dialog opened in the observer on both branches.
        PathshalaApplication.getInstance().dismissProgressDialog();

    }

    @Override
    public void onSearchFailure(String failureMessage) {
        // Only the dialog is closed; earlier results and label text remain.
        PathshalaApplication.getInstance().dismissProgressDialog();

    }

    /**
     * Opens the teacher screen without a connection check, keyed by the tutor's user id.
     */
    @Override
    public void onTutorClick(TutorDatum tutorDatum) {
        Log.d("tutor", "onTutorClick: "+tutorDatum.getUserId());
        Intent intent = new Intent(getActivity(), TeacherScreenActivity.class);
        // The user id travels under the "author_id" key.
        intent.putExtra("author_id", tutorDatum.getUserId());
        startActivity(intent);
    }

    /**
     * Has no body, so quiz rows do nothing in this tab.
     */
    @Override
    public void onQuizClick(QuizDatum quizDatum) {

    }
}
