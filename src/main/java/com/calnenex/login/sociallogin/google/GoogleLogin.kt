/*
 * Wraps Google Sign-In in a Builder bound to an Activity. initialize builds sign-in options that
 * request the email, an ID token and a server auth code, then creates the client from them. build
 * and logout both use that client, so initialize must run first or the lateinit field throws.
 * build launches the sign-in intent through the supplied result launcher, which receives the
 * outcome.
 */
package com.calnenex.login.sociallogin.google

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleLogin {
    class Builder(private val instance: Activity) {
        private lateinit var request: GoogleSignInOptions
        private lateinit var mGoogleSignInClient: GoogleSignInClient
        private lateinit var activityInstance: Activity

        fun initialize(): Builder {
            activityInstance = instance
            request = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()

            mGoogleSignInClient = GoogleSignIn.getClient(activityInstance, request)
            return this
        }

        fun build(googleLoginActivityResult: ActivityResultLauncher<Intent>): Builder {
            val signInIntent = mGoogleSignInClient.signInIntent
            googleLoginActivityResult.launch(signInIntent)
            return this
        }

        fun logout(): Builder {
            mGoogleSignInClient.signOut()
            return this
        }
    }
}
