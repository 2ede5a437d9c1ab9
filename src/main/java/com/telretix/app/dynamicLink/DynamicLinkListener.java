/*
 * A callback pair: a link string on success, or a message on failure.
 */
package com.telretix.app.dynamicLink;

public interface DynamicLinkListener {
    void OnDynamicLinkSuccessListener(String link);

    void OnDynamicLinkFailureListener(String message);
}
