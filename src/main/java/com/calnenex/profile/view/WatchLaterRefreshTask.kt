/*
 * Runnable that sets the watch-list adapter's loading state on for mode 0 and off otherwise.
 */
package com.calnenex.profile.view

class WatchLaterRefreshTask(
    private val fragment: ProfileWatchListFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.adapter.setLoading(true)
            else -> fragment.adapter.setLoading(false)
        }
    }
}
