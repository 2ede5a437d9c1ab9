/*
 * Runs a phone-number login in which a number typed with a "+91" prefix is sent to Firebase phone
 * verification, the SMS code is checked with Firebase, and a successful check asks the presenter
 * to sign the user in with the backend. registerButtonState records which step the screen is in,
 * decides what the single send button does, and matches which container is visible. When the
 * backend reports 404 through onErrorCode, a sign-up form appears and its fields are sent with the
 * SIGN_UP type. When user data arrives, the profile and token go into preferences, and the
 * activity moves on, either by deep-link navigation or by the screen that login was entered from,
 * and then finishes.
 */
package com.telretix.app.OtpLogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.FirebaseException;
import com.telretix.app.R;
import com.telretix.app.Subscription.Activity.SubscriptionScreen;
import com.telretix.app.account.activity.AboutUsActivity;
import com.telretix.app.account.activity.ProfileActivity;
import com.telretix.app.account.activity.QuizTabActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.listener.LoginViewListener;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.presenter.LoginPresenter;
import com.telretix.app.presenter.LoginPresenterImpl;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.SocialAuthResponse;
import com.telretix.app.response.profile.UserResponse;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.MockTestActivity;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.CustomDialog;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.utils.ScreenNavigationUtill;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

import java.util.concurrent.TimeUnit;

/**
 * Receives presenter results through LoginViewListener, but only onUserDataSuccess,
 * onUserDataFailure and onErrorCode do any work here. The dialog listener methods are empty.
 */
public class OtpLoginActivity extends AppCompatActivity implements LoginViewListener, CustomDialog.OnDialogActionListener {

    private EditText otpField, phoneNumberField, emailField, nameField;
    private View otpContainer, phoneNumberContainer, signUpContainer;
    private TextView send, resendOtp, mBtnTnC, mBtnPrivacy, otpTitle, timer, emailLogin;
    /**
     * Set only in onCodeSent, so verifyOtp rejects any code typed before an SMS has been requested
     * and sent.
     */
    private String mVerificationId;
    /**
     * Starts as SEND_OTP and becomes VERIFY_OTP once a code is sent or auto-verified. It becomes
     * CONTINUE after a 404 from the backend, and onBackPressed resets it to SEND_OTP.
     */
    private PathshalaConstants.RegisterButtonState registerButtonState;
    /**
     * Supplied by onCodeSent. Until it is set, the resend button does nothing.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private LoginPresenter presenter;
    private TelreTixPreferences pathshalaPreferences;
    /**
     * The launching intent is kept so that later navigation can forward its CourseId and YouTube
     * notification extras.
     */
    private Intent mIntent;
    /**
     * True only while onVerificationCompleted writes the received code into otpField. The otp
     * watcher skips verifyOtp during that write, because the callback already starts its own
     * sign-in.
     */
    private boolean isAutoFillingOtp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_login);
        otpField = findViewById(R.id.otpField);
        phoneNumberField = findViewById(R.id.phoneNumberField);
        emailField = findViewById(R.id.edt_email_reg);
        nameField = findViewById(R.id.edt_full_name);
        otpContainer = findViewById(R.id.phoneOtpContainer);
        phoneNumberContainer = findViewById(R.id.phoneNumberContainer);
        signUpContainer = findViewById(R.id.signUpContainer);
        // The screen always opens on the phone-number step.
        phoneNumberContainer.setVisibility(View.VISIBLE);
        send = findViewById(R.id.btn_send);
        resendOtp = findViewById(R.id.btn_resend);
        mBtnTnC = findViewById(R.id.tv_tnc);
        mBtnPrivacy = findViewById(R.id.tv_privacy_policy);
        otpTitle = findViewById(R.id.otptitle);
        timer = findViewById(R.id.timer);
        emailLogin = findViewById(R.id.emailLogin);
        mIntent = getIntent();

        emailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtpLoginActivity.this, LoginActivity.class));
            }
        });
        // onTextChanged runs on every edit. Once the text reaches 10 characters, each further
        // change, such as an 11th digit or a correction, starts another verification request. For
        // example, typing 9876543210 calls sendOtp when the tenth digit lands.
        phoneNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("textwatcher", "onTextChanged: " + s.length());
                if (s.length() >= 10) {
                    sendOtp();
                    // Keeps the keyboard hidden after the request goes out, so the progress dialog
                    // and the OTP step are not covered.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("textwatcher", "onTextChanged: " + s.length());
                // Typing the sixth digit of the code verifies it with no button press. The
                // auto-fill guard stops a second verification when the code arrives through
                // onVerificationCompleted.
                if (s.length() >= 6 && !isAutoFillingOtp) {
                    verifyOtp();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registerButtonState = PathshalaConstants.RegisterButtonState.SEND_OTP;
        // The presenter reports back through this activity's LoginViewListener methods.
        presenter = new LoginPresenterImpl(this);
        pathshalaPreferences = new TelreTixPreferences(this);

        mBtnTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAboutUs(2);
            }
        });

        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAboutUs(4);
            }
        });

        //Phone OTP login code starts here

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves all three steps. SEND_OTP requests the SMS, VERIFY_OTP checks
                // the typed code, and CONTINUE submits the sign-up form.
                if (registerButtonState == PathshalaConstants.RegisterButtonState.SEND_OTP) {
                    sendOtp();
                } else if (registerButtonState == PathshalaConstants.RegisterButtonState.VERIFY_OTP) {
                    verifyOtp();
                } else {
                    loginOrSignIn();
                }
            }
        });

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same "+91" prefix as the first request, so the resend targets the same
                // number. It does nothing until onCodeSent has supplied a token.
                if (mResendToken != null && !phoneNumberField.getText().toString().isEmpty()) {
                    resendVerificationCode("+91" + phoneNumberField.getText().toString().trim(), mResendToken);
                }
            }
        });
    }

    /**
     * Reached only from the CONTINUE step, after the backend answered a sign-in with 404. It sends
     * the sign-up details with the phone number and the value in the otp field.
     */
    private void loginOrSignIn() {
        Log.d("test", "loginOrSignIn: " + otpField.getText().toString());
        // When no code was entered, a fixed six-digit value is written into the field. The otp
        // part of the check below therefore passes, and that value is what gets sent.
        if (otpField.getText().toString().isEmpty()) {
            otpField.setText(String.valueOf(123456));
        }
        if (!nameField.getText().toString().isEmpty() && !emailField.getText().toString().isEmpty() &&
                !phoneNumberField.getText().toString().isEmpty() && !otpField.getText().toString().isEmpty()) {
            // Without a network nothing happens at all: no dialog, no request and no message.
            if (NetworkUtil.checkNetworkStatus(this)) {
                PathshalaApplication.getInstance().showProgressDialog(this);
                presenter.AuthOtpService(PathshalaConstants.RegisterType.SIGN_UP, Long.valueOf(phoneNumberField.getText().toString()),
                        nameField.getText().toString(), emailField.getText().toString(), otpField.getText().toString());
            }
        } else {
            // Closes any progress dialog still showing before asking for the missing fields.
            PathshalaApplication.getInstance().dismissProgressDialog();
            Toast.makeText(OtpLoginActivity.this, "Please fill all mandatory fields", Toast.LENGTH_SHORT).show();
        }
    }

    private void verifyOtp() {
        // The verification id must exist, so onCodeSent must have run, and the field must hold
        // text. Otherwise the user only sees "Invalid Otp".
        if (mVerificationId == null || otpField.getText() == null || otpField.getText().toString().isEmpty()) {
            Toast.makeText(OtpLoginActivity.this, "Invalid Otp", Toast.LENGTH_SHORT).show();
            return;
        } else {

            // The credential pairs the id Firebase issued with the code the user typed. Whether
            // they match is decided asynchronously in signInWithPhoneAuthCredential.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otpField.getText().toString());
            signInWithPhoneAuthCredential(credential);
        }
    }

    /**
     * Only emptiness is checked here. The watcher has already required 10 characters on the
     * automatic path, but a button press can send a shorter number.
     */
    private void sendOtp() {
        if (!phoneNumberField.getText().toString().isEmpty()) {
            firebase_sendOTP_SMS();
        } else {
            Toast.makeText(OtpLoginActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Signs in to Firebase with the credential. The listener is tied to this activity, so Firebase
     * drops it when the activity stops. Success then asks the backend to SIGN_IN with the phone
     * number alone, and the name, email and code are null.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signInWithCredential(credential).addOnCompleteListener(OtpLoginActivity.this, new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<com.google.firebase.auth.AuthResult> task) {
                // Closed first because both outcomes end the Firebase wait. Success opens it again
                // for the backend call.
                PathshalaApplication.getInstance().dismissProgressDialog();
                if (task.isSuccessful()) {
                    if (NetworkUtil.checkNetworkStatus(OtpLoginActivity.this)) {
                        PathshalaApplication.getInstance().showProgressDialog(OtpLoginActivity.this);
                        presenter.AuthOtpService(PathshalaConstants.RegisterType.SIGN_IN, Long.valueOf(phoneNumberField.getText().toString()), null, null, null);
                    }
                } else {
                    // Only invalid-credential failures are logged and reported to Crashlytics.
                    // Every failure shows the same "Invalid Otp" message.
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        Log.e("Firebase Exception", "Exception" + task.getException());
                        Crashlytics.logException(task.getException());
                    }
                    Toast.makeText(OtpLoginActivity.this, "Invalid Otp", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Firebase related code

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Firebase produced a credential without the user typing, by instant verification or by
        // reading the SMS automatically. The screen is moved to the OTP step and sign-in starts at
        // once. getSmsCode can be null on instant verification, which leaves the field empty.
        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
            PathshalaApplication.getInstance().dismissProgressDialog();
            registerButtonState = PathshalaConstants.RegisterButtonState.VERIFY_OTP;
            phoneNumberContainer.setVisibility(View.GONE);
            otpContainer.setVisibility(View.VISIBLE);
            send.setText(getResources().getString(R.string.verify_phone_otp));
            isAutoFillingOtp = true;
            otpField.setText(credential.getSmsCode());
            isAutoFillingOtp = false;
            signInWithPhoneAuthCredential(credential);
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            PathshalaApplication.getInstance().dismissProgressDialog();
            Toast.makeText(OtpLoginActivity.this, "Verification failed", Toast.LENGTH_LONG).show();
            Log.d("firebase", "failed" + e.getMessage());


        }

        @Override
        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
            countDownTimerStart();
            PathshalaApplication.getInstance().dismissProgressDialog();
            Log.d("COde Sent", "onCodeSent:" + verificationId);

            mVerificationId = verificationId;
            mResendToken = token;
            registerButtonState = PathshalaConstants.RegisterButtonState.VERIFY_OTP;
            phoneNumberContainer.setVisibility(View.GONE);
            otpContainer.setVisibility(View.VISIBLE);
            otpTitle.setText("OTP sent to " + phoneNumberField.getText().toString());
            send.setText(getResources().getString(R.string.verify_phone_otp));
            Toast.makeText(OtpLoginActivity.this, "Otp sent", Toast.LENGTH_LONG).show();


        }
    };

    /**
     * The 60-second value is Firebase's wait for reading the SMS automatically. The progress
     * dialog opened here is closed by whichever verification callback fires.
     */
    private void firebase_sendOTP_SMS() {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + phoneNumberField.getText().toString().trim(),
                60, TimeUnit.SECONDS, OtpLoginActivity.this,
                mCallbacks
        );
        PathshalaApplication.getInstance().showProgressDialog(this);
    }

    /**
     * Passing the earlier token makes Firebase send a fresh SMS instead of reusing the pending
     * verification. The same callbacks handle the result, so onCodeSent restarts the timer and
     * replaces the id and token.
     */
    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                OtpLoginActivity.this,
                mCallbacks,
                token);             // ForceResendingToken from callbacks
        PathshalaApplication.getInstance().showProgressDialog(this);
    }


    // Phone OTP login code Ends here

    @Override
    public void onLoginSuccess(LoginResponse response) {

    }

    @Override
    public void onLoginFailure(String message) {

    }

    @Override
    public void onSocialValidationSuccess(SocialAuthResponse response) {

    }

    @Override
    public void onSocialValidationFailure(String message) {

    }

    @Override
    public void onOTPSuccess(CommonBaseResponse response) {

    }

    @Override
    public void onOTPFailure(String message) {

    }


    /**
     * Called once the backend sign-in or sign-up returns the user. If SplashActivity holds any
     * deep-link id (channel, tutor, course, quiz or post), ScreenNavigationUtill picks the target.
     * Otherwise doNavigationFlow does. Both paths finish this activity.
     */
    @Override
    public void onUserDataSuccess(UserResponse response) {
        Log.d("intent", "onUserDataSuccess: onsucces "+ SplashActivity.getQuizeId());
        PathshalaApplication.getInstance().dismissProgressDialog();
        storeLoginDetail(response);
        if (SplashActivity.getChannel_id() != null || SplashActivity.getTutor_id() != null || SplashActivity.getCourse_id() != null || SplashActivity.getQuizeId() != null || SplashActivity.getPost_id() != null) {
            startActivity(ScreenNavigationUtill.ScreenNavigation(this));
            finish();

        } else {
            doNavigationFlow();
            finish();
        }
    }

    @Override
    public void onUserDataFailure(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        Toast.makeText(OtpLoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess(CommonBaseResponse response) {

    }

    @Override
    public void onLogoutFailure(String message) {

    }


    /**
     * A 404 means the backend has no account for this number. Both phone and OTP containers are
     * hidden and the name/email form appears. The button becomes Continue, so the next tap calls
     * loginOrSignIn with the same phone number. Any other code shows the message with the code
     * appended. For example, "Error" and 500 gives "Error500".
     */
    @Override
    public void onErrorCode(int errorCode, CommonBaseResponse response) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        CustomDialog mCustomDialog = new CustomDialog(this);

        Log.d("code", "onErrorCode: " + errorCode);
        if (errorCode == 404) {
            mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, response.getResponse().getMsg(), android.R.string.ok, -1, 0, -1);
            Toast.makeText(this, response.getResponse().getMsg(), Toast.LENGTH_SHORT).show();
            registerButtonState = PathshalaConstants.RegisterButtonState.CONTINUE;
            phoneNumberContainer.setVisibility(View.GONE);
            otpContainer.setVisibility(View.GONE);
            send.setText(getResources().getString(R.string.btn_continue));
            signUpContainer.setVisibility(View.VISIBLE);
        } else {
            mCustomDialog.showDialogCustom(0, R.string.lbl_dialog_title, response.getResponse().getMsg(), android.R.string.ok, -1, 0, -1);
            Toast.makeText(this, response.getResponse().getMsg() + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void actionOnOK(int dialogId) {

    }

    @Override
    public void actionOnCancel(int dialogId) {

    }

    /**
     * Name and avatar are written only when present, so older stored values survive a response
     * without them. The token is stored with type "Bearer" only when the response carries one.
     */
    private void storeLoginDetail(UserResponse response) {
        if (response.getName() != null) {
            pathshalaPreferences.addOrUpdateString("name", response.getName());
        }
        if (response.getAvatar() != null) {
            pathshalaPreferences.addOrUpdateString("avatar", response.getAvatar());
        }



        pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", true);

        pathshalaPreferences.addOrUpdateBoolean("isUserLoggedIn", true);

        pathshalaPreferences.addOrUpdateInt("USER_ID", response.getId());

        if (response.getAccessToken() != null) {
            pathshalaPreferences.addOrUpdateString("token_type", "Bearer");
            pathshalaPreferences.addOrUpdateString("access_token", response.getAccessToken());
        }
    }

    /**
     * The integer is handed on as the TITLE extra. The terms link passes 2 and the privacy link
     * passes 4.
     */
    private void launchAboutUs(int title) {
        Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
        aboutUsIntent.putExtra("TITLE", title);
        startActivity(aboutUsIntent);
    }

    /**
     * Returns the user to the screen that asked for login. SUBSCRIPTION goes through
     * launchYoutubeActivity, so it also receives any YouTube notification extras. Any other origin
     * goes home if category preferences exist, otherwise to the category picker.
     */
    private void doNavigationFlow() {
        PathshalaConstants.ActivityType activityName = PathshalUtils.getNavigatedFromActivity();
        switch (activityName) {
            case SPLASH_SCREEN: {
                launchActivity(HomeActivity.class, false);
                break;
            }
            case COURSE_DETAIL: {
                launchActivity(CourseDetailActivity.class, true);
                break;
            }
            case PROFILE: {
                launchActivity(ProfileActivity.class, false);
                break;
            }
            case QUIZ: {
                launchActivity(QuizTabActivity.class, false);
                break;
            }
            case MOCK_TEST: {
                launchActivity(MockTestActivity.class, false);
                break;
            }
            case YOUTUBE_LIVE: {
                launchYoutubeActivity(YoutubeLiveActivity.class);
                break;
            }
            case SUBSCRIPTION: {
                launchYoutubeActivity(SubscriptionScreen.class);
                break;
            }
            case OTHERS:
            default: {
                if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null &&
                        PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {
                    launchActivity(HomeActivity.class, false);
                } else {
                    launchActivity(CategoryCardPreferenceActivity.class, false);
                }
            }

        }
    }

    /**
     * NEW_TASK with CLEAR_TOP reuses an existing instance of the target when one is in the stack.
     * CourseId is forwarded only for the course-detail target and defaults to 0 when the launching
     * intent lacks it. The zero transition removes the switch animation.
     */
    public void launchActivity(Class clazz, boolean isNavigateToCourseDetail) {
        Intent intent = new Intent(this, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isNavigateToCourseDetail) {
            intent.putExtra("CourseId", mIntent.getIntExtra("CourseId", 0));
        }

        startActivity(intent);
        overridePendingTransition(0, 0);

    }

    /**
     * Hides resend for 60 seconds and updates the label once per second. The text is "00:" plus
     * whole seconds with no padding, so 59 seconds shows "00:59" and 5 seconds shows "00:5".
     */
    public void countDownTimerStart() {
        resendOtp.setVisibility(View.GONE);
        Long otpTimerSec = Long.valueOf(60000);
        new CountDownTimer(otpTimerSec, 1000) {
            @Override
            public void onTick(long l) {
                Long sec = l / 1000;
                int countSec = (int) (long) sec;
                String formatedTime = "00:" + countSec;
                timer.setText(formatedTime);
                Log.d("timer", "onTick: " + (int) (long) sec);
            }

            @Override
            public void onFinish() {
                // Resend becomes available only when the countdown ends.
                timer.setVisibility(View.GONE);
                timer.setText("");
                resendOtp.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * Both notification extras are forwarded only when the launching intent marked the launch as
     * coming from a notification.
     */
    public void launchYoutubeActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mIntent.getBooleanExtra("YOUTUBE_LAUNCH_FROM_NOTIFICATION", false)) {
            intent.putExtra("YOUTUBE_LAUNCH_FROM_NOTIFICATION", mIntent.getBooleanExtra("YOUTUBE_LAUNCH_FROM_NOTIFICATION", false));
            intent.putExtra("YOUTUBE_SNIPPET_FROM_NOTIF", mIntent.getSerializableExtra("YOUTUBE_SNIPPET_FROM_NOTIF"));
        }

        startActivity(intent);
        overridePendingTransition(0, 0);

    }

    /**
     * Back from the OTP or sign-up step returns to phone entry instead of leaving. From phone
     * entry it closes every activity of this task and sends the task to the background.
     */
    @Override
    public void onBackPressed() {
        if (registerButtonState == PathshalaConstants.RegisterButtonState.VERIFY_OTP || registerButtonState == PathshalaConstants.RegisterButtonState.CONTINUE) {
            registerButtonState = PathshalaConstants.RegisterButtonState.SEND_OTP;
            phoneNumberContainer.setVisibility(View.VISIBLE);
            otpContainer.setVisibility(View.GONE);
            signUpContainer.setVisibility(View.GONE);
        } else {
            finishAffinity();
            moveTaskToBack(true);
            super.onBackPressed();
        }
    }
}
