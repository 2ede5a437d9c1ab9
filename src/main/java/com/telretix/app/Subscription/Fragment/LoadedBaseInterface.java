/*
 * Callback the subscription list fragments use to report empty sections.
 */
package com.telretix.app.Subscription.Fragment;

public interface LoadedBaseInterface {
    void onLoaded(boolean bool, String fraTag);
}
