/*
 * Supplies a ViewPager2 inside ChannelFollowersDetailBottomSheet with two pages: position 0 is the
 * follower list and position 1 is the following list. Each page gets the channel id as an argument
 * under "CHANNEL_ID".
 */
package com.calnenex.channeldetailpage.adapter

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnenex.channeldetailpage.view.ChannelDetailFollowerFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFollowingFragment
import com.calnenex.channeldetailpage.view.ChannelFollowersDetailBottomSheet
import com.calnenex.helper.BaseFragment

class ChannelFollowPagerAdapter(
    fragment: ChannelFollowersDetailBottomSheet,
    private val channelId: String
) : FragmentStateAdapter(fragment) {

    /**
     * With a fixed count of 2, ViewPager2 only asks for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): BaseFragment {
        val fragment: BaseFragment

        // A new Bundle is made on every call so that each created fragment owns its own arguments.
        val bundle = Bundle()
        bundle.putString("CHANNEL_ID", channelId)

        when (position) {
            0 -> {
                fragment = ChannelDetailFollowerFragment()
                fragment.arguments = bundle
            }
            1 -> {
                fragment = ChannelDetailFollowingFragment()
                fragment.arguments = bundle
            }
            else -> {
                // This branch returns a following fragment without the CHANNEL_ID bundle.
                return ChannelDetailFollowingFragment()
            }
        }
        return fragment
    }
}
