/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a sign-in service is not rebuilt.
 * It signs in a phone credential whose code is the one PhoneAuthProvider sent for that verification id.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
        if (PhoneAuthProvider.isSentCode(phoneCredential.verificationId, phoneCredential.getSmsCode())) {
            return Tasks.forResult(new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }
}
