/*
 * Maps a paged comment reply: the "response" object holds one page of comments under "data" and
 * the next page's address under "next_page_url".
 */
package com.telretix.app.forum.model.getcommentmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a post's comments. */
public class GetCommentListModel {

    @SerializedName("response")
    @Expose
    private CommentPage response;

    public CommentPage getResponse() {
        return response;
    }

    public static class CommentPage {

        @SerializedName("data")
        @Expose
        private List<CommentModel> data;

        /**
         * Null when the JSON carries no address for a further page.
         */
        @SerializedName("next_page_url")
        @Expose
        private String nextPageUrl;

        public List<CommentModel> getData() {
            return data;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}
