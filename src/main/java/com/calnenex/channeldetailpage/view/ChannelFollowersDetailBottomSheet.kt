/*
 * Bottom sheet that shows a channel's underlined name and its profile picture above followers and
 * following tabs. The channel id, counts, name and picture URL come from string arguments read in
 * onCreate. onViewCreated fills the header, expands the sheet fully once it is shown, and posts
 * FragmentDelayedRunnable in mode 2. That runnable reads these public fields to build the pager
 * and tab labels. Losing the network dismisses the sheet while it is visible.
 */
package com.calnenex.channeldetailpage.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.BottomSheetChannelFollowersBinding
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChannelFollowersDetailBottomSheet : Hilt_ChannelFollowersDetailBottomSheet() {

    lateinit var bottomSheetChannelFollowersBinding: BottomSheetChannelFollowersBinding
    var channelId = ""
    var followerCount = "0"
    var followingCount = "0"
    var channelName = ""
    var profilePicUrl = ""
    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetChannelFollowersBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_channel_followers,
            container,
            false
        )
        return bottomSheetChannelFollowersBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Calling toString on a missing argument yields the text "null", not an empty string. The
        // two counts must hold integer text because FragmentDelayedRunnable parses them with
        // toLong.
        channelId = args?.getString("CHANNEL_ID").toString()
        followerCount = args?.getString("channel_follower_count").toString()
        followingCount = args?.getString("channel_following_count").toString()
        channelName = args?.getString("CHANNEL_Name").toString()
        profilePicUrl = args?.getString("channel_profile_pic").toString()
    }

    override fun onNetworkUnavailable() {
        try {
            if (isVisible) {
                // Any exception from dismissing is logged rather than rethrown.
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setOnShowListener {
            Utils.expandBottomSheetFully(dialog as BottomSheetDialog, activity)
        }

        Widget.setText(bottomSheetChannelFollowersBinding.title, channelName)
        // The OR keeps the existing paint flags and adds only the underline.
        bottomSheetChannelFollowersBinding.title.paintFlags = bottomSheetChannelFollowersBinding.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ImageLoader.loadImage(profilePicUrl, bottomSheetChannelFollowersBinding.icon, R.drawable.vector_channel_dummy)

        // Pager and tabs are set up after a short delay
        val hl = activity?.mainLooper?.let { Handler(it) }
        // Mode 2 selects the bottom sheet branch, run 500 ms later on the main looper; with no
        // activity, no handler is made and nothing is posted.
        hl?.postDelayed(FragmentDelayedRunnable(this, 2), 500)
    }
}
