/*
 * Drives an ExoPlayer inside a detail-page player view: it builds the player, asks the player
 * model for a stream URL by player type, and reports playback both to a host callback and to
 * analytics events. The Player.Listener callbacks are the hub: state changes toggle controls,
 * place annotation markers on the time bar once per session, and send play, pause, buffer, seek
 * and error events. A Timer counts seconds of actual playback into watchedSeconds, which
 * releasePlayer sends with the content position as watch history for movies. initializePlayer must
 * run first, since it sets the activity, the view and, asynchronously, the player; releasePlayer
 * reports before it resets the player type to UNKNOWN.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.video.VideoSize
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.view.DispatchClickListener
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.VideoAnnotation
import com.calnenex.player.interfaces.BottomSheetStateCallBack
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.player.repository.AdExtension
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.server.properties.PlayerWatchedDurationProperties
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.views.playercustomview.CustomTimeBar
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own player listener, bottom-sheet callback and annotation handler; the sheet
 * callbacks do nothing and an annotation tap seeks.
 */
class CalnenexPlayerVideoDetailPage : AdExtension(), Player.Listener, BottomSheetStateCallBack,
    VideoAnnotation {

    lateinit var videoDetailPlayerModel: PlayerModel
    lateinit var calneNexVideoDetailPlayerCallback: CalneNexPlayerCallback
    lateinit var activity: Activity
    var response: Response? = null
    /**
     * Fixed-rate counter started by updatePlayTime; it is cancelled before a new count starts and
     * in releasePlayer, so at most one counter is scheduled.
     */
    private var timer: Timer? = null
    var isMuted = false
    var isReady: Boolean = false
    lateinit var videoDetailPlayer: ExoPlayer
    private var adsLoader: ImaAdsLoader? = null
    var annotations: ArrayList<VideoAnnotationInfo?>? = null
    var isVideoLoaded = false
    /**
     * Set after the first idle or ready state so markers are built once per session; releasePlayer
     * clears it so the next load builds them again.
     */
    private var bubbleShown = false
    var timestampView: TextView? = null
    private var annotationContainer: RelativeLayout? = null
    var contentId: String = ""
    /**
     * Seconds of real playback counted by the timer task, not a position: at 2× speed, 10 seconds
     * of playing add 10 here while the position moves 20 seconds.
     */
    private var watchedSeconds: Int? = 0
    var playbackSpeed: Float = 1f
        /**
         * The renamed setter keeps the property's JVM setter from clashing with the
         * setPlaybackSpeed(Float) function below, which has the same signature; only the function
         * also applies the speed to the player.
         */
        @JvmName("playbackSpeedValue") set
    /**
     * Null leaves the duration label empty and 0 shows the live label; see updateDurationLabel.
     */
    var durationMillis: Long? = 0L
    var pendingAnnotations = ArrayList<Any>()
    /**
     * Main-looper handler used to place each annotation marker 50 ms after it is created.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Marker views keyed by their index in annotations; entries appear only after the delayed
     * posts run, so earlier lookups return null and are skipped.
     */
    private val annotationIcons = LinkedHashMap<Int, ImageView>()

    fun initializePlayer(
        activity: FragmentActivity,
        miniPlayerView: CustomVideoPlayerStyledPlayerView,
        vpSaasPlayerCallback: CalneNexPlayerCallback
    ) {
        try {
            this.activity = activity
            this.miniPlayerView = miniPlayerView
            this.calneNexVideoDetailPlayerCallback = vpSaasPlayerCallback
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays for the
            // whole session; releasePlayer clears it.
            this.activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            // The player is created inside this launched block, so videoDetailPlayer is assigned
            // only after it runs; any method reading it before then throws because the lateinit is
            // still unset.
            CoroutineScope(Dispatchers.Main).launch {
                videoDetailPlayer = ExoPlayer.Builder(activity).build()
                videoDetailPlayer.addListener(this@CalnenexPlayerVideoDetailPage)
                miniPlayerView.player = videoDetailPlayer
            }
        } catch (e: Exception) {
            // Failures are reported as text through onVideoUrlLoaded; when the exception has no
            // cause, the appended text is "null".
            vpSaasPlayerCallback.onVideoUrlLoaded("Error only when parameter set as empty. Please check below root case of error:" + e.cause.toString())
        }
    }

    /**
     * Binds the player model and observes its server data.
     *
     * @param videoDetailPlayerModel PlayerModel object
     * @param activity BaseActivity object
     */
    fun bindPlayerModel(videoDetailPlayerModel: PlayerModel, activity: BaseActivity) {
        // Must run before loadPlayerModel, which reads videoDetailPlayerModel.
        this.videoDetailPlayerModel = videoDetailPlayerModel
        activity.observeLiveData(videoDetailPlayerModel.liveData, ServerModelObserver(this))
    }

    /**
     * Shows the player controls and loads [properties] for the current player type.
     *
     * @param properties properties to load
     */
    fun loadPlayerModel(properties: PlayerProperties) {
        try {
            // A missing view throws and skips the remaining visibility changes, but the exception
            // is only logged, so the URL request below still runs.
            miniPlayerView.findViewById<ImageView>(R.id.btnExo).visibility = View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_next).visibility = View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_ffwd).visibility = View.VISIBLE
            miniPlayerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility =
                View.VISIBLE
            miniPlayerView.findViewById<ConstraintLayout>(R.id.container).visibility =
                View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.VISIBLE
            miniPlayerView.findViewById<TextView>(R.id.playerText).visibility = View.VISIBLE

        } catch (e: Exception) {
            Logger.logException(e)
        }

        // Each type asks the model for a different URL; UNKNOWN, null or any other type requests
        // nothing.
        when (playerType) {
            PlayerType.OFFLINE_VIDEO -> {
                val data = OfflineDownloadDbHelper.getDownloadById(contentId)
                // Offline content is loaded unless a stored download record has progress 3. With
                // no record, the URL is still fetched.
                if (data == null || data.progress != 3) {
                    videoDetailPlayerModel.getPlayerUrl(properties)
                }
            }

            PlayerType.PROMO -> {
                videoDetailPlayerModel.getPromoPlayerUrl(properties, false)
            }

            PlayerType.VIDEO_DETAIL_PROMO -> {
                videoDetailPlayerModel.getVideoDetailPromo(properties)
            }

            PlayerType.MOVIE -> {
                videoDetailPlayerModel.getPlayerUrl(properties)
            }

            PlayerType.LIVE -> {
                videoDetailPlayerModel.getLivePlayerUrl(properties)
            }

            else -> {
            }
        }
    }

    /**
     * releasePlayer() is for releasing and removing player request
     */
    fun releasePlayer() {
        Logger.logInfo("********************** PLAYER RELEASED *********************")
        // Any step that throws skips the steps after it, and the exception is only logged.
        try {
            Logger.logInfo("PLAYER_TYPE::$playerType")
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) // Clear secure flag

            // Must come before setPlayerType(UNKNOWN): reportWatchedDuration posts only while the
            // type is still MOVIE, so swapping the two would drop the report.
            reportWatchedDuration()

            // Resetting to UNKNOWN also turns off show-when-locked and keep-screen-on.
            setPlayerType(PlayerType.UNKNOWN)
            // Stops scheduling new play-time ticks before the player is released.
            timer?.cancel()
            adsLoader?.release()
            videoDetailPlayer.stop()
            videoDetailPlayer.release()
            // Clearing the markers and bubbleShown lets the next idle or ready state rebuild them
            // for new content.
            annotationIcons.clear()
            bubbleShown = false
            annotationContainer?.removeAllViewsInLayout()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun trackPlayerEvent(eventName: String) {
        val current = videoDetailPlayer.currentPosition.toDouble()
        // Watched share in percent: position 30000 ms of duration 120000 ms gives 25.0, sent as
        // "25.00%".
        val currentPosition = ((current / videoDetailPlayer.duration) * 100)

        // With an unknown duration, which ExoPlayer reports as a negative value, a positive
        // position gives a negative share and no event is sent.
        if (currentPosition < 0.0) return

        val obj = JSONObject()
        obj.put("path", "/watch")
        obj.put("channel_id", response?.channelInfo?.id)
        obj.put("channel_name", response?.channelInfo?.name)
        obj.put("content_id", response?.userId)
        // The duration is taken from the label as displayed, not from the player.
        obj.put("player_Duration", miniPlayerView.findViewById<TextView>(R.id.videoDuration).text)
        obj.put("screen", "Video player page")
        obj.put("status", "On Load")
        obj.put("videoQuality", "Auto")
        obj.put("video_name", response?.title)
        obj.put("watched_percentage", String.format("%.2f", currentPosition) + "%")

        MixPanelEventsSender.trackEventWithUserData(eventName, obj)
    }

    /**
     * Any type other than UNKNOWN, null included, turns on show-when-locked and keeps the screen
     * on; UNKNOWN turns both off and returns early.
     */
    fun setPlayerType(type: PlayerType?) {
        playerType = type

        if (type == PlayerType.UNKNOWN) {
            // setShowWhenLocked exists only from API 27, hence the version check in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setShowWhenLocked(false)
            }
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
        }

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the duration, or the live label when the duration is zero.
     */
    fun updateDurationLabel() {
        // A null duration sets the text to null, clearing the label; any value other than 0 goes
        // through TimerUtil.formatCompactNumber.
        val durationText = when {
            durationMillis == null -> null
            durationMillis == 0L -> activity.getString(R.string.live)
            else -> durationMillis?.let { TimerUtil.formatCompactNumber(it) }
        }
        miniPlayerView.findViewById<TextView>(R.id.tvDuration).text =
            durationText
    }

    /**
     * The mute icon reflects isMuted only at bind time; nothing here updates it later. Settings
     * and speed share DetailPageClickListener with codes 0 and 1.
     */
    fun bindPlaylistUi(activity: BaseActivity, builder: Playlist.Builder) {
        miniPlayerView.findViewById<TextView>(R.id.playerText).text = builder.description
        miniPlayerView.findViewById<ImageView>(R.id.playSpeed)
            .setImageResource(R.drawable.outline_settings_24)

        miniPlayerView.findViewById<ImageView>(R.id.exo_settings)
            .setOnClickListener(DetailPageClickListener(this, 0))

        if (isMuted) {
            miniPlayerView.findViewById<ImageView>(R.id.videoMute)
                .setImageResource(R.drawable.ic_audio_off)
        } else {
            miniPlayerView.findViewById<ImageView>(R.id.videoMute)
                .setImageResource(R.drawable.ic_audio_on)
        }

        updateDurationLabel()

        miniPlayerView.findViewById<ImageView>(R.id.btnExo)
            .setOnClickListener(DeviceListClickListener(activity, 2))
        miniPlayerView.findViewById<ImageView>(R.id.cc)
            .setOnClickListener(DispatchClickListener(this, 1, activity))

        // Promo types show the custom loader; all other types hide it.
        if (playerType == PlayerType.VIDEO_DETAIL_PROMO || playerType == PlayerType.PROMO) {
            miniPlayerView.findViewById<ConstraintLayout>(R.id.customLoader).visibility =
                View.VISIBLE
        } else {
            miniPlayerView.findViewById<ConstraintLayout>(R.id.customLoader).visibility = View.GONE
        }

        miniPlayerView.findViewById<ImageView>(R.id.playSpeed)
            .setOnClickListener(DetailPageClickListener(this, 1))
    }

    /**
     * Builds the report from userId, the content position converted by TimerUtil.millisToSeconds,
     * the counted watchedSeconds and the channel id; only MOVIE sends it.
     */
    fun reportWatchedDuration() {
        val properties = PlayerWatchedDurationProperties(
            response?.userId,
            TimerUtil.millisToSeconds(videoDetailPlayer.contentPosition),
            watchedSeconds,
            response?.channelInfo?.id
        )

        if (playerType == PlayerType.MOVIE) {
            AppHelper.createRestClientBuilder().castingService.postWatchHistory(properties)
                .enqueue(WatchedDurationCallback())

            BroadCastHelper.sendVideoResumeUpdate(
                response?.masterDetailsId?.videoId,
                TimerUtil.millisToSeconds(videoDetailPlayer.contentPosition)
            )

            // A position at or past the duration counts as finished and sends no stop event; an
            // unknown, negative duration also takes this branch.
            if ((videoDetailPlayer.currentPosition) >= videoDetailPlayer.duration) {
                Logger.logInfo("FINISHED")
            } else {
                trackPlayerEvent("Onvideo stop")
            }
        }
    }

    /* Update Annotation Icons */
    fun updateAnnotationIcons(currentPositionMs: Long) {
        try {
            // A null list or an unparsable start time throws; the exception is logged and that
            // icon and all later ones keep their look.
            for (index in annotations?.indices!!) {
                val annotation = annotations!![index]
                val time = TimerUtil.parseVideoDuration(annotation?.startTime)?.times(1000)
                val icon = annotationIcons[index]

                Logger.logInfo("TIME:" + time + "::PLAYER_TIME::" + getPlaybackPosition())

                if (time!! < currentPositionMs) {
                    icon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_seek_tab
                        )
                    )
                } else {
                    icon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_dark_seek_tab)
                    )
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /*PUBLIC METHODS*/

    fun pausePlayer() {
        // Pausing goes through playWhenReady, so onPlayWhenReadyChanged(false) follows and sends
        // the pause event.
        if (videoDetailPlayer.playWhenReady) {
            videoDetailPlayer.setPlayWhenReady(false)
        }
    }

    fun resumePlayer() {
        // Checks isPlaying rather than playWhenReady, so while buffering with playWhenReady
        // already true this sets true again, which changes nothing.
        if (!videoDetailPlayer.isPlaying) {
            videoDetailPlayer.setPlayWhenReady(true)
        }
    }

    /** Counts the seconds played into watchedSeconds, once a second, until release cancels it. */
    fun updatePlayTime(activity: BaseActivity) {
        // Each call restarts the local count from 0, so watchedSeconds starts over with the next
        // played second.
        timer?.cancel()
        var seconds = 0
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // The Timer runs on its own thread while the player was built on the main
                    // thread, so the check and count run through runOnUiThread.
                    activity.runOnUiThread {
                        // Ticks with no playback, such as paused, buffering or ended, are not
                        // counted.
                        if (videoDetailPlayer.isPlaying) {
                            seconds++
                            watchedSeconds = seconds
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    fun seekTo(timeMillis: Long) {
        videoDetailPlayer.seekTo(timeMillis)
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        videoDetailPlayer.setPlaybackSpeed(speed)
    }

    /**
     * Both getters return the same player position.
     */
    fun getPlaybackPosition(): Long = videoDetailPlayer.getCurrentPosition()
    fun getCurrentPosition(): Long = videoDetailPlayer.currentPosition

    fun hidePlayerControls() {
        try {
            // INVISIBLE keeps the views' layout space, unlike GONE.
            miniPlayerView.findViewById<TextView>(R.id.playerText).visibility = View.INVISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.btnExo).visibility = View.INVISIBLE
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    /*OVERRIDE METHODS*/
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Buffering and ended have their own branches; every other state, idle and ready, goes to
        // the last branch.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                calneNexVideoDetailPlayerCallback.onPlayerPrepared()
                // Promo types never send analytics events; the same check guards every tracked
                // event below.
                if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                    trackPlayerEvent("Onvideo buffer")
                }
            }

            Player.STATE_ENDED -> {
                calneNexVideoDetailPlayerCallback.onNextVideo()

                if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                    trackPlayerEvent("Onvideo complete")
                }

                if (playerType == PlayerType.LIVE) {
                    // LIVE_ENDED is an app-wide broadcast sent through the application controller.
                    val intent = Intent("LIVE_ENDED")
                    AppHelper.getAppController().sendBroadcast(intent)
                }
            }

            else -> {
                // The views are looked up again on each idle or ready state;
                // onPositionDiscontinuity can post to timestampView only once it is set here.
                timestampView = miniPlayerView.findViewById(R.id.tvBubbleTimeStamp)
                annotationContainer = miniPlayerView.findViewById(R.id.annotationLayout)

                // Place the annotation markers on the time bar only once
                if (!bubbleShown) {
                    if (!annotations.isNullOrEmpty()) {
                        val timeBar = miniPlayerView.findViewById<DefaultTimeBar>(R.id.exo_progress)
                        // Scrubbing recolours markers from the scrub position rather than the
                        // player position.
                        timeBar.addListener(object : TimeBar.OnScrubListener {
                            override fun onScrubStart(timeBar: TimeBar, position: Long) {}

                            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                                updateAnnotationIcons(position)
                            }

                            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                                updateAnnotationIcons(position)
                            }
                        })
                        val customTimeBar = miniPlayerView.findViewById<CustomTimeBar>(R.id.customTimeBar)
                        annotationContainer?.removeAllViewsInLayout()
                        customTimeBar.setDuration(videoDetailPlayer.duration / 1000)

                        for (index in annotations?.indices!!) {
                            val icon = ImageView(activity)
                            // Each marker is placed 50 ms later, reading the bar width and player
                            // duration at that time. Its x is the bar's x plus width × start ÷
                            // duration: a 1000 px bar, start 30 s and duration 120 s put it 250 px
                            // right of the bar. Below one second of known duration, x stays unset.
                            mainHandler.postDelayed({
                                val startSeconds =
                                    TimerUtil.parseVideoDuration(annotations?.get(index)?.startTime) ?: 0
                                val durationSeconds = videoDetailPlayer.duration / 1000
                                if (durationSeconds > 0) {
                                    icon.x = customTimeBar.x +
                                        customTimeBar.width * startSeconds / durationSeconds.toFloat()
                                }
                                icon.setImageDrawable(
                                    ContextCompat.getDrawable(activity, R.drawable.ic_dark_seek_tab)
                                )
                                annotationContainer?.addView(icon)
                                annotationIcons[index] = icon
                            }, 50L)
                        }
                    }
                    // Set even when there are no annotations, so annotations arriving later get no
                    // markers until releasePlayer resets it.
                    bubbleShown = true
                }

                // onPlayerReleased is called on every idle and ready state, not only after
                // release.
                calneNexVideoDetailPlayerCallback.onPlayerReleased()

                // Idle (after stop at release, or after an error) is no load, so the loaded flag
                // and the load event come only with ready.
                if (playbackState == Player.STATE_READY) {
                    isVideoLoaded = true

                    if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                        trackPlayerEvent("Onvideo load")
                    }
                }

                // The cc button shows only when there are annotations.
                if (!annotations.isNullOrEmpty()) {
                    miniPlayerView.findViewById<ImageView>(R.id.cc).visibility =
                        View.VISIBLE
                } else {
                    miniPlayerView.findViewById<ImageView>(R.id.cc).visibility = View.GONE
                }
            }
        }
    }

    /**
     * playWhenReady true calls onPlayerPaused and sends a play event; false calls onPlayerEnded
     * and sends a pause event.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            calneNexVideoDetailPlayerCallback.onPlayerPaused()

            if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                trackPlayerEvent("Onvideo play")
            }
        } else {
            calneNexVideoDetailPlayerCallback.onPlayerEnded()

            if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                trackPlayerEvent("Onvideo pause")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Every playback error reaches the host callback, whatever the player type.
        calneNexVideoDetailPlayerCallback.onPlayerError(error)
        if (playerType != PlayerType.PROMO && playerType != PlayerType.VIDEO_DETAIL_PROMO) {
            trackPlayerEvent("Onvideo error")
        }
    }

    /**
     * ExoPlayer reports a new error through both callbacks; onPlayerError forwards and tracks it,
     * so this one does not. This one also fires with null when the error clears.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Any discontinuity posts HideDetailViewRunnable to the timestamp view; nothing is posted
        // while that view is still null. Only seeks are tracked.
        timestampView?.post(HideDetailViewRunnable(this, 0))

        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            trackPlayerEvent("Onvideo seek")
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Logger.logInfo("Player Size..CHANGED::${videoSize.height}")
    }

    override fun onSheetExpanded() {}
    override fun onSheetHidden() {}
    /**
     * A null time does nothing; otherwise playback seeks to it.
     */
    override fun onAnnotationShown(timeMillis: Long?) {
        timeMillis?.let { seekTo(it) }
    }

}
