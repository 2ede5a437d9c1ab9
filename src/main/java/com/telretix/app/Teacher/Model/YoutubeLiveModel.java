/*
 * Holds one channel record read by Gson and extends RecyclerViewItem, so it can be placed in
 * RecyclerViewItem lists. Its fields cover ids, a name, a key string, a refresh timestamp string
 * and several int flags. Each field has a getter and a setter, so values can also be changed after
 * deserialization.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

public class YoutubeLiveModel extends RecyclerViewItem {

    /**
     * This flag and the other int flags below read as 0 when their key is missing, so none of them
     * has a null state.
     */
    @Expose
    @SerializedName("active")
    private int active;
    @Expose
    @SerializedName("apikey")
    private String apiKey;
    /**
     * category_id is kept as a String, as are channel_id and user_id, so they come back exactly as
     * text.
     */
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("channel_id")
    private String channelId;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("isActive")
    private int isActive;
    @Expose
    @SerializedName("isTelreTixChannel")
    private int isTelreTixChennel;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Stored as the raw refreshed_at string; no date parsing happens here.
     */
    @Expose
    @SerializedName("refreshed_at")
    private String refreshAt;
    @Expose
    @SerializedName("user_id")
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

    /**
     * The only constructor is protected and passes 2 to RecyclerViewItem, unlike the 0 used by
     * TeacherModelClass and TutorDataModel. Gson can still call it reflectively, so deserialized
     * instances carry 2. Outside this package, only subclasses can reach it.
     */
    protected YoutubeLiveModel() {
        super(2);
    }
}
