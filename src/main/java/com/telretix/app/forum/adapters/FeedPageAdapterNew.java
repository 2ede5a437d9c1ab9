/*
 * Binds every post in feedDataModelList into one row layout, switching parts of the row on or off
 * per post. Posts of type "1" get attachment views. Posts with a question get an options list:
 * multiple-response questions add a Submit button, and others count their answer through
 * McqAdapter's callback. Like and bookmark flip the post's own fields and redraw the row before
 * telling FeedAdapterInterface, while comments, following, sharing and image taps go straight to
 * that listener. The row menu runs delete, hide and report requests, and a deleted or hidden post
 * leaves the list only after a successful reply.
 */
package com.telretix.app.forum.adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.model.AttachementModel;
import com.telretix.app.forum.model.AttemptStatusModel;
import com.telretix.app.forum.model.McqModel;
import com.telretix.app.forum.model.PostAttemptQuestionModel;
import com.telretix.app.forum.model.ReportPostModel;
import com.telretix.app.forum.model.UserAttemptModel;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.forum.model.post.Question;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The forum's posts, each drawn by its type: a text, an image or PDF attachment, or a question answered in place
 * (MCQ and true/false through McqAdapter, MRQ through MrqAdopter and Submit). Like, bookmark, following the author,
 * comments and share go to the screen; the menu deletes one's own post on "my posts" and hides or reports one in the feed.
 */
public class FeedPageAdapterNew extends RecyclerView.Adapter<FeedPageAdapterNew.PostViewHolder> {

    /**
     * This value is compared as text against the post's type string, so only a post whose type is
     * "1" shows an attachment.
     */
    private static final int TYPE_ATTACHMENT = 1;
    /**
     * This is the question type drawn with checkboxes and Submit; any other value, or null, is
     * drawn through McqAdapter.
     */
    private static final int QUES_TYPE_MRQ = 1;

    /**
     * The constructor keeps the caller's list itself rather than a copy, so clearing, adding and
     * removing here also change the list the caller holds.
     */
    public List<FeedDataModel> feedDataModelList;
    private final Context context;
    private final FeedAdapterInterface listener;
    /**
     * Chooses the menu items: MY_POST offers delete, and every other screen offers hide and
     * report.
     */
    private final PathshalaConstants.FeedScreenType screenType;
    /**
     * When false, every row hides its author row and action bar on its next bind.
     */
    private boolean showTopAndBottom = true;

    public FeedPageAdapterNew(Context context, List<FeedDataModel> feedDataModelList, FeedAdapterInterface listener, PathshalaConstants.FeedScreenType screenType) {
        this.context = context;
        this.feedDataModelList = feedDataModelList;
        this.listener = listener;
        this.screenType = screenType;
    }

    public void clear_list() {
        feedDataModelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the posts after the current ones and redraws every row.
     */
    public void updateList(List<FeedDataModel> posts) {
        feedDataModelList.addAll(posts);
        notifyDataSetChanged();
    }

    /** Puts a post first, as the one a notification names. */
    public void addToList(FeedDataModel post) {
        // Inserting at index 0 shifts each existing post down one position.
        feedDataModelList.add(0, post);
        notifyDataSetChanged();
    }

    public void addItem(FeedDataModel post) {
        feedDataModelList.add(post);
        notifyDataSetChanged();
    }

    /** Shows the posts alone, without their author row and actions, as above a post's comments. */
    public void RemoveBottomTopContainer() {
        showTopAndBottom = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        FeedDataModel post = feedDataModelList.get(position);
        holder.top.setVisibility(showTopAndBottom ? View.VISIBLE : View.GONE);
        holder.bottom.setVisibility(showTopAndBottom ? View.VISIBLE : View.GONE);
        // The notification marker shows only on posts flagged as coming from a notification.
        holder.notified.setVisibility(post.getNotification() ? View.VISIBLE : View.GONE);
        holder.userName.setText(post.getUser() == null ? "" : post.getUser().getName());
        holder.time.setText(post.getPublished());
        // A post is treated as the user's own when its author id equals the signed-in user's id; a
        // post with no user is never treated as own.
        boolean own = post.getUser() != null && post.getUser().getId() == PathshalaApplication.getInstance().getPathshalaUserId();
        // The follow button is hidden on one's own posts, on posts without an author, and on
        // authors already followed.
        holder.followUser.setVisibility(own || post.getUser() == null || post.getUser().isFollowed() ? View.GONE : View.VISIBLE);
        holder.followUser.setOnClickListener(view -> listener.followClickListener(post));
        holder.menu.setOnClickListener(view -> showMenu(view, post));
        holder.title.setText(post.getTitle());
        holder.title.setVisibility(AppUtils.isEmpty(post.getTitle()) ? View.GONE : View.VISIBLE);
        holder.text.setText(post.getPost());
        bindAttachment(holder, post);
        bindQuestion(holder, post);
        // The liked or plain text is chosen by the post's upvote flag, and both formats take the
        // upvote count.
        holder.like.setText(context.getString(post.Is_upvoted_count() ? R.string.liked_count : R.string.like_count, post.getUpvotesCount()));
        holder.like.setOnClickListener(view -> {
            // The flag flips and the count moves with it. For example, an unliked post with 5
            // likes gets the flag set to 1, which now reads as liked, so the count becomes 6; a
            // second tap gives 0 and 5 again.
            post.setIs_upvoted_count(post.Is_upvoted_count() ? 0 : 1);
            post.setUpvotesCount(post.getUpvotesCount() + (post.Is_upvoted_count() ? 1 : -1));
            // The row is redrawn from the changed post before the listener hears of the tap.
            notifyItemChanged(holder.getAdapterPosition());
            listener.LikeListener(post);
        });
        holder.comment.setText(context.getString(R.string.comments_count, post.getCommentsCount()));
        holder.comment.setOnClickListener(view -> listener.CommentListener(post));
        holder.bookmark.setText(post.isUserBookmarked() ? R.string.bookmarked : R.string.bookmark);
        holder.bookmark.setOnClickListener(view -> {
            // Flips the bookmark between 1 and 0, and the redraw swaps the label to match.
            post.setUser_bookmark_count(post.isUserBookmarked() ? 0 : 1);
            notifyItemChanged(holder.getAdapterPosition());
            listener.AddBookMarkListerner(post);
        });
        holder.share.setOnClickListener(view -> listener.ShareListener(post));
        holder.attempts.setText(context.getString(R.string.answered_count, post.getAttemptsCount()));
        // The answered count shows only on posts that carry questions.
        holder.attempts.setVisibility(AppUtils.isEmpty(post.getQuestions()) ? View.GONE : View.VISIBLE);
        // Binding the last row asks for more posts, and this happens again each time that row is
        // rebound.
        if (position == feedDataModelList.size() - 1) {
            listener.onBottomReached();
        }
    }

    private void bindAttachment(PostViewHolder holder, FeedDataModel post) {
        // An attachment is used only when the type is "1" and the list is not empty, and only its
        // first entry is shown.
        AttachementModel attachment = String.valueOf(TYPE_ATTACHMENT).equals(post.getType()) && !AppUtils.isEmpty(post.getAttachments())
                ? post.getAttachments().get(0) : null;
        boolean pdf = attachment != null && "pdf".equals(attachment.getType());
        // Visibility is set before the early return, so a recycled row does not keep a previous
        // post's image or PDF link.
        holder.image.setVisibility(attachment != null && !pdf ? View.VISIBLE : View.GONE);
        holder.pdf.setVisibility(pdf ? View.VISIBLE : View.GONE);
        if (attachment == null) {
            return;
        }
        if (pdf) {
            holder.pdf.setOnClickListener(view -> {
                try {
                    // The PDF opens in another app as an application/pdf view of the attachment
                    // URL.
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(attachment.getUrl()), "application/pdf"));
                } catch (ActivityNotFoundException e) {
                    // no app on the device opens PDFs
                }
            });
        } else {
            Glide.with(context).load(attachment.getUrl()).into(holder.image);
            // The tapped image view and its URL go to the listener; FeedActivity opens the same
            // pair full size.
            holder.image.setOnClickListener(view -> listener.onImageTapListerner(holder.image, attachment.getUrl()));
        }
    }

    private void bindQuestion(PostViewHolder holder, FeedDataModel post) {
        // Only the first question of a post is shown.
        Question question = AppUtils.isEmpty(post.getQuestions()) ? null : post.getQuestions().get(0);
        holder.options.setVisibility(question == null ? View.GONE : View.VISIBLE);
        // Submit is hidden on every bind, so a recycled row only shows it again for an MRQ post
        // without attempts.
        holder.submit.setVisibility(View.GONE);
        if (question == null) {
            return;
        }
        // Each bind gives the options list a fresh layout manager along with its fresh adapter.
        holder.options.setLayoutManager(new LinearLayoutManager(context));
        // The type is checked for null first, because comparing it with an int unboxes it.
        if (question.getQuesType() != null && question.getQuesType() == QUES_TYPE_MRQ) {
            MrqAdopter mrqAdopter = new MrqAdopter(context, question.getOptions(), this, "", post);
            holder.options.setAdapter(mrqAdopter);
            // Submit shows only while the post has no recorded attempts, so it disappears after a
            // successful submit sets them.
            holder.submit.setVisibility(AppUtils.isEmpty(post.getAttempts()) ? View.VISIBLE : View.GONE);
            holder.submit.setOnClickListener(view -> submitMrq(holder, post, question, mrqAdopter));
        } else {
            // After a single-choice answer, the count and its text are updated directly on this
            // holder, without rebinding the row.
            holder.options.setAdapter(new McqAdapter(context, question.getOptions(), post, () -> {
                post.setAttemptsCount(post.getAttemptsCount() + 1);
                holder.attempts.setText(context.getString(R.string.answered_count, post.getAttemptsCount()));
            }));
        }
    }

    /** Sends the ticked options of an MRQ as one answer; once recorded, the right options show. */
    private void submitMrq(PostViewHolder holder, FeedDataModel post, Question question, MrqAdopter mrqAdopter) {
        List<UserAttemptModel> chosen = new ArrayList<>();
        StringBuilder attempt = new StringBuilder();
        for (McqModel option : mrqAdopter.getList()) {
            if (option.getSelectedAnswer()) {
                UserAttemptModel userAttemptModel = new UserAttemptModel();
                userAttemptModel.setAttempted_id(option.getId());
                chosen.add(userAttemptModel);
                // The chosen ids are joined with commas; ticking options 3 and 7 sends "3,7".
                attempt.append(attempt.length() > 0 ? "," : "").append(option.getId());
            }
        }
        // With nothing ticked, a toast shows and no request is sent.
        if (chosen.isEmpty()) {
            Toast.makeText(context, R.string.select_an_option, Toast.LENGTH_SHORT).show();
            return;
        }
        PostAttemptQuestionModel answer = new PostAttemptQuestionModel();
        answer.setPost_id(post.getId());
        answer.setPost_question_id(question.getId());
        answer.setAttempt(attempt.toString());
        Call<AttemptStatusModel> call = CommunicationManager.getInstance().postQuestionAttempt(answer);
        // Offline, or when no call is built, the tap does nothing further.
        if (!NetworkUtil.checkNetworkStatus(context) || call == null) {
            return;
        }
        call.enqueue(new Callback<AttemptStatusModel>() {
            @Override
            public void onResponse(Call<AttemptStatusModel> call, Response<AttemptStatusModel> response) {
                // Only a body whose status is "success" records the answer.
                if (response.body() != null && "success".equals(response.body().getStatus())) {
                    // Storing the chosen options as the post's attempts is what makes the rebind
                    // hide Submit.
                    post.setAttempts(chosen);
                    post.setAttemptsCount(post.getAttemptsCount() + 1);
                    mrqAdopter.updateFeedObj(post);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }

            @Override
            public void onFailure(Call<AttemptStatusModel> call, Throwable t) {
            }
        });
    }

    /** One's own posts on "my posts" can be deleted; in the feed a post can be hidden or reported. */
    private void showMenu(View anchor, FeedDataModel post) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // Menu entries are added as plain titles, and the click handler below tells them apart by
        // comparing those titles with the same string resources.
        if (screenType == PathshalaConstants.FeedScreenType.MY_POST) {
            menu.getMenu().add(R.string.delete);
        } else {
            menu.getMenu().add(R.string.hide_post);
            menu.getMenu().add(R.string.report_post);
        }
        menu.setOnMenuItemClickListener(item -> {
            // Any title other than delete or hide is taken as report.
            String action = item.getTitle().toString();
            if (action.equals(context.getString(R.string.delete))) {
                // Deleting asks for confirmation first, and only yes sends the request.
                new AlertDialog.Builder(context).setMessage(R.string.delete_post_confirmation)
                        .setPositiveButton(R.string.yes, (dialog, which) -> deletePost(post))
                        .setNegativeButton(R.string.no, null).show();
            } else if (action.equals(context.getString(R.string.hide_post))) {
                hidePost(post);
            } else {
                new AlertDialog.Builder(context).setTitle(R.string.report_post)
                        .setItems(R.array.report_reasons, (dialog, which) -> reportPost(post, which + 1)).show();
            }
            return true;
        });
        menu.show();
    }

    private void removePost(FeedDataModel post) {
        // Removes the first element equal to the post and redraws every row.
        feedDataModelList.remove(post);
        notifyDataSetChanged();
    }

    private void deletePost(FeedDataModel post) {
        Call<ResponseBody> call = CommunicationManager.getInstance().removeFromMyPost(post.getId());
        if (!NetworkUtil.checkNetworkStatus(context) || call == null) {
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful HTTP status removes the post locally and tells the listener;
                // on failure the post stays.
                if (response.isSuccessful()) {
                    removePost(post);
                    listener.DeleteListener(post);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void hidePost(FeedDataModel post) {
        Call<CommonBaseResponse> call = CommunicationManager.getInstance().hidePost(post.getId());
        if (!NetworkUtil.checkNetworkStatus(context) || call == null) {
            return;
        }
        call.enqueue(new Callback<CommonBaseResponse>() {
            @Override
            public void onResponse(Call<CommonBaseResponse> call, Response<CommonBaseResponse> response) {
                // Hiding follows the same rule: the post leaves the list only after a successful
                // status.
                if (response.isSuccessful()) {
                    removePost(post);
                    listener.HidePostListerner(post);
                }
            }

            @Override
            public void onFailure(Call<CommonBaseResponse> call, Throwable t) {
            }
        });
    }

    private void reportPost(FeedDataModel post, int reportedType) {
        Call<ReportPostModel> call = CommunicationManager.getInstance().reportPost(post.getId(), reportedType);
        if (!NetworkUtil.checkNetworkStatus(context) || call == null) {
            return;
        }
        call.enqueue(new Callback<ReportPostModel>() {
            @Override
            public void onResponse(Call<ReportPostModel> call, Response<ReportPostModel> response) {
                // A report keeps the post in the list and only confirms with a toast.
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.report_posted, Toast.LENGTH_SHORT).show();
                    listener.ReportListener(post);
                }
            }

            @Override
            public void onFailure(Call<ReportPostModel> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedDataModelList.size();
    }

    /**
     * Looks each row view up once per holder, so binds only set values and listeners.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        final View top, bottom;
        final TextView notified, userName, time, followUser, title, text, pdf, submit, like, comment, bookmark, share, attempts;
        final ImageView menu, image;
        final RecyclerView options;

        PostViewHolder(@NonNull View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.ll_post_top);
            bottom = itemView.findViewById(R.id.ll_post_bottom);
            notified = itemView.findViewById(R.id.tv_post_notified);
            userName = itemView.findViewById(R.id.tv_post_user);
            time = itemView.findViewById(R.id.tv_post_time);
            followUser = itemView.findViewById(R.id.tv_post_follow);
            menu = itemView.findViewById(R.id.iv_post_menu);
            title = itemView.findViewById(R.id.tv_post_title);
            text = itemView.findViewById(R.id.tv_post_text);
            image = itemView.findViewById(R.id.iv_post_image);
            pdf = itemView.findViewById(R.id.tv_post_pdf);
            options = itemView.findViewById(R.id.rv_post_options);
            submit = itemView.findViewById(R.id.tv_post_submit);
            like = itemView.findViewById(R.id.tv_post_like);
            comment = itemView.findViewById(R.id.tv_post_comment);
            bookmark = itemView.findViewById(R.id.tv_post_bookmark);
            share = itemView.findViewById(R.id.tv_post_share);
            attempts = itemView.findViewById(R.id.tv_post_attempts);
        }
    }

    /**
     * These are the callbacks through which rows hand taps, list changes and end-of-list loads to
     * the hosting screen.
     */
    public interface FeedAdapterInterface {
        void onBottomReached();

        void CommentListener(FeedDataModel feedDataModel);

        void DeleteListener(FeedDataModel feedDataModel);

        void followClickListener(FeedDataModel feedDataModel);

        void HidePostListerner(FeedDataModel feedDataModel);

        void LikeListener(FeedDataModel feedDataModel);

        void ReportListener(FeedDataModel feedDataModel);

        void RemoveListener(FeedDataModel feedDataModel);

        void ShareListener(FeedDataModel feedDataModel);

        void AddBookMarkListerner(FeedDataModel feedDataModel);

        /**
         * Receives the tapped image view along with the URL to load full size.
         */
        void onImageTapListerner(ImageView imageView, String assetName);
    }

    /**
     * A no-argument callback for a single-choice answer.
     */
    public interface Mcq_adapter_interface {
        void onMcqAnswer();
    }
}
