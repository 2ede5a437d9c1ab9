/*
 * Callback for item actions tagged ADD or DELETE, for loaded category lists, and for a preference
 * being added.
 */
package com.telretix.app.presenter;

import com.telretix.app.home.response.category.CategoryResponse;

import java.util.List;

public interface OnItemClickListener {
  void onItemClick(int action, Action add);

  void catagoryList(List<CategoryResponse> categoryList);

  void onPreferenceAdded();

  enum Action {
    ADD,
    DELETE,
  }
}
