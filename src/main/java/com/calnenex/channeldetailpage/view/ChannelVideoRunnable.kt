/*
 * Mode 0 turns on the row-management video adapter's loading footer; any other mode shows the
 * loading item of the optional video adapter.
 */
package com.calnenex.channeldetailpage.view

class ChannelVideoRunnable(private val fragment: ChannelDetailVideoFragment,
                           private val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0->{
                fragment.channelRowManagementVideoAdapter.setLoadingFooter(true)
            }
            else->{
                fragment.videoAdapter?.showLoadingItem(true)
            }
        }
    }
}
