/*
 * Receives the outcome of the Firebase authentication task started by OtpVerificationFragment and
 * reads that fragment's fields and binding to continue. Both callbacks first end the loading state
 * on the submit views. On success, a login or sign-up payload is serialized with Gson,
 * AES-encrypted into DataProperties and sent to the fragment's LoginViewModel. On failure, a Toast
 * explains why.
 */
package com.calnenex.login.view

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.gson.Gson
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.setViewsLoading
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.LoginProperties
import com.calnenex.server.properties.SignUpProperties
import com.calnenex.views.encription.AESEncryption

class OtpVerificationListener(private val fragment: OtpVerificationFragment) : OnCompleteListener<AuthResult>, OnFailureListener {

  override fun onComplete(task: Task<AuthResult>) {
    setViewsLoading(
      false,
      fragment.tvSumbit,
      fragment.loaderProgress,
      fragment.fragmentOtpVerificationBinding.verifyLayout
    )
    if (task.isSuccessful) {
      Logger.logInfo("OTP Verified")
      // Any pageFrom value other than "sign_in" takes the sign-up branch.
      if (fragment.pageFrom == "sign_in") {
        val jsonString = Gson().toJson(
          LoginProperties(
            fragment.dialCode.replace("+", ""),
            fragment.mobileNumber,
            true
          )
        )
        Logger.logInfo("OTP..." + jsonString)
        // The second argument is false for a verified login and true for a sign-up below.
        fragment.loginViewModel.requestVerifiedLogin(DataProperties(AESEncryption.encrypt(jsonString)), false)
      } else {
        val jsonString = Gson().toJson(
          SignUpProperties(
            fragment.userName,
            fragment.dialCode.replace("+", ""),
            fragment.mobileNumber,
            fragment.fragmentOtpVerificationBinding.otpEditText.otp?.toIntOrNull()
          )
        )
        Logger.logInfo("OTP..." + jsonString)
        fragment.loginViewModel.requestVerifiedLogin(DataProperties(AESEncryption.encrypt(jsonString)), true)
      }
    } else {
      val message = task.exception
      // Wrong codes get the localized invalid-OTP message instead of Firebase's text.
      if (message is FirebaseAuthInvalidCredentialsException) {
        Toast.makeText(fragment.context, fragment.getString(R.string.invalid_otp), Toast.LENGTH_LONG)
          .show()
      } else {
        Logger.logInfo("OTP verification failed: " + message)
        // No Toast is shown when there is no exception or it has no localized message.
        message?.localizedMessage?.let {
          Toast.makeText(fragment.context, it, Toast.LENGTH_LONG).show()
        }
      }
    }
  }

  /**
   * Only the loading state is reset here, and no message is shown.
   */
  override fun onFailure(e: Exception) {
    setViewsLoading(
      false,
      fragment.tvSumbit,
      fragment.loaderProgress,
      fragment.fragmentOtpVerificationBinding.verifyLayout
    )
  }
}
