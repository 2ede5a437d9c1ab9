/*
 * Contract for running a search from a query string and an apiType selector.
 */
package com.telretix.app.presenter;

public interface SearchPresenter {
  void performSearch(String query, String apiType);
}
