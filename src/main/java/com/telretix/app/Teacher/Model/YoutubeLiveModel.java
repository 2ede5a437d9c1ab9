package com.telretix.app.Teacher.Model;

import com.google.gson.a.c_2;
import com.multilevelview.b.a_2;

public class YoutubeLiveModel extends a_2 {

    @com.google.gson.a.a_2
    @c_2(a = "active")
    private int active;
    @com.google.gson.a.a_2
    @c_2(a = "apikey")
    private String apiKey;
    @com.google.gson.a.a_2
    @c_2(a = "category_id")
    private String categoryId;
    @com.google.gson.a.a_2
    @c_2(a = "channel_id")
    private String channelId;
    @com.google.gson.a.a_2
    @c_2(a = "id")
    private int id;
    @com.google.gson.a.a_2
    @c_2(a = "isActive")
    private int isActive;
    @com.google.gson.a.a_2
    @c_2(a = "isTelreTixChannel")
    private int isTelreTixChennel;
    @com.google.gson.a.a_2
    @c_2(a = "name")
    private String name;
    @com.google.gson.a.a_2
    @c_2(a = "refreshed_at")
    private String refreshAt;
    @com.google.gson.a.a_2
    @c_2(a = "user_id")
    private String userId;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsTelreTixChennel() {
        return isTelreTixChennel;
    }

    public void setIsTelreTixChennel(int isTelreTixChennel) {
        this.isTelreTixChennel = isTelreTixChennel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefreshAt() {
        return refreshAt;
    }

    public void setRefreshAt(String refreshAt) {
        this.refreshAt = refreshAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    protected YoutubeLiveModel() {
        super(2);
    }
}
