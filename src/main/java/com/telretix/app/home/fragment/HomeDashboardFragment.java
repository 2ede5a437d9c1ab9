/*
 * Builds the home dashboard as a vertical stack of sections. onViewCreated puts together an
 * ordered list of section names, two of which depend on remote-config flags, and
 * prepareHomeSections walks that list in order. For each name, prepareSection picks a fragment
 * class and a fixed view id. inflateSectionContainer then appends an empty section view carrying
 * that id to the sections container, and replaceFragment places the fragment into it through the
 * activity's fragment manager. Inflation comes before replacement so the target view already
 * exists when the transaction runs.
 */
package com.telretix.app.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telretix.app.R;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class HomeDashboardFragment  extends Fragment {

    /**
     * Vertical parent found in onViewCreated. Every section container is appended here, so the
     * order of the list is the order on screen.
     */
    private LinearLayout mParentContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRemoteConfigView = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        return mRemoteConfigView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mParentContainer = view.findViewById(R.id.sections_container);

        List<SectionItem> mSectionItems = new ArrayList<>();
        mSectionItems.add(new SectionItem("BANNER", true));

        Log.d("remote", "onCreate: "+RemoteConfig.getPreference());
        // The flag is a boxed Boolean, so it is null-checked before unboxing. Null or false leaves
        // the preference section out; the category check below works the same way.
        if (RemoteConfig.getPreference()!=null && RemoteConfig.getPreference()) {
            mSectionItems.add(new SectionItem("PREFERENCE", true));
        }

        if (RemoteConfig.getCatagory() !=null && RemoteConfig.getCatagory() ) {
            mSectionItems.add(new SectionItem("CATEGORY", true));
        }

        mSectionItems.add(new SectionItem("YOUTUBE", true));
        mSectionItems.add(new SectionItem("RECENTLY", true));
        mSectionItems.add(new SectionItem("FEATURE", true));
        mSectionItems.add(new SectionItem("POPULAR", true));

        // For example, with both flags true the stack is BANNER, PREFERENCE, CATEGORY, YOUTUBE,
        // RECENTLY, FEATURE, POPULAR; with both false it has five sections.
        prepareHomeSections(mSectionItems);
    }
    private View inflateSectionContainer(String containerName, int containerId) {
        // No parent is passed, so the XML layout params of the layout root are not applied, and
        // addView gives the view the container's default params instead.
        View containerView = getLayoutInflater().inflate(R.layout.home_dashboard_section, null);
        // The id is what replaceFragment targets, so the view must carry it and be attached before
        // the transaction executes.
        containerView.setId(containerId);
        containerView.setTag(containerName);
        mParentContainer.addView(containerView);
        return containerView;
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // A zero id means the section name matched no case, and without an activity there is no
        // fragment manager to commit to.
        if (fragment!=null && containerId!=0 && getActivity()!=null) {
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, accepting that it may not be restored later.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment).commitAllowingStateLoss();
        }
    }

    public void prepareHomeSections(List<SectionItem> mSectionItems) {
        for (SectionItem sectionItem : mSectionItems) {
            prepareSection(sectionItem);
        }
    }

    private void prepareSection(SectionItem sectionItem) {
        int containerId = 0;
        Fragment fragment = null;
        // A name that matches no case leaves fragment null and the id at 0. An empty container is
        // still appended, but no fragment is placed in it.
        switch (sectionItem.getSectionName()) {
            case "BANNER": {
                fragment = new HomeBannerFragment();
                containerId = 111;
                break;
            }
            case "CATEGORY" : {
                fragment = new HomeCategoryFragment();
                containerId = 112;
                break;
            }
            case "RECENTLY" : {
                fragment = new HomeRecentlyAddedCourseFragment();
                containerId = 113;
                break;
            }
            case "FEATURE" : {
                fragment = new HomeFeatureCourseFragment();
                containerId = 114;
                break;
            }
            case "POPULAR" : {
                fragment = new HomePopularCourseFragment();
                containerId = 115;
                break;
            }
            case "YOUTUBE" : {
                fragment = new HomeYoutubeFragment();
                containerId = 116;
                break;
            }
            case "PREFERENCE" : {
                fragment = new HomePreferenceFragment();
                containerId = 117;
                break;
            }
        }

        inflateSectionContainer(sectionItem.getSectionName(), containerId);
        replaceFragment(fragment, containerId);
    }
}
