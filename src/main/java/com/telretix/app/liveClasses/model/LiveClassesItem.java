/*
 * Wraps the batch found under the JSON key live_course; the screens reach every batch field
 * through getLiveClassesCoursesItem.
 */
package com.telretix.app.liveClasses.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A live batch the user subscribed to. */
public class LiveClassesItem {

    @SerializedName("live_course")
    @Expose
    private LiveClassesCoursesItem liveClassesCoursesItem;

    public LiveClassesCoursesItem getLiveClassesCoursesItem() {
        return liveClassesCoursesItem;
    }
}
