/*
 * Gson fills this from the server's live_course object, and the @Expose marks let a Gson built to
 * require them still read every field. It is Serializable so that a whole batch can travel as an
 * Intent extra to the live classes screen.
 */
package com.telretix.app.liveClasses.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A live batch: its name, picture, how many of its classes are today and, asked for alone, those classes. */
public class LiveClassesCoursesItem implements Serializable {

    /**
     * Sent back as a string batch id when the live classes screen loads this batch alone.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A missing key leaves 0, which the list screen treats as no classes today and so does not
     * open the batch.
     */
    @SerializedName("todayclass_count")
    @Expose
    private int todayclassCount;

    /**
     * Null when the server leaves the key out, as the subscription list may; the live classes
     * screen reads it only after checking it is not empty.
     */
    @SerializedName("today_classes")
    @Expose
    private List<LiveCourseTodayClassesItem> todayClasses;

    public List<LiveCourseTodayClassesItem> getTodayClasses() {
        return todayClasses;
    }

    public int getId() {
        return id;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getImage() {
        return image;
    }

    public int getTodayclassCount() {
        return todayclassCount;
    }
}
