/*
 * Shows the signed-in user's saved category preferences as a single horizontal strip and lets them
 * select one to delete it on the server. When the view is created with a network connection, a
 * signed-in user's preferences are fetched asynchronously, loaded into the adapter and copied into
 * the application singleton's id, name and category caches. A signed-out user sees only the empty
 * text. Tapping an item looks up its id by position in that cached id list and stores it in
 * deleteKey, which the delete button sends to the server before asking the host activity to
 * reload.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.adapter.HomePreferenceAdopter;
import com.telretix.app.home.response.category.CategoryOption;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.home.viewmodel.PreferenceModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.response.preference.Preference;
import com.telretix.app.response.preference.PreferenceResponse;
import com.telretix.app.ui.activity.BaseActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePreferenceFragment extends Fragment implements HomePreferenceAdopter.HomePreferenceListener {
    private LinearLayout mParentLayout;
    private HomePreferenceAdopter mHomeCategoryAdapter;
    private RecyclerView recyclerView;
    private ImageView deleteButton;
    private ImageView addButton;
    private TextView emptyText;
    private LinearLayout prefernceLinearLayout;
    private List<CategoryResponse> categoryResponses = new ArrayList<>();
    private List<CategoryOption>mSubCategoryList = new ArrayList<>();
    /**
     * Holds -1 while no item is selected, so a delete click does nothing until
     * onHomeCategoryTapped stores a real id.
     */
    private Integer deleteKey = -1;
    /**
     * Backing list handed to the adapter in onViewCreated; the response handler fills it through
     * the adapter's ClearList and addToList.
     */
    private List<PreferenceModel> preferenceNameList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_preference, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mHomeCategoryAdapter = new HomePreferenceAdopter(preferenceNameList, this);
        prefernceLinearLayout = view.findViewById(R.id.home_preference_explore);
        recyclerView = view.findViewById(R.id.home_recent_list);
        mParentLayout = view.findViewById(R.id.ll_category);
        addButton = view.findViewById(R.id.category_filter);
        deleteButton = view.findViewById(R.id.category_delete);
        emptyText = view.findViewById(R.id.no_data_view);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mHomeCategoryAdapter);
        Log.d("preference", "onViewCreated: " + PathshalaApplication.getInstance().getPreferenceNameCategoryList());
        // Without a connection none of the visibility changes below run, so the views keep
        // whatever state the layout gives them.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            emptyText.setVisibility(View.VISIBLE);
            if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                PathshalaApplication.getInstance().showProgressDialog(getActivity());
                // The fetch is asynchronous, so the next call shows the preference views at once.
                // A failed or non-success reply can hide them again later through
                // NoPreferenceViewArramgement.
                getPreferences();
                PreferenceViewArramgement();
            } else {
                NoPreferenceViewArramgement();
            }
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteKey != -1) {
                    DeleteDataFromServer(deleteKey);
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity();
            }
        });
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity();
            }
        });
    }

    private void openActivity() {
        // Signed-in users go to the preference picker and everyone else to login; both the add
        // button and the empty text use this.
        Intent intent = PathshalaApplication.getInstance().isUserLoggedIn() ? new Intent(getActivity(), CategoryCardPreferenceActivity.class) : new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void PreferenceViewArramgement() {
        prefernceLinearLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * Besides showing the empty state, this opens the preference picker for a signed-in user. That
     * happens after a failed fetch or a non-success status, so such users are sent straight to
     * choosing preferences. isAdded() keeps startActivity from running on a fragment no longer
     * attached to its activity.
     */
    private void NoPreferenceViewArramgement() {
        if(PathshalaApplication.getInstance().isUserLoggedIn() && isAdded()) {
            Intent intent = new Intent(getActivity(), CategoryCardPreferenceActivity.class);
            startActivity(intent);
        }
        recyclerView.setVisibility(View.GONE);
        prefernceLinearLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHomeCategoryTapped(int position, Boolean isSelected) {
        if (isSelected) {
            // The id comes from the application's cached id list at the adapter position, so both
            // lists must share the same order. For example, tapping position 2 with cached ids [4,
            // 9, 15] sets deleteKey to 15.
            deleteKey = (Integer) PathshalaApplication.getInstance().getPreferenceCategoryList().get(position);
            // While an item is selected the delete button replaces the add button; deselecting
            // swaps them back and clears deleteKey.
            deleteButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            deleteKey = -1;
        }
    }

    private void DeleteDataFromServer(int key) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // The progress dialog is shown before the request and dismissed in whichever callback
            // arrives.
            PathshalaApplication.getInstance().showProgressDialog(getActivity());
            Call<PreferenceResponse> call = CommunicationManager.getInstance().deletePreferences(key);
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                call.enqueue(new Callback<PreferenceResponse>() {
                    @Override
                    public void onResponse(Call<PreferenceResponse> call, Response<PreferenceResponse> response) {
                        Log.d("response", "onResponse: " + response.message());
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        // Only HTTP 200 triggers a reload after a response. Any other status code
                        // just dismisses the dialog, while a transport failure reloads anyway.
                        if (response.code() == 200) {
                            refreshActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<PreferenceResponse> call, Throwable t) {
                        PathshalaApplication.getInstance().dismissProgressDialog();
                        refreshActivity();
                    }
                });
            }
        }
    }

    public void refreshActivity() {
        // Callbacks can arrive after the fragment is detached, so the isAdded() check keeps
        // getActivity() from being null here. The cast requires the host to be a BaseActivity.
        if (isAdded()) ((BaseActivity) getActivity()).refreshMyData();
    }

    private void getPreferences() {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Call<PreferenceResponse> call = CommunicationManager.getInstance().getPreferences();
            if(NetworkUtil.checkNetworkStatus(getActivity())) {
                if(call != null) {
                    call.enqueue(new Callback<PreferenceResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<PreferenceResponse> call, @NonNull Response<PreferenceResponse> response) {
                            PreferenceResponse preferenceResponses = response.body();
                            Log.d("response", "onResponse: " + response.message());
                            // A missing body or any status other than "success" (case-insensitive)
                            // is treated like having no preferences.
                            if (preferenceResponses != null && preferenceResponses.getStatus().equalsIgnoreCase("success")) {
                                // The adapter is cleared before refilling so a repeated load does
                                // not append duplicates.
                                mHomeCategoryAdapter.ClearList();
                                if (!AppUtils.isEmpty(preferenceResponses.getResponse())) {
                                    List<Preference> preferences = preferenceResponses.getResponse();
                                    List<CategoryResponse> categoryList = new ArrayList<>();
                                    List<Integer> idList = new ArrayList<>();
                                    List<String> pList = new ArrayList<>();
                                    Log.d("preference", "onResponse: " + preferences.toString());
                                    // The three lists are filled in the same order, so index i
                                    // refers to the same preference in each. That order is what
                                    // onHomeCategoryTapped relies on when it maps a position to an
                                    // id.
                                    for (Preference preference : preferences) {
                                        categoryList.add(preference.getPreference());
                                        idList.add(preference.getPreference().getId());
                                        pList.add(preference.getPreference().getValue());
                                    }
                                    // The cache is updated before the adapter is filled, so the id
                                    // list is in place by the time the user can tap an item.
                                    pushDataToServerAndLocal(categoryList, idList, pList);
                                    if (pList.size() != 0) {
                                        for (String p : pList) {
                                            mHomeCategoryAdapter.addToList(new PreferenceModel(p));
                                        }
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                NoPreferenceViewArramgement();
                            }

                            // Runs on both the success and no-preference paths so the strip always
                            // reflects the cleared or refilled list.
                            mHomeCategoryAdapter.notifyDataSetChanged();
                            PathshalaApplication.getInstance().dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(@NonNull Call<PreferenceResponse> call, @NonNull Throwable t) {
                            Log.d("response", "onFailure: " + t.getMessage());
                            PathshalaApplication.getInstance().dismissProgressDialog();
                            NoPreferenceViewArramgement();
                        }
                    });
                }
            }
        }
    }

    /**
     * Only forwards to the local cache update; no server request is made here.
     */
    private void pushDataToServerAndLocal(List<CategoryResponse> responses, List<Integer>idList
            ,List<String>pList) {
        updatePreferenceLocalCache(responses, idList, pList);
    }

    private void updatePreferenceLocalCache(List<CategoryResponse>responses,List<Integer>idList
            ,List<String>pList) {
        // If either list is empty the caches are left untouched rather than being overwritten with
        // empty data.
        if (AppUtils.isEmpty(idList) || AppUtils.isEmpty(responses)) {
            return;
        }
        // The three caches receive the ids, names and categories in matching order from the same
        // loop.
        PathshalaApplication.getInstance().addCategoryPreferenceList(idList);
        PathshalaApplication.getInstance().addCategoryPreferenceNameList(pList);
        PathshalaApplication.getInstance().addPreferenceList(responses);
        mHomeCategoryAdapter.notifyDataSetChanged();
    }
}
