/*
 * Handles the notification list response: it stores the unread count in
 * NotificationHelper.unreadCount and broadcasts it under the "Notification_read_count" action.
 */
package com.calnenex.helper

import android.content.Intent
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationListCallback : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        // A non-2xx response or a failure leaves the shared count and listeners untouched; a
        // missing body or notifications object sets the count to null.
        if (response.isSuccessful ) {
            val notificationObj =
                (response.body() as BaseResponse?)?.response?.notifications
            NotificationHelper.unreadCount = notificationObj?.unreadCount
            val intent =
                Intent("Notification_read_count")
            // Data you need to pass to activity
            intent.putExtra("Notification_unread_count", NotificationHelper.unreadCount)
            AppHelper.getAppController().sendBroadcast(intent)

        }
    }

    override fun onFailure(
        call: Call<BaseResponse>,
        throwable: Throwable
    ) {
    }
}
