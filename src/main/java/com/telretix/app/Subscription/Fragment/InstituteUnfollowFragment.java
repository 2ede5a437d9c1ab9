/*
 * Shows the user's followed institutes in a horizontal list, with paging driven by scrolling and
 * an unfollow action on each item. When the view is created, the fragment attaches a scroll
 * listener and loads the first page; the connectivity check happens only inside the loader. Each
 * response sets the header text, replaces the adapter and, while PAGE is 1, tells the optional
 * LoadedBaseInterface whether the section is empty. Scrolling to the right edge raises PAGE and
 * requests again, unless a response has set stop because it carried no next page URL. Card taps
 * open the teacher screen, and unfollow taps remove the item after a 200 reply.
 */
package com.telretix.app.Subscription.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class InstituteUnfollowFragment extends Fragment  implements TopEducatorAdopter.OnclickListerner {
    RecyclerView recycle_educator_followed_list;
    TopEducatorAdopter topEducatorAdopter;
    LinearLayout hdr_institute;
    /**
     * Becomes true when a response has no next page URL; it stops the scroll listener from asking
     * for more.
     */
    boolean stop=false;
    TextView txtHdr;
    /**
     * Page counter starting at 1 and raised by the scroll listener before each further load;
     * listener notifications depend on it still being 1.
     */
    int PAGE=1;
    private Boolean mIsRequestSent=false;
    LoadedBaseInterface mLoadedListener;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; an instance made
     * this way has no listener.
     */
    public InstituteUnfollowFragment(){}
    public InstituteUnfollowFragment(LoadedBaseInterface mLoadedListener){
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
        txtHdr=view.findViewById(R.id.txtHdr);
        LinearLayoutManager recentlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle_educator_followed_list.setLayoutManager(recentlayoutManager);
        hdr_institute=view.findViewById(R.id.ll_educator);
        recycle_educator_followed_list.setItemAnimator(new DefaultItemAnimator());
        recycle_educator_followed_list.addOnScrollListener(onScrollListener);
        // No connectivity check here; loadInstructor makes that check itself before anything is
        // enqueued.
        loadInstructor(PAGE,null);



    }
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Request the next page once the list can't scroll further to the right
            if (!recyclerView.canScrollHorizontally(1)&& !mIsRequestSent&&!stop){
                PAGE++;
                Log.d("scroll", "onScrolled: "+PAGE);
                loadInstructor(PAGE,null);
            }

        }
    };

    /**
     * The "institute" call is created first and enqueued only if the network check passes and the
     * call is non-null.
     */
    private void loadInstructor(Integer page, String token) {
        Call<EducatorBaseResponse> userFollowed = CommunicationManager.getInstance().getUserFollowed("institute");
        if (NetworkUtil.checkNetworkStatus(getActivity())&&userFollowed!=null) {
            userFollowed.enqueue(new Callback<EducatorBaseResponse>() {
                @Override
                public void onResponse(Call<EducatorBaseResponse> call, Response<EducatorBaseResponse> response) {

                    EducatorBaseResponse educatorResponse = response.body();
                    // A null body (a non-2xx response) or a null inner response goes to the else
                    // branch, which hides the header.
                    if (educatorResponse!=null&&educatorResponse.getResponse()!=null) {
                        // The header text is set on every valid response, whether or not it holds
                        // any items.
                        txtHdr.setText("Followed Institutes");
                        if (educatorResponse.getResponse().getNextPageUrl()==null){
                            stop=true;
                        }
                        else{
                            stop=false;
                        }
                        if (educatorResponse.getResponse().getAuthorDetailModelList()!=null&&educatorResponse.getResponse().getAuthorDetailModelList().size()>0) {
                            // Every non-empty response builds a new adapter and sets it, replacing
                            // the previous adapter and its items.
                            hdr_institute.setVisibility(View.VISIBLE);
                            topEducatorAdopter= new TopEducatorAdopter(false,educatorResponse.getResponse().getAuthorDetailModelList(),getActivity(),InstituteUnfollowFragment.this,false);
                            topEducatorAdopter.setUnFollowScreen(true);
                            recycle_educator_followed_list.setAdapter(topEducatorAdopter);
                            // Reporting happens only while PAGE is 1, so results after the user
                            // has scrolled do not notify the listener again.
                            if (PAGE==1&&mLoadedListener!=null){mLoadedListener.onLoaded(false,"institute");}


                        } else {
                            hdr_institute.setVisibility(View.GONE);
                            // If mLoadedListener is null, this call throws a NullPointerException
                            // that the empty catch absorbs, so the branch only hides the header.
                            try {
                                if (PAGE==1){mLoadedListener.onLoaded(true,"institute");}
                            } catch (NullPointerException e) {

                            }

                        }
                    }
                    else{
                        hdr_institute.setVisibility(View.GONE);
                        if (PAGE==1&&mLoadedListener!=null){mLoadedListener.onLoaded(true,"institute");}
                    }

                }

                @Override
                public void onFailure(Call<EducatorBaseResponse> call, Throwable t) {
                    // A failure hides the header on any page, not only the first.
                    hdr_institute.setVisibility(View.GONE);
                    if (PAGE==1&&mLoadedListener!=null){mLoadedListener.onLoaded(true,"institute");}
                    Log.e("Error", "Error"+t.getMessage());
                }

            });

        }

    }


    @Override
    public void onBottomReached() {

    }

    @Override
    public void onCardClick(Integer position, AuthorDetailModel authorDetailModel) {
        // Opens the teacher screen for the tapped card and passes its id under "author_id".
        Intent intent=new Intent(getActivity(),TeacherScreenActivity.class);
        intent.putExtra("author_id",authorDetailModel.getId());
        startActivity(intent);

    }

    @Override
    public void Onclick(Integer position, AuthorDetailModel authorDetailModel) {
        // Offline taps are ignored without a message to the user.
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            HitUnFollowApi(authorDetailModel.getId(), authorDetailModel, position);
        }
    }
    private void HitUnFollowApi(int id, AuthorDetailModel authorDetailModel, Integer position) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // The request carries the institute's id; the local list is changed only in the
            // response callback.
            Call<followBaseResponse> call = CommunicationManager.getInstance().FollowApi(new FollowModel(id,"follow"));
            if (NetworkUtil.checkNetworkStatus(getActivity())&&call!=null) {
                call.enqueue(new Callback<followBaseResponse>() {
                    @Override
                    public void onResponse(Call<followBaseResponse> call, Response<followBaseResponse> response) {
                        // Only status 200 counts as success: a toast is shown, the item is removed
                        // by its model object, and the header is hidden once the adapter has no
                        // items left.
                        if (response.code()==200){
                            Toast.makeText(getActivity(), "You  unfollowed "+authorDetailModel.getName(), Toast.LENGTH_SHORT).show();
                            topEducatorAdopter.removeItem(authorDetailModel);
                            if (topEducatorAdopter.getItemCount()==0){
                                hdr_institute.setVisibility(View.GONE);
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


}
