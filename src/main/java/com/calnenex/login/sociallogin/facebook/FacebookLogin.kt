/*
 * Runs a Facebook login through a singleton that holds one CallbackManager and one listener.
 * Callers chain Builder calls: setFacebookLoginCallBack stores the listener, initialize logs out
 * any current session, creates the callback manager and starts a login asking for public_profile
 * and email, and build registers the Builder as the LoginManager callback. On success the Builder
 * asks the Graph API for the user's profile asynchronously, parses the JSON into FaceBookResponse
 * with Gson and passes it to the listener. Cancellations and SDK errors are forwarded unchanged.
 */
package com.calnenex.login.sociallogin.facebook

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.calnenex.interfaces.IFacebookLoginCallback
import com.calnenex.login.view.LoginActivity
import org.json.JSONObject

object FacebookLogin {
    // Handles the login responses; created in initialize().
    lateinit var callbackManager: CallbackManager
    /**
     * Lives on the object, so every Builder shares it, and a later setFacebookLoginCallBack
     * replaces the earlier listener.
     */
    private var iFacebookCallback: IFacebookLoginCallback? = null

    class Builder : FacebookCallback<LoginResult> {
        fun setFacebookLoginCallBack(iFacebookCallback: IFacebookLoginCallback?): Builder {
            FacebookLogin.iFacebookCallback = iFacebookCallback
            return this
        }

        fun initialize(activity: LoginActivity): Builder {
            AccessToken.getCurrentAccessToken()?.let {
                LoginManager.getInstance().logOut()
            }

            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().logInWithReadPermissions(activity, callbackManager, listOf("public_profile", "email"))
            return this
        }

        /**
         * Must follow initialize, because callbackManager is lateinit and reading it first throws
         * UninitializedPropertyAccessException.
         */
        fun build(): Builder {
            LoginManager.getInstance().registerCallback(callbackManager, this)
            return this
        }

        override fun onSuccess(result: LoginResult) {
            val request = GraphRequest.newMeRequest(result.accessToken, ::handleUserDetails)
            val parameters = Bundle()
            // FaceBookResponse has no field for picture, so Gson drops that value.
            parameters.putString("fields", "id,email,name,picture.type(large)")
            request.parameters = parameters
            request.executeAsync()
        }

        override fun onCancel() {
            iFacebookCallback?.onLoginCancelled()
        }

        override fun onError(error: FacebookException) {
            iFacebookCallback?.onError(error)
        }

        private fun handleUserDetails(userJson: JSONObject?, graphResponse: GraphResponse?) {
            try {
                // If userJson is null, toString gives the text null, Gson returns null and the
                // cast throws, so the catch reports onLoginFailure.
                val faceBookResponse = Gson().fromJson(userJson.toString(), FaceBookResponse::class.java) as FaceBookResponse
                iFacebookCallback?.onLoginSuccess(faceBookResponse)
            } catch (e: Exception) {
                iFacebookCallback?.onLoginFailure(e)
            }
        }
    }
}
