/*
 * Single-method callback that reports a course click by its integer position.
 */
package com.telretix.app.presenter;

public interface OnCourseDetailClickListener {
  void onCourseClick(int position);
}
