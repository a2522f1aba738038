/*
 * Turns one click on a profile, search, payment, download or time-stamp row into its action,
 * chosen by the kind number. Each row builds a listener with the objects it needs, and onClick
 * casts them back and then opens a bottom sheet on the given activity, seeks the player, or hands
 * a new fragment to the OnClickActionReplaceFragment listener. Channel targets go through
 * openChannel, which passes the slug under "CHANNEL_SLUG", the key ChannelDetailFragment reads in
 * onCreate. Video targets go through openVideo and RedirectionUtil. Profile menu rows are matched
 * by comparing their title with string resources, and open a profile screen or an outside link.
 */
package app.channeldetail.click

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.calnenex.helper.BaseFragment
import androidx.fragment.app.FragmentActivity
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.RemoveBottomSheet
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.RedirectionUtil
import com.calnenex.helper.Utils
import com.calnenex.home.view.HomeRecentChannelSeeAllFragment
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.interfaces.VideoAnnotation
import com.calnenex.player.TimeStampBottomSheet
import com.calnenex.profile.view.ProfileBillingAddressFragment
import com.calnenex.profile.view.ProfileFollowingChannelFragment
import com.calnenex.profile.view.ProfileMyAccountFragment
import com.calnenex.profile.view.ProfileMyDownloadsFragment
import com.calnenex.profile.view.ProfileMyHistoryFragment
import com.calnenex.profile.view.ProfileMyLikesFragment
import com.calnenex.profile.view.ProfilePaymentHistoryFragment
import com.calnenex.profile.view.ProfileSubscribedChannelFragment
import com.calnenex.profile.view.ProfileWatchListFragment
import com.calnenex.profile.viewholder.ProfileMyLikeHolder
import com.calnenex.profile.viewholder.ProfilePaymentHistoryHolderVideo
import com.calnenex.profile.viewholder.ProfileWatchLaterHolder
import com.calnenex.search.viewholder.SearchChannelHolder
import com.calnenex.search.viewholder.SearchVideoHolder
import com.calnenex.server.pogo.Data
import com.calnenex.server.pogo.ProfileMenu
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.helper.TimerUtil
import com.calnenex.subscription.view.SubscriptionBottomSheet

/**
 * Click listener shared by the profile, search, subscription and time-stamp rows. kind selects the
 * action: 0 subscription count, 1 time stamp, 2 profile menu, 3 liked video, 4 offline download
 * source, 5 offline download delete, 6 payment history, 7 watch later video, 8 searched channel,
 * 9 searched video. Each kind casts first, second and third to its own types.
 */
class ClickActionListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : View.OnClickListener {

    /** Kinds 4 and 9 pass the kind last. */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Sets kind to 5 and keeps the arguments in the order that onClick casts them back.
     */
    constructor(download: OfflineDownloadDetails, deleteCallback: IDeleteCallback, activity: FragmentActivity?) :
            this(5, download, deleteCallback, activity)

    /**
     * Sets kind to 6; the holder is first because onClick takes the thumbnail from it.
     */
    constructor(holder: ProfilePaymentHistoryHolderVideo, data: Data, listener: OnClickActionReplaceFragment?) :
            this(6, holder, data, listener)

    /**
     * Sets kind to 8; the Data goes last because onClick reads the slug from third.
     */
    constructor(holder: SearchChannelHolder, listener: OnClickActionReplaceFragment?, data: Data) :
            this(8, holder, listener, data)

    /**
     * Every cast is unchecked, so arguments of the wrong type for the kind throw
     * ClassCastException here rather than when the listener is built. Any kind outside 0 to 8
     * falls through to the else branch and is handled as a searched video, so kind 42 acts like
     * kind 9.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The subscriber count opens the same plan sheet as the subscribe button.
                val data = first as Data
                val activity = second as FragmentActivity
                val listener = third as OnSubscriptionPlanSelected
                // The sheet opens only when redirectToLoginIfNeeded returns false.
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    val dialog = SubscriptionBottomSheet(listener)
                    dialog.arguments = bundleOf(
                        "CHANNEL_ID" to data.channelId,
                        "CHANNEL_Name" to data.channelName,
                        "thumbnail_image" to data.logo,
                        "CHANNEL_SLUG" to data.channelSlug,
                        "DATA" to data.data,
                    )
                    dialog.show(activity.supportFragmentManager, dialog.tag)
                }
            }

            1 -> {
                // Seeks the player to the chosen time stamp (seconds, sent as milliseconds).
                val videoAnnotation = first as VideoAnnotation
                val item = second as VideoAnnotationInfo?
                val bottomSheet = third as TimeStampBottomSheet
                // If the parse gives null, null is passed on to onAnnotationShown. A parsed value
                // of 90 is sent as 90000.
                val startSeconds = TimerUtil.parseVideoDuration(item?.startTime)
                videoAnnotation.onAnnotationShown(startSeconds?.toLong()?.times(1000))
                // The sheet is dismissed only after the seek request has been handed to the
                // player.
                bottomSheet.dismiss()
            }

            2 -> {
                val item = first as ProfileMenu
                val context = second as Context
                // With a null listener, openProfileMenu can still open outside links, but its
                // in-app screens do nothing.
                val listener = third as OnClickActionReplaceFragment?
                openProfileMenu(item, context, listener)
            }

            // The liked-video row's thumbnail goes along with its Data to the video detail
            // redirect.
            3 -> openVideo(first as Data?, (second as ProfileMyLikeHolder).thumbnail, third as OnClickActionReplaceFragment?)

            4 -> {
                // The "downloaded from" link opens the channel the video was downloaded from.
                val download = third as OfflineDownloadDetails
                openChannel(download.audioPath, second as OnClickActionReplaceFragment?)
            }

            5 -> {
                val download = first as OfflineDownloadDetails
                val deleteCallback = second as IDeleteCallback
                // A null activity means the remove sheet is built but never shown.
                val activity = third as FragmentActivity?
                val removeSheet = RemoveBottomSheet(deleteCallback)
                removeSheet.arguments = bundleOf("VIDEO_ID" to download.videoId)
                activity?.supportFragmentManager?.let { removeSheet.show(it, removeSheet.tag) }
            }

            6 -> {
                // Subscriptions open the channel; rentals, purchases and gifts open the video.
                val holder = first as ProfilePaymentHistoryHolderVideo
                val data = second as Data
                val listener = third as OnClickActionReplaceFragment?
                if (data.classification == 3) {
                    // A payment with no channelInfo passes a null slug, and the channel page still
                    // opens if a listener is present.
                    openChannel(data.channelInfo?.slug, listener)
                } else {
                    openVideo(data.paymentInfo?.masterDetailsId, holder.thumbnail, listener)
                }
            }

            7 -> openVideo(first as Data?, (second as ProfileWatchLaterHolder).thumbnail, third as OnClickActionReplaceFragment?)

            // A null Data gives a null slug, the same as a channel with no slug.
            8 -> openChannel((third as Data?)?.slug, second as OnClickActionReplaceFragment?)

            else -> openVideo(second as Data?, (first as SearchVideoHolder).thumbnail, third as OnClickActionReplaceFragment?)
        }
    }

    /**
     * All video rows share this path and the same false flag; a null listener is handed on
     * unchanged.
     */
    private fun openVideo(data: Data?, thumbnail: ImageView?, listener: OnClickActionReplaceFragment?) {
        RedirectionUtil.openVideoDetail(false, data, thumbnail, listener)
    }

    /**
     * The fragment is created here with a fresh bundle, so a null listener leaves nothing opened
     * and nothing held.
     */
    private fun openChannel(channelSlug: String?, listener: OnClickActionReplaceFragment?) {
        val bundle = Bundle()
        bundle.putString("CHANNEL_SLUG", channelSlug)
        listener?.onReplaceFragment(ChannelDetailFragment(), bundle)
    }

    /**
     * Menu rows are matched by their title, as ProfileFragment builds them.
     */
    private fun openProfileMenu(item: ProfileMenu, context: Context, listener: OnClickActionReplaceFragment?) {
        // Titles are compared by string equality against the current locale's resources, and the
        // first match wins. A title matching none of these gives null and moves on to the link
        // step.
        val fragment: BaseFragment? = when (item.title) {
            context.getString(R.string.txt_my_account) -> ProfileMyAccountFragment()
            context.getString(R.string.txt_bill_address) -> ProfileBillingAddressFragment()
            context.getString(R.string.txt_subscribed_channels) -> ProfileSubscribedChannelFragment()
            context.getString(R.string.txt_following_channels) -> ProfileFollowingChannelFragment()
            context.getString(R.string.txt_my_download) -> ProfileMyDownloadsFragment()
            context.getString(R.string.txt_my_history) -> ProfileMyHistoryFragment()
            context.getString(R.string.txt_recent_view_channel) -> HomeRecentChannelSeeAllFragment()
            context.getString(R.string.txt_payment_history) -> ProfilePaymentHistoryFragment()
            context.getString(R.string.txt_watch_list) -> ProfileWatchListFragment()
            context.getString(R.string.txt_my_likes) -> ProfileMyLikesFragment()
            else -> null
        }
        // Found screens open with an empty bundle, and the return skips the link lookup.
        if (fragment != null) {
            listener?.onReplaceFragment(fragment, Bundle())
            return
        }
        // A title that matches neither link also returns here, so an unknown menu row does
        // nothing.
        val url = when (item.title) {
            // The store link is built from this app's package name, so it points to this app's own
            // listing.
            context.getString(R.string.txt_rate_us) -> "market://details?id=" + context.packageName
            context.getString(R.string.txt_privacy_policy) -> "https://www.company.example/privacy-policy.php"
            else -> return
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an Activity, and
            // Android refuses to start an activity from a non-Activity context without it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no installed app can open the link, the exception is only logged and the click
            // has no visible effect.
            Logger.logException(e)
        }
    }
}
