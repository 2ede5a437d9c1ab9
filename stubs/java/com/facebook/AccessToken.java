/*
 * Stand-in for Facebook Login (a sign-in service is not rebuilt): the token of a login.
 */
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
