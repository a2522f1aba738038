/*
 * Runnable that updates the live-video adapter's loading row: state 0 shows it, and any other
 * state hides it.
 */
package com.calnenex.home.view

class HomeLiveVideosRefreshTask(private val context: HomeLiveVideosSeeAllFragment, private val state: Int) :
    Runnable {

    override fun run() {
        if (state == 0)
            context.homeLiveVideoAdapter.showLoadingItem(true)
        else context.homeLiveVideoAdapter.showLoadingItem(false)
    }

}
