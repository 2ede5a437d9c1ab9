/*
 * One page of a paged published-course response. total and the page urls come alongside the data
 * list of PublishedCourseModel items. A null next_page_url means no further page was named.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TuterModelClass {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("data")
    @Expose
    private List<PublishedCourseModel> publishedCourses;

    public Integer getTotal() {
        return total;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public List<PublishedCourseModel> getPublishedCourses() {
        return publishedCourses;
    }
}
