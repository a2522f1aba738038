/*
 * Stand-in for firebase-auth (not served by the registry here): phone sign-in with only the members
 * the app calls. No SMS service exists here, so it grants nothing by itself: a phone number verifies
 * only after a test registers its code with
 * FirebaseAuth.getInstance().getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber(number, code).
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() { return uid; }

    public String getPhoneNumber() { return phoneNumber; }
}
