package com.telretix.app.forum.model.create_new_post;

import java.util.List;
import okhttp3.MultipartBody;

/** A post with its files: a simple post's fields and the attachments. */
public class AttachmentPostInputModel extends SimplePostDataInputModel {

    private List<MultipartBody.Part> attachments;

    public List<MultipartBody.Part> getAttachments() {
        return attachments;
    }

    public AttachmentPostInputModel(int type, Integer categoryId, String title, String post, List<MultipartBody.Part> attachments) {
        super(type, categoryId, title, post);
        this.attachments = attachments;
    }
}
