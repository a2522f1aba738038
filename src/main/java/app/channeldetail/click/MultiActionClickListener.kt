/*
 * Turns one click handler into four actions chosen by an integer kind that is fixed at
 * construction: toggling a channel follow, opening a subscription plan sheet, forwarding a video
 * annotation click, or opening a channel page with an analytics event. The constructors store the
 * kind, three untyped slots and the shared Data, and onClick casts the slots back to the types
 * that kind expects, so callers must pass matching objects or the cast fails. Only kinds 0 and 2
 * have typed constructors, so kind 1 and the fallback are reached only through the general
 * constructor. Changes made in onClick are written into the shared Data object, so later clicks
 * see the toggled values.
 */
package app.channeldetail.click

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.holder.ChannelFollowHolder
import com.calnenex.channeldetailpage.holder.ChannelSubscriptionHolder
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.holder.VideoAnnotationHolder
import com.calnenex.player.interfaces.VideoAnnotationItemClicked
import com.calnenex.profile.viewholder.ProfileFollowingSubcribeHolder
import com.calnenex.server.pogo.ContentInfo
import com.calnenex.server.pogo.Data
import com.calnenex.subscription.view.SubscriptionBottomSheet
import org.json.JSONObject

// Click listener shared by several holders; kind selects the action performed on click.
class MultiActionClickListener : View.OnClickListener {

    /**
     * Any value other than 0, 1 or 2 falls to the else branch in onClick, so every kind outside
     * that set acts as the channel page action.
     */
    val kind: Int
    /**
     * The meaning of primary, secondary and tertiary depends on kind. onClick casts them with as,
     * so a null or mismatched object raises an exception at click time, except where the cast
     * target is nullable.
     */
    val primary: Any?
    val contentData: Data?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        primary: Any?,
        secondary: Any?,
        contentData: Data?,
        tertiary: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.primary = primary
        this.contentData = contentData
        this.secondary = secondary
        this.tertiary = tertiary
    }

    // kind 0: follow / unfollow toggle of a channel
    constructor(
        contentData: Data?,
        primary: ChannelDetailVideoModel,
        secondary: ChannelFollowHolder,
        tertiary: Context
    ) : this(primary, secondary, contentData, tertiary, 0)

    // kind 2: click on a video annotation
    constructor(
        listener: VideoAnnotationItemClicked,
        contentData: Data?,
        contentInfo: ContentInfo?,
        thumbnailview: VideoAnnotationHolder
    ) : this(listener, contentInfo, contentData, thumbnailview, 2)

    /**
     * The view argument is never read, and every input comes from the fields set at construction.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val videoModel = primary as ChannelDetailVideoModel
                val holder = secondary as ChannelFollowHolder
                val context = tertiary as Context
                ChannelFollowHolder.viewType
                // A value of exactly 1 means the channel is currently followed, and any other
                // value, including null, takes the follow path. Example: with
                // channelInfo.followCount 10 and isUserChannelLike 1, the click unfollows, sets
                // the flag to 0 and shows 9 followers.
                if (contentData?.isUserChannelLike == 1) {
                    var followCount = 0L
                    val id = contentData.channelInfo?.id
                    contentData.followCount?.let { followCount = it }
                    // The count sent is Data.followCount, defaulting to 0, while the displayed
                    // count comes from channelInfo.followCount, and only the channelInfo count is
                    // changed here.
                    videoModel.channelFollow(0, followCount, id, true)
                    contentData.isUserChannelLike = 0
                    // If channelInfo is null nothing is written, and if its count is null the
                    // count stays null instead of becoming a number.
                    contentData.channelInfo?.followCount = contentData.channelInfo?.followCount?.minus(1)
                    holder.dateText.setText(context.getString(R.string.n_followers, contentData.channelInfo?.followCount))
                    Logger.logInfo("follow--" + contentData.channelInfo?.followCount)
                } else {
                    // This branch also runs when contentData is null. Then id and the count stay
                    // null and followCount stays 0.
                    var followCount = 0L
                    val id = contentData?.channelInfo?.id
                    contentData?.followCount?.let { followCount = it }
                    videoModel.channelFollow(1, followCount, id, false)
                    contentData?.isUserChannelLike = 1
                    contentData?.channelInfo?.followCount = contentData?.channelInfo?.followCount?.plus(1)
                    holder.dateText.setText(context.getString(R.string.n_followers, contentData?.channelInfo?.followCount))
                    Logger.logInfo("follow--" + contentData?.channelInfo?.followCount)
                }
                // Runs after both branches, so the follow text reflects the flag that was just
                // flipped.
                holder.setFollowText(context, contentData)
            }

            1 -> {
                val context = primary as FragmentActivity
                val holder = secondary as ChannelSubscriptionHolder
                val selectedListener = tertiary as OnSubscriptionPlanSelected
                ChannelSubscriptionHolder.viewType
                // The sheet is built and shown only when this call returns false.
                if (!Utils.redirectToLoginIfNeeded(context)) {
                    // contentData!! throws a NullPointerException if no Data was passed, so kind 1
                    // requires non-null contentData.
                    val bundle = bundleOf(
                        "CHANNEL_ID" to contentData!!.channelId,
                        "CHANNEL_Name" to contentData.channelName,
                        "thumbnail_image" to contentData.logo,
                        "CHANNEL_SLUG" to contentData.channelSlug,
                        "DATA" to contentData.data,
                    )
                    // The selected-plan listener goes into the sheet's constructor, while the
                    // channel fields travel in the arguments bundle.
                    val dialog = SubscriptionBottomSheet(selectedListener)
                    dialog.arguments = bundle
                    dialog.show(context.supportFragmentManager, dialog.tag)
                }

            }

            2 -> {
                val listener = primary as VideoAnnotationItemClicked
                val contentInfo = secondary as ContentInfo?
                val thumbnailview = tertiary as VideoAnnotationHolder

                VideoAnnotationHolder.VIEW_TYPE
                // Thumbnail URL is the storage bucket URL followed by the default thumbnail path.
                listener.onAnnotationLinkClicked(
                    contentData?.code,
                    contentInfo?.storage?.bucketUrl + contentData?.thumbnailImages?.default?.tl
                )
                // Both listener calls receive the same thumbnail string, with the link call made
                // first. If bucketUrl or the thumbnail path is null, Kotlin's nullable string
                // concatenation puts the text null in its place.
                listener.onAnnotationClicked(
                    contentData?.slug,
                    contentData?.code,
                    thumbnailview.thumbnailView,
                    contentInfo?.storage?.bucketUrl + contentData?.thumbnailImages?.default?.tl
                )
            }


            else -> {
                // Opens the channel page and reports the click from the home page.
                val profileFollowingSubcribeHolder = primary as ProfileFollowingSubcribeHolder
                // A null listener skips the fragment replacement, but the analytics object below
                // is still built.
                val listener = secondary as OnClickActionReplaceFragment?
                val videoListRoot = tertiary as VideoListRoot
                ProfileFollowingSubcribeHolder.viewType
                val bundle = Bundle()
                bundle.putString("CHANNEL_SLUG", contentData?.channelInfo?.slug)
                profileFollowingSubcribeHolder.container?.let { Widget.handleClick(it) }
                listener?.onReplaceFragment(ChannelDetailFragment(), bundle)

                val softOBj = JSONObject()
                softOBj.put("path", "/app")
                softOBj.put("content", "Channel")
                // org.json drops the key when the value is null, so channelName is absent for a
                // nameless channel.
                softOBj.put("channelName", contentData?.channelInfo?.name)
                // For any other root, the event object is built but never sent.
                if (videoListRoot == VideoListRoot.HOME_PAGE) {
                    MixPanelEventsSender.trackEventWithUserData("home page-subscribed channel", softOBj)
                }
            }
        }
    }

}
