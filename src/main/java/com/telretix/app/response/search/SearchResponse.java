/*
 * Gson model of a search reply that reuses one generic Results page type for each group; a group
 * whose key is absent stays null.
 */
package com.telretix.app.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What a search found: the courses, quizzes and tutors, each a page of results. */
public class SearchResponse {

    @SerializedName("course")
    @Expose
    private Results<CourseDatum> course;
    @SerializedName("quiz")
    @Expose
    private Results<QuizDatum> quiz;
    @SerializedName("tutor")
    @Expose
    private Results<TutorDatum> tutor;

    public Results<CourseDatum> getCourse() {
        return course;
    }

    public Results<QuizDatum> getQuiz() {
        return quiz;
    }

    public Results<TutorDatum> getTutor() {
        return tutor;
    }

    /**
     * Gson reads T from each field's declared type, so Results<QuizDatum> fills data with
     * QuizDatum objects.
     */
    public static class Results<T> {
        @SerializedName("data")
        @Expose
        private List<T> data;

        public List<T> getData() {
            return data;
        }
    }
}
