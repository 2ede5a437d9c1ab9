package com.telretix.app.mycourse.model;

public class CourseVideoViewModel {
}
