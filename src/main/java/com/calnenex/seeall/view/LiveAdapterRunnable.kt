package com.calnenex.seeall.view

/**
 * Posted to a view so the loading-item change runs later, on the main thread.
 */
class LiveAdapterRunnable(val fragment: ChannelDetailLiveStreamingSeeAllFragment, val action: Int) :
    Runnable {


    override fun run() {

        // Action 0 shows the loading item; any other action hides it.
        when (action) {
            0 -> fragment.liveVideoAdapter.showLoadingItem(true)
            1 -> fragment.liveVideoAdapter.showLoadingItem(false)
            else -> fragment.liveVideoAdapter.showLoadingItem(false)
        }
    }
}
