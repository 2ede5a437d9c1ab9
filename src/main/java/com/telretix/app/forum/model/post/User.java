/*
 * Describes the author of a post as mapped from JSON: id, name, Firebase token, profile info,
 * social info and a following list. isFollowed derives a follow state from that list alone.
 * Implementing java.io.Serializable lets instances go through Java serialization.
 */
package com.telretix.app.forum.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.forum.model.FollowedModel;
import com.telretix.app.forum.model.getcommentmodel.socialInfo;
import com.telretix.app.utils.AppUtils;

import java.util.List;

public class User implements java.io.Serializable {

    @SerializedName(value = "id")
    @Expose
    private Long id;

    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "firebase_token")
    @Expose
    private String firebaseToken;
    @SerializedName(value = "info")
    @Expose
    private Info info;

    /**
     * The field has the same name as its lowercase type socialInfo, and the getter and setter
     * refer to the type by that same name.
     */
    @SerializedName(value = "social_info")
    @Expose
    private socialInfo socialInfo;

    public socialInfo getSocialInfo() {
        return socialInfo;
    }

    public void setSocialInfo(socialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    @SerializedName(value = "following")
    @Expose
    private List<FollowedModel> following;

    /**
     * Only the presence of entries matters here: a list with a single FollowedModel of any content
     * gives true, and a list that AppUtils.isEmpty reports empty gives false.
     */
    public boolean isFollowed() {
        return !AppUtils.isEmpty(following);
    }

    public List<FollowedModel> getFollowing() {
        return following;
    }

    public void setFollowing(List<FollowedModel> following) {
        this.following = following;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
