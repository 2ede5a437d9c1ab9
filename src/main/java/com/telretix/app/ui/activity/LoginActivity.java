/*
 * Handles email sign-in and sign-up on one screen, toggled by a mode flag that shows or hides the
 * name and phone fields, along with forgot password and Google or Facebook sign-in. Each form
 * checks its fields and the network, shows a progress dialog and calls LoginPresenter, which
 * answers on the listener methods. Social sign-in first gets a token from the chosen social
 * presenter, then validates it with the server. Each successful sign-in stores the user in
 * preferences, then routes to OTP verification, a pending deep link, or the next screen based on
 * where login was opened from.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.listener.LoginViewListener;
import com.telretix.app.listener.SocialLoginViewListener;
import com.telretix.app.network.NetworkConstants;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.presenter.FacebookLoginPresenterImpl;
import com.telretix.app.presenter.GoogleLoginPresenterImpl;
import com.telretix.app.presenter.LoginPresenter;
import com.telretix.app.presenter.LoginPresenterImpl;
import com.telretix.app.presenter.SocialLoginPresenter;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.SocialAuthResponse;
import com.telretix.app.response.login.SocialLoginResponse;
import com.telretix.app.response.profile.UserResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.utils.ScreenNavigationUtill;

/**
 * Sign-in with email and password, sign-up, forgot password, and Google or Facebook sign-in.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginViewListener,
        SocialLoginViewListener, CustomDialog.OnDialogActionListener {

    private EditText edtName, edtEmail, edtPhone, edtPassword;
    private TextView tvTitle, tvSwitchMode;
    private Button btnLogin;
    /**
     * True while the sign-up form shows; it decides what the main button sends.
     */
    private boolean isSignUp;
    private LoginPresenter presenter;
    /**
     * Set on each social button tap and kept so that onActivityResult can pass the provider's
     * sign-in result back to it.
     */
    private SocialLoginPresenter socialLoginPresenter;
    private TelreTixPreferences pathshalaPreferences;
    private CustomDialog mLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvTitle = findViewById(R.id.tv_title);
        edtName = findViewById(R.id.edt_name);
        edtEmail = findViewById(R.id.edt_email);
        edtPhone = findViewById(R.id.edt_phone);
        edtPassword = findViewById(R.id.edt_password);
        btnLogin = findViewById(R.id.btn_login);
        tvSwitchMode = findViewById(R.id.tv_switch_mode);
        btnLogin.setOnClickListener(this);
        tvSwitchMode.setOnClickListener(this);
        findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        findViewById(R.id.btn_google).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        presenter = new LoginPresenterImpl(this);
        pathshalaPreferences = new TelreTixPreferences(this);
        mLoginDialog = new CustomDialog(this);
        // Opens in sign-in mode, with name and phone hidden.
        showSignUp(false);
    }

    private void showSignUp(boolean signUp) {
        isSignUp = signUp;
        // Email and password stay visible in both modes; only name and phone toggle.
        int visibility = signUp ? View.VISIBLE : View.GONE;
        edtName.setVisibility(visibility);
        edtPhone.setVisibility(visibility);
        tvTitle.setText(signUp ? R.string.sign_up : R.string.sign_in);
        btnLogin.setText(signUp ? R.string.sign_up : R.string.sign_in);
        tvSwitchMode.setText(signUp ? R.string.have_account : R.string.new_here);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_switch_mode) {
            // Typed text is kept across the switch; only visibility and labels change.
            showSignUp(!isSignUp);
        } else if (id == R.id.btn_login) {
            if (isSignUp) {
                signUp();
            } else {
                signIn();
            }
        } else if (id == R.id.tv_forgot_password) {
            forgotPassword();
        } else if (id == R.id.btn_google) {
            socialLoginPresenter = new GoogleLoginPresenterImpl();
            socialLoginPresenter.authenticateUser(this, this);
        } else if (id == R.id.btn_facebook) {
            socialLoginPresenter = new FacebookLoginPresenterImpl();
            socialLoginPresenter.authenticateUser(this, this);
        }
    }

    private void signIn() {
        String email = edtEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String password = edtPassword.getText().toString();
        if (AppUtils.isEmpty(email) || AppUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.enter_email_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no network, the request is skipped and this method shows no dialog or message of
        // its own.
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            SignInRequest signInRequest = new SignInRequest();
            signInRequest.setEmail(email);
            signInRequest.setPassword(password);
            presenter.doLogin(signInRequest);
        }
    }

    private void signUp() {
        String name = edtName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // All four fields are required, and an empty one stops the request before any network
        // check.
        if (AppUtils.isEmpty(name) || AppUtils.isEmpty(email) || AppUtils.isEmpty(phone) || AppUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.fill_mandatory_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            SignUpRequest signUpRequest = new SignUpRequest();
            signUpRequest.setName(name);
            signUpRequest.setEmail(email);
            signUpRequest.setPhone(phone);
            signUpRequest.setPassword(password);
            presenter.doSignUp(signUpRequest);
        }
    }

    private void forgotPassword() {
        String email = edtEmail.getText().toString().trim();
        // Only the email field is read, so the user types it in the sign-in form before tapping
        // forgot password.
        if (AppUtils.isEmpty(email)) {
            Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
            forgotPasswordRequest.setEmail(email);
            presenter.forgotPassword(forgotPasswordRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a social button is tapped; until then, results from other requests go
        // nowhere.
        if (socialLoginPresenter != null) {
            socialLoginPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void storeLoginDetail(UserResponse response, String tokenType) {
        pathshalaPreferences.addOrUpdateString("name", response.getName());
        pathshalaPreferences.addOrUpdateString("avatar", response.getAvatar());
        pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", true);
        pathshalaPreferences.addOrUpdateInt("USER_ID", response.getId());
        // A reply with no token type stores Bearer, so a stored type is always present after
        // sign-in.
        pathshalaPreferences.addOrUpdateString("token_type", tokenType == null ? "Bearer" : tokenType);
        pathshalaPreferences.addOrUpdateString("access_token", response.getAccessToken());
    }

    /** Signed in: the phone is verified first, then the user goes back to where they came from. */
    private void onSignedIn(UserResponse user, String tokenType, boolean isFromSocial) {
        // The dialog is dismissed before routing, since every branch below opens another screen or
        // finishes this one.
        PathshalaApplication.getInstance().dismissProgressDialog();
        storeLoginDetail(user, tokenType);
        // An unverified phone goes to OTP first. Email sign-in also passes the phone number, while
        // social sign-in passes only the flag.
        if (!user.isPhoneVerified()) {
            Intent intent = new Intent(this, OTPActivity.class);
            intent.putExtra("isFromSocial", isFromSocial);
            if (!isFromSocial) {
                intent.putExtra("MobileNo", user.getPhone());
            }
            startActivity(intent);
            // finish removes the login screen, so back doesn't return to it.
            finish();
        } else if (SplashActivity.getChannel_id() != null || SplashActivity.getTutor_id() != null || SplashActivity.getCourse_id() != null || SplashActivity.getQuizeId() != null || SplashActivity.getPost_id() != null) {
            startActivity(ScreenNavigationUtill.ScreenNavigation(this));
            finish();
        } else {
            doNavigationFlow();
        }
    }

    private void doNavigationFlow() {
        // Branches on which screen opened login, as recorded and read through PathshalUtils.
        PathshalaConstants.ActivityType activityName = PathshalUtils.getNavigatedFromActivity();
        if (activityName == PathshalaConstants.ActivityType.SPLASH_SCREEN) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (activityName == PathshalaConstants.ActivityType.OTHERS) {
            // From other screens, a user with saved preference categories goes home. A null or
            // empty list sends them to choose categories first.
            if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null &&
                    PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                startActivity(new Intent(this, CategoryCardPreferenceActivity.class));
            }
        } else {
            // Any other origin gets RESULT_OK, so a caller that started login for a result can
            // carry on.
            setResult(RESULT_OK);
        }
        // Every branch finishes the login screen.
        finish();
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Email sign-in, so the OTP screen gets the phone number.
        onSignedIn(loginResponse.getResponse(), loginResponse.getTokenType(), false);
    }

    @Override
    public void onLoginFailure(String message) {
        showMessage(message);
    }

    @Override
    public void onSocialSuccess(SocialLoginResponse socialLoginResponse) {
        GoogleAuthRequest googleAuthRequest = new GoogleAuthRequest();
        googleAuthRequest.setEmail(socialLoginResponse.getEmail());
        googleAuthRequest.setToken(socialLoginResponse.getToken());
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(this);
            // Both providers use the same request type; only the endpoint constant differs, chosen
            // by isGoogle.
            presenter.doSocialLoginValidation(googleAuthRequest, socialLoginResponse.isGoogle() ? NetworkConstants.AUTH_GOOGLE : NetworkConstants.AUTH_FB);
        }
    }

    @Override
    public void onSocialFailure(String message) {
        showMessage(message);
    }

    @Override
    public void onSocialFailure(int errorCode) {
        // Any error code is shown as a cancelled sign-in.
        Toast.makeText(this, R.string.sign_in_cancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSocialValidationSuccess(SocialAuthResponse socialAuthResponse) {
        // Marked social, so OTP opens without a phone number.
        onSignedIn(socialAuthResponse.getUser(), socialAuthResponse.getTokenType(), true);
    }

    @Override
    public void onSocialValidationFailure(String message) {
        showMessage(message);
    }

    @Override
    public void onLogoutSuccess(CommonBaseResponse commonBaseResponse) {
        showMessage(commonBaseResponse.getResponse().getMsg());
    }

    @Override
    public void onLogoutFailure(String message) {
        showMessage(message);
    }

    private void showMessage(String message) {
        // Failure callbacks come through here, so the dialog shown before a request is dismissed
        // when the message appears.
        PathshalaApplication.getInstance().dismissProgressDialog();
        // OK only closes the dialog, because the actionOnOK and actionOnCancel callbacks below do
        // nothing here.
        mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title, message, android.R.string.ok, -1, 0, -1);
    }

    /**
     * Nothing in this class sends an OTP or user-data request, so these callbacks have no work
     * here.
     */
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

    @Override
    public void actionOnOK(int dialogConstantTag) {
    }

    @Override
    public void actionOnCancel(int dialogConstantTag) {
    }
}
