/*
 * Gson model of one tutor: id, name, picture, review count and published courses. The courses
 * reuse the PopularCoursesDatum type of the home screen's course lists.
 */
package com.telretix.app.response.tutor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import java.util.List;

public class TutorResponse {

    /**
     * This is a boxed Integer, unlike UserResponse's int id: an absent or null key leaves null, so
     * a caller that unboxes it must check first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("reviews_count")
    @Expose
    private Integer reviewsCount;
    @SerializedName("published_courses")
    @Expose
    private List<PopularCoursesDatum> publishedCourses;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public List<PopularCoursesDatum> getPublishedCourses() {
        return publishedCourses;
    }
}
