package com.telretix.app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the results of a known number of asynchronous tasks and hands them all on once the last one arrives.
 */
public class AsyncCounter<T> {

    private final int expected;
    private final AsyncListener<List<T>> listener;
    private final List<T> results = new ArrayList<>();

    public AsyncCounter(int expected, AsyncListener<List<T>> listener) {
        this.expected = expected;
        this.listener = listener;
    }

    public synchronized void success(T result) {
        results.add(result);
        if (results.size() == expected) {
            listener.onResponse(new ArrayList<>(results));
        }
    }
}
