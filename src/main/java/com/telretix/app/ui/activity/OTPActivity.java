/*
 * Verifies a user's phone number by one-time code, in one of two modes picked by
 * RemoteConfig.getFirebase_otp() at each step. In Firebase mode, PhoneAuthProvider sends the SMS,
 * and mCallbacks stores the verification id and resend token. The typed code then becomes a
 * credential that FirebaseAuth signs in, after which presenter.firebase_OTP_verifiedUser tells the
 * backend. In backend mode, the presenter's sendOTP, reSendOTP and verifyUser do all of the work.
 * One EditText first takes a mobile number, when a social login arrives without one, and then the
 * code. Presenter results come back through the LoginViewListener methods, which switch the
 * screen, store the profile and navigate onward.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.FirebaseException;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.listener.LoginViewListener;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.presenter.LoginPresenter;
import com.telretix.app.presenter.LoginPresenterImpl;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.SocialAuthResponse;
import com.telretix.app.response.profile.UserResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.utils.ScreenNavigationUtill;

import java.util.concurrent.TimeUnit;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener,
        LoginViewListener, CustomDialog.OnDialogActionListener {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Tag that updateUI compares against; only this value makes it copy an auto-retrieved code
     * into the field.
     */
    private final int STATE_VERIFY_SUCCESS = 100;
    private EditText etMobile;
    private TextView btnVerify, btnResend, tvHeader, btnSend;
    private boolean isFromSocial;
    private LoginPresenter presenter;
    TelreTixPreferences pathshalaPreferences;
    private CustomDialog mLoginDialog;
    /**
     * Set when Firebase completes verification on its own, without the user typing a code.
     */
    private PhoneAuthCredential phoneAuthCredentialObj;
    /**
     * Saved from onCodeSent and passed back when resending, so Firebase can resend to the same
     * number.
     */
    PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Null until onCodeSent runs; verify in Firebase mode does nothing but close the progress
     * dialog while it is null.
     */
    String mVerificationId; // Use for Firebase
    /**
     * Shared by the first send and every resend, so all Firebase verification events end up in
     * these three methods.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
            // Reached when Firebase verifies the number itself, by instant verification or by
            // reading the SMS automatically. It fills in the code and signs in straight away,
            // without a tap on verify.
            phoneAuthCredentialObj = credential;
            updateUI(STATE_VERIFY_SUCCESS, credential);
            signInWithPhoneAuthCredential(credential);

        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // Every failure shows the same "Invalid mobile number" toast; the exception text goes
            // only to the log.
            Toast.makeText(OTPActivity.this, "Invalid mobile number", Toast.LENGTH_LONG).show();
            Log.d("firebase", "failed" + e.getMessage());
        }


        @Override
        public void onCodeSent(@NonNull String verificationId,
                               @NonNull PhoneAuthProvider.ForceResendingToken token) {
            Log.d("COde Sent", "onCodeSent:" + verificationId);
            // Clears the field so it is empty for the code the user is about to type.
            etMobile.setText("");
            Toast.makeText(OTPActivity.this, "Otp sent", Toast.LENGTH_LONG).show();
            // Save verification ID and resending token so we can use them later
            mVerificationId = verificationId;
            mResendToken = token;
        }
    };

    /**
     * Number without country code; it comes from the "MobileNo" extra or is typed in send mode,
     * and "+91" is put in front before it goes to Firebase.
     */
    private String mob_no = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // True when the caller came from a social sign-in; it picks the screen layout and the
        // branch taken in onLogoutSuccess.
        isFromSocial = getIntent().getBooleanExtra("isFromSocial", false);
        mob_no = getIntent().getStringExtra("MobileNo");
        if (mob_no != null) {
            // In backend mode nothing is sent here; for a number passed in, the backend sending is
            // left to the presenter's calls.
            if (RemoteConfig.getFirebase_otp()) {//true then firebase otp enable otherwise backend
                firebase_sendOTP_SMS();
            }
        }
        initUI();
        presenter = new LoginPresenterImpl(this);
        pathshalaPreferences = new TelreTixPreferences(this);
        mLoginDialog = new CustomDialog(this);

    }

    //initialize UI
    private void initUI() {
        tvHeader = findViewById(R.id.tv_header);
        etMobile = findViewById(R.id.otp_mobile);
        btnVerify = findViewById(R.id.btn_verify);
        btnResend = findViewById(R.id.btn_resend);
        btnSend = findViewById(R.id.btn_send);


        // Send mode only when isFromSocial is true and no MobileNo extra was given. Every other
        // combination opens straight into code entry, for example a plain login with a number.
        if (isFromSocial && mob_no == null) { // send otp
            tvHeader.setText(getText(R.string.verify_otp_slog));
            btnSend.setVisibility(View.VISIBLE);
            etMobile.setHint(getString(R.string.mob_no_hint));

            btnVerify.setVisibility(View.GONE);
            btnResend.setVisibility(View.GONE);
            btnSend.setOnClickListener(this);
            btnResend.setOnClickListener(this);
        } else {//verify otp
            tvHeader.setText(getText(R.string.verify_otp));
            // Caps input at 6 characters, the length of the code.
            setMaxLength(6);
            etMobile.setHint(getString(R.string.mobile_otp));
            btnVerify.setVisibility(View.VISIBLE);
            btnResend.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            // Removes the listener from the hidden send button, so it cannot start another send in
            // code-entry mode.
            btnSend.setOnClickListener(null);
            btnVerify.setOnClickListener(this);
            btnResend.setOnClickListener(this);
        }


    }


    /**
     * Replaces every filter on the field with a single length filter, so any filter set earlier is
     * dropped.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        etMobile.setFilters(filterArray);
    }

    @Override
    public void onLogoutSuccess(CommonBaseResponse commonBaseResponse) {
        // Closes the progress dialog before any branch below, so it never stays open after a
        // response.
        PathshalaApplication.getInstance().dismissProgressDialog();
        // Social path: success needs both code 200 and status "success". The user is then marked
        // logged in and sent to HomeActivity if the category preference list has entries, or to
        // the category preference screen if not.
        if (isFromSocial) {
            if (commonBaseResponse != null && commonBaseResponse.getCode() == 200 &&
                    commonBaseResponse.getStatus().equals("success")) {
                Toast.makeText(this, commonBaseResponse.getResponse().getMsg(), Toast.LENGTH_LONG).show();
                pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", true);
                if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null && PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
                    startActivity(new Intent(OTPActivity.this, HomeActivity.class));
                } else {
                    startActivity(new Intent(OTPActivity.this, CategoryCardPreferenceActivity.class));
                }
                // Finishing means back cannot return to code entry after a successful social
                // verification.
                finish();
            } else if (commonBaseResponse != null && commonBaseResponse.getResponse().getMsg() != null &&
                    !commonBaseResponse.getResponse().getMsg().trim().equals("")) {
                Toast.makeText(this, commonBaseResponse.getResponse().getMsg(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Google signin failed", Toast.LENGTH_LONG).show();
            }
        } else { // fetch user data
            // Non-social path: code 200 fetches the user profile with the stored token. The result
            // arrives in onUserDataSuccess, and nothing is requested while there is no network.
            if (commonBaseResponse != null && commonBaseResponse.getCode() == 200) {
                if (NetworkUtil.checkNetworkStatus(this)) {
                    presenter.getUserData(PathshalaApplication.getInstance().getToken());
                }
            } else if (commonBaseResponse != null && commonBaseResponse.getResponse().getMsg() != null &&
                    !commonBaseResponse.getResponse().getMsg().trim().equals("")) {
                Toast.makeText(this, commonBaseResponse.getResponse().getMsg(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLogoutFailure(String message) {
        // A null or empty message gets the generic "Verify Failed" text; any other message is
        // shown as it stands.
        if (message == null || message.equals("")) {
            PathshalaApplication.getInstance().dismissProgressDialog();
            mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                    "Verify Failed", android.R.string.ok,
                    -1, 0, -1);
        } else {
            PathshalaApplication.getInstance().dismissProgressDialog();
            mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                    message, android.R.string.ok,
                    -1, 0, -1);
        }
    }

    /**
     * These LoginViewListener callbacks are left empty and have no effect on this screen.
     */
    @Override
    public void onErrorCode(int errorCode, CommonBaseResponse commonBaseResponse) {

    }

    @Override
    public void onSocialValidationSuccess(SocialAuthResponse socialAuthResponse) {

    }

    @Override
    public void onSocialValidationFailure(String message) {

    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {

    }

    @Override
    public void onLoginFailure(String message) {

    }

    @Override
    public void onUserDataSuccess(UserResponse userResponse) {
        // Saves name, avatar, login flag and user id, so later screens can read the profile from
        // preferences.
        pathshalaPreferences.addOrUpdateString("name", userResponse.getName());
        pathshalaPreferences.addOrUpdateString("avatar", userResponse.getAvatar());
        pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", true);
        pathshalaPreferences.addOrUpdateInt("USER_ID", userResponse.getId());
        PathshalaApplication.getInstance().dismissProgressDialog();
        PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.SPLASH_SCREEN);
        // Marks the phone as verified in preferences.
        pathshalaPreferences.addOrUpdateBoolean("OTP_VERIFIED", true);
        Toast.makeText(this, "Successfully verified", Toast.LENGTH_SHORT).show();

        // When SplashActivity holds no pending channel, tutor, course, quiz or post id, it picks
        // HomeActivity or the category screen as above. Otherwise ScreenNavigationUtill builds the
        // intent for the pending target.
        if(SplashActivity.getChannel_id() == null && SplashActivity.getTutor_id() == null &&
                SplashActivity.getCourse_id() == null && SplashActivity.getQuizeId() == null &&
                    SplashActivity.getPost_id() == null) {
            if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null && PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
                startActivity(new Intent(OTPActivity.this, HomeActivity.class));
            } else {
                startActivity(new Intent(OTPActivity.this, CategoryCardPreferenceActivity.class));
            }
        }else {
            startActivity(ScreenNavigationUtill.ScreenNavigation(OTPActivity.this));
        }
        // Finished on both branches, so back never returns to this screen after verification.
        finish();
    }


    @Override
    public void onUserDataFailure(String message) {
    }

    /**
     * The dialog callbacks are empty, so OK and cancel only close the dialog.
     */
    @Override
    public void actionOnCancel(int dialogConstantTag) {

    }

    @Override
    public void actionOnOK(int dialogConstantTag) {

    }

    /**
     * Runs after the backend accepts the typed number. It turns the send layout into the
     * code-entry layout and, in Firebase mode, also starts the Firebase SMS to mob_no.
     */
    @Override
    public void onOTPSuccess(CommonBaseResponse commonBaseResponse) {
        setMaxLength(6);
        etMobile.setText("");
        etMobile.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        tvHeader.setText(getText(R.string.verify_otp));
        btnResend.setVisibility(View.VISIBLE);
        etMobile.setHint(getString(R.string.mobile_otp));
        btnVerify.setOnClickListener(this);
        btnSend.setVisibility(View.GONE);
        PathshalaApplication.getInstance().dismissProgressDialog();
        if (RemoteConfig.getFirebase_otp()) {//true then firebase otp enable otherwise backend
            firebase_sendOTP_SMS();
        }
    }

    @Override
    public void onOTPFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        // The presenter's message is shown as given, with no fallback text.
        mLoginDialog.showDialogCustom(0, R.string.lbl_dialog_title,
                message, android.R.string.ok,
                -1, 0, -1);
    }

    /**
     * Same 60-second timeout and callbacks as the first send, but it passes the saved token to
     * request a resend.
     */
    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, // Phone number to verify
                60, // Timeout duration
                TimeUnit.SECONDS, // Unit of timeout
                this, // Activity (for callback binding)
                mCallbacks, token);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_resend) {
            // Resend does nothing at all without a network connection.
            if (NetworkUtil.checkNetworkStatus(this)) {
                if (RemoteConfig.getFirebase_otp())//true then firebase otp enable otherwise backend
                    resendVerificationCode("+91" + mob_no, mResendToken);
                else {
                    PathshalaApplication.getInstance().showProgressDialog(this);
                    if (NetworkUtil.checkNetworkStatus(this)) {
                        presenter.reSendOTP(PathshalaApplication.getInstance().getToken());
                    }
                }
            }
        } else if (v.getId() == R.id.btn_verify) {
            // Spaces are trimmed before the empty check; "  " counts as empty and shows the toast
            // below.
            String otp = etMobile.getText().toString().trim();
            if (!AppUtils.isEmpty(otp)) {
                PathshalaApplication.getInstance().showProgressDialog(this);
                if (NetworkUtil.checkNetworkStatus(this)) {
                    if (RemoteConfig.getFirebase_otp()) {//true then firebase otp enable otherwise backend
                        if (mVerificationId != null) {
                            // Pairs the typed code with the id from onCodeSent; sign-in then
                            // decides whether the code matches.
                            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);
                            signInWithPhoneAuthCredential(credential);
                        } else {
                            PathshalaApplication.getInstance().dismissProgressDialog();
                        } //add firebase else condition here
                    } else {
                        PathshalaApplication.getInstance().showProgressDialog(this);
                        OTPRequest otpRequest = new OTPRequest();
                        otpRequest.setOtpMobile(otp);
                        presenter.verifyUser(otpRequest,
                                PathshalaApplication.getInstance().getToken(), isFromSocial);
                    }
                } else {
                    // Without a network, it only closes the progress dialog opened just above.
                    PathshalaApplication.getInstance().dismissProgressDialog();
                }
            } else {
                Toast.makeText(this, "Please enter valid otp", Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == R.id.btn_send) { // send otp
            // Saved into mob_no so that the Firebase send in onOTPSuccess and later resends use
            // this typed number.
            mob_no = etMobile.getText().toString().trim();
            // An empty entry is ignored without any message.
            if (!AppUtils.isEmpty(mob_no)) {
                sendOTP();
            }

        }
    }

    //firebase otp send method
    private void firebase_sendOTP_SMS() {

        // The "+91" country code goes before the ten-digit number, so "9876543210" is sent as
        // "+919876543210". Results arrive in mCallbacks, tied to this activity's lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + mob_no, // Phone number to verify
                60, // Timeout duration
                TimeUnit.SECONDS, // Unit of timeout
                this, // Activity (for callback binding)
                mCallbacks);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<com.google.firebase.auth.AuthResult> task) {
                        // Firebase's own progress is closed first; on success a new dialog covers
                        // the backend call made next.
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        if (task.isSuccessful()) {
                            PathshalaApplication.getInstance().showProgressDialog(OTPActivity.this);
                            if (NetworkUtil.checkNetworkStatus(OTPActivity.this)) {
                                // The backend is told about a Firebase verification only with the
                                // user's token; how its reply is handled lies with the presenter.
                                presenter.firebase_OTP_verifiedUser(
                                        PathshalaApplication.getInstance().getToken());
                            }

                        } else {
                            // Sign in failed
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Log.e("Firebase Exception", "Exception" + task.getException());
                                Crashlytics.logException(task.getException());
                            }
                        }
                    }
                });
    }

    private void updateUI(int STATE_VERIFy, PhoneAuthCredential credential) {
        // Passes a null user, which the three-argument version never reads.
        updateUI(STATE_VERIFy, null, credential);
    }

    private void updateUI(int STATE_VERIFy, FirebaseUser user, PhoneAuthCredential credential) {
        if (STATE_VERIFy == STATE_VERIFY_SUCCESS) {
            // The code is shown only when Firebase read it from the SMS. With instant verification
            // getSmsCode is null, so the field is left as it is.
            if (credential != null && credential.getSmsCode() != null) {
                etMobile.setText(credential.getSmsCode());
                PathshalaApplication.getInstance().dismissProgressDialog();
            }
        }
    }

    private void sendOTP() {
        // Backend send: the number goes without the "+91" prefix, and the result comes back in
        // onOTPSuccess or onOTPFailure.
        ContactRequest contactRequest = new ContactRequest();
        contactRequest.setPhone(mob_no);
        presenter.sendOTP(contactRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving this screen clears the logged-in flag and returns to LoginActivity, so an
        // unverified session does not count as logged in.
        pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", false);
        finish();
        startActivity(new Intent(OTPActivity.this, LoginActivity.class));
    }
}
