/*
 * Empty class with no fields or methods; nothing is mapped into it.
 */
package com.telretix.app.app;

public class CategoryResponse {
}
