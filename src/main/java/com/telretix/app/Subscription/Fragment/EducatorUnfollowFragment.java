/*
 * Shows the user's followed educators in a horizontal list and lets each one be unfollowed. Once
 * the view exists, and only if the network check passes, one request for the "educator" list is
 * enqueued. Its callback builds the adapter from the first non-empty result, sets the header's
 * visibility and tells the optional LoadedBaseInterface whether the section is empty (true) or
 * shown (false). After that, adapter callbacks either open a teacher screen for a card tap or send
 * an unfollow request for a button tap, and the item is removed from the adapter only after the
 * server answers 200.
 */
package com.telretix.app.Subscription.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.Follow.Adopter.TopEducatorAdopter;
import com.telretix.app.Follow.Model.EducatorBaseResponse;
import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.Teacher.Model.FollowModel;
import com.telretix.app.Teacher.Model.followBaseResponse;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducatorUnfollowFragment extends Fragment  implements TopEducatorAdopter.OnclickListerner {
    RecyclerView recycle_educator_followed_list;
    TopEducatorAdopter topEducatorAdopter;
    LinearLayout hdr_educator;
    /**
     * Set from each list response: true when the response carries no next page URL, false
     * otherwise.
     */
    boolean stop=false;
    private Boolean mIsRequestSent=false;
    /**
     * Optional; the no-argument constructor leaves it null, so every call to it is null-checked.
     */
    LoadedBaseInterface mLoadedListener;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; an instance made
     * this way has no listener.
     */
    public EducatorUnfollowFragment(){}

    public EducatorUnfollowFragment(LoadedBaseInterface mLoadedListener){
        this.mLoadedListener=mLoadedListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_educator_unfollow,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle_educator_followed_list=view.findViewById(R.id.educator_followed_list);
        // Horizontal, non-reversed layout, so the cards scroll sideways.
        LinearLayoutManager recentlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle_educator_followed_list.setLayoutManager(recentlayoutManager);
        recycle_educator_followed_list.setItemAnimator(new DefaultItemAnimator());
        hdr_educator=view.findViewById(R.id.ll_educator);
        // Offline, nothing is requested, the listener is never called and the header keeps its
        // inflated visibility.
        if (NetworkUtil.checkNetworkStatus(getActivity())){
            loadInstructor(null);
        }
    }


    /**
     * The call is built first and enqueued only if the network check passes and the call is
     * non-null; every UI change happens later in the callbacks on the enqueued response.
     */
    private void loadInstructor(String token) {
        Call<EducatorBaseResponse> userFollowed = CommunicationManager.getInstance().getUserFollowed("educator");
        if (NetworkUtil.checkNetworkStatus(getActivity())&&userFollowed!=null) {
            userFollowed.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {

                    EducatorBaseResponse educatorResponse = response.body();
                    // A null body, which Retrofit gives for non-2xx responses, or a null inner
                    // response goes to the else branch, which hides the header and reports the
                    // section as empty.
                    if (educatorResponse!=null&&educatorResponse.getResponse()!=null) {
                        if (educatorResponse.getResponse().getNextPageUrl()==null){
                            stop=true;
                        }
                        else{
                            stop=false;
                        }
                        if (educatorResponse.getResponse().getAuthorDetailModelList()!=null&&educatorResponse.getResponse().getAuthorDetailModelList().size()>0) {
                            // The adapter is built only once, so a later non-empty response leaves
                            // the existing adapter and its items as they are, and the listener is
                            // told "not empty" only on that first build.
                            if (topEducatorAdopter==null) {
                                if (mLoadedListener!=null){mLoadedListener.onLoaded(false,"educator");}
                                hdr_educator.setVisibility(View.VISIBLE);
                                // This fragment is passed as the click listener, so card and
                                // button taps come back to onCardClick and Onclick.
                                topEducatorAdopter= new TopEducatorAdopter(false,educatorResponse.getResponse().getAuthorDetailModelList(),getActivity(),EducatorUnfollowFragment.this,false);
                                topEducatorAdopter.setUnFollowScreen(true);
                                recycle_educator_followed_list.setAdapter(topEducatorAdopter);
                            }

                        } else {
                            // An empty or missing list is handled the same way as a null body: the
                            // header is hidden and true is reported.
                            hdr_educator.setVisibility(View.GONE);
                            if (mLoadedListener!=null){mLoadedListener.onLoaded(true,"educator");}
                        }
                    }
                    else{
                        hdr_educator.setVisibility(View.GONE);
                        if (mLoadedListener!=null){mLoadedListener.onLoaded(true,"educator");}
                    }

                }

                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    // A network or parsing failure is treated like an empty result.
                    Log.e("Error", "Error"+t.getMessage());
                    hdr_educator.setVisibility(View.GONE);
                    if (mLoadedListener!=null){mLoadedListener.onLoaded(true,"educator");}
                }

            });

        }

    }


    @Override
    public void onCardClick(Integer position, AuthorDetailModel authorDetailModel) {
        // Opens the teacher screen for the tapped card and passes the author's id under
        // "author_id".
        Intent intent=new Intent(getActivity(),TeacherScreenActivity.class);
        intent.putExtra("author_id",authorDetailModel.getId());
        startActivity(intent);

    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel authorDetailModel) {
        // Offline taps are ignored with no message to the user.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            HitUnFollowApi(authorDetailModel.getId(), authorDetailModel, position);
        }

    }
    private void HitUnFollowApi(int id, AuthorDetailModel authorDetailModel, Integer position) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // The request carries the author's id; the list is changed only after the server
            // confirms, not optimistically.
            Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(new FollowModel(id,"follow"));

            if (NetworkUtil.checkNetworkStatus(getActivity())&&call!=null) {
                call.enqueue(new Callback<followBaseResponse>() {
                    @Override
                    public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                        // Only status 200 counts as success. The getActivity() check skips the
                        // toast and the list update once the fragment is detached, and any other
                        // status leaves the list unchanged.
                        if (response.code()==200 && getActivity()!=null){
                            Toast.makeText(getActivity(), "You  unfollowed "+authorDetailModel.getName(), Toast.LENGTH_SHORT).show();
                            // The item is removed by its model object; the position argument is
                            // not used for this.
                            topEducatorAdopter.removeItem(authorDetailModel);
                            // Removing the last followed educator hides the whole section, but the
                            // listener is not notified again.
                            if (topEducatorAdopter.getItemCount()==0){
                                hdr_educator.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.d("response", "onFailure: "+t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Left empty: reaching the end of this list triggers no further loading.
     */
    @Override
    public void onBottomReached() {

    }
}
