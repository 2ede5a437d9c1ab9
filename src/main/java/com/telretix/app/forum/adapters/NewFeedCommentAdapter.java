/*
 * Shows the comments of a feed post: author avatar and name, comment text, an optional attached
 * image, a like count and reply actions. A like is toggled in the model at once and also sent to
 * the server through CommunicationManager. The author of a comment gets a menu whose Delete entry
 * asks for confirmation, removes the row locally and then sends a remove request. Reply taps and
 * image taps go to the ResponseListener supplied by the screen. The list given to the constructor
 * is held and mutated directly by addList, addItem, addItemList, removeData and clearList, and
 * each of these refreshes the whole list.
 */
package com.telretix.app.forum.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.model.getcommentmodel.CommentModel;
import com.telretix.app.forum.model.upvotecommentmodel.UpvoteCommentInputModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.NetworkUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFeedCommentAdapter extends RecyclerView.Adapter<NewFeedCommentAdapter.CommentViewHolder> {

    private Context scrn_contxt;
    private List<CommentModel> getCommentListModel;
    /**
     * Screen callback that receives reply taps and image taps.
     */
    private ResponseListener responseListener;
    int likeCount = 0;
    int clickedPosition = 0;

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView img_comment, img_like, img_reply, img_more_menu, profileImage;
        TextView txt_like, txt_reply, txt_title;
        TextView profileName;
        ConstraintLayout commentLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            img_comment = itemView.findViewById(R.id.img_comment);
            img_like = itemView.findViewById(R.id.img_like);
            img_reply = itemView.findViewById(R.id.img_reply);
            img_more_menu = itemView.findViewById(R.id.img_menu);
            txt_like = itemView.findViewById(R.id.txt_like);
            txt_reply = itemView.findViewById(R.id.txt_reply);
            txt_title = itemView.findViewById(R.id.txt_title);
            profileImage = itemView.findViewById(R.id.profile_pic);
            profileName = itemView.findViewById(R.id.profile_name);
            commentLayout = itemView.findViewById(R.id.commentLayout);

        }
    }

    public NewFeedCommentAdapter(Context scrn_contxt, List<CommentModel> getCommentListModel, ResponseListener responseListener) {
        this.scrn_contxt = scrn_contxt;
        this.responseListener = responseListener;
        this.getCommentListModel = getCommentListModel;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(scrn_contxt).inflate(R.layout.row_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        // The background is reset to white on every bind because holders are recycled. Without
        // this, the sky-blue highlight of a notification row would stay on whatever row reuses its
        // views.
        holder.commentLayout.setBackgroundColor(scrn_contxt.getResources().getColor(R.color.white));
        if(getCommentListModel.get(position).isNotification()){
            holder.commentLayout.setBackgroundColor(scrn_contxt.getResources().getColor(R.color.sky_blue));
        }

        // A remote config flag decides whether the reply icon and reply text are shown. The reply
        // click listeners are attached either way.
        if (RemoteConfig.getReply_comment_enable()) {
            holder.txt_reply.setVisibility(View.VISIBLE);
            holder.img_reply.setVisibility(View.VISIBLE);
        } else {
            holder.txt_reply.setVisibility(View.GONE);
            holder.img_reply.setVisibility(View.GONE);
        }

        // isLiked is an integer flag where 1 means the current user has liked the comment; any
        // other value shows the plain thumb.
        if (getCommentListModel.get(position).getIsLiked() == 1) {
            holder.img_like.setImageResource(R.drawable.ic_thumbs_green);
        } else {
            holder.img_like.setImageResource(R.drawable.ic_thumbs_like);
        }

        // The count is shown as a number followed by " likes", for example "3 likes".
        holder.txt_like.setText(getCommentListModel.get(position).getUpvoteCommentsCount()+" likes");
        // The upvote request is sent first, then the local state is flipped without waiting for
        // the response. For a liked comment with 5 upvotes the count becomes 4 and isLiked becomes
        // 0; an unliked one with 5 becomes 6 and 1. notifyItemChanged then rebinds the row so the
        // count text follows.
        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callUpvoteLike(getCommentListModel.get(position).getUserId(),getCommentListModel.get(position).getId());

                if (getCommentListModel.get(position).getIsLiked() == 1) {
                    holder.img_like.setImageResource(R.drawable.ic_thumbs_like);
                    getCommentListModel.get(position).setUpvoteCommentsCount(getCommentListModel.get(position).getUpvoteCommentsCount()-1);
                    getCommentListModel.get(position).setIsLiked(0);
                    notifyItemChanged(position);

                } else {
                    holder.img_like.setImageResource(R.drawable.ic_thumbs_green);
                    getCommentListModel.get(position).setUpvoteCommentsCount(getCommentListModel.get(position).getUpvoteCommentsCount()+1);
                    getCommentListModel.get(position).setIsLiked(1);
                    notifyItemChanged(position);
                }
            }
        });


        // The comment text is set only when it is non-null.
        if (getCommentListModel.get(position).getComment() != null) {
            holder.txt_title.setText(getCommentListModel.get(position).getComment());
        }
        // The image view is shown only when the URL is non-null and non-empty. A tap hands the
        // view and the URL to the listener.
        if (getCommentListModel.get(position).getUrl() != null && !getCommentListModel.get(position).getUrl().equalsIgnoreCase("")) {

            Glide.with(scrn_contxt)
                    .load(getCommentListModel.get(position).getUrl())
                    .into(holder.img_comment);

            holder.img_comment.setVisibility(View.VISIBLE);
            holder.img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseListener.onImageTapListener(holder.img_comment, getCommentListModel.get(position).getUrl());
                }
            });
        } else {
            holder.img_comment.setVisibility(View.GONE);
        }


        // Avatars load as a circle crop, with the default profile drawable used while loading and
        // when loading fails.
        final RequestOptions requestOptions1 = new RequestOptions();
        requestOptions1.placeholder(R.drawable.profile_pic);
        requestOptions1.error(R.drawable.profile_pic);
        requestOptions1.circleCrop();

        // The app profile picture is preferred: its file name is appended to a fixed base path.
        // The social provider avatar is used only when info is null, and when both are null
        // nothing is loaded into the avatar.
        if (getCommentListModel.get(position).getUser() != null) {

            if (getCommentListModel.get(position).getUser().getInfo() != null) {
                Glide.with(scrn_contxt)
                        .setDefaultRequestOptions(requestOptions1)
                        .load("https://cdn.example/prod/images/profiles/" + getCommentListModel.get(position).getUser().getInfo().getProfilePic())
                        .into(holder.profileImage);
            } else if (getCommentListModel.get(position).getUser().getSocialInfo() != null) {

                Glide.with(scrn_contxt)
                        .setDefaultRequestOptions(requestOptions1)
                        .load(getCommentListModel.get(position).getUser().getSocialInfo().getProviderUserAvatar())
                        .into(holder.profileImage);
            }
        }


        if (getCommentListModel.get(position).getUser() != null) {
            if (getCommentListModel.get(position).getUser().getName() != null) {
                holder.profileName.setText(getCommentListModel.get(position).getUser().getName());
            }
        }

        // The more-menu appears only on comments whose user id equals the signed-in user id held
        // by PathshalaApplication. Every other row hides it.
        if (getCommentListModel.get(position).getUser() != null
                && getCommentListModel.get(position).getUser().getId() == PathshalaApplication.getInstance().getPathshalaUserId()) {
            holder.img_more_menu.setVisibility(View.VISIBLE);
            holder.img_more_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(scrn_contxt, v);
                    popupMenu.getMenu().add("Delete");
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The menu has one item, added with the literal title "Delete", and
                            // its title is matched against that same literal.
                            if (item.getTitle().equals("Delete")) {
                                showDeleteCommentConfirmation(getCommentListModel.get(position),getCommentListModel.get(position).getId());
                            }

                            return true;
                        }
                    });
                }
            });
        } else {
            holder.img_more_menu.setVisibility(View.GONE);
        }

        // The reply icon and the reply text both pass the bound comment to the listener.
        holder.img_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responseListener.replyClicked(getCommentListModel.get(position));
            }
        });

        holder.txt_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responseListener.replyClicked(getCommentListModel.get(position));
            }
        });

    }

    /**
     * Gets an upvote call for the given user and comment from CommunicationManager. It is enqueued
     * only when the network check passes and the call is non-null, otherwise nothing is sent. Any
     * response code other than 201, and any failure, is only logged.
     */
    private void callUpvoteLike(long userId, long commentId) {

        UpvoteCommentInputModel upvoteCommentInputModel = new UpvoteCommentInputModel();
        upvoteCommentInputModel.setPostId(clickedPosition + 1);
        upvoteCommentInputModel.setCommentId((clickedPosition + 1));
        Call<ResponseBody> addCall;

        addCall = CommunicationManager.getInstance().postUpvoteLike(userId,commentId);

        if (NetworkUtil.checkNetworkStatus(scrn_contxt) && addCall != null) {
            addCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() != 201) {
                        Log.e("PostComment", "Code " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("PostComment", "Failure");
                }
            });
        }
    }

    /**
     * Static, so it is shared by all instances of the adapter.
     */
    private static OkHttpClient.Builder builder;

    /**
     * Returns the shared builder if it is set. Otherwise returns a new one that logs full request
     * and response bodies and uses 600000 ms, that is 10 minutes, for the connect, read and write
     * timeouts.
     */
    public OkHttpClient.Builder getHttpClient() {
        if (builder == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(logging);
            clientBuilder.connectTimeout(600000L, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(600000L, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(600000L, TimeUnit.MILLISECONDS);

            return clientBuilder;
        }

        return builder;
    }

    /**
     * Implemented by the hosting screen to handle reply taps and taps on a comment's attached
     * image.
     */
    public interface ResponseListener {
        void replyClicked(CommentModel commentObj);

        void onImageTapListener(ImageView profileImage, String url);

    }

    /**
     * On "Yes" the comment is removed from the list and the view first, then the delete request is
     * sent by id. "No" just cancels the dialog.
     */
    private void showDeleteCommentConfirmation(CommentModel commentObj,Integer id) {

        AlertDialog.Builder alert = new AlertDialog.Builder(scrn_contxt);
        alert.setMessage(scrn_contxt.getString(R.string.delete_comment_confirmation));
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeData(commentObj);
                removeCommentList(id);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();

    }

    /**
     * Sends the delete request only when the network check passes and the call is non-null. The
     * response and any failure do not affect the list, which has already been updated.
     */
    private void removeCommentList(Integer id) {
        Call<ResponseBody> addCall = CommunicationManager.getInstance().removeFromComment(id);
        if (NetworkUtil.checkNetworkStatus(scrn_contxt) && addCall != null) {
            addCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    response.code();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }


    }

    /**
     * List.remove(Object) removes the first element equal to commentModel. If none matches, the
     * list is unchanged, but the whole view is still refreshed.
     */
    public void removeData(CommentModel commentModel){
        getCommentListModel.remove(commentModel);

        notifyDataSetChanged();
    }

    public void addList(List<CommentModel> list) {
        getCommentListModel.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Flags the comment as a notification before appending it, so onBindViewHolder draws it with
     * the sky-blue background.
     */
    public void addItemList(CommentModel obj) {
        obj.setNotification(true);
        getCommentListModel.add(obj);
        notifyDataSetChanged();
    }
    public void addItem(CommentModel obj) {
        getCommentListModel.add(obj);
        notifyDataSetChanged();
    }

    public void clearList() {
        getCommentListModel.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return getCommentListModel.size();
    }
}
