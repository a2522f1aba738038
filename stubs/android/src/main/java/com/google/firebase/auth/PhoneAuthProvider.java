/*
 * Stand-in for firebase-auth (not served by the registry here): phone sign-in with only the members
 * the app calls. No SMS service exists here, so it grants nothing by itself: a phone number verifies
 * only after a test registers its code with
 * FirebaseAuth.getInstance().getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber(number, code).
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private PhoneAuthProvider() { }

    /** Marks a repeated request for the same number. */
    public static class ForceResendingToken {
        ForceResendingToken() { }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) { }

        public void onCodeAutoRetrievalTimeOut(String verificationId) { }
    }

    /**
     * Answers on the main thread. A number with a registered test code gets onCodeSent and then
     * onVerificationCompleted with that code; any other number fails, as no SMS can be sent here.
     */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final FirebaseAuth auth = options.auth;
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String code = auth.getFirebaseAuthSettings().codeFor(options.phoneNumber);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == null) {
                callbacks.onVerificationFailed(new FirebaseException(
                        "No SMS service is available to verify " + options.phoneNumber));
                return;
            }
            String verificationId = auth.startVerification(options.phoneNumber);
            callbacks.onCodeSent(verificationId, new ForceResendingToken());
            callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code));
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
