/*
 * Maps one entry of a topic's "videos_duration" JSON array: a Double total, the topic id and an
 * untyped upload type, each null when its key is absent.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicVideosDuration {

    @Expose
    @SerializedName("total_duration")
    private Double totalDuration;
    @Expose
    @SerializedName("topic_id")
    private Integer topicId;
    /**
     * Declared Object, so Gson keeps whatever JSON arrives: a string stays a String, and a number
     * such as 2 becomes the Double 2.0.
     */
    @Expose
    @SerializedName("upload_type")
    private Object uploadType;


    public Double getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Double totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public Object getUploadType() {
        return uploadType;
    }

    public void setUploadType(Object uploadType) {
        this.uploadType = uploadType;
    }

}
