/*
 * Declares an empty public class with no fields or methods.
 */
package com.telretix.app.preference;

public class CategoryResponse {
}
