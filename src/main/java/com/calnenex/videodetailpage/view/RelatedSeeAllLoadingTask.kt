/*
 * Runnable that shows the see-all adapter's loading item when mode is 0 and hides it for any other
 * mode.
 */
package com.calnenex.videodetailpage.view

class RelatedSeeAllLoadingTask(private val fragment: VideoDetailRelatedSeeAllFragment, private val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> fragment.videoSeeAllAdapter.showLoadingItem(true)
            else -> fragment.videoSeeAllAdapter.showLoadingItem(false)
        }
    }
}
