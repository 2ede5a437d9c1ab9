package com.telretix.app.response.search;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class TutorDatum {

    @a_2
    @c_2(a = "id")
    private Integer id;
    @a_2
    @c_2(a = "user_id")
    private Integer userId;
    @a_2
    @c_2(a = "type")
    private String type;
    @a_2
    @c_2(a = "pathshala_employee")
    private Integer pathshalaEmployee;
    @a_2
    @c_2(a = "about")
    private String about;
    @a_2
    @c_2(a = "demo_video")
    private String demoVideo;
    @a_2
    @c_2(a = "admin_status")
    private String adminStatus;
    @a_2
    @c_2(a = "admin_comment")
    private String adminComment;
    @a_2
    @c_2(a = "plan_log_id")
    private Object planLogId;
    @a_2
    @c_2(a = "plan_id")
    private Object planId;
    @a_2
    @c_2(a = "status")
    private String status;
    @a_2
    @c_2(a = "created_at")
    private String createdAt;
    @a_2
    @c_2(a = "user")
    private TutorDetail user;
    @a_2
    @c_2(a = "user_info")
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
