package com.telretix.app.response.search;

import com.telretix.app.home.response.popular.PopularCoursesDatum;

/** A course as search lists it: the same fields as a course list's item. */
public class CourseDatum extends PopularCoursesDatum {
}
