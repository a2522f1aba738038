/*
 * Runnable that sets the likes adapter's loading footer on for mode 0 and off otherwise.
 */
package com.calnenex.profile.view

class MyLikesRefreshTask(
    private val fragment: ProfileMyLikesFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.adapter.setLoadingFooter(true)
            else -> fragment.adapter.setLoadingFooter(false)
        }
    }
}
