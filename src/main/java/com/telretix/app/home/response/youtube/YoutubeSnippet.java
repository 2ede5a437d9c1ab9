/*
 * One video item that is both Gson-mapped and a RecyclerViewItem from the multilevelview library.
 * Most fields come from JSON and are read through getters. headerName and the transient upcoming
 * flag can also be set locally, so a list can mark items as headers or upcoming without any server
 * value. The class and its nested Snippet implement Serializable.
 */
package com.telretix.app.home.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

import java.io.Serializable;

public class YoutubeSnippet extends RecyclerViewItem implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("channel_id")
    @Expose
    private String channelId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("scheduled")
    @Expose
    private String scheduled;
    /**
     * The scheduled time stays a string; any parsing or formatting falls to the caller.
     */
    @SerializedName("scheduled_for")
    @Expose
    private String scheduled_for;
    /**
     * Course, quiz and mock ids arrive as strings, not numbers, so they read null rather than 0
     * when absent.
     */
    @SerializedName("course_id")
    @Expose
    private String course_id;
    @SerializedName("quiz_id")
    @Expose
    private String quiz_id;
    @SerializedName("mock_id")
    @Expose
    private String mock_id;
    @SerializedName("quiz_duration")
    @Expose
    private String quiz_duration;
    @SerializedName("download_url")
    @Expose
    private String download_url;
    /**
     * The one JSON-mapped field that also has a setter, so local code can overwrite the header
     * name the server sent.
     */
    @SerializedName("header_name")
    @Expose
    private String headerName;
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public YoutubeSnippet() {
        // Passes 0 to RecyclerViewItem, so every snippet made through this constructor sits at
        // level 0 of the multilevel list; Gson uses this no-argument constructor when it parses.
        super(0);
    }

    public Integer getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getScheduled() {
        return scheduled;
    }

    public String getScheduled_for() {
        return scheduled_for;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public String getMock_id() {
        return mock_id;
    }

    public String getQuiz_duration() {
        return quiz_duration;
    }

    public String getDownload_url() {
        return download_url;
    }

    /** A local flag: the class is an upcoming (scheduled) one. */
    private transient boolean upcoming;

    /**
     * The field is transient, so both Gson and Java serialization skip it; a copy that has gone
     * through serialization reads false again.
     */
    public boolean isUpcoming() {
        return upcoming;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }

    /**
     * Replaces any header_name value that parsing filled in.
     */
    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getHeaderName() {
        return headerName;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    /**
     * Gson fills this from the "snippet" object: its own title, which can differ from the outer
     * title, and its thumbnails.
     */
    public static class Snippet implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }
}
