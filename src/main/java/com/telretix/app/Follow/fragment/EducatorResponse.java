/*
 * An empty class in this package, with no fields or methods.
 */
package com.telretix.app.Follow.fragment;

public class EducatorResponse {
}
