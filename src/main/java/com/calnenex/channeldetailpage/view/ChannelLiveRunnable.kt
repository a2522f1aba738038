/*
 * Mode 0 turns the live fragment's channel adapter loading footer on, and any other mode turns it
 * off.
 */
package com.calnenex.channeldetailpage.view

class ChannelLiveRunnable(private val fragment: ChannelDetailLiveFragment,
                          private val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0->{
                fragment.channelAdapter.setLoadingFooter(true)
            }
            else->{
                fragment.channelAdapter.setLoadingFooter(false)
            }
        }
    }
}
