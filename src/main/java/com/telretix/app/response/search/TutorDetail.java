package com.telretix.app.response.search;

import com.telretix.app.home.response.popular.PopularCoursesAuthor;

/** The user behind a tutor that search found: the same fields as a course's author. */
public class TutorDetail extends PopularCoursesAuthor {
}
