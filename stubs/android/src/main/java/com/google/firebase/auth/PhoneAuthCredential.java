/*
 * Stand-in for firebase-auth (not served by the registry here): phone sign-in with only the members
 * the app calls. No SMS service exists here, so it grants nothing by itself: a phone number verifies
 * only after a test registers its code with
 * FirebaseAuth.getInstance().getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber(number, code).
 */
package com.google.firebase.auth;

/** A verification id (from onCodeSent) with the code the user typed or that was retrieved. */
public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() { return PhoneAuthProvider.PROVIDER_ID; }

    public String getSmsCode() { return smsCode; }

    String getVerificationId() { return verificationId; }
}
