/*
 * On a successful read-status call, lowers the shared unread count by one and broadcasts the new
 * value on the same action the list callback uses.
 */
package com.calnenex.helper

import android.content.Intent
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationReadStatusCallback : Callback<BaseResponse?> {
    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
        if (response.isSuccessful) {
            var notificationCount = NotificationHelper.unreadCount
            // A null count stays null, and a count of 5 becomes 4; failed calls change nothing.
            notificationCount = notificationCount?.minus(1)
            NotificationHelper.unreadCount  = notificationCount
            val intent = Intent("Notification_read_count")
            // Data you need to pass to activity
            intent.putExtra("Notification_unread_count", notificationCount)
            AppHelper.getAppController().sendBroadcast(intent)
        }
    }

    override fun onFailure(call: Call<BaseResponse?>, throwable: Throwable) {
    }
}
