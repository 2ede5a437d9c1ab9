/*
 * Gson fills the annotated fields. Replies are CommentModel objects of the same shape, so one
 * comment can hold a tree of replies at any depth. The like flag and the upvote count have setters
 * so a shown comment can be updated in place after a like. isNotification has no JSON key and is
 * set locally through setNotification.
 */
package com.telretix.app.forum.model.getcommentmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.forum.model.post.User;

import java.io.Serializable;
import java.util.List;

/** A comment on a post, with its author, its image, its likes and its replies; handed to the reply screen whole. */
public class CommentModel implements Serializable {

    /**
     * Boxed, so a comment parsed without an "id" key reads null, not 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("user_id")
    @Expose
    private Long userId;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Kept as an int, as the JSON sends it, not as a boolean; setIsLiked changes it locally with
     * no new request.
     */
    @SerializedName("is_liked")
    @Expose
    private int isLiked;

    /**
     * Primitive, so it reads 0 when the key is missing. setUpvoteCommentsCount lets the screen
     * change it together with the like flag.
     */
    @SerializedName("upvote_comments_count")
    @Expose
    private int upvoteCommentsCount;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("post_id")
    @Expose
    private Integer postId;

    /**
     * Each reply is itself a CommentModel with its own all_replies, so the nesting repeats at
     * every level; the list is null when the key is absent.
     */
    @SerializedName("all_replies")
    @Expose
    private List<CommentModel> allReplies;

    private boolean isNotification;

    public Integer getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getComment() {
        return comment;
    }

    public String getUrl() {
        return url;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getUpvoteCommentsCount() {
        return upvoteCommentsCount;
    }

    public void setUpvoteCommentsCount(int upvoteCommentsCount) {
        this.upvoteCommentsCount = upvoteCommentsCount;
    }

    public User getUser() {
        return user;
    }

    public Integer getPostId() {
        return postId;
    }

    public List<CommentModel> getAllReplies() {
        return allReplies;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }
}
