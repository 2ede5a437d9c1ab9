package com.telretix.app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.request.PreferenceRequest;
import com.telretix.app.request.RegisterDevice;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.response.device.RegisterDeviceResponse;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.SocialAuthBaseResponse;
import com.telretix.app.response.preference.PreferenceResponse;
import com.telretix.app.response.profile.UserDataResponse;
import com.telretix.app.utils.PathshalaConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's single way to its server: each method hands back the Retrofit call, which the caller enqueues.
 */
public class CommunicationManager {

    private static final int PER_PAGE_COUNT = 10;
    private static CommunicationManager mInstance;
    private final OkHttpClient client;
    private final RetrofitPathshalaApi api;

    private CommunicationManager() {
        PathshalaApplication application = PathshalaApplication.getInstance();
        client = new OkHttpClient.Builder()
                .connectTimeout(NetworkConstants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetworkConstants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                        request = request.newBuilder().header("Authorization", PathshalaApplication.getInstance().getToken()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Gson gson = new GsonBuilder().create();
        api = new Retrofit.Builder()
                .baseUrl(application.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetrofitPathshalaApi.class);
    }

    public static synchronized CommunicationManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommunicationManager();
        }
        return mInstance;
    }

    public Call<Object> doLogin(SignInRequest signInRequest) {
        return api.signIn(signInRequest);
    }

    public Call<Object> doSignUp(SignUpRequest signUpRequest) {
        return api.signUp(signUpRequest);
    }

    public Call<CommonBaseResponse> forgotPassword(ForgotPasswordRequest forgotPasswordRequest) {
        return api.forgotPassword(forgotPasswordRequest);
    }

    /** The signed-in user's calls carry the token in the Authorization header, which the client adds. */
    public Call<CommonBaseResponse> logout(String token) {
        return api.logout();
    }

    public Call<CommonBaseResponse> verifyUser(OTPRequest otpRequest, String token) {
        return api.verifyUser(otpRequest);
    }

    public Call<CommonBaseResponse> sendOTP(ContactRequest contactRequest) {
        return api.sendOTP(contactRequest);
    }

    public Call<CommonBaseResponse> reSendOTP(String token) {
        return api.reSendOTP();
    }

    public Call<UserDataResponse> getUserData(String token) {
        return api.getUserData();
    }

    public Call<CommonBaseResponse> otp_verified_by_firebase(String token, String userId) {
        return api.firebase_signup_complete(userId);
    }

    public Call<SocialAuthBaseResponse> doGSocialLogin(GoogleAuthRequest googleAuthRequest, String providerPath) {
        return api.doGSocialLogin(googleAuthRequest, providerPath);
    }

    /** Phone-number sign-in or sign-up; the values come in the order the presenter passes them. */
    public Call<Object> doOtpLoginAndSignUp(PathshalaConstants.RegisterType type, Long phone, String name, String email, String otp) {
        String action = type == PathshalaConstants.RegisterType.SIGN_UP ? "signup" : "signin";
        return api.AuthOtp(action, phone, Long.valueOf(PathshalaApplication.getInstance().getClient_id()), null, name, email, otp);
    }

    public Call<RegisterDeviceResponse> registerDevice(RegisterDevice registerDevice) {
        return api.registerDevice(registerDevice);
    }

    public Call<CategoryExploreResponse> getCategoryList() {
        return api.getHomeCategory("category");
    }

    public Call<PreferenceResponse> getPreferences() {
        return api.getPreferences();
    }

    public Call<PreferenceResponse> registerPreferences(PreferenceRequest preferenceRequest) {
        return api.addPreferences(preferenceRequest);
    }

    public Call<followBaseResponse> FollowApi(FollowModel followModel) {
        return api.followApi(followModel);
    }

    public Call<EducatorBaseResponse> getEducator(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        return api.getEducator(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    public Call<EducatorBaseResponse> getInstitute(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        return api.getInstitute(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    public Call<EducatorBaseResponse> getUser(Integer page, String search, String selectedPreferenceId, String subcategoryId, String sort) {
        return api.getUser(page, PER_PAGE_COUNT, userId(), selectedPreferenceId, search, subcategoryId, sort);
    }

    private String userId() {
        PathshalaApplication application = PathshalaApplication.getInstance();
        return application.isUserLoggedIn() ? String.valueOf(application.getPathshalaUserId()) : null;
    }
}
