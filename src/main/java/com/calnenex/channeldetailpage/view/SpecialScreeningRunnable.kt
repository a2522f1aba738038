/*
 * Mode 0 shows the special screening adapter's loading item, and any other mode hides it; a null
 * adapter is skipped.
 */
package com.calnenex.channeldetailpage.view

class SpecialScreeningRunnable(private val fragment: ChannelDetailSpecialScreeningFragment,
                               private val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0->{
                fragment.adapter?.showLoadingItem(true)
            }
            else->{
                fragment.adapter?.showLoadingItem(false)
            }
        }
    }
}
