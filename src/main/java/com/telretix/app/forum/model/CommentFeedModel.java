/*
 * An empty type: it declares no fields or methods and holds no data.
 */
package com.telretix.app.forum.model;

public class CommentFeedModel {
}
