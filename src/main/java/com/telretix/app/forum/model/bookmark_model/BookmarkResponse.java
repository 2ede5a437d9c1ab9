/*
 * An empty type: no fields or methods, so it holds no data.
 */
package com.telretix.app.forum.model.bookmark_model;

public class BookmarkResponse {
}
