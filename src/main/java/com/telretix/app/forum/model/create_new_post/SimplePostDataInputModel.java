/*
 * Holds a new post's kind, optional category, title and body. The constructor sets them once and
 * there are no setters, so an instance keeps the values it was built with.
 */
package com.telretix.app.forum.model.create_new_post;

public class SimplePostDataInputModel {

    private int type;

    /**
     * Boxed so a post can have no category: null is allowed here, while the primitive type field
     * always holds a number.
     */
    private Integer categoryId;

    private String title;

    private String post;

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

    public SimplePostDataInputModel(int type, Integer categoryId, String title, String post) {
        this.type = type;
        this.categoryId = categoryId;
        this.title = title;
        this.post = post;
    }
}
