/*
 * Gson body that sends preferences as a single string under preferences, not as a list.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class PreferenceRequest {

    @SerializedName("preferences")
    private String preferences;

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }
}
