/*
 * Runnable that turns the recent-channel adapter's loading flag on for state 0 and off for any
 * other state.
 */
package com.calnenex.home.view

class HomeRecentChannelRefreshTask(private val context: HomeRecentChannelSeeAllFragment, private val state: Int) :
    Runnable {
    override fun run() {
        if (state == 0)
            context.adapter.setLoading(true)
        else context.adapter.setLoading(false)
    }
}
