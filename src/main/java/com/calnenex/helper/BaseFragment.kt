/*
 * Base fragment that turns the app's own in-process broadcasts into overridable callbacks for its
 * subclasses. onViewCreated registers a fixed set of BroadcastReceiver fields, each bound to one
 * action string, and onDestroyView unregisters the same set, so receivers live only while the
 * fragment has a view. Each receiver pulls typed extras out of the Intent, filling in defaults for
 * missing ones, and forwards them to an open hook whose body is empty or only logs. Subclasses
 * override just the hooks they need. The class also shares a casting bottom sheet and a static
 * current video id with every subclass.
 */
package com.calnenex.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calnenex.app.Logger
import com.calnenex.casting.view.BottomSheetCasting
import com.calnenex.interfaces.OnClickActionReplaceFragment

/**
 * Abstract, so only subclasses are instantiated; they get every receiver below and choose
 * behaviour by overriding the open hooks at the end.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Created in onViewCreated, so any use before that, such as
     * openCastConnectionStateBottomSheet, throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetFragment: BottomSheetCasting
    /**
     * The Kotlin getter for this property would compile to getOnClickActionReplaceFragment(),
     * which clashes on the JVM with the explicit function below. Renaming the getter avoids that
     * platform declaration clash while Java callers keep the old method name.
     */
    @get:JvmName("onClickActionReplaceFragmentValue")
    var onClickActionReplaceFragment: OnClickActionReplaceFragment? = null

    /**
     * Returns the same nullable value as the property. It stays null when the host activity does
     * not implement OnClickActionReplaceFragment.
     */
    fun getOnClickActionReplaceFragment() = onClickActionReplaceFragment

    /**
     * Runs before onViewCreated, so the callback is in place before any receiver can fire.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The unchecked cast throws ClassCastException when the activity lacks the interface.
            // The catch logs it and leaves the field null rather than crashing the attach.
            onClickActionReplaceFragment = activity as OnClickActionReplaceFragment
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    /**
     * Undoes onViewCreated, so the receivers stop delivering once the view is gone and are not
     * leaked against the context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. This list must therefore name exactly the receivers registered in
        // onViewCreated; the order does not matter. Adding a receiver means adding it to both
        // places.
        requireContext().unregisterReceiver(onRequestHomePageRefresh);
        requireContext().unregisterReceiver(onRequestLivePageRefresh);
        requireContext().unregisterReceiver(onRequestContinueWatchingRemoveUpdate);
        requireContext().unregisterReceiver(onRequestPurchasedVideoRemoveUpdate);
        requireContext().unregisterReceiver(onLikeCountUpdated);
        requireContext().unregisterReceiver(onWatchLaterUpdated);
        requireContext().unregisterReceiver(onProfileUpdated);
        requireContext().unregisterReceiver(onCommentCountUpdated);
        requireContext().unregisterReceiver(onViewCountUpdated);
        requireContext().unregisterReceiver(onVideoWatchCountUpdated);
        requireContext().unregisterReceiver(onPromoWatchCountUpdated);
        requireContext().unregisterReceiver(onPaymentSuccessStatueUpdated);
        requireContext().unregisterReceiver(onSubscriptionPaymentStatus);
        requireContext().unregisterReceiver(onFollowCountUpdated);
        requireContext().unregisterReceiver(onWatchResumeUpdated);
        requireContext().unregisterReceiver(onAnotherFragmentCreated);
        requireContext().unregisterReceiver(onDonationPaymentSuccessStatus);
        requireContext().unregisterReceiver(onBulkPaymentSuccessStatus);
        requireContext().unregisterReceiver(onGiftPaymentStatus);
        requireContext().unregisterReceiver(onAccessTokenUpdate);
        requireContext().unregisterReceiver(onRatingUpdated);
        requireContext().unregisterReceiver(refreshVideoOnRatingUpdated);
        requireContext().unregisterReceiver(onDownloadQualitySelected);
        requireContext().unregisterReceiver(onCastingPlayerPlayBackState);
        requireContext().unregisterReceiver(onCastingConnectionState);
        requireContext().unregisterReceiver(onNetworkTryAgain);
        requireContext().unregisterReceiver(onProgressUpdated);
        requireContext().unregisterReceiver(onDownloadStatusChanged);
        requireContext().unregisterReceiver(onRequestContinueWatchingRefresh);
        requireContext().unregisterReceiver(onPromoLikeUpdated);
        requireContext().unregisterReceiver(onAlertDismiss);
        requireContext().unregisterReceiver(refreshRequired);
        requireContext().unregisterReceiver(onVideoDetailPagePlayerState);
        requireContext().unregisterReceiver(onLiveEnded);
        requireContext().unregisterReceiver(onUpdateAudioTrack);
        requireContext().unregisterReceiver(onSocketConnected);
        requireContext().unregisterReceiver(onFragmentResume);

    }

    /**
     * Sets up the view-scoped state. Because the fragment object can outlive its view, this may
     * run again on the same instance, re-registering the same receiver objects after an earlier
     * onDestroyView removed them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root view consumes touch events, so taps on empty areas of this fragment do
        // not fall through to views behind it in the same container.
        this.view?.isClickable = true
        this.view?.isFocusable = true
        // A fresh sheet is built for each view. The lateinit field is rebound each time
        // onViewCreated runs.
        bottomSheetFragment = BottomSheetCasting()

        // The registrations and the delayed callback share one try. If any registration throws,
        // the remaining ones and onFragmentCreated are skipped and only a log entry remains.
        try {
            registerLocalReceiver(
                onRequestHomePageRefresh,
                IntentFilter("")
            )
            // The action strings here must match exactly what senders put in their Intents,
            // including case. For example, "SUCCESS_Bulk_Purchase_PAYMENT" and
            // "Video_resume_update" differ in style from their neighbours but are compared
            // literally.
            registerLocalReceiver(
                onRequestLivePageRefresh,
                IntentFilter("LIVE_PAGE_REFRESH_REQUIRED")
            )
            registerLocalReceiver(
                onRequestContinueWatchingRemoveUpdate,
                IntentFilter("onContinueWatchingRemoveUpdate")
            )
            registerLocalReceiver(
                onRequestPurchasedVideoRemoveUpdate,
                IntentFilter("ON_PURCHASED_VIDEO_REMOVE_UPDATE")
            )
            registerLocalReceiver(
                onRequestContinueWatchingRefresh,
                IntentFilter("onContinueWatchingRefresh")
            )
            registerLocalReceiver(
                onLikeCountUpdated,
                IntentFilter("like_count")
            )
            registerLocalReceiver(
                onPromoLikeUpdated,
                IntentFilter("promo_like_count")
            )
            registerLocalReceiver(
                onRatingUpdated,
                IntentFilter("RATING_UPDATE")
            )
            registerLocalReceiver(
                onWatchLaterUpdated,
                IntentFilter("VideoWatchList")
            )
            registerLocalReceiver(
                onProfileUpdated,
                IntentFilter("Profile_update")
            )
            registerLocalReceiver(
                onAlertDismiss,
                IntentFilter("Dismiss_Alert")
            )
            registerLocalReceiver(
                onCommentCountUpdated,
                IntentFilter("comment_count")
            )
            registerLocalReceiver(
                refreshVideoOnRatingUpdated,
                IntentFilter("REFRESH_VIDEO_ON_RATING_UPDATE")
            )
            registerLocalReceiver(
                onViewCountUpdated,
                IntentFilter("view_count")
            )
            registerLocalReceiver(
                onVideoWatchCountUpdated,
                IntentFilter("VIDEO_VIEW_COUNT")
            )
            registerLocalReceiver(
                onPromoWatchCountUpdated,
                IntentFilter("PROMO_VIEW_COUNT")
            )
            registerLocalReceiver(
                onPaymentSuccessStatueUpdated,
                IntentFilter("SUCCESS_PAYMENT")
            )
            registerLocalReceiver(
                onDonationPaymentSuccessStatus,
                IntentFilter("SUCCESS_DONATION_PAYMENT")
            )
            registerLocalReceiver(
                onBulkPaymentSuccessStatus,
                IntentFilter("SUCCESS_Bulk_Purchase_PAYMENT")
            )
            registerLocalReceiver(
                onGiftPaymentStatus,
                IntentFilter("GIFT_PAYMENT")
            )
            registerLocalReceiver(
                onSubscriptionPaymentStatus,
                IntentFilter("SUBSCRIPTION_PAYMENT")
            )
            registerLocalReceiver(
                onFollowCountUpdated,
                IntentFilter("FOLLOWING_UPDATED")
            )
            registerLocalReceiver(
                onWatchResumeUpdated,
                IntentFilter("Video_resume_update")
            )
            registerLocalReceiver(
                onAnotherFragmentCreated,
                IntentFilter("FRAGMENT_CREATED")
            )
            registerLocalReceiver(
                onCastingPlayerPlayBackState,
                IntentFilter("casting_player_state")
            )
            registerLocalReceiver(
                onCastingConnectionState,
                IntentFilter("casting_connection_state")
            )
            registerLocalReceiver(
                onAccessTokenUpdate,
                IntentFilter("ACCESS_TOKEN_REFRESHED")
            )
            registerLocalReceiver(
                refreshRequired,
                IntentFilter("REFRESH_REQUIRED")
            )
            registerLocalReceiver(
                onVideoDetailPagePlayerState,
                IntentFilter("BOTTOM_SHEET_ACTIVE_STATE")
            )
            registerLocalReceiver(
                onDownloadQualitySelected,
                IntentFilter("OFFLINE_DOWNLOAD")
            )
            registerLocalReceiver(
                onLiveEnded,
                IntentFilter("LIVE_ENDED")
            )
            registerLocalReceiver(
                onUpdateAudioTrack,
                IntentFilter("KEY_UPDATE_AUDIO_TRACK")
            )
            registerLocalReceiver(
                onNetworkTryAgain,
                IntentFilter("NETWORK_TRY_AGAIN")
            )
            registerLocalReceiver(
                onProgressUpdated,
                IntentFilter("DOWNLOADING_PROGRESS")
            )
            registerLocalReceiver(
                onDownloadStatusChanged,
                IntentFilter("DOWNLOADING_STATUS")
            )
            registerLocalReceiver(
                onSocketConnected,
                IntentFilter("KEY_SOCKET_CONNECT")
            )
            registerLocalReceiver(
                onFragmentResume,
                IntentFilter("KEY_FRAGMENT_RESUME")
            )
            // Notify the subclass shortly after the view has been set up
            Handler(Looper.getMainLooper()).postDelayed({
                // Posted to the main looper, so the hook runs on the UI thread about 400 ms after
                // registration, not synchronously inside onViewCreated.
                onFragmentCreated()
            }, 400)
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Registers against the current context. requireContext() throws IllegalStateException if the
     * fragment is not attached.
     */
    private fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // ContextCompat applies the exported flag in a way that works across API levels.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app, and on
        // newer Android versions a context-registered receiver must state this flag.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Ignores the Intent's extras and just forwards to pageRefreshRequired, whose default
     * implementation only logs.
     */
    private val onRequestHomePageRefresh: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            pageRefreshRequired()
        }
    }
    private val onRequestLivePageRefresh: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            livePageRefreshRequired()
        }
    }
    /**
     * A pure signal: no extras are read, so subclasses re-query their own data in the hook.
     */
    private val onRequestContinueWatchingRemoveUpdate: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                refreshOnContinueWatchingRemove()
            }
        }
    private val onRequestPurchasedVideoRemoveUpdate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            refreshOnPurchasedVideoRemove()
        }
    }
    /**
     * Like the receiver above, this is a signal-only receiver for the "onContinueWatchingRefresh"
     * action.
     */
    private val onRequestContinueWatchingRefresh: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                refreshOnContinueWatchingRefresh()
            }
        }
    /**
     * Forwards like-state changes for a video. Bundle getters return the default when a key is
     * missing or stored under another type, so a count put as an Int arrives here as 0.
     */
    private val onLikeCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // toString() turns the nullable String? into a non-null String, which is what the
            // hook's non-null videoId parameter needs.
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val likeCount = intent.getLongExtra("VIDEO_LIKED_COUNT", 0)
            val isLiked = intent.getBooleanExtra("VIDEO_LIKED", false)
            // Example: VIDEO_ID "v1", VIDEO_LIKED_COUNT 12L and VIDEO_LIKED true call
            // onLikeCountUpdated("v1", true, 12). An empty id string skips the call.
            if (!TextUtils.isEmpty(videoId)) onLikeCountUpdated(videoId, isLiked, likeCount)
        }
    }
    /**
     * Passes all four values without filtering. A missing KEY_RATING gives ratingId 0, never null,
     * even though the hook declares Int?.
     */
    private val onRatingUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val comment = intent.getStringExtra("KEY_RATING_COMMENTS").toString()
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            // The rating uses an Int extra. A sender that stores it as another type produces 0
            // here.
            val ratingId = intent.getIntExtra("KEY_RATING", 0)
            val isUpdate = intent.getBooleanExtra("KEY_IS_RATING_UPDATE", false)
            onEditCommentUpdate(comment, ratingId, isUpdate, videoId)
        }
    }
    /**
     * Unlike the count receivers, this one does not check the video id before calling the hook.
     */
    private val onWatchLaterUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            // The added flag travels as an Int, not a Boolean; a missing extra gives 0.
            val isWatchLaterAdded = intent.getIntExtra("VIDEO_WATCH_LATER_ADDED", 0)
            onWatchLaterUpdated(videoId, isWatchLaterAdded)
        }
    }
    private val onProfileUpdated = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onProfileUpdated()
        }
    }
    private val onAlertDismiss = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onAlertDismiss()
        }
    }
    /**
     * Shared shape for purchase results: video id, a status code and a type code, each Int
     * defaulting to 0 when absent.
     */
    private val onPaymentSuccessStatueUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val paymentStatus = intent.getIntExtra("PAYMENT_STATUS", 0)
            val paymentType = intent.getIntExtra("PAYMENT_TYPE", 0)
            onPaymentStatusUpdated(videoId, paymentStatus, paymentType)
        }
    }
    /**
     * Reads the same keys as the purchase receiver but is bound to "SUCCESS_DONATION_PAYMENT" and
     * calls a separate hook, so the two kinds of result stay apart.
     */
    private val onDonationPaymentSuccessStatus: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val paymentStatus = intent.getIntExtra("PAYMENT_STATUS", 0)
            val paymentType = intent.getIntExtra("PAYMENT_TYPE", 0)
            onDonationPaymentStatusUpdated(videoId, paymentStatus, paymentType)
        }
    }
    /**
     * Keyed by a bulk purchase id instead of a video id, and carries no payment type.
     */
    private val onBulkPaymentSuccessStatus: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val bulkPurchaseId = intent.getStringExtra("Bulk_Purchase_Id").toString()
            val paymentStatus = intent.getIntExtra("PAYMENT_STATUS", 0)
            onBulkPaymentStatusUpdated(bulkPurchaseId, paymentStatus)
        }
    }
    /**
     * Carries only the video id and status; there is no type code for gifts.
     */
    private val onGiftPaymentStatus: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val paymentStatus = intent.getIntExtra("PAYMENT_STATUS", 0)
            onGiftPaymentStatusUpdated(videoId, paymentStatus)
        }
    }
    /**
     * The hook's argument order is channel, status, plan, which differs from the order the extras
     * are read here.
     */
    private val onSubscriptionPaymentStatus: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val channelId = intent.getStringExtra("CHANNEL_ID").toString()
            val planName = intent.getStringExtra("Plan_Name").toString()
            val paymentStatus = intent.getIntExtra("PAYMENT_STATUS", 0)
            onSubscriptionStatus(channelId, paymentStatus, planName)
        }
    }
    /**
     * The follower count is a Long extra under "channel_follower_count", with a Boolean follow
     * flag defaulting to false.
     */
    private val onFollowCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val channelId = intent.getStringExtra("CHANNEL_ID").toString()
            val followerCount = intent.getLongExtra("channel_follower_count", 0)
            val isFollowed = intent.getBooleanExtra("IS_FOLLOWED", false)
            onFollowerCountUpdated(channelId, followerCount, isFollowed)
        }
    }
    /**
     * Filters on an empty id like the like receiver. Example: "v9" with 3L calls
     * onCommentCountUpdated("v9", 3).
     */
    private val onCommentCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val commentCount = intent.getLongExtra("VIDEO_COMMENT_COUNT", 0)
            if (!TextUtils.isEmpty(videoId)) onCommentCountUpdated(videoId, commentCount)
        }
    }
    /**
     * Signal carrying only a video id; the empty check keeps the hook's String argument non-empty
     * when the extra is present but blank.
     */
    private val refreshVideoOnRatingUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()

            if (!TextUtils.isEmpty(videoId))
                refreshVideoOnRatingUpdate(videoId)
        }
    }
    /**
     * Bound to "view_count", but reads its count from the "VIDEO_VIEW_COUNT" extra.
     */
    private val onViewCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val viewCount = intent.getLongExtra("VIDEO_VIEW_COUNT", 0)
            if (!TextUtils.isEmpty(videoId)) onViewCountUpdated(videoId, viewCount)
        }
    }
    /**
     * Same extraction as the view count receiver, but bound to the "VIDEO_VIEW_COUNT" action and
     * sent to a separate hook.
     */
    private val onVideoWatchCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val viewCount = intent.getLongExtra("VIDEO_VIEW_COUNT", 0)
            if (!TextUtils.isEmpty(videoId)) onVideoWatchCountUpdated(videoId, viewCount)
        }
    }
    /**
     * Needs both ids. The promo id is read from "Promo_Id" and the count reuses the
     * "VIDEO_VIEW_COUNT" extra key.
     */
    private val onPromoWatchCountUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val promoId = intent.getStringExtra("Promo_Id").toString()
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val viewCount = intent.getLongExtra("VIDEO_VIEW_COUNT", 0)
            // Both strings must be non-empty. An empty promo id alone blocks the call even with a
            // valid video id.
            if (!TextUtils.isEmpty(promoId) && !TextUtils.isEmpty(videoId)) onPromoWatchCountUpdated(videoId, promoId, viewCount)
        }
    }
    /**
     * The resume position is a Long from "watched_duration", defaulting to 0. Its unit is whatever
     * the sender used.
     */
    private val onWatchResumeUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val videoId = intent.getStringExtra("VIDEO_ID").toString()
            val duration = intent.getLongExtra("watched_duration", 0)
            if (!TextUtils.isEmpty(videoId)) onVideoWatchResumeUpdated(videoId, duration)
        }
    }
    /**
     * Lets a fragment react when another fragment announces creation. No extras identify which
     * one.
     */
    private val onAnotherFragmentCreated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onAnotherFragmentCreated()
        }
    }

    /**
     * A missing state extra gives -1, which subclasses can tell apart from any state the sender
     * sets.
     */
    private val onCastingPlayerPlayBackState: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The state is taken as an Int; what each value means is set by the sender.
            val castingState = intent.getIntExtra("casting_player_state_value", -1)
            onCastingPlayerPlayBackState(castingState)
        }
    }

    /**
     * Mirrors the playback receiver: -1 when the connection state extra is absent.
     */
    private val onCastingConnectionState: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val connectionState = intent.getIntExtra("casting_connection_state_value", -1)
            onCastingConnectionState(connectionState)
        }
    }
    /**
     * A signal-only receiver. The default hook only logs, so subclasses that hold request state
     * must override it to pick up the new token.
     */
    private val onAccessTokenUpdate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onAccessTokenUpdate()
        }
    }

    /**
     * Forwards to refreshPageRequired, which is a separate hook from pageRefreshRequired used by
     * the home refresh receiver.
     */
    private val refreshRequired: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            refreshPageRequired()
        }
    }
    /**
     * The promo id is passed through as String? with no empty check, so the hook must handle null.
     */
    private val onPromoLikeUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val isLiked = intent.getBooleanExtra("LIKE_PROMO_STATUS", false)
            val promoId = intent.getStringExtra("LIKE_PROMO_ID")
            onPromoLikeUpdated(promoId, isLiked)
        }
    }
    /**
     * Translates one Boolean into two hooks, and the try logs any exception thrown by the
     * subclass's hook instead of letting it escape onReceive.
     */
    private val onVideoDetailPagePlayerState: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                try {
                    val isPlaying = intent.getBooleanExtra("PLAYER_PLAYING_STATE", false)
                    // A true playing state calls onBottomSheetClosed and false calls
                    // onBottomSheetOpened. A missing extra counts as false, so it reaches
                    // onBottomSheetOpened.
                    if(isPlaying)
                        onBottomSheetClosed()
                    else
                        onBottomSheetOpened()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }

    /**
     * Position, video id and a quality-change flag come straight from the Intent. The id stays
     * nullable because no toString() is applied.
     */
    private val onDownloadQualitySelected = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A missing position gives 0, which is also a valid first index, so the hook cannot
            // tell "absent" from "first".
            val selectedPosition = intent.getIntExtra(
                "SELECTED_POSITION", 0
            )
            val videoCode =
                intent.getStringExtra("VIDEO_ID")
            val isSelectedForquality =
                intent.getBooleanExtra("IS_DOWNLOAD_REQUEST_CHANE_QUALITY", false)

            onDownloadQualitySelected(selectedPosition, videoCode, isSelectedForquality)
        }
    }

    /**
     * Reads the audio track choice for a video and passes it on with the disable flag and default
     * language.
     */
    private val onUpdateAudioTrack = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Shares the "SELECTED_POSITION" key with the download receiver; the action string
            // decides which receiver gets it.
            val audioTrackPosition = intent.getIntExtra(
                "SELECTED_POSITION",
                0
            )
            // This receiver reads the id from "video_code" rather than "VIDEO_ID", so senders must
            // use that key here.
            val videoCode = intent.getStringExtra(
                "video_code"
            )
            val defaultLanguage = intent.getStringExtra(
                "KEY_AUDIO_TRACK_DEFAULT_LANG"
            )
            val isAudioTrackDisable = intent.getBooleanExtra(
                "KEY_AUDIO_TRACK_DISABLE", false
            )
            onUpdateAudioTrack(audioTrackPosition, videoCode, isAudioTrackDisable,defaultLanguage)
        }
    }

    /**
     * A signal-only receiver: the end of a live stream arrives with no extras.
     */
    private val onLiveEnded = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onLiveEnded()
        }
    }

    /**
     * A missing flag reads as false, so the hook's nullable Boolean parameter is never null from
     * this path.
     */
    private val onSocketConnected = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val isReconnected = intent.getBooleanExtra(
                "isReconnected", false
            )
            onSocketConnected(isReconnected)
        }
    }

    /**
     * Lets a broadcast trigger resume handling independently of the fragment's own onResume.
     */
    private val onFragmentResume = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            onFragmentResume()
        }
    }

    /**
     * Carries whether the retry came from a logged-in context, defaulting to false.
     */
    private val onNetworkTryAgain = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val isLogin = intent.getBooleanExtra("KEY_IS_LOGIN", false)
            onNetworkTryAgain(isLogin)
        }
    }


    /**
     * Progress is an Int defaulting to 0. Exceptions from the subclass hook are caught and logged
     * so they do not escape onReceive.
     */
    private val onProgressUpdated = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                val downloadingVideoId = intent.getStringExtra("VIDEO_ID")
                val downloadingVideoProgress =
                    intent.getIntExtra("DOWNLOADING_PROGRESS_VALUE", 0)

                onOfflineDownloadProgressChanged(downloadingVideoId, downloadingVideoProgress)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Reads the status from an extra that shares its name with its action, "DOWNLOADING_STATUS",
     * defaulting to 0, and forwards a nullable id.
     */
    private val onDownloadStatusChanged = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val downloadingVideoId = intent.getStringExtra("VIDEO_ID")
            val downloadingVideoStatus = intent.getIntExtra("DOWNLOADING_STATUS", 0)

            onOfflineDownloadStatusChanged(downloadingVideoId, downloadingVideoStatus)
        }
    }

    /**
     * Call only after onViewCreated has created bottomSheetFragment. The flag on
     * BottomSheetCasting is shared by every fragment, so a second call from any subclass returns
     * early while it is set.
     */
    fun openCastConnectionStateBottomSheet() {
        // The flag is set before show(), so a repeat call arriving before the sheet appears is
        // still rejected.
        if (BottomSheetCasting.isBottomSheetVisible) return
        BottomSheetCasting.isBottomSheetVisible = true
        // Does nothing when the fragment is detached and activity is null. The flag stays true in
        // that case, though nothing was shown.
        activity?.let { _activity ->
            _activity.supportFragmentManager
                .let { bottomSheetFragment.show(it, "BottomSheetConnectingCasting") }
        }
    }

    /**
     * The hooks from here on are called by the receivers above on the main thread. Overrides
     * replace these default bodies, so a subclass need not call super unless it wants the log
     * line.
     */
    open fun onFollowerCountUpdated(channelId: String, followerCount: Long, isFollowed: Boolean) {}
    open fun onLikeCountUpdated(videoId: String, isLiked: Boolean, likeCount: Long) {}
    /**
     * The default only logs. A subclass overrides it to reload its home content.
     */
    open fun pageRefreshRequired() {
        Logger.logInfo("On request to refresh home page")
    }

    open fun livePageRefreshRequired() {
        Logger.logInfo("On request to refresh Live page")
    }

    /**
     * No-op defaults: subclasses override only the events they care about and ignore the rest.
     */
    open fun refreshOnContinueWatchingRemove() {}
    open fun onWatchLaterUpdated(videoId: String?, isWatchLaterAdded: Int) {}
    open fun onProfileUpdated() {}
    open fun onAlertDismiss() {}
    open fun onCommentCountUpdated(videoId: String, commentCount: Long) {}
    open fun refreshVideoOnRatingUpdate(videoId: String) {}
    open fun onViewCountUpdated(videoId: String, viewCount: Long) {}
    open fun onVideoWatchCountUpdated(videoId: String, viewCount: Long) {}
    open fun onPromoWatchCountUpdated(videoId: String, promoId: String, viewCount: Long) {}
    open fun onPaymentStatusUpdated(videoId: String, paymentStatus: Int, paymentType: Int) {}
    open fun onDonationPaymentStatusUpdated(videoId: String, paymentStatus: Int, paymentType: Int) {}
    open fun onBulkPaymentStatusUpdated(bulkPurchaseId: String, paymentStatus: Int) {}
    open fun onGiftPaymentStatusUpdated(videoId: String, paymentStatus: Int) {}
    open fun onSubscriptionStatus(channelId: String, paymentStatus: Int, planName: String) {}
    open fun onVideoWatchResumeUpdated(videoId: String, watchedDuration: Long) {}
    open fun onAnotherFragmentCreated() {}
    /**
     * No receiver in this class calls this hook.
     */
    open fun videoDetailApiResponse() {}
    /**
     * ratingId is typed Int? but the rating receiver always passes an Int, defaulting to 0.
     */
    open fun onEditCommentUpdate(
        comment: String,
        ratingId: Int?,
        isUpdate: Boolean,
        videoId: String
    ) {
    }
    /**
     * The state values arrive as raw Ints, or -1 when the sender omitted them.
     */
    open fun onCastingPlayerPlayBackState(state: Int) {}
    open fun onCastingConnectionState(state: Int) {}
    /**
     * Called for every "ACCESS_TOKEN_REFRESHED" broadcast; the default only writes a log entry.
     */
    open fun onAccessTokenUpdate() {
        Logger.logInfo("onAccessTokenUpdate..........")
    }

    open fun refreshPageRequired() {}
    open fun refreshOnPurchasedVideoRemove() {}
    open fun onPromoLikeUpdated(promoId: String?, isLiked: Boolean) {}
    open fun onFragmentResume() {}
    open fun onLiveEnded() {}
    /**
     * The second parameter receives the "video_code" extra despite its name.
     */
    open fun onUpdateAudioTrack(
        audioTrackPosition: Int,
        mediaPlayer: String?,
        isDisable: Boolean,
        defaultLanguage: String?
    ) {
    }

    /**
     * Called with the login flag from "NETWORK_TRY_AGAIN"; empty by default.
     */
    open fun onNetworkTryAgain(isLogin: Boolean) {

    }

    /**
     * The id may be null when the sender omits it; progress defaults to 0.
     */
    open fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {}

    open fun onOfflineDownloadStatusChanged(videoId: String?, status: Int) {}
    /**
     * Declared nullable, but this class always passes a non-null value.
     */
    open fun onSocketConnected(isReconnected: Boolean?) {}
    /**
     * Gets the position, the nullable video id and the quality-change flag read from an
     * "OFFLINE_DOWNLOAD" broadcast.
     */
    open fun onDownloadQualitySelected(position: Int, videoDetail: String?, isSelected: Boolean) {}
    /**
     * Called when a "BOTTOM_SHEET_ACTIVE_STATE" broadcast reports not playing or omits the flag.
     */
    open fun onBottomSheetOpened() {}
    open fun onBottomSheetClosed() {}
    open fun refreshOnContinueWatchingRefresh() {}
    /**
     * Runs once per onViewCreated, about 400 ms later on the main thread, and only if every
     * registration succeeded.
     */
    open fun onFragmentCreated() {}
    /**
     * Static state shared by every BaseFragment subclass in the process rather than held per
     * instance.
     */
    companion object {
        @JvmField
        var currentVideoId: String? = ""
    }


}
