/*
 * Gson model of one lesson video that doubles as a row of the multi-level list, passing 2 to
 * RecyclerViewItem where TopicChapter passes 1. JSON supplies its ids, title, file and stream
 * paths, duration and upload type, plus two LinkObject blocks, one for streaming and one for
 * downloads. Two client-side fields, videoNumber and videoIsPlaying, have no JSON key and are set
 * by app code. isM3U8 judges the stream from its path alone.
 */
package com.telretix.app.response.details;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.home.response.popular.PopularCoursesCustomerType;

public class ChapterVideo extends RecyclerViewItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("course_id")
    @Expose
    private Integer courseId;
    @SerializedName("topic_id")
    @Expose
    private Integer topicId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("stream")
    @Expose
    private String stream;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("upload_type")
    @Expose
    private PopularCoursesCustomerType uploadType;
    /**
     * Streaming links share the LinkObject shape with the download links below; each is null when
     * its key is absent.
     */
    @SerializedName("stream_link_object")
    @Expose
    private LinkObject stream_link_object;
    @SerializedName("download_links_object")
    @Expose
    private LinkObject download_links_object;
    /**
     * No JSON key is declared for this field; it stays 0 until setVideoNumber is called.
     */
    private int videoNumber;
    /**
     * A boxed Boolean that starts as FALSE, so the getter returns null only if null is later
     * passed to setIsVideoPlaying.
     */
    private Boolean videoIsPlaying = Boolean.FALSE;

    public ChapterVideo() {
        super(2);
    }

    public Integer getId() {
        return id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getStream() {
        return stream;
    }

    public String getDuration() {
        return duration;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public PopularCoursesCustomerType getUploadType() {
        return uploadType;
    }

    public LinkObject getStream_link_object() {
        return stream_link_object;
    }

    public LinkObject getdownload_links_object() {
        return download_links_object;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    /**
     * Returns the boxed flag, so unboxing it in a condition throws if it was set to null.
     */
    public Boolean isVideoIsPlaying() {
        return videoIsPlaying;
    }

    public void setIsVideoPlaying(Boolean videoIsPlaying) {
        this.videoIsPlaying = videoIsPlaying;
    }

    /** A video streamed as HLS rather than a single file. */
    public boolean isM3U8() {
        // A null stream gives false. The test is a case-sensitive suffix check: "v/index.m3u8"
        // gives true, but "v/index.M3U8" or "v/index.m3u8?t=1" gives false.
        return stream != null && stream.endsWith(".m3u8");
    }

    /** Where a video's files are: its resolutions, and the CDN or bucket in front of them. */
    public static class LinkObject {
        /**
         * Kept as a raw JsonObject, so this class fixes none of its keys and callers read the
         * entries themselves.
         */
        @SerializedName("resolution_urls")
        @Expose
        private JsonObject resolution_urls;
        /**
         * An int flag rather than a boolean, reading 0 when absent; this class does not choose
         * between cdn_prefix and bucket_prefix.
         */
        @SerializedName("cdn_enabled")
        @Expose
        private int cdnEnabled;
        @SerializedName("cdn_prefix")
        @Expose
        private String cdn_prefix;
        @SerializedName("bucket_prefix")
        @Expose
        private String bucket_prefix;

        public JsonObject getResolution_urls() {
            return resolution_urls;
        }

        public int getCdnEnabled() {
            return cdnEnabled;
        }

        public String getCdn_prefix() {
            return cdn_prefix;
        }

        public String getBucket_prefix() {
            return bucket_prefix;
        }
    }
}
