/*
 * The comment arrives serialized in the intent and is kept in one field, and sendReply and
 * loadReplies both take its post id and id from it. The replies shown first are the ones that
 * object already carries. A sent reply is not added locally: after an HTTP 201 the box is cleared
 * and loadReplies fetches the comment again, replacing the list with the returned replies. A reply
 * tap from the adapter only moves focus to the reply box, and image taps are ignored.
 */
package com.telretix.app.forum.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.forum.adapters.NewFeedCommentAdapter;
import com.telretix.app.forum.model.create_edit_comment_model.CreateCommentInputModel;
import com.telretix.app.forum.model.createcommentModel.CreateCommentBaseModel;
import com.telretix.app.forum.model.getcommentmodel.CommentModel;
import com.telretix.app.forum.model.getcommentmodel.GetCommentListModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A comment's replies (extra "comment_obj"): the comment, its replies, and a reply box; a reply is a comment on the
 * same post whose parent is this comment.
 */
public class ReplyCommentActivity extends AppCompatActivity implements NewFeedCommentAdapter.ResponseListener {

    /**
     * Read right away in onCreate for the header, and later for every reply and reload.
     */
    private CommentModel comment;
    private EditText replyText;
    private NewFeedCommentAdapter repliesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        comment = (CommentModel) getIntent().getSerializableExtra("comment_obj");
        ((TextView) findViewById(R.id.tv_reply_user)).setText(comment.getUser() == null ? "" : comment.getUser().getName());
        ((TextView) findViewById(R.id.tv_reply_comment)).setText(comment.getComment());
        replyText = findViewById(R.id.et_reply);
        RecyclerView replies = findViewById(R.id.rv_replies);
        replies.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the carried replies are added next when present.
        repliesAdapter = new NewFeedCommentAdapter(this, new ArrayList<>(), this);
        replies.setAdapter(repliesAdapter);
        // A comment without a replies list shows an empty list.
        if (comment.getAllReplies() != null) {
            repliesAdapter.addList(comment.getAllReplies());
        }
        findViewById(R.id.img_send_reply).setOnClickListener(view -> sendReply());
    }

    private void sendReply() {
        // Whitespace-only text counts as empty and is not sent.
        if (AppUtils.isEmpty(replyText.getText().toString().trim())) {
            Toast.makeText(this, "Please enter your comment", Toast.LENGTH_SHORT).show();
            return;
        }
        CreateCommentInputModel reply = new CreateCommentInputModel();
        reply.setPostId(comment.getPostId());
        // Sends the same trimmed text that passed the check above.
        reply.setComment(replyText.getText().toString().trim());
        reply.setParentId(comment.getId());
        reply.setAttachment(null);
        Call<CreateCommentBaseModel> call = CommunicationManager.getInstance().post_comment(reply);
        // Offline or without a call, the reply is dropped silently and the text stays in the box.
        if (!NetworkUtil.checkNetworkStatus(this) || call == null) {
            return;
        }
        call.enqueue(new Callback<CreateCommentBaseModel>() {
            @Override
            public void onResponse(Call<CreateCommentBaseModel> call, Response<CreateCommentBaseModel> response) {
                // Only 201 counts as created; any other code is logged and the typed text is kept.
                if (response.code() == 201) {
                    replyText.setText("");
                    // Refetches instead of appending locally, so the new reply appears once the
                    // server returns it.
                    loadReplies();
                } else {
                    Log.e("PostReply", "Code " + response.code());
                }
            }

            @Override
            public void onFailure(Call<CreateCommentBaseModel> call, Throwable t) {
                Log.e("PostReply", "Failure");
            }
        });
    }

    /** The comment again, with its replies. */
    private void loadReplies() {
        // Asks for the post's comments filtered to this comment's id.
        Call<GetCommentListModel> call = CommunicationManager.getInstance().getFilteredCommentFeedList(1, String.valueOf(comment.getPostId()), Long.valueOf(comment.getId()));
        if (!NetworkUtil.checkNetworkStatus(this) || call == null) {
            return;
        }
        call.enqueue(new Callback<GetCommentListModel>() {
            @Override
            public void onResponse(Call<GetCommentListModel> call, Response<GetCommentListModel> response) {
                // A null body, a missing response or empty data leaves the current list as it is.
                if (response.body() != null && response.body().getResponse() != null && !AppUtils.isEmpty(response.body().getResponse().getData())) {
                    // Clearing first replaces the list instead of appending duplicates of the
                    // replies already shown.
                    repliesAdapter.clearList();
                    // Only the first returned comment is read; its replies become the list.
                    repliesAdapter.addList(response.body().getResponse().getData().get(0).getAllReplies());
                }
            }

            @Override
            public void onFailure(Call<GetCommentListModel> call, Throwable t) {
                // On failure the old list stays and nothing is shown to the user.
                Log.e("Replies", "Failure");
            }
        });
    }

    /** Puts the cursor in the reply box. */
    public void editTextFocus() {
        // Focus comes first so the soft keyboard opens for this box.
        replyText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(replyText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void replyClicked(CommentModel commentObj) {
        // A tap on any reply just focuses the box; the new reply still goes to this screen's
        // comment.
        editTextFocus();
    }

    @Override
    public void onImageTapListener(ImageView profileImage, String url) {
        // Replies are text only
    }
}
