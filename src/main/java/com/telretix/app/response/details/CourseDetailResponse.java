/*
 * Read-only Gson model of one course: its texts, media paths, price, validity and counts, four
 * lists, the course type, customer type and author reused from the popular-course models, and its
 * topics. Cart rows embed the same model under course. Price and validity stay strings exactly as
 * sent, so any arithmetic or date handling happens in the caller.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.home.response.popular.PopularCoursesAuthor;
import com.telretix.app.home.response.popular.PopularCoursesCourseType;
import com.telretix.app.home.response.popular.PopularCoursesCustomerType;
import com.telretix.app.response.search.CourseAvgRating;
import java.util.List;

public class CourseDetailResponse {

    /**
     * Boxed, so a missing id reads as null, whereas userId below is a primitive and defaults to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("intro_video")
    @Expose
    private String introVideo;
    @SerializedName("type_video")
    @Expose
    private String typeVideo;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    /**
     * A string rather than a number: "499" and "499.00" both pass through untouched, and callers
     * must parse it and cope with null or non-numeric text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("validity")
    @Expose
    private String validity;
    /**
     * A boxed count; unboxing it into an int when the key was absent throws NullPointerException.
     */
    @SerializedName("videos_count")
    @Expose
    private Integer videosCount;
    /**
     * This and each of the other lists is null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("includes")
    @Expose
    private List<Include> includes;
    @SerializedName("requirements")
    @Expose
    private List<Requirement> requirements;
    @SerializedName("videos_duration")
    @Expose
    private List<VideosDuration> videosDuration;
    /**
     * Mapped as a list of CourseAvgRating although the key names one average, so callers must
     * handle both an empty and a null list.
     */
    @SerializedName("avg_rating")
    @Expose
    private List<CourseAvgRating> avgRating;
    @SerializedName("course_type")
    @Expose
    private PopularCoursesCourseType courseType;
    @SerializedName("customer_type")
    @Expose
    private PopularCoursesCustomerType customerType;
    @SerializedName("author")
    @Expose
    private PopularCoursesAuthor author;
    @SerializedName("topics")
    @Expose
    private List<Topic> topics;

    public Integer getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public String getAbout() {
        return about;
    }

    public String getImage() {
        return image;
    }

    public String getIntroVideo() {
        return introVideo;
    }

    public String getTypeVideo() {
        return typeVideo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getAmount() {
        return amount;
    }

    public String getValidity() {
        return validity;
    }

    public Integer getVideosCount() {
        return videosCount;
    }

    public List<Include> getIncludes() {
        return includes;
    }

    public List<Requirement> getRequirements() {
        return requirements;
    }

    public List<VideosDuration> getVideosDuration() {
        return videosDuration;
    }

    public List<CourseAvgRating> getAvgRating() {
        return avgRating;
    }

    public PopularCoursesCourseType getCourseType() {
        return courseType;
    }

    public PopularCoursesCustomerType getCustomerType() {
        return customerType;
    }

    public PopularCoursesAuthor getAuthor() {
        return author;
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
