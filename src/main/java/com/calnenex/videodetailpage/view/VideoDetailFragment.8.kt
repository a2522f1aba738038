package com.calnenex.videodetailpage.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.TimerUtil
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.model.LinkAnnotationData
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer

@AndroidEntryPoint
class VideoDetailFragment : LiveDetailBase(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback,
    OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    var isAutoPlayPending = false
    var videoResponse2: Response? = null
    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    var forceReload = false
    var isCastConnected = false
    var startAnnotation: VideoAnnotationInfo? = null
    var annotationInfo: VideoAnnotationInfo? = null
    var annotationInfo2: VideoAnnotationInfo? = null
    var linkAnnotationCache: LinkedHashMap<Int, LinkAnnotationData>? = null
    var refreshTimer: Timer? = null
    private var isBottomSheetVisible = false
    var isAutoPlay = false
    private var annotationsDisabled = false
    var isPlaybackEnded = false
    var isLiveEnded = false
    var promoSlug: String? = null
    var currentText: String? = null
    var annotationLabel: String? = null
    var watchDuration: Long? = null
    var currentCtaText: String? = null
    private var hasNetworkError = false
    var currentVideoUrl: String? = null
    var maxResolution: Int? = null
    var commentCount: Int? = null
    var annotationType: Int? = null
    var formAnnotationType: Int? = null
    var cachedAdTotal: Int? = null
    var isAd: Boolean? = null
    var savedPosition: Long? = null

    override fun onResume() {
        super.onResume()
        // This is cleared before any early return, so annotations come back on every resume, even
        // while auto-play is pending.
        annotationsDisabled = false
        if (isAutoPlayPending) {
            return
        }
        // Device restriction is registered only when no auto-play is pending. Force-reload and
        // casting then skip the player resume below.
        registerDeviceRestriction()

        if (forceReload) {
            return
        }
        if (CastingHelper.isCastConnectionEnabled()) {
            return
        }
        try {
            if (isCastConnected) {
                binding.playerLayout.resume()
                if (!calneNexPlayer.isReady) calneNexPlayer.resumePlayer()
                // The flag is cleared before resuming, so a second resume doesn't resume again.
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
        onComplete = false
        // A null or false connection status doesn't re-register.
        if (connected == true) registerDeviceRestriction()
    }

    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        // A payment result shows only for the channel of the open video, and only when its
        // subscriptionType is 1.
        if (videoResponse?.channelInfo?.id == channelId &&
            videoResponse?.subscriptionType == 1) {
            showPaymentSuccess(status, 2)
        }
    }

    override fun onUpdateAudioTrack(track: Int, streamKey: String?, code: Boolean, videoUrl: String?) {
        super.onUpdateAudioTrack(track, streamKey, code, videoUrl)
        if (videoResponse?.userId.equals(streamKey, false) || videoId == streamKey) {
            // These are stored even when pendingAnnotations is empty and no override is applied.
            currentVideoUrl = videoUrl
            maxResolution = track
            calneNexPlayer.let { vBase ->
                try {
                    if (vBase.pendingAnnotations.isNotEmpty()) {
                        vBase.videoDetailPlayer.let {
                            // Track type 1 is ExoPlayer's audio type, so `code` switches audio on
                            // or off. The override picks group `track` of pendingAnnotations, and
                            // an out-of-range `track` throws into the catch below, leaving the
                            // previous selection in place.
                            it.trackSelectionParameters = it.trackSelectionParameters
                                .buildUpon().setTrackTypeDisabled(1, code).h(
                                    TrackSelectionOverride(
                                        vBase.pendingAnnotations[track].mediaTrackGroup,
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
            // A live end swallows exactly one resume update and then re-arms.
            if(isLiveEnded){
                isLiveEnded = false
                return
            }
        try {
            val playerType = calneNexPlayer.playerType3
            when {
                playerType == PlayerType.VIDEO_DETAIL_PROMO || playerType == PlayerType.PROMO -> {
                    if (currentText == videoId) {
                        // The update carries seconds and the player seeks in milliseconds, e.g. 90
                        // becomes 90000.
                        calneNexPlayer.seekTo(duration.times(1000))
                        // Only an exact match with the player's duration counts as finished, so a
                        // resume point one second short still plays the last second.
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

    fun resetPlayerViews(){
        binding.playerOverlayLayout.visibility = View.GONE
        binding.playerOverlayControls.visibility = View.GONE
        // findViewById may find no view, and the resulting exception is logged instead of stopping
        // the reset.
        try {
            calneNexPlayer.getMiniPlayerView()
                .findViewById<TextView>(R.id.minDescriptionTv).visibility = View.VISIBLE
            calneNexPlayer.getMiniPlayerView()
                .findViewById<ImageView>(R.id.expandPlayerView).visibility = View.VISIBLE
        } catch (ex: Exception) { Logger.logException(ex) }
    }

    override fun onReplay() {
        // Per-replay state is reset before parsing, so annotations from the previous run can't
        // carry over.
        linkAnnotationCache = LinkedHashMap()
        commentCount = 0
        isAd = false
        formAnnotationType = 0
        Logger.logInfo("PLAYER_TYPE::INITLAIZED::${calneNexPlayer?.playerType3}")
        hasNetworkError = false
        when (calneNexPlayer?.playerType3) {
            PlayerType.MOVIE -> {
                // The task runs immediately and then every 1000 ms. With no timer set, no progress
                // task is scheduled.
                refreshTimer?.scheduleAtFixedRate(
                    MediaProgressPositionTask(this),
                    0, 1000
                )
                calneNexPlayer.updatePlayTime((activity as BaseActivity))
                Logger.logInfo("WATCHED_DURATION::${watchDuration}")
                calneNexPlayer.seekTo(
                    watchDuration?.times(1000) ?: 0
                )

                val list = videoResponse2?.customizedInfo
                if (list?.isNotEmpty() == true) {

                    // When several items share a type, the last one wins, because each type
                    // overwrites the same fields.
                    for (i in 0 until list.size) {
                        val item = list[i]
                        if (item?.type == 1 && item?.info?.isNotEmpty() == true) {
                            commentCount = item?.info?.get(0)?.videoPosition
                            // A videoPosition of 1 pins the annotation to time 0; any other value
                            // takes its parsed startTime.
                            annotationType = if (item?.info?.get(0)?.videoPosition == 1)
                                0 else
                                TimerUtil.parseVideoDuration(item?.info?.get(0)?.startTime)
                            startAnnotation = item?.info?.get(0)
                        }

                        if (item?.type == 2 && item?.info?.isNotEmpty() == true) {

                            for (j in item?.info.orEmpty().indices) {
                                // Keys are the index inside this item, so a later type 2 item
                                // overwrites entries from an earlier one instead of appending.
                                linkAnnotationCache?.put(j, LinkAnnotationData(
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
                            isAd = true
                            annotationInfo = item?.info?.get(0)
                        }

                        if (item?.type == 4 && item?.info?.isNotEmpty() == true) {
                            annotationLabel = item?.id
                            annotationInfo2 = item?.info?.get(0)
                            formAnnotationType = item?.info?.get(0)?.videoPosition
                            cachedAdTotal =
                                if (item?.info?.get(0)?.videoPosition == 1)
                                    0 else
                                    TimerUtil.parseVideoDuration(item?.info?.get(0)?.startTime)
                        }

                        if (item?.type == 5 && item?.info?.isNotEmpty() == true) {
                            // The player gets a fresh list, so later changes to `item.info` don't
                            // reach it.
                            calneNexPlayer.annotations = ArrayList<VideoAnnotationInfo>().apply {
                                item?.info?.let { addAll(it) }
                            }
                        }
                    }
                }


            }
            else -> {
                // Only promo playback restores savedPosition. Other non-movie types start wherever
                // the player already is.
                if (!TextUtils.isEmpty(promoSlug)) {
                    calneNexPlayer.seekTo(savedPosition?: 0)
                }
            }
        }
    }
}
