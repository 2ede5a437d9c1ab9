/*
 * Gson maps each entry of a batch's today_classes onto these fields. The class is Serializable
 * because its batch, list included, travels in an Intent extra. The live classes screen shows
 * these in its list and puts one of them in the banner.
 */
package com.telretix.app.liveClasses.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One of a batch's classes today: its YouTube video, when it is, its document and its quiz. */
public class LiveCourseTodayClassesItem implements Serializable {

    /**
     * A missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("youtube_url")
    @Expose
    private String youtubeUrl;

    /**
     * Compared with equals against the intent's live_video_id to choose which class the banner
     * shows first; a null here never matches.
     */
    @SerializedName("video_id")
    @Expose
    private String videoId;

    /**
     * Date and time stay the server's strings; nothing here parses them.
     */
    @SerializedName("schedule_date")
    @Expose
    private String scheduleDate;

    @SerializedName("schedule_time")
    @Expose
    private String scheduleTime;

    /**
     * The field and getter keep the JSON key's spelling rather than camel case.
     */
    @SerializedName("attachment_url")
    @Expose
    private String attachment_url;

    /**
     * Integer rather than int, so a missing or null quiz_id stays null instead of turning into 0.
     */
    @SerializedName("quiz_id")
    @Expose
    private Integer quiz_id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getAttachment_url() {
        return attachment_url;
    }

    public Integer getGetQuiz_id() {
        return quiz_id;
    }
}
