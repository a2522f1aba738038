/*
 * Builds one ExoPlayer that plays through an IMA ads loader, loads the media URL chosen by the
 * player type, and turns player state, scrubbing and errors into calls on calneNexPlayerCallback
 * and tracking events. initialize must come first, then setPlayerType and setServerModel, since
 * those read activity and playerModel. loadVideo asks the model for a URL, and the answer comes
 * back through ServerModelResponseHandler into serverResponse; playVideo then sets the media and
 * binds the controls. watchStart, fed by PlayTimeTask, and serverResponse are read again by
 * release, which reports watched time and tears everything down.
 */
package com.calnenex.player

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.PlayerType
import com.calnenex.enum_.PlayerType.LIVE
import com.calnenex.enum_.PlayerType.LIVE_ERROR
import com.calnenex.enum_.PlayerType.LIVE_SCHEDULED
import com.calnenex.enum_.PlayerType.OFFLINE_VIDEO
import com.calnenex.enum_.PlayerType.PROMO
import com.calnenex.enum_.PlayerType.STREAMED
import com.calnenex.enum_.PlayerType.VIDEO
import com.calnenex.enum_.PlayerType.VIDEO_DETAIL_PROMO
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.ImaAdsLoaderProvider
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.PlayerHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.VideoAnnotation
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.player.repository.AdExtension
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.HeartBeatProperties
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.server.properties.PlayerWatchedDurationProperties
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.views.playercustomview.CustomPlayerView
import com.calnenex.views.playercustomview.CustomTimeBar
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Timer
import kotlin.jvm.internal.Ref
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback

/**
 * Wraps one ExoPlayer with IMA ads. It forwards player events to calneNexPlayerCallback and sends
 * tracking events. player exists only after the coroutine launched by initialize has run, so
 * calling members that use it earlier throws UninitializedPropertyAccessException.
 */
class CalneNexPlayer : AdExtension(), Player.Listener, VideoAnnotation {

    lateinit var player: ExoPlayer
    lateinit var activity: Activity
    lateinit var playerModel: PlayerModel
    lateinit var calneNexPlayerCallback: CalneNexPlayerCallback
    var serverResponse: Response? = null
    /**
     * Mirrors the inherited playerType set in setPlayerType; every type check in this class reads
     * this copy.
     */
    var playerType2: PlayerType? = null
    /**
     * Seconds played, written each second by PlayTimeTask and sent as watched time in release; set
     * back to 0 when a VIDEO_DETAIL_PROMO ends.
     */
    var watchStart: Int? = 0
    var sessionId: String = ""
    /**
     * Key for the download record read by the initialize coroutine and by loadVideo, so it must be
     * set before either one runs.
     */
    var offlineVideoId: String = ""
    /**
     * Height cap last passed to playVideo.
     */
    var resolution: Int? = 0
    /**
     * The Timer from updatePlayTime; it is cancelled in release and before a new one is started.
     */
    var progressTimer: Timer? = null
    var adsLoader: ImaAdsLoader? = null
    /**
     * tv_skip is hidden only when this and isTrailer are both true.
     */
    var canSkip: Boolean = false
    var isTrailer: Boolean = false
    /**
     * List order is the index shared with annotationViews and the scrub lookup.
     */
    var annotations: ArrayList<VideoAnnotationInfo?>? = null
    /**
     * Set on the first STATE_READY and never cleared in this class.
     */
    var isLoaded = false
    /** The video code the track and quality sheets report their choices under. */
    var contentId: String = ""
    /**
     * Set after the first idle or ready state even when there are no annotations, so the scrub
     * listener and markers are built at most once and never for annotations that arrive later.
     */
    var isBubbleSetup = false
    var bubbleText: TextView? = null
    /** The bubble shown above the time bar while scrubbing. */
    val timestampView: TextView?
        get() = bubbleText
    var annotationContainer: RelativeLayout? = null
    /**
     * Posts marker placement on the main looper.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Maps annotation index to its marker view; updateAnnotationIcons finds markers here, so an
     * index whose delayed placement hasn't run yet is simply skipped.
     */
    val annotationViews = LinkedHashMap<Int, ImageView>()

    /** Switches each annotation marker icon depending on whether its start time lies before [position]. */
    fun updateAnnotationIcons(position: Long) {
        try {
            // A null annotation list throws here and lands in the catch, so no icon changes.
            for (i in annotations?.indices!!) {
                val info = annotations!![i]
                val startTime = TimerUtil.timeToSeconds(info?.startTime)
                // Seconds to milliseconds to match position, so a start of 90 s becomes 90000 and
                // is compared with a position of, say, 95000.
                val startTimeMs = startTime?.times(1000)
                val iconView = annotationViews[i]
                Logger.logInfo("TIME:" + startTimeMs + "::PLAYER_TIME::" + currentPosition)
                // A start equal to position counts as not yet passed. A null start throws here,
                // and the catch ends the loop for every later marker.
                if (startTimeMs!! < position) {
                    iconView?.setImageDrawable(ContextCompat.getDrawable(activity, 2131231214))
                } else {
                    iconView?.setImageDrawable(ContextCompat.getDrawable(activity, 2131231213))
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun initialize(
        activity: Activity,
        playerView: CustomPlayerView,
        vpSaasPlayerCallback: CalneNexPlayerCallback,
        trackKey: String?
    ) {
        try {
            this.activity = activity
            this.playerView = playerView
            this.calneNexPlayerCallback = vpSaasPlayerCallback
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays for as long
            // as this activity shows.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            )

            // The coroutine body runs on a later main-looper turn, after initialize returns.
            // Exceptions thrown in it are not caught by the surrounding try.
            CoroutineScope(Dispatchers.Main).launch {
                val imaFactory = ImaSdkFactory.getInstance()
                val settings = imaFactory.createImaSdkSettings()
                settings.setAutoPlayAdBreaks(true)
                settings.setDebugMode(true)
                // This object is the video ad player callback, so ad playback events reach the
                // AdExtension overrides.
                adsLoader = ImaAdsLoader.Builder(activity).setImaSdkSettings(settings)
                    .setVideoAdPlayerCallback(this@CalneNexPlayer).build()
                val playerBuilder = ExoPlayer.Builder(activity).apply {
                    setSeekForwardIncrementMs(10000)
                    setSeekBackIncrementMs(10000)
                    // Seeks snap to the nearest sync frame, which is faster than decoding to the
                    // exact position.
                    setSeekParameters(SeekParameters.CLOSEST_SYNC)
                    // The ads loader provider and ad view provider make ad tags in a MediaItem
                    // play through adsLoader, with ad UI drawn over playerView.
                    setMediaSourceFactory(
                        DefaultMediaSourceFactory(
                            PlayerHelper.createHttpDataSourceFactory(
                                activity.getString(R.string.app_name)
                            )
                        ).setAdsLoaderProvider(ImaAdsLoaderProvider(adsLoader, 0))
                            .setAdViewProvider(playerView)
                            .setLiveTargetOffsetMs(5000)
                    )
                    setLoadControl(PlayerHelper.createLoadControl())
                    setRenderersFactory(
                        DefaultRenderersFactory(activity)
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                            .setEnableDecoderFallback(true)
                    )
                    setBandwidthMeter(PlayerHelper.createBandwidthMeter(activity))
                    setTrackSelector(PlayerHelper.createTrackSelector(activity, trackKey))
                }
                player = playerBuilder.build()
                player.addAnalyticsListener(EventLogger())
                // Passing true makes the player take audio focus itself, pausing when focus is
                // lost.
                player.setAudioAttributes(
                    AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true
                )

                // adsLoader gets the player before any media item is set, which the IMA extension
                // requires for ads to play.
                playerView.player = player
                adsLoader?.setPlayer(player)
                player.addListener(this@CalneNexPlayer)

                val downloadDetails = OfflineDownloadDbHelper.getDownloadByVideoId(offlineVideoId)
                if (downloadDetails != null) {
                    // A download record with progress 3 and language "1" makes the player call
                    // onFullscreenToggled once the player is built.
                    if (downloadDetails.progress == 3 && downloadDetails.language == "1") {
                        vpSaasPlayerCallback.onFullscreenToggled()
                    }
                }
            }
        } catch (e: Exception) {
            // Only failures in the synchronous part above reach this; e.cause is often null and
            // then adds the text null.
            vpSaasPlayerCallback.onVideoUrlLoaded("Error only when parameter set as empty. Please check below root case of error:" + e.cause)
        }
    }

    /**
     * Reads activity, so initialize must have run; playerView is needed too unless the type is
     * VIDEO_DETAIL_PROMO.
     */
    fun setPlayerType(playerType: PlayerType) {
        this.playerType2 = playerType
        this.playerType = playerType
        if (playerType != VIDEO_DETAIL_PROMO) {
            hideSystemUi()
        }

        if (Build.VERSION.SDK_INT >= 27) {
            // On API 27 and higher, the screen turns on when this activity comes to the front.
            activity.setTurnScreenOn(true)
        }

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Needs player, so it works only after the initialize coroutine has run; otherwise the catch
     * below handles it.
     */
    fun playVideo(
        baseActivity: BaseActivity, playlist: Playlist.Builder, adTagUrl: String, resolution: Int
    ) {
        try {
            this.resolution = resolution
            val builder = player.trackSelectionParameters.buildUpon()
            // Width comes from ResolutionSizeList for this height, or twice the height if none is
            // listed: 720 with no entry caps video at 1440x720.
            player.trackSelectionParameters = builder.setMaxVideoSize(
                ResolutionSizeList.resolutionSizes[resolution] ?: (resolution * 2), resolution
            ).build()

            Logger.logInfo("VIDEO_URL::" + playlist.link)
            // A null link becomes an empty URI rather than skipping playback.
            val mediaItem: MediaItem = PlayerHelper.createMediaItemWithAds(playlist.link ?: "", adTagUrl)
            player.setMediaItem(mediaItem)
            player.prepare()
            PlayerHelper.prepareMediaSource(
                playlist.link ?: "", calneNexPlayerCallback, mediaItem, activity, "${playlist.thumbnail}"
            )
            bindControls(baseActivity, playlist)
            calneNexPlayerCallback.onReplay()
        } catch (e: Exception) {
            // Any failure, including an uninitialized player, is logged and reported through
            // onSkipIntro instead of being rethrown.
            val error =
                "Error only when parameter set as empty. Please check below root case of error:" + e.cause
            calneNexPlayerCallback.onSkipIntro()
            Logger.logError(error)
        }
    }

    /**
     * The model's answer reaches the player later through the liveData observed in setServerModel,
     * so setServerModel must come first. STREAMED, the other live types and a null type request
     * nothing.
     */
    fun loadVideo(playerProperties: PlayerProperties, addToPlaylist: Boolean) {
        when (playerType2) {
            VIDEO -> {
                playerModel.getPlayerUrl(playerProperties)
            }

            OFFLINE_VIDEO -> {
                val downloadDetails = OfflineDownloadDbHelper.getDownloadByVideoId(offlineVideoId)
                // A download counts as playable only with progress 3; without such a record the
                // URL comes from the server.
                if (downloadDetails == null || downloadDetails.progress != 3) {
                    playerModel.getPlayerUrl(playerProperties)
                }
            }

            LIVE -> {
                playerModel.getLivePlayerUrl(playerProperties)
            }

            PROMO, VIDEO_DETAIL_PROMO -> {
                playerModel.getPromoPlayerUrl(playerProperties, addToPlaylist)
            }

            else -> {}
        }
    }

    /**
     * Reads player and must run only once, because the player and adsLoader are released at the
     * end.
     */
    fun release() {
        Logger.logInfo("********************** PLAYER RELEASED *********************")
        val responseUserId = serverResponse?.userId
        val currentPos = TimerUtil.millisToSeconds(player.currentPosition)
        val channelId = serverResponse?.channelInfo?.id

        // Position in seconds, seconds counted by PlayTimeTask, user and channel ids; the null ids
        // of a missing serverResponse are sent as they are.
        val properties = PlayerWatchedDurationProperties(
            responseUserId, currentPos, watchStart, channelId
        )

        // Videos and live streams report the watched time as well; downloads do below.
        if (playerType2 == VIDEO || playerType2 == LIVE) {
            AppHelper.createRestClientBuilder().apiService().postWatchHistory(properties).enqueue(WatchedDurationCallback())
        }
        when (playerType2) {
            OFFLINE_VIDEO -> {
                AppHelper.createRestClientBuilder().apiService().postWatchHistory(properties)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(
                            call: Call<BaseResponse>, response: retrofit2.Response<BaseResponse>
                        ) {
                            // Only a successful reply triggers the continue-watching refresh
                            // broadcast; failures are ignored.
                            if (response.isSuccessful) {
                                val refreshIntent = Intent("onContinueWatchingRefresh")
                                AppHelper.getAppController().sendBroadcast(refreshIntent)
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        }
                    })
                BroadCastHelper.sendVideoResumeUpdate(
                    serverResponse?.masterDetailsId?.videoId,
                    TimerUtil.millisToSeconds(player.currentPosition)
                )

                // With an unknown duration ExoPlayer returns C.TIME_UNSET, which is below any
                // position, so that case also logs FINISHED.
                if (player.currentPosition >= player.duration) {
                    Logger.logInfo("FINISHED")
                } else trackPlayerEvent("Onvideo stop")
            }

            VIDEO, PROMO, VIDEO_DETAIL_PROMO -> {
                // These types send the resume update keyed by serverResponse's userId.
                BroadCastHelper.sendVideoResumeUpdate(
                    serverResponse?.userId, TimerUtil.millisToSeconds(player.currentPosition)
                )
            }

            else -> {}
        }
        // The timer stops first so PlayTimeTask doesn't read the player while it is released.
        progressTimer?.cancel()
        adsLoader?.release()
        player.stop()
        player.release()
        adsLoader?.release()
        // Clearing these makes pending marker posts return early and leaves updateAnnotationIcons
        // with nothing to update.
        annotations?.clear()
        annotationViews.clear()
    }

    /**
     * Sends nothing until ServerModelResponseHandler has stored a response.
     */
    fun broadcastProgress() {
        if (serverResponse != null) {
            Logger.logInfo("Calledddd")
            val code = when (playerType2) {
                LIVE, STREAMED, LIVE_SCHEDULED, LIVE_ERROR -> {
                    serverResponse?.code
                }

                else -> {
                    serverResponse?.masterDetailsId?.code
                }
            }
            // StringBuilder appends the text null for a missing bucket URL or thumbnail.
            var img = "${
                StringBuilder().append(serverResponse?.channelInfo?.storage?.bucketUrl)
                    .append(serverResponse?.thumbnailImages?.tl).toString()
            }"

            val myList = false

            // Only promo types send a slug; others send an empty string.
            var slug: String? = ""

            when (playerType2) {
                PROMO, VIDEO_DETAIL_PROMO -> {
                    slug = serverResponse?.slug
                }

                else -> {}
            }


            // The position is sent in milliseconds.
            BroadCastHelper.sendVideoPageRedirection(
                code, img, myList, slug, player.currentPosition
            )
        }
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * Draws content behind the bars and hides both status and navigation bars; a swipe shows them
     * only for a moment.
     */
    fun hideSystemUi() {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val windowInsetsController = WindowInsetsControllerCompat(activity.window, playerView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Promo types are never tracked. For example, position 30000 ms of 120000 ms gives 25.0, sent
     * as "25.00%" under the default locale's number format.
     */
    fun trackPlayerEvent(action: String) {
        val percentage = (player.currentPosition.toDouble() / player.duration) * 100
        if (playerType2 != PROMO && playerType2 != VIDEO_DETAIL_PROMO) {
            // An unknown duration (C.TIME_UNSET is negative) makes the percentage negative, so
            // nothing is sent. A zero duration gives NaN or infinity, which passes this check.
            if (percentage.compareTo(0.0) < 0) return
            val videoData = JSONObject()
            videoData.put("path", "/watch")
            videoData.put("channel_id", serverResponse?.channelInfo?.id)
            videoData.put("channel_name", serverResponse?.channelInfo?.name)
            videoData.put("content_id", serverResponse?.userId)
            videoData.put(
                "player_Duration", playerView.findViewById<TextView>(R.id.exo_duration).text
            )
            videoData.put("screen", "Video player page")
            videoData.put("status", "On Load")
            videoData.put("videoQuality", "Auto")
            videoData.put("video_name", serverResponse?.title)
            videoData.put("watched_percentage", "${String.format("%.2f", percentage)}%")
            MixPanelEventsSender.trackEventWithUserData(action, videoData)
        }
    }

    /**
     * Each sheet listener gets this player, the activity and its own index.
     */
    fun bindControls(activity: BaseActivity, playlist: Playlist.Builder) {
        playerView.findViewById<TextView>(R.id.tv_description).text = playlist.description
        playerView.findViewById<TextView>(R.id.tv_title).text = playlist.title
        playerView.findViewById<TextView>(R.id.tv_skip).setOnClickListener(
            PlayerSheetClickListener(this, activity, 0)
        )
        playerView.findViewById<TextView>(R.id.tv_back_to_webpage).setOnClickListener(
            PlayerSheetClickListener(this, activity, 1)
        )
        playerView.findViewById<TextView>(R.id.tv_resume).setOnClickListener(
            PlayerSheetClickListener(this, activity, 2)
        )
        playerView.findViewById<TextView>(R.id.iv_exo_fullscreen).setOnClickListener(
            PlayerSheetClickListener(this, activity, 3)
        )
        playerView.findViewById<ImageView>(R.id.btn_close).setOnClickListener(
            BackPressClickListener(this, 0)
        )
        // The cast button's listener gets the activity and index 0.
        playerView.findViewById<ImageView>(R.id.iv_castdevice).setOnClickListener(
            DeviceListClickListener(activity, 0)
        )
    }

    /**
     * STATE_BUFFERING and STATE_ENDED have their own branches; STATE_IDLE and STATE_READY both
     * take the else branch.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (playerType2 != VIDEO_DETAIL_PROMO) {
                    playerView.findViewById<TextView>(R.id.tv_resume).visibility = View.INVISIBLE
                    playerView.findViewById<TextView>(R.id.tv_skip).visibility = View.INVISIBLE
                    playerView.findViewById<TextView>(R.id.tv_back_to_webpage).visibility =
                        View.INVISIBLE
                }
                // onPlayerPrepared is called every time buffering starts, including after seeks.
                calneNexPlayerCallback.onPlayerPrepared()
                trackPlayerEvent("Onvideo buffer")
            }

            Player.STATE_ENDED -> {
                // Resetting watchStart means a detail-page promo that ends reports no watched
                // seconds in release.
                if (playerType2 == VIDEO_DETAIL_PROMO) watchStart = 0
                calneNexPlayerCallback.onNextVideo()
                trackPlayerEvent("Onvideo complete")
                if (playerType2 == LIVE) {
                    // Only live streams send the LIVE_ENDED broadcast when they end.
                    val liveEnded = Intent("LIVE_ENDED")
                    AppHelper.getAppController().sendBroadcast(liveEnded)
                }
            }

            else -> {
                // Looked up on every idle or ready state, so these are null until the layout holds
                // those views.
                bubbleText = playerView.findViewById(R.id.annotation_bubble_text)
                annotationContainer = playerView.findViewById(R.id.annotation_container)
                try {
                    if (!isBubbleSetup && !annotations.isNullOrEmpty()) {
                        val defaultTimeBar = playerView.findViewById<DefaultTimeBar>(
                            R.id.exo_progress
                        )
                        val scrubListener = object : TimeBar.OnScrubListener {
                            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                            }

                            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                                if (!annotations.isNullOrEmpty()) {
                                    // A new single-thread executor is created for each scrub move.
                                    val executor = Executors.newSingleThreadExecutor()
                                    val handler = Handler(Looper.getMainLooper())
                                    // The annotation that starts last at or before the scrub
                                    // position is looked up off the main thread; its title is
                                    // shown in the bubble on the main thread.
                                    executor.execute {
                                        // The lookup keeps the last match in list order, so with
                                        // starts of 10 s and 40 s, a scrub to 45000 ms shows the
                                        // 40 s title and a scrub to 5000 ms hides the bubble.
                                        val info = annotations?.lastOrNull { a ->
                                            val start = TimerUtil.timeToSeconds(a?.startTime)
                                            start != null && start * 1000L <= position
                                        }
                                        handler.post {
                                            bubbleText?.text = info?.title
                                            bubbleText?.visibility =
                                                if (info != null) View.VISIBLE else View.GONE
                                        }
                                    }
                                    // Let the worker thread end once the task has run
                                    executor.shutdown()
                                }
                                // Runs on the main thread during each scrub move.
                                updateAnnotationIcons(position)
                            }

                            override fun onScrubStop(
                                timeBar: TimeBar, position: Long, canceled: Boolean
                            ) {
                                // The bubble is hidden after the scrub stops.
                                bubbleText?.post(HideViewRunnable(this@CalneNexPlayer, 1))
                            }
                        }
                        defaultTimeBar.addListener(scrubListener)
                        val customTimeBar = playerView.findViewById<CustomTimeBar>(R.id.timeBar)
                        annotationContainer?.removeAllViewsInLayout()
                        // The custom bar works in seconds.
                        customTimeBar.setDuration(player.duration / 1000)
                        // Annotation markers are placed on the time bar one after another
                        annotations?.indices?.forEach { i ->
                            val iconView = ImageView(activity)
                            // Every marker uses the same 50 ms delay, so they run on the main
                            // looper in index order.
                            // Each marker sits 8 px right of the scrubber placed at its
                            // annotation's start; an unparsable start skips only the seek.
                            mainHandler.postDelayed({
                                // release may have cleared the list before the 50 ms delay runs.
                                if (i !in annotations.orEmpty().indices) return@postDelayed
                                val position = TimerUtil.parseVideoDuration(annotations?.get(i)?.startTime)
                                if (position != null) {
                                    customTimeBar.setPosition(position.toLong())
                                }
                                // Markers start with the same drawable that updateAnnotationIcons
                                // uses for a start not yet passed.
                                iconView.setImageDrawable(ContextCompat.getDrawable(activity, 2131231213))
                                iconView.translationX = customTimeBar.scrubberWindowPosition.toFloat() + 8
                                annotationContainer?.addView(iconView)
                                annotationViews[i] = iconView
                            }, 50)
                        }
                    }
                    isBubbleSetup = true

                } catch (e: Exception) {
                    Logger.logException(e)
                }
                if (playerType2 != VIDEO_DETAIL_PROMO) {
                    playerView.findViewById<TextView>(R.id.tv_resume).visibility = View.VISIBLE
                    playerView.findViewById<TextView>(R.id.tv_skip).visibility =
                        if (canSkip && isTrailer) View.GONE else View.VISIBLE
                    if (annotations.isNullOrEmpty()) {
                        playerView.findViewById<TextView>(R.id.tv_back_to_webpage).visibility =
                            View.GONE
                    } else {
                        playerView.findViewById<TextView>(R.id.tv_back_to_webpage).visibility =
                            View.VISIBLE
                    }
                }
                // Idle (after stop at release, or after an error) is no load, so the loaded flag
                // and the load event come only with ready.
                if (playbackState == Player.STATE_READY) isLoaded = true
                // Called on every idle and ready state, not only on release.
                calneNexPlayerCallback.onPlayerReleased()
                if (playbackState == Player.STATE_READY) trackPlayerEvent("Onvideo load")
            }
        }
    }

    /**
     * The reason is not checked, so this also fires for audio-focus loss and the end of playback.
     * True calls onPlayerPaused and tracks play; false calls onPlayerEnded and tracks pause.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            calneNexPlayerCallback.onPlayerPaused()
            trackPlayerEvent("Onvideo play")
        } else {
            calneNexPlayerCallback.onPlayerEnded()
            trackPlayerEvent("Onvideo pause")
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        calneNexPlayerCallback.onPlayerError(error)
        trackPlayerEvent("Onvideo error")
    }

    /**
     * ExoPlayer reports a new error through both callbacks; onPlayerError forwards and tracks it,
     * so this one does not. This one also fires with null when the error clears.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Logger.logInfo("Player Size..CHANGED::" + videoSize.height)
    }

    /**
     * In milliseconds.
     */
    val currentPosition: Long
        get() = player.currentPosition

    /** The subtitle picker shows once the stream has a text track, unless the remote config hides it. */
    override fun onTracksChanged(tracks: Tracks) {
        // isTrailer becomes true when the activity is a MoviePlayerActivity whose isInitialized is
        // true, or when no text track is present. It takes effect on tv_skip at the next idle or
        // ready state.
        isTrailer = (activity as? MoviePlayerActivity)?.isInitialized == true || !tracks.containsType(C.TRACK_TYPE_TEXT)
    }

    /**
     * Index of the last HEARTBEAT_SECONDS block seen.
     */
    private var heartBeatMark = 0L

    /**
     * Sends the position of a video or live stream to the server each time it passes another
     * HEARTBEAT_SECONDS; MediaProgressTask calls this every second.
     */
    fun sendHeartBeat(positionSeconds: Long) {
        // Positions 0 to 29 give mark 0 and send nothing. 30 gives 1 and sends 30; 31 to 59 repeat
        // 1. 60 sends again. A seek back below 30 stores 0 without sending, so reaching 30 again
        // resends.
        val mark = positionSeconds / HEARTBEAT_SECONDS
        // Other types return before the mark is stored.
        if (mark == heartBeatMark || (playerType2 != VIDEO && playerType2 != LIVE)) return
        heartBeatMark = mark
        if (mark > 0) playerModel.updateHeartBeatApi(
            HeartBeatProperties(serverResponse?.slug, serverResponse?.channelInfo?.slug, positionSeconds.toInt())
        )
    }

    /** Registers the model whose URL fetches answer through ServerModelResponseHandler. */
    fun setServerModel(owner: LifecycleOwner, playerModel: PlayerModel) {
        this.playerModel = playerModel
        val handler = ServerModelResponseHandler(this)
        // LiveData stops delivering results once the owner is destroyed.
        playerModel.liveData.observe(owner) { handler(it) }
    }

    /** Counts the seconds played into watchStart, once a second, until release cancels it. */
    fun updatePlayTime(activity: BaseActivity) {
        // Cancelling first keeps only one counting timer alive.
        progressTimer?.cancel()
        progressTimer = Timer().apply {
            // A fresh counter starts at zero on each call, and the task runs immediately and then
            // every 1000 ms on the Timer thread.
            scheduleAtFixedRate(PlayTimeTask(activity, this@CalneNexPlayer, Ref.IntRef()), 0, 1000)
        }
    }

    fun pausePlayback() {
        try {
            // playWhenReady is cleared even while buffering, so playback does not start once
            // buffering ends.
            if (player.playWhenReady) {
                player.playWhenReady = false
            }
        } catch (e: Exception) {
            // Calls before the initialize coroutine has built the player end up here.
            Logger.logException(e)
        }
    }

    fun resumePlayback() {
        try {
            // A player that is buffering with playWhenReady already true is not playing, so it is
            // set true again.
            if (!player.isPlaying) {
                player.playWhenReady = true
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Position in milliseconds; calling this before the player is built throws.
     */
    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
        // The bubble is hidden on every discontinuity, including ad and period transitions.
        bubbleText?.post(HideViewRunnable(this, 0))
        // Only user or API seeks are tracked.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) trackPlayerEvent("Onvideo seek")
    }

    companion object {
        const val HEARTBEAT_SECONDS = 30
    }

    /**
     * A null time only resumes playback at the current position.
     */
    override fun onAnnotationShown(time: Long?) {
        if (time != null) {
            player.seekTo(time)
        }
        resumePlayback()
    }
}
