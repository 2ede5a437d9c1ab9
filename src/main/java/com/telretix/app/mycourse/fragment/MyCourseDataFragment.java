/*
 * Shows a logged-in user's course and quiz counts in two cards, and opens the quiz screen when the
 * quiz card is tapped. onViewCreated shows the shared progress dialog and asks the presenter for
 * user data with the stored token. The presenter answers through onUserDataSuccess or
 * onUserDataFailure; both dismiss the dialog, then either fill in the counts or show an error
 * dialog. For logged-out users the whole block is hidden and no request is made.
 */
package com.telretix.app.mycourse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.telretix.app.R;
import com.telretix.app.account.activity.QuizTabActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.UserDashboardDataViewListener;
import com.telretix.app.presenter.UserDashboardDataPresenter;
import com.telretix.app.presenter.UserDashboardDataPresenterImpl;
import com.telretix.app.response.dashboard.UserDashboardResponse;
import com.telretix.app.response.mycourses.MyCourseResponse;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;

public class MyCourseDataFragment extends Fragment implements UserDashboardDataViewListener, CustomDialog.OnDialogActionListener {

    private CardView cardViewMyCourse, cardViewQuiz;
    private TextView tvMyCourse, tvMyQuiz;
    private CustomDialog mCustomDialog;
    private LinearLayout mRootLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses_data, container, false);    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Looked up before the login check because the logged-out branch hides it and
        // onUserDataSuccess shows it.
        mRootLayout = (LinearLayout) view.findViewById(R.id.ll_my_course);
        // Created for every user, since both failure callbacks rely on it.
        mCustomDialog = new CustomDialog(getActivity());
        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            UserDashboardDataPresenter presenter = new UserDashboardDataPresenterImpl(this);
            tvMyCourse = view.findViewById(R.id.tv_my_course);
            tvMyQuiz = view.findViewById(R.id.tv_my_quiz);
            cardViewQuiz = view.findViewById(R.id.card_view_quiz);
            cardViewMyCourse = view.findViewById(R.id.card_view_my);
            // Without a network, no progress dialog is shown and no request is sent, so the counts
            // keep whatever the layout shows.
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    // The answer comes back on one of the onUserData callbacks below.
                    presenter.getUserData(PathshalaApplication.getInstance().getToken());
                }
            }
        } else {
            mRootLayout.setVisibility(View.GONE);
        }
        // The quiz card is only looked up for logged-in users.
        if (cardViewQuiz != null) {
            cardViewQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), QuizTabActivity.class);
                    // Adds a boolean extra keyed "FROM_MY_COURSE" for QuizTabActivity to read.
                    intent.putExtra("FROM_MY_COURSE", true);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onUserDataSuccess(UserDashboardResponse response) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // Shows the block, which is visible only once counts have arrived or the user is logged
        // in.
        mRootLayout.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the count into its text form, for example 3
        // becomes "3"; this needs getResponse() to be non-null.
        tvMyCourse.setText(response.getResponse().getCoursesCount() + "");
        tvMyQuiz.setText(response.getResponse().getQuizzesCount() + "");
    }

    @Override
    public void onUserDataFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // Shows the failure message under the app's dialog title with an OK button; this class's
        // dialog callbacks take no action.
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, message, android.R.string.ok, -1, 0, -1);
    }

    @Override
    public void onMyCoursesSuccess(MyCourseResponse myCourseResponse) {

    }

    @Override
    public void onMyCoursesFailure(String message) {
        // Shows the same error dialog, but leaves the progress dialog as it is.
        mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, message, android.R.string.ok, -1, 0, -1);
    }


    /**
     * Dialog button callbacks; neither takes any action.
     */
    @Override
    public void actionOnCancel(int dialogCodeType) {

    }

    @Override
    public void actionOnOK(int dialogCodeType) {

    }
}
