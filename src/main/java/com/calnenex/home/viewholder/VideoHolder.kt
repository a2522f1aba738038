package com.calnenex.home.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.AppHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.RedirectionUtil
import com.calnenex.helper.TimerUtil
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.server.pogo.Data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Video card of the feed, channel, related and similar lists. Views are looked up once per holder
 * and are null when the inflated layout lacks that id. The clicks are handled by the split-out
 * listeners of this package: the card opens the video, the thumbnail routes by list root, the
 * channel logo opens the channel page and the menu toggles watch later.
 */
class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView? = view.findViewById(R.id.thumbnail)
    val channelLogo: ImageView? = view.findViewById(R.id.channel_logo)
    val subtitleView: TextView? = view.findViewById(R.id.subtitle)
    val durationView: TextView? = view.findViewById(R.id.duration)
    val menuAnchor: ImageView? = view.findViewById(R.id.moreButton)
    val shareView: TextView? = view.findViewById(R.id.shareButton)

    /**
     * Page and action names sent with the analytics events of this card; set by bind.
     */
    var page: String = ""
    var action: String = ""

    /**
     * columnsOrListType 1 is the full-width list card, which shows the channel logo; any other
     * value is the compact card of channel pages and grids, which leaves it out.
     */
    fun bind(
        data: Data?,
        listener: OnClickActionReplaceFragment?,
        columnsOrListType: Int,
        activity: FragmentActivity?,
        root: VideoListRoot?,
    ) {
        val listRoot = root ?: VideoListRoot.HOME_PAGE
        page = when (listRoot) {
            VideoListRoot.HOME_PAGE -> "Home page"
            VideoListRoot.CHANNEL_DETAIL_PAGE -> "Channel page"
            VideoListRoot.RELATED_VIDEO_PAGE -> "Video page"
            else -> "Profile page"
        }
        action = if (data?.contentType == 2) "Live video" else "Video"

        ImageLoader.loadImage(
            data?.bucketUrl + data?.thumbnailImages?.default?.tl,
            thumbnail,
            R.drawable.ic_video_thumbnail_placeholder
        )
        if (columnsOrListType == 1) {
            channelLogo?.visibility = View.VISIBLE
            ImageLoader.loadImage(
                data?.channelInfo?.storage?.bucketUrl + data?.channelInfo?.logo,
                channelLogo,
                R.drawable.ic_channel_logo_placeholder
            )
        } else {
            channelLogo?.visibility = View.GONE
        }
        // A missing or non-numeric duration hides the label; live videos have none.
        val seconds = data?.videoDuration?.toDoubleOrNull()?.toLong() ?: 0L
        if (data?.contentType == 2 || seconds == 0L) {
            durationView?.visibility = View.GONE
        } else {
            durationView?.visibility = View.VISIBLE
            durationView?.text = TimerUtil.formatDurationCompact(seconds)
        }

        itemView.setOnClickListener(VideoShareClickListener(this, data, listener, listRoot))
        thumbnail?.setOnClickListener(VideoListClickListener(2, this, data, listener, listRoot))
        channelLogo?.setOnClickListener(VideoListClickListener(1, this, data, listener, listRoot))
        activity?.let {
            menuAnchor?.setOnClickListener(WatchLaterMenuClickListener(it, this, data))
            shareView?.setOnClickListener(VideoShareClickListener(this, it, data, listRoot))
            // Posted so the subtitle is cut against the measured width of the view.
            subtitleView?.post(SubtitleUpdater(it, this, data))
        }
    }

    companion object {
        /**
         * Thumbnail tap. From the home feed and channel pages a playable video starts at once,
         * on the cast device when one is connected; everything else opens the detail page.
         */
        @JvmStatic
        fun navigateFromRoot(
            holder: VideoHolder,
            data: Data?,
            fragment: OnClickActionReplaceFragment?,
            root: VideoListRoot,
        ) {
            val playable = data != null && data.contentType == 1 && data.isAllowed != 0 &&
                data.isGeoRestricted != true && data.publishStatus != 1 && data.publishStatus != 2 &&
                data.channelInfo?.isPublic != false && data.isPublic != false && data.isMediaDeleted != true
            if (!playable || (root != VideoListRoot.HOME_PAGE && root != VideoListRoot.CHANNEL_DETAIL_PAGE)) {
                handleClick(holder, data, fragment, root)
                return
            }
            if (CastingHelper.isCastConnectionEnabled) {
                CastingHelper.initiateCastPlayerMetadata(data?.channelInfo?.slug, data?.slug, false)
                return
            }
            val context = holder.itemView.context
            val intent = Intent(context, MoviePlayerActivity::class.java).apply {
                putExtra("CHANNEL_SLUG", data?.channelInfo?.slug)
                putExtra("video_code", data?.code)
                putExtra("VIDEO_SLUG", data?.slug)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            val properties = JSONObject()
            properties.put("path", "/app")
            properties.put("page", holder.page)
            properties.put("videoName", data?.title)
            MixPanelEventsSender.trackEventWithUserData("home page-video play", properties)
        }

        /**
         * Card tap: opens the video detail page with the thumbnail as the shared element, and
         * sends the event of the list the card is in.
         */
        @JvmStatic
        fun handleClick(
            holder: VideoHolder,
            data: Data?,
            replacer: OnClickActionReplaceFragment?,
            listRoot: VideoListRoot?,
        ) {
            RedirectionUtil.openVideoDetail(false, data, holder.thumbnail, replacer)
            val properties = JSONObject()
            properties.put("channelName", data?.channelInfo?.name)
            properties.put("videoName", data?.title)
            val eventName = when (listRoot) {
                VideoListRoot.CHANNEL_DETAIL_PAGE -> {
                    properties.put("path", "/" + data?.channelInfo?.slug)
                    "channelPage-video"
                }
                VideoListRoot.RELATED_VIDEO_PAGE -> {
                    properties.put("path", "/" + data?.channelInfo?.slug + "/" + data?.slug)
                    "videoPage-related video"
                }
                else -> {
                    properties.put("path", "/app")
                    "home page-video"
                }
            }
            properties.put("page", holder.page)
            properties.put("action", holder.action)
            MixPanelEventsSender.trackEventWithUserData(eventName, properties)
        }

        /**
         * Counts a share of the card's video on the server (type 5), in the given scope.
         */
        @JvmStatic
        fun sendShareCount(scope: CoroutineScope, data: Data?) {
            scope.launch {
                try {
                    AppHelper.createRestClientBuilder().calneNexServices.shareContent(data?.videoId, 5)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }
}
