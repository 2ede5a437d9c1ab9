/*
 * Builds a dashboard that stacks five content sections vertically, each hosting its own child
 * fragment. When the view is ready, onViewCreated makes a fixed list of section items and passes
 * it to prepareHomeSections. For each item, prepareSection picks a fragment and a hard-coded view
 * id, adds a container view with that id, then swaps the fragment into it through the activity's
 * fragment manager.
 */
package com.telretix.app.Teacher.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telretix.app.R;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class TutorBaseFragment extends Fragment {


    /**
     * Set in onViewCreated; prepareHomeSections must not run before then, or addView fails on
     * null.
     */
    private LinearLayout mParentContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParentContainer = view.findViewById(R.id.sections_container);
        // List order sets on-screen order, so COURSE ends up on top and EBOOK at the bottom.
        List<SectionItem> mySectionList = new ArrayList<>();
        mySectionList.add(new SectionItem("COURSE", true));
        Log.d("remote", "onCreate: "+RemoteConfig.getPreference());
        mySectionList.add(new SectionItem("QUIZ", true));
        mySectionList.add(new SectionItem("YOUTUBE", true));
        mySectionList.add(new SectionItem("MOCK", true));
        mySectionList.add(new SectionItem("EBOOK", true));
        prepareHomeSections(mySectionList);
    }


    private View inflateSectionContainer(String isTakenInto, int id) {
        // Inflated without a parent, so the layout's root params are dropped and addView gives it
        // default LinearLayout params.
        View convertView = getLayoutInflater().inflate(R.layout.home_dashboard_section, null);
        convertView.setId(id);
        convertView.setTag(isTakenInto);
        mParentContainer.addView(convertView);
        return convertView;
    }

    public void replaceFragment(Fragment frag, int id) {
        // A section name that matches no case arrives here with a null fragment and id 0, so only
        // its empty container is shown.
        if (frag == null || id == 0 || getActivity() == null) return;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Commits even after state is saved, at the cost of the transaction possibly being lost on
        // restore.
        fragmentManager.beginTransaction().replace(id, frag).commitAllowingStateLoss();
    }


    public void prepareHomeSections(List<SectionItem> list) {
        for (SectionItem item : list) {
            prepareSection(item);
        }
    }

    private void prepareSection(SectionItem sectionItem) {
        Fragment fragment = null;
        int id = 0;
        // For example, "QUIZ" yields a QuizFragment placed in a container with id 4444.
        switch (sectionItem.getSectionName()) {
            case "COURSE":
                fragment = new CourseFragement();
                id = 1111;
                break;
            case "QUIZ":
                fragment = new QuizFragment();
                id = 4444;
                break;
            case "YOUTUBE":
                fragment = new YoutubeFragment();
                id = 5555;
                break;
            case "MOCK":
                fragment = new MockFragment();
                id = 3333;
                break;
            case "EBOOK":
                fragment = new EbookFragment();
                id = 2222;
                break;
            default:
                break;
        }
        // The container must be in the view tree before the transaction runs, because replace
        // looks the id up there.
        inflateSectionContainer(sectionItem.getSectionName(), id);
        replaceFragment(fragment, id);
    }

}
