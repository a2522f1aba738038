/*
 * Handles taps on video list cards and on recent-channel cards. The fields are typed Any, so each
 * constructor stores different objects in them, and onClick casts them back according to mode. In
 * mode 0 a tap either goes through VideoHolder.navigateFromRoot or opens ChannelDetailFragment,
 * tracking an event for one root. In mode 1 it shows a popup on the holder's badge, whose delete
 * item is routed through DeleteMenuClickListener in its mode 0.
 */
package com.calnenex.home.viewholder

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.calnenex.R
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data
import org.json.JSONObject

class VideoListClickListener: View.OnClickListener {
    private val data: Data?
    private val position: Int
    private val mode: Int
    /**
     * Holds the OnClickActionReplaceFragment in mode 0 and the RecentChannelSeeAllHolder in mode
     * 1.
     */
    private val fragment: Any?
    private val holder: Any
    /**
     * Holds the VideoListRoot in mode 0 and the IDeleteCallback in mode 1.
     */
    private val root: Any?

    constructor(
        position: Int,
        holder: VideoHolder,
        data: Data?,
        adapterThumbSeeAll: OnClickActionReplaceFragment?,
        videoListRoot: VideoListRoot,
    ) {
        mode = 0
        this.position = position
        this.holder = holder
        this.data = data
        fragment = adapterThumbSeeAll
        root = videoListRoot
    }

    constructor(
        context: Context,
        holder: RecentChannelSeeAllHolder,
        callback: IDeleteCallback?,
        data: Data?,
        position: Int,
    ) {
        mode = 1
        this.holder = context
        fragment = holder
        root = callback
        this.data = data
        this.position = position
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val holder = holder as VideoHolder
                val fragment = fragment as OnClickActionReplaceFragment?
                val root = root as VideoListRoot
                // A position of exactly 2 routes through navigateFromRoot, and every other value
                // opens the channel detail screen.
                if (position == 2) {
                    VideoHolder.navigateFromRoot(
                        holder,
                        data,
                        fragment,
                        root,
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("CHANNEL_SLUG", data?.channelInfo?.slug)
                    // If fragment is null, no screen is replaced, but the analytics event below is
                    // still sent.
                    fragment?.onReplaceFragment(ChannelDetailFragment(), bundle)
                    // Only the VIDEO_LIST_ACTIVITY root sends the channel event, and other roots
                    // do nothing more.
                    when (root) {
                        VideoListRoot.VIDEO_LIST_ACTIVITY -> {
                            val jsonObject = JSONObject()
                            jsonObject.put("channelName", data?.channelInfo?.name)
                            jsonObject.put("videoName", data?.title)
                            jsonObject.put("page", "Home page")
                            jsonObject.put("action", holder.action)
                            jsonObject.put("path", "/app")

                            MixPanelEventsSender.trackEventWithUserData(
                                "home page-video channel",
                                jsonObject
                            )
                        }
                        else -> {}
                    }
                }
            }

            else -> {
                val context = holder as Context
                val recentHolder = fragment as RecentChannelSeeAllHolder
                val callback = root as IDeleteCallback
                // The themed wrapper applies the PopupMenu style to the popup.
                val wrapper = ContextThemeWrapper(context, R.style.PopupMenu)
                val popup = PopupMenu(wrapper, recentHolder.badge)
                popup.inflate(R.menu.video_card)
                // Mode 0 of DeleteMenuClickListener sends the item's videoId to onDeleteFailed.
                popup.setOnMenuItemClickListener(DeleteMenuClickListener(callback, data, position, 0))
                popup.show()
            }
        }

    }
}
