/*
 * Callback for a view-all tap, passing a name string.
 */
package com.telretix.app.Teacher.Fragment;

public interface ViewAllListerner {
    void ViewAllClicked(String name);
}
