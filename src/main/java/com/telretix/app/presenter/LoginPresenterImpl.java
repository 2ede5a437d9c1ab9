/*
 * Presenter for sign-in, sign-up, logout, OTP, password reset, social login and user-data
 * requests. Each public method gets a Retrofit Call from the shared CommunicationManager, enqueues
 * it asynchronously and turns the outcome into a callback on the single LoginViewListener passed
 * to the constructor. Untyped success bodies are turned back into JSON with Gson and parsed into
 * LoginResponse or UserDataResponse. Error bodies are parsed into CommonBaseResponse or
 * OTPBaseResponse to get a server message, with fixed fallback texts when that yields nothing.
 * Verification, password reset and confirmation of a Firebase-verified OTP report through the
 * logout callbacks.
 */
package com.telretix.app.presenter;

import android.content.res.Resources;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.listener.LoginViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.OTPBaseResponse;
import com.telretix.app.response.login.SocialAuthBaseResponse;
import com.telretix.app.response.profile.UserDataResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.PathshalaConstants;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Receives every result of this presenter; each request method ends, at most once per response
     * branch, in one of its callbacks.
     */
    private LoginViewListener mLoginViewListener;

    /**
     * Taken from the singleton once; when any of its factory methods returns a null Call, the
     * calling method does nothing and the listener is never notified.
     */
    private CommunicationManager communicationManager;

    public LoginPresenterImpl(LoginViewListener listener) {
        this.mLoginViewListener = listener;
        communicationManager = CommunicationManager.getInstance();
    }


    @Override
    public void doLogin(SignInRequest signInRequest) {
        Call<Object> doLoginCall = communicationManager.doLogin(signInRequest);

        if (doLoginCall != null) {
            doLoginCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new Gson();
                    // Only status 200 exactly counts as success; another 2xx such as 201 falls
                    // into the error branch even though it carries a body.
                    if (response.code() == 200) {
                        // The Call is typed Object, so the already-decoded body is serialized back
                        // to JSON and parsed again into LoginResponse.
                        LoginResponse resp = gson.fromJson(gson.toJson(response.body()), LoginResponse.class);
                        mLoginViewListener.onLoginSuccess(resp);
                    } else {
                        GsonBuilder builder = new GsonBuilder();
                        Gson mGson = builder.create();
                        try {
                            // A null errorBody throws here, and the catch below turns that into
                            // the generic "Login Failed" message.
                            if (response.errorBody().charStream() != null && !response.errorBody().charStream().equals("")) {

                                CommonBaseResponse responseError = AppUtils.getErrorResponse(response.errorBody());
                                // If no CommonBaseResponse can be built from the error body, no
                                // failure callback is sent for this response.
                                if (responseError != null) {
                                    mLoginViewListener.onLoginFailure(responseError.getResponse().getMsg());
                                }

                            } else {
                                mLoginViewListener.onLoginFailure("Login Failed");
                            }

                        } catch (Exception e) {
                            mLoginViewListener.onLoginFailure("Login Failed");
                        }

                    }

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Transport errors such as timeouts or unreachable hosts arrive here instead
                    // of onResponse, and getString may replace their message.
                    String errorMsg = getString(t);
                    mLoginViewListener.onLoginFailure(errorMsg);
                }
            });
        }
    }

    @Override
    public void doSignUp(SignUpRequest signUpRequest) {
        Call<Object> doSignUpCall = communicationManager.doSignUp(signUpRequest);
        if (doSignUpCall != null) {
            doSignUpCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Gson gson = new Gson();

                    // Sign-up reuses the login success callback, so a registered user is handled
                    // exactly like a signed-in one.
                    if (response.code() == 200) {
                        LoginResponse resp = gson.fromJson(gson.toJson(response.body()), LoginResponse.class);
                        mLoginViewListener.onLoginSuccess(resp);

                    } else {
                        // Starts as null so the second parse attempt below runs only when the
                        // first gave nothing.
                        CommonBaseResponse error = null;
                        try {
                            if (response.errorBody().charStream() != null && !response.errorBody().charStream().equals("")) {
                                error = AppUtils.getErrorResponse(response.errorBody());
                                if (error != null) {
                                    mLoginViewListener.onLoginFailure(error.getResponse().getMsg());

                                }
                            }
                            if(error == null && response.errorBody().charStream() != null) {
                                    Gson gsonError = new Gson();
                                    Type type = new TypeToken<CommonBaseResponse>() {
                                    }.getType();
                                    // Second attempt: reads the error stream directly with Gson,
                                    // typed through a TypeToken.
                                    error = gsonError.fromJson(response.errorBody().charStream(), type);

                                if (error != null) {
                                    mLoginViewListener.onLoginFailure(error.getResponse().getMsg());
                                } else {
                                    // Fallback text comes from the app's string resources, so it
                                    // follows the device locale, unlike the hard-coded login
                                    // messages.
                                    mLoginViewListener.onLoginFailure(PathshalaApplication.getInstance().getString(R.string.registration_failed));
                                }
                             }else {
                                mLoginViewListener.onLoginFailure(PathshalaApplication.getInstance().getString(R.string.registration_failed));
                            }


                        } catch (Exception e) {
                            // Exceptions on this path are only logged to Crashlytics, so the
                            // listener gets no failure callback for them.
                            Crashlytics.logException(e);
                        }

                    }

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onLoginFailure(message);
                }
            });
        }
    }

    @Override
    public void logout(String authToken) {
        Call<CommonBaseResponse> logoutCall = communicationManager.logout(authToken);
        if (logoutCall != null) {
            logoutCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {

                    // Every HTTP status reaches this callback; for a non-2xx status Retrofit's
                    // body() is null, so onLogoutSuccess can receive null.
                    CommonBaseResponse resp = response.body();
                    mLoginViewListener.onLogoutSuccess(resp);

                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onLogoutFailure(message);
                }
            });
        }
    }

    @Override
    public void verifyUser(OTPRequest request, String token, boolean isForgotPassword) {
        // The isForgotPassword flag is not passed on; the result always goes to the logout success
        // and failure callbacks.
        Call<CommonBaseResponse> verifyCall = communicationManager.verifyUser(request, token);

        if (verifyCall != null) {
            verifyCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    // A 200 is treated as verified and the typed body is forwarded as it is.
                    if (response.code() == 200) {
                        CommonBaseResponse resp = response.body();
                        mLoginViewListener.onLogoutSuccess(resp);
                    } else {
                        try {
                            if (response.errorBody().charStream() != null && !response.errorBody().charStream().equals("")) {

                                CommonBaseResponse responseError = AppUtils.getErrorResponse(response.errorBody());
                                if (responseError != null) {
                                    mLoginViewListener.onLogoutFailure(responseError.getResponse().getMsg());
                                } else {
                                    mLoginViewListener.onLogoutFailure("Verify Failed");
                                }
                            } else {
                                mLoginViewListener.onLogoutFailure("Verify Failed");
                            }

                        } catch (Exception e) {
                            // Covers a null errorBody or a null inner response in the parsed
                            // error, giving the fixed "Verify Failed" text.
                            mLoginViewListener.onLogoutFailure("Verify Failed");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onLogoutFailure(message);
                }
            });
        }

    }


    @Override
    public void getUserData(String authToken) {
        Call<UserDataResponse> resultCall = communicationManager.getUserData(authToken);
        if (resultCall != null) {
            resultCall.enqueue(new Callback<UserDataResponse>() {
                @Override
                public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                    // A non-2xx status leaves body() null, so only onFailure ever reports an error
                    // for this request.
                    UserDataResponse resp = response.body();
                    if (resp != null)
                        mLoginViewListener.onUserDataSuccess(resp.getResponse());
                }

                @Override
                public void onFailure(Call<UserDataResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onUserDataFailure(message);
                }
            });
        }
    }

    @Override
    public void sendOTP(ContactRequest mobileNumberRequest) {

        Call<CommonBaseResponse> phoneVerifyCall = communicationManager.sendOTP(mobileNumberRequest);
        if (phoneVerifyCall != null) {
            phoneVerifyCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    CommonBaseResponse resp = response.body();
                    // Both a non-null body and status 200 are needed; in practice a non-null body
                    // comes only with a 2xx status.
                    if (resp != null && response.code() == 200) {
                        mLoginViewListener.onOTPSuccess(resp);
                    } else {
                        if (response.errorBody().charStream() != null && !response.errorBody().charStream().equals("")) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<OTPBaseResponse>() {
                            }.getType();
                            // OTP errors use a different shape: the inner response holds a list of
                            // phone-field messages.
                            OTPBaseResponse error = gson.fromJson(response.errorBody().charStream(), type);
                            if (error != null && error.getResponse() != null && error.getResponse().getPhone() != null
                                    && !error.getResponse().getPhone().isEmpty()) {
                                // Only the first message is shown; for example, a list of two
                                // validation messages shows just the first.
                                mLoginViewListener.onOTPFailure(error.getResponse().getPhone().get(0));
                            } else {
                                mLoginViewListener.onOTPFailure("OTP sending Failed");
                            }
                        } else {
                            mLoginViewListener.onOTPFailure("OTP sending Failed");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onOTPFailure(message);
                }
            });
        }

    }

    @Override
    public void reSendOTP(String token) {
        Call<CommonBaseResponse> phoneVerifyCall = communicationManager.reSendOTP(token);
        if (phoneVerifyCall != null) {
            phoneVerifyCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    CommonBaseResponse resp = response.body();
                    if (resp != null && response.code() == 200) {
                        mLoginViewListener.onOTPSuccess(resp);
                    } else {

                        // resp is non-null here only for a 2xx status other than 200, e.g. 201, in
                        // which case the server message is used; otherwise the fixed text is
                        // shown.
                        mLoginViewListener.onOTPFailure(resp != null ? resp.getResponse().getMsg() : "OTP sending Failed");

                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onOTPFailure(message);
                }
            });
        }


    }

    @Override
    public void forgotPassword(ForgotPasswordRequest forgotPasswordRequest) {
        Call<CommonBaseResponse> forgotPasswordCall = communicationManager.forgotPassword(forgotPasswordRequest);
        if (forgotPasswordCall != null) {
            forgotPasswordCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                    CommonBaseResponse resp = response.body();
                    if (resp != null && response.code() == 200) {
                        // A reset request that succeeds is reported through onLogoutSuccess with
                        // the server body.
                        mLoginViewListener.onLogoutSuccess(resp);
                    } else {
                        // Same rule as reSendOTP: a server message only for non-200 2xx bodies,
                        // otherwise "Login failed".
                        mLoginViewListener.onLogoutFailure(resp != null ? resp.getResponse().getMsg() : "Login failed");
                    }
                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onLogoutFailure(message);
                }
            });
        }
    }

    @Override
    public void doSocialLoginValidation(GoogleAuthRequest googleAuthRequest, String provider_name) {
        Call<SocialAuthBaseResponse> loginCall = null;
        // provider_name is passed straight to the manager together with the Google auth request.
        loginCall = communicationManager.doGSocialLogin(googleAuthRequest, provider_name);
        if (loginCall != null) {
            loginCall.enqueue(new Callback<SocialAuthBaseResponse>() {
                @Override
                public void onResponse(Call<SocialAuthBaseResponse> call, Response<SocialAuthBaseResponse> response) {
                    SocialAuthBaseResponse resp = response.body();
                    if (resp != null && response.code() == 200) {
                        mLoginViewListener.onSocialValidationSuccess(resp.getResponse());
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<CommonBaseResponse>() {
                        }.getType();
                        CommonBaseResponse error = null;
                        try {
                            // Parse errors or a null errorBody are caught and logged, leaving
                            // error null so the fallback text below is used.
                            error = gson.fromJson(response.errorBody().charStream(), type);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                        // Needs both a parsed error and its inner response; otherwise the listener
                        // gets "Login failed".
                        mLoginViewListener.onSocialValidationFailure(error != null && error.getResponse() != null ? error.getResponse().getMsg() : "Login failed");
                    }
                }

                @Override
                public void onFailure(Call<SocialAuthBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onSocialValidationFailure(message);
                }
            });
        }
    }

    @Override
    public void AuthOtpService(PathshalaConstants.RegisterType registerType, Long appOTP, String otp, String first_name, String email) {

        // Unlike the other methods, the Call is enqueued without a null check and the singleton is
        // fetched again instead of using the field.
        CommunicationManager.getInstance().doOtpLoginAndSignUp(registerType, appOTP, otp, first_name, email).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Runs before any status check, and onFailure also dismisses it, so the progress
                // dialog closes on every outcome.
                PathshalaApplication.getInstance().dismissProgressDialog();

                GsonBuilder builder = new GsonBuilder();
                Gson mGson = builder.create();

                // Statuses other than 200, 400, 401, 403 and 404 (for example 500) produce no
                // listener callback, only the dialog dismissal.
                if (response.code() == 200) {

                    if (response.body().toString() != null) {

                        // The untyped body is turned back into JSON and parsed as
                        // UserDataResponse; a missing inner response sends no callback.
                        UserDataResponse responseData = mGson.fromJson(mGson.toJson(response.body()), UserDataResponse.class);
                        if (responseData != null && responseData.getResponse() != null)
                            mLoginViewListener.onUserDataSuccess(responseData.getResponse());

                    }

                } else if (response.code() == 400 || response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    if (response.errorBody() != null) {
                        CommonBaseResponse mCommonBaseResponse = AppUtils.getErrorResponse(response.errorBody());
                        // Hands over the raw status code with the parsed error, so the listener
                        // can branch, e.g. on 401 versus 404.
                        mLoginViewListener.onErrorCode(response.code(), mCommonBaseResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Uses the raw throwable message, without the getString replacement the other
                // methods apply.
                mLoginViewListener.onUserDataFailure(t.getMessage());

                PathshalaApplication.getInstance().dismissProgressDialog();
                Log.d("otp", "onResponse: failure" + t.getMessage());
            }
        });


    }

    /**
     * Maps a transport error message for display: null stays null, a message containing
     * "appserver.example" becomes a fixed connect-failure sentence, and any other text is returned
     * unchanged.
     */
    private String getString(Throwable t) {
        String message = t.getMessage();
        if (message != null && message.contains("appserver.example"))
            return "Unable to connect to server. Please try again later";
        return message;
    }

    @Override
    public void firebase_OTP_verifiedUser(String authToken) {

        // The stored user id is sent as its decimal string, e.g. 42 becomes "42".
        int userId = PathshalaApplication.getInstance().getPathshalaUserId();
        String id = String.valueOf(userId);
        Call<CommonBaseResponse> verifyCall = communicationManager.otp_verified_by_firebase(authToken, id);

        if (verifyCall != null) {
            verifyCall.enqueue(new Callback<CommonBaseResponse>() {
                @Override
                public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {

                    CommonBaseResponse resp = response.body();
                    // As in logout, any HTTP status is reported as success, with a null body when
                    // the status is not 2xx.
                    mLoginViewListener.onLogoutSuccess(resp);

                }

                @Override
                public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
                    String message = getString(t);
                    mLoginViewListener.onLogoutFailure(message);
                }
            });
        }

    }
}
