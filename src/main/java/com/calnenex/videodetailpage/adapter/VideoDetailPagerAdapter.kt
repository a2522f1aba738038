/*
 * Supplies the fragments for the video detail tabs in a ViewPager2. pageDetails lists the pages in
 * display order. Each entry's tabPosition, not its index, picks which fragment is created. The
 * shared Response supplies the arguments each fragment receives in a Bundle.
 */
package com.calnenex.videodetailpage.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnenex.channeldetailpage.view.ChannelDetailSupportFragment
import com.calnenex.helper.BaseFragment
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.server.pogo.Contact
import com.calnenex.server.pogo.Response
import com.calnenex.videodetailpage.pojo.ViewPagerDetails
import com.calnenex.videodetailpage.view.VideoDetailAboutFragment
import com.calnenex.videodetailpage.view.VideoDetailCommentsFragment
import com.calnenex.videodetailpage.view.VideoDetailPromoFragment
import com.calnenex.videodetailpage.view.VideoDetailRelatedFragment

/**
 * Takes the host Fragment; FragmentStateAdapter then manages the pages with that fragment's child
 * fragment manager and lifecycle.
 */
class VideoDetailPagerAdapter(
    childFragmentManager: Fragment,
    private val response: Response?,
    private val onPromoListSelection: OnPromoListSelection
) :
    FragmentStateAdapter(childFragmentManager) {
    var pageDetails: ArrayList<ViewPagerDetails>? = null
    /**
     * There are zero pages until pageDetails is assigned.
     */
    override fun getItemCount(): Int = pageDetails?.size ?: 0
    override fun createFragment(position: Int): BaseFragment {
        val obj = pageDetails?.get(position)
        val tabPosition = obj?.tabPosition
        val matchesPogo = response

        val bundle = Bundle()
        // For example, tabPositions [3, 1, 2] give About, Comments, then Promo, because 2 and a
        // null tabPosition both fall to the else branch.
        val fragment: BaseFragment = when (tabPosition) {
            1 -> {
                bundle.putSerializable("RESPONSE", response)
                bundle.putString("VIDEO_ID", matchesPogo?.userId)
                bundle.putString("COMMENTS_COUNT", matchesPogo?.commentCount.toString())
                VideoDetailCommentsFragment()
            }

            3 -> {
                bundle.putSerializable("RESPONSE", response)
                VideoDetailAboutFragment()
            }

            // Both casts require the channel's support email and contact lists to be non-null
            // ArrayList instances; any other value makes the cast throw.
            5 -> {
                bundle.putStringArrayList(
                    "KEY_SUPPORT_MAIL",
                    matchesPogo?.channelInfo?.supportEmail as ArrayList<String>
                )
                bundle.putSerializable(
                    "KEY_SUPPORT_CONTACT",
                    matchesPogo?.channelInfo?.supportContact as ArrayList<Contact>
                )
                bundle.putBoolean("KEY_IS_VIDEO_DETAIL", true)
                ChannelDetailSupportFragment()
            }

            4 -> {
                bundle.putString("VIDEO_ID", matchesPogo?.userId)
                // IS_LIVE is true only when contentType equals 2.
                bundle.putBoolean("IS_LIVE", matchesPogo?.contentType == 2)
                VideoDetailRelatedFragment()
            }

            else -> {
                bundle.putString("VIDEO_ID", matchesPogo?.userId)
                // Only this page gets the promo listener, and it is passed through the constructor
                // rather than the Bundle.
                VideoDetailPromoFragment(onPromoListSelection)
            }
        }
        // Arguments are attached after the branch picks the fragment, so every page receives the
        // bundle filled above.
        fragment.arguments = bundle
        return fragment
    }
}
