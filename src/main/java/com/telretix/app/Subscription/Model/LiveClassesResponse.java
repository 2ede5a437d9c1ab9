/*
 * Gson wrapper whose response array becomes the list of live classes. The list is null when the
 * key is missing.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.liveClasses.model.LiveClassesItem;

import java.util.List;

public class LiveClassesResponse {

    @SerializedName("response")
    @Expose
    private List<LiveClassesItem> response;

    public List<LiveClassesItem> getResponse() {
        return response;
    }
}
