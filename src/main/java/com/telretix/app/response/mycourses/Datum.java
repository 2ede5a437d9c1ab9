/*
 * Read-only Gson model of one enrolment row, with a nested Course that holds only a name, an
 * image, an author and a category. The author and category reuse models from the home response
 * packages.
 */
package com.telretix.app.response.mycourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.home.response.popular.PopularCoursesAuthor;

import java.util.List;

/** An enrolment: the course, when the user enrolled, how long it stays valid, and the videos watched so far. */
public class Datum {

    /**
     * An int, so a missing course_id reads as 0; the nested Course has no id, so this is the only
     * course id in the row.
     */
    @SerializedName("course_id")
    @Expose
    private int courseId;
    /**
     * Kept as raw strings, so date parsing and time zones are left to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("validity")
    @Expose
    private String validity;
    /**
     * Typed as Object, so Gson builds each entry from its JSON shape: numbers become Double and
     * objects become maps, and an entry of 3 arrives as 3.0 and must be converted before use as an
     * int.
     */
    @SerializedName("completion_log")
    @Expose
    private List<Object> completionLog;
    @SerializedName("course")
    @Expose
    private Course course;

    public int getCourseId() {
        return courseId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getValidity() {
        return validity;
    }

    public List<Object> getCompletionLog() {
        return completionLog;
    }

    public Course getCourse() {
        return course;
    }

    public static class Course {
        @SerializedName("course_name")
        @Expose
        private String courseName;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("author")
        @Expose
        private PopularCoursesAuthor author;
        /**
         * The home package's CategoryResponse, not the empty class of the same name in the
         * presenter package.
         */
        @SerializedName("category")
        @Expose
        private CategoryResponse category;

        public String getCourseName() {
            return courseName;
        }

        public String getImage() {
            return image;
        }

        public PopularCoursesAuthor getAuthor() {
            return author;
        }

        public CategoryResponse getCategory() {
            return category;
        }
    }
}
