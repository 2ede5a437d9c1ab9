package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class AuthorResponse extends AuthorDetailModel {

    @c_2(a = "follow")
    @a_2
    private AuthorFollowModel followModel;

    @a_2
    @c_2(a = "author")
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
