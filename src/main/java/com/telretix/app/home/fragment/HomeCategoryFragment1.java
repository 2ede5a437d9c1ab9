/*
 * Lets the user switch between saved category preferences with a spinner whose names come from the
 * application object, plus a trailing "Add" entry. Picking a different preference saves its id
 * under SELECTED_PREFERENCE_DATA_ID and restarts HomeActivity without animation. Picking "Add"
 * resets the spinner and leaves through openActivity. When there are no preference names, the
 * fragment leaves through openActivity at once. Spinner positions index straight into
 * getPreferenceCategoryList, so the name list and the id list must share the same order.
 */
package com.telretix.app.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.adapter.CustomSpinnerAdopter;
import com.telretix.app.home.adapter.HomeCategoryAdapter;
import com.telretix.app.home.response.category.CategoryOption;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment1 extends Fragment implements CustomSpinnerAdopter.HomeCategoryListener {

    private HomeCategoryAdapter mHomeCategoryAdapter;
    private CustomSpinnerAdopter customSpinnerAdopter;
    /**
     * Menu row that is made visible only when there are preference names to show.
     */
    private LinearLayout linearLayout;
    private List<CategoryResponse> categoryResponses = new ArrayList<>();
    private List<CategoryOption> mSubCategoryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        linearLayout = view.findViewById(R.id.menu_layout);
        Spinner spinner = view.findViewById(R.id.home_recent_list);
        ImageView imageView = view.findViewById(R.id.drop_down_btn);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drop-down icon forwards its tap so the spinner opens its list.
                spinner.performClick();
            }
        });


        if (PathshalaApplication.getInstance().getPreferenceNameCategoryList() != null &&
                PathshalaApplication.getInstance().getPreferenceNameCategoryList().size() > 0) {

            List<String> list = PathshalaApplication.getInstance().getPreferenceNameCategoryList();
            Integer preferenceId = PathshalaApplication.getInstance().getSelectedPreferenceId();

            Log.d("preferenceId", "onViewCreated: " + preferenceId);

            // Last spinner entry opens the preference picker
            list.add("Add");
            customSpinnerAdopter = new CustomSpinnerAdopter(getActivity(), list, this);
            spinner.setAdapter(customSpinnerAdopter);

            // -1 means the saved preference id was not found in the id list.
            Integer finalSelectedPosition = -1;


            try {


                List<Integer> listCategory = PathshalaApplication.getInstance().getPreferenceCategoryList();
                // Finds the spinner position of the saved id by index; for ids [12, 7, 30] and a
                // saved id of 7 the loop stops at 1 and item 1 is selected.
                if (preferenceId != -1 && listCategory != null && list.size() >= 0) {
                    for (int i = 0; i <= listCategory.size(); i++) {
                        if (listCategory.get(i).equals(preferenceId)) {

                            finalSelectedPosition = i;
                            break;
                        }
                    }

                    Log.d("preferenceId", "onViewCreated: " + list.get(finalSelectedPosition));
                    // Position 0 is the spinner's default once an adapter is set, so only later
                    // positions need setSelection.
                    if (finalSelectedPosition > 0) {
                        spinner.setSelection(finalSelectedPosition);

                    }
                }

            } catch (Exception e) {
                // Any failure in the lookup is only logged, leaving the spinner on its default
                // item.
                Log.d("error", "onViewCreated: " + e);
            }

            // Copied into a new local because finalSelectedPosition is reassigned and the
            // anonymous listener can capture only effectively final variables.
            Integer finalSelectedPosition1 = finalSelectedPosition;

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        if (!list.get(position).equalsIgnoreCase("Add")) {

                            if (PathshalaApplication.getInstance().getPreferenceCategoryList() != null) {
                                // The position indexes the id list directly; "Add" is the last
                                // name and has no id, which is why it is handled in the else
                                // branch.
                                Integer mPosition = PathshalaApplication.getInstance().getPreferenceCategoryList().get(position);

                                if (!(mPosition.equals(PathshalaApplication.getInstance().getSelectedPreferenceId()))) {

                                    Log.d("selectedItem", "onItemSelected: " + mPosition);
                                    // The new id is saved before HomeActivity starts and this
                                    // activity is finished.
                                    new TelreTixPreferences(getActivity()).addOrUpdateInt("SELECTED_PREFERENCE_DATA_ID", mPosition);

                                    Intent intent = new Intent(getActivity(), HomeActivity.class);

                                    getActivity().overridePendingTransition(0, 0);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }

                        } else {

                            // Moves the spinner back to the previously selected preference so
                            // "Add" does not stay shown as the current choice.
                            spinner.setSelection(finalSelectedPosition1);
                            openActivity();
                        }
                    } catch (Exception ex) {
                        Log.d("error", "onItemSelected: " + ex.getMessage());
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // With no preference names there is nothing to pick, so the user is sent on
            // immediately.
            openActivity();
        }

        view.findViewById(R.id.category_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CategoryCardPreferenceActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Logged-in users go to the preference picker and others go to login; the host activity is
     * finished either way, so Back does not return to it.
     */
    private void openActivity() {
        Intent intent = PathshalaApplication.getInstance().isUserLoggedIn() ?
                new Intent(getActivity(), CategoryCardPreferenceActivity.class) :
                new Intent(getActivity(), LoginActivity.class);

        startActivity(intent);

        getActivity().finish();
    }

    @Override
    public void onHomeCategoryTapped(Integer position, String name) {
    }
}
