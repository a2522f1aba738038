/*
 * Routes a click on a channel or home-page item to a screen chosen by the integer kind given at
 * construction. Kinds 0 to 4 open a see-all list fragment and pass the whole data object as a
 * Serializable under see_all_data_list. Kinds 5 and above open ChannelDetailFragment with a
 * channel slug. Kinds 6, 7 and 8 also send a Mixpanel event after the replace call. Every screen
 * change goes through fragmentReplacer, so a null replacer skips navigation.
 */
package app.channeldetail.click

import android.os.Bundle
import android.view.View
import com.calnenex.channeldetailpage.view.BulkPurchaseSeeAllFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.home.view.HomeContinueWatchingSeeAllFragment
import com.calnenex.home.view.HomeLiveVideosSeeAllFragment
import com.calnenex.home.view.HomePurchasedVideoSeeAllFragment
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.seeall.view.ChannelDetailLiveStreamingSeeAllFragment
import com.calnenex.seeall.view.ChannelDetailRecentLiveSeeAllFragment
import com.calnenex.seeall.view.ChannelDetailVideosSeeAllFragment
import com.calnenex.server.pogo.Data
import org.json.JSONObject

class SeeAllClickListener(
    val fragmentReplacer: OnClickActionReplaceFragment?,
    val data: Data?,
    val kind: Int
) : View.OnClickListener {
    /**
     * Secondary constructor with the arguments in the opposite order. It fixes kind at 1, the
     * branch that picks a fragment from data.intentType.
     */
    constructor(data: Data?, fragmentReplacer: OnClickActionReplaceFragment?) : this(
        fragmentReplacer,
        data,
        1
    ) {
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", data)
                // Besides the whole data object, kind 0 also stores the channel id on its own
                // under CHANNEL_ID.
                bundle.putSerializable("CHANNEL_ID", data?.channelId)
                fragmentReplacer?.onReplaceFragment(BulkPurchaseSeeAllFragment(), bundle)
            }
            1 -> {
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", data)
                val intentType = data?.intentType
                // An intentType of 1 selects live streaming and 2 selects recent live. Any other
                // value, including a null data or a null intentType, falls through to the videos
                // list.
                if (intentType != null && intentType == 1) {
                    if (fragmentReplacer == null) return
                    fragmentReplacer?.onReplaceFragment(
                        ChannelDetailLiveStreamingSeeAllFragment(),
                        bundle
                    )
                } else if (intentType != null && intentType == 2) {
                    if (fragmentReplacer == null) return
                    fragmentReplacer?.onReplaceFragment(
                        ChannelDetailRecentLiveSeeAllFragment(),
                        bundle
                    )
                } else {
                    if (fragmentReplacer == null) return
                    fragmentReplacer?.onReplaceFragment(ChannelDetailVideosSeeAllFragment(), bundle)
                }
            }
            2 -> {
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", data)
                fragmentReplacer?.onReplaceFragment(HomeContinueWatchingSeeAllFragment(), bundle)
            }
            3 -> {
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", data)
                fragmentReplacer?.onReplaceFragment(HomeLiveVideosSeeAllFragment(), bundle)
            }
            4 -> {
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", data)
                fragmentReplacer?.onReplaceFragment(HomePurchasedVideoSeeAllFragment(), bundle)
            }
            5 -> {
                val bundle = Bundle()
                // Kinds 6 and 7 read the slug from data itself. Every other channel kind reads it
                // from data.channelInfo.
                bundle.putString("CHANNEL_SLUG", data?.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
            }
            6 -> {
                // data!! throws NullPointerException when data is null, before any bundle or event
                // exists. Kinds 8, 10 and 11 and any kind above 11 also use data!!, while 5, 7 and
                // 9 accept a null data and pass a null slug.
                val detail = data!!
                val bundle = Bundle()
                bundle.putString("CHANNEL_SLUG", detail.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
                // The event payload holds a fixed path and content plus the channel name. It is
                // sent even when fragmentReplacer is null, because only the replace call is
                // null-guarded.
                val mixpanelData = JSONObject()
                mixpanelData.put("path", "/app")
                mixpanelData.put("content", "Channel")
                mixpanelData.put("channelName", detail.name)
                MixPanelEventsSender.trackEventWithUserData(
                    "home page-recently viewed channel",
                    mixpanelData
                )
            }
            7 -> {
                val bundle = Bundle()
                // This branch is the null-tolerant form of kind 6. A null data gives a null slug,
                // and JSONObject.put with a null value removes the key, so channelName is left
                // out.
                bundle.putString("CHANNEL_SLUG", data?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
                val mixpanelData = JSONObject()
                mixpanelData.put("path", "/app")
                mixpanelData.put("content", "Channel")
                mixpanelData.put("channelName", data?.name)
                MixPanelEventsSender.trackEventWithUserData(
                    "home page-recently viewed channel",
                    mixpanelData
                )
            }
            8 -> {
                val detail = data!!
                val bundle = Bundle()
                // Kind 8 takes both the slug and the channel name from channelInfo, and it reports
                // the subscribed-channel event instead of the recently viewed one.
                bundle.putString("CHANNEL_SLUG", detail.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
                val mixpanelData = JSONObject()
                mixpanelData.put("path", "/app")
                mixpanelData.put("content", "Channel")
                mixpanelData.put("channelName", detail.channelInfo?.name)
                MixPanelEventsSender.trackEventWithUserData(
                    "home page-subscribed channel",
                    mixpanelData
                )
            }
            9 -> {
                val bundle = Bundle()
                // Kinds 9, 10, 11 and any higher value all open the same screen with the
                // channelInfo slug. They differ only in whether a null data throws.
                bundle.putString("CHANNEL_SLUG", data?.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
            }
            10 -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_SLUG", data!!.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
            }
            11 -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_SLUG", data!!.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("CHANNEL_SLUG", data!!.channelInfo?.slug)
                fragmentReplacer?.onReplaceFragment(ChannelDetailFragment(), bundle)
            }
        }
    }
}
