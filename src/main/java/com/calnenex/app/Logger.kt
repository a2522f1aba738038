/*
 * Writes error, exception and info messages to logcat, and skips each one when the build type is
 * release.
 */
package com.calnenex.app

import android.text.TextUtils
import android.util.Log
import com.calnenex.BuildConfig

object Logger {
    fun logError(errorMessage: String) {
        if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) Log.e("CALNENEX::: ERROR MESSAGE:", errorMessage)
    }

    fun logException(e: Exception) {
        if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) {
            // An exception with a null or empty message is not logged; only a marker is printed to
            // standard output.
            if (!TextUtils.isEmpty(e.message)) {
                Log.e("CALNENEX:::", e.message!!)
            } else {
                print("Reached Test")
            }
        }
    }

    fun logInfo(message: String) {
        if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) Log.i("CALNENEX:::", message)
    }

    fun i(message: String) = logInfo(message)
}
