/*
 * Gson maps a bookmark reply onto this envelope: a status string, an Integer code and a nested
 * BookmarkResponse, each from the JSON key in its annotation.
 */
package com.telretix.app.forum.model.bookmark_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkBaseModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private BookmarkResponse bookmarkResponse;
    /**
     * This is a boxed Integer, so a reply without "code" leaves it null, and unboxing getCode()
     * into an int would then throw.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BookmarkResponse getBookmarkResponse() {
        return bookmarkResponse;
    }

    public void setBookmarkResponse(BookmarkResponse bookmarkResponse) {
        this.bookmarkResponse = bookmarkResponse;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
