/*
 * Sends Mixpanel events, first identifying the user by the current user's email, which is null
 * when no user is stored.
 */
package com.calnenex.helper

import org.json.JSONException
import org.json.JSONObject

object MixPanelEventsSender {

    class MixPanelEventName

    class MixPanelEventPath

    fun trackEvent(eventName: String, jsonObject: JSONObject) {
        val currentUser = DatabaseHelper.getCurrentUser()
        AppHelper.getMixpanelApi().identify(currentUser?.email)
        AppHelper.getMixpanelApi().track(eventName, jsonObject)
    }

    @Throws(JSONException::class)
    fun trackEventWithUserData(eventName: String, jsonObject: JSONObject) {
        val currentUser = DatabaseHelper.getCurrentUser()
        currentUser?.let {
            val userData = JSONObject()
            userData.put("name", it.name)
            userData.put("email", it.email)
            userData.put("phone", it.phone)
            jsonObject.put("userData", userData)
        }
        AppHelper.getMixpanelApi().identify(currentUser?.email)
        AppHelper.getMixpanelApi().track(eventName, jsonObject)
    }

}
