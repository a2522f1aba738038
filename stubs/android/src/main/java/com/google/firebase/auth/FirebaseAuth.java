/*
 * Stand-in for firebase-auth (not served by the registry here): phone sign-in with only the members
 * the app calls. No SMS service exists here, so it grants nothing by itself: a phone number verifies
 * only after a test registers its code with
 * FirebaseAuth.getInstance().getFirebaseAuthSettings().setAutoRetrievedSmsCodeForPhoneNumber(number, code).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseAuthSettings settings = new FirebaseAuthSettings();
    /** verification id -> phone number, for the codes sent and not yet used. */
    private final Map<String, String> pending = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() { }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseAuthSettings getFirebaseAuthSettings() { return settings; }

    public synchronized FirebaseUser getCurrentUser() { return currentUser; }

    /** Succeeds only for a pending verification whose number's registered code equals the credential's. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = pending.get(phone.getVerificationId());
            String code = settings.codeFor(number);
            if (code != null && code.equals(phone.getSmsCode())) {
                pending.remove(phone.getVerificationId());
                final FirebaseUser user = new FirebaseUser(
                        UUID.nameUUIDFromBytes(number.getBytes(StandardCharsets.UTF_8)).toString(), number);
                currentUser = user;
                AuthResult result = () -> user;
                return Tasks.forResult(result);
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."));
    }

    public synchronized void signOut() { currentUser = null; }

    synchronized String startVerification(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        pending.put(verificationId, phoneNumber);
        return verificationId;
    }
}
