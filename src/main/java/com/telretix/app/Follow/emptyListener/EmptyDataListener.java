/*
 * Single-method callback that hands a type string to its implementer.
 */
package com.telretix.app.Follow.emptyListener;

public interface EmptyDataListener {
    void EmptyListerner(String type);
}
