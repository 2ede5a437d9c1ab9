/*
 * Keeps a list of scheduled video classes in one shared LiveData and fills it from Retrofit calls
 * made through CommunicationManager. Both getters create that LiveData lazily, and
 * getYoutubeLiveClasses also starts loadYoutubeData. On a reply, loadYoutubeData removes duplicate
 * snippets by video id and orders them, then passes the same list to the LiveData and to an
 * optional AsyncListener. A failure, a missing body or empty data is passed on as null through
 * both. A separate method posts a like update and reports only a non-null reply.
 */
package com.telretix.app.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.home.request.YoutubeRequest;
import com.telretix.app.home.response.youtube.YoutubeResponse;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.AsyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeClassesViewModel extends ViewModel {
    private static final String TAG = "YoutubeClassesViewModel";
    /**
     * The two getters create this lazily, and clearLiveClassList swaps in a fresh instance.
     * Observers of the old instance then get no more values and must observe the object that a
     * later getter call returns.
     */
    private MutableLiveData<List<YoutubeSnippet>> liveClassesList;

    /**
     * Returns the LiveData at once, so callers can observe it before the load ends. A null request
     * returns the current holder without loading anything.
     */
    public LiveData<List<YoutubeSnippet>> getYoutubeLiveClasses(YoutubeRequest request, AsyncListener<List<YoutubeSnippet>> callback) {
        if (liveClassesList == null) {
            liveClassesList = new MutableLiveData<List<YoutubeSnippet>>();
        }
        if (request != null) {
            loadYoutubeData(request, callback);
        }
        return liveClassesList;
    }

    public LiveData<List<YoutubeSnippet>> getYoutubeClasses() {
        if (liveClassesList == null) {
            liveClassesList = new MutableLiveData<List<YoutubeSnippet>>();
        }
        return liveClassesList;
    }


    public void clearLiveClassList() {
        liveClassesList = new MutableLiveData<List<YoutubeSnippet>>();
    }

    /**
     * If getUpdateLike returns null, nothing is sent. The listener is called only for a non-null
     * body, so neither a failure nor an empty body reaches it.
     */
    public void update_youtube_live_course_like(AsyncListener<YoutubeResponse> like) {
        Call<YoutubeResponse> call = CommunicationManager.getInstance().getUpdateLike();
        if (call != null) {
            call.enqueue(new Callback<YoutubeResponse>() {
                @Override
                public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                    YoutubeResponse liveClassResponse = response.body();
                    if (liveClassResponse != null) {
                        like.onResponse(liveClassResponse);
                }

                }
                @Override
                public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                }
            });
        }
    }


    /**
     * If getScheduledClasses returns null, no request is made and the callback is never invoked.
     */
    public void loadYoutubeData(YoutubeRequest youtubeRequest, AsyncListener<List<YoutubeSnippet>> callback) {

        Call<YoutubeResponse> call = CommunicationManager.getInstance().getScheduledClasses(youtubeRequest);
        if (call != null) {
            call.enqueue(new Callback<YoutubeResponse>() {
                @Override
                public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                    YoutubeResponse liveClassResponse = response.body();
                    if (liveClassResponse != null && liveClassResponse.getResponse() != null &&
                            liveClassResponse.getResponse().getData() != null &&
                            liveClassResponse.getResponse().getData().size() > 0) {
                        List<YoutubeSnippet> list = liveClassResponse.getResponse().getData();
                        // Drop duplicates by video id
                        Set<YoutubeSnippet> set = new TreeSet(new Comparator<YoutubeSnippet>() {
                            @Override
                            public int compare(YoutubeSnippet o1, YoutubeSnippet o2) {
                                return o1.getVideoId().compareTo(o2.getVideoId());
                            }
                        });
                        // TreeSet.add ignores an element that its comparator treats as equal, so
                        // for each video id the first snippet in the response is kept.
                        set.addAll(list);
                        list = new ArrayList<>(set);

                        // Sorts by scheduled_for in ascending order ignoring case, and the reverse
                        // call then makes it descending. For example, A(id x, time b), B(id y,
                        // time a) and C(id x, time c) become A,B after removing duplicates, B,A
                        // after sorting, and A,B after reversing.
                        Collections.sort(list, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                YoutubeSnippet p1 = (YoutubeSnippet) o1;
                                YoutubeSnippet p2 = (YoutubeSnippet) o2;
                                return p1.getScheduled_for().compareToIgnoreCase(p2.getScheduled_for());
                            }
                        });
                        Collections.reverse(list);
                        // The same list instance goes to the LiveData and to the callback.
                        if (liveClassesList != null)
                            liveClassesList.setValue(list);
                        if (callback != null) {
                            callback.onResponse(list);
                        }
                    } else {
                        // An HTTP error with no body, a missing response or data object, or an
                        // empty data list each publish null rather than an empty list.
                        if (liveClassesList != null) {
                            liveClassesList.setValue(null);
                        }
                        if (callback != null) {
                            callback.onResponse(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                    if (liveClassesList != null) {
                        liveClassesList.setValue(null);
                    }
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                }
            });
        }
    }

}
