/*
 * The three annotated fields form the JSON part of the request. The attachment is transient, so
 * Gson leaves it out and it has to travel as its own multipart part. The ids are primitive ints,
 * so an id left unset still goes out as 0.
 */
package com.telretix.app.forum.model.create_edit_comment_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.MultipartBody;

/** A new comment on a post (a reply when parent_id names a comment), with an image file sent beside it. */
public class CreateCommentInputModel {

    @SerializedName("post_id")
    @Expose
    private int postId;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Primitive int, so a top-level comment with no parent carries 0 rather than null, and that 0
     * is serialized too.
     */
    @SerializedName("parent_id")
    @Expose
    private int parentId;

    /**
     * Transient keeps Gson from writing the multipart part into the JSON; it only rides along with
     * the model.
     */
    private transient MultipartBody.Part attachment;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public MultipartBody.Part getAttachment() {
        return attachment;
    }

    public void setAttachment(MultipartBody.Part attachment) {
        this.attachment = attachment;
    }
}
