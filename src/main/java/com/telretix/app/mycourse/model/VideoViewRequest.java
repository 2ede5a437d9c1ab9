/*
 * A mutable request body that the setters fill with "video_id" and "type", each written under its
 * serialized name. A field that is never set stays null.
 */
package com.telretix.app.mycourse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoViewRequest {

    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("type")
    @Expose
    private String type;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
