package com.telretix.app.home.response.featured;

import com.telretix.app.home.response.popular.PopularCoursesAuthor;

/** A featured course's author: the same as a course list's author. */
public class FeaturedCoursesAuthor extends PopularCoursesAuthor {
}
