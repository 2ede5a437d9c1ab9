package com.telretix.app.response.details;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class TopicVideosDuration {

    @a_2
    @c_2(a = "total_duration")
    private Double totalDuration;
    @a_2
    @c_2(a = "topic_id")
    private Integer topicId;
    @a_2
    @c_2(a = "upload_type")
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
