package com.calnenex.seeall.view

class VideosSeeAllAction(
    private val fragment: ChannelDetailVideosSeeAllFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        // The adapter is read when run() executes, not at construction, so the fragment's current
        // adapter is used.
        val adapter = fragment.videoAdapter
        // Action 0 shows the loading item, every other action hides it
        when (action) {
            0 -> adapter.showLoadingItem(true)
            1 -> adapter.showLoadingItem(false)
            2 -> adapter.showLoadingItem(false)
            else -> adapter.showLoadingItem(false)
        }
    }
}
