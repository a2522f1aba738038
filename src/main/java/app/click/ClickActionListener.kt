/*
 * Handles taps for several list screens through one listener that branches on the integer kind.
 * Each kind expects its own pairing: target is cast to an adapter or a SubscriptionDetail, and
 * payload to a holder or callback, so a mismatched pairing throws ClassCastException. Purchased
 * videos open a bottom sheet, the detail page, a cast session or the player. Notifications are
 * marked read, then routed by video type to a fragment or activity, or else to the detail page
 * with an analytics event. Report, subscription and quality taps update selection state held by
 * the adapter or pass it to a callback.
 */
package app.click

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.bottomsheet.view.VideoNotAvailableBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.channeldetailpage.view.ChannelBulkPurchaseContentFragment
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.enum_.VideoType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.NotificationReadStatusCallback
import com.calnenex.helper.RedirectionUtil
import com.calnenex.home.adapter.PurchasedVideoAdapter
import com.calnenex.home.viewholder.PurchasedVideoHolder
import com.calnenex.interfaces.SubscriptionPlanCallBack
import com.calnenex.notification.adapter.NotificationAdapter
import com.calnenex.notification.viewholder.NotificationHolder
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.player.PromoPlayerActivity
import com.calnenex.profile.view.ProfilePaymentHistoryFragment
import com.calnenex.report.adapter.ReportAdapter
import com.calnenex.report.viewholder.ReportHolder
import com.calnenex.server.pogo.SubscriptionDetail
import com.calnenex.server.properties.NotificationReadStatusProperties
import com.calnenex.videodetailpage.offlinedownload.adapter.QualityListAdapter
import com.calnenex.videodetailpage.offlinedownload.holder.QualityHolder
import org.json.JSONObject

/**
 * Position is fixed when the listener is built and is used to index the adapter's lists, while
 * kind picks the branch in onClick.
 */
class ClickActionListener(val target: Any?, val position: Int, val kind: Int, val payload: Any?) :
    View.OnClickListener {


    /**
     * Reorders the arguments so the view holder becomes payload and kind moves to third place in
     * the primary constructor.
     */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, holder: RecyclerView.ViewHolder, kind: Int) : this(
        adapter,
        position,
        kind,
        holder
    )

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Purchased video item click
                val adapterThis = target as PurchasedVideoAdapter
                val viewH = payload as PurchasedVideoHolder
                val data = adapterThis.items[position]
                // The holder's selected flag decides between the two non-archived paths: false
                // opens the detail page, and true starts playback.
                val fromUser = viewH.selected
                // The archived check runs first, so an archived item never opens or plays. A null
                // mediaDetailsId or null isArchived fails the == true test and falls through to
                // the other paths.
                if (data.mediaDetailsId?.isArchived == true) {
                    val bottomSheetFragment: VideoNotAvailableBottomSheet =
                        VideoNotAvailableBottomSheet(adapterThis.deleteCallback)
                    // The bottom sheet receives the item, its video type and the tapped position,
                    // along with the adapter's delete callback.
                    val bundle = Bundle().apply {
                        putSerializable("DATA", data)
                        putSerializable(
                            "KEY_IS_VIDEO_TYPE",
                            VideoType.PURCHASED_VIDEO
                        )
                        putInt(
                            "SELECTED_POSITION",
                            position
                        )
                    }
                    bottomSheetFragment.arguments = bundle
                    bottomSheetFragment.show(
                        adapterThis.activity.supportFragmentManager,
                        bottomSheetFragment.tag
                    )
                } else if (!fromUser) {
                    RedirectionUtil.openVideoDetail(
                        true,
                        data,
                        viewH.thumbnail,
                        adapterThis.replaceFragmentAction
                    )
                } else if (CastingHelper.isCastConnectionEnabled()) {
                    // When a cast connection is active, playback metadata goes to the cast device
                    // and no local player starts.
                    CastingHelper.initiateCastPlayerMetadata(
                        data.channelInfo?.slug,
                        data.media?.slug,
                        false
                    )
                } else {
                    // Null slugs or code are stored as null extras rather than being skipped.
                    val intent = Intent(adapterThis.activity, MoviePlayerActivity::class.java).apply {
                        putExtra("CHANNEL_SLUG", data.channelInfo?.slug)
                        putExtra(
                            "video_code",
                            data.media?.code
                        )
                        putExtra("VIDEO_SLUG", data.media?.slug)
                    }
                    // Assigning flags replaces any earlier flags with NEW_TASK alone.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    adapterThis.activity.startActivity(intent)
                }
            }

            1 -> {
                // Notification item click
                val adapterThis = target as NotificationAdapter
                val viewH = payload as NotificationHolder
                // The entry may be null, which is why every later read of data uses safe calls.
                val data = adapterThis.notificationData[position]

                // Only an entry whose isRead is exactly false is marked. A null isRead is left
                // alone.
                if (data != null && data.isRead == false)
                {
                    // A null videoId is sent as an empty string in the single-element list.
                    val videoIdList = ArrayList<String>().apply {
                        add(data.videoId ?: "")
                    }

                    // The request is enqueued and not awaited. Its outcome is handled only by
                    // NotificationReadStatusCallback.
                    AppHelper.createRestClientBuilder().apiService()
                        .updateNotificationReadStatus(NotificationReadStatusProperties(videoIdList))
                        .enqueue(NotificationReadStatusCallback())

                    // One second later, on the main thread, the row is marked read and rebound
                    // with payload true, whatever the server replied.
                    Handler(Looper.getMainLooper()).postDelayed({
                        data.isRead = true
                        adapterThis.notifyItemChanged(position, true)
                    }, 1000)
                }

                // A null entry or null type becomes 0, which matches no branch and so reaches the
                // detail page.
                val videoType = data?.videoType ?: 0

                    // Every matched branch that navigates returns early, which skips both the
                    // detail page and the analytics event. Types 22 and 3 fall through when their
                    // condition fails, so type 22 with videoCount 1 opens the detail page and is
                    // tracked.
                    when (videoType) {
                        // Types 14 and 16 open the bulk purchase screen for the notification's
                        // subscription and channel.
                        14, 16 -> {
                            val bundle1: Bundle = Bundle().apply {
                                putString("Bulk_Purchase_Id", data?.subscriptionId)
                                putString(
                                    "Bulk_Purchase_Name",
                                    data?.subscriptionName
                                )
                                putString("CHANNEL_ID", data?.channelId)
                            }
                            adapterThis.onClickAction?.onReplaceFragment(
                                ChannelBulkPurchaseContentFragment(),
                                bundle1
                            )
                            return
                        }

                        4, 13, 15, 18 -> {
                            // Navigate to the payment history screen
                            adapterThis.onClickAction?.onReplaceFragment(
                                ProfilePaymentHistoryFragment(),
                                null
                            )
                            return
                        }

                        // Type 11 starts playback directly, using the notification's channel slug
                        // and the media code and slug.
                        11 ->
                        {
                            val intent = Intent(adapterThis.context, MoviePlayerActivity::class.java).apply {
                                putExtra(
                                    "CHANNEL_SLUG",
                                    data?.channelSlug
                                )
                                putExtra(
                                    "video_code",
                                    data?.mediaDetailsId?.code
                                )
                                putExtra(
                                    "VIDEO_SLUG",
                                    data?.mediaDetailsId?.slug
                                )
                            }
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // If context is null, nothing starts, and the method still returns
                            // without tracking.
                            adapterThis.context?.startActivity(intent)
                            return
                        }

                        // Types 5 and 7 open the channel page by slug.
                        5, 7 ->
                        {
                            val bundle = Bundle()
                            bundle.putString("CHANNEL_SLUG", data?.channelSlug)
                            adapterThis.onClickAction?.onReplaceFragment(
                                ChannelDetailFragment(),
                                bundle
                            )
                            return
                        }

                        // Type 6 starts the promo player with the channel slug and promo code.
                        // Unlike type 11, it sets no NEW_TASK flag.
                        6 ->
                        {
                            val intent =
                                Intent(adapterThis.context, PromoPlayerActivity::class.java).apply {
                                    putExtra(
                                        "CHANNEL_SLUG",
                                        data?.channelSlug
                                    )
                                    putExtra("Promo_CODE", data?.promoCode)
                                }
                            adapterThis.context?.startActivity(intent)
                            return
                        }

                        // A null videoCount counts as 0, so only a count of 2 or more takes the
                        // channel route.
                        22 -> {
                            val videoCountt = data?.videoCount ?: 0
                            if (videoCountt > 1) {
                                val bundle = Bundle()
                                bundle.putString("CHANNEL_SLUG", data?.channelSlug)
                                // This flag is the only difference from the plain channel route
                                // used by types 5 and 7.
                                bundle.putBoolean("channel_special_screen", true)
                                adapterThis.onClickAction?.onReplaceFragment(
                                    ChannelDetailFragment(),
                                    bundle
                                )
                                return
                            }
                        }

                        // TextUtils.isEmpty is true for null as well as for an empty string, so
                        // both cases fall through to the detail page.
                        3 -> {
                            if (!TextUtils.isEmpty(data?.subscriptionName)) {
                                val bundle = Bundle()
                                bundle.putString(
                                    "CHANNEL_SLUG",
                                    data?.channelSlug
                                )
                                adapterThis.onClickAction?.onReplaceFragment(
                                    ChannelDetailFragment(),
                                    bundle
                                )
                                return
                            }
                        }
                }

                // The remaining cases open the video detail page and are tracked
                RedirectionUtil.openVideoDetail(
                    true,
                    data,
                    viewH.thumbnailView,
                    adapterThis.onClickAction
                )

                // org.json removes a key when it is given a null value, so null fields are left
                // out of the event rather than sent as null.
                val jsonObject = JSONObject()
                jsonObject.put("action", "Notification page")
                // The notification's own videoId is reported as notification_id, and the media's
                // videoId as video_id.
                jsonObject.put("notification_id", data?.videoId)
                jsonObject.put("video_id", data?.mediaDetailsId?.videoId)
                jsonObject.put("channel_id", data?.channelId)
                jsonObject.put("notification_name", data?.title)
                jsonObject.put("channel_name", data?.channelName)
                jsonObject.put("page", "Notification page")
                jsonObject.put("path", "/user/notification")
                MixPanelEventsSender.trackEventWithUserData(
                    "notificationPage-notificationClick",
                    jsonObject
                )
            }

            // Kind 2 marks a report reason as selected and passes its id to the adapter's
            // callback.
            2 -> {
                // Report reason click
                val adapterThis = target as ReportAdapter
                val viewH = payload as ReportHolder
                // The highlight uses the holder's current adapter position, but the id is read at
                // the captured position. No notify call is made here.
                adapterThis.selectedPosition = viewH.adapterPosition
                val id = adapterThis.items[position].id
                // A null id is reported as an empty string.
                adapterThis.callback.onReportReasonSelected(id ?: "")
            }

            // For kind 3, target is the plan's data model, not an adapter. The listener sends the
            // negated open state and leaves the toggle to the callback.
            3 -> {
                // Subscription benefit toggle
                val adapterThis = target as SubscriptionDetail
                val setChecked = payload as SubscriptionPlanCallBack
                setChecked.onPlanStatusChanged(position, !adapterThis.isBenefitOpen)
            }

            else -> {
                // Download quality selection
                val adapterThis = target as QualityListAdapter
                val viewH = payload as QualityHolder
                // The absolute adapter position is read at click time, not the captured position.
                val newPosition = viewH.getAbsoluteAdapterPosition()
                val oldPosition = adapterThis.selectedPosition
                adapterThis.selectedPosition = newPosition
                // Rows are redrawn from the old position and from the new one so both rebind with
                // the new selection. Each call passes the list size as the count, and a null
                // downloads list gives a count of 0.
                adapterThis.notifyItemRangeChanged(oldPosition, adapterThis.downloads?.size ?: 0)
                adapterThis.notifyItemRangeChanged(newPosition, adapterThis.downloads?.size ?: 0)
            }
        }
    }
}
