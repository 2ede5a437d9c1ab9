package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponse {
    @Expose
    @SerializedName(value = "featured_courses")
    private FeaturedCoursesResponse featuredCourses;

    @Expose
    @SerializedName(value = "popular_courses")
    private PopularCoursesResponse popularCourses;

    @Expose
    @SerializedName(value = "popular_free_courses")
    private PopularFreeCoursesResponse popularFreeCourses;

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

    public FeaturedCoursesResponse getFeaturedCourses() {
        return featuredCourses;
    }

    public PopularCoursesResponse getPopularCourses() {
        return popularCourses;
    }

    public PopularFreeCoursesResponse getPopularFreeCourses() {
        return popularFreeCourses;
    }

    public QuizzesResponse getQuizzes() {
        return quizzes;
    }

    public YoutubeLiveBaseResponse getYoutubeLive() {
        return youtubeLive;
    }
}
