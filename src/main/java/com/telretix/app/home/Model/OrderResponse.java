/*
 * Maps one home section entry from the HomeBaseResponse list: its id, type, title, icon, institute
 * fields, active and status flags and sort_order, together with four payload fields for courses,
 * educators, quizzes and YouTube lives. Each payload is read from its own JSON key, so an entry
 * can carry several payloads, one or none, and the absent ones remain null. Every field has a
 * plain getter and setter pair.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.Follow.Model.EducatorBaseResponse;

public class OrderResponse {
    @Expose
    @SerializedName(value = "id")
    private Integer id;
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "institute_id")
    private String instituteId;
    @Expose
    @SerializedName(value = "title")
    private String title;
    @Expose
    @SerializedName(value = "is_institute")
    private Integer isInstitute;
    /**
     * Unlike the snake_case keys around it, this key is camelCase, and the SerializedName value
     * must match it exactly for Gson to fill the field.
     */
    @Expose
    @SerializedName(value = "isActive")
    private Integer isActive;
    @Expose
    @SerializedName(value = "status")
    private Integer status;
    /**
     * Boxed Integer, so a missing sort_order key gives null, and any sorting on getSortOder must
     * handle null.
     */
    @Expose
    @SerializedName(value = "sort_order")
    private Integer sortOder;
    @Expose
    @SerializedName(value = "icon")
    private String icon;
    /**
     * Each payload field is filled independently, so a null here means only that the courses key
     * was absent or null.
     */
    @Expose
    @SerializedName(value = "courses")
    private CoursesResponse coursesResponse;

    @Expose
    @SerializedName(value = "educators")
    private EducatorBaseResponse educatorResponse;

    @Expose
    @SerializedName(value = "quizzes")
    private QuizzesResponse quizzesResponse;

    /**
     * The key is youtubelives, with no separator, and it maps to YoutubeLiveBaseResponse, the same
     * type HomeResponse uses for youtube_live.
     */
    @Expose
    @SerializedName(value = "youtubelives")
    private YoutubeLiveBaseResponse youtubeLiveBaseResponse;

    public YoutubeLiveBaseResponse getYoutubeLiveBaseResponse() {
        return youtubeLiveBaseResponse;
    }

    public void setYoutubeLiveBaseResponse(YoutubeLiveBaseResponse youtubeLiveBaseResponse) {
        this.youtubeLiveBaseResponse = youtubeLiveBaseResponse;
    }

    public QuizzesResponse getQuizzesResponse() {
        return quizzesResponse;
    }

    public void setQuizzesResponse(QuizzesResponse quizzesResponse) {
        this.quizzesResponse = quizzesResponse;
    }

    public CoursesResponse getCoursesResponse() {
        return coursesResponse;
    }

    public void setCoursesResponse(CoursesResponse coursesResponse) {
        this.coursesResponse = coursesResponse;
    }

    public EducatorBaseResponse getEducatorResponse() {
        return educatorResponse;
    }

    public void setEducatorResponse(EducatorBaseResponse educatorResponse) {
        this.educatorResponse = educatorResponse;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsInstitute() {
        return isInstitute;
    }

    public void setIsInstitute(Integer isInstitute) {
        this.isInstitute = isInstitute;
    }

    public Integer getSortOder() {
        return sortOder;
    }

    public void setSortOder(Integer sortOder) {
        this.sortOder = sortOder;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
