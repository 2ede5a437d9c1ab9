/*
 * Gson model of a quiz in a view-all list: id, title, image, duration, question count, scoring and
 * subject. The numeric fields are Integer, so any missing from the JSON stay null instead of zero.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizDataModel extends ViewAllBaseModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("max_number_questions")
    @Expose
    private Integer max_number_questions;
    @SerializedName("question_score")
    @Expose
    private Integer question_score;
    @SerializedName("min_score")
    @Expose
    private Integer min_score;
    /**
     * This field is filled from the JSON key "subject", even though the field itself is named
     * subject_model.
     */
    @SerializedName("subject")
    @Expose
    private SubjectModel subject_model;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMax_number_questions() {
        return max_number_questions;
    }

    public Integer getQuestion_score() {
        return question_score;
    }

    public Integer getMin_score() {
        return min_score;
    }

    public SubjectModel getSubject_model() {
        return subject_model;
    }
}
