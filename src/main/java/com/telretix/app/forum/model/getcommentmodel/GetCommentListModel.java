package com.telretix.app.forum.model.getcommentmodel;

public class GetCommentListModel {
}
