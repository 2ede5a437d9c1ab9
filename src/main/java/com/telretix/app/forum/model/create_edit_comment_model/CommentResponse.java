/*
 * An empty type with no members; it carries no data.
 */
package com.telretix.app.forum.model.create_edit_comment_model;

public class CommentResponse {
}
