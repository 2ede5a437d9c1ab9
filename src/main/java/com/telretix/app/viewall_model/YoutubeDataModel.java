/*
 * Gson maps the JSON keys "id" and "video_id" onto these two fields; the class has getters but no
 * setters, so it never changes them itself.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeDataModel extends ViewAllBaseModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("video_id")
    @Expose
    private String video_id;

    public Integer getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
    }
}
