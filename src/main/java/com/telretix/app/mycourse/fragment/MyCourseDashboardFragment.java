/*
 * Builds the my-course dashboard for a logged-in user by stacking one section per entry in a
 * vertical container and placing a child fragment in each. onViewCreated lists the sections, and
 * prepareHomeSections walks them in order. prepareSection maps each name to a view id and a
 * fragment, inflates a container with that id, then swaps the fragment into it. The login flag is
 * read in onCreateView and must be set before onViewCreated uses it; when logged out, no sections
 * are built.
 */
package com.telretix.app.mycourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telretix.app.R;
import com.telretix.app.Subscription.Fragment.LoadedBaseInterface;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.utils.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class MyCourseDashboardFragment extends Fragment implements LoadedBaseInterface {
    private LinearLayout mParentContainer;
    private boolean isUserLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PathshalaApplication application = PathshalaApplication.getInstance();
        isUserLogin = application.isUserLoggedIn();
        return inflater.inflate(R.layout.fragment_home_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sections are only built for logged-in users; otherwise the dashboard layout stays empty.
        if (isUserLogin) {
            mParentContainer = (LinearLayout) view.findViewById(R.id.sections_container);

            // List order is stacking order: student courses, then single offers, then combo ads.
            // "USERDATA" has a case in prepareSection but is not added here.
            List<SectionItem> homeSections = new ArrayList<SectionItem>();
            homeSections.add(new SectionItem("STUDENT", true));
            homeSections.add(new SectionItem("SINGLE", true));
            homeSections.add(new SectionItem("COMBO", true));
            prepareHomeSections(homeSections);
        }
    }

    /**
     * Create a container of Sections.
     */
    private View inflateSectionContainer(String sectionName, int viewId) {
        // Inflated with a null parent, so the section root's layout attributes are not resolved
        // against mParentContainer; addView then gives it the container's default params.
        View containerView = getLayoutInflater().inflate(R.layout.home_dashboard_section, null);
        // The fixed id is what replaceFragment targets as the fragment container; the tag keeps
        // the section name on the view.
        containerView.setId(viewId);
        containerView.setTag(sectionName);
        mParentContainer.addView(containerView);
        return containerView;
    }

    public void replaceFragment(Fragment fragment, int containerViewId) {
        // A null fragment or a zero id means the name matched no case in prepareSection, so
        // nothing is placed; with no activity the fragment is detached and there is no manager to
        // use.
        if (fragment != null && containerViewId != 0 && getActivity() != null) {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, at the cost of the change possibly not being restored.
            getActivity().getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment)
                    .commitAllowingStateLoss();
        }
    }


    public void prepareHomeSections(List<SectionItem> homeSections) {
        for (SectionItem sectionItem : homeSections) {
            prepareSection(sectionItem);
        }
    }

    /**
     * Inflates the container for the section and places the matching fragment in it.
     */
    private void prepareSection(SectionItem sectionItem) {
        Fragment fragment = null;
        int sectionViewId = 0;
        // Example: "SINGLE" gives id 119 and a MyCourseSingleAdFragment. A name with no case
        // leaves id 0 and a null fragment, so a container is still inflated but replaceFragment
        // skips it.
        switch (sectionItem.getSectionName()) {
            case "COMBO":
                sectionViewId = 120;
                fragment = new MyCourseComboAdFragment();
                break;
            case "SINGLE":
                sectionViewId = 119;
                fragment = new MyCourseSingleAdFragment();
                break;
            case "STUDENT":
                sectionViewId = 118;
                // Built with the no-argument constructor, so its load listener stays null and no
                // onLoaded reports come back here.
                fragment = new MyCoursesFragment();
                break;
            case "USERDATA":
                sectionViewId = 117;
                fragment = new MyCourseDataFragment();
                break;
        }
        // The container is added before the replace so that the target id exists in the view
        // hierarchy when the transaction runs.
        inflateSectionContainer(sectionItem.getSectionName(), sectionViewId);
        replaceFragment(fragment, sectionViewId);
    }

    /**
     * Load reports from child sections are ignored here.
     */
    @Override
    public void onLoaded(boolean isLoaded, String type) {

    }
}
