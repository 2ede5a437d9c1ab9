package com.telretix.app.home.Model;

public class QuizzesResponse {
}
