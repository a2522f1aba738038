/*
 * Receives FacebookLogin outcomes: cancellation, a parsed profile, a profile parsing failure, or
 * an SDK error.
 */
package com.calnenex.interfaces

import com.facebook.FacebookException
import com.calnenex.login.sociallogin.facebook.FaceBookResponse

interface IFacebookLoginCallback {
    fun onLoginCancelled()
    fun onLoginSuccess(faceBookResponse: FaceBookResponse)
    fun onLoginFailure(e: Exception)
    fun onError(error: FacebookException?)
}
