/*
 * An empty class in the presenter package, holding no fields or behaviour.
 */
package com.telretix.app.presenter;

public class CategoryResponse {
}
