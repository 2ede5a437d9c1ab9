/*
 * An empty type: it declares nothing and holds no data.
 */
package com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model;

public class SimplePostResponse {
}
