/*
 * Runnable that turns the following adapter's loading footer on for mode 0 and off for any other
 * mode.
 */
package com.calnenex.profile.view

class FollowingRefreshTask(
    private val fragment: ProfileFollowingChannelFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.followingAdapter.setLoadingFooter(true)
            else -> fragment.followingAdapter.setLoadingFooter(false)
        }
    }
}
