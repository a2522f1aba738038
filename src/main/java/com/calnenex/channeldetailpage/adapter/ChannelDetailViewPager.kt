/*
 * Builds one fragment per channel detail tab for a ViewPager2, choosing the fragment by each
 * ViewPagerDetails entry's tabPosition rather than by page index. viewPagerDetails must be set
 * before pages are requested, and while it is null the pager has no pages. Each branch packs into
 * its fragment's arguments the fields of the shared Response that the fragment needs.
 */
package com.calnenex.channeldetailpage.adapter

import android.os.Bundle

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calnenex.channeldetailpage.view.ChannelDetailAboutFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.channeldetailpage.view.ChannelDetailLiveFragment
import com.calnenex.channeldetailpage.view.ChannelDetailSpecialScreeningFragment
import com.calnenex.channeldetailpage.view.ChannelDetailSupportFragment
import com.calnenex.channeldetailpage.view.ChannelDetailVideoFragment
import com.calnenex.helper.BaseFragment
import com.calnenex.server.pogo.Contact
import com.calnenex.server.pogo.Response
import com.calnenex.videodetailpage.pojo.ViewPagerDetails

class ChannelDetailViewPager(fragment: ChannelDetailFragment, var response: Response?) :
    FragmentStateAdapter(fragment) {

    var viewPagerDetails: ArrayList<ViewPagerDetails>? = null

    override fun createFragment(position: Int): BaseFragment {

        // Only the about tab uses this outer bundle; the other branches declare their own bundle,
        // which shadows it.
        val bundle = Bundle()
        bundle.putSerializable("RESPONSE", response)

        // Tabs: 0 videos, 1 live, 2 special screening, 3 about, anything else support
        val fragment = when (viewPagerDetails?.get(position)?.tabPosition) {

            // A null tabPosition falls through to the support branch.
            0 -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_ID", (response?.userId))
                bundle.putString("CHANNEL_Name", (response?.name))
                bundle.putSerializable("RESPONSE", response)
                // A channel with isSubscribed 0 gets an empty plan name; otherwise the active
                // subscription's name is passed, and that name may be null.
                val planName : String?
                if (response?.isSubscribed == 0){
                    planName=""
                }else{
                    planName= response?.activeSubscription?.name
                }
                bundle.putString("Subscribed_plan_name",planName)
                ChannelDetailVideoFragment().apply { arguments = bundle }
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_ID", (response?.userId))
                 ChannelDetailLiveFragment().apply { arguments = bundle }
            }

            2 -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_ID", (response?.userId))
                ChannelDetailSpecialScreeningFragment().apply { arguments = bundle }
            }

            3 -> {
                ChannelDetailAboutFragment().apply { arguments = bundle }
            }

            else -> {
                val bundle = Bundle()

                val supportMailNotEmptyStatus =
                    response?.supportEmail?.isNotEmpty()
                // This test holds whenever supportEmail is non-null, empty lists included, so only
                // a null list leaves the key out.
                if (supportMailNotEmptyStatus == true
                    || (response?.supportEmail != null)
                ) {
                    bundle.putStringArrayList("KEY_SUPPORT_MAIL", response!!.supportEmail as ArrayList<String>)
                }

                val channelListNotEmptyStatus =
                    response?.supportContact?.isNotEmpty() == true
                // The same rule applies here: a non-null contact list is stored even when it is
                // empty.
                if (channelListNotEmptyStatus
                    || (response?.supportContact != null)
                ) {
                    bundle.putSerializable("KEY_SUPPORT_CONTACT", response!!.supportContact as ArrayList<Contact>)
                }
                // Set to false for every support tab this pager builds.
                bundle.putBoolean("KEY_IS_VIDEO_DETAIL",false)

                ChannelDetailSupportFragment().apply { arguments = bundle }
            }
        }


        return fragment
    }

    override fun getItemCount(): Int {
        return (viewPagerDetails?.size ?: 0)
    }
}
