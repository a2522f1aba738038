/*
 * Runs one of two actions on the fragment: mode 0 requests channel page details for its slug, and
 * any other mode hides its constraint layout.
 */
package com.calnenex.channeldetailpage.view

import android.view.View

class ChannelDetailRunnable(private val mode:Int,private val fragment: ChannelDetailFragment):Runnable {
    override fun run() {
        when(mode){
            0->{
                fragment.viewModel.channelPageDetails(fragment.channelSlug)
            }
            else->{
                fragment.fragmentChannelDetailPageBinding.constraintLayout.visibility = View.GONE
            }
        }
    }
}
