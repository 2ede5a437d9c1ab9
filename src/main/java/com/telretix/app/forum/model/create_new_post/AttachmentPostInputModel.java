package com.telretix.app.forum.model.create_new_post;

import java.util.List;
import okhttp3.MultipartBody;

public class AttachmentPostInputModel {

    private int type;

    private Integer categoryId;

    private String title;

    private String post;

    private List<MultipartBody.Part> attachments;

    public int getType() {
        return type;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getPost() {
        return post;
    }

    public List<MultipartBody.Part> getAttachments() {
        return attachments;
    }

    public AttachmentPostInputModel(int type, Integer categoryId, String title, String post, List<MultipartBody.Part> attachments) {
        this.type = type;
        this.categoryId = categoryId;
        this.title = title;
        this.post = post;
        this.attachments = attachments;
    }
}
