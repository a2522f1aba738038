/*
 * Forwards custom events and screen views to the FirebaseAnalytics instance held by AppController,
 * which both methods read again on each call.
 */
package com.calnenex.helper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.calnenex.app.AppController

object GoogleRealTimeAnalytics {

    fun logFirebaseEvent(bundleData: Bundle, eventName: String) {
        val firebaseAnalytics = AppController.getInstance().analytics
        // A null analytics instance makes the call do nothing, so events logged before it exists
        // are dropped.
        firebaseAnalytics?.logEvent(eventName, bundleData)
    }

    fun logScreenView(screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        val firebaseAnalytics = AppController.getInstance().analytics
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
