/*
 * The request body that names the comment to upvote and its post. It has only setters, so Gson
 * reads the fields directly to write them, and an id left unset is sent as 0.
 */
package com.telretix.app.forum.model.upvotecommentmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpvoteCommentInputModel {

    @SerializedName("post_id")
    @Expose
    private int postId;

    @SerializedName("comment_id")
    @Expose
    private int commentId;

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
