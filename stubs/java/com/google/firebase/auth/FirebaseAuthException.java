/*
 * Stand-in for Firebase Auth (not served): an error of a sign-in.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
