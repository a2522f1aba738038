package com.calnenex.helper

class NotificationHelper {

    companion object {
        /**
         * Shared by the notification callbacks; set to null when the server omits the count.
         */
        var unreadCount: Long? = 0

        /**
         * Asks for the first notification page; NotificationListCallback takes the unread count
         * from it for the dashboard badge.
         */
        fun getNotificationList() {
            AppHelper.createRestClientBuilder().calneNexServices.getNotifications(1, 20)
                .enqueue(NotificationListCallback())
        }
    }

}
