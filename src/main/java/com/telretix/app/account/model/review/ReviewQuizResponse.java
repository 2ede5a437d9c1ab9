package com.telretix.app.account.model.review;

public class ReviewQuizResponse {
}
