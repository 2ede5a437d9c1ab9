package com.telretix.app.response.notification;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class NotificationOptions {

    @a_2
    @c_2(a = "schedule_type")
    private String schedule_type;
    @a_2
    @c_2(a = "channel")
    private String channel;
    @a_2
    @c_2(a = "course_id")
    private int courseId;
    @a_2
    @c_2(a = "image_url")
    private String image_url;
    @a_2
    @c_2(a = "notification_image_url")
    private String notification_image_url;
    @a_2
    @c_2(a = "title")
    private String title;
    @a_2
    @c_2(a = "action")
    private String action;
    @a_2
    @c_2(a = "description")
    private String description;
    @a_2
    @c_2(a = "live_id")
    private String live_id;
    @a_2
    @c_2(a = "channel_id")
    private String channel_id;
    @a_2
    @c_2(a = "video_id")
    private String video_id;
    @a_2
    @c_2(a = "tutor_id")
    private int tutor_id;

    @a_2
    @c_2(a = "assignment_id")
    private int assignment_id;

    @a_2
    @c_2(a = "topic_id")
    private int topic_id;

    @a_2
    @c_2(a = "quiz_id")
    private int quizId;

    @a_2
    @c_2(a = "post_id")
    private String postId;

    @a_2
    @c_2(a = "comment_id")
    private String commentId;

    @a_2
    @c_2(a = "live_course_id")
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
