/*
 * Builds the profile screen once per creation: the stored user name fills the header, two
 * fragments fill the counter and section containers, and two buttons open offline videos and
 * subscriptions. Logout is a round trip. The click checks the network, shows the shared progress
 * dialog and hands the stored token to a LoginPresenterImpl built with this activity as its
 * listener. onLogoutSuccess or onLogoutFailure then closes the dialog. Success also wipes the
 * saved sign-in keys, signs out of both social presenters and restarts at LoginActivity in a new
 * task. Every other listener and dialog callback is empty.
 */
package com.telretix.app.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;
import com.telretix.app.Subscription.Activity.SubscriptionScreen;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.LoginViewListener;
import com.telretix.app.mycourse.fragment.MyCourseDashboardFragment;
import com.telretix.app.mycourse.fragment.MyCourseDataFragment;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.presenter.FacebookLoginPresenterImpl;
import com.telretix.app.presenter.GoogleLoginPresenterImpl;
import com.telretix.app.presenter.LoginPresenter;
import com.telretix.app.presenter.LoginPresenterImpl;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.SocialAuthResponse;
import com.telretix.app.response.profile.UserResponse;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;

/**
 * The signed-in user's page: logout, the downloads and subscriptions, the counts of their courses and quizzes, and their courses.
 */
public class ProfileActivity extends AppCompatActivity implements LoginViewListener, CustomDialog.OnDialogActionListener {

    /**
     * Created in onCreate and used only by the logout click; it reports back through this
     * activity's LoginViewListener methods.
     */
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((TextView) findViewById(R.id.tv_profile_name)).setText(PathshalaApplication.getInstance().getUserName());
        // Runs only on a fresh start: after recreation the fragment manager restores both
        // fragments itself, and replacing them again would discard their restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.profile_counters, new MyCourseDataFragment())
                    .replace(R.id.sections_container, new MyCourseDashboardFragment())
                    .commit();
        }
        findViewById(R.id.btn_offline_videos).setOnClickListener(view -> startActivity(new Intent(this, OfflineVideoActivity.class)));
        findViewById(R.id.btn_subscriptions).setOnClickListener(view -> startActivity(new Intent(this, SubscriptionScreen.class)));
        // Set before the logout listener can fire, since the click reads this field.
        presenter = new LoginPresenterImpl(this);
        findViewById(R.id.btn_logout).setOnClickListener(view -> {
            // Offline, the click does nothing at all: no dialog and no call.
            if (NetworkUtil.checkNetworkStatus(this)) {
                PathshalaApplication.getInstance().showProgressDialog(this);
                presenter.logout(PathshalaApplication.getInstance().getToken());
            }
        });
    }

    @Override
    public void onLogoutSuccess(CommonBaseResponse commonBaseResponse) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        TelreTixPreferences preferences = new TelreTixPreferences(this);
        preferences.addOrUpdateBoolean("isUserLoggedIn", false);
        // Removes just these six keys; any other stored preference survives logout.
        for (String key : new String[]{"access_token", "token_type", "USER_ID", "name", "avatar", "OTP_VERIFIED"}) {
            preferences.clearParticular(key);
        }
        // Both social sign-outs run regardless of how the user signed in.
        new GoogleLoginPresenterImpl().logoutUser();
        new FacebookLoginPresenterImpl().logoutUser();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from LoginActivity cannot
        // return to this or any earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLogoutFailure(String message) {
        // Only the dialog is closed; the message is not shown and the stored sign-in state is left
        // as it was.
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    /**
     * This screen only logs out, so the login, social, OTP, user-data and error callbacks stay
     * empty.
     */
    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    public void onSocialValidationSuccess(SocialAuthResponse socialAuthResponse) {
    }

    @Override
    public void onSocialValidationFailure(String message) {
    }

    @Override
    public void onOTPSuccess(CommonBaseResponse commonBaseResponse) {
    }

    @Override
    public void onOTPFailure(String message) {
    }

    @Override
    public void onUserDataSuccess(UserResponse userResponse) {
    }

    @Override
    public void onUserDataFailure(String message) {
    }

    @Override
    public void onErrorCode(int errorCode, CommonBaseResponse commonBaseResponse) {
    }

    /**
     * No dialog is raised from this screen, so these callbacks stay empty.
     */
    @Override
    public void actionOnOK(int requestCode) {
    }

    @Override
    public void actionOnCancel(int requestCode) {
    }
}
