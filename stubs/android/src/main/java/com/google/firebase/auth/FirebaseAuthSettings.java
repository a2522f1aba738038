/*
 * Stand-in for firebase-auth (not served by the registry here): phone sign-in with only the members
 * the app calls. No SMS service exists here, so it grants nothing by itself: a phone number verifies
 * only after a test registers its code with
 * FirebaseAuth.getInstance().getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber(number, code).
 */
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** Test settings: the code a phone number verifies with (nothing is registered unless a test does it). */
public class FirebaseAuthSettings {
    private final Map<String, String> codes = new HashMap<>();

    FirebaseAuthSettings() { }

    public synchronized void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
        if (smsCode == null) codes.remove(phoneNumber); else codes.put(phoneNumber, smsCode);
    }

    synchronized String codeFor(String phoneNumber) { return phoneNumber == null ? null : codes.get(phoneNumber); }
}
