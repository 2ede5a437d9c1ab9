/*
 * Stand-in for a Google account that signed in (a sign-in service is not rebuilt).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /** The stand-in has no Google server to issue an ID token. */
    public String getIdToken() {
        return null;
    }
}
