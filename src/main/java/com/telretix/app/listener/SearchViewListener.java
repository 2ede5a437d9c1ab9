/*
 * Callbacks that report a search result or a failure message.
 */
package com.telretix.app.listener;

import com.telretix.app.response.search.SearchResponse;

public interface SearchViewListener {
    void onSearchSuccess(SearchResponse response);
    void onSearchFailure(String message);
}
