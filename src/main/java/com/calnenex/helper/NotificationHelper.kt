package com.calnenex.helper

class NotificationHelper {

    companion object {
        /**
         * Shared by the notification callbacks; set to null when the server omits the count.
         */
        var unreadCount: Long? = 0
    }

}
