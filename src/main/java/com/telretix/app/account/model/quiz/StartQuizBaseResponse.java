package com.telretix.app.account.model.quiz;

public class StartQuizBaseResponse {
}
