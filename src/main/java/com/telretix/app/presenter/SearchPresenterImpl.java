/*
 * Runs a search request through the shared CommunicationManager and reports the outcome to the
 * SearchViewListener given at construction. performSearch starts an asynchronous Retrofit call and
 * returns at once, so the result reaches the listener later through the success or failure
 * callback.
 */
package com.telretix.app.presenter;

import com.telretix.app.listener.SearchViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.response.search.SearchDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenterImpl implements SearchPresenter {

    private CommunicationManager communicationManager;
    private SearchViewListener mSearchViewListener;

    public SearchPresenterImpl(SearchViewListener searchViewListener) {
        this.mSearchViewListener = searchViewListener;
        communicationManager = CommunicationManager.getInstance();
    }

    @Override
    public void performSearch(String query, String at) {
        // Only query and at vary between calls; the other arguments are always "newest", 1 and 20.
        Call<SearchDataResponse> searchDataResponseCall = communicationManager.getSearchByType("newest", query, 1, 20, at);
        // If the manager returns no call, nothing is sent and the listener is never notified.
        if (searchDataResponseCall != null) {
            searchDataResponseCall.enqueue(new Callback<SearchDataResponse>() {
                @Override
                public void onResponse(Call<SearchDataResponse> call, Response<SearchDataResponse> response) {
                    SearchDataResponse searchDataResponse = response.body();
                    // A null body, which Retrofit gives for a non-2xx status, or a null inner
                    // response triggers no listener call at all.
                    if (searchDataResponse != null && searchDataResponse.getResponse() != null) {
                        mSearchViewListener.onSearchSuccess(searchDataResponse.getResponse());
                    }
                }

                @Override
                public void onFailure(Call<SearchDataResponse> call, Throwable t) {
                    // The message passed on may be null, since a Throwable need not carry one.
                    mSearchViewListener.onSearchFailure(t.getLocalizedMessage());
                }
            });
        }
    }
}
