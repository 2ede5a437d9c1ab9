/*
 * Extends AuthorDetailModel, so Gson fills every inherited author field from the same JSON object.
 * It adds two nested values: a follow object under "follow" and a second AuthorDetailModel under
 * "author". Either nested value is null when its key is absent.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorResponse extends AuthorDetailModel {

    @SerializedName("follow")
    @Expose
    private AuthorFollowModel followModel;

    @Expose
    @SerializedName("author")
    private AuthorDetailModel author;

    public AuthorDetailModel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorDetailModel author) {
        this.author = author;
    }

    public AuthorFollowModel getFollowModel() {
        return followModel;
    }

    public void setFollowModel(AuthorFollowModel followModel) {
        this.followModel = followModel;
    }
}
