/*
 * Holds the push topics and id lists that are serialised with Gson annotations and read from Hawk
 * when the token changes. topics is one comma-separated string and starts as "". The tutor and
 * course id getters create an empty list on first access, so they never return null, while
 * liveCourseIds can. toString leaves out liveCourseIds.
 */
package com.telretix.app.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicSubscription {
    @SerializedName("topics")
    private String topics = "";
    @SerializedName("course_ids")
    private ArrayList<String> tutorIds;
    @SerializedName("tutor_id")
    private ArrayList<String> courseIds;
    @SerializedName("live_course_id")
    private ArrayList<String> liveCourseIds;


    public ArrayList<String> getLiveCourseIds() {
        return liveCourseIds;
    }

    public void setLiveCourseIds(ArrayList<String> liveCourseIds) {
        this.liveCourseIds = liveCourseIds;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    /**
     * Lazily creates the list, so callers can add to the result directly without a null check.
     */
    public ArrayList<String> getTutorIds() {
        if (tutorIds == null) {
            tutorIds = new ArrayList<>();
        }
        return tutorIds;
    }

    public void setTutorIds(ArrayList<String> tutorIds) {
        this.tutorIds = tutorIds;
    }

    public ArrayList<String> getCourseIds() {
        if (courseIds == null) {
            courseIds = new ArrayList<>();
        }
        return courseIds;
    }

    public void setCourseIds(ArrayList<String> courseIds) {
        this.courseIds = courseIds;
    }

    @Override
    public String toString() {
        return "TopicSubscription{" +
                "topics='" + topics + '\'' +
                ", tutorIds=" + tutorIds +
                ", courseIds=" + courseIds +
                '}';
    }
}
