/*
 * Shows a two-row, horizontally scrolling grid of institutes that the user can follow, and pages
 * through them as the user scrolls. Pages are loaded either through an activity-scoped view model
 * (GetDataFromApi) or through a direct call (loadInstitute), which refreshScreen uses. The fields
 * page, stop and mIsRequestSent are shared by both loaders and the scroll listener. Each loader
 * creates the adapter on its first non-empty result and adds to it after that. Empty or failed
 * loads hide the title and report "institute" to the listener given to the constructor.
 */
package com.telretix.app.Follow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.Follow.Model.EducatorResponse;
import com.telretix.app.Follow.ViewModel.GetInstructorDataViewModel;
import com.telretix.app.Follow.activity.FollowScreen;
import com.telretix.app.Follow.emptyListener.EmptyDataListener;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstituteFragment extends Fragment implements TopEducatorAdopter.OnclickListerner, EmptyDataListener {
    private RecyclerView recyclerView;
    private TopEducatorAdopter topEducatorAdopter;
    private TextView followTitle;
    /**
     * Page number of the most recently requested page, starting at 1; the scroll listener
     * increments it before asking for the next page.
     */
    private Integer page =1;
    private ProgressBar progressBar;
    private String query_str;
    private EmptyDataListener emptyDataListener;
    private boolean isSearch =false;
    /**
     * Set to true when the server reports no next page URL, which stops the scroll listener from
     * requesting more pages.
     */
    private boolean stop =false;
    /**
     * Set to true before a request starts and back to false in its callbacks, so scrolling cannot
     * start a second request while one is pending.
     */
    private Boolean mIsRequestSent = false;
    /**
     * When true, the "view all" link is wired to open FollowScreen.
     */
    private Boolean isHomeScreen =false;
    public InstituteFragment(){}
    /**
     * The empty-data paths call emptyDataListener, and only this constructor assigns it.
     */
    public InstituteFragment(Boolean IsHomeScreen, EmptyDataListener emptyDataListener){
        this.isHomeScreen =IsHomeScreen;
        this.emptyDataListener = emptyDataListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_follow, container, false);
    }

    /**
     * Resets to page 1 outside search mode, empties the current adapter, then reloads page 1
     * through loadInstitute with a null query.
     */
    public void refreshScreen(){
        page =1;
        isSearch =false;
        query_str =null;
        if (topEducatorAdopter!=null){
            topEducatorAdopter.clearlist();
        }
        loadInstitute(page,query_str);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
         followTitle = view.findViewById(R.id.follow_title);
         progressBar = view.findViewById(R.id.progressBar);
         recyclerView =view.findViewById(R.id.follow_recyclerview);
         followTitle.setText(getResources().getString(R.string.top_institutes));
        // Two rows laid out horizontally, so the end of the list is the right edge, which the
        // scroll listener checks.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addOnScrollListener(onScrollListener);
            if(isHomeScreen){
                TextView view_all = view.findViewById(R.id.view_all);
                view_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), FollowScreen.class));
                    }
                });
            }
            // The first page is requested only when the network is available; otherwise nothing
            // loads until a refresh or a later scroll.
            if (NetworkUtil.checkNetworkStatus(getActivity()))
             GetDataFromApi();
        super.onViewCreated(view, savedInstanceState);
    }
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollHorizontally(1) is false once the right edge is reached. For example, after
            // page 1 arrives with a next URL, stop is false; reaching the edge makes page 2 and
            // requests it.
            if (!recyclerView.canScrollHorizontally(1) && !mIsRequestSent && !stop  ) {
                page++;
                Log.d("scroll", "onScrolled: " + page);
                if (!isSearch)
                    GetDataFromApi();
                else {
                    // In search mode with no query string, page is still incremented but no
                    // request is made.
                    if (query_str!=null)
                        loadInstitute(page,query_str);
                }

            }
        }
    };

    /**
     * Sends a "follow" action for the educator id. On HTTP 200 it shows a toast and removes the
     * entry from the adapter; if that leaves the list empty, the title is hidden and emptiness is
     * reported.
     */
    private void HitFollowApi(int educator_id, AuthorDetailModel authorDetailModel, Integer position){
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(new FollowModel(educator_id, "follow"));
            if (NetworkUtil.checkNetworkStatus(getActivity()) && call!=null) {
                call.enqueue(new Callback<followBaseResponse>() {
                    @Override
                    public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                        if (response.code() ==200){
                            Toast.makeText(getActivity(),"You  " +"followed" + " " + authorDetailModel.getName(),Toast.LENGTH_SHORT).show();
                            topEducatorAdopter.removeItem(authorDetailModel);
                            if (topEducatorAdopter.getItemCount()==0) {
                                followTitle.setVisibility(View.GONE);
                                emptyDataListener.EmptyListerner("institute");
                            }

                        }

                    }

                    // Failures are only logged, and the entry stays in the list.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d("response", "onFailure: "+t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Adapter callback for the follow action on an entry; it passes the entry's id and model to
     * HitFollowApi.
     */
    @Override
    public void Onclick(Integer position,AuthorDetailModel authorDetailModel) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            HitFollowApi(authorDetailModel.getId(), authorDetailModel, position);
        }
    }

    /**
     * Card taps have no effect in this fragment.
     */
    @Override
    public void onCardClick(Integer position, AuthorDetailModel authorDetailModel) {

    }

    /**
     * Left empty because paging is driven by the scroll listener instead.
     */
    @Override
    public void onBottomReached() {

    }
    /**
     * Requests one page of institutes, filtered by search_str, with the other three filter
     * arguments set to null. The page parameter shadows the field of the same name.
     */
    private void loadInstitute(Integer page, String search_str){
       mIsRequestSent = true;
       Call<EducatorBaseResponse> call = CommunicationManager.getInstance().getInstitute(page,search_str,null,null,null);
       if (call!=null) {
           call.enqueue(new Callback<EducatorBaseResponse>() {
               @Override
               public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {
                   mIsRequestSent = false;
                   EducatorBaseResponse educatorBaseResponse = response.body();
                   if (educatorBaseResponse != null && educatorBaseResponse.getResponse() != null) {
                       // stop follows the server's next page URL: null means this was the last
                       // page.
                       if (educatorBaseResponse.getResponse().getNextPageUrl() == null) {
                           stop = true;
                       } else {
                           stop = false;
                       }

                       if (educatorBaseResponse.getResponse().getAuthorDetailModelList() != null && educatorBaseResponse.getResponse().getAuthorDetailModelList().size()>0) {
                           if (topEducatorAdopter == null) {
                               topEducatorAdopter = new TopEducatorAdopter(false, educatorBaseResponse.getResponse().getAuthorDetailModelList(), getActivity(), InstituteFragment.this, false);
                               recyclerView.setAdapter(topEducatorAdopter);
                           } else {
                               // Page 1 replaces the adapter's contents, so a refresh does not
                               // duplicate entries; any later page is appended.
                               if (page == 1) {
                                   topEducatorAdopter.clearlist();
                               }
                               topEducatorAdopter.addToList(educatorBaseResponse.getResponse().getAuthorDetailModelList());

                           }
                           followTitle.setVisibility(View.VISIBLE);

                       } else {
                           followTitle.setVisibility(View.GONE);
                           emptyDataListener.EmptyListerner("institute");
                       }
                   } else {
                       followTitle.setVisibility(View.GONE);
                       emptyDataListener.EmptyListerner("institute");

                   }
               }

               // Clearing the flag on failure lets a later scroll try again.
               @Override
               public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                   mIsRequestSent = false;
                   followTitle.setVisibility(View.GONE);
                   emptyDataListener.EmptyListerner("institute");

               }
           });
       }
    }

    /**
     * Loads the field page through the activity-scoped view model, observing its result with the
     * activity as lifecycle owner.
     */
    private void GetDataFromApi() {
        GetInstructorDataViewModel dataViewModel = ViewModelProviders.of(getActivity()).get(GetInstructorDataViewModel.class);
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mIsRequestSent = true;
            dataViewModel.getInstitute(page).observe(getActivity(), new Observer<EducatorResponse>() {
                @Override
                public void onChanged(EducatorResponse dashboardModel) {

                    if (dashboardModel != null) {
                        if (dashboardModel.getNextPageUrl() == null) {
                            stop = true;
                        } else {
                            stop = false;
                        }
                        Log.d("urldata", "onChanged: " + dashboardModel.getNextPageUrl());

                        if (dashboardModel.getAuthorDetailModelList() != null && dashboardModel.getAuthorDetailModelList().size() > 0) {
                            // Unlike loadInstitute, this path never clears the list; non-empty
                            // results are always added to it.
                            if (topEducatorAdopter == null) {
                                topEducatorAdopter = new TopEducatorAdopter(false,dashboardModel.getAuthorDetailModelList(), getActivity(), InstituteFragment.this,false);
                                recyclerView.setAdapter(topEducatorAdopter);
                            } else
                                topEducatorAdopter.addToList(dashboardModel.getAuthorDetailModelList());


                            followTitle.setVisibility(View.VISIBLE);
                            Log.d("educator", "onChanged: " + dashboardModel.getAuthorDetailModelList().size());

                        } else {

                            followTitle.setVisibility(View.GONE);
                            emptyDataListener.EmptyListerner("institute");

                        }
                    } else {
                        followTitle.setVisibility(View.GONE);
                        emptyDataListener.EmptyListerner("institute");

                    }
                    // The request flag is cleared and the progress bar hidden after every result,
                    // including empty or null ones.
                    mIsRequestSent = false;
                    progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            // When offline, this undoes the scroll listener's increment, so the same page is
            // requested on the next attempt.
            page--;
        }
    }


    /**
     * Empty implementation; this fragment sends its own empty reports to emptyDataListener rather
     * than handling them here.
     */
    @Override
    public void EmptyListerner(String type) {

    }
}
