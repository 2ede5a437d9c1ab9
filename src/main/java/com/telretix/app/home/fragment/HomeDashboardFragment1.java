/*
 * Builds a server-driven home dashboard. The banner and up to two remote-config-gated sections are
 * added immediately; then LiveData from an activity-scoped ViewModel supplies a list of typed,
 * titled entries, which SortData maps to section names. prepareSection turns each name into a
 * fragment plus a container id, and leaves the fragment null when its data is missing or empty.
 * While the fragment is attached, it appends a section view to the parent container and places the
 * fragment in it through the child fragment manager. Sections appear in the order prepareSection
 * is called, so the banner comes first and the API-driven sections follow the gated ones.
 */
package com.telretix.app.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.Model.CoursesResponse;
import com.telretix.app.home.Model.HomeResponse;
import com.telretix.app.home.Model.OrderResponse;
import com.telretix.app.home.Model.QuizzesResponse;
import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.home.viewmodel.HomeScreenDataViewModel;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class HomeDashboardFragment1 extends Fragment {

    /**
     * Vertical parent for all section views; each prepareSection call appends one more at the
     * bottom.
     */
    private LinearLayout mParentContainer;
    private ProgressBar progressBar;
    /**
     * Passed to the RECENTLY section's fragment; it is assigned in SendDataToFragements.
     */
    private HomeResponse homeResponse;
    private   List<YoutubeSnippet> youtubeSnippets;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRemoteConfigView = inflater.inflate(R.layout.fragment_home_dashboard1, container, false);
        return mRemoteConfigView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParentContainer = view.findViewById(R.id.sections_container);
        progressBar=view.findViewById(R.id.progress_bar);
        // Any progress dialog held by the application is dismissed here; loading is shown by the
        // inline progress bar instead.
        PathshalaApplication.getInstance().dismissProgressDialog();


        // The banner is prepared before the API call so its container is the first child of the
        // parent.
        prepareSection(new SectionItem("BANNER", true));
        Log.d("remote", "onCreate: "+RemoteConfig.getPreference());
        // LiveData only delivers to an observer whose owner is at least started, which the view
        // lifecycle is not during onViewCreated. So API-driven sections are appended after the
        // PREFERENCE and CATEGORY sections added below.
        GetHomeDataFromApi();

        // The boxed flag is null-checked before unboxing. Null or false skips the section, and the
        // category flag below is handled the same way.
        if (RemoteConfig.getPreference()!=null && RemoteConfig.getPreference()) {
            prepareSection(new SectionItem("PREFERENCE", true));
        }

        if (RemoteConfig.getCatagory() !=null && RemoteConfig.getCatagory() ) {
            prepareSection(new SectionItem("CATEGORY", true));
        }
    }

    /**
     * Builds a request for the given event type on a fixed channel, asking for video results with
     * the snippet part.
     */
    private YoutubeRequest getYoutubeRequest(YoutubeRequest.EventType eventType) {
        YoutubeRequest youTubeLiveRequest = new YoutubeRequest();
        youTubeLiveRequest.setChannelId("UCm7WeYVIlZa-S1gnsvV2YRw");
        youTubeLiveRequest.setEventType(eventType);
        youTubeLiveRequest.setType(YoutubeRequest.Type.video);
        youTubeLiveRequest.setPart(YoutubeRequest.Part.snippet);
        return youTubeLiveRequest;
    }
    private void SetYouTubeLiveFragement(List<YoutubeSnippet> youtubeData) {


        youtubeSnippets=youtubeData;
        Log.d("home", "SetYouTubeLiveFragement: "+youtubeData.size());
        // Only a non-empty list adds the YOUTUBE section.
        if (youtubeData.size()>0)
        prepareSection(new SectionItem("YOUTUBE", true));

    }
    /**
     * Does nothing while offline. When online, it shows the inline progress bar and subscribes to
     * the featured-content LiveData.
     */
    public void GetHomeDataFromApi() {
        if (NetworkUtil.checkNetworkStatus(getActivity())){
            PathshalaApplication.getInstance().dismissProgressDialog();
            progressBar.setVisibility(View.VISIBLE);
            // The ViewModel is scoped to the activity, so the same instance and its LiveData
            // outlive this fragment's view. Observing with the view lifecycle owner detaches the
            // observer when the view is destroyed.
            HomeScreenDataViewModel viewModel = ViewModelProviders.of(getActivity()).get(HomeScreenDataViewModel.class);
            if (NetworkUtil.checkNetworkStatus(getActivity())) {
                viewModel.getHomeFeaturedCourses().observe(getViewLifecycleOwner(), new Observer<List<OrderResponse>>() {
                    @Override
                    public void onChanged(List<OrderResponse> orderResponses) {
                        // A null emission only hides the progress bar. Each non-null list goes
                        // through SortData, which appends new containers after any already
                        // present.
                        if (orderResponses != null) {
                            Log.d("sort", "onChanged: "+orderResponses.size());
                            SortData(orderResponses);

                        }
                        // Hidden on every emission, including null ones, so a failed load also
                        // ends the loading state.
                        progressBar.setVisibility(View.GONE);


                    }
                });
            }
        }

    }

    /**
     * Routes each entry first by type and then by title, both compared case-insensitively. Each
     * entry's type is dereferenced, so it must be non-null, and entries of any other type are
     * skipped. Known titles map to named sections with fixed ids; any other title of a known type
     * becomes an EXTRA_ section. For example, type "COURSE" with title "popular courses" becomes
     * POPULAR and ends up as a HomeCourseFragment in container 115.
     */
    private void SortData(List<OrderResponse> orderResponse) {
        Log.d("sort", "onChanged: "+orderResponse.size());
        for (OrderResponse response: orderResponse){
            if (response.getType().equalsIgnoreCase("youtube")){
                Log.d("youtube", "SortData: "+response.getTitle());
                // A YouTube entry needs both its nested live response and a title; otherwise it is
                // dropped.
                if (response.getYoutubeLiveBaseResponse()!=null && response.getTitle()!=null){
                    if (response.getTitle().equalsIgnoreCase("Youtube Live")){
                        prepareSection(new SectionItem("YOUTUBE", true, response,response.getTitle()));
                    }else {
                        prepareSection(new SectionItem("EXTRA_YOUTUBE", true, response,response.getTitle()));
                    }
                }
            }
                else if (response.getType().equalsIgnoreCase("course")){
                CoursesResponse coursesResponse=response.getCoursesResponse();
                    Log.d("course", "SortData: "+response.getTitle()+coursesResponse);

                // A course entry without a courses payload or a title adds no section.
                if (coursesResponse!=null && response.getTitle()!=null){
                    if (response.getTitle()!=null && response.getTitle().equalsIgnoreCase("Courses")){
                        prepareSection(new SectionItem("HOME_COURSE_SECTION", true, response,response.getTitle()));
                    }else if (response.getTitle()!=null && response.getTitle().equalsIgnoreCase("Featured Courses")){
                        prepareSection(new SectionItem("FEATURE", true, response,response.getTitle()));
                    }else if (response.getTitle()!=null && response.getTitle().equalsIgnoreCase("Popular Courses")){
                        prepareSection(new SectionItem("POPULAR", true, response,response.getTitle()));
                    }else  {
                        prepareSection(new SectionItem("EXTRA_COURSE", true, response,response.getTitle()));
                    }

                }
            }
            else if (response.getType().equalsIgnoreCase("quiz")){
                Log.d("quiz", "SortData: "+response.getTitle());

                if (response.getQuizzesResponse()!=null && response.getTitle()!=null){
                    if (response.getTitle().equalsIgnoreCase("Free Quiz")){
                        prepareSection(new SectionItem("HOME_QUIZ_SECTION", true, response,response.getTitle()));
                    }else  {
                        prepareSection(new SectionItem("EXTRA_QUIZ", true, response,response.getTitle()));
                    }
                }
            }
            else if (response.getType().equalsIgnoreCase("educator") && PathshalaApplication.getInstance().isEduStoreApp()){
                Log.d("educator", "SortData: "+response.getTitle());
                if ( response.getTitle()!=null){
                    if (response.getTitle()!=null && response.getTitle().equalsIgnoreCase("Top Educators")){
                        prepareSection(new SectionItem("HOME_EDUCATOR_SECTION", true, response,response.getTitle()));
                    }else if (response.getTitle()!=null && response.getTitle().equalsIgnoreCase("Top Institutes")){
                        prepareSection(new SectionItem("HOME_INSTITUTE_SECTION", true, response,response.getTitle()));
                    }else  {
                        prepareSection(new SectionItem("EXTRA_EDUCATOR", true, response,response.getTitle()));
                    }

                }
            }

        }

    }

    private void SendDataToFragements(HomeResponse response) {
        // Stored so the RECENTLY case can hand it to its fragment.
        this.homeResponse = response;

        List<SectionItem> mSectionItems = new ArrayList<>();
        mSectionItems.add(new SectionItem("POPULAR", true));
        mSectionItems.add(new SectionItem("FEATURE", true));
        mSectionItems.add(new SectionItem("RECENTLY", true));
        mSectionItems.add(new SectionItem("HOME_COURSE_SECTION", true));
        mSectionItems.add(new SectionItem("HOME_QUIZ_SECTION", true));

        Log.d("response", "SendDataToFragements: " );

        // getYoutubeLive, getOriginal and getResponse are dereferenced without checks, so only the
        // innermost data list may be null here.
        if (response.getYoutubeLive().getOriginal().getResponse().getData()!=null) {
            SetYouTubeLiveFragement(response.getYoutubeLive().getOriginal().getResponse().getData());
            Log.d("youtube", "SendDataToFragements: "+response.getYoutubeLive().getOriginal().getResponse().getData().size());
        }

        prepareHomeSections(mSectionItems);



    }
    private View inflateSectionContainer(String containerName, int containerId) {
        // No parent is passed, so the XML layout params of the layout root are not applied;
        // addView supplies the container's defaults.
        View containerView = getLayoutInflater().inflate(R.layout.home_dashboard_section, null);
        containerView.setId(containerId);
        containerView.setTag(containerName);
        mParentContainer.addView(containerView);
        return containerView;
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        // Failed data checks and unmatched names leave the id at 0, which skips the transaction.
        if (fragment!=null && containerId!=0 && getActivity()!=null) {
            // Using the child fragment manager makes this fragment the owner of the section
            // fragments, so they go away with it and their container ids resolve within its view.
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, fragment).commitAllowingStateLoss();
        }
    }

    public void prepareHomeSections(List<SectionItem> mSectionItems) {
        for (SectionItem sectionItem : mSectionItems) {
        }
    }

    private void prepareSection(SectionItem sectionItem) {
        int containerId = 0;
        Fragment fragment = null;
        switch (sectionItem.getSectionName()) {
            case "BANNER": {
                containerId = 111;
                fragment = new HomeBannerFragment1(-1);
                break;
            }
            case "CATEGORY" : {
                fragment = new HomeCategoryFragment1();
                containerId = 112;
                break;
            }
            case "RECENTLY" : {
                fragment = new HomeRecentlyAddedCourseFragment1(homeResponse);
                containerId = 113;
                break;
            }
            case "FEATURE" : {
                // This case and every later data-backed case dereference getResponse(), so the
                // SectionItem must carry a response, as the items built in SortData do. Null,
                // empty data or a missing title leaves fragment null and the id at 0.
                CoursesResponse  coursesResponse=sectionItem.getResponse().getCoursesResponse();
                if (coursesResponse!=null && coursesResponse.getData()!=null && sectionItem.getTitle()!=null && coursesResponse.getData().size()>0){
                    fragment = new HomeCourseFragment(coursesResponse.getData(),sectionItem.getTitle());
                    containerId = 114;
                }

                break;
            }
            case "POPULAR" : {
                CoursesResponse  coursesResponse=sectionItem.getResponse().getCoursesResponse();
                if (coursesResponse!=null && coursesResponse.getData()!=null && sectionItem.getTitle()!=null && coursesResponse.getData().size()>0){
                    fragment = new HomeCourseFragment(coursesResponse.getData(),sectionItem.getTitle());
                    containerId = 115;
                }

                break;
            }
            case "EXTRA_COURSE" : {
                CoursesResponse  coursesResponse=sectionItem.getResponse().getCoursesResponse();
                if (coursesResponse!=null && coursesResponse.getData()!=null && sectionItem.getTitle()!=null && coursesResponse.getData().size()>0){
                    fragment = new HomeCourseFragment(coursesResponse.getData(),sectionItem.getTitle());
                    // A generated id gives each extra section its own container, so several
                    // EXTRA_COURSE entries can sit side by side and each transaction targets its
                    // own view. Fixed ids serve the named sections.
                    containerId = View.generateViewId();
                }

                break;
            }
            case "YOUTUBE" : {
                // Every level of the nested live response is checked, then the list must be
                // non-empty and the title present. Only then is the fragment built and given id
                // 116.
                if (sectionItem.getResponse().getYoutubeLiveBaseResponse()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData()!=null  && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData().size()>0 && sectionItem.getTitle()!=null){
                    fragment = new HomeYoutubeFragment1(sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData(),sectionItem.getTitle());
                    containerId = 116;
                }

                break;
            }
            case "EXTRA_YOUTUBE" : {
                if (sectionItem.getResponse().getYoutubeLiveBaseResponse()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData()!=null && sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData().size()>0 && sectionItem.getTitle()!=null){
                    fragment = new HomeYoutubeFragment1(sectionItem.getResponse().getYoutubeLiveBaseResponse().getOriginal().getResponse().getData(),sectionItem.getTitle());
                    containerId = View.generateViewId();
                }

                break;
            }
            case "PREFERENCE" : {
                // PREFERENCE, CATEGORY and BANNER take no response data, so they are built
                // unconditionally.
                fragment = new HomePreferenceFragment();
                containerId = 117;
                break;
            }
            case "HOME_COURSE_SECTION" : {
                CoursesResponse  coursesResponse=sectionItem.getResponse().getCoursesResponse();
                if (coursesResponse!=null && coursesResponse.getData()!=null && sectionItem.getTitle()!=null && coursesResponse.getData().size()>0){
                    fragment = new HomeCourseFragment(coursesResponse.getData(),sectionItem.getTitle());
                    containerId = 121;
                }
                break;
            }
            case "HOME_QUIZ_SECTION" : {
                QuizzesResponse quizzesResponse=sectionItem.getResponse().getQuizzesResponse();
                if (quizzesResponse!=null && quizzesResponse.getData()!=null && sectionItem.getTitle()!=null && quizzesResponse.getData().size()>0){
                    fragment = new HomeQuizFragment(quizzesResponse.getData(),sectionItem.getTitle());
                    containerId = 122;
                }
                break;
            }
            case "EXTRA_QUIZ" : {
                QuizzesResponse quizzesResponse=sectionItem.getResponse().getQuizzesResponse();
                if (quizzesResponse!=null && quizzesResponse.getData()!=null && sectionItem.getTitle()!=null && quizzesResponse.getData().size()>0){
                    fragment = new HomeQuizFragment(quizzesResponse.getData(),sectionItem.getTitle());
                    containerId = View.generateViewId();
                }
                break;
            }
            case "HOME_EDUCATOR_SECTION" : {
                EducatorBaseResponse educatorBaseResponse=sectionItem.getResponse().getEducatorResponse();
                // The educator and extra-educator cases check isEduStoreApp again; the institute
                // case relies on the filter in SortData. The constructor's third argument is true
                // only for institutes.
                if (educatorBaseResponse!=null  && sectionItem.getTitle()!=null && PathshalaApplication.getInstance().isEduStoreApp() && educatorBaseResponse.getResponse()!=null){
                    fragment = new EducatorFragment(educatorBaseResponse.getResponse(),sectionItem.getTitle(),false);
                    containerId = 123;
                }
                break;
            }
            case "HOME_INSTITUTE_SECTION" : {
                EducatorBaseResponse educatorBaseResponse=sectionItem.getResponse().getEducatorResponse();
                if (educatorBaseResponse!=null  && sectionItem.getTitle()!=null && educatorBaseResponse.getResponse()!=null){
                    fragment = new EducatorFragment(educatorBaseResponse.getResponse(),sectionItem.getTitle(),true);
                    containerId = 124;
                }
                break;
            }
            case "EXTRA_EDUCATOR" : {
                EducatorBaseResponse educatorBaseResponse=sectionItem.getResponse().getEducatorResponse();
                if (educatorBaseResponse!=null  && sectionItem.getTitle()!=null && PathshalaApplication.getInstance().isEduStoreApp() && educatorBaseResponse.getResponse()!=null){
                    fragment = new EducatorFragment(educatorBaseResponse.getResponse(),sectionItem.getTitle(),false);
                    containerId = View.generateViewId();
                }
                break;
            }
        }

        // Both the onViewCreated calls and the LiveData callback reach this point. isAdded keeps
        // getLayoutInflater and getChildFragmentManager to times when the fragment is attached.
        // When a data check above failed, an empty container is still appended and replaceFragment
        // skips the transaction.
        if (isAdded() && getActivity()!=null) {
            inflateSectionContainer(sectionItem.getSectionName(), containerId);

            replaceFragment(fragment, containerId);
        }

    }
}
