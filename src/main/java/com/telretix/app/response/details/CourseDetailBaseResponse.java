package com.telretix.app.response.details;

public class CourseDetailBaseResponse {
}
