package com.telretix.app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.request.PreferenceRequest;
import com.telretix.app.request.RegisterDevice;
import com.telretix.app.response.device.RegisterDeviceResponse;
import com.telretix.app.response.preference.PreferenceResponse;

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
