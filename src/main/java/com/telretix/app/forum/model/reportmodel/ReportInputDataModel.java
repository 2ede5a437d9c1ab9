/*
 * Carries the two values sent when a post is reported: the post id under post_id and a numeric
 * report type under reported_type. Both fields are boxed, so either one can be left null.
 */
package com.telretix.app.forum.model.reportmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportInputDataModel {

    @SerializedName(value = "post_id")
    @Expose
    private Integer postId;
    @SerializedName(value = "reported_type")
    @Expose
    private Integer reportedType;

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getReportedType() {
        return reportedType;
    }

    public void setReportedType(Integer reportedType) {
        this.reportedType = reportedType;
    }

}
