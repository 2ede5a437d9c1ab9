/*
 * Gson model of a curriculum topic that doubles as a row in the multi-level list, holding its
 * name, video count, the ChapterVideo rows under it and its durations. It passes 1 to
 * RecyclerViewItem, as Assignment does, while each nested ChapterVideo passes 2.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;
import java.util.List;

public class TopicChapter extends RecyclerViewItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("topic_name")
    @Expose
    private String topicName;
    @SerializedName("videos_count")
    @Expose
    private Integer videosCount;
    /**
     * Null when the key is absent; each parsed video is created through ChapterVideo's no-argument
     * constructor, so its client-side fields start at 0 and FALSE.
     */
    @SerializedName("videos")
    @Expose
    private List<ChapterVideo> videos;
    @SerializedName("videos_duration")
    @Expose
    private List<TopicVideosDuration> videosDuration;

    public TopicChapter() {
        super(1);
    }

    public Integer getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getVideosCount() {
        return videosCount;
    }

    public List<ChapterVideo> getVideos() {
        return videos;
    }

    public List<TopicVideosDuration> getVideosDuration() {
        return videosDuration;
    }
}
