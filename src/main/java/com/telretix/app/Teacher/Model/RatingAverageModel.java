package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class RatingAverageModel {

    @a_2
    @c_2(a = "author_id")
    private Integer authorId;
    @a_2
    @c_2(a = "rating_avg")
    private Double ratingAvg;

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public Double getRatingAvg() {
        return ratingAvg;
    }

    public void setRatingAvg(Double ratingAvg) {
        this.ratingAvg = ratingAvg;
    }
}
