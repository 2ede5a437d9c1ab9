/*
 * Holds what a feed comment row shows: author picture, name, time and type, then two detail
 * groups, one with a Patshala value and one with a score and a rank, each beside its maximum, plus
 * reply text and a liked flag. Every value is a String except the like flag, and that flag is the
 * only field this class lets anyone change.
 */
package com.telretix.app.forum.model;

public class FeedCommentOutput {

    private String commentImageUrl;

    private String commentName;

    private String commentTime;

    private String commentType;

    private String comment1Details;

    private String comment1Patshala;

    private String comment2Details;

    /**
     * Score and maximum are separate strings, for example "7" and "10", so any sum or a "7/10"
     * display is up to the caller.
     */
    private String comment2ScoreCount;

    private String comment2ScoreMaxCount;

    private String comment2RankCount;

    private String comment2RankMaxCount;

    private String commentReply;

    /**
     * Starts false and is the only field with a setter, so a row can flip its like state in place.
     */
    private boolean commentLike;

    public String getCommentImageUrl() {
        return commentImageUrl;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getComment1Details() {
        return comment1Details;
    }

    public String getComment1Patshala() {
        return comment1Patshala;
    }

    public String getComment2Details() {
        return comment2Details;
    }

    public String getComment2ScoreCount() {
        return comment2ScoreCount;
    }

    public String getComment2ScoreMaxCount() {
        return comment2ScoreMaxCount;
    }

    public String getComment2RankCount() {
        return comment2RankCount;
    }

    public String getComment2RankMaxCount() {
        return comment2RankMaxCount;
    }

    public String getCommentReply() {
        return commentReply;
    }

    public boolean isCommentLike() {
        return commentLike;
    }

    public void setCommentLike(boolean commentLike) {
        this.commentLike = commentLike;
    }
}
