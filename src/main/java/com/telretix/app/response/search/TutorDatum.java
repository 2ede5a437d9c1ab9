/*
 * Holds one tutor record from a search response as Gson parses it: flat profile and review fields,
 * two untyped plan ids, and two nested objects for the user and the user info. Fields are filled
 * by their @SerializedName keys and stay null when a key is missing. The getters and setters only
 * read and replace references, with no checks.
 */
package com.telretix.app.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TutorDatum {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Kept as an Integer straight from the JSON, so it may be null. Compare it with equals, or
     * unbox it only after a null check, to avoid a NullPointerException.
     */
    @Expose
    @SerializedName("pathshala_employee")
    private Integer pathshalaEmployee;
    @Expose
    @SerializedName("about")
    private String about;
    @Expose
    @SerializedName("demo_video")
    private String demoVideo;
    @Expose
    @SerializedName("admin_status")
    private String adminStatus;
    @Expose
    @SerializedName("admin_comment")
    private String adminComment;
    /**
     * The Object type lets Gson take any JSON here: null stays null, a number such as 7 becomes
     * the Double 7.0, and a string stays a String. Callers must test the type before use.
     */
    @Expose
    @SerializedName("plan_log_id")
    private Object planLogId;
    @Expose
    @SerializedName("plan_id")
    private Object planId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The nested JSON object under "user" is parsed into TutorDetail. If the key is absent or
     * null, getUser returns null, so chained calls need a guard, and userInfo behaves the same
     * way.
     */
    @Expose
    @SerializedName("user")
    private TutorDetail user;
    @Expose
    @SerializedName("user_info")
    private TutorInfo userInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPathshalaEmployee() {
        return pathshalaEmployee;
    }

    public void setPathshalaEmployee(Integer pathshalaEmployee) {
        this.pathshalaEmployee = pathshalaEmployee;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getDemoVideo() {
        return demoVideo;
    }

    public void setDemoVideo(String demoVideo) {
        this.demoVideo = demoVideo;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public String getAdminComment() {
        return adminComment;
    }

    public void setAdminComment(String adminComment) {
        this.adminComment = adminComment;
    }

    public Object getPlanLogId() {
        return planLogId;
    }

    public void setPlanLogId(Object planLogId) {
        this.planLogId = planLogId;
    }

    public Object getPlanId() {
        return planId;
    }

    public void setPlanId(Object planId) {
        this.planId = planId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public TutorDetail getUser() {
        return user;
    }

    public void setUser(TutorDetail user) {
        this.user = user;
    }

    public TutorInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TutorInfo userInfo) {
        this.userInfo = userInfo;
    }



}
