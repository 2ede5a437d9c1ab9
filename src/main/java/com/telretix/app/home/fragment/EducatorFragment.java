/*
 * Shows a horizontal list of educators under a title and a "view all" link, and loads more pages
 * as the user scrolls to the right end. The list is first filled from the response passed to the
 * constructor. Each later page comes from an activity-scoped view model and is merged in by
 * AsignToView, which also sets the stop flag from the next-page URL. mIsRequestSent keeps page
 * requests from overlapping. Card taps open the teacher screen, and the adapter's Onclick callback
 * sends a follow request that removes the entry on a 200 response.
 */
package com.telretix.app.home.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorResponse;
import com.telretix.app.Follow.ViewModel.GetInstructorDataViewModel;
import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.home.activity.TutorViewAllActivity;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducatorFragment extends Fragment implements TopEducatorAdopter.OnclickListerner {
    private EducatorResponse educatorResponse;
    private TextView followTitle;
    private String title;
    private ProgressBar progressBar;
    private TopEducatorAdopter topEducatorAdopter;
    private TextView viewAll;
    private RecyclerView recyclerView;
    /**
     * Page 1 stands for the data handed to the constructor, so the first scroll-triggered load
     * asks for page 2.
     */
    private Integer page=1;
    /**
     * Set when the latest response had no next-page URL; while true, reaching the list end loads
     * nothing.
     */
    private boolean stop=false;
    private Boolean isInstitute;
    /**
     * True from the moment a page request is observed until its result is handled, so repeated
     * onScrolled calls at the end cannot stack requests.
     */
    private Boolean mIsRequestSent=false;
    public EducatorFragment() {
    }

    /**
     * The try/catch only protects the log line when educatorResponse is null; a null response is
     * still stored, and onViewCreated then skips AsignToView.
     */
    public EducatorFragment(EducatorResponse educatorResponse, String title, Boolean isInstitute) {
        try{
            if (educatorResponse.getAuthorDetailModelList() != null) {
                Log.d("educator", "EducatorFragment: " + educatorResponse.getAuthorDetailModelList().size());
            }
        }catch (NullPointerException e){

        }
        this.educatorResponse = educatorResponse;
        this.title = title;
        this.isInstitute = isInstitute;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        followTitle = view.findViewById(R.id.follow_title);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.follow_recyclerview);
        followTitle.setText(title);
        viewAll = view.findViewById(R.id.view_all);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TutorViewAllActivity.class).putExtra("isInstitute", isInstitute));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);
        // Reusing an adapter that outlived an earlier view avoids calling AsignToView again, which
        // would append the constructor's first page a second time through addToList.
        if (topEducatorAdopter != null) {
            recyclerView.setAdapter(topEducatorAdopter);
        } else if (educatorResponse != null) {

            AsignToView(educatorResponse);
        }

        super.onViewCreated(view, savedInstanceState);


    }

    private void HitFollowApi(int authorId, AuthorDetailModel authorDetailModel, Integer position) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // The follow request carries the author's id and the action string "follow".
            Call<followBaseResponse> responseCall = CommunicationManager.getInstance().FollowApi(new FollowModel(authorId, "follow"));
            // Network status is checked again here, and a null call from the manager is skipped
            // without any message.
            if (NetworkUtil.checkNetworkStatus(getActivity()) && responseCall != null) {
                responseCall.enqueue(new Callback<followBaseResponse>() {

                    @Override
                    public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                        // Only status 200 counts as success; any other code, other 2xx codes
                        // included, leaves the list unchanged.
                        if (response.code() == 200) {
                            Toast.makeText(getActivity(), "You " + " followed " + authorDetailModel.getName(), Toast.LENGTH_SHORT).show();
                            topEducatorAdopter.removeItem(authorDetailModel);

                            // Once the last entry has been followed away, the title and the
                            // view-all link are hidden and the list area is left empty.
                            if (topEducatorAdopter.getItemCount() == 0) {
                                followTitle.setVisibility(View.GONE);
                                viewAll.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d("response", "onFailure: " + t.getMessage());
                    }
                });

            }
        }

    }

    private RecyclerView.OnScrollListener onScrollListener  = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollHorizontally(1) is false once no content remains to the right. For example,
            // with page 1 shown, the first scroll to the end sets page to 2 and sends the request,
            // and later onScrolled calls are blocked until mIsRequestSent clears.
            if (!recyclerView.canScrollHorizontally(1) && !mIsRequestSent && !stop) {
                // End of the list reached, request the next page
                page++;
                Log.d("scroll", "onScrolled: " + String.valueOf(page));
                GetDataFromApi();
            }
        }
    };

    private void GetDataFromApi() {

        // Scoping the view model to the host activity means it is shared with anything else in
        // that activity that asks for the same class.
        GetInstructorDataViewModel getInstructorViewModel = ViewModelProviders.of(getActivity()).get(GetInstructorDataViewModel.class);
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            mIsRequestSent = true;
            getInstructorViewModel.getInstructor(page).observe(getActivity(), new Observer<EducatorResponse>() {
                @Override
                public void onChanged(EducatorResponse educatorResponse) {
                    if (educatorResponse != null) {
                        AsignToView(educatorResponse);
                    }
                    // The flag is cleared even for a null result, so another scroll to the end can
                    // start a new request.
                    mIsRequestSent = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a network the increment is undone, so the same page is asked for on the next
            // attempt: 2 becomes 3 and then goes back to 2.
            page--;
        }


    }

    private void AsignToView(EducatorResponse educatorResponse) {
        // A null next-page URL marks the last page, and a non-null one re-enables loading.
        if (educatorResponse.getNextPageUrl() == null) {
            stop = true;
        } else {
            stop = false;
        }

        Log.d("urldata", "onChanged: " + educatorResponse.getNextPageUrl());

        // An empty or null list changes neither the adapter nor the title visibility, but stop and
        // mIsRequestSent are still updated.
        if (educatorResponse.getAuthorDetailModelList() != null && educatorResponse.getAuthorDetailModelList().size() > 0) {
            // The first non-empty response creates the adapter and reveals the view-all link, and
            // later responses append to it.
            if (topEducatorAdopter == null) {
                viewAll.setVisibility(View.VISIBLE);
                topEducatorAdopter = new TopEducatorAdopter(false, educatorResponse.getAuthorDetailModelList(), getActivity(), this, true);
                recyclerView.setAdapter(topEducatorAdopter);
            } else {
                topEducatorAdopter.addToList(educatorResponse.getAuthorDetailModelList());
            }
            followTitle.setVisibility(View.VISIBLE);
            Log.d("educator", "onChanged: " + educatorResponse.getAuthorDetailModelList().size());
        }
        // Cleared here too, because the constructor path calls this method without going through
        // the observer.
        mIsRequestSent = false;
    }

    @Override
    public void onBottomReached() {

    }

    @Override
    public void onCardClick(Integer position, AuthorDetailModel instructor) {
        Intent intent = new Intent(getActivity(), TeacherScreenActivity.class);
        // The teacher screen receives the author's id under the key "author_id".
        intent.putExtra("author_id", instructor.getId());
        startActivity(intent);
    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel authorDetailModel) {
        // When there is no network, the tap does nothing and gives no feedback.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {

            HitFollowApi(authorDetailModel.getId(), authorDetailModel, position);

        }


    }


}
