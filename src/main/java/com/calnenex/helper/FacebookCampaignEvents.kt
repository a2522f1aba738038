/*
 * Logs a named event with its bundle parameters through a Facebook AppEventsLogger built on the
 * application.
 */
package com.calnenex.helper

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

object FacebookCampaignEvents {

    fun logFacebookEvent(bundleData: Bundle, eventName: String) {
        val loggerData = AppEventsLogger.newLogger(AppHelper.getAppController())
        loggerData.logEvent(eventName, bundleData)
    }

}
