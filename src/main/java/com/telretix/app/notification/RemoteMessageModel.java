/*
 * Holds the fields of a push message as mutable strings plus one int. Each field has a setter, and
 * most have a getter, that reads or writes it with no checks or conversion. Every string field
 * starts as the empty string, so a getter returns "" rather than null unless its setter was given
 * null. The int field createdBy starts at 0. The object does no parsing of its own; its contents
 * come only from setter calls.
 */
package com.telretix.app.notification;

/** A push message's data as the app reads it: its channel, target ids, texts and images (empty when the message has none). */
public class RemoteMessageModel {

    /**
     * These "" defaults mean a value the message never supplied reads back as "" instead of null.
     * A check for absence therefore has to test isEmpty(), not test for null.
     */
    private String channelName = "";
    private String batchId = "";
    private String courseClassId = "";
    private String videoId = "";
    private String postId = "";
    private String commentId = "";
    private String topic = "";
    private String type = "";
    private String action = "";
    /**
     * The two image URLs are separate fields with no link between them. Setting one leaves the
     * other at its own value.
     */
    private String notificationImageUrl = "";
    private String basicImageUrl = "";
    private String title = "";
    private String description = "";
    private String id = "";
    private String assignment_id = "";
    private String topic_id = "";
    private String chatType = "";
    private String channelId = "";
    private String promoUrl = "";
    private String courseId = "";
    private String quizId = "";
    private String mockId = "";
    private String eBookId = "";
    private String notify_msg = "";
    /**
     * Unlike the strings, this defaults to 0 when never set. A reader cannot tell that apart from
     * an explicit 0.
     */
    private int createdBy;

    public String getChannelName() {
        return channelName;
    }

    /**
     * Stores the argument as given. Passing null replaces the "" default, so getChannelName then
     * returns null; the other string setters behave the same way.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCourseClassId() {
        return courseClassId;
    }

    public void setCourseClassId(String courseClassId) {
        this.courseClassId = courseClassId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    public void setNotificationImageUrl(String notificationImageUrl) {
        this.notificationImageUrl = notificationImageUrl;
    }

    public String getBasicImageUrl() {
        return basicImageUrl;
    }

    public void setBasicImageUrl(String basicImageUrl) {
        this.basicImageUrl = basicImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public void seteBookId(String eBookId) {
        this.eBookId = eBookId;
    }

    /**
     * Returns the stored value, "" until setNotify_msg has been called.
     */
    public String getNotify_msg() {
        return notify_msg;
    }

    public void setNotify_msg(String notify_msg) {
        this.notify_msg = notify_msg;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    /**
     * Any int is accepted, including negatives and 0.
     */
    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }
}
