/*
 * Runs delayed UI work on a fragment chosen by mode. Modes 0 and 1 switch a
 * BulkPurchaseSeeAllFragment adapter's loading state on or off. Every other mode builds the
 * followers and following pager of a ChannelFollowersDetailBottomSheet. The fragment passed in
 * must match its mode, or the cast throws ClassCastException when run.
 */
package com.calnenex.channeldetailpage.view

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.adapter.ChannelFollowPagerAdapter
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.observeLiveData

class FragmentDelayedRunnable(
    private val fragment: Fragment, private val mode: Int
):Runnable{
    override fun run() {
        when(mode){
            // Mode 0 turns loading on and mode 1 turns it off.
            0->{
                (fragment as BulkPurchaseSeeAllFragment).adapter.setLoading(true)
            }
            1->{
                (fragment as BulkPurchaseSeeAllFragment).adapter.setLoading(false)
            }
            else->{
                (fragment as ChannelFollowersDetailBottomSheet).run {
                    // channelId is a non-null String, so the pager adapter is always created here.
                    val adapter = this.channelId?.let { id ->
                        ChannelFollowPagerAdapter(this,
                            id
                        )
                    }
                    bottomSheetChannelFollowersBinding.viewPager.adapter = adapter
                    // Labels are rebuilt and a new mediator replaces the previous one on every
                    // followCounts emission. A null count shows as "null" in the label.
                    var tabMediator: TabLayoutMediator? = null
                    // Labels built from the shared ChannelDetailAboutFragment.followCounts pass
                    // each count through TimerUtil.formatCompactNumber.
                    observeLiveData(
                        this,
                        ChannelDetailAboutFragment.followCounts
                    ) { followCount->
                        Logger.logInfo("followers---${followCount?.followerCount}")
                        val followersPrefix: String = "Followers ${followCount?.followerCount?.toLong()?.let { TimerUtil.formatCompactNumber(it) }}"
                        val followingPrefix: String = "Following ${followCount?.followingCount?.toLong()?.let { TimerUtil.formatCompactNumber(it) }}"
                        val tabLabel = arrayOf(followersPrefix, followingPrefix)
                        tabMediator?.detach()
                        tabMediator = TabLayoutMediator(bottomSheetChannelFollowersBinding.tabs, bottomSheetChannelFollowersBinding.viewPager, TabConfigObserver(tabLabel, 0)).also { it.attach() }
                    }
                    // The initial labels come from the argument strings; toLong throws
                    // NumberFormatException for non-numeric text such as "null".
                    val followersPrefix: String = "Followers ${this.followerCount.toLong().let { TimerUtil.formatCompactNumber(it) }}"
                    val followingPrefix: String = "Following ${this.followingCount.toLong().let { TimerUtil.formatCompactNumber(it) }}"
                    val tabLabel = arrayOf(followersPrefix, followingPrefix)
                    // Runs after the observer is registered, so any mediator the observer attached
                    // is detached and these labels replace it until the next emission.
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(bottomSheetChannelFollowersBinding.tabs, bottomSheetChannelFollowersBinding.viewPager, TabConfigObserver(tabLabel, 1)).also { it.attach() }
                }
            }
        }
    }
}
