/*
 * Stand-in for Firebase Auth (not served): a signed-in Firebase user (the app names the type only).
 */
package com.google.firebase.auth;

/**
 * Lacks Firebase's getUid.
 */
public abstract class FirebaseUser {
}
