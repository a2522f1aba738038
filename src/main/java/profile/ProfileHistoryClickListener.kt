/*
 * Routes a tap on a watch-history row to one of four outcomes, tried in order. An archived item
 * opens a not-available bottom sheet, and an item failing any availability check opens the video
 * detail screen. An active cast connection sends the video to the cast player; otherwise the movie
 * player activity starts locally. Two of these branches also send a MixPanel event.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calnenex.bottomsheet.view.VideoNotAvailableBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.VideoListRoot
import com.calnenex.enum_.VideoType
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.RedirectionUtil
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.profile.viewholder.ProfileMyHistoryHolder
import com.calnenex.server.pogo.Data
import org.json.JSONObject

class ProfileHistoryClickListener(
    private val holder: ProfileMyHistoryHolder,
    private val data: Data?,
    private val callback: IDeleteCallback,
    private val replaceFragment: OnClickActionReplaceFragment?,
    private val context: FragmentActivity,
    private val videoListRoot: VideoListRoot,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Archived is checked first, so an archived item goes to the sheet even if it is also
        // restricted.
        if (data?.isArchived == true) {
            // The sheet gets the delete callback, plus the item, its watch-history type and its
            // row position as arguments.
            VideoNotAvailableBottomSheet(callback).apply {
                arguments = Bundle().apply {
                    putSerializable("DATA", data)
                    putSerializable(
                        "KEY_IS_VIDEO_TYPE",
                        VideoType.WATCH_HISTORY
                    )
                    putInt("SELECTED_POSITION", position)
                }
            }
                .let { it.show(context.supportFragmentManager, it.tag) }

        } else if (data?.isAllowed == 0 || data?.isGeoRestricted == true || data?.channelInfo?.isPublic == false || data?.isPublic == false || data?.isMediaDeleted == true) {
            // Reached when isAllowed is 0, the item or its channel is not public, or the item is
            // geo restricted or deleted; the thumbnail view is passed along with the item.
            RedirectionUtil.openVideoDetail(false, data, holder.thumbnail, replaceFragment)
            // The detail event is sent only when the list sits on the home page.
            if (videoListRoot == VideoListRoot.HOME_PAGE) {
                val properties = JSONObject()
                properties.put("path", "/app")
                MixPanelEventsSender.trackEventWithUserData(
                    "home page-continue watching details",
                    properties
                )
            }
        } else if (CastingHelper.isCastConnectionEnabled) {
            CastingHelper.initiateCastPlayerMetadata(
                data?.channelInfo?.slug,
                data?.mediaInfo?.media?.slug,
                false
            )
        } else {
            // A null data also ends up here or in the cast branch, because every earlier check
            // compares against a non-null value; the extras are then null.
            val intent = Intent(
                context,
                MoviePlayerActivity::class.java
            )
            intent
                .putExtra(
                    "CHANNEL_SLUG",
                    data?.channelInfo?.slug
                )
            intent
                .putExtra(
                    "video_code",
                    data?.mediaInfo?.media?.code
                )
            intent
                .putExtra(
                    "VIDEO_SLUG",
                    data?.mediaInfo?.media?.slug
                )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

            val properties = JSONObject()
            properties.put("path", "/app")
            properties.put("content", "Video")
            properties.put("videoName", data?.title)

            // This event is sent on every local launch, whatever videoListRoot is.
            MixPanelEventsSender.trackEventWithUserData(
                "home page-continue watching",
                properties
            )
        }
    }
}
