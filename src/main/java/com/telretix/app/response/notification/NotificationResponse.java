/*
 * An empty class that maps no JSON keys and holds no state.
 */
package com.telretix.app.response.notification;

public class NotificationResponse {
}
