/*
 * Stand-in for Facebook Login (a sign-in service is not rebuilt): the outcome of a login.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
