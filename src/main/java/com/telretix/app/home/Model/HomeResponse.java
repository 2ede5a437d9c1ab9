/*
 * Groups the home screen sections read from JSON: featured, popular, popular free and general
 * courses as CoursesResponse pages, plus quiz and live video sections. Each key fills its own
 * field and has its own getter, and any section absent from the payload stays null.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponse {
    @Expose
    @SerializedName(value = "featured_courses")
    private CoursesResponse featuredCourses;

    @Expose
    @SerializedName(value = "popular_courses")
    private CoursesResponse popularCourses;

    @Expose
    @SerializedName(value = "popular_free_courses")
    private CoursesResponse popularFreeCourses;

    /**
     * youtube_live maps to YoutubeLiveBaseResponse rather than CoursesResponse, unlike the course
     * keys around it.
     */
    @Expose
    @SerializedName(value = "youtube_live")
    private YoutubeLiveBaseResponse youtubeLive;

    @Expose
    @SerializedName(value = "courses")
    private CoursesResponse courses;

    @Expose
    @SerializedName(value = "quizzes")
    private QuizzesResponse quizzes;

    public CoursesResponse getCourses() {
        return courses;
    }

    public CoursesResponse getFeaturedCourses() {
        return featuredCourses;
    }

    public CoursesResponse getPopularCourses() {
        return popularCourses;
    }

    public CoursesResponse getPopularFreeCourses() {
        return popularFreeCourses;
    }

    public QuizzesResponse getQuizzes() {
        return quizzes;
    }

    public YoutubeLiveBaseResponse getYoutubeLive() {
        return youtubeLive;
    }
}
