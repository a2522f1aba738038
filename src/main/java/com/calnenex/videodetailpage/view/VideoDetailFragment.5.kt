package com.calnenex.videodetailpage.view

import android.os.Handler
import android.os.Looper
import android.view.View
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.TimerUtil
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.VideoCtaAnnotationBottomSheet
import com.calnenex.player.VideoFormAnnotationBottomSheet
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap

@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
    OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback, OnPromoListSelection,
    CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    private var isAutoPlayEnabled: Boolean = false

    private var isAwaitingSetup: Boolean = false

    private lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage

    private var forceReload: Boolean = false

    private lateinit var videoCtabottomSheetFragment: VideoCtaAnnotationBottomSheet

    private var ctaSheetShown = false

    private lateinit var videoAnnotationBottomSheet: VideoAnnotationBottomSheet

    private var annotationInfo: VideoAnnotationInfo? = null

    private var startAnnotation: VideoAnnotationInfo? = null

    private var annotationSheetShown = false

    private var isInitialized = false

    private var isCastConnected = false

    private var isAdPlaying = false

    private var isBottomSheetVisible = false

    private var annotationsDisabled = false

    private var annotationResponse: Response? = null

    private var isPlaybackEnded = false

    private var hasNetworkError = false

    private var commentCountValue: Int? = null

    private var annotationEnabled: Boolean? = null

    override fun onNextVideo() {
        hasNetworkError = false
        // Set first so sheet callbacks neither pause nor resume the player while the next video is
        // being set up.
        forceReload = true

        if (isCastConnected2) {
            isCastConnected2 = false
        }

        currentText = ""
        binding.playerTopControls.visibility = View.VISIBLE
        binding.castControlsLayout.visibility = View.VISIBLE
        binding.playerProgressBar.visibility = View.GONE

        when (calneNexPlayer.getPlayerType3()) {
            PlayerType.PROMO, PlayerType.VIDEO_DETAIL_PROMO -> {
                updateCastButtonVisibility()
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    hasNetworkError = false
                    // The old instance is released before a new one is attached to the same view.
                    calneNexPlayer.releasePlayer()
                    binding.playerProgressBar.visibility = View.VISIBLE

                    activity?.let {
                        calneNexPlayer.initializePlayer(it, binding.pvPlayerView, this)
                    }

                    // Cleared only after the player is rebuilt, so sheet callbacks control
                    // playback again from here on.
                    forceReload = false
                    // A null isStreamingContent is treated as a movie.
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
                    // Watched duration is reported only for FREE and RESUME content.
                    calneNexPlayer.reportWatchedDuration()
                }
                if (!isPlaybackEnded) {
                    // Show annotation if available
                    if (commentCountValue == 2 && !annotationsDisabled) {
                        if (commentCountValue == 2) {
                            // The sheet is rebuilt on every call but shown at most once, guarded
                            // by ctaSheetShown.
                            videoCtabottomSheetFragment = VideoCtaAnnotationBottomSheet(
                                startAnnotation,
                                annotationResponse?.channelInfo?.storage?.bucketUrl,
                                calneNexPlayer
                            )
                            if (!ctaSheetShown) {
                                activity?.let { videoCtabottomSheetFragment.show(it.supportFragmentManager, videoCtabottomSheetFragment.tag) }
                            }
                            // Set even when there is no activity, so the sheet is not retried
                            // later.
                            ctaSheetShown = true
                        }
                    }
                    if (annotationEnabled == true && !annotationsDisabled) {
                        if (!annotationSheetShown) {
                            videoAnnotationBottomSheet = VideoAnnotationBottomSheet(annotationInfo, annotationResponse, this)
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

        // Runs after every branch, including LIVE, which does nothing else.
        resetPlayerViews()
        // Cleared so the next call can show annotations again.
        isPlaybackEnded = false
    }

    var annotationInfo2: VideoAnnotationInfo? = null
    private var currentText: String? = null
    var formAnnotationType: Int? = null

    private var annotationCache: LinkedHashMap<Any?, Any?>? = null

    private lateinit var formAnnotationBottomSheet: VideoFormAnnotationBottomSheet


    /**
     * Returns an empty string when the count is null, zero or negative; otherwise a compact form
     * of the count.
     */
    fun getLikeCountText() = if (videoResponse?.likeCount != null && videoResponse?.likeCount!! > 0) {
        videoResponse?.likeCount?.let { TimerUtil.formatCompactNumber(it) }
    } else {
        ""
    }


    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        Logger.logInfo("onAccessTokenUpdate :: VideoDetailPage.....$videoCode")
        // Details are fetched again with the renewed token for the same video code.
        videoDetailViewModel.fetchVideoDetails("", videoCode, isStreamingContent, "", false)
    }

    override fun onAnotherFragmentCreated() {
        super.onAnotherFragmentCreated()
        try {
            calneNexPlayer.isReady = true
            resetPlayerUi()
            unregisterDeviceRestriction()
            if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                calneNexPlayer.reportWatchedDuration()
            }
            isBottomSheetVisible = true
            if (activity?.supportFragmentManager?.findFragmentById(R.id.video_detail_frame_layout) is PaymentCheckoutFragment) {
                // With the checkout screen in the detail frame, readiness depends on that player
                // call, not on the unconditional true above.
                calneNexPlayer.isReady = !calneNexPlayer.videoDetailPlayer.O()
            }

            // Waits 5000 ms, then sets up the mini-player annotation only if no mini-player ad is
            // attached by then.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isMiniPlayerAdAttached) {
                    setupMiniPlayerAnnotation()
                }
            }, 5000)
            // A sheet that was never created throws on access; the catch then skips the dismissals
            // after it, so their order decides which sheets still close.
            videoAnnotationBottomSheet.dismissAllowingStateLoss()
            formAnnotationBottomSheet.dismissAllowingStateLoss()
            videoCtabottomSheetFragment.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onBottomSheetClosed() {
        super.onBottomSheetClosed()
        // Only the last open sheet resumes playback; while the shared count is above zero, closing
        // a nested sheet leaves the player paused.
        if (BaseBottomSheetFragment.bottomSheetCount > 0) return

        isBottomSheetVisible = false
        isAwaitingSetup = false
        // While casting, the remote device owns playback. While forceReload is set (rent overlay
        // or a video switch), the local player must not restart.
        if (!CastingHelper.isCastConnectionEnabled() && !forceReload) {
            try {
                // isReady is set true once another fragment covers this page, so the player only
                // resumes when nothing is on top.
                if (!calneNexPlayer.isReady) {
                    calneNexPlayer.resumePlayer()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    override fun onBottomSheetOpened() {
        super.onBottomSheetOpened()
        isBottomSheetVisible = true
        isAwaitingSetup = true
        // Mirrors onBottomSheetClosed: the same cast and forceReload guards keep pause and resume
        // paired.
        if (!CastingHelper.isCastConnectionEnabled() && !forceReload) {
            try {
                if (!calneNexPlayer.isReady) {
                    calneNexPlayer.pausePlayer()
                    binding.pvPlayerView.hideController()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    private var isCastConnected2 = false
    private var isAdPlaying2: Boolean = false
    private var isAdPlaying3: Boolean = false
    private var promoSlug: String? = null

    override fun onCastingConnectionState(state: Int) {
        when (state) {
            // States 0, 3 and 4 all count as disconnected. Local controls are hidden unless the
            // player type is UNKNOWN; if the player can't be queried, the cast controls stay
            // visible.
            0, 3, 4 -> {
                binding.ivCast.setImageResource(R.drawable.lv_cast_disconnected)
                isAdPlaying = false
                setCastButtonVisible(false)
                try {
                    if (calneNexPlayer.getPlayerType3() != PlayerType.UNKNOWN) {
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
                // Repeated connected events inside the throttle window are ignored.
                if (isClickThrottled()) {
                    return
                }

                updateCastStatusText()
                setCastButtonVisible(isCastConnected)

                if (isCastConnected) {
                    isAdPlaying = true
                    resetPlayerUi()
                } else {
                    isAdPlaying = false
                }

                binding.ivCast.setImageResource(R.drawable.lv_cast_connected)
                binding.castControlsLayout.visibility = View.VISIBLE

                try {
                    when (calneNexPlayer.getPlayerType3()) {
                        PlayerType.PROMO, PlayerType.VIDEO_DETAIL_PROMO -> {
                            // A promo casts promoSlug, flagged as a promo; other known types cast
                            // the main media slug. Both start at the local player's current
                            // position so the cast picks up where local playback stopped.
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

}
