/*
 * Pairs an author id with that author's average rating, read from author_id and rating_avg.
 * AuthorDetailModel holds a list of these.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingAverageModel {

    @Expose
    @SerializedName("author_id")
    private Integer authorId;
    /**
     * Boxed Double, so a missing rating_avg yields null rather than 0.0.
     */
    @Expose
    @SerializedName("rating_avg")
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
