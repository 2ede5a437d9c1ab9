/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.telretix.app.preference.user;

public class PreferenceRequest {
}
