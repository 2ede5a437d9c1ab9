package com.telretix.app.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizDatum {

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
    private Integer maxNumberQuestions;
    @SerializedName("question_score")
    @Expose
    private Integer questionScore;
    @SerializedName("min_score")
    @Expose
    private Integer minScore;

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

    public Integer getMaxNumberQuestions() {
        return maxNumberQuestions;
    }

    public Integer getQuestionScore() {
        return questionScore;
    }

    public Integer getMinScore() {
        return minScore;
    }
}
