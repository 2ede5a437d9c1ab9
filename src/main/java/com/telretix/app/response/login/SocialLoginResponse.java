/*
 * Plain holder with no Gson annotations, filled through setters on the device. The google flag
 * tells the providers apart: true means Google, and false is also its default, so a holder whose
 * flag was never set reads as not Google.
 */
package com.telretix.app.response.login;

/** What Google or Facebook sign-in handed back on the device. */
public class SocialLoginResponse {

    private String email;
    private boolean google;
    private String token;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isGoogle() {
        return google;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
