/*
 * Runnable that turns the subscribed-channel adapter's loading footer on for mode 0 and off for
 * any other mode.
 */
package com.calnenex.profile.view

class SubscribedChannelRefreshTask(
    private val fragment: ProfileSubscribedChannelFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.subscribedChannelAdapter.setLoadingFooter(true)
            else -> fragment.subscribedChannelAdapter.setLoadingFooter(false)
        }
    }
}
