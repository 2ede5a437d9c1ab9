/*
 * Holds the options object nested inside a notification: display text and images, a channel, a
 * schedule type, an action, and ids pointing at related items. Gson fills each field from its
 * @SerializedName key. Only liveCourseId has a setter, so every other field is read-only after
 * parsing.
 */
package com.telretix.app.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationOptions {

    @Expose
    @SerializedName("schedule_type")
    private String schedule_type;
    @Expose
    @SerializedName("channel")
    private String channel;
    /**
     * Some ids here are primitive ints and others are Strings. An int id such as courseId reads 0
     * when its key is absent, while a String id reads null, so callers need a different empty
     * check for each kind.
     */
    @Expose
    @SerializedName("course_id")
    private int courseId;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("notification_image_url")
    private String notification_image_url;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Stored as a String. A JSON number such as 15 is still accepted, because Gson's String
     * handling turns it into "15".
     */
    @Expose
    @SerializedName("live_id")
    private String live_id;
    @Expose
    @SerializedName("channel_id")
    private String channel_id;
    @Expose
    @SerializedName("video_id")
    private String video_id;
    @Expose
    @SerializedName("tutor_id")
    private int tutor_id;

    @Expose
    @SerializedName("assignment_id")
    private int assignment_id;

    @Expose
    @SerializedName("topic_id")
    private int topic_id;

    @Expose
    @SerializedName("quiz_id")
    private int quizId;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("comment_id")
    private String commentId;

    @Expose
    @SerializedName("live_course_id")
    private String liveCourseId;

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public int getAssignment_id() {
        return assignment_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }



    public String getImage_url() {
        return image_url;
    }

    public String getNotification_image_url() {
        return notification_image_url;
    }


    public String getChannel() {
        return channel;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getTutor_id() {
        return tutor_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getSchedule_type() {
        return schedule_type;
    }

    public String getPostId() {
        return postId;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Quotes most String fields but prints the ids and the last three String fields without
     * quotes. A null postId therefore appears as postId=null, and a set value appears without
     * quotes.
     */
    @Override
    public String toString() {
        return "NotificationOptions{" +
                "schedule_type='" + schedule_type + '\'' +
                ", channel='" + channel + '\'' +
                ", courseId=" + courseId +
                ", image_url='" + image_url + '\'' +
                ", notification_image_url='" + notification_image_url + '\'' +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", description='" + description + '\'' +
                ", live_id='" + live_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", tutor_id=" + tutor_id +
                ", assignment_id=" + assignment_id +
                ", topic_id=" + topic_id +
                ", quizId=" + quizId +
                ", postId=" + postId +
                ", commentId=" + commentId +
                '}';
    }
}
