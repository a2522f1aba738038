/*
 * Runs the video detail page. It reads its launch arguments, asks VideoDetailViewModel for the
 * page's details, and fills titles, tags, ratings, tabs and the price or access panel from the
 * answer. It also drives a CalnenexPlayerVideoDetailPage that plays either a promo or the main
 * video. Data flows from the pageDetails observer into videoDetailApiResponse, which settles
 * monetizationType through updateRatingSection and updateMonetizationUi before startPlayback picks
 * what to play. The player then calls back into onStreamResponse, onReplay, onPlayerReleased and
 * onNextVideo. Nearly every method shares the fields videoResponse, monetizationType, forceReload,
 * hasNetworkError and the player's playerType, so changing one path changes the others.
 */
package com.calnenex.videodetailpage.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.bottomsheet.view.LanguageSubtitleBottomSheet
import com.calnenex.bottomsheet.view.PaymentSuccessBottomSheet
import com.calnenex.bottomsheet.view.ScreenRestrictionBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.BottomSheetStopCasting
import com.calnenex.casting.view.DeviceListBottomSheet
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.databinding.FragmentVideoDetailBinding
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.GoogleRealTimeAnalytics
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.PlayerHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.WatchLaterHelper
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.merge.helper.MergeHelper
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.DetailPageClickListener
import com.calnenex.player.DeviceListClickListener
import com.calnenex.player.ResolutionSizeList
import com.calnenex.player.TrackSelectionHelper
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.VideoCtaAnnotationBottomSheet
import com.calnenex.player.VideoFormAnnotationBottomSheet
import com.calnenex.player.model.LinkAnnotationData
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.report.helper.ReportHelper
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.OfflineDownload
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.DonationProperties
import com.calnenex.server.properties.PaperViewPaymentProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.PaperViewRazorPayNotes
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.server.properties.RedirectionUserDetailProperties
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionRazorPayNotes
import com.calnenex.socket.DeviceRestrictionSocket
import com.calnenex.videodetailpage.adapter.VideoDetailPageTagAdapter
import com.calnenex.videodetailpage.adapter.VideoDetailPagerAdapter
import com.calnenex.videodetailpage.offlinedownload.helper.Converters
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineVideoDownloadService
import com.calnenex.videodetailpage.pojo.CommentsCount
import com.calnenex.videodetailpage.pojo.TagDetails
import com.calnenex.videodetailpage.pojo.ViewPagerDetails
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
import com.calnenex.views.encription.AESEncryption
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import com.facebook.appevents.AppEventsConstants
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.gson.Gson
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import kotlin.math.roundToLong
import retrofit2.Call
import retrofit2.Callback

/**
 * The fragment hands itself out as the listener or callback to the player, the bottom sheets, the
 * subscription helper and the casting code, so most overrides run on events those raise rather
 * than on lifecycle steps. Many methods use binding and calneNexPlayer directly, so they rely on
 * the view existing and on videoDetailApiResponse having created the player.
 */
@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback,
    OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    /**
     * Set in onCreateView; any method reached before that fails on this lateinit access.
     */
    lateinit var binding: FragmentVideoDetailBinding
    /**
     * Every server call of the page goes through this fragment-scoped view model, and the answers
     * come back on the LiveData fields observed in onFragmentCreated, not as return values.
     */
    val videoDetailViewModel: VideoDetailViewModel by viewModels()
    /**
     * Starts as the VIDEO_SLUG argument and is replaced by the response's slug in
     * videoDetailApiResponse. The first request uses it instead of videoCode when the page was
     * opened from a slug, and onUpdateAudioTrack accepts it as a match key.
     */
    var videoSlug: String = ""

    private var ctaAnnotationSheet: VideoCtaAnnotationBottomSheet? = null
    var annotationBottomSheet: VideoAnnotationBottomSheet? = null
    private var formAnnotationSheet: VideoFormAnnotationBottomSheet? = null
    /**
     * While true, onPause and onResume return early without touching the player or the restriction
     * socket; onPlayerReleased clears it after choosing to pause or resume.
     */
    var isAutoPlayPending = false
    private var initStarted = false
    private var isAutoplayed = false
    /**
     * Holds the page details from the pageDetails observer, but onStreamResponse overwrites it
     * with the player's own answer, so once a promo plays it may describe that promo.
     * detailResponse keeps the page details.
     */
    var videoResponse: Response? = null
    /**
     * Shared by isClickThrottled and onLiveEnded, so a live-end event within 5000 ms of the last
     * accepted click is ignored, and a click within 1000 ms of a handled live end is throttled.
     */
    var lastClickTime: Long = 0L
    /**
     * Created only in videoDetailApiResponse while hasNetworkError is set, which it is by default.
     * Calls made before then throw on the lateinit access, and the try blocks around most player
     * calls log that.
     */
    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    /**
     * When true, the current player counts as stale: onResume and the bottom-sheet callbacks leave
     * it alone, and a resume_play click either rebuilds it through initPlayer or falls through to
     * onActionButtonClick.
     */
    var forceReload: Boolean = false
    /**
     * Set true only for screen-restricted titles in onStreamResponse; while set,
     * registerDeviceRestriction and unregisterDeviceRestriction do nothing.
     */
    var isBehindLive: Boolean = false
    var ctaSheetShown = false
    private var shouldTriggerCastOnce: Boolean = false
    /**
     * Set true in onCastingConnectionState when a device connects while isCastConnected holds, and
     * in onFragmentCreated when casting is already on. While true, the delayed pause in
     * onAnotherFragmentCreated is skipped, and onPlayerReleased pauses instead of resuming when a
     * sheet is visible.
     */
    var isAdPlaying: Boolean = false
    /**
     * Info of the type-3 entry found by onReplay; handed to VideoAnnotationBottomSheet when a
     * MOVIE ends in onNextVideo.
     */
    var annotationInfo: VideoAnnotationInfo? = null
    private var ctaAnnotationInfo: VideoAnnotationInfo? = null
    private var formAnnotationInfo: VideoAnnotationInfo? = null
    /**
     * One timer serves both the schedule countdown and the access-expiry countdown, so each start
     * cancels the previous one first; onDestroyView cancels the last one.
     */
    var countDownTimer: CountDownTimer? = null
    private var annotationsList: ArrayList<VideoAnnotationInfo> = arrayListOf()
    /**
     * Rebuilt empty on every onReplay and filled from type-2 entries keyed by their index inside
     * their own info list. A second type-2 item reuses keys 0, 1 and so on, replacing the first
     * item's entries.
     */
    var annotationCache: LinkedHashMap<Int, LinkAnnotationData>? = null
    /**
     * Created in onFragmentCreated. Each MOVIE onReplay schedules another MediaProgressTimerTask
     * on it at a 1000 ms period, and onDestroyView cancels the timer together with all its tasks.
     */
    var refreshTimer: Timer? = null
    /**
     * True while a bottom sheet or another screen covers the page. While set, onPlayerReleased may
     * pause rather than resume, and onResume clears it with one extra resume.
     */
    var isBottomSheetVisible = false
    /**
     * Keeps the annotation sheet to one showing per fragment once onNextVideo has shown it.
     */
    var annotationSheetShown = false
    private var initResumed = false
    private var isDetailsRequested = false
    private val viewModel: PlayerModel by viewModels()
    /**
     * Set by onLiveEnded; the next onVideoWatchResumeUpdated consumes it and returns without
     * seeking.
     */
    var isLiveEnded: Boolean = false
    /**
     * From the redirection-from-slug argument. It makes the first request use videoSlug instead of
     * videoCode, and it is passed as the request's last flag there and on payment-result reloads.
     */
    private var isPromoPlaying: Boolean = false
    private var isBeforeLiveScheduled: Boolean = false
    private var endCalled: Boolean = false
    /**
     * Set when a donation status for this video arrives; the next refresh in
     * videoDetailApiResponse clears it and skips the check that would start a MOVIE or LIVE player
     * from UNKNOWN.
     */
    var isAnnotationShown: Boolean = false
    /**
     * Set true by onPlayerReleased and false when a stream answer has no HLS playlist; onResume
     * touches the player only while it is true.
     */
    var isCastConnected: Boolean = false
    private var sharedUrl: String? = ""
    /**
     * Starts as the Promo_Slug argument. A non-empty value makes startPlayback load a promo and
     * makes onReplay seek non-MOVIE players to savedPosition. onStreamResponse later sets it to a
     * main video's media slug or to a promo's slug, and onPromoSelected compares it with the
     * chosen promo.
     */
    var promoSlug: String? = ""
    /**
     * Set when a watch-resume update seeks the main video to exactly its duration; onNextVideo
     * then skips the end-of-video sheets and clears it.
     */
    var isPlaybackEnded = false
    var pendingChannelId: String? = ""
    /**
     * Content id argument. A non-empty value turns the page into the guest view when no user is
     * signed in, and triggers the redirection lookup in videoDetailApiResponse when one is.
     */
    var contentId: String = ""
    /**
     * Key for every reload of the page; it starts as the video_code argument and is replaced by
     * the code that each answer returns.
     */
    var videoCode: String? = ""
    var formSheetShown: Boolean? = false
    var maxResolution: Int? = -1
    var currentVideoUrl: String? = ""
    var pageSlug: String? = ""
    /**
     * Watched-duration argument; onReplay passes it to seekTo for promo players as it is, without
     * the ×1000 applied to watchDuration.
     */
    var savedPosition: Long? = 0L
    /**
     * Opened with ACTION_VIEW by the custom action button.
     */
    var externalLink: String? = ""
    /**
     * Starts true so that the first details answer builds the player. onStreamResponse,
     * onPlayerPaused and onNextVideo clear it. Playback errors, onVideoUrlLoaded and a failed
     * network retry set it again, so the next answer rebuilds the player.
     */
    var hasNetworkError = true
    /**
     * Payment-request argument; while true, every videoDetailApiResponse ends by running
     * onActionButtonClick.
     */
    var isPaymentRequest: Boolean? = false
    /**
     * Set to the user id of a main stream answer; onVideoWatchResumeUpdated seeks a STREAMED
     * player only for updates carrying this id.
     */
    var currentCtaText: String = ""
    /**
     * Seconds watched earlier, taken from the stream answer. A MOVIE onReplay seeks to it times
     * 1000, so 95 becomes 95000 ms, and null seeks to 0.
     */
    var watchDuration: Long? = 0L
    /**
     * Set to 0 when the CTA entry's videoPosition is 1, otherwise to its parsed start time.
     */
    var ctaAnnotationStart: Int? = 0
    var commentCountValue: Int? = 0
    /**
     * Follows the same rule as ctaAnnotationStart for the form entry; it stays -1 until onReplay
     * finds one.
     */
    var formAnnotationStart: Int? = -1
    /**
     * Id of the type-4 item; passed with formAnnotation to the form sheet.
     */
    var annotationLabel: String? = ""
    /**
     * CHANNEL_SLUG argument; only the first details request uses it, and reloads send an empty
     * slug.
     */
    var channelSlug: String = ""
    private var isPlayerReady = false
    private var isViewCreated = false

    /**
     * videoPosition of the form entry; 2 makes onNextVideo show the form sheet when a MOVIE ends.
     * Every onReplay resets it to 0 first.
     */
    var formAnnotationType: Int? = 0
    /**
     * The page's access state, read by almost every click and player decision. onActionButtonClick
     * and onProceedClicked branch on its ordinal, so reordering MonetizationType's constants
     * changes which action each state runs.
     */
    var monetizationType: MonetizationType = MonetizationType.UNKNOWN
    /** IS_LIVE argument: true for a live stream (content_type 2). */
    var isStreamingContent: Boolean? = false
    /** Gift id argument, sent back with the redirection payload. */
    var defaultText: String = ""
    /** Set before a page reload, so the next page response only refreshes the page. */
    var isRequesting = false
    /**
     * Read only by the refresh path of videoDetailApiResponse, where true rebuilds the pager and
     * reposts the comment count.
     */
    var isPublishedVideo = false
    var videoDetailPagerAdapter: VideoDetailPagerAdapter? = null
    /** Tabs of the pager; PermissionResultHandler titles the tabs from it. */
    val viewPagerItems: MutableList<ViewPagerDetails> = mutableListOf()
    /**
     * Kept so attachTabs can detach the previous mediator before attaching a new one, leaving a
     * single mediator on the tab layout.
     */
    private var tabMediator: com.google.android.material.tabs.TabLayoutMediator? = null

    /**
     * Fills the pager's tabs: reviews (1), related (4), promos (0, when the video has any), about
     * (3) and support (5, when the channel lists a mail or contact), titled through
     * PermissionResultHandler.
     */
    private fun attachTabs() {
        // Cleared each time, so repeated calls rebuild the tabs from the current response instead
        // of appending to them.
        viewPagerItems.clear()
        viewPagerItems.add(ViewPagerDetails(getString(R.string.tab_reviews), 1))
        viewPagerItems.add(ViewPagerDetails(getString(R.string.tab_related), 4))
        if ((videoResponse?.promoCount ?: 0) > 0) viewPagerItems.add(ViewPagerDetails(getString(R.string.promo_title), 0))
        viewPagerItems.add(ViewPagerDetails(getString(R.string.about), 3))
        // Both fields must be non-null and at least one must be non-empty. An empty mail with a
        // filled contact adds the tab; a null mail with a filled contact does not.
        if (videoResponse?.channelInfo?.supportEmail != null && videoResponse?.channelInfo?.supportContact != null &&
            (videoResponse?.channelInfo?.supportEmail?.isNotEmpty() == true || videoResponse?.channelInfo?.supportContact?.isNotEmpty() == true)
        ) viewPagerItems.add(ViewPagerDetails(getString(R.string.support_title), 5))
        // The adapter gets its own copy, so later edits to viewPagerItems reach it only through
        // the next attachTabs.
        videoDetailPagerAdapter?.pageDetails = ArrayList(viewPagerItems)
        videoDetailPagerAdapter?.notifyDataSetChanged()
        tabMediator?.detach()
        tabMediator = com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.viewPager, PermissionResultHandler(this)).also { it.attach() }
    }
    /**
     * Every observer's error is forwarded here, and paymentStatus also posts its successes here.
     */
    val _errorMessage = MutableLiveData<Any?>()
    /**
     * Built in onFragmentCreated; shown before a download-quality change and dismissed in both
     * Retrofit callbacks.
     */
    var progressLoader: ProgressLoader? = null
    /**
     * Replaced only by a non-empty server list, so an empty answer keeps the earlier qualities.
     * The download sheet gets a copy, and setOfflineFavoritesIcon indexes it with
     * downloadPosition.
     */
    var offlineDownloadQualities: MutableList<OfflineDownload> = mutableListOf()
    /**
     * Set to the opposite of the sheet's enabled flag; only while it is true does the
     * offlineDownloadLink observer store and start a download.
     */
    var isOfflineDownloadEnabled = false
    /**
     * Name of the plan picked in onPlanSelected. The success sheet shows it for subscriptions, and
     * it is passed to the checkout page.
     */
    var planName: String = ""
    var isPaymentPending = false
    /**
     * Set when a donation starts; navigateToPayment reads it to choose payment type 3 and then
     * clears it.
     */
    var isDonating = false
    /**
     * Index of the chosen quality, set by onDownloadQualitySelected and read when the link answer
     * arrives.
     */
    var downloadPosition = 0
    companion object {
        /**
         * This lives in the companion object, so every fragment instance shares it. Each value
         * carries the video id with its count.
         */
        val commentsCountLiveData = MutableLiveData<CommentsCount>()
        /**
         * Shared by all instances; the comment-count observer writes the latest count into it.
         */
        var lastSavedPosition: Long? = 0L
        /**
         * Argument keys read in onCreate. Callers must use these exact strings and value types:
         * Boolean for the slug-redirection, payment-request and live flags, Long for the watched
         * duration, and String for the rest.
         */
        private const val ARG_CHANNEL_SLUG = "CHANNEL_SLUG"
        private const val ARG_VIDEO_SLUG = "VIDEO_SLUG"
        private const val ARG_IS_REDIRECTION_FROM_SLUG = "KEY_IS_REDIRECTION_FROM_SLUG"
        private const val ARG_CONTENT_ID = "KEY_REDIRECTION_DATA"
        private const val ARG_IS_PAYMENT_REQUEST = "VIDE0_PAYMENT_REQUEST"
        private const val ARG_VIDEO_CODE = "video_code"
        private const val ARG_THUMBNAIL_IMAGE = "thumbnail_image"
        /**
         * Public so callers can pass a promo to play first; startPlayback plays it when non-empty.
         */
        const val KEY_PROMO_SLUG = "Promo_Slug"
        private const val ARG_KEY_IS_LIVE = "IS_LIVE"
        private const val ARG_KEY_WATCHED_DURATION = "watched_duration"
        private const val ARG_KEY_GIFT_ID = "KEY_GIFT_ID"

        /**
         * Minimum gap, measured from lastClickTime, between two live-end handlings in onLiveEnded.
         */
        private const val CLICK_DELAY_MS = 5000L

        /**
         * Gap in milliseconds that isClickThrottled enforces between accepted clicks.
         */
        private const val MIN_CLICK_INTERVAL = 1000

        // Formats a millisecond duration as hours, minutes and seconds with two digits each.
        fun formatDuration(milliseconds: Long, fragment: VideoDetailFragment): String {
            // Integer division drops the part below one second. For example, 3725999 ms gives 3725
            // s, which splits into 1 h, 2 min and 5 s and prints as 01, 02 and 05. Hours above 99
            // print with more digits, since %02d sets only a minimum width.
            val seconds = (milliseconds / 1000).toInt()
            val hours = seconds / 3600
            val minutes = (seconds - hours * 3600) / 60
            val remainingSeconds = seconds - hours * 3600 - minutes * 60
            return fragment.getString(
                R.string.duration_format,
                "%02d".format(hours),
                "%02d".format(minutes),
                "%02d".format(remainingSeconds)
            )
        }
    }

    private var isAnnotationSheetShown = false
    /**
     * Shows a scheduled label followed by the underlined date and time of
     * detailResponse.scheduleAt. The date is lowercased and then capitalized word by word, and the
     * time is uppercased. textSize is in sp; fontRes styles the label, and fontColor is handed to
     * the underline helper.
     */
    fun setScheduleText(textSize: Int, fontRes: Int, fontColor: Int) {
        val scheduledText = TextUtils.concat(
            Utils.customFontText(fontRes, getString(R.string.scheduled)),
            " ",
            Utils.underlinedFontText(fontColor, Utils.capitalizeWords(TimerUtil.formatDateUpper(detailResponse?.scheduleAt, "dd MMM yyyy").lowercase(Locale.ROOT))),
            " / ",
            Utils.underlinedFontText(fontColor, TimerUtil.formatDateUpper(detailResponse?.scheduleAt, "hh:mm aa").uppercase(Locale.ROOT))
        )
        binding.viewsText.visibility = View.VISIBLE
        binding.viewsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        binding.viewsText.text = scheduledText
    }

    /**
     * Receives the player model's answer for what is about to play. It stores that answer as
     * videoResponse and stops at the restriction sheet for screen-restricted titles. Otherwise it
     * records main-video or promo fields, sends cast metadata, caps the video size by the
     * subscription's resolution and prepares the HLS item with any ad URL.
     */
    override fun onStreamResponse(
        response: Response?
    ) {
        videoResponse = response
        hasNetworkError = false
        var videoTitle = response?.title

        // A restricted title shows ScreenRestrictionBottomSheet with the page details and returns
        // before any media is prepared; isBehindLive keeps the restriction socket from joining.
        val isMovie = response?.masterDetailsId?.isScreenRestricted == true

        if (isMovie) {
            updateCastButtonVisibility()
            isBehindLive = true
            calneNexPlayer.setPlayerType(PlayerType.SCREEN_RESTRICTION)
            val bundle =
                bundleOf(
                    "RESPONSE" to detailResponse,
                )
            val screenRestrictionsBottomSheet =
                ScreenRestrictionBottomSheet(this)
            screenRestrictionsBottomSheet.arguments = bundle
            activity?.supportFragmentManager?.let {
                screenRestrictionsBottomSheet.show(
                    it,
                    screenRestrictionsBottomSheet.tag
                )
            }
            return
        }
        isBehindLive = false
        var adUrl = ""
        // Without an HLS playlist the player area is hidden and forceReload is set, so later play
        // clicks rebuild rather than resume; the method still goes on to the preparation steps
        // below.
        if (TextUtils.isEmpty(response?.hlsPlaylistUrl)) {
            binding.videoPlayerLayout.visibility = View.GONE
            hideProgressView()
            calneNexPlayer.setPlayerType(PlayerType.UNKNOWN)
            isCastConnected = false
            forceReload = true
            updateCastButtonVisibility()
            setCastButtonVisible(false)
        } else {
            currentCtaText = response?.userId.toString()

            // Any type other than the two promo types counts as the main video here: the view
            // count is sent, the page details are requested once, and the watch duration is kept
            // for onReplay.
            if (calneNexPlayer.playerType != PlayerType.PROMO && calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                val slug = response?.media?.slug
                promoSlug = slug
                pageSlug = ""
                forceReload = false
                // The last argument is true only for a MOVIE player.
                calneNexPlayer.videoDetailPlayerModel.updatePlayerViewCount(
                    response?.userId,
                    response?.masterDetailsId?.videoId,
                    response?.channelInfo?.slug,
                    response?.slug,
                    calneNexPlayer.playerType == PlayerType.MOVIE
                )
                // isDetailsRequested is never cleared, so only the first main stream answer of
                // this fragment triggers this extra request.
                if (!isDetailsRequested) {
                    requestPageDetails()
                }
                watchDuration = response?.masterDetailsId?.watchDuration
                // The page's details are in by now, so a subscribed title takes its screen as it starts playing.
                registerDeviceRestriction()
            } else {
                // For a promo, fields are reused: pageSlug and currentText take the promo's user
                // id, which onPromoLikeUpdated and onVideoWatchResumeUpdated match against, and
                // the shown title becomes the promo label.
                promoSlug = response?.slug
                videoCode = response?.code
                pageSlug = response?.userId
                currentText = response?.userId.toString()
                pendingChannelId = response?.title
                videoTitle = getString(R.string.promo_title)
            }

            // Cast metadata is sent only for promo and MOVIE players and only while a cast
            // connection is on. A MOVIE sends the page's media slug; a promo sends promoSlug with
            // the promo flag.
            if (calneNexPlayer.playerType == PlayerType.PROMO || calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO || calneNexPlayer.playerType == PlayerType.MOVIE) {
                hasNetworkError = false
                if (CastingHelper.isCastConnectionEnabled() && !shouldTriggerCastOnce) {
                    if (calneNexPlayer.playerType != PlayerType.PROMO && calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                        CastingHelper.initiateCastPlayerMetadata(
                            detailResponse?.channelInfo?.slug,
                            detailResponse?.media?.slug,
                            calneNexPlayer.getCurrentPosition(),
                            false
                        )
                    } else {
                        CastingHelper.initiateCastPlayerMetadata(
                            detailResponse?.channelInfo?.slug,
                            promoSlug,
                            calneNexPlayer.getCurrentPosition(),
                            true
                        )
                    }
                }
            }
            setCastButtonVisible(true)
        }

        val url = response?.hlsPlaylistUrl

        val playlist = Playlist.Builder().apply {
            thumbnail = getString(R.string.app_name)
            link = url
            title = videoTitle
            description = ""
        }

        // The ad URL is the channel bucket URL joined with the relative adUrl; without an adUrl it
        // stays empty.
        if (!TextUtils.isEmpty(response?.adUrl)) {
            val baseUrl = response?.channelInfo?.storage?.bucketUrl
            adUrl = "$baseUrl${response?.adUrl}"
        }

        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = activity as BaseActivity
        val maxResSub = response?.masterDetailsId?.subscriptionMaxResolution ?: 0

        try {
            // The looked-up size is passed as the width limit and maxResSub as the height limit.
            // When ResolutionSizeList holds no size for that key, twice maxResSub is used instead,
            // so a cap of 720 gives 1440 by 720.
            val resHeight = (ResolutionSizeList.resolutionSizes[maxResSub] ?: (maxResSub * 2))

            calneNexPlayer.videoDetailPlayer.trackSelectionParameters = calneNexPlayer.videoDetailPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSize(resHeight, maxResSub)
                .build()

            Logger.logInfo("VIDEO_URL::${playlist.link}")
            val mediaItem = PlayerHelper.createMediaItemWithAds(playlist.link!!, adUrl)
            calneNexPlayer.videoDetailPlayer.setMediaItem(mediaItem)
            calneNexPlayer.videoDetailPlayer.prepare()
            PlayerHelper.prepareMediaSource(
                playlist.link!!,
                calneNexPlayer.calneNexVideoDetailPlayerCallback,
                mediaItem,
                calneNexPlayer.activity,
                "${playlist.thumbnail}"
            )

            calneNexPlayer.bindPlaylistUi(baseActivity, playlist)

            // onReplay runs right after prepare is called, while the player is still loading the
            // stream.
            calneNexPlayer.calneNexVideoDetailPlayerCallback.onReplay()
        } catch (e: java.lang.Exception) {
            val err = "Error only when parameter set as empty. Please check below root case of error:${e.cause}"
            // Any failure in the preparation above, including a null playlist link, is logged and
            // answered with onSkipIntro instead of onReplay.
            calneNexPlayer.calneNexVideoDetailPlayerCallback.onSkipIntro()
            Logger.logError(err)
        }
    }

    fun updateSubscriptionButton() {
        // subscriptionType 1 marks channel-subscription content. For it, the info line shows one
        // text when isChannelSubscribed is true and another when it is not; other types hide the
        // line.
        val isPaid = detailResponse?.subscriptionType == 1
        if (isPaid) {
            binding.clSubscription.setBackgroundResource(R.drawable.border)
            binding.tvSubscriptionInfo.visibility = View.VISIBLE
            binding.tvSubscriptionInfo.text = if (detailResponse?.isChannelSubscribed == true) {
                TextUtils.concat(
                    getString(R.string.you),
                    " ",
                    Utils.linkText(getString(R.string.txt_subscribed).lowercase(Locale.getDefault())),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_medium,
                        R.color.light_gray,
                        getString(R.string.with_ads)
                    )
                )
            } else {
                TextUtils.concat(
                    getString(R.string.premium_video),
                    " ",
                    Utils.linkText(getString(R.string.txt_subscription).lowercase(Locale.getDefault())),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_medium,
                        R.color.light_gray,
                        getString(R.string.premium_video_desc)
                    )
                )
            }
        } else {
            binding.tvSubscriptionInfo.visibility = View.GONE
        }
    }

    var isAutoPlayEnabled = false
    var isAwaitingSetup = false
    var isInitialized = false
    var isAutoPlay = false
    var isPromoSelected = false
    var isAdPlaying2 = false
    /** Guards for the streaming join/leave pair: a join is sent once, and a leave only after a join. */
    var isSocketConnected = false
    var isSocketJoined = true

    /**
     * For donation-enabled content, shows the support block and its animation and sets the
     * supported text; other content hides playerLayout. Each call adds another animator listener
     * to loadingAnimation.
     */
    fun setSupportUs(){
        if (videoResponse?.isDonation == true) {
            binding.episodesLayout.visibility = View.VISIBLE
            binding.playerLayout.visibility = View.VISIBLE
            binding.playerLayout.setBackgroundResource(R.drawable.gradient_green_background)
            binding.loadingAnimation.addAnimatorListener(SupportUsAnimatorListener(this))

            binding.commentsText.visibility = View.VISIBLE
            val donationCount: Long = (videoResponse?.currentUserDonatedCount ?: 0L)
            // The user's own donation count decides the branch, but the text shows the total
            // donationCount with two digits: an own count of 2 and a total of 7 reads 07. A total
            // of exactly 1 uses the other string.
            if (donationCount > 0) {
                val finalDonationCount = videoResponse?.donationCount ?: 0L
                // Nothing to show until the total donation count is known
                if (finalDonationCount <= 0) {
                    return
                }
                binding.commentsText.text = if (videoResponse?.donationCount == 1L) TextUtils.concat(
                    Utils.customFontText(
                        R.font.metropolis_bold, getString(R.string.text_you)
                    ), " ", Utils.customFontText(
                        2131296260,
                        getString(R.string.text_have_supported_2, "%02d".format(videoResponse?.donationCount))
                    )
                )
                else
                    TextUtils.concat(
                        Utils.customFontText(R.font.metropolis_bold, getString(R.string.text_you)), " ", Utils.customFontText(
                            2131296260, getString(
                                R.string.text_have_supported_3,
                                "%02d".format(videoResponse?.donationCount)
                            )
                        )
                    )
            } else {
                binding.commentsText.text = getString(R.string.support_title)
            }


        } else {
            binding.playerLayout.visibility = View.GONE
        }
    }



    /**
     * Joins the device-restriction stream for this video only when all of these hold: the content
     * is subscription type 1, the user is subscribed, the title is not screen restricted, and no
     * join is recorded. It sets isSocketConnected to true and isSocketJoined to false, which
     * unregisterDeviceRestriction needs before it sends the matching leave.
     */
    fun registerDeviceRestriction(){
        if (detailResponse?.subscriptionType == 1 && detailResponse?.isChannelSubscribed == true && !isBehindLive && isSocketConnected == false) {
            isSocketConnected = true
            isSocketJoined = false
            DeviceRestrictionSocket.socket
            DeviceRestrictionSocket.joinStream(videoResponse?.userId.orEmpty())
        }
    }

    /**
     * Sends the leave only after a recorded join and restores both flags, so a second call in a
     * row does nothing. Registration runs on resume and socket connect; this runs on pause, MOVIE
     * end, another screen opening and download completion.
     */
    fun unregisterDeviceRestriction(){
        if (detailResponse?.subscriptionType == 1 && detailResponse?.isChannelSubscribed == true && !isBehindLive && isSocketJoined == false) {
            isSocketConnected = false
            isSocketJoined = true
            DeviceRestrictionSocket.socket
            DeviceRestrictionSocket.leaveStream(videoResponse?.userId.orEmpty())
        }
    }

    /**
     * Runs when a promo is picked. It always hides rootLayout and sets the promo flags, but stops
     * there when the same promo is loaded and no reload is forced. Otherwise it releases the
     * player, clears the ready and autoplay flags, builds a PROMO player on the same view and
     * loads it by channel and promo slug. promoSlug itself changes only when the stream answer
     * arrives.
     */
    override fun onPromoSelected(channelSlug: String, promoSlug: String) {
        Logger.logInfo("CHANNEL_SLUG:::$channelSlug:::PROMO_SLUGL::$promoSlug")
        binding.rootLayout.visibility = View.GONE
        isAutoPlay = false
        isPromoSelected = true
        isAdPlaying2 = false
        isInitialized = true
        if (this.promoSlug == promoSlug && !forceReload) {
            return
        }
        calneNexPlayer.releasePlayer()
        isAdPlaying = false
        calneNexPlayer.isReady = false
        isAutoPlay = false
        isAutoPlayPending = false
        binding.likeAnimation.visibility = View.VISIBLE
        activity?.let {
            calneNexPlayer.initializePlayer(it, binding.videoPlayer, this)
        }
        calneNexPlayer.playerType = PlayerType.PROMO
        calneNexPlayer.bindPlayerModel(playerModelLazy.value as PlayerModel,activity as BaseActivity)
        calneNexPlayer.loadPlayerModel(PlayerProperties(channelSlug,promoSlug))
    }

    /**
     * Fills the review line, then hides every optional panel before choosing what the access area
     * shows. Geo-restricted content offers a release request, publish status 2 shows coming soon,
     * and anything else goes to updateMonetizationUi. The hide-all step lets each branch turn on
     * only its own views.
     */
    fun updateRatingSection(){
        val ratingCount =  videoResponse?.rating?.contentRating?.count ?: 0L
        if (ratingCount > 0) {
            binding.ratingBar.visibility = View.VISIBLE
            // Converts 8 dp to pixels: at density 2.75 this gives 22.5, truncated to 22.
            val padding = (8 * resources.displayMetrics.density + 0.5f).toInt()
            binding.titleText.setPadding(padding,0,0,0)
            binding.ratingBar.setRating(videoResponse?.rating?.contentRating?.sumRatingPoints ?: 0f)
            binding.titleText.text =
                if (ratingCount == 1L) getString(R.string.text_reviews_1,TimerUtil.formatCompactNumber(ratingCount)) else getString(R.string.text_reviews_2,TimerUtil.formatCompactNumber(ratingCount))
        } else {
            binding.ratingBar.visibility = View.GONE
            binding.titleText.setPadding(0,0,0,0)
            binding.titleText.text = getString(R.string.label_give_rating)
        }

        // The edit label switches to viewing comments once the user has rating points above 0 or a
        // non-empty comment.
        binding.tvEditRating.text = if ((videoResponse?.rating?.userRating?.ratingPoints
                ?: 0) > 0 || !TextUtils.isEmpty(videoResponse?.rating?.userRating?.comments)
        ) getString(R.string.label_view_comments) else getString(R.string.add_your_review)
        Widget.underline(binding.tvEditRating)
        binding.directorText.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.countdownLayout.visibility = View.GONE
        binding.releaseText.visibility = View.GONE
        binding.playerLayout.visibility = View.GONE
        binding.episodesLayout.visibility = View.GONE
        binding.reviewsLayout.visibility = View.GONE
        binding.ratingLayout.visibility = View.GONE
        binding.likesText.visibility = View.GONE
        binding.castText.visibility = View.GONE
        val padding = (16 * resources.displayMetrics.density + 0.5f).toInt()
        binding.relativeLayout.setPadding(0, padding, 0, padding)
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.relativeLayout.isEnabled = true
        // Whether a release was already requested decides between the disabled RELEASE_REQUESTED
        // state and the tappable REQUEST_RELEASE state.
        if (videoResponse?.isGeoRestricted == true) {
            binding.downloadIcon.visibility = View.GONE
            binding.episodesLayout.visibility = View.VISIBLE
            binding.relativeLayout.visibility = View.VISIBLE
            binding.directorText.visibility =  View.GONE
            binding.errorContainer.visibility = View.GONE
            applyTextPadding()
            if((videoResponse?.rating?.contentRating?.count ?: 0L) > 0){
                binding.reviewsLayout.visibility = View.VISIBLE
                binding.tvEditRating.visibility = View.GONE
            }else{
                binding.reviewsLayout.visibility = View.GONE
            }
            binding.viewsText.text = Utils.customFontText(2131296260,getString(
                R.string.geo_restricted))

            val subtitleText = if(videoResponse?.isReleaseRequested == 1){
                monetizationType = MonetizationType.RELEASE_REQUESTED
                val text = Utils.customFontText(R.font.metropolis_semibold, getString(R.string.request_release_pressed))
                binding.closeImage.visibility = View.VISIBLE
                binding.relativeLayout.isEnabled = false
                binding.subtitleText.isEnabled = false
                text
            }else{
                monetizationType = MonetizationType.REQUEST_RELEASE
                val text = Utils.customFontText(R.font.metropolis_semibold, getString(R.string.request_release))
                binding.relativeLayout.isEnabled = true
                binding.subtitleText.isEnabled = true
                text
            }

            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = subtitleText
        } else {
            if (videoResponse?.publishStatus == 2) {
                monetizationType = MonetizationType.COMING_SOON
                binding.episodesLayout.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = getString(R.string.coming_soon)
                binding.subtitleText.isClickable = false
                binding.downloadIcon.visibility = View.GONE
                binding.viewsText.visibility = View.GONE

            } else updateMonetizationUi()
        }
    }

    override fun onVideoOptionClicked(code: String, slug: String, view: ImageView?, title:String) {
        // Ignore a click on the page that is already on top
        val previousEntry = AppController.currentSlug.entries.toList()[AppController.currentSlug.size - 1]
        if(previousEntry.value == code){
            return
        }
        // The bundle keys are the ones the new fragment's onCreate reads as ARG_VIDEO_CODE and
        // ARG_THUMBNAIL_IMAGE, so slug becomes its videoCode and title its pageSlug. Nothing opens
        // when view is null.
        val bundle = Bundle().apply {
            putString("video_code", slug)
            putString("thumbnail_image", title)
        }
        if(view != null){
            onClickActionReplaceFragment?.let {
                it.onReplaceFragment(VideoDetailFragment(), bundle)
            }
        }
    }

    /**
     * Status 3 only shows the success sheet. Status 2 first resets the player flags and reloads
     * the page as a refresh, then shows the sheet. Any other status shows nothing.
     * isPaymentPending is cleared in every case.
     */
    fun showPaymentSuccess(status:Int,from:Int){
        Logger.logInfo("PAYMENT_SUCCESS::1")
        val bottomSheet = PaymentSuccessBottomSheet()
        val bundle = Bundle().apply {
            putSerializable("PAYMENT_STATUS",status)
            // From 2 (a subscription) the selected plan name is used; otherwise the video title,
            // which may be null.
            val name = if(from == 2){
                planName
            }else{
                videoResponse?.title
            }
            putSerializable("VIDEO_NAME",name)
            putSerializable("PAYMENT_TYPE", from)
        }
        bottomSheet.arguments = bundle
        bottomSheet.isCancelable = false
        when (status) {
            3 -> {
                activity?.supportFragmentManager?.let { bottomSheet.show(it, bottomSheet.tag) }
            }

            2 ->{
                isAdPlaying = false
                calneNexPlayer.isReady = false
                isAutoPlay = false
                isAutoPlayPending = false
                isRequesting = true
                // isRequesting makes videoDetailApiResponse take its refresh path for this answer.
                videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", false)
                activity?.supportFragmentManager?.let {
                    bottomSheet.show(it, bottomSheet.tag)
                }
            }

            else -> {}
        }
        isPaymentPending = false
    }

    var isPreviewPlayer = false
    var startAnnotation: VideoAnnotationInfo? = null
    var formAnnotation: VideoAnnotationInfo? = null
    var isLivePlayerRestarting = false
    var relatedItems = ArrayList<TagDetails>()
    var rowHeight: Int? = null

    /**
     * Counts down to a scheduled start when the schedule difference has minutes or seconds; hours
     * alone fall back to the static text. For example, 1 h, 2 min and 3 s give 3723 s, which
     * becomes 3723000 ms for the timer. A total of 0 or less, or any error, shows setScheduleText
     * instead.
     */
    fun startScheduleCountdown(textSize: Int, labelFont: Int, valueFont: Int) {
        monetizationType = MonetizationType.SCHEDULED
        binding.episodesLayout.visibility = View.VISIBLE
        if (videoResponse?.scheduleDiff?.minutes != null
            || videoResponse?.scheduleDiff?.seconds != null
        ) {
            try {
                val hoursInSeconds = (videoResponse?.scheduleDiff?.hours ?: 0L) * 3600
                val minutesInSeconds = (videoResponse?.scheduleDiff?.minutes ?: 0L) * 60
                val seconds = videoResponse?.scheduleDiff?.seconds ?: 0L
                var timeLeft =
                    hoursInSeconds + minutesInSeconds + seconds

                if (timeLeft > 0) {
                    // seconds to milliseconds
                    timeLeft *= 1000
                    countDownTimer?.cancel()
                    countDownTimer = ScheduledDetailCountDownTimer(
                        timeLeft,
                        this@VideoDetailFragment,
                        textSize,
                        labelFont,
                        valueFont
                    ).start()
                } else {
                    setScheduleText(textSize, labelFont, valueFont)
                }
            } catch (e: Exception) {
                Logger.logException(e)
                setScheduleText(textSize, labelFont, valueFont)
            }
        } else {
            setScheduleText(textSize, labelFont, valueFont)
        }
    }

    /**
     * Shows the text both in the subtitle and in the overlay's scheduleText view, marks the state
     * SCHEDULED and starts the countdown at 10 sp.
     */
    fun showScheduledAt(text: String) {
        Logger.logInfo("Scheduled at: ${videoResponse?.scheduleAt}")
        binding.relativeLayout.visibility = View.VISIBLE
        binding.subtitleText.text = text
        binding.rootLayout.findViewById<TextView>(R.id.scheduleText).text = text
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.isClickable = false
        applyTextPadding()
        monetizationType = MonetizationType.SCHEDULED
        startScheduleCountdown(
            10,
            R.font.metropolis_regular,
            com.lantefen.library.R.font.metropolis_medium
        )
    }

    // ─── Subscription Plan Selected ─────────────

    override fun onPlanSelected(
        amount: Double?,
        subId: String?,
        currency: String?,
        plainName: String?,
        autoRenew: Boolean?
    ) {
        planName = plainName ?: ""
        if (currency == "INR") {
            val razorPayNotes =
                SubscriptionRazorPayNotes(subId, "SUBSCRIPTION", false, autoRenew)
            val razorPayProperties = SubscriptionPaymentRazorProperties(
                amount?.times(100)?.toInt(),
                currency,
                razorPayNotes
            )
            videoDetailViewModel.initiateRazorPaySubscriptionPayment(razorPayProperties)
        } else {
            val propertiesObject =
                SubscriptionPaymentProperties(amount, currency, subId, "SUBSCRIPTION", autoRenew)
            videoDetailViewModel.initiateSubscriptionPayment(propertiesObject)
        }
    }

    // ─── Updating shares total count ─────────────
    @SuppressLint("SetTextI18n")
    fun updateSharesCount() {
        try {
            val total = videoResponse?.shares?.total!!
            val displayCount = if (total > 0L) total.toString() else ""

            binding.languageText.text = displayCount
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTagList(totalViews: Long?) {
        relatedItems = arrayListOf()

        if (totalViews != null && totalViews > 0) {
            val formattedViews = TimerUtil.formatCompactNumber(totalViews)
            val tagItem = TagDetails(true, "$formattedViews Views")
            relatedItems.add(tagItem)
        }

        try {
            // Duration seconds are rounded to the nearest whole second, so 59.6 becomes 60.
            val durationInSeconds = videoResponse?.media?.videoDuration
                ?.let { it.toFloat().roundToLong() }

            val formattedDuration = TimerUtil.formatDurationCompact(durationInSeconds)
            val durationItem = TagDetails(false, formattedDuration)

            if (!TextUtils.isEmpty(durationItem.title)) {
                relatedItems.add(durationItem)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

        if (!TextUtils.isEmpty(videoResponse?.publishedOn)) {
            val publishedOn = videoResponse?.publishedOn
            var formattedPublishedOn = "-"
            try {
                // The Z is quoted, so it is matched as a plain letter and the time is read in the
                // device's zone. Formatting in the same zone keeps the year the string shows, and
                // a parse failure leaves the tag as "-".
                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val outputFormat: DateFormat = SimpleDateFormat("yyyy", Locale.getDefault())

                val parsedDate = publishedOn?.let { inputFormat.parse(it) }
                formattedPublishedOn = outputFormat.format(parsedDate as Date)
            } catch (e: Exception) {
                Logger.logException(e)
            }

            val tagItem = TagDetails(false, formattedPublishedOn)
            relatedItems.add(tagItem)
        }

        val ageLimitTitle = videoResponse?.ageLimit?.title
        if (!TextUtils.isEmpty(ageLimitTitle)) {
            val tagItem = TagDetails(false, videoResponse?.ageLimit?.title.toString())
            relatedItems.add(tagItem)
        }

        binding.recyclerView.adapter = VideoDetailPageTagAdapter(relatedItems)
    }

    /**
     * Puts the page in the not-available state: the message is shown, and the access area and
     * subtitle are disabled, so taps on them do nothing.
     */
    fun showVideoNotAvailable() {
        monetizationType = MonetizationType.VIDEO_NOT_AVAILABLE
        binding.episodesLayout.visibility = View.VISIBLE
        binding.relativeLayout.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        val text = getString(R.string.video_not_available)
        binding.subtitleText.text = text
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.promo_icon,
            0,
            0,
            0
        )
        binding.subtitleText.isClickable = false
        binding.viewsText.visibility = View.GONE
        binding.downloadIcon.visibility = View.GONE
        binding.subtitleText.isEnabled = false
        binding.relativeLayout.isEnabled = false
    }


    /**
     * INVISIBLE keeps the player's space in the layout while a live error is shown.
     */
    fun updateLiveErrorViews() {
        if (calneNexPlayer.playerType == PlayerType.LIVE_ERROR) {
            binding.videoPlayer.visibility = View.INVISIBLE
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.videoPlayer.visibility = View.VISIBLE
        }
    }


    /**
     * reportedFor must be numeric text, since toInt() throws on anything else.
     */
    override fun onReportSubmitted(reportedFor: String?) {
        videoDetailViewModel.submitReportVideoDetail(
            ReportProperties(
                reportedFor?.toInt(),
                1,
                videoResponse?.userId,
                videoResponse?.channelInfo?.id
            )
        )
    }

    /**
     * Requires a signed-in user, then opens the report sheet for this video rather than the
     * channel.
     */
    override fun onReportCancelled() {
        if (Utils.redirectToLoginIfNeeded(activity)) return
        val bundle = bundleOf("IS_CHANNEL_REPORT" to false)
        val reportSheet = ReportBottomSheet(this)
        reportSheet.arguments = bundle
        activity?.supportFragmentManager?.let { reportSheet.show(it, reportSheet.tag) }
    }

    /**
     * When the controls appear, the promo share icon turns 90 degrees over 300 ms before
     * ViewUpdateTask runs, rating text hides for FREE or RESUME, and LIVE shows the header. When
     * they hide, the header hides and FREE or RESUME promos show rating text again. LIVE also
     * strips the mini player's seek and settings controls, and streaming content hides the
     * fullscreen button.
     */
    override fun onControllerVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            val buttonView =
                binding.videoPlayer.findViewById<ImageView>(R.id.iv_promo_share)
            buttonView.animate().withLayer().rotationY(90f)
                .setDuration(300)
                .withEndAction(
                    ViewUpdateTask(
                        buttonView,
                        2
                    )
                )
                .start()

            if (monetizationType == MonetizationType.FREE
                || monetizationType == MonetizationType.RESUME
            ) {
                binding.ratingText.visibility = View.GONE
            }
            if (calneNexPlayer.playerType == PlayerType.LIVE) {
                binding.headerLayout.visibility = View.VISIBLE
            }
        } else {
            if (monetizationType == MonetizationType.FREE
                || monetizationType == MonetizationType.RESUME
            ) {
                if (calneNexPlayer.playerType == PlayerType.PROMO || calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO) {
                    binding.ratingText.visibility = View.VISIBLE
                }
            }
            binding.headerLayout.visibility = View.GONE
        }
        if (calneNexPlayer.playerType == PlayerType.LIVE) {
            calneNexPlayer.miniPlayerView.findViewById<TextView>(R.id.ratingText).visibility = View.GONE
            calneNexPlayer.miniPlayerView.findViewById<TextView>(R.id.timerText).visibility = View.GONE
            calneNexPlayer.miniPlayerView.findViewById<TextView>(R.id.viewsText).visibility = View.GONE
            calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.onUserLeaveHint).visibility = View.GONE
            calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.GONE
            calneNexPlayer.miniPlayerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.GONE
        }
        if (isStreamingContent == true) {
            binding.videoPlayer.findViewById<ImageView>(R.id.fullscreenImage).visibility =
                View.INVISIBLE
        } else {
            binding.videoPlayer.findViewById<ImageView>(R.id.fullscreenImage).visibility =
                View.VISIBLE
        }
    }


    /**
     * Marks a network error so the next details answer rebuilds the player. A LIVE player that
     * fell behind the live window reloads through initPlayer and sets isLivePlayerRestarting, so
     * the following onPlayerReleased only hides the animation. Any other error hides the player
     * and shows the download and bottom areas.
     */
    override fun onPlayerError(error: PlaybackException?) {
        Logger.logInfo("ERROR_MESSAGE::" + error?.errorCode)
        hasNetworkError = true
        if (error?.cause is BehindLiveWindowException) {
            if (calneNexPlayer.playerType == PlayerType.LIVE) {
                initPlayer()
                binding.likeAnimation.visibility = View.VISIBLE
                isLivePlayerRestarting = true
                return
            }
        }
        binding.videoPlayer.visibility = View.GONE
        binding.likeAnimation.visibility = View.GONE
        hideProgressView()
        setCastButtonVisible(false)
        binding.downloadIcon.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE
    }


    /**
     * amount must be whole-number text, since toLong() throws on "10.5" or an empty string. INR
     * donations go through Razorpay multiplied by 100, so "250" becomes 25000; other currencies
     * send the plain value.
     */
    override fun onPlaylistSelected(amount: String) {
        val amountValue = amount.toLong()
        isDonating = true
        if (videoResponse?.donationCurrency?.currencyCode == "INR") {
            val razorPayNotes = PaperViewRazorPayNotes(
                videoResponse?.userId,
                "DONATION".lowercase(), videoResponse?.contentType
            )
            val razorPayProperties = PaperViewPaymentRazorProperties(
                (amountValue * 100).toInt(),
                videoResponse?.donationCurrency?.currencyCode,
                razorPayNotes
            )
            videoDetailViewModel.initiatePaymentRazorPay(razorPayProperties)
        } else {
            val propertiesObject = DonationProperties(
                videoResponse?.userId,
                "DONATION", amountValue, videoResponse?.donationCurrency?.currencyCode,
                videoResponse?.donationCurrency, videoResponse?.contentType
            )
            videoDetailViewModel.initiateDonationPayment(propertiesObject)
        }
    }

    var ctaAnnotationBottomSheet: VideoCtaAnnotationBottomSheet? = null
    var isScheduledRent: Boolean = false
    var isAnnotationClicked: Boolean = false

    /**
     * After either of the first two branches, resetPlayerViews runs; any other state returns
     * before it.
     */
    fun onProceedClicked() {
        // First enum constant starts a purchase, second opens the channel's subscription plans
        when (monetizationType.ordinal) {
            0 -> startPurchase()
            1 -> {
                val channelId = videoResponse?.channelInfo?.id.toString()
                val channelName = videoResponse?.channelInfo?.name.toString()
                val channelLogo =
                    "${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.channelInfo?.logo}"
                SubscriptionHelper.requestSubscriptionPlans(
                    channelId,
                    channelName,
                    channelLogo,
                    requireActivity(),
                    this,
                    videoResponse?.channelInfo?.slug
                )
            }
            else -> return
        }
        resetPlayerViews()
    }

    /**
     * Chooses the access panel from monetization and isAllowed. Locked rent (1, not allowed) shows
     * a price, and locked subscription (2) shows the subscribe text. Code 4 is not available.
     * Allowed rent or subscription, and codes 3 and 5, become FREE unless publishStatus is 1,
     * which shows the schedule. Anything else is not available.
     */
    fun updateMonetizationUi() {
        val monetization = videoResponse?.monetization
        val allowed = videoResponse?.isAllowed
        val publishStatus = videoResponse?.publishStatus
        if (monetization == 1 && allowed == 0) {
            // Rental that has not been paid for yet
            binding.episodesLayout.visibility = View.VISIBLE
            val accessPeriod = videoResponse?.accessPeriod
            val price: String
            // With days, hours and minutes all 0, the first price string is used and the expiry
            // line is hidden; any non-zero part uses the second string plus
            // updateAccessPeriodLabel.
            if (accessPeriod?.days == 0L && accessPeriod?.hrs == 0L && accessPeriod?.min == 0L) {
                price = getString(
                    2131952139,
                    videoResponse?.price?.currencySign,
                    Utils.formatDouble(videoResponse?.price?.amount)
                )
                binding.directorText.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            } else {
                price = getString(
                    2131952391,
                    videoResponse?.price?.currencySign,
                    Utils.formatDouble(videoResponse?.price?.amount)
                )
                updateAccessPeriodLabel()
            }
            updateSubscriptionButton()
            if (publishStatus != 1) {
                binding.relativeLayout.visibility = View.VISIBLE
                binding.viewsText.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = price
                binding.rootLayout.findViewById<TextView>(R.id.rent_video_subtitle_e).text = price
                binding.reviewsLayout.visibility = View.VISIBLE
                if (videoResponse?.subscriptionType != 1 && videoResponse?.contentType != 2) {
                    binding.ratingLayout.visibility = View.VISIBLE
                }
                val period = videoResponse?.accessPeriod
                // The access-period text appears only when some part of the period is non-zero,
                // and it hides rentInfoLayout.
                if (period != null && (period.days != 0L || period.hrs != 0L || period.min != 0L)) {
                    applyTextPadding()
                    val label = TextUtils.concat(
                        Utils.customFontText(2131296260, getString(2131952494)),
                        " ",
                        videoResponse?.accessPeriod?.value?.lowercase(Locale.ROOT),
                        ")"
                    )
                    binding.viewsText.text = label
                    binding.rentInfoLayout.visibility = View.GONE
                }
                binding.directorText.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            } else {
                // A rent with publishStatus 1 shows its price through the scheduled-start path.
                isScheduledRent = true
                showScheduledAt(
                    getString(
                        2131952135,
                        videoResponse?.price?.currencySign,
                        Utils.formatDouble(videoResponse?.price?.amount)
                    )
                )
            }
            showGuestUserView()
            monetizationType = MonetizationType.RENT
        } else if (monetization == 2 && allowed == 0) {
            // Subscription content the user has no access to yet
            binding.episodesLayout.visibility = View.VISIBLE
            if (publishStatus != 1) {
                binding.relativeLayout.visibility = View.VISIBLE
                binding.viewsText.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = getString(R.string.txt_subscribe)
                binding.reviewsLayout.visibility = View.VISIBLE
            } else {
                showScheduledAt(getString(R.string.txt_subscribe))
            }
            monetizationType = MonetizationType.SUBSCRIBE
        } else if (monetization == 4) {
            showVideoNotAvailable()
        } else {
            binding.rootLayout.visibility = View.GONE
            // Content the user may watch: autoplay is enabled and a watch-now event is sent.
            // publishStatus other than 1 shows the watch label with an expiry line; 1 shows the
            // schedule.
            if ((monetization == 1 || monetization == 2) && allowed == 1) {
                if (monetization == 1) {
                    if (videoResponse?.subscriptionType != 1 && videoResponse?.contentType != 2) {
                        binding.ratingLayout.visibility = View.VISIBLE
                    }
                }
                isAutoPlayEnabled = true
                sendVideoPageMixpanelEvent("videoPage-watch now")
                if (publishStatus != 1) {
                    binding.reviewsLayout.visibility = View.VISIBLE
                    binding.viewsText.visibility = View.GONE
                    binding.relativeLayout.isEnabled = false
                    binding.relativeLayout.visibility = View.GONE
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131231591, 0, 0, 0)
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = getString(2131952516)
                    if (videoResponse?.expiryDiff != null) {
                        // With no minutes and no seconds, the expiry date shows at once. Otherwise
                        // a timer runs until the access window closes and then shows it; for
                        // example, 0 h, 5 min and 0 s give 300000 ms.
                        if (videoResponse?.expiryDiff?.minutes == null && videoResponse?.expiryDiff?.seconds == null) {
                            updateExpiryText()
                        } else {
                            try {
                                val totalSeconds = (videoResponse?.expiryDiff?.hours ?: 0L) * 3600 +
                                        (videoResponse?.expiryDiff?.minutes ?: 0L) * 60 +
                                        (videoResponse?.expiryDiff?.seconds ?: 0L)
                                if (totalSeconds > 0L) {
                                    val time = totalSeconds * 1000
                                    countDownTimer?.cancel()
                                    // Counts down to the end of the access window
                                    countDownTimer = object : CountDownTimer(time, 1000L) {
                                        override fun onTick(millisUntilFinished: Long) {
                                        }

                                        override fun onFinish() {
                                            updateExpiryText()
                                        }
                                    }.start()
                                } else {
                                    updateExpiryText()
                                }
                            } catch (e: Exception) {
                                Logger.logException(e)
                                updateExpiryText()
                            }
                        }
                    } else {
                        updateExpiryText()
                    }
                    monetizationType = MonetizationType.FREE
                } else {
                    isScheduledRent = false
                    binding.episodesLayout.visibility = View.VISIBLE
                    val accessPeriod = videoResponse?.accessPeriod
                    // Subscribed channel content shows the countdown, and other content shows the
                    // watch-on label with any access period; both paths end in the SCHEDULED
                    // state.
                    if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true) {
                        binding.subtitleText.visibility = View.GONE
                        startScheduleCountdown(
                            14,
                            com.lantefen.library.R.font.metropolis_medium,
                            com.lantefen.library.R.font.metropolis_bold
                        )
                        updateSubscriptionButton()
                    } else {
                        showScheduledAt(getString(R.string.txt_watch_on))
                        // A null access period passes this test, and updateAccessPeriodLabel then
                        // hides the label.
                        if (accessPeriod?.days != 0L || accessPeriod?.hrs != 0L || accessPeriod?.min != 0L) {
                            updateAccessPeriodLabel()
                        }
                    }
                }
                // The subscription list is requested only for subscribed channel content.
                if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true) {
                    videoDetailViewModel.getSubscriptionList(videoResponse?.channelInfo?.id)
                }
            } else if (monetization == 3 || monetization == 5) {
                sendVideoPageMixpanelEvent("videoPage-watch now")
                if (publishStatus != 1) {
                    binding.reviewsLayout.visibility = View.VISIBLE
                    binding.episodesLayout.visibility = View.GONE
                    binding.viewsText.visibility = View.GONE
                    isAutoPlayEnabled = true
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = getString(2131952513)
                    binding.relativeLayout.isEnabled = false
                    binding.relativeLayout.visibility = View.GONE
                    setSupportUs()
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131231591, 0, 0, 0)
                    monetizationType = MonetizationType.FREE
                } else {
                    binding.subtitleText.visibility = View.GONE
                    startScheduleCountdown(
                        14,
                        com.lantefen.library.R.font.metropolis_medium,
                        com.lantefen.library.R.font.metropolis_bold
                    )
                }
            } else {
                showVideoNotAvailable()
            }
        }
    }

    /**
     * Assigned only when onNextVideo shows the CTA sheet; onAnotherFragmentCreated dismisses it.
     */
    private lateinit var videoCtabottomSheetFragment: VideoCtaAnnotationBottomSheet

    private lateinit var videoAnnotationBottomSheet: VideoAnnotationBottomSheet

    /**
     * Set on pause and cleared on resume. While set, onNextVideo shows no CTA or annotation sheet,
     * and showFormAnnotationSheet returns.
     */
    var annotationsDisabled = false


    /**
     * Null until the first onReplay, which sets it to false and then to true if a type-3 entry
     * exists; only true shows the annotation sheet.
     */
    private var annotationEnabled: Boolean? = null

    /**
     * Called when the current item finishes or is skipped. A finished promo either starts the main
     * video for FREE or RESUME, or shows the rent overlay when the state is RENT or autoplay is
     * enabled. A finished MOVIE leaves the restriction stream, reports watched time for FREE or
     * RESUME, and shows the end-of-video sheets. Every path ends by resetting the overlays and
     * clearing isPlaybackEnded.
     */
    override fun onNextVideo() {
        hasNetworkError = false
        forceReload = true

        if (isPromoSelected) {
            isPromoSelected = false
        }

        currentText = ""
        binding.playerTopControls.visibility = View.VISIBLE
        binding.castControlsLayout.visibility = View.VISIBLE
        binding.playerProgressBar.visibility = View.GONE

        when (calneNexPlayer.playerType) {
            PlayerType.PROMO, PlayerType.VIDEO_DETAIL_PROMO -> {
                updateCastButtonVisibility()
                // The main video gets a fresh player on the same view, typed LIVE for streaming
                // content and MOVIE otherwise.
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    hasNetworkError = false
                    calneNexPlayer.releasePlayer()
                    binding.playerProgressBar.visibility = View.VISIBLE

                    activity?.let {
                        calneNexPlayer.initializePlayer(it, binding.videoPlayer, this)
                    }

                    forceReload = false
                    calneNexPlayer.setPlayerType(if (isStreamingContent == true) PlayerType.LIVE else PlayerType.MOVIE)
                    initPlayer()
                    binding.rentOverlayLayout.visibility = View.GONE

                } else if (monetizationType == MonetizationType.RENT || isAutoPlayEnabled) {
                    calneNexPlayer.miniPlayerView.controlView?.hide()
                    binding.playerTopControls.visibility = View.GONE
                    binding.castControlsLayout.visibility = View.GONE
                    binding.rentOverlayLayout.visibility = View.VISIBLE
                    forceReload = true

                } else {
                    hideProgressView()
                }
            }

            PlayerType.LIVE -> { // No actions needed for Live
            }

            PlayerType.MOVIE -> {
                unregisterDeviceRestriction()
                isInitialized = false
                hideProgressView()

                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    calneNexPlayer.reportWatchedDuration()
                }
                // isPlaybackEnded is true when a watch-resume update sought the main video to
                // exactly its duration; the sheets are then skipped.
                if (!isPlaybackEnded) {
                    // Show annotation if available
                    if (ctaAnnotationType == 2 && !annotationsDisabled) {
                        if (ctaAnnotationType == 2) {
                            videoCtabottomSheetFragment = VideoCtaAnnotationBottomSheet(
                                startAnnotation,
                                videoResponse?.channelInfo?.storage?.bucketUrl,
                                calneNexPlayer
                            )
                            // A new sheet is built on every end, but it is shown only the first
                            // time.
                            if (!ctaSheetShown) {
                                activity?.let { videoCtabottomSheetFragment.show(it.supportFragmentManager, videoCtabottomSheetFragment.tag) }
                            }
                            ctaSheetShown = true
                        }
                    }
                    if (annotationEnabled == true && !annotationsDisabled) {
                        if (!annotationSheetShown) {
                            videoAnnotationBottomSheet = VideoAnnotationBottomSheet(annotationInfo, videoResponse, this)
                            activity?.let { videoAnnotationBottomSheet.show(it.supportFragmentManager, videoAnnotationBottomSheet.tag) }
                        }
                        annotationSheetShown = true
                    }

                    // Show Form annotation if available
                    if (formAnnotationType == 2) {
                        showFormAnnotationSheet()
                    }
                }
            }

            else -> {
                calneNexPlayer.setPlayerType(PlayerType.UNKNOWN)
                hideProgressView()
            }
        }

        resetPlayerViews()
        isPlaybackEnded = false
    }
    /**
     * Promo user id of the current promo stream; cleared on each onNextVideo.
     */
    var currentText: String = ""

    lateinit var formAnnotationBottomSheet: VideoFormAnnotationBottomSheet


    /**
     * Returns the compact like count, or an empty string when it is null or 0.
     */
    fun getLikeCountText() = if (detailResponse?.likeCount != null && detailResponse?.likeCount!! > 0) {
        detailResponse?.likeCount?.let { TimerUtil.formatCompactNumber(it) }
    } else {
        ""
    }


    /**
     * Reloads without isRequesting, so the answer goes through the full first-load path again and
     * rebuilds the tabs and tags.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        Logger.logInfo("onAccessTokenUpdate :: VideoDetailPage.....$videoCode")
        videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", false)
    }

    /**
     * Runs when another screen opens over the page. isReady is set true so the sheet callbacks
     * leave the player alone; for a checkout screen it is true only when the player is not
     * playing. The watched time is reported, and the player pauses 5000 ms later unless
     * isAdPlaying is true by then.
     */
    override fun onAnotherFragmentCreated() {
        super.onAnotherFragmentCreated()
        try {
            calneNexPlayer.isReady = true
            resetPlayerViews()
            unregisterDeviceRestriction()
            if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                calneNexPlayer.reportWatchedDuration()
            }
            isBottomSheetVisible = true
            if (activity?.supportFragmentManager?.findFragmentById(R.id.video_detail_frame_layout) is PaymentCheckoutFragment) {
                calneNexPlayer.isReady = !calneNexPlayer.videoDetailPlayer.isPlaying
            }

            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdPlaying) {
                    pausePlayerAndHideControls()
                }
            }, 5000)
            // If videoAnnotationBottomSheet was never assigned, this access throws, and the catch
            // skips the two dismissals after it.
            videoAnnotationBottomSheet.dismissAllowingStateLoss()
            formAnnotationBottomSheet.dismissAllowingStateLoss()
            videoCtabottomSheetFragment.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Only the last closing sheet acts: while bottomSheetCount is above 0 nothing changes.
     * Playback resumes only without casting, without a forced reload and while isReady is false.
     */
    override fun onBottomSheetClosed() {
        super.onBottomSheetClosed()
        if (BaseBottomSheetFragment.bottomSheetCount > 0) return

        isBottomSheetVisible = false
        isAwaitingSetup = false
        if (!CastingHelper.isCastConnectionEnabled() && !forceReload) {
            try {
                if (!calneNexPlayer.isReady) {
                    calneNexPlayer.resumePlayer()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Works like onBottomSheetClosed under the same conditions, but pauses and hides the controls.
     */
    override fun onBottomSheetOpened() {
        super.onBottomSheetOpened()
        isBottomSheetVisible = true
        isAwaitingSetup = true
        if (!CastingHelper.isCastConnectionEnabled() && !forceReload) {
            try {
                if (!calneNexPlayer.isReady) {
                    calneNexPlayer.pausePlayer()
                    binding.videoPlayer.hideController()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * States 0, 3 and 4 show the disconnected icon and hide the cast controls, unless the player
     * type is UNKNOWN, which shows them. State 1 opens the connection sheet. State 2, unless
     * throttled, shows the connected icon and sends metadata for the current item.
     */
    override fun onCastingConnectionState(state: Int) {
        when (state) {
            0, 3, 4 -> {
                binding.ivCast.setImageResource(R.drawable.lv_cast_disconnected)
                isAdPlaying = false
                setCastButtonVisible(false)
                try {
                    if (calneNexPlayer.playerType != PlayerType.UNKNOWN) {
                        binding.castControlsLayout.visibility = View.GONE
                        binding.playerTopControls.visibility = View.GONE
                    } else {
                        binding.castControlsLayout.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    binding.castControlsLayout.visibility = View.VISIBLE
                }
            }

            1 -> {
                try {
                    binding.ivCast.setImageResource(R.drawable.lv_cast_disconnected)
                    openCastConnectionStateBottomSheet()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            2 -> {
                // Uses the shared click throttle, so a connect event within 1000 ms of an accepted
                // click is dropped.
                if (isClickThrottled()) {
                    return
                }

                updateCastStatusText()
                setCastButtonVisible(isCastConnected)

                if (isCastConnected) {
                    isAdPlaying = true
                    resetPlayerViews()
                } else {
                    isAdPlaying = false
                }

                binding.ivCast.setImageResource(R.drawable.lv_cast_connected)
                binding.castControlsLayout.visibility = View.VISIBLE

                try {
                    when (calneNexPlayer.playerType) {
                        // Promos send promoSlug with the promo flag, UNKNOWN sends nothing, and
                        // every other type sends the page's media slug from the current position.
                        PlayerType.PROMO, PlayerType.VIDEO_DETAIL_PROMO -> {
                            CastingHelper.initiateCastPlayerMetadata(
                                channelSlug = videoResponse?.channelInfo?.slug,
                                videoSlug = promoSlug,
                                startPosition = calneNexPlayer.getCurrentPosition(),
                                isPromoVideo = true
                            )
                        }

                        PlayerType.UNKNOWN -> {} // No actions needed for Unknown player type
                        else -> {
                            CastingHelper.initiateCastPlayerMetadata(
                                channelSlug = videoResponse?.channelInfo?.slug,
                                videoSlug = videoResponse?.media?.slug,
                                startPosition = calneNexPlayer.getCurrentPosition(),
                                isPromoVideo = false
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }

    var isActionRequired: Boolean = false
    var isAdCompleted: Boolean = false
    var isPlaybackAuthorized: Boolean = false
    var playbackUrl: String? = null
    var channelId: String? = null

    /**
     * Dispatches clicks on the page's views. Most actions pass through isClickThrottled, and those
     * that need an account go through redirectToLoginIfNeeded first.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cvLiveError, R.id.replay_btn -> {
                if (!isClickThrottled()) {
                    onActionButtonClick()
                }
            }

            R.id.like_frame -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // The request carries the expected new count, one up or down. isContentLike is
                    // not changed here, so the icon keeps its old state until onLikeCountUpdated
                    // flips it.
                    if (detailResponse?.isContentLike == 0) {
                        videoDetailViewModel.onRequestLikeVideo(
                            detailResponse?.userId,
                            detailResponse?.channelInfo?.id,
                            detailResponse?.contentType,
                            detailResponse?.likeCount?.plus(1),
                            isStreamingContent
                        )
                        sendVideoPageMixpanelEvent("videoPage-like")
                        val bundle = Bundle()
                        bundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            detailResponse?.title?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            "Video"
                        )
                        GoogleRealTimeAnalytics.logFirebaseEvent(
                            bundle,
                            "grta_like"
                        )
                    } else {
                        videoDetailViewModel.onRequestUnLikeVideo(
                            detailResponse?.userId,
                            detailResponse?.likeCount?.minus(1),
                            isStreamingContent
                        )
                        sendVideoPageMixpanelEvent("videoPage-unlike")
                    }
                    binding.favoriteIcon.isSelected = detailResponse?.isContentLike == 1
                }
            }

            R.id.watch_later -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // The watch-later flag and label change at once, before the server answers.
                    // Both add and remove log the same wishlist event, told apart by the Added or
                    // Removed content type.
                    if (videoResponse?.isWatchLater == 0) {
                        videoResponse?.isWatchLater = 1
                        binding.ageText.text = getString(R.string.remove_from_watch_later)
                        WatchLaterHelper.addToWatchLater(
                            videoResponse?.userId,
                            videoResponse?.contentType,
                            videoResponse?.channelInfo?.id
                        )
                        Toast.makeText(
                            context, getString(
                                R.string.str_added_into_watch_later,
                                videoResponse?.title?.replace("\\s+".toRegex(), " ")
                            ), Toast.LENGTH_SHORT
                        ).show()
                        sendVideoPageMixpanelEvent("videoPage-add watch later")

                        var bundle = Bundle()
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                            videoResponse?.title?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                            "Added"
                        )
                        FacebookCampaignEvents.logFacebookEvent(
                            bundle,
                            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                        )

                        bundle = Bundle()
                        bundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            videoResponse?.title?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            "Video"
                        )
                        GoogleRealTimeAnalytics.logFirebaseEvent(
                            bundle,
                            "add_to_wishlist"
                        )
                    } else {
                        videoResponse?.isWatchLater = 0
                        binding.ageText.text = getString(R.string.add_to_watch_later)
                        WatchLaterHelper.removeFromWatchLater(
                            videoResponse?.contentType, videoResponse?.userId, false
                        )
                        Toast.makeText(
                            context, getString(
                                R.string.str_removed_from_watch_later,
                                videoResponse?.title?.replace("\\s+".toRegex(), " ")
                            ), Toast.LENGTH_SHORT
                        ).show()

                        val bundle = Bundle()
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                            videoResponse?.title?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                            "Removed"
                        )
                        FacebookCampaignEvents.logFacebookEvent(
                            bundle,
                            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                        )
                        sendVideoPageMixpanelEvent("videoPage-remove watch later")
                    }
                    binding.menuIcon.isSelected = videoResponse?.isWatchLater == 1
                }
            }

            R.id.download_btn -> {
                if (isClickThrottled()) {
                    return
                }
                // FREE or RESUME adds flags telling the sheet whether offline download exists on
                // other plans and whether this user has it.
                val bundle =
                    if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                        bundleOf(
                            "OFFLINE_DOWNLOAD_LIST" to ArrayList(offlineDownloadQualities),
                            "IS_FREE_VIDEO" to true,
                            "KEY_IS_OFFLINE_ENABLED_ON_OTHER_PLANS" to (videoResponse?.subscriptionOfflineDownloads == true),
                            "KEY_IS_OFFLINE_ENABLED" to (videoResponse?.isChannelSubscribed == true && videoResponse?.subscriptionOfflineDownloads == true),
                            "RESPONSE" to videoResponse
                        )
                    } else {
                        bundleOf(
                            "OFFLINE_DOWNLOAD_LIST" to ArrayList(offlineDownloadQualities),
                            "RESPONSE" to videoResponse
                        )
                    }

                val moreVideoBtnBottomSheet = MoreButtonBottomSheet(this, this)
                moreVideoBtnBottomSheet.setArguments(bundle)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    moreVideoBtnBottomSheet.show(fragmentManager, moreVideoBtnBottomSheet.tag)
                }
            }

            R.id.share_btn -> {
                if (isClickThrottled()) {
                    return
                }
                context?.let {
                    Utils.shareVideo(
                        it as ContextWrapper,
                        videoResponse?.title,
                        videoCode
                    )
                }
                videoDetailViewModel.shareVideo(videoResponse?.userId, isStreamingContent)
                // The local share total grows by one after sharing; a null total stays null.
                videoResponse?.shares
                    ?.let { share ->
                        share.total = videoResponse?.shares?.total?.plus(1L)
                    }
                updateSharesCount()
                sendVideoPageMixpanelEvent("videoPage-share video")
            }

            R.id.sub_titles -> {
                if (!isClickThrottled()) {
                    val bundle = bundleOf(
                        "RESPONSE" to videoResponse
                    )
                    val languageAndSubtitleBottomSheet = LanguageSubtitleBottomSheet()
                    languageAndSubtitleBottomSheet.setArguments(bundle)
                    activity?.supportFragmentManager?.let {
                        languageAndSubtitleBottomSheet.show(
                            it,
                            languageAndSubtitleBottomSheet.tag
                        )
                    }
                }
            }

            R.id.menu_icon -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // FREE or RESUME opens comment editing with the user's rating and comment;
                    // other states open the add-rating sheet.
                    if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                        val bundle = bundleOf(
                            "edit_commit" to if (!TextUtils.isEmpty(videoResponse?.rating?.userRating?.comments)) {
                                videoResponse?.rating?.userRating?.comments
                            } else {
                                ""
                            },
                            "user_rating" to videoResponse?.rating?.userRating?.ratingPoints,
                            "comment_enabled" to videoResponse?.isCommentsEnable,
                            "VIDEO_ID" to videoResponse?.userId,
                            "VIDEO_NAME" to videoResponse?.title,
                        )
                        val editCommentBottomSheet = EditCommentBottomSheet()
                        editCommentBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            editCommentBottomSheet.show(
                                fragmentManager,
                                editCommentBottomSheet.tag
                            )
                        }
                    } else {
                        val bundle = bundleOf(
                            "RESPONSE" to videoResponse
                        )
                        val addRatingBottomSheet = AddRatingBottomSheet(this)
                        addRatingBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            addRatingBottomSheet.show(
                                fragmentManager,
                                addRatingBottomSheet.tag
                            )
                        }
                    }
                }
            }

            R.id.gift_user_btn -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    onClickActionReplaceFragment?.onReplaceFragment(
                        VideoDetailGiftFragment(),
                        bundleOf("RESPONSE" to videoResponse)
                    )
                }
            }

            // Plays the video detail promo for this video, keyed by its user id and an empty
            // second key.
            R.id.rl_show_more_info -> {
                binding.rootLayout.isVisible = false
                forceReload = false
                calneNexPlayer.isReady = false
                isAutoPlay = false
                isAutoPlayPending = false
                calneNexPlayer.setPlayerType(PlayerType.VIDEO_DETAIL_PROMO)
                val playerProperties =
                    PlayerProperties(
                        videoResponse?.userId,
                        ""
                    )
                calneNexPlayer.loadPlayerModel(playerProperties)
            }

            R.id.rl_channel_content -> {
                if (!isClickThrottled()) {
                    val bundle = Bundle()
                    bundle.putString("CHANNEL_SLUG", videoResponse?.channelInfo?.slug)
                    onClickActionReplaceFragment?.onReplaceFragment(ChannelDetailFragment(), bundle)
                    sendVideoPageMixpanelEvent("videoPage-channel")
                }
            }

            R.id.support_us -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    if (!isClickThrottled()) {
                        val bundle = bundleOf(
                            "currency_sign" to videoResponse?.donationCurrency?.currencySign
                        )
                        val supportUsBottomSheet =
                            SupportUsBottomSheet(this)
                        supportUsBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            supportUsBottomSheet.show(fragmentManager, supportUsBottomSheet.tag)
                        }
                    }
                }
            }

            R.id.more -> {
                activity?.onBackPressed()
            }

            R.id.resume_play -> {
                // Upcoming content, or live content without a signed-in user, only asks for login
                if (calneNexPlayer.playerType != PlayerType.WILL_BE_SOON &&
                    !(TextUtils.isEmpty(DatabaseHelper.getAccessToken()) && calneNexPlayer.playerType == PlayerType.LIVE)
                ) {
                    if (isClickThrottled()) {
                        return
                    }
                    // Resumes or rebuilds only when all of these hold: no action is pending, the
                    // player is current or a playback URL or authorization exists, and the user is
                    // not a guest. For example, forceReload false resumes, while forceReload true
                    // with an empty playbackUrl and no authorization falls through to
                    // onActionButtonClick.
                    if (!isActionRequired && (!forceReload || !TextUtils.isEmpty(playbackUrl) || isPlaybackAuthorized)
                        && monetizationType != MonetizationType.GUEST_USER
                    ) {
                        binding.ivThumbnail.isVisible = false
                        binding.resumeLayout.isVisible = false
                        binding.playOverlay.isVisible = false
                        updateLiveErrorViews()
                        isAdPlaying = false
                        // A forced reload clears the ready and ad flags for non-live players
                        // before initPlayer builds the new player.
                        if (forceReload) {
                            if (calneNexPlayer.playerType != PlayerType.LIVE) {
                                isAdPlaying = false
                                calneNexPlayer.isReady = false
                                isAutoPlayPending = false
                                isAdCompleted = false
                            }
                            initPlayer()
                            return
                        }
                        calneNexPlayer.resumePlayer()
                        return
                    }
                    onActionButtonClick()
                    return
                }
                // Upcoming content, and live content without a signed-in user, only reach the
                // login check.
                Utils.redirectToLoginIfNeeded(activity)
            }

            R.id.subscription -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    if (!isClickThrottled()) {
                        SubscriptionHelper.requestSubscriptionPlans(
                            videoResponse?.channelInfo?.id ?: "",
                            videoResponse?.channelInfo?.name,
                            videoResponse?.channelInfo?.storage
                                ?.bucketUrl + videoResponse?.channelInfo?.logo,
                            requireActivity(), this,
                            videoResponse?.channelInfo?.slug
                        )
                    }
                }
            }

            R.id.retry -> {
                if (!isClickThrottled()) {
                    // Builds a fresh player on the same view and reloads it as LIVE or MOVIE.
                    calneNexPlayer.isReady = false
                    binding.errorLayout.isVisible = false
                    calneNexPlayer.releasePlayer()
                    binding.ivThumbnail.isVisible = true
                    activity?.let {
                        calneNexPlayer.initializePlayer(it, binding.videoPlayer, this)
                    }
                    calneNexPlayer.setPlayerType(
                        if (isStreamingContent == true) PlayerType.LIVE else PlayerType.MOVIE
                    )
                    initPlayer()
                }
            }

            R.id.cast_button -> {
                if (!isClickThrottled()) {
                    val bottomSheetFragment: BaseBottomSheetFragment
                    val tag: String
                    val fragmentManager: FragmentManager
                    // With a cast session on, the button offers to stop casting; otherwise it
                    // lists devices. Without an activity nothing opens.
                    if (CastingHelper.isCastConnectionEnabled()) {
                        bottomSheetFragment = BottomSheetStopCasting()
                        tag = "BottomSheetStopCasting"
                        fragmentManager = activity?.supportFragmentManager ?: return
                    } else {
                        bottomSheetFragment = DeviceListBottomSheet()
                        tag = "DeviceListBottomSheet"
                        fragmentManager = activity?.supportFragmentManager ?: return
                    }
                    bottomSheetFragment.show(fragmentManager, tag)
                }
            }

            R.id.custom_action_button, R.id.custom_action_layout -> {
                try {
                    val customActionIntent = Intent(Intent.ACTION_VIEW)
                    customActionIntent.data = Uri.parse(externalLink)
                    startActivity(customActionIntent)
                    // isReady true keeps the sheet callbacks from resuming playback behind the
                    // opened app.
                    calneNexPlayer.isReady = true
                } catch (exception: ActivityNotFoundException) {
                    // ActivityNotFoundException means no app handles the link; any other failure,
                    // such as a null link, shows the generic message.
                    Toast.makeText(
                        activity,
                        getString(R.string.no_related_app_found),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (exception: Exception) {
                    Toast.makeText(
                        activity,
                        getString(R.string.failed_to_open),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Page details as last received from pageDetails. Unlike videoResponse, stream answers do not
     * replace it, so likes, scheduling and the restriction checks read it.
     */
    private var detailResponse: Response? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The first details request in onFragmentCreated uses these arguments, and later answers
        // replace most of them.
        channelSlug = arguments?.getString(ARG_CHANNEL_SLUG).toString()
        videoCode = arguments?.getString(ARG_VIDEO_CODE).toString()
        videoSlug = arguments?.getString(ARG_VIDEO_SLUG).toString()
        isPromoPlaying = arguments?.getBoolean(ARG_IS_REDIRECTION_FROM_SLUG, false) == true
        pageSlug = arguments?.getString(ARG_THUMBNAIL_IMAGE)
        isPaymentRequest = arguments?.getBoolean(ARG_IS_PAYMENT_REQUEST)
        contentId = arguments?.getString(ARG_CONTENT_ID, "").toString()
        isStreamingContent = arguments?.getBoolean(ARG_KEY_IS_LIVE, false)
        defaultText = arguments?.getString(ARG_KEY_GIFT_ID, "").toString()
        savedPosition = arguments?.getLong(ARG_KEY_WATCHED_DURATION, 0L)
        promoSlug = arguments?.getString(KEY_PROMO_SLUG, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        // pageSlug holds the thumbnail argument here, so the banner can load before any answer.
        showLoader(pageSlug)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops this page's entry from the id-to-code registry that videoDetailApiResponse fills.
        AppController.registry.remove(currentVideoId.toString())
        // calneNexPlayer is lateinit. If it was never initialised, this access throws and the catch
        // logs it. The track-selection statics are reset so the next page starts from the
        // defaults.
        try {
            TrackSelectionHelper(calneNexPlayer.activity, calneNexPlayer.contentId)
            TrackSelectionHelper.selectedAudioTrack = -1
            TrackSelectionHelper.selectedSubtitleTrack = -1
            TrackSelectionHelper.selectedVideoTrack = 1
            TrackSelectionHelper.isAutoQuality = true
            calneNexPlayer.releasePlayer()
            refreshTimer?.cancel()
        } catch (e: Exception) {
            Logger.logException(e)
        }
        // Runs outside the try, so the timer stops even when the player access fails.
        countDownTimer?.cancel()
    }

    override fun onDonationPaymentStatusUpdated(videoId: String, statusCode: Int, resultCode: Int) {
        super.onDonationPaymentStatusUpdated(videoId, statusCode, resultCode)
        Logger.logInfo("Log...video..onDonationPaymentStatusUpdated")
        // resultCode is passed on as the payment type the success sheet shows.
        if (videoId == videoResponse?.userId) {
            isAnnotationShown = true
            showPaymentSuccess(statusCode, resultCode)
        }
    }

    override fun onDownloadQualitySelected(quality: Int, videoId: String?, enabled: Boolean) {
        super.onDownloadQualitySelected(quality, videoId, enabled)
        // Only events for this video count. With enabled false, the link for the chosen quality is
        // requested, and the offlineDownloadLink observer stores it.
        if (videoId == videoResponse?.userId) {
            this.downloadPosition = quality
            isOfflineDownloadEnabled = !enabled
            Logger.logInfo("OFFLINE_VIDEO_CHANGE_REQUEST:$downloadPosition")
            // A change request (the download option sheet's quality row) replaces the stored
            // download; only a first download asks for its link below.
            if (enabled) {
                progressLoader?.showLoader()
                changeDownloadQuality(quality, videoId)
                return
            }
            // quality is used directly as an index into offlineDownloadQualities.
            val offlineDownload: OfflineDownload = offlineDownloadQualities[quality]
            videoDetailViewModel.getOfflineDownloadLink(videoResponse?.userId, offlineDownload.type)
        }
    }

    /**
     * Changes a running download to the quality at [position] of its stored list: asks for the
     * new link, removes the old download keeping its record, and stores the new record (state 0),
     * which the service starts once the removal is done.
     */
    private fun changeDownloadQuality(
        position: Int, videoId: String?
    ) {
        // The stored row's subtitleData column holds the quality list as JSON, and position
        // indexes that stored list, not offlineDownloadQualities.
        val downloadById = OfflineDownloadDbHelper.getDownloadById(videoId)
        val offlineDownloadList = Converters.stringToMyListItemList(
            downloadById?.subtitleData
        )
        val selectedVideoQuality = offlineDownloadList[position]


        val calneNexService = AppHelper.createRestClientBuilder().createService()
        val call = calneNexService.downloadVideoCall(
            videoId, 2, selectedVideoQuality?.type
        )


        call.enqueue(object : Callback<BaseResponse?> {

            // On success the old download is removed and a new record for the chosen quality is stored
            override fun onResponse(call: Call<BaseResponse?>, response: retrofit2.Response<BaseResponse?>) {
                progressLoader?.dismiss()
                // An unsuccessful HTTP status leaves the old download untouched.
                if (!response.raw().isSuccessful) {
                    return
                }


                OfflineVideoDownloadService.keepDownloadRecord = true
                val controller = AppHelper.getAppController()
                OfflineDownloadHelper.removeDownloadById(controller, videoId.toString())


                // The new row copies the old one's fields and takes the signed key as its file
                // path. It resets progress and quality to 0, stores position as retryCount, and
                // keeps the old status.
                val details = OfflineDownloadDetails()

                details.videoId = videoId.toString()
                details.userId = downloadById?.userId.toString()
                details.videoTitle = downloadById?.videoTitle.toString()
                details.thumbnailUrl = downloadById?.thumbnailUrl.toString()
                details.videoUrl = DatabaseHelper.getRefreshToken().toString()
                details.filePath = response.body()?.response?.signedKey.toString()
                details.progress = 0
                details.quality = 0
                details.channelId = offlineDownloadList[position]?.name.toString()
                details.mimeType = offlineDownloadList[position]?.resolution.toString()
                details.totalSize = offlineDownloadList[position]?.size!!
                details.status = downloadById?.status!!
                details.licenseUrl = downloadById.licenseUrl
                details.audioPath = downloadById.audioPath
                details.localPath = downloadById.localPath
                details.posterUrl = downloadById.posterUrl
                details.subtitleData = Gson().toJson(offlineDownloadList).toString()
                details.retryCount = position
                details.subtitleUrl = downloadById.subtitleUrl
                details.downloadedBy = "0"
                details.language = downloadById.language


                AppDatabase.Companion.getInstance().getOfflineDownloadDao().insertDownload(details)
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                progressLoader?.dismiss()
            }
        })
    }

    override fun onFragmentCreated() {
        // Wires the page in order: click listeners, then the observers, then the first details
        // request, then the play icon, the cast state and the player buttons.
        progressLoader = context?.let { ProgressLoader(it) }
        monetizationType = MonetizationType.UNKNOWN
        refreshTimer = Timer()

        binding.apply {
            playIcon.setOnClickListener(this@VideoDetailFragment)
            commentsLayout.setOnClickListener(this@VideoDetailFragment)
            promoLayout.setOnClickListener(this@VideoDetailFragment)
            trailerLayout.setOnClickListener(this@VideoDetailFragment)
            ratingLayout.setOnClickListener(this@VideoDetailFragment)
            posterImage.setOnClickListener(this@VideoDetailFragment)
            relativeLayout.setOnClickListener(this@VideoDetailFragment)
            downloadIcon.setOnClickListener(this@VideoDetailFragment)
            linearLayout.setOnClickListener(this@VideoDetailFragment)
            likesText.setOnClickListener(this@VideoDetailFragment)
            backImage.setOnClickListener(this@VideoDetailFragment)
            ratingText.setOnClickListener(this@VideoDetailFragment)
            yearText.setOnClickListener(this@VideoDetailFragment)
            castLayout.setOnClickListener(this@VideoDetailFragment)
            genreText.setOnClickListener(this@VideoDetailFragment)
            rootLayout.findViewById<TextView>(R.id.upload_text).setOnClickListener(this@VideoDetailFragment)
            rootLayout.findViewById<TextView>(R.id.name_text).setOnClickListener(this@VideoDetailFragment)
            playerContainer.setOnClickListener(this@VideoDetailFragment)
            controlsContainer.setOnClickListener(this@VideoDetailFragment)
            playerOverlayLayout.findViewById<View>(R.id.custom_action_button).setOnClickListener(this@VideoDetailFragment)
            playerOverlayControls.findViewById<View>(R.id.custom_action_button).setOnClickListener(this@VideoDetailFragment)
        }
        binding.appBarLayout.addOnOffsetChangedListener(this)

        observeLiveData(this, videoDetailViewModel.pageDetails, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                // Stores the answer as both videoResponse and detailResponse, then either defers
                // it or applies it; any other payload type is ignored.
                hideProgressView()
                binding.recyclerView.isNestedScrollingEnabled = false
                if (data is VideoPageResponse) {
                    videoResponse = data.response
                    detailResponse = videoResponse
                    // A page opened by slug asks again by the code that its first answer gave.
                    videoResponse?.code?.let { videoCode = it }
                    if (pageSlug.isNullOrEmpty()) {
                        showLoader("${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.thumbnailImages?.default?.tl}")
                    }
                    // onPause sets isAutoPlay, so while it is true an answer only enables autoplay
                    // and skips the page update.
                    if (isAutoPlay) {
                        isAutoPlayEnabled = true
                    } else {
                        videoDetailApiResponse()
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                // Every error hides the player view and is forwarded to _errorMessage.
                hideProgressView()
                _errorMessage.value = apiError
                // An unknown video opens the not-found page, which offers similar videos instead.
                if (apiError?.code == 404) {
                    onClickActionReplaceFragment?.onReplaceWithPageNotFound(PageNotFoundFragment(),
                        bundleOf("page_from" to "VIDEO_DETAIL", "video_code" to videoCode), this@VideoDetailFragment)
                }
            }
        })

        // Only CommentsCount values for this page's video are shown. Other payloads posted to the
        // shared LiveData, and other pages' counts, are ignored.
        observeLiveData(this, commentsCountLiveData, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                // lastSavedPosition receives the comment count too; the label shows 0 for a null
                // count.
                if (data is CommentsCount && data.videoId == videoResponse?.userId) {
                    commentCountValue = data.commentCount?.toInt()
                    lastSavedPosition = data.commentCount
                    binding.commentText.text = TimerUtil.formatCompactNumber(data.commentCount ?: 0L)
                }
            }
        })

        // The view model posts the promo list on giftPayment, payment orders on promoList and the
        // basic counts on donationPayment; each observer below watches the one carrying its data.
        observeLiveData(this, videoDetailViewModel.giftPayment, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                hideProgressView()
                // The promo block appears only for a non-empty data list; an error hides it and
                // marks the state PAY.
                if (data is BaseResponse && data.response?.data?.isNotEmpty() == true) {
                    binding.promoLayout.visibility = View.VISIBLE
                }
            }

            override fun onError(apiError: ApiError?) {
                hideProgressView()
                monetizationType = MonetizationType.PAY
                binding.promoLayout.visibility = View.GONE
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.promoList, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Only a 200 answer with a session URL opens checkout, with razorPay left at 1.
                if (data is BaseResponse && data.statusCode == 200) {
                    data.response?.sessionUrl?.let { navigateToPayment(it) }
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        // Razorpay orders (INR rent, plan or donation) come back on basicCounts and open its hosted checkout.
        observeLiveData(this, videoDetailViewModel.basicCounts, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                // Builds the checkout URL from the build's payments base, the order id and the
                // stored user id as the authorization parameter, then opens it with razorPay 2. An
                // answer without an order id is ignored.
                val orderId = (data as? BaseResponse)?.response?.paymentData?.id ?: return
                navigateToPayment(com.calnenex.BuildConfig.PAYMENTS_API_URL + "payment/api/v1/razorpay?order_id=" +
                        orderId + "&authorization=Bearer%20" + DatabaseHelper.getUserId(), 2)
            }

            override fun onError(apiError: ApiError?) {
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.paymentStatus, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Both outcomes are forwarded to _errorMessage.
                _errorMessage.value = data
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.commentUpdate, object : ApiObserver<Any>(this) {
            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.donationPayment, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (data is BaseResponse) {
                    // Only a 200 answer updates the likes label; a null count shows 0.
                    if (data.statusCode == 200) {
                        binding.likesText.text = TimerUtil.formatCompactNumber(data.response?.likeCount ?: 0L)
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.offlineQualities, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (data is BaseResponse) {
                    // Items of other types are dropped, and an empty result keeps the earlier
                    // list.
                    val offlineQualities = data.response?.offlineDownload.orEmpty().filterIsInstance<OfflineDownload>().toMutableList()
                    if (offlineQualities.isNotEmpty()) {
                        offlineDownloadQualities = offlineQualities
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.offlineDownloadLink, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Answers that arrive while isOfflineDownloadEnabled is false are ignored.
                if (data is BaseResponse && isOfflineDownloadEnabled) {
                    Logger.logInfo("OFFLINE_VIDEO_URL:${data.response?.signedKey}")
                    setOfflineFavoritesIcon(videoResponse?.userId.toString(), data.response?.signedKey)
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.likeStatus, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // likeStatus carries the channel's subscription list.
                if (data is BaseResponse) {
                    updateSubscriptionButton()
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })
        // The first request sends the channel slug and either the video slug (when redirected from
        // a slug) or the video code, plus the content id and the redirection flag. forceReload is
        // cleared right after.
        videoDetailViewModel.videoPageDetails(channelSlug, if (isPromoPlaying) videoSlug else videoCode, isStreamingContent, contentId, isPromoPlaying)
        forceReload = false
        // Only an explicit false shows the play icon; null or true leave it invisible.
        if (isStreamingContent == false) {
            binding.playIcon.apply {
                visibility = View.VISIBLE
            }
        } else {
            binding.playIcon.visibility = View.INVISIBLE
        }
        // With a cast session already on, the play icon switches to the cast variant and the
        // status text names the device.
        if (CastingHelper.isCastConnectionEnabled()) {
            isAdPlaying = true
            binding.playIcon.setImageResource(R.drawable.ic_cast_play)
            updateCastStatusText()
        } else {
            binding.constraintLayout.visibility = View.GONE
            binding.playIcon.setImageResource(R.drawable.ic_play_btn)
            isAdPlaying = false
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The page's player is made when the video's details arrive, so the listener takes it then.
        binding.videoPlayer.findViewById<ImageView>(R.id.unmute_icon).setOnClickListener {
            DetailPageClickListener(calneNexPlayer, 1).onClick(it)
        }
        binding.videoPlayer.findViewById<ImageView>(R.id.like_icon_promo).setOnClickListener(
            FragmentClickListener(this, 2)
        )
        binding.videoPlayer.findViewById<ImageView>(R.id.fullscreenImage).setOnClickListener(
            FragmentClickListener(this, 1)
        )
        binding.videoPlayer.findViewById<ConstraintLayout>(R.id.constraint_layout).setOnClickListener(
            FragmentClickListener(this, 0)
        )
        binding.videoPlayer.findViewById<ImageView>(R.id.skip_layout).setOnClickListener {
            onNextVideo()
        }
        MoreButtonBottomSheet(this, this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // isSocketConnected is cleared on both resume and pause, so the restriction is joined
        // again when registered.
        isSocketConnected = false
        registerDeviceRestriction()
    }

    /**
     * Changes the count only when the like state changes, so repeated events do not count twice.
     * With 10 likes and not liked, a liked event gives 11, and a second liked event changes
     * nothing.
     */
    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, count: Long) {
        super.onLikeCountUpdated(videoId, isLiked, count)
        if (videoId == detailResponse?.userId) {
            if (isLiked && detailResponse?.isContentLike == 0) {
                detailResponse?.isContentLike = 1
                detailResponse?.likeCount = detailResponse?.likeCount?.plus(1)
                binding.seasonText.text = getString(R.string.like)
            }
            if (!isLiked && detailResponse?.isContentLike == 1) {
                detailResponse?.isContentLike = 0
                detailResponse?.likeCount = detailResponse?.likeCount?.minus(1)
                binding.seasonText.text = getString(R.string.likes)
            }
            binding.favoriteIcon.isSelected = detailResponse?.isContentLike == 1
            binding.episodeText.text = getLikeCountText()
        }
    }

    /**
     * onNextVideo runs at once and, for a LIVE player, again after 1000 ms; forceReload is then
     * set so the next play rebuilds. lastClickTime is stamped, so repeats within 5000 ms are
     * dropped.
     */
    override fun onLiveEnded() {
        super.onLiveEnded()
        if ((SystemClock.elapsedRealtime() - lastClickTime) < CLICK_DELAY_MS) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        isLiveEnded = true
        onNextVideo()
        if (calneNexPlayer.playerType == PlayerType.LIVE) {
            hideProgressView()
            binding.downloadIcon.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                onNextVideo()
            }, 1000)
            forceReload = true
        }
    }

    override fun onNetworkTryAgain(tryAgainSuccess: Boolean) {
        super.onNetworkTryAgain(tryAgainSuccess)
        // hasNetworkError follows the retry result, so only a failed retry makes the next answer
        // rebuild the player. isAutoPlay is cleared so the answer is not held back.
        isAdPlaying = false
        if (this::calneNexPlayer.isInitialized) {
            calneNexPlayer.isReady = false
        }
        isAutoPlay = false
        hasNetworkError = !tryAgainSuccess
        videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", false)
    }

    override fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {
        super.onOfflineDownloadProgressChanged(videoId, progress)
        if (videoId == videoResponse?.userId) {
            Logger.logInfo("DOWNLOADING_PROGRESS_CHANGED::$progress")
        }
    }

    override fun onOfflineDownloadStatusChanged(videoId: String?, newStatus: Int) {
        super.onOfflineDownloadStatusChanged(videoId, newStatus)
        // Only status 5 for this video rebuilds the player. The old instance is released before a
        // new one is bound to videoPlayer. Initialisation is skipped without an activity, but
        // startPlayback still runs.
        if (videoResponse?.userId == videoId && newStatus == 5) {
            unregisterDeviceRestriction()
            calneNexPlayer.releasePlayer()
            activity?.let { calneNexPlayer.initializePlayer(it, binding.videoPlayer, this) }
            startPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The flags are set before the isAutoPlayPending check, so annotations are blocked and
            // the next details answer is held back even when the rest is skipped.
            isAutoPlay = true
            annotationsDisabled = true
            isSocketConnected = false
            if (isAutoPlayPending) {
                return
            }
            resetPlayerViews()
            unregisterDeviceRestriction()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onPaymentStatusUpdated(
        videoId: String,
        statusCode: Int,
        resultCode: Int
    ) {
        super.onPaymentStatusUpdated(videoId, statusCode, resultCode)
        // resultCode 4 reloads the page as a refresh; any other result shows the success sheet as
        // payment type 1.
        if (videoId == videoResponse?.userId) {
            if (resultCode == 4) {
                isRequesting = true
                videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", isPromoPlaying)
            } else {
                showPaymentSuccess(statusCode, 1)
            }
        }
    }

    override fun onPromoLikeUpdated(promoId: String?, isLiked: Boolean) {
        super.onPromoLikeUpdated(promoId, isLiked)
        // For the current promo only: isMuted takes the like state, durationMillis moves by one,
        // the like icon switches, and updateDurationLabel redraws.
        if (promoId == currentText) {
            if (isLiked) {
                calneNexPlayer.isMuted = true
                binding.videoPlayer.findViewById<ImageView>(R.id.iv_promo_like).setImageResource(R.drawable.ic_favorite_fill)
                calneNexPlayer.durationMillis = calneNexPlayer.durationMillis?.plus(1)
            } else {
                calneNexPlayer.isMuted = false
                binding.videoPlayer.findViewById<ImageView>(R.id.iv_promo_like).setImageResource(R.drawable.ic_favorite_unfill)
                calneNexPlayer.durationMillis = calneNexPlayer.durationMillis?.minus(1)
            }
            calneNexPlayer.updateDurationLabel()
        }
    }

    var ctaAnnotationType: Int? = null

    override fun onResume() {
        super.onResume()
        // Annotations are re-enabled first. The restriction stream is then joined unless autoplay
        // is pending. The player is touched only without a forced reload or cast session, and only
        // while isCastConnected is true.
        annotationsDisabled = false
        if (isAutoPlayPending) {
            return
        }
        registerDeviceRestriction()

        if (forceReload) {
            return
        }
        if (CastingHelper.isCastConnectionEnabled()) {
            return
        }
        try {
            if (isCastConnected) {
                binding.videoPlayer.onResume()
                if (!calneNexPlayer.isReady) calneNexPlayer.resumePlayer()
                // A sheet flag left from before the pause is cleared with one more resume.
                if (isBottomSheetVisible) {
                    isBottomSheetVisible =false
                    calneNexPlayer.resumePlayer()
                }
                if (isAutoPlay) {
                    isAutoPlay = false
                    if (!calneNexPlayer.isReady) calneNexPlayer.resumePlayer()
                    binding.autoPlayLayout.visibility = View.GONE
                    binding.autoPlayOverlay.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onSocketConnected(connected: Boolean?) {
        super.onSocketConnected(connected)
        // Clearing isSocketConnected first lets a new connection join again.
        isSocketConnected = false
        if (connected == true) registerDeviceRestriction()
    }

    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        // Only subscription-type-1 content on the same channel shows the success sheet, as a
        // subscription.
        if (videoResponse?.channelInfo?.id == channelId &&
            videoResponse?.subscriptionType == 1) {
            showPaymentSuccess(status, 2)
        }
    }

    override fun onUpdateAudioTrack(track: Int, streamKey: String?, code: Boolean, videoUrl: String?) {
        super.onUpdateAudioTrack(track, streamKey, code, videoUrl)
        // Matches this video by user id or slug. pendingAnnotations holds the audio groups
        // collected in onPlayerReleased, and track indexes them. Type 1 is ExoPlayer's audio track
        // type, which code disables or enables, and the override selects the group's first track.
        // An index out of range is caught and logged.
        if (videoResponse?.userId.equals(streamKey, false) || videoSlug == streamKey) {
            currentVideoUrl = videoUrl
            maxResolution = track
            calneNexPlayer.let { vBase ->
                try {
                    if (vBase.pendingAnnotations.isNotEmpty()) {
                        vBase.videoDetailPlayer.let {
                            it.trackSelectionParameters = it.trackSelectionParameters
                                .buildUpon().setTrackTypeDisabled(1, code).setOverrideForType(
                                    TrackSelectionOverride(
                                        (vBase.pendingAnnotations[track] as Tracks.Group).mediaTrackGroup,
                                        0
                                    )
                                ).build()
                        }
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }

    override fun onVideoWatchResumeUpdated(videoId: String, duration: Long) {
        super.onVideoWatchResumeUpdated(videoId, duration)
            if(isLiveEnded){
                isLiveEnded = false
                return
            }
        // duration is in seconds and is multiplied by 1000, so 42 seeks to 42000 ms. A promo that
        // lands exactly on its end moves on, while the main video only marks playback ended.
        // Main-video updates are ignored during a forced reload.
        try {
            val playerType = calneNexPlayer.playerType
            when {
                playerType == PlayerType.VIDEO_DETAIL_PROMO || playerType == PlayerType.PROMO -> {
                    if (currentText == videoId) {
                        calneNexPlayer.seekTo(duration.times(1000))
                        if (calneNexPlayer.videoDetailPlayer.duration == duration.times(1000)) {
                            onNextVideo()
                        }
                    }
                }
                playerType == PlayerType.STREAMED && currentCtaText == videoId -> {
                    calneNexPlayer.seekTo(duration.times(1000))
                }
                else -> {
                    if (videoResponse?.userId == videoId && !forceReload) {
                        calneNexPlayer.seekTo(duration.times(1000))
                        if (calneNexPlayer.videoDetailPlayer.duration == duration.times(1000)) {
                            isPlaybackEnded = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /** Sends a video page event with the page, action and video path, as the other screens do. */
    private fun sendVideoPageMixpanelEvent(eventName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("page", "Video page")
        jsonObject.put("action", eventName)
        jsonObject.put("path", "/video/" + videoCode)
        jsonObject.put("title", videoResponse?.title)
        jsonObject.put("channel", videoResponse?.channelInfo?.name)
        MixPanelEventsSender.trackEventWithUserData(eventName, jsonObject)
    }

    /**
     * Hides both player overlays and restores the mini player's description and expand button; a
     * missing player is logged.
     */
    fun resetPlayerViews(){
        binding.playerOverlayLayout.visibility = View.GONE
        binding.playerOverlayControls.visibility = View.GONE
        try {
            calneNexPlayer.miniPlayerView
                .findViewById<TextView>(R.id.minDescriptionTv).visibility = View.VISIBLE
            calneNexPlayer.miniPlayerView
                .findViewById<ImageView>(R.id.expandPlayerView).visibility = View.VISIBLE
        } catch (ex: Exception) { Logger.logException(ex) }
    }

    /**
     * Called after a stream is prepared. It clears the annotation state and, for a MOVIE, starts
     * the progress task, seeks to the saved watch time and reads customizedInfo. Type 1 is the
     * CTA, 2 the link annotations, 3 the annotation sheet, 4 the form and 5 the player's
     * annotation list. A later item of the same type replaces an earlier one.
     */
    override fun onReplay() {
        annotationCache = LinkedHashMap()
        ctaAnnotationType = 0
        annotationEnabled = false
        formAnnotationType = 0
        Logger.logInfo("PLAYER_TYPE::INITLAIZED::${calneNexPlayer?.playerType}")
        hasNetworkError = false
        when (calneNexPlayer?.playerType) {
            PlayerType.MOVIE -> {
                refreshTimer?.scheduleAtFixedRate(
                    MediaProgressTimerTask(this),
                    0, 1000
                )
                calneNexPlayer.updateDurationLabel()
                Logger.logInfo("WATCHED_DURATION::${watchDuration}")
                calneNexPlayer.seekTo(
                    watchDuration?.times(1000) ?: 0
                )

                val list = videoResponse?.customizedInfo
                if (list?.isNotEmpty() == true) {

                    for (i in 0 until list.size) {
                        val item = list[i]
                        if (item?.type == 1 && item?.info?.isNotEmpty() == true) {
                            ctaAnnotationType = item?.info?.get(0)?.videoPosition
                            // A videoPosition of 1 starts at 0; any other value uses the parsed
                            // startTime.
                            ctaAnnotationStart = if (item?.info?.get(0)?.videoPosition == 1)
                                0 else
                                TimerUtil.parseVideoDuration(item?.info?.get(0)?.startTime)
                            startAnnotation = item?.info?.get(0)
                        }

                        if (item?.type == 2 && item?.info?.isNotEmpty() == true) {

                            for (j in item?.info.orEmpty().indices) {
                                annotationCache?.put(j, LinkAnnotationData(
                                    item?.info?.get(j)?.description,
                                    item?.info?.get(j)?.imagePosition,
                                    TimerUtil.parseVideoDuration(item?.info?.get(j)?.startTime),
                                    TimerUtil.parseVideoDuration(item?.info?.get(j)?.endTime),
                                    item?.info?.get(j)?.linkUrl,
                                    item?.info?.get(j)?.theme,
                                    false
                                ))

                            }
                        }

                        if (item?.type == 3 && item?.info?.isNotEmpty() == true) {
                            annotationEnabled = true
                            annotationInfo = item?.info?.get(0)
                        }

                        if (item?.type == 4 && item?.info?.isNotEmpty() == true) {
                            annotationLabel = item?.id
                            formAnnotation = item?.info?.get(0)
                            formAnnotationType = item?.info?.get(0)?.videoPosition
                            formAnnotationStart =
                                if (item?.info?.get(0)?.videoPosition == 1)
                                    0 else
                                    TimerUtil.parseVideoDuration(item?.info?.get(0)?.startTime)
                        }

                        if (item?.type == 5 && item?.info?.isNotEmpty() == true) {
                            calneNexPlayer.annotations = ArrayList<VideoAnnotationInfo?>().apply {
                                item?.info?.let { addAll(it) }
                            }
                        }
                    }
                }


            }
            else -> {
                // Other players seek only when a promo slug is set.
                if (!TextUtils.isEmpty(promoSlug)) {
                    calneNexPlayer.seekTo(savedPosition?: 0)
                }
            }
        }
    }

    var isTrailerPlaying2: Boolean = false

    /**
     * Starts a one-time purchase. INR goes through Razorpay with the price multiplied by 100 and
     * truncated, so 49.5 becomes 4950; other currencies send the plain amount.
     */
    fun startPurchase() {
        if (videoResponse?.price?.currencyCode == "INR") {
            val razorPayNotes = PaperViewRazorPayNotes(
                videoResponse?.userId,
                "PURCHASE".lowercase(),
                videoResponse?.contentType
            )
            val paymentRequestRazorPayProperties = PaperViewPaymentRazorProperties(
                videoResponse?.price?.amount?.times(100)?.toInt(),
                videoResponse?.price?.currencyCode,
                razorPayNotes
            )
            videoDetailViewModel.initiatePaymentRazorPay(paymentRequestRazorPayProperties)
        } else {
            val paperViewPaymentProperties = PaperViewPaymentProperties(
                videoResponse?.price?.amount,
                videoResponse?.price?.currencyCode,
                videoResponse?.userId,
                "PURCHASE",
                videoResponse?.contentType,
            )
            videoDetailViewModel.initiatePayment(paperViewPaymentProperties)
        }
    }

    private fun requestPageDetails() {
        // Marks the request so onStreamResponse asks only once.
        isDetailsRequested = true
        videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", false)
    }

    /**
     * Opens the checkout page of a created payment order: a donation (3) while isDonating is set,
     * else a purchase (1) for rent content or a subscription (2).
     */
    private fun navigateToPayment(checkoutUrl: String, razorPay: Int = 1) {
        val bundle = Bundle()
        bundle.putInt("RAZOR_PAY", razorPay)
        bundle.putString("VIDEO_ID", videoResponse?.userId)
        // A donation takes precedence over the page state; otherwise RENT gives 1 and every other
        // state gives 2. isDonating is cleared before leaving, so the next checkout goes by the
        // state again.
        bundle.putInt("PAYMENT_TYPE", if (isDonating) 3 else if (monetizationType == MonetizationType.RENT) 1 else 2)
        isDonating = false
        bundle.putString("CHANNEL_ID", videoResponse?.channelInfo?.id)
        bundle.putString("CHECK_OUT_URL", checkoutUrl)
        bundle.putString("Plan_Name", planName)
        onClickActionReplaceFragment?.onReplaceFragment(PaymentCheckoutFragment(), bundle)
    }

    /**
     * Stores the download record for the quality picked at downloadPosition, with the signed key
     * the link request returned as its file path, and starts the download.
     */
    private fun setOfflineFavoritesIcon(videoId: String, signedKey: String?) {
        // An index outside the list returns without storing anything.
        val quality = offlineDownloadQualities.getOrNull(downloadPosition) ?: return
        val details = OfflineDownloadDetails()
        // Each field holds what its OFFLINE_DOWNLOAD column names: userId video_slug, videoTitle
        // video_code, thumbnailUrl video_name, videoUrl user_id (the refresh token the rows are
        // keyed by), filePath encripted_url, channelId download_quality_name, licenseUrl
        // channel_name, audioPath channel_slug, localPath channel_id, subtitleUrl
        // video_monetization_type, language video_allow.
        details.videoId = videoId
        details.userId = videoResponse?.slug.toString()
        details.videoTitle = videoCode.toString()
        details.thumbnailUrl = videoResponse?.title.toString()
        details.videoUrl = DatabaseHelper.getRefreshToken().toString()
        details.filePath = signedKey.toString()
        details.posterUrl = "${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.thumbnailImages?.default?.tl}"
        details.channelId = quality.name.toString()
        details.mimeType = quality.resolution.toString()
        details.totalSize = quality.size
        details.licenseUrl = videoResponse?.channelInfo?.name.toString()
        details.audioPath = videoResponse?.channelInfo?.slug.toString()
        details.localPath = videoResponse?.channelInfo?.id.toString()
        details.subtitleData = Gson().toJson(offlineDownloadQualities).toString()
        details.retryCount = downloadPosition
        details.subtitleUrl = videoResponse?.monetization.toString()
        details.downloadedBy = "0"
        details.language = videoResponse?.isAllowed.toString()
        AppDatabase.getInstance().getOfflineDownloadDao().insertDownload(details)
        // The download starts only with a context, but the row is stored and the icon is marked
        // either way.
        context?.let { OfflineDownloadHelper.startDownload(it, videoId) }
        binding.downloadIcon.isSelected = true
    }

    override fun refreshPageRequired() {
        super.refreshPageRequired()
        // isRequesting makes the answer take the refresh path.
        isRequesting = true
        videoDetailViewModel.videoPageDetails(
            "",
            videoCode,
            isStreamingContent,
            "",
            false
        )
    }

    override fun refreshVideoOnRatingUpdate(videoId: String) {
        super.refreshVideoOnRatingUpdate(videoId)
        // Refreshes only when the rating change is for this video.
        if (videoResponse != null && videoResponse?.userId != null && videoResponse?.userId == videoId) {
            isRequesting = true
            videoDetailViewModel.videoPageDetails(
                "",
                videoCode,
                isStreamingContent,
                "",
                false
            )
        }
    }

    fun onActionButtonClick() {
        // Branches are keyed by the declaration order of MonetizationType
        when (monetizationType.ordinal) {
            // The first state buys the rental after login, and the second opens the channel's
            // plans after login; both reset the overlays first.
            0 -> {
                resetPlayerViews()
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    sendVideoPageMixpanelEvent("videoPage-rent now")
                    startPurchase()
                }
            }

            1 -> {
                resetPlayerViews()
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    SubscriptionHelper.requestSubscriptionPlans(
                        videoResponse?.channelInfo?.id.toString(), videoResponse?.channelInfo?.name.toString(),
                        (videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo),
                        requireActivity(),
                        this,
                        videoResponse?.channelInfo?.slug
                    )
                }
            }

            6 -> {
                // isRequesting is set before the login check, so the next answer takes the refresh
                // path even when login is needed.
                isRequesting = true
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    videoDetailViewModel.requestVideoRelease(
                        videoResponse?.channelInfo?.id,
                        videoResponse?.userId,
                        isStreamingContent
                    )
                }
            }

            2, 5 -> {
                // Only contentType 1 acts. With a cast session, the media goes to the cast device.
                // Otherwise a new MOVIE or LIVE player starts when the type is SCREEN_RESTRICTION
                // or null, and any other type only shows or hides ratingText by hasNetworkError.
                if (videoResponse?.contentType == 1) {
                    if(CastingHelper.isCastConnectionEnabled()){
                        CastingHelper.initiateCastPlayerMetadata(videoResponse?.channelInfo?.slug,videoResponse?.media?.slug,false)
                    } else{
                        if ((calneNexPlayer.playerType != null && (calneNexPlayer.playerType == PlayerType.SCREEN_RESTRICTION))||
                            (calneNexPlayer.playerType == null &&
                                    (calneNexPlayer.playerType != PlayerType.PROMO &&
                                            calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO))
                        ) {
                            calneNexPlayer.setPlayerType(if(isStreamingContent==true) PlayerType.LIVE else PlayerType.MOVIE)
                            initPlayer()
                        } else {
                            if(hasNetworkError==true){
                                binding.ratingText.visibility = View.GONE
                            } else{
                                binding.ratingText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            10 -> {
                // This state only asks for login.
                Utils.redirectToLoginIfNeeded(activity)
            }
        }
    }

    override fun onBottomSheetDismissed() {
        // Opens the subscription plans when the triggering sheet closes.
        SubscriptionHelper.requestSubscriptionPlans(
            videoResponse?.channelInfo?.id.toString(), videoResponse?.channelInfo?.name.toString(),
            (videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo),
            requireActivity(),
            this,
            videoResponse?.channelInfo?.slug
        )
        resetPlayerViews()
    }

    fun showGuestUserView() {
        // Applies only with no signed-in user and a content id. It sets GUEST_USER, shows the
        // login prompt with 16 dp vertical padding and hides the donation and access-period areas.
        if (TextUtils.isEmpty(DatabaseHelper.getUserId()) && !TextUtils.isEmpty(contentId)) {
            monetizationType = MonetizationType.GUEST_USER
            val displayMetrics = resources.displayMetrics
            val dpHeight = (16 * displayMetrics.density + 0.5f).toInt()


            binding.episodesLayout.visibility = View.VISIBLE
            binding.relativeLayout.visibility = View.VISIBLE
            binding.relativeLayout.setPadding(0,dpHeight, 0, dpHeight)
            binding.guestUserLayout.visibility = View.GONE

            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.guest_user_login)
            binding.rootLayout.findViewById<TextView>(R.id.actionButtonText).text =
                getString(R.string.guest_user_login)

            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.playerLayout.visibility = View.GONE
            binding.likesText.visibility = View.GONE
            binding.castText.visibility = View.GONE
            binding.closeImage.visibility = View.GONE
            binding.relativeLayout.isEnabled = true
            binding.subtitleText.isEnabled = true
            binding.downloadIcon.visibility = View.VISIBLE
        }
    }

    fun initPlayer() {
        // Prefers the media code and falls back to the response's own code.
        val playerProperties =
            PlayerProperties(
                videoResponse?.channelInfo?.slug,
                (if (videoResponse?.media?.code == null)
                    videoResponse?.code
                else videoResponse?.media?.code)
            )
        calneNexPlayer.loadPlayerModel(playerProperties)
    }

    var previousResponse: Response? = null
    var isControllerVisible = false
    var isPlayerPaused = false
    var redirectUrl: String? = null
    var selectedQuality: String? = null
    var selectedAudioIndex: Int? = null
    var isFromDeepLink: Boolean? = null

    /**
     * Scoped to this fragment's store with its default factory, so it yields the same PlayerModel
     * instance that this fragment's viewModels() delegates resolve.
     */
    val playerModelLazy = ViewModelLazy(
        PlayerModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras },
    )

    /**
     * Applies a details answer. A refresh (isRequesting) redraws ratings, may rebuild the tabs and
     * may restart the player. A first load syncs offline state, logs analytics, asks for counts
     * and qualities, fills every view, and builds the player while hasNetworkError is set. Both
     * paths then set the live header by publishStatus and may run the payment action.
     */
    override fun videoDetailApiResponse() {
        super.videoDetailApiResponse()
        BaseFragment.currentVideoId = videoResponse?.userId
        videoSlug = videoResponse?.slug ?: ""

        if (!TextUtils.isEmpty(videoResponse?.userId)) {
            val intent = Intent()
            intent.action = "comment_count"
            intent.putExtra(
                "VIDEO_ID",
                videoResponse?.userId
            )
            intent.putExtra(
                "VIDEO_COMMENT_COUNT",
                videoResponse?.commentCount
            )
            // The broadcast carries the video id and comment count under the comment_count action.
            AppHelper.getAppController().sendBroadcast(intent)
        }

        if (isStreamingContent == true) {
            binding.castLayout.visibility = View.GONE
        } else {
            binding.castLayout.visibility = View.VISIBLE
        }

        isAdPlaying2 = false
        // Maps the video id to its code; onDestroyView removes the entry.
        AppController.registry[BaseFragment.currentVideoId.toString()] = videoResponse?.code.toString()
        isLivePlayerRestarting = false

        if (isRequesting) {
            isRequesting = false
            updateRatingSection()

            if (isPublishedVideo) {
                videoDetailPagerAdapter =
                    VideoDetailPagerAdapter(this, videoResponse, this)
                binding.viewPager.adapter = videoDetailPagerAdapter
                attachTabs()
                if (videoResponse?.commentCount != null) {
                    commentsCountLiveData.postValue(
                        CommentsCount(
                            videoResponse?.userId,
                            videoResponse?.commentCount
                        )
                    )
                } else {
                    commentsCountLiveData.postValue(
                        CommentsCount(videoResponse?.userId, commentCount = 0)
                    )
                }
            }
            // An annotation that was just shown skips the player type check below
            var checkUnknownType = true
            // Promo players with FREE or RESUME monetization are released and rebuilt on the same
            // videoPlayer, and forceReload is cleared. Other monetization types keep the promo
            // running.
            if (calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO || calneNexPlayer.playerType == PlayerType.PROMO) {
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    binding.rootLayout.visibility = View.GONE
                    calneNexPlayer.releasePlayer()
                    binding.likeAnimation.visibility = View.VISIBLE
                    activity?.let {
                        val playerView =
                            binding.videoPlayer
                        calneNexPlayer.initializePlayer(it, playerView, this)
                    }
                    forceReload = false
                }
            } else if (isAnnotationShown) {
                isAnnotationShown = false
                checkUnknownType = false
            }
            // A page whose player type is still UNKNOWN gets a MOVIE or LIVE player once it
            // becomes FREE or RESUME.
            if (checkUnknownType && calneNexPlayer.playerType == PlayerType.UNKNOWN) {
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    binding.ratingText.visibility = View.GONE
                    calneNexPlayer.setPlayerType(if (isStreamingContent == true) PlayerType.LIVE else PlayerType.MOVIE)
                    initPlayer()
                }
            }
        } else {
            val resp = videoResponse
            // A stored download for this video gets the new allowed and monetization values, keyed
            // by the refresh token.
            if (OfflineDownloadDbHelper.getDownloadById(resp?.userId) != null) {
                AppDatabase.getInstance().getOfflineDownloadDao().updateAllowedStatus(
                    resp?.isAllowed.toString(), resp?.monetization.toString(),
                    resp?.userId, DatabaseHelper.getRefreshToken()
                )

                val isNotExist =
                    resp?.isAllowed != null && resp.isAllowed == 0
                // Remove the download once the content is no longer allowed.
                if (isNotExist) {
                    val appController = AppHelper.getAppController()
                    OfflineDownloadHelper.removeDownloadById(appController, "${resp?.userId}")
                }
            }
            val params = Bundle()
            params.putString("fb_content_id",
                videoResponse?.title?.replace("\\s+".toRegex(), " ")
            )
            params.putString("fb_content_type", "Video")
            GoogleRealTimeAnalytics.logScreenView(
                videoResponse?.title.orEmpty().replace("\\s+".toRegex(), " "),
                "Video Detail page"
            )
            FacebookCampaignEvents.logFacebookEvent(params, "fb_mobile_content_view")
            // Counts a view, and the views tag below shows the loaded count plus 1, so 999 becomes
            // 1000 before formatting.
            videoDetailViewModel.updateViewCount(videoResponse?.userId, isStreamingContent)

            // Download qualities are requested only when a refresh token is stored.
            if (!TextUtils.isEmpty(DatabaseHelper.getRefreshToken())) {
                videoDetailViewModel.getOfflineDownloadQualityList(videoResponse?.userId)
            }

            videoDetailViewModel.getVideosBasicCountDetails(
                videoResponse?.channelInfo?.id,
                videoResponse?.userId,
                isStreamingContent
            )

            ReportHelper.requestReportList()
            Widget.setText(binding.tvVideoTitle, videoResponse?.title)
            Widget.setText(
                binding.rootLayout.findViewById<TextView>(R.id.txt_title),
                videoResponse?.title
            )
            Widget.setText(binding.tvToolbarVideoName, videoResponse?.title)
            Widget.setText(binding.tvVideoChannelName, videoResponse?.channelInfo?.name)
            loadVideoBanner("${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.thumbnailImages?.default?.tl}")

            ImageLoader.loadImage(
                videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo,
                binding.thumbnailImage,
                R.drawable.ic_no_profile_image
            )

            var safeViewCount: Long? = null
            if (videoResponse?.viewCount != null) {
                safeViewCount = videoResponse?.viewCount?.plus(1L)
            }
            updateTagList(safeViewCount)

            if (videoResponse?.description.isNullOrEmpty()) {
                binding.tvVideoDescription.visibility = View.GONE
            } else {
                binding.tvVideoDescription.visibility = View.VISIBLE
                Widget.setText(binding.tvVideoDescription, videoResponse?.description)
            }
            binding.episodeText.text = getLikeCountText()
            binding.favoriteIcon.isSelected = videoResponse?.isContentLike == 1
            binding.seasonText.text = getString(
                if (videoResponse?.isContentLike == 1) R.string.bookmark
                else R.string.unbookmark
            )
            binding.menuIcon.isSelected = videoResponse?.isWatchLater == 1
            if (videoResponse?.orgIsPublic == false) {
                binding.promoLayout.visibility = View.GONE
            }
            updateSharesCount()
            binding.ageText.text = getString(
                if (videoResponse?.isWatchLater == 1) R.string.watch_later_selected_message
                else R.string.watch_later_message
            )
            // Swiping between tabs is off, so pages change only by tapping tabs.
            binding.viewPager.isUserInputEnabled = false

            videoDetailPagerAdapter = VideoDetailPagerAdapter(this, videoResponse, this)
            binding.viewPager.adapter = videoDetailPagerAdapter
            attachTabs()
            commentsCountLiveData.postValue(CommentsCount(videoResponse?.userId, videoResponse?.commentCount ?: 0))

            if (videoResponse?.media?.audios != null) {
                // More than one audio shows the count with two digits, so 3 shows as 03.
                if ((videoResponse?.media?.audios?.size ?: 0) > 1) {
                    binding.genreText.visibility = View.VISIBLE
                    binding.genreText.text = getString(
                        R.string.audios,
                        String.format("%02d", videoResponse?.media?.audios?.size)
                    )
                } else {
                    binding.genreText.visibility = View.GONE
                }
            } else {
                binding.genreText.visibility = View.GONE
            }
            // updateRatingSection and showGuestUserView settle monetizationType before
            // startPlayback below reads it.
            updateRatingSection()
            showGuestUserView()
            if (!TextUtils.isEmpty(DatabaseHelper.getUserId()) && !TextUtils.isEmpty(
                    contentId
                )
            ) {
                // A gift id sends the redirection properties with it; without one, only the
                // content id is sent.
                val properties: Any = if (!TextUtils.isEmpty(defaultText)) {
                    RedirectionUserDetailProperties(
                        contentId,
                        defaultText
                    )
                } else {
                    DataProperties(contentId)
                }
                val mergeHelper =
                    MergeHelper(
                        requireActivity(),
                        "",
                        "",
                        defaultText,
                        contentId
                    )
                mergeHelper.getRedirectionUserData(properties)
                if (videoResponse?.isGiftExpired == true) {
                    Toast.makeText(context, getString(R.string.gift_has_expired), Toast.LENGTH_LONG)
                        .show()
                }
            }
            // After a network error a new CalnenexPlayerVideoDetailPage replaces the old one, which
            // is released first. It is initialised on videoPlayer, bound to the fragment-scoped
            // PlayerModel, given the controller listener, and then started. The cast throws if the
            // activity is null or not a BaseActivity.
            if (hasNetworkError) {
                binding.rootLayout.visibility = View.GONE
                if (this::calneNexPlayer.isInitialized) calneNexPlayer.releasePlayer()
                calneNexPlayer = CalnenexPlayerVideoDetailPage()
                calneNexPlayer.contentId = videoResponse?.userId.orEmpty()

                activity?.let {
                    val videoPlayer =
                        binding.videoPlayer
                    calneNexPlayer.initializePlayer(it, videoPlayer, this)
                }
                calneNexPlayer.bindPlayerModel(
                    playerModelLazy.value,
                    activity as BaseActivity
                )
                calneNexPlayer.miniPlayerView
                    .setControllerVisibilityListener(this)
                startPlayback()
            }
        }
        // For streaming content, publishStatus sets the player type and header: 0 and 2 give
        // WILL_BE_SOON, 1 gives LIVE_SCHEDULED, 3 gives LIVE and 4 gives STREAMED. Other values
        // leave the type alone. Status 2 also shows the support block and, unless geo restricted,
        // the access area.
        if (isStreamingContent == true) {
            when (videoResponse?.publishStatus) {
                0 -> {
                    calneNexPlayer.setPlayerType(PlayerType.WILL_BE_SOON)
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.video_card_live_banner
                        )
                    }
                    binding.descriptionText.text = getString(R.string.live_soon_stream)
                    binding.reviewsLayout.visibility = View.GONE
                }

                1 -> {
                    calneNexPlayer.setPlayerType(PlayerType.LIVE_SCHEDULED)
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.video_card_live_banner
                        )
                    }
                    binding.descriptionText.text =
                        getString(R.string.live_stream_scheduled)
                    binding.reviewsLayout.visibility = View.GONE
                }

                2 -> {
                    calneNexPlayer.setPlayerType(PlayerType.WILL_BE_SOON)
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.video_card_live_banner
                        )
                    }
                    binding.descriptionText.text =
                        getString(R.string.please_wait_live_stream_will_start_soon)
                    setSupportUs()
                    if (videoResponse?.isGeoRestricted == true)
                        binding.geoRestrictedLayout.visibility = View.VISIBLE
                    else {
                        binding.geoRestrictedLayout.visibility = View.GONE
                        updateMonetizationUi()
                    }
                    binding.reviewsLayout.visibility = View.GONE
                }

                3 -> {
                    calneNexPlayer.setPlayerType(PlayerType.LIVE)
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerLayout.background =
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.live_banner
                            )
                        }
                    binding.descriptionText.text = getString(R.string.live)
                }

                4 -> {
                    calneNexPlayer.setPlayerType(PlayerType.STREAMED)
                    binding.headerLayout.visibility = View.GONE
                }
            }
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        // Runs on every answer while the argument is true, refreshes included.
        if (isPaymentRequest == true) {
            onActionButtonClick()
        }
    }

    private val playerViewModel: PlayerModel by viewModels()

    private fun startPlayback() {
        // Picks what to play from the state that videoDetailApiResponse settled. A promo slug
        // comes first; FREE or RESUME loads the main video through initPlayer; a guest plays
        // nothing; other states play the video detail promo keyed by the video's user id.
        try {
            val playerProperties: PlayerProperties

            if (!TextUtils.isEmpty(promoSlug)) {
                calneNexPlayer.playerType = PlayerType.PROMO
                playerProperties =
                        PlayerProperties(videoResponse?.channelInfo?.slug, promoSlug)

            } else if (monetizationType == MonetizationType.FREE ||
                    monetizationType == MonetizationType.RESUME) {
                calneNexPlayer.playerType = if(isStreamingContent == true){
                    PlayerType.LIVE

                } else{
                    PlayerType.MOVIE
                }
                initPlayer()
                return
            } else if (monetizationType == MonetizationType.GUEST_USER) {
                return
            } else {
                calneNexPlayer.playerType = PlayerType.VIDEO_DETAIL_PROMO
                playerProperties = PlayerProperties(videoResponse?.userId, "")

            }

            calneNexPlayer.loadPlayerModel(playerProperties)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun showFormAnnotationSheet() {
        // Shown once per fragment, since isAnnotationSheetShown is never reset, and the user
        // cannot cancel it.
        if (annotationsDisabled) {
            return
        }


        if (!isAnnotationSheetShown) {

            formAnnotationBottomSheet = VideoFormAnnotationBottomSheet(formAnnotation, annotationLabel)
            formAnnotationBottomSheet.setCancelable(false)
            (activity)?.supportFragmentManager?.let {
                formAnnotationBottomSheet.show(
                        it,
                        formAnnotationBottomSheet.tag
                )
            }
        }
        isAnnotationSheetShown = true
    }

     private fun updateExpiryText() {
        // Shows the access end date, lowercased and then capitalized by word, when expiredAt is
        // set; otherwise hides the expiry line.
        if (!TextUtils.isEmpty(videoResponse?.expiredAt)) {
            binding.directorText.visibility = View.VISIBLE
            binding.errorContainer.visibility = View.VISIBLE

            val text = TextUtils.concat(
                    getString(R.string.error_text_msg),
                    " ",
                    Utils.customFontText(
                            R.font.metropolis_bold,
                            Utils.capitalizeWords( TimerUtil.formatDateUpper(videoResponse?.expiredAt,
                                    "dd MMM yyyy / hh:mm aa").lowercase(Locale.ROOT))
                    ),
                    Utils.customFontText(
                            R.font.metropolis_medium, ")"
                    )
            )
            binding.directorText.text = text

        } else {
            binding.directorText.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
        }
    }

    private fun updateCastStatusText() {
        // Says playing on the device when media metadata exists, and connected to it otherwise.
        if (CastingHelper.isMediaMetaDataAvailable()){
            binding.durationText.setText(getString(R.string.playing_on) + " " + CastingHelper.getConnectedDeviceName())
        } else{
            binding.durationText.setText(getString(R.string.connected_to) + " " + CastingHelper.getConnectedDeviceName())
        }
    }

    /**
     * A release during a live restart only hides the animation and clears isLivePlayerRestarting,
     * so the next release runs the full path below.
     */
    override fun onPlayerReleased() {

        if (isLivePlayerRestarting) {
            binding.likeAnimation.visibility = View.GONE
            isLivePlayerRestarting = false
            return
        }

        // Collect the audio track groups of the current stream
        try {
            val trackSelectionHelper = TrackSelectionHelper(calneNexPlayer.activity, calneNexPlayer.contentId)
            trackSelectionHelper.player = calneNexPlayer.videoDetailPlayer
            val tracks: Tracks? = calneNexPlayer.videoDetailPlayer.currentTracks
            val audioGroups = ArrayList<Tracks.Group>()
            if (tracks != null) {
                for (group in tracks.groups) {
                    if (group.type == C.TRACK_TYPE_AUDIO) {
                        audioGroups.add(group)
                    }
                }
            }
            // The audio groups of the current stream are kept for onUpdateAudioTrack to index.
            calneNexPlayer.pendingAnnotations = ArrayList<Any>(audioGroups)
        } catch (e: Exception) {
            Logger.logException(e)
        }

        // A live stream without a signed-in user stays paused with the bottom area shown.
        if (TextUtils.isEmpty(DatabaseHelper.getUserId())
            && calneNexPlayer.playerType == PlayerType.LIVE
        ) {
            binding.likeAnimation.visibility = View.GONE
            hideProgressView()
            updateCastButtonVisibility()
            calneNexPlayer?.pausePlayer()
            binding.bottomLayout.visibility = View.VISIBLE
            return
        }
         updateLiveErrorViews()
        if (calneNexPlayer.playerType == PlayerType.PROMO || calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO
            || calneNexPlayer.playerType == PlayerType.MOVIE
        ) {
            setCastButtonVisible(true)
        } else{
            isAdPlaying = false

        }



        binding.bottomLayout.isVisible = false
        binding.videoPlayer.hideController()
        // Setting isCastConnected here is what lets onResume resume the player later.
        isCastConnected = true

        binding.likeAnimation.visibility = View.GONE

        // With a sheet visible and any pending or ready flag set, playback stays paused; otherwise
        // it resumes. Both paths clear isAutoPlayPending.
        if (isBottomSheetVisible && ( isAdPlaying || calneNexPlayer.isReady || isAutoPlay || isAutoPlayPending || isAwaitingSetup )) {
            calneNexPlayer?.pausePlayer()
            binding.bottomLayout.visibility = View.VISIBLE
            isAutoPlayPending = false
            return
        }
         calneNexPlayer?.resumePlayer()
        isAutoPlayPending = false
    }

    private fun setCastButtonVisible(visible: Boolean) {
        // Shows the cast control only when asked to and while a cast session is on.
        binding.constraintLayout.visibility =
                if (visible && CastingHelper.isCastConnectionEnabled()) View.VISIBLE else View.GONE
    }

    override fun onPlayerPaused() {
        hasNetworkError = false
        binding.likeAnimation.visibility = View.GONE
    }

    override fun onPlayerPrepared() {
        binding.downloadIcon.visibility = View.GONE
        binding.likeAnimation.visibility = View.VISIBLE

    }

    override fun onPlayerEnded() {
        // Handle when the player ends (if you need custom behavior)
    }

    fun pausePlayerAndHideControls() {
        try {
            binding.videoPlayer.hideController()
            calneNexPlayer.pausePlayer()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onSkipIntro() {}

    override fun onVideoUrlLoaded(videoUrl: String?) {

        // A loaded URL marks the player stale, so the next details answer rebuilds it and play
        // clicks reload it.
        hasNetworkError = true
        forceReload = true
        updateCastButtonVisibility()
    }

    private fun hideProgressView() {
        // Makes the player view invisible but keeps its space; showLoader makes it visible again.
        binding.videoPlayer.visibility = View.INVISIBLE
    }

    /** Shows the progress view and, when given, the thumbnail while the page loads. */
    fun showLoader(thumbnail: String?) {
        binding.videoPlayer.visibility = View.VISIBLE
        if (!thumbnail.isNullOrEmpty()) {
            loadVideoBanner(thumbnail)
        }
    }

     override fun onCastingPlayerPlayBackState(state: Int) {

        updateCastStatusText()
    }

    override fun onAlertDismiss() {
        super.onAlertDismiss()
        // Runs the resume logic directly, without a lifecycle change.
        onResume()

    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        updateTagList(viewCount)

    }

    fun updateCastButtonVisibility() {

        // States that cannot play hide the download icon. Other states show it, set the cast
        // control by the session and hide the player controls.
        if (monetizationType == MonetizationType.REQUEST_RELEASE
                || monetizationType == MonetizationType.COMING_SOON || monetizationType == MonetizationType.RELEASE_REQUESTED ||
                monetizationType == MonetizationType.VIDEO_NOT_AVAILABLE ||
                monetizationType == MonetizationType.SCHEDULED
        ) {

            binding.downloadIcon.visibility = View.GONE

        } else {
            binding.constraintLayout.visibility =
                if (CastingHelper.isCastConnectionEnabled()) View.VISIBLE else View.GONE
            calneNexPlayer?.hidePlayerControls()
            binding.downloadIcon.visibility = View.VISIBLE
        }
    }

    override fun onReportReasonSelected(reason: String) {
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        activity?.runOnUiThread(
                Runnable {

                }
        )
    }

    private fun loadVideoBanner(bannerUrl: String) {
        // Loads the same banner into the info icon and the overlay image. The listener returns
        // false in both callbacks, so Glide still sets the image or the error itself; exceptions
        // are swallowed.
        try {
            Glide.with(this)
                    .load(bannerUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(binding.infoIcon)

            Glide.with(this)
                    .load(bannerUrl)
                    .into(binding.rootLayout.findViewById<ImageView>(R.id.imageViewOverlay))
        } catch (e: Exception) {
            e.message
        }
    }

    private fun updateAccessPeriodLabel() {
        // Shows the access period in bold and the day and month of scheduleAt; without a period
        // the label hides.
        if (videoResponse?.accessPeriod != null) {

            val accessPeriodText = TextUtils.concat (
                    getString(2131952494),
                    " ",
                    Utils.customFontText(R.font.metropolis_bold,
                            videoResponse?.accessPeriod?.value?.lowercase(Locale.ROOT)),
                    " ",
                    getString(R.string.access_subscription_text,
                            Utils.capitalizeWords( TimerUtil.formatDateUpper(videoResponse?.scheduleAt,
                                    "dd MMM").lowercase(Locale.ROOT))
                    )?.let {
                        Utils.customFontText(R.font.metropolis_medium,
                                it
                        )
                    }
            )
            binding.castText.text = accessPeriodText

            binding.castText.visibility = View.VISIBLE
            binding.directorText.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
        } else {
            binding.castText.visibility = View.GONE
        }
    }

    private fun applyTextPadding() {

        // Converts dp to pixels by adding 0.5 and truncating: at density 3, 12 dp gives 36.5 and
        // so 36, 10 dp gives 30, and 5 dp gives 15. The text size is fixed at 12 sp.
        val density = requireContext().resources.displayMetrics.density

        // ---- Title ----
        val titleHorizontalPadding = (0 * density + 0.5f).toInt()
        val titleVerticalPadding = (12 * density + 0.5f).toInt()   // 12dp
        val titleBottomPadding = (10 * density + 0.5f).toInt() // 10dp

        binding.relativeLayout.setPadding(
                titleHorizontalPadding,
                titleVerticalPadding,
                titleHorizontalPadding,
                titleBottomPadding
        )

        // ---- Channel name ----
        val channelTopPadding = (5 * density + 0.5f).toInt() // little spacing between title & channel

        binding.viewsText.setPadding(0, channelTopPadding, 0, 0)
        binding.viewsText.visibility = View.VISIBLE
        binding.viewsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    fun isClickThrottled(): Boolean {
        // A click counts only 1000 ms or more after the last accepted one. With clicks at 10000
        // and 10600 ms, the second is throttled, and one at 11000 passes. Throttled clicks do not
        // move the window.
        val now = SystemClock.elapsedRealtime()
        return if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            true
        } else {
            lastClickTime = now
            false
        }
    }


    override fun onFullscreenToggled() {
        // Plays the stored offline copy in the mini player. It labels it with the stored
        // thumbnailUrl column, wires the mini player's buttons, decrypts the stored file path into
        // the stream link and prepares that link through a cache-backed HLS source.
        val baseActivity = activity as BaseActivity
        val privacySetting = OfflineDownloadDbHelper.getDownloadById(videoResponse?.userId.toString())
        calneNexPlayer.miniPlayerView.findViewById<TextView>(R.id.videoTitle).text = privacySetting?.thumbnailUrl
        calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.forward_icon).setImageResource(R.drawable.ic_replay)
        calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.declineCallIcon).setOnClickListener(DetailPageClickListener(calneNexPlayer, 0))
        calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.castImageView).setOnClickListener(DeviceListClickListener(baseActivity, 1))
        calneNexPlayer.miniPlayerView.findViewById<ConstraintLayout>(R.id.hdText).visibility = View.GONE
        calneNexPlayer.miniPlayerView.findViewById<ImageView>(R.id.forward_icon).setOnClickListener(DetailPageClickListener(calneNexPlayer, 2))

        // download info
        val downloadInfo = OfflineDownloadDbHelper.getDownloadById(calneNexPlayer.contentId)
        // The key string combines the download's userId (its video slug) with the current refresh
        // token, as OfflineDownloadHelper seals and opens it, so a different stored token yields a
        // different key for the same filePath.
        val link = AESEncryption.decrypt(
                "vidvault_" + downloadInfo?.userId + "_gskey_" + DatabaseHelper.getRefreshToken(),
                downloadInfo?.filePath
        )
        val dataSourceFactory = DownloadUtil.getHttpDataSourceFactory()
        val downloadCache = context?.let { DownloadUtil.getDownloadCache(it) }
        // The factory reads from the download cache first and uses HTTP for missing data,
        // bypassing the cache after a cache error. A null context leaves downloadCache null, and
        // the !! then throws.
        val datafactory = CacheDataSource.Factory().also { factory ->
            factory.setCache(downloadCache!!)
            factory.setUpstreamDataSourceFactory(dataSourceFactory) // used if not cached
            factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        // The mini player is bound to the page's player, which starts as soon as it is ready.
        calneNexPlayer.miniPlayerView.player = calneNexPlayer.videoDetailPlayer
        calneNexPlayer.videoDetailPlayer.playWhenReady = true

        Logger.logInfo("OFFLINE_LINK::" + link)
        // Create a media item from link
        val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(link))
                .build()

        val mediaSource = HlsMediaSource.Factory(datafactory)
                .createMediaSource(mediaItem)

        with(calneNexPlayer.videoDetailPlayer) {
            setMediaSource(mediaSource)
            prepare()
        }
    }
}
