/*
 * Shows a list of forum comments, one row per FeedCommentOutput, choosing between a text layout
 * and a score-and-rank layout by each comment's type. Every bind reads the shared list by
 * position. The like control flips the flag on that list item, so a rebound row shows the same
 * icon. The reply control either moves focus to the input of the hosting ReplyCommentActivity or
 * serializes the comment with Gson and opens that activity, depending on pageName. The overflow
 * menu opens a report dialog.
 */
package com.telretix.app.forum.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telretix.app.R;
import com.telretix.app.forum.activities.ReplyCommentActivity;
import com.telretix.app.forum.model.FeedCommentOutput;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.OkHttpClient;

public class FeedCommentAdapter extends RecyclerView.Adapter<FeedCommentAdapter.CommentViewHolder> {

    /**
     * Used to inflate rows and the report dialog, as Glide's source and to start activities; when
     * pageName is "Reply" it must be a ReplyCommentActivity, because the reply click casts it.
     */
    Context context;
    /**
     * Backing list held by reference: binds and click handlers read and change its items in place,
     * and getItemCount reports its size.
     */
    List<FeedCommentOutput> feedCommentOutputList;
    private static OkHttpClient.Builder builder;
    int total_like = 0, total_coment = 0;
    /**
     * Compared case-insensitively with "Reply" on each reply click, so it must not be null.
     */
    String pageName;

    public FeedCommentAdapter(Context context, List<FeedCommentOutput> feedCommentOutputList, String pageName) {
        this.context = context;
        this.feedCommentOutputList = feedCommentOutputList;
        this.pageName = pageName;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView adds the row itself.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.single_row_feed_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        Glide.with(context).load(feedCommentOutputList.get(position).getCommentImageUrl()).into(holder.commentImage);
        holder.commentName.setText(feedCommentOutputList.get(position).getCommentName());
        holder.commentTime.setText(feedCommentOutputList.get(position).getCommentTime());

        // Only a type equal to "1", ignoring case, selects the text layout; any other value, such
        // as "2", selects the score layout. The type must not be null, since equalsIgnoreCase is
        // called on it.
        if (feedCommentOutputList.get(position).getCommentType().equalsIgnoreCase("1")) {
            // Both layouts get their visibility set on every bind because holders are reused, and
            // a row that last showed one type must hide it.
            holder.commentType1Click.setVisibility(View.VISIBLE);
            holder.commentType2Click.setVisibility(View.GONE);

            holder.comment1Details.setText(feedCommentOutputList.get(position).getComment1Details());
            holder.commentType1.setText(feedCommentOutputList.get(position).getComment1Details());
            holder.commentPathshala.setText(feedCommentOutputList.get(position).getComment1Patshala());

        } else {
            holder.commentType1Click.setVisibility(View.GONE);
            holder.commentType2Click.setVisibility(View.VISIBLE);

            holder.comment2details.setText(feedCommentOutputList.get(position).getComment2Details());
            holder.commentScore.setText(feedCommentOutputList.get(position).getComment2ScoreCount());
            // Score and rank each get an "out of" label built from their max counts, so a max of
            // 10 reads "out of 10".
            holder.commentOutOfScore.setText("out of " + feedCommentOutputList.get(position).getComment2ScoreMaxCount());
            holder.commentRank.setText(feedCommentOutputList.get(position).getComment2RankCount());
            holder.commentOutOfRank.setText("out of " + feedCommentOutputList.get(position).getComment2RankMaxCount());

        }

        // The like label comes from the adapter field total_like, not from the comment model,
        // while the reply label uses the comment's own reply count with " Reply" appended.
        holder.commentUpvote.setText(total_like + " like");
        holder.commentReply.setText(feedCommentOutputList.get(position).getCommentReply() + " Reply");

        holder.moreClickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(context, v);
                // The menu has a single entry. The listener does not check which item was chosen;
                // it opens the report dialog and returns true to mark the click as handled.
                popupMenu.getMenu().add("Report post");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        reportDialog(holder);
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The icon is set from the model's like flag on every bind, so a reused holder never keeps
        // another comment's icon.
        if (feedCommentOutputList.get(position).isCommentLike()) {
            holder.commentLikeImage.setBackgroundResource(R.drawable.succes_like);
        } else {
            holder.commentLikeImage.setBackgroundResource(R.drawable.like);
        }

        holder.likeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the list item and swaps the icon directly, without notifying
                // the adapter; later binds read the flag back from the model.
                if (feedCommentOutputList.get(position).isCommentLike() == true) {
                    feedCommentOutputList.get(position).setCommentLike(false);
                    holder.commentLikeImage.setBackgroundResource(R.drawable.like);
                } else {
                    feedCommentOutputList.get(position).setCommentLike(true);
                    holder.commentLikeImage.setBackgroundResource(R.drawable.succes_like);

                }
            }
        });

        holder.replyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the reply screen, the reply control only moves focus to that screen's input
                // through the cast context. Anywhere else, the whole comment is serialized to JSON
                // under the "selectedObj" key of the intent extras.
                if (pageName.equalsIgnoreCase("Reply")) {
                    ((ReplyCommentActivity) context).editTextFocus();
                } else {

                    Gson gson = new Gson();
                    String json = gson.toJson(feedCommentOutputList.get(position));
                    Intent i = new Intent(context, ReplyCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedObj", json);
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
            }
        });

    }

    /**
     * Shows a dialog built from dialog_mcq with three report-reason radio buttons. Submit and
     * cancel both just dismiss it, and setCancelable(true) also lets the back button close it.
     */
    private void reportDialog(CommentViewHolder holder) {

        // Inflated without a parent because the dialog supplies its own window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mcq, null);
        TextView tv_submit_click = view.findViewById(R.id.tv_submit_click);
        TextView tv_cancel_click = view.findViewById(R.id.tv_cancel_click);
        RadioButton wrong_answer = view.findViewById(R.id.wrong_answer);
        RadioButton spam_abuse = view.findViewById(R.id.spam_abuse);
        RadioButton should_nt_be_here = view.findViewById(R.id.should_nt_be_here);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        tv_submit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_cancel_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedCommentOutputList.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binds only set values; the ids
     * must exist in single_row_feed_comment.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView commentImage;
        TextView commentName, commentTime, comment1Details, commentUpvote, commentReply, commentScore, commentOutOfScore, commentType1, commentPathshala, commentRank, commentOutOfRank, comment2details;
        LinearLayout commentType1Click, commentType2Click, replyClick, likeClick;
        ImageView moreClickImage, commentLikeImage;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            commentImage = itemView.findViewById(R.id.civ_comment_image);
            commentName = itemView.findViewById(R.id.tv_comment_name);
            commentTime = itemView.findViewById(R.id.tv_comment_time);
            comment1Details = itemView.findViewById(R.id.tv_comment_details);
            commentUpvote = itemView.findViewById(R.id.tv_comment_like);
            commentReply = itemView.findViewById(R.id.tv_comment_reply);
            commentScore = itemView.findViewById(R.id.tv_comment_score);
            commentOutOfScore = itemView.findViewById(R.id.tv_comment_out_of_score);
            commentType1 = itemView.findViewById(R.id.comment_type1_text);
            commentPathshala = itemView.findViewById(R.id.tv_comment_pathsala);
            commentRank = itemView.findViewById(R.id.tv_comment_rank);
            commentOutOfRank = itemView.findViewById(R.id.tv_comment_rank_out_of);

            commentType1Click = itemView.findViewById(R.id.ll_comment_type_1);
            commentType2Click = itemView.findViewById(R.id.ll_comment_type_2);
            moreClickImage = itemView.findViewById(R.id.iv_more_option_cooment);
            replyClick = itemView.findViewById(R.id.ll_comment_reply_click);
            likeClick = itemView.findViewById(R.id.ll_comment_like);
            commentLikeImage = itemView.findViewById(R.id.iv_comment_like);
            comment2details = itemView.findViewById(R.id.tv_comment2_details);

        }
    }
}
