/*
 * Gson model of a course in a view-all list: id, name, description, image and average ratings.
 * Fields missing from the JSON stay null.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CourseDataModel extends ViewAllBaseModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("course_name")
    @Expose
    private String course_name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * This is a list of rating entries rather than a single number, and each entry carries its own
     * aggregate.
     */
    @SerializedName("avg_rating")
    @Expose
    private List<AverageRatingModel> avg_rating;

    public Integer getId() {
        return id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public List<AverageRatingModel> getAvg_rating() {
        return avg_rating;
    }
}
