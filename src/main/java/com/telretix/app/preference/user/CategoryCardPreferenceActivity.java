/*
 * Lets the user pick content categories from a three-column grid, then saves the choice to the
 * server and to the application-wide cache before moving on. On start it loads all categories and
 * then chains a request for the user's saved preferences, which seeds the local cache and the
 * adapter. Taps arrive through onItemClick and edit a map of selected categories keyed by id. The
 * bottom button reads "Done" while that map is non-empty and "Skip" after the adapter calls
 * onPreferenceAdded. "Done" serializes the map, updates the cache, posts it and navigates; "Skip"
 * navigates at once.
 */
package com.telretix.app.preference.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telretix.app.Follow.activity.FollowScreen;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.response.category.CategoryExploreResponse;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.presenter.OnItemClickListener;
import com.telretix.app.request.PreferenceRequest;
import com.telretix.app.response.preference.Preference;
import com.telretix.app.response.preference.PreferenceResponse;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.ScreenNavigationUtill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCardPreferenceActivity extends AppCompatActivity implements OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CategoryCardPreferenceAdapter subscriptionAdapter;
    private RecyclerView recyclerView;
    /**
     * The user's saved preferences from the server, replaced wholesale by each response.
     */
    private List<Preference> preferences = new ArrayList<>();
    /**
     * Selected categories keyed by category id, so selecting the same one twice keeps one entry;
     * this map is what gets submitted.
     */
    private Map<Integer, CategoryResponse> catagoryPreference = new HashMap<>();
    private List<CategoryResponse> categories = new ArrayList<>();
    /**
     * Rebuilt together with catagoryNameList on every getDataInString call, so both reflect the
     * selection only as of that call.
     */
    private List<Integer> catagoryList = new ArrayList<>();
    private List<String> catagoryNameList = new ArrayList<>();


    private FirebaseAnalytics mFirebaseAnalytics;
    private int activityFrom = 0;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_content_subscription_pref);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        swipeRefreshLayout = findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because getCategories shows its own progress
                // dialog during the reload.
                swipeRefreshLayout.setRefreshing(false);
                getCategories();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the launching intent carries no TITLE extra.
            this.activityFrom = intent.getIntExtra("TITLE",0);
        }
        done = findViewById(R.id.preference_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the mode: Done submits the selection, while any other text
                // (Skip) leaves without sending anything.
                if(done.getText().toString().equalsIgnoreCase("Done") ){

                    pushDataToServerAndLocal(true);

                }else{
                   OpenActivity();
                }
            }
        });
        subscriptionAdapter = new CategoryCardPreferenceAdapter(preferences, categories,this);

        recyclerView = findViewById(R.id.preference_recyclerView);
        recyclerView.setHasFixedSize(true);
        int numberOfColumns = 3;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(subscriptionAdapter);
        // Starts the categories-then-preferences chain; the progress dialog stays up until one of
        // its callbacks dismisses it.
        getCategories();

        Log.d("userid", "onCreate");

    }

    private void pushDataToServerAndLocal(Boolean value) {
        // getDataInString must run first because it refills catagoryList and catagoryNameList,
        // which updatePreferenceLocalCache checks before touching the cache.
        String data = getDataInString();
        updatePreferenceLocalCache();
        // With value false, as after saved preferences load, only the local cache is refreshed;
        // the server is contacted only from the Done button.
        if(value && data != null){
            sendDataToServer(data);
        }

        Log.d("data", "onItemClick: "+PathshalaApplication.getInstance().getPreferenceCategoryList());
    }

    /**
     * Walks the map once, collecting ids and names and writing the ids as a bracketed comma list.
     * Example: keys 4 and 9 give "[4,9]", and a single key 4 gives "[4]" because count 0 is also
     * the last index; an empty map gives "" and never null. HashMap order means the ids need not
     * follow tap order.
     */
    private String getDataInString() {
        StringBuffer stringBuffer = new StringBuffer();
        int count = 0;
        this.catagoryList.clear();
        this.catagoryNameList.clear();
        for(Map.Entry<Integer,CategoryResponse> entry: catagoryPreference.entrySet()){
            this.catagoryList.add(entry.getKey());
            this.catagoryNameList.add(entry.getValue().getValue());
            if(count == 0)stringBuffer.append("[");
            stringBuffer.append(entry.getKey().toString());
            if(count == catagoryPreference.size()-1)stringBuffer.append("]");
            if(count < catagoryPreference.size()-1)stringBuffer.append(",");
            count +=1;
        }

       return stringBuffer.toString();
    }


    private void getCategories() {

        // On a successful non-empty response the dialog is left open for getPreferences to
        // dismiss; the other outcomes dismiss it here.
        PathshalaApplication.getInstance().showProgressDialog(CategoryCardPreferenceActivity.this);
        if (NetworkUtil.checkNetworkStatus(this)) {
            Call<CategoryExploreResponse> categoriesCall = CommunicationManager.getInstance().getCategoryList();
            if (NetworkUtil.checkNetworkStatus(this) && categoriesCall != null) {
                categoriesCall.enqueue(new Callback<CategoryExploreResponse>() {
                    @Override
                    public void onResponse(Call<CategoryExploreResponse> call, Response<CategoryExploreResponse> response) {

                        CategoryExploreResponse exploreResponse = response.body();
                        if (exploreResponse != null && exploreResponse.getStatus().equalsIgnoreCase("success")) {
                            if (!AppUtils.isEmpty(exploreResponse.getResponse())) {
                                // The adapter receives a copy in the same order, so onItemClick
                                // can index this list with the adapter's positions.
                                categories = exploreResponse.getResponse();
                                Log.d("categories", "onResponse: " + categories.toString());
                                subscriptionAdapter.addCategories(new ArrayList<>(categories));
                                subscriptionAdapter.notifyDataSetChanged();

                                // Chained here so that preferences load only after the categories
                                // are in the adapter.
                                getPreferences();

                            } else {
                                // Empty or failed responses leave the adapter untouched and just
                                // close the dialog.
                                categories = Collections.emptyList();
                                PathshalaApplication.getInstance().dismissProgressDialog();
                            }
                        } else {
                            categories = Collections.emptyList();
                            PathshalaApplication.getInstance().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryExploreResponse> call, Throwable t) {
                        categories = Collections.emptyList();
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }
                });
            }
        } else {
            PathshalaApplication.getInstance().dismissProgressDialog();
        }
    }


    private void getPreferences() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            Call<PreferenceResponse> preferenceResponseCall = CommunicationManager.getInstance().getPreferences();
            if (preferenceResponseCall != null) {
                preferenceResponseCall.enqueue(new Callback<PreferenceResponse>() {
                    @Override
                    public void onResponse(Call<PreferenceResponse> call, Response<PreferenceResponse> response) {
                        PreferenceResponse preferenceResponse = response.body();
                        if (preferenceResponse != null && preferenceResponse.getStatus().equalsIgnoreCase("success")) {
                            if (!AppUtils.isEmpty(preferenceResponse.getResponse())) {
                                // Order matters: the cache is seeded, the adapter gets the
                                // preferences, then pushDataToServerAndLocal(false) copies the
                                // resulting selection into the cache without sending it.
                                preferences = preferenceResponse.getResponse();
                                Log.d("preference", "onResponse: "+preferences.size());
                                updateLocalCache();
                                subscriptionAdapter.addPreferences(preferences);
                                pushDataToServerAndLocal(false);
                            } else {
                                preferences = Collections.emptyList();
                            }
                        } else {
                            preferences = Collections.emptyList();
                        }
                        // Runs for both the success and empty cases so the grid redraws; the
                        // failure path only closes the dialog.
                        subscriptionAdapter.notifyDataSetChanged();
                        PathshalaApplication.getInstance().dismissProgressDialog();

                    }

                    @Override
                    public void onFailure(Call<PreferenceResponse> call, Throwable t) {
                        preferences = Collections.emptyList();
                        PathshalaApplication.getInstance().dismissProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Adds each saved preference id to the application category list unless it is already there,
     * so repeated loads do not add an id twice; when that list is null the id is added directly.
     * Example: with 2 cached and saved preferences 2 and 5, only 5 is added.
     */
    private void updateLocalCache() {
        if (!AppUtils.isEmpty(preferences)) {
            for (Preference categoryPreference : preferences) {

                if (PathshalaApplication.getInstance().getCategoryList() != null && !PathshalaApplication.getInstance().getCategoryList().contains(categoryPreference.getPreference().getId())) {
                    PathshalaApplication.getInstance().addCategoryList(categoryPreference.getPreference().getId());
                } else if (PathshalaApplication.getInstance().getCategoryList() == null) {
                    PathshalaApplication.getInstance().addCategoryList(categoryPreference.getPreference().getId());
                }
            }
        }

    }

    private void updatePreferenceLocalCache() {
        Log.d("list", "updatePreferenceLocalCache: "+this.catagoryList.size());
            // Both lists come from the last getDataInString call, so nothing is cached when the
            // map was empty.
            if (!AppUtils.isEmpty(this.catagoryList)) {
                if (!AppUtils.isEmpty(this.catagoryNameList)) {

                    // Asks the adapter to build its selected key and name lists, and copies those,
                    // not the activity's own lists, into the application cache.
                    subscriptionAdapter.prepareSelectedList();
                    if(subscriptionAdapter.getKeyList() != null && subscriptionAdapter.getNameList() != null) {
                        PathshalaApplication.getInstance().addCategoryPreferenceList(subscriptionAdapter.getKeyList());
                        PathshalaApplication.getInstance().addCategoryPreferenceNameList(subscriptionAdapter.getNameList());


                }
            }
        }
    }


    @Override
    public void onItemClick(int position, Action action) {

        // position indexes the activity's categories list; ADD overwrites any entry with the same
        // id, and DELETE on an absent id changes nothing.
        if (action == Action.ADD) {

            Log.d("action", "onItemClick: ADD "+categories.get(position).getValue());

            catagoryPreference.put(categories.get(position).getId(), categories.get(position));
            Log.d("action", "onItemClick: add");
        } else
        if (action == Action.DELETE) {
            Log.d("action", "onItemClick: REMOVE "+categories.get(position).getValue());
            catagoryPreference.remove(categories.get(position).getId());
            Log.d("action", "onItemClick: remove");
        }
        // The button follows the selection: an empty map yields an empty string and hides it,
        // while anything else shows Done.
        String data = getDataInString();
        if(data == null || data.trim().equals("")) {
            done.setVisibility(View.GONE);
        } else{
            done.setText("Done");
            done.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPreferenceAdded() {
        // Called by the adapter; switches the button to Skip so that pressing it navigates without
        // submitting.
        done.setText("Skip");
        done.setVisibility(View.VISIBLE);
    }

    @Override
    public void catagoryList(List<CategoryResponse> list) {
        // Entries the adapter reports join the same map that onItemClick edits, so they are
        // included in the next submission.
        for (CategoryResponse catagory : list)
            catagoryPreference.put(catagory.getId(),catagory);
    }

    private void sendDataToServer(String data)
    {
        // When offline, or when no call is returned, no request is sent and the screen stays open.
        if (NetworkUtil.checkNetworkStatus(this)) {
            PathshalaApplication.getInstance().showProgressDialog(CategoryCardPreferenceActivity.this);
            CommunicationManager communicationManager = CommunicationManager.getInstance();
            PreferenceRequest preferenceRequest = new PreferenceRequest();
            // The payload is the bracketed id string from getDataInString, such as "[4,9]", sent
            // as text.
            preferenceRequest.setPreferences(data);
            Call registerPreferencesCall = communicationManager.registerPreferences(preferenceRequest);
            if (NetworkUtil.checkNetworkStatus(CategoryCardPreferenceActivity.this) && registerPreferencesCall != null) {
                registerPreferencesCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Both success and failure navigate away, so a failed save does not keep
                        // the user on this screen; the response code is only logged.
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        Log.d("done", "onResponse: "+response.code());
                       OpenActivity();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                        PathshalaApplication.getInstance().dismissProgressDialog();
                        OpenActivity();
                        Log.d("response", "onFailure: "+t.getMessage());

                    }
                });
            }
        }
    }


    private void OpenActivity(){
        Intent i;
        // When none of the five values read from SplashActivity is set, the app goes to its
        // default first screen; otherwise ScreenNavigationUtill chooses the target.
        if(SplashActivity.getChannel_id()==null && SplashActivity.getTutor_id()== null && SplashActivity.getCourse_id()== null && SplashActivity.getQuizeId()== null && SplashActivity.getPost_id()== null) {
            if (PathshalaApplication.getInstance().isEduStoreApp()) {
                i = new Intent(this, FollowScreen.class);
            } else {
                i = new Intent(this, HomeActivity.class);
            }
        }else {
            i = ScreenNavigationUtill.ScreenNavigation(this);
        }
        startActivity(i);
        // Finishing removes this screen so that Back does not return to the picker.
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item pops a stacked fragment if there is one and otherwise closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return false;
    }


}
