/*
 * Runnable that turns the history adapter's loading footer on for mode 0 and off for any other
 * mode.
 */
package com.calnenex.profile.view

class MyHistoryRefreshTask(
    private val fragment: ProfileMyHistoryFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.myHistoryAdapter.setLoadingFooter(true)
            else -> fragment.myHistoryAdapter.setLoadingFooter(false)
        }
    }
}
