/*
 * Shows the user's quizzes in a horizontal list with a "view all" link. When the view is created,
 * it builds the adapter over an empty list and then, if online, observes quiz-list LiveData from
 * an activity-scoped QuizListViewModel. Each emitted response either fills the adapter and shows
 * the section, or clears the adapter and hides it. The outcome is then passed to the optional
 * LoadedBaseInterface under "my_quiz", with true meaning hidden. Tapping a quiz starts the
 * introduction screen, using details looked up in mMyQuizList by the tapped position.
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
import com.telretix.app.Subscription.Adopter.QuizAdapter1;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.account.model.quiz.MyQuizListResponse;
import com.telretix.app.account.viewmodel.QuizListViewModel;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.ViewAllActivity1;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import java.util.ArrayList;
import java.util.List;

public class QuizFragment extends Fragment implements QuizAdapter1.OnQuizItemClickListener {

    private RecyclerView mRecyclerView;
    private QuizAdapter1 mQuizAdapter;
    /**
     * Starts empty and is then reassigned to each response's list; onQuizClick reads positions
     * from it.
     */
    private List<MyQuizListDatum> mMyQuizList = new ArrayList<>();
    private TextView viewAll;
    /**
     * Stays 1 within this class, so the Page checks below pass whenever a listener is present.
     */
    int Page=1;
    LinearLayout linearLayout;
    LoadedBaseInterface mLoadedListener;


    /**
     * Public no-argument constructor so the framework can recreate the fragment; an instance made
     * this way has no listener.
     */
    public QuizFragment(){}
    public QuizFragment(LoadedBaseInterface mLoadedListener){
        this.mLoadedListener=mLoadedListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_quiz_1, container, false);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.home_recent_list);
        LinearLayoutManager recentlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(recentlayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts out showing the empty mMyQuizList, and a new empty list is passed as
        // its third argument; content arrives later through addToMyQuizList.
        mQuizAdapter = new QuizAdapter1(getActivity(), mMyQuizList, new ArrayList<>(), QuizFragment.this, true);
        mRecyclerView.setAdapter(mQuizAdapter);

       linearLayout=view.findViewById(R.id.ll_popular);
        viewAll = view.findViewById(R.id.view_all);
        TextView txt_hdr=view.findViewById(R.id.quizTitle);
        txt_hdr.setText(getResources().getString(R.string.hdr_my_quiz));
        // Scoped to the activity, so the same ViewModel instance is returned for this activity and
        // lasts longer than this fragment's view.
        QuizListViewModel mQuizListViewModel = ViewModelProviders.of(getActivity()).get(QuizListViewModel.class);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    Intent newsListIntent = new Intent(getActivity(), ViewAllActivity1.class);
                    // Stores the my-quiz view type in PathshalUtils before the activity starts;
                    // the intent itself carries no extras.
                    PathshalUtils.setView_all_navigation(PathshalaConstants.TYPE_VIEW_ALL.TYPE_MY_QUIZ);
                    startActivity(newsListIntent);
                }
            }
        });


        // Offline, no request is made, the listener is not called and the section keeps its
        // inflated visibility.
        if (NetworkUtil.checkNetworkStatus(getActivity())){
            // The observer is tied to the activity's lifecycle, not to this fragment view's.
            mQuizListViewModel.getMyQuizList(PathshalaApplication.getInstance().getToken(), 1, 100, "").observe(getActivity(), new Observer<MyQuizListResponse>() {
                @Override
                public void onChanged(MyQuizListResponse myQuizListResponse) {
                    // The section is shown only for a non-null response with non-empty data; a
                    // null response or empty data clears the adapter and hides the section.
                    if (myQuizListResponse != null && !AppUtils.isEmpty(myQuizListResponse.getData())) {
                        // The old list object is emptied first; then mMyQuizList points at the
                        // response's list, so click positions match the data given to the adapter.
                        mMyQuizList.clear();
                        mMyQuizList = myQuizListResponse.getData();
                        mQuizAdapter.addToMyQuizList(mMyQuizList);
                        linearLayout.setVisibility(View.VISIBLE);
                        if (Page==1&&mLoadedListener!=null) {
                            mLoadedListener.onLoaded(false,"my_quiz");}

                    } else {
                        mQuizAdapter.clearMyQuizList();
                        linearLayout.setVisibility(View.GONE);
                        // Reports true, meaning the my-quiz section is hidden.
                        if (Page==1&&mLoadedListener!=null)
                            mLoadedListener.onLoaded(true,"my_quiz");

                    }

                }
            });
        }

    }

    @Override
    public void onQuizClick(int pos) {
        // pos is an adapter position used directly as an index into mMyQuizList, so it must be
        // smaller than that list's size.
        Intent startQuizIntent = new Intent(getActivity(), QuizIntroductionActivity.class);
        startQuizIntent.putExtra("QUIZ_ID", mMyQuizList.get(pos).getQuiz().getId());
        startQuizIntent.putExtra("QUIZ_TITLE", mMyQuizList.get(pos).getQuiz().getTitle());
        startQuizIntent.putExtra("QUIZ_QUES", mMyQuizList.get(pos).getQuiz().getMaxNumberQuestions());
        startQuizIntent.putExtra("QUIZ_DURATION", mMyQuizList.get(pos).getQuiz().getDuration());
        startQuizIntent.putExtra("QUIZ_SCORE", mMyQuizList.get(pos).getQuiz().getQuestionScore());
        startQuizIntent.putExtra("QUIZ_MIN_SCORE", mMyQuizList.get(pos).getQuiz().getMinScore());
        // Every other extra comes from the quiz nested in the tapped item; FROM_QUIZ_LIST is
        // always sent as false from here.
        startQuizIntent.putExtra("FROM_QUIZ_LIST", false);
        startActivity(startQuizIntent);

    }
}
