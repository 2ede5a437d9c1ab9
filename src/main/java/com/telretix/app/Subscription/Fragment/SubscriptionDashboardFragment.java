/*
 * Builds a subscription dashboard as a chain of section fragments that load one after another. For
 * a logged-in user it starts with the STUDENT section. Each section gets a container view in the
 * parent layout, and its fragment, built with this class as its LoadedBaseInterface, is placed
 * there. When a section reports through onLoaded, its tag picks the next section to add, until the
 * last one sets isLoadedAll and, if every section reported empty, appends an empty view.
 * Pull-to-refresh clears the views and restarts the chain from STUDENT.
 */
package com.telretix.app.Subscription.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.mycourse.fragment.MyCoursesFragment;
import com.telretix.app.utils.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionDashboardFragment extends Fragment implements LoadedBaseInterface {
    private LinearLayout mParentContainer;
    private boolean isUserLogin;
    List<SectionItem> homeSections;
    SwipeRefreshLayout swipe_to_refresh;
    /**
     * Stays true only while every section reported so far was empty; once any section reports
     * content it becomes false for the rest of the chain.
     */
    boolean isEmpty=false;
    /**
     * Blocks a second refresh while one is pending; set on refresh and cleared when the course or
     * live-classes tag reports back.
     */
    boolean mIsRequestSent = false;
    public static final String Tag_My_Quiz = "my_quiz";
    public static final String Tag_Course = "course";
    public static final String Tag_Transaction = "transaction";
    public static final String Tag_educator = "educator";
    public static final String Tag_Live_Classes = "live_classes";

    public static final String Tag_institute = "institute";

    /**
     * Static, so shared by all instances; false from onViewCreated until the final section of the
     * chain reports.
     */
    public static boolean isLoadedAll = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read once per view creation, so a login change takes effect only when the view is
        // rebuilt.
        isUserLogin = PathshalaApplication.getInstance().isUserLoggedIn();
        return inflater.inflate(R.layout.fragment_home_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isLoadedAll = false;
        mParentContainer = view.findViewById(R.id.sections_container);
        swipe_to_refresh = view.findViewById(R.id.swipe_to_refresh);
        swipe_to_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once instead of waiting for the chain to finish.
                swipe_to_refresh.setRefreshing(false);
                if (isUserLogin) {
                    if (!mIsRequestSent) {
                        mIsRequestSent = true;
                        // Clearing both the list and the views before re-adding STUDENT restarts
                        // the whole chain rather than appending duplicate sections.
                        homeSections.clear();
                        mParentContainer.removeAllViews();
                        homeSections.add(new SectionItem("STUDENT", true));
                        prepareHomeSections(homeSections);
                    }
                }
            }
        });
        if (isUserLogin) {
                // homeSections is created only for logged-in users, and refresh touches it only
                // under the same check.
                homeSections = new ArrayList<>();
                homeSections.add(new SectionItem("STUDENT", true));
                prepareHomeSections(homeSections);

        }

    }

    /**
     * This will create the parent linear layout containers of all sections
     */
    private View inflateSectionContainer(String sectionName, int containerId) {
        try {
            View container = (View) getLayoutInflater().inflate(R.layout.home_dashboard_section, null);
            // The container takes the section's fragment-container id so replaceFragment can
            // target it; for a name prepareSection does not match, this id is 0.
            container.setId(containerId);
            container.setTag(sectionName);
            mParentContainer.addView(container);
            return container;
        } catch (Exception e) {
            // Callers ignore the returned view, so a failure here only leaves the section without
            // a container.
            return null;
        }
    }

    /**
     * This method will replace the parent linear layout id with the section's fragment
     */
    public void replaceFragment(Fragment fragment, int replaceId) {
        try {
            // Does nothing when the fragment is null, the id is 0, or the fragment is detached;
            // the activity's fragment manager finds the id among this fragment's containers
            // because they sit in the activity's view hierarchy.
            if ((fragment != null) && (replaceId != 0) && getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(replaceId, fragment);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Prepares every section in the list
     */
    public void prepareHomeSections(List<SectionItem> sections) {
        // Called with a single STUDENT item on creation and refresh; later sections are added one
        // by one from onLoaded.
        for (SectionItem section : sections) {
            prepareSection(section);
        }
    }

    private void prepareSection(SectionItem section)
    {
        try {
            String sectionName = section.getSectionName();
            Fragment fragment = null;
            int viewId = 0;
            // Maps a name to a container id and a fragment that gets this as its callback, e.g.
            // "QUIZ" gives fragment_container_quiz and a QuizFragment; an unmatched name leaves
            // viewId 0 and fragment null, so a container is added but no fragment is placed.
            switch (sectionName) {
                case "STUDENT":
                    viewId = R.id.fragment_container_mycourse;
                    fragment = new MyCoursesFragment(this);
                    break;
                case "COMBO":
                    viewId = R.id.fragment_container_combo;
                    fragment = new TransactionFragment(this);
                    break;
                case "QUIZ":
                    viewId = R.id.fragment_container_quiz;
                    fragment = new QuizFragment(this);
                    break;

                case "sub_live_classes":
                    viewId = R.id.fragment_container_sub_live_classes;
                    fragment = new SubScriptionLiveClassesFragment(this);
                    break;

                case "institute_followed":
                    viewId = R.id.fragment_container_institinst_followed;
                    fragment = new InstituteUnfollowFragment(this);
                    break;

                case "educator_followed":
                    viewId = R.id.fragment_container_educator_followed;
                    fragment = new EducatorUnfollowFragment(this);
                    break;
            }
            try {
                if (section.getSectionName() != null) {
                    // The container is added first so its id exists when the transaction runs.
                    inflateSectionContainer(section.getSectionName(), viewId);
                    replaceFragment(fragment, viewId);
                }
            } catch (NullPointerException e) {
            }
        }
        catch (Exception e)
        {

        }

    }

    private void inflate_emptyView() {
        // Appended after every section container, so it shows below them.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        mParentContainer.addView(emptyView);
    }

    @Override
    public void onLoaded(boolean isEmptyview, String tag) {
        try {
            // Each tag adds the section that follows it: course to sub_live_classes to QUIZ to
            // COMBO, then in the edu-store build educator_followed and institute_followed.
            // Example: course empty, live classes with content, rest empty makes isEmpty true,
            // then false, and it stays false, so no empty view.
            switch (tag) {
                case Tag_Course:
                    mIsRequestSent = false;
                    // Direct assignment restarts the emptiness tally for each chain.
                    isEmpty = isEmptyview;
                    SectionItem section = new SectionItem("sub_live_classes", true);
                    homeSections.add(section);
                    prepareSection(section);
                    break;

                case Tag_Live_Classes:
                    mIsRequestSent = false;
                    // Only narrows the tally: a true value may become false, never the reverse.
                    if (isEmpty) {
                        isEmpty = isEmptyview;
                    }
                    SectionItem sectionQuiz = new SectionItem("QUIZ", true);
                    homeSections.add(sectionQuiz);
                    prepareSection(sectionQuiz);
                    break;

                case Tag_My_Quiz:
                    // From here on mIsRequestSent is left unchanged.
                    if (isEmpty) {
                        isEmpty = isEmptyview;
                    }
                    SectionItem transationSection = new SectionItem("COMBO", true);
                    homeSections.add(transationSection);

                    prepareSection(transationSection);
                    break;
                case Tag_Transaction:
                    if (isEmpty) {
                        isEmpty = isEmptyview;
                    }
                    // Outside the edu-store build the transaction section is the last, so the
                    // chain ends here.
                    if (PathshalaApplication.getInstance().isEduStoreApp()) {
                        SectionItem educatorSection = new SectionItem("educator_followed", true);
                        homeSections.add(educatorSection);
                        prepareSection(educatorSection);
                    } else {
                        isLoadedAll = true;
                        if (isEmpty) {
                            inflate_emptyView();
                        }
                    }
                    break;
                case Tag_educator:
                    if (isEmpty) {
                        isEmpty = isEmptyview;
                    }
                    // Outside the edu-store build no section follows, and isLoadedAll is not
                    // changed here.
                    if (PathshalaApplication.getInstance().isEduStoreApp()) {
                        SectionItem instituteSection = new SectionItem("institute_followed", true);
                        homeSections.add(instituteSection);
                        prepareSection(instituteSection);
                    }
                    break;
                case Tag_institute:
                    if (isEmpty) {
                        isEmpty = isEmptyview;
                    }
                    if (isEmpty) {
                        inflate_emptyView();
                    }
                    // Marks the end of the edu-store chain, after any empty view has been added.
                    isLoadedAll = true;
                    break;
            }
        } catch (Exception e) {

        }
    }

}
