/*
 * Runnable for home video paging: state 0 logs the call and shows the adapter's loading item, and
 * any other state hides it.
 */
package com.calnenex.home.view

import com.calnenex.app.Logger

class HomeVideoPaginationTask(private val context: HomeFragment, private val state: Int) : Runnable {
    override fun run() {
        if (state == 0) {
            Logger.logInfo("PAGINATION_CALLED")
            context.videoAdapter.showLoadingItem(true)
        } else
            context.videoAdapter.showLoadingItem(false)
    }
}
