/*
 * Maps one page of a paginated course list from JSON: the PopularCoursesDatum items plus page
 * numbers, item positions, a total and page URLs. It extends RecyclerViewItem so a page can sit
 * directly in a multilevel RecyclerView list. The fields have getters only, so their values come
 * from deserialization. HomeResponse and OrderResponse hold this type for their course sections.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.home.response.popular.PopularCoursesDatum;

import java.util.List;

public class CoursesResponse extends RecyclerViewItem {

    @SerializedName(value = "current_page")
    @Expose
    private Integer currentPage;
    @SerializedName(value = "data")
    @Expose
    private List<PopularCoursesDatum> data;
    @SerializedName(value = "first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName(value = "from")
    @Expose
    private Integer from;
    @SerializedName(value = "last_page")
    @Expose
    private Integer lastPage;
    @SerializedName(value = "last_page_url")
    @Expose
    private String lastPageUrl;
    @SerializedName(value = "next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName(value = "path")
    @Expose
    private String path;
    /**
     * per_page is kept as a String while the other counts are Integer, so it must be parsed before
     * any arithmetic.
     */
    @SerializedName(value = "per_page")
    @Expose
    private String perPage;
    @SerializedName(value = "prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName(value = "to")
    @Expose
    private Integer to;
    @SerializedName(value = "total")
    @Expose
    private Integer total;

    /**
     * Passes 0 to the RecyclerViewItem constructor. Protected access means code in other packages
     * can construct it only through subclasses, while Gson can still call it by reflection.
     */
    protected CoursesResponse() {
        super(0);
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<PopularCoursesDatum> getData() {
        return data;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public Integer getFrom() {
        return from;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public String getLastPageUrl() {
        return lastPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPath() {
        return path;
    }

    public String getPerPage() {
        return perPage;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public Integer getTo() {
        return to;
    }

    public Integer getTotal() {
        return total;
    }
}
