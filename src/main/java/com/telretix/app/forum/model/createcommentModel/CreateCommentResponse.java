/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.telretix.app.forum.model.createcommentModel;

public class CreateCommentResponse {
}
