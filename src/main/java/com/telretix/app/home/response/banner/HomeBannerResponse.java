/*
 * The top-level banner reply: a status string and the banner list under "response"; the list is
 * null when that key is absent.
 */
package com.telretix.app.home.response.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeBannerResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<HomeBanner> response;

    public String getStatus() {
        return status;
    }

    public List<HomeBanner> getResponse() {
        return response;
    }
}
