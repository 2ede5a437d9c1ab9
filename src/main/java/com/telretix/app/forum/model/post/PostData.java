/*
 * Wraps a response whose data key holds a list of FeedDataModel posts; the list stays null when
 * the key is missing.
 */
package com.telretix.app.forum.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//response
public class PostData {

    @SerializedName(value = "data")
    @Expose
    private List<FeedDataModel> data = null;

    public List<FeedDataModel> getData() {
        return data;
    }

    public void setData(List<FeedDataModel> data) {
        this.data = data;
    }
}
