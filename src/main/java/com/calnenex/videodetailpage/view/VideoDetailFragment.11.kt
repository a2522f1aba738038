package com.calnenex.videodetailpage.view

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.DetailPageClickListener
import com.calnenex.player.DeviceListClickListener
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.TrackSelectionHelper
import com.calnenex.player.VideoFormAnnotationBottomSheet
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.views.encription.AESEncryption
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

// This excerpt holds the part of VideoDetailFragment that handles offline playback, the player
// and its UI state, casting status, the annotation form sheet, and the banner and click-throttle helpers.
// Members it uses that are declared elsewhere in the class:
//   fun updateTagList(l: Long?)
//   fun updateLiveErrorViews()
//   fun onResume()
//   fun initPlayer()
@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(), AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, OnSubscriptionPlanSelected,CalneNexPlayerCallback ,
        IVideoDetailBottomSheetCallback ,OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener , OnReportCallBack {
    companion object {
        /**
         * In milliseconds, compared against SystemClock.elapsedRealtime().
         */
        private const val MIN_CLICK_INTERVAL = 1000
    }

    lateinit var formAnnotationBottomSheet: VideoFormAnnotationBottomSheet
    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    private var promoSlug: String? = null
    private var hasNetworkError = false // Flag to track if the network error occurred
    private var forceReload = false
    private var isAutoPlay = false
    private var annotationInfo: VideoAnnotationInfo? = null
    private var annotationInfo2: VideoAnnotationInfo? = null

    private var annotationCache: LinkedHashMap<String, VideoAnnotation>? = null

    private var isAnnotationSheetShown = false

    // state variables
    private var isAnnotationShown = false

    private var isBottomSheetVisible = false

    private var annotationLabel: String? = null

    private var isLiveEnded = false
    private var lastClickTime = 0L
    private var videoResponse2: Response? = null

    private var isAdPlaying3 = false
    private var isAdPlaying = false
    private var isCastConnected = false
    private var annotationsDisabled = false

    private val playerViewModel: CalneNexPlayerViewModel by viewModels()

    var isAwaitingSetup: Boolean = false

    var isAutoPlayPending = false

    /**
     * A non-empty promoSlug wins over the monetization type. FREE and RESUME start via
     * initPlayer() and skip loadPlayerModel, GUEST_USER loads nothing, and every other type loads
     * a promo keyed by userId with an empty slug. Exceptions are logged, not rethrown.
     */
    private fun startPlayback() {
        try {
            val playerProperties: PlayerProperties

            if (!TextUtils.isEmpty(promoSlug)) {
                calneNexPlayer.playerType3 = PlayerType.PROMO
                playerProperties =
                        PlayerProperties(videoResponse?.channelInfo?.slug, promoSlug)

            } else if (getMonetizationType() == MonetizationType.FREE ||
                    getMonetizationType() == MonetizationType.RESUME) {
                // A null isStreamingContent is treated as MOVIE.
                calneNexPlayer.playerType3 = if(isStreamingContent == true){
                    PlayerType.LIVE

                } else{
                    PlayerType.MOVIE
                }
                initPlayer()
                return
            } else if (getMonetizationType() == MonetizationType.GUEST_USER) {
                return
            } else {
                calneNexPlayer.playerType3 = PlayerType.VIDEO_DETAIL_PROMO
                playerProperties = PlayerProperties(videoResponse?.userId, "")

            }

            calneNexPlayer.loadPlayerModel(playerProperties)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The sheet is shown at most once per fragment instance. The flag is set even when there is no
     * activity, so a later call will not show it either. A disabled return leaves the flag
     * untouched.
     */
    private fun showFormAnnotationSheet() {
        if (annotationsDisabled) {
            return
        }


        if (!isAnnotationSheetShown) {

            formAnnotationBottomSheet = VideoFormAnnotationBottomSheet(annotationInfo2, annotationLabel)
            // Not cancelable, so back press or an outside touch cannot dismiss it.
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
        if (!TextUtils.isEmpty(videoResponse?.expiredAt)) {
            binding.directorText.visibility = View.VISIBLE
            binding.errorContainer.visibility = View.VISIBLE

            // Locale.ROOT keeps the lowercasing independent of the device language, e.g. no
            // Turkish dotless i.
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
        if (CastingHelper.isMediaMetaDataAvailable()){
            binding.durationText.setText(getString(R.string.playing_on) + " " + CastingHelper.getConnectedDeviceName())
        } else{
            binding.durationText.setText(getString(R.string.connected_to) + " " + CastingHelper.getConnectedDeviceName())
        }
    }

    /**
     * An ad release only hides the animation and clears isAdPlaying3, so the next release runs the
     * full path below.
     */
    override fun onPlayerReleased() {

        if (isAdPlaying3) {
            binding.likeAnimation.visibility = View.GONE
            isAdPlaying3 = false
            return
        }

        // Collect the audio track groups of the current stream
        try {
            val trackSelectionHelper = TrackSelectionHelper(calneNexPlayer.activity, calneNexPlayer.contentId)
            trackSelectionHelper.player = calneNexPlayer.videoDetailPlayer
            val tracks: Tracks? = calneNexPlayer.videoDetailPlayer.currentTracks
            val audioGroups = ArrayList<Tracks.Group>()
            // Null tracks leave an empty list, and a failure here is only logged so the UI updates
            // below still run.
            if (tracks != null) {
                for (group in tracks.groups) {
                    if (group.type == C.TRACK_TYPE_AUDIO) {
                        audioGroups.add(group)
                    }
                }
            }
            calneNexPlayer.audioTracks = audioGroups
        } catch (e: Exception) {
            Logger.logException(e)
        }

        // A guest (null or empty user id) on a LIVE stream stays paused with the bottom layout
        // shown. Nothing after this runs.
        if (TextUtils.isEmpty(DatabaseHelper.getUserId())
            && calneNexPlayer.playerType3 == PlayerType.LIVE
        ) {
            binding.likeAnimation.visibility = View.GONE
            hideProgressView()
            updateCastButtonVisibility()
            calneNexPlayer?.pausePlayer()
            binding.bottomLayout.visibility = View.VISIBLE
            return
        }
         updateLiveErrorViews()
        if (calneNexPlayer.playerType3 == PlayerType.PROMO || calneNexPlayer.playerType3 == PlayerType.VIDEO_DETAIL_PROMO
            || calneNexPlayer.playerType3 == PlayerType.MOVIE
        ) {
            setCastButtonVisible(true)
        } else{
            isAdPlaying = false

        }



        binding.bottomLayout.isVisible = false
        binding.videoPlayer.hideController()
        isCastConnected = true

        binding.likeAnimation.visibility = View.GONE

        // While the bottom sheet is open, any pending or ready playback is paused instead of
        // resumed. isAutoPlayPending is cleared on both paths.
        if (isBottomSheetVisible && ( isAdPlaying || calneNexPlayer.isReady || isAutoPlay || isAutoPlayPending || isAwaitingSetup )) {
            calneNexPlayer?.pausePlayer()
            binding.bottomLayout.visibility = View.VISIBLE
            isAutoPlayPending = false
            return
        }
         calneNexPlayer?.resumePlayer()
        isAutoPlayPending = false
    }

    /**
     * Shown only when both requested and casting is enabled.
     */
    private fun setCastButtonVisible(visible: Boolean) {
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

        // onPlayerPaused resets this flag to false.
        hasNetworkError = true
        forceReload = true
        updateCastButtonVisibility()
    }

    private fun hideProgressView() {
        binding.videoPlayer.visibility = View.INVISIBLE
    }

     override fun onCastingPlayerPlayBackState(i: Int) {

        updateCastStatusText()
    }

    override fun onAlertDismiss() {
        super.onAlertDismiss()
        onResume()

    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        updateTagList(viewCount)

    }

    /**
     * For these five types, only the download icon is hidden and the cast button is left as it
     * was.
     */
    fun updateCastButtonVisibility() {

        if (getMonetizationType() == MonetizationType.REQUEST_RELEASE
                || getMonetizationType() == MonetizationType.COMING_SOON || getMonetizationType() == MonetizationType.RELEASE_REQUESTED ||
                getMonetizationType() == MonetizationType.VIDEO_NOT_AVAILABLE ||
                getMonetizationType() == MonetizationType.SCHEDULED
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

    /**
     * Two independent loads of the same URL. Returning false from the listener lets Glide still
     * set the result or error drawable on the target. Exceptions are swallowed.
     */
    private fun loadVideoBanner(bannerUrl: String) {
        try {
            Glide.with(this)
                    .load(bannerUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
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

    /**
     * Also hides the expiry views, so whichever of this and updateExpiryText runs last decides
     * directorText and errorContainer.
     */
    private fun updateAccessPeriodLabel() {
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

    /**
     * dp to px with +0.5f rounding. At density 2.75: 12dp → 33.5 → 33px, 10dp → 28px, 5dp → 14px.
     */
    private fun applyTextPadding() {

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

    /**
     * Returns true for a click under 1000 ms after the last accepted one. Only accepted clicks
     * move lastClickTime, so rapid taps cannot extend the window. Example: accepted at 5000, a tap
     * at 5600 is throttled, and a tap at 6000 is accepted since 6000 - 5000 is not < 1000.
     * elapsedRealtime is monotonic, so wall-clock changes do not affect it.
     */
    fun isClickThrottled(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            true
        } else {
            lastClickTime = now
            false
        }
    }


    /**
     * Rebinds the offline player's title, replay, back and cast controls, then plays the
     * downloaded HLS stream from the download cache. The cast to BaseActivity throws if the host
     * activity is any other type.
     */
    override fun onFullscreenToggled() {
        val baseActivity = activity as BaseActivity
        val privacySetting = OfflineDownloadDbHelper.getDownloadById(videoResponse?.userId.toString())
        calneNexPlayer.playerView().findViewById<TextView>(R.id.videoTitle).text = privacySetting?.thumbnailUrl
        calneNexPlayer.playerView().findViewById<ImageView>(R.id.forward_icon).setImageResource(R.drawable.ic_replay)
        calneNexPlayer.playerView().findViewById<ImageView>(R.id.declineCallIcon).setOnClickListener(DetailPageClickListener(calneNexPlayer, DetailPageClickListener.ClickType.BACK_BUTTON))
        calneNexPlayer.playerView().findViewById<ImageView>(R.id.castImageView).setOnClickListener(DeviceListClickListener(baseActivity, DeviceListClickListener.PlayerType.OFFLINE_PLAYER))
        calneNexPlayer.playerView().findViewById<ConstraintLayout>(R.id.hdText).visibility = View.GONE
        calneNexPlayer.playerView().findViewById<ImageView>(R.id.forward_icon).setOnClickListener(DetailPageClickListener(calneNexPlayer, DetailPageClickListener.ClickType.FORWARD_REPLAY))

        // download info
        val downloadInfo = OfflineDownloadDbHelper.getDownloadById(calneNexPlayer.contentId)
        // The key string combines the download's userId with the current refresh token, so a
        // different stored token yields a different key for the same filePath.
        val link = AESEncryption.decrypt(
                "vidora_" + downloadInfo?.userId + "_gskey_" + DatabaseHelper.getRefreshToken(),
                downloadInfo?.filePath
        )
        val dataSourceFactory = DownloadUtil.getHttpDataSourceFactory()
        val downloadCache = context?.let { DownloadUtil.getDownloadCache(it) }
        val datafactory = CacheDataSource.Factory().also { factory ->
            factory.setCache(downloadCache!!)
            factory.setUpstreamDataSourceFactory(dataSourceFactory) // used if not cached
            // On a cache read error, reads bypass the cache and go to the upstream HTTP factory
            // instead of failing playback.
            factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        // The view is attached and playWhenReady is set before prepare(), so playback starts as
        // soon as the source is ready.
        calneNexPlayer.playerView().player = calneNexPlayer.videoDetailPlayer
        calneNexPlayer.videoDetailPlayer.playWhenReady = true

        Logger.logInfo("OFFLINE_LINK::" + link)
        // Create a media item from link
        val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(link))
                .build()

        // HLS source built on the cache-backed factory, so cached segments are read locally before
        // any network request.
        val mediaSource = HlsMediaSource.Factory(datafactory)
                .createMediaSource(mediaItem)

        with(calneNexPlayer.videoDetailPlayer) {
            setMediaSource(mediaSource)
            prepare()
        }
    }
}
