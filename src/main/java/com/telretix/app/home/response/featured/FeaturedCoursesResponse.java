/*
 * An empty type: no fields or methods, so it holds no data.
 */
package com.telretix.app.home.response.featured;

public class FeaturedCoursesResponse {
}
