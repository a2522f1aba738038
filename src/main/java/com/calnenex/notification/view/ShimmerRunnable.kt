/*
 * A Runnable, posted to the notification list, that shows or hides the adapter's loading footer.
 */
package com.calnenex.notification.view

class ShimmerRunnable(
    private val fragment: NotificationFragment,
    private val mode: Int = SHOW
) :
    Runnable {

    companion object {
        const val SHOW = 0
        const val HIDE = 1
    }

    override fun run() {
        // Any mode other than SHOW, not just HIDE, hides the footer.
        when (mode) {
            SHOW -> {
                fragment.notificationAdapter.showLoadingFooter(true)
            }

            else -> {
                fragment.notificationAdapter.showLoadingFooter(false)
            }
        }
    }
}
