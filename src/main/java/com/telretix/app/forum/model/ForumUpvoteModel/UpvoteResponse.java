/*
 * An empty type with no fields or methods, so it keeps no data.
 */
package com.telretix.app.forum.model.ForumUpvoteModel;

public class UpvoteResponse {
}
