/*
 * Handles clicks on continue-watching and purchased-video cards. Each constructor fixes the mode
 * and the holder type, and onClick casts the stored holder back to the type for that mode. An
 * archived item opens VideoNotAvailableBottomSheet with the item, a video type and the holder
 * position. Other items start playback, either on a connected cast session or in
 * MoviePlayerActivity, or open the detail screen through RedirectionUtil. Only the
 * continue-watching path sends a MixPanel event, and only when it does not hand off to casting.
 */
package com.calnenex.home.viewholder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.bottomsheet.view.VideoNotAvailableBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.VideoType
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.RedirectionUtil
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.server.pogo.Data
import org.json.JSONObject

class VideoItemClickListener: View.OnClickListener {
    /**
     * Set only by the constructors: 0 for continue watching and 1 for purchased videos. It decides
     * which cast of holder onClick performs.
     */
    private val mode: Int
    private val data: Data?
    private val deleteCallback: IDeleteCallback?
    private val activity: FragmentActivity
    /**
     * Stored as the base ViewHolder type, and onClick relies on mode to cast it back correctly.
     */
    private val holder: RecyclerView.ViewHolder
    private val replaceFragment: OnClickActionReplaceFragment?

    constructor(
        data: Data,
        deleteCallback: IDeleteCallback?,
        activity: FragmentActivity,
        holder: ContinueWatchingViewHolder,
        replaceFragment: OnClickActionReplaceFragment?,
    ) : super() {
        mode = 0
        this.data = data
        this.deleteCallback = deleteCallback
        this.activity = activity
        this.holder = holder
        this.replaceFragment = replaceFragment
    }

    /**
     * Unlike the continue-watching constructor, this one accepts a null data, so the purchased
     * branch reads it through safe calls.
     */
    constructor(
        holder: PurchasedVideoSeeAllHolder,
        data: Data?,
        activity: FragmentActivity,
        replaceFragment: OnClickActionReplaceFragment?,
        deleteCall: IDeleteCallback?,
    ) : super() {
        mode = 1
        this.holder = holder
        this.data = data
        this.activity = activity
        this.replaceFragment = replaceFragment
        deleteCallback = deleteCall
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val holder = holder as ContinueWatchingViewHolder
                // The continue-watching constructor only takes a non-null Data, so this assertion
                // holds for mode 0.
                val data = this.data!!
                if (data.isArchived == true) {
                    val bottomSheet = VideoNotAvailableBottomSheet(deleteCallback)
                    val bundle2 = Bundle()
                    // The sheet gets the item, a WATCH_HISTORY type and the adapter position
                    // through these argument keys.
                    bundle2.putSerializable("DATA", data)
                    bundle2.putSerializable("KEY_IS_VIDEO_TYPE", VideoType.WATCH_HISTORY)
                    bundle2.putInt("SELECTED_POSITION", holder.position)
                    bottomSheet.arguments = bundle2
                    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
                } else {
                    val (key, eventData) = when {
                        // The item is playable only if all of these hold: isAllowed is non-zero,
                        // it is not geo-restricted, publishStatus is null or neither 1 nor 2, and
                        // neither the channel nor the item is explicitly non-public. The media
                        // must also not be flagged deleted. For example, publishStatus 1 fails the
                        // test and falls through to the detail screen.
                        data.isAllowed != 0 && data.isGeoRestricted != true && (data.publishStatus == null || data.publishStatus != 2) && (data.publishStatus == null || data.publishStatus != 1) && ((data.channelInfo?.isPublic == null || data.channelInfo?.isPublic != false) && (data.isPublic != false) && data.isMediaDeleted != true) -> {
                            // With a cast connection the slugs go to the cast player and the
                            // method returns early, so no analytics event is sent.
                            if (CastingHelper.isCastConnectionEnabled) {
                                CastingHelper.initiateCastPlayerMetadata(data.channelInfo?.slug, data.mediaInfo?.media?.slug, false)
                                return
                            }
                            val intent =
                                Intent(activity, MoviePlayerActivity::class.java).apply {
                                    putExtra("CHANNEL_SLUG", data.channelInfo?.slug)
                                    putExtra("video_code", data.mediaInfo?.media?.code)
                                    putExtra("VIDEO_SLUG", data.mediaInfo?.media?.slug)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            activity.startActivity(intent)

                            "home page-continue watching" to JSONObject().apply {
                                put("path", "/app")
                                put("content", "Video")
                                put("videoName", data.title)
                            }
                        }
                        else -> {
                            RedirectionUtil.openVideoDetail(false, data, holder.thumbnail, replaceFragment)
                            "home page-continue watching details" to JSONObject().apply {
                                put("path", "/app")
                            }
                        }
                    }
                    MixPanelEventsSender.trackEventWithUserData(key, eventData)
                }
            }

            else -> {
                val holderPurchase = holder as PurchasedVideoSeeAllHolder
                // For purchased items the archived flag is read from mediaDetailsId rather than
                // from the item itself.
                if (data?.mediaDetailsId?.isArchived == true) {
                    val bottomSheet = VideoNotAvailableBottomSheet(deleteCallback)
                    val bundle2 = Bundle()
                    bundle2.putSerializable("DATA", data)
                    bundle2.putSerializable("KEY_IS_VIDEO_TYPE", VideoType.PURCHASED_VIDEO)
                    bundle2.putInt("SELECTED_POSITION", holderPurchase.position)
                    bottomSheet.arguments = bundle2
                    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
                } else if (!holderPurchase.selected) {
                    RedirectionUtil.openVideoDetail(true, data, holderPurchase.thumbnail, replaceFragment)
                } else if (CastingHelper.isCastConnectionEnabled) {
                    // Casting uses the mediaDetailsId slug, while the player intent below uses the
                    // media code and slug.
                    CastingHelper.initiateCastPlayerMetadata(data?.channelInfo?.slug, data?.mediaDetailsId?.slug, false)
                } else {
                    val intent = Intent(activity, MoviePlayerActivity::class.java)
                    intent.apply {
                        putExtra("CHANNEL_SLUG", this@VideoItemClickListener.data?.channelInfo?.slug)
                        putExtra("video_code", this@VideoItemClickListener.data?.media?.code)
                        putExtra("VIDEO_SLUG", this@VideoItemClickListener.data?.media?.slug)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
