/*
 * Runs a CalneNexPlayer full screen. onCreate reads the intent extras, registers the
 * picture-in-picture receiver and calls initPlayer, which picks the player type, requests the
 * stream, starts a one-second MediaProgressTask timer and fetches remote config. onStreamResponse
 * builds the playback URL, fills the annotation fields through readAnnotations and starts
 * playback. The timer task and onNextVideo read those fields to show the CTA bar or the form,
 * whose fields write into formValues through updateFormField until submitForm posts them.
 * onDestroy cancels both timers, unregisters the receiver and resets TrackSelectionHelper's shared
 * selections before releasing the player.
 */
package com.calnenex.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.ActivityMoviePlayerBinding
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.ForceUpdateAsync
import com.calnenex.helper.TimerUtil
import com.calnenex.player.interfaces.BottomSheetStateCallBack
import com.calnenex.player.model.LinkAnnotationData
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.helper.DatabaseHelper
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.views.encription.AESEncryption
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer

/**
 * Full-screen player for videos, live streams and downloaded videos. It reads the in-video
 * annotations of the stream response (CTA, link annotations, form, timestamps); MediaProgressTask
 * checks them once a second through PlayerTaskRunnable.
 */
@AndroidEntryPoint
class MoviePlayerActivity : Hilt_MoviePlayerActivity(), BottomSheetStateCallBack, View.OnClickListener {

    /**
     * Assigned in initPlayer, called at the end of onCreate; reading it before that throws
     * UninitializedPropertyAccessException, which TrackFlagsConfigListener guards against with
     * runCatching only for the inner player.
     */
    lateinit var calneNexPlayer: CalneNexPlayer
    lateinit var moviePlayerBinding: ActivityMoviePlayerBinding
    /**
     * Activity-scoped view model: setServerModel hands it to the player, and onStreamResponse uses
     * it to count the view.
     */
    private val playerModel by viewModels<PlayerModel>()

    /** Link annotations keyed by their index in the response, shown while their time range runs. */
    var annotationMap: LinkedHashMap<Int, LinkAnnotationData?>? = null
    /** CTA start in seconds; annotationVideoPosition 1 = start, 2 = end, 3 = at annotationStartTime. */
    var annotationStartTime: Int? = null
    var annotationVideoPosition: Int? = null
    /** Form start in seconds, with the same position codes as the CTA. */
    var formStartTime: Int? = null
    var formVideoPosition: Int? = null
    /**
     * Make onNextVideo show each end-of-video annotation at most once; in this file they only ever
     * turn true.
     */
    var isCtaShown = false
    var isFormShown = false
    /**
     * While this is true, onNextVideo does not close the activity, so an open form keeps the
     * screen up after the video ends.
     */
    var isFormVisible: Boolean? = false
    /**
     * Kept current by the controller visibility listener set in initPlayer.
     */
    var areControlsVisible: Boolean? = false
    /** Whether playback was already paused when the CTA appeared; the CTA then resumes nothing. */
    var wasPaused: Boolean? = false
    /**
     * Link of the CTA; a tap on bottomLayout opens it with ACTION_VIEW, and does nothing while it
     * is null.
     */
    var externalUrl: String? = null
    /**
     * Empty when the "video_code" extra is missing; used both as the player's contentId and in the
     * PlayerProperties sent to loadVideo.
     */
    var movieCode: String = ""
    /** Set when the subtitle or audio pickers are to stay hidden (remote config). */
    var isInitialized: Boolean? = false
    /**
     * Set to true by TrackFlagsConfigListener when remote config hides the audio picker; its value
     * then becomes the player's canSkip.
     */
    var isLoaded: Boolean? = false

    private var channelSlug: String? = ""
    private var videoSlug: String? = ""
    /**
     * A value of 1 selects PlayerType.LIVE (unless a stored download wins) and makes the view
     * count go by slugs.
     */
    private var liveType = 0
    /**
     * In seconds: onReplay seeks to it times 1000, so 90 becomes 90000 ms; 0 means no seek.
     */
    private var watchedDuration: Long = 0L
    private var audioTrackLang: String? = ""
    /**
     * Copied into TrackSelectionHelper.selectedAudioTrack only when a default audio language came
     * with the intent.
     */
    private var selectedPosition = -1
    private var ctaAnnotation: VideoAnnotationInfo? = null
    private var formAnnotation: VideoAnnotationInfo? = null
    private var formId: String? = null
    /**
     * Field key to latest text; a second value for the same key replaces the first, and insertion
     * order is kept for the request body.
     */
    private val formValues = LinkedHashMap<String, String>()
    private var ctaTimer: VisibleVideoCtaTimer? = null
    private var progressTimer: Timer? = null
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var pipReceiver: PipPlayPauseReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moviePlayerBinding = ActivityMoviePlayerBinding.inflate(layoutInflater)
        setContentView(moviePlayerBinding.root)
        ForceUpdateAsync().checkForceUpdate(this, supportFragmentManager)
        channelSlug = intent.getStringExtra("CHANNEL_SLUG")
        movieCode = intent.getStringExtra("video_code") ?: ""
        videoSlug = intent.getStringExtra("VIDEO_SLUG")
        liveType = intent.getIntExtra("LIVE_TYPE", 0)
        watchedDuration = intent.getLongExtra("watched_duration", 0L)
        audioTrackLang = intent.getStringExtra("KEY_AUDIO_TRACK_DEFAULT_LANG")
        selectedPosition = intent.getIntExtra("SELECTED_POSITION", -1)
        observeNetworkStatus()
        pipReceiver = PipPlayPauseReceiver(this)
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app; buildPipParams sends
        // exactly this action with setPackage(packageName).
        ContextCompat.registerReceiver(
            this, pipReceiver, IntentFilter("PIP_PLAY_PAUSE_PLAYER"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        moviePlayerBinding.bottomLayout.setOnClickListener(this)
        // Runs last, after the binding is set, because initPlayer uses playerView and starts the
        // timer that reads the views.
        initPlayer()
    }

    private fun initPlayer() {
        calneNexPlayer = CalneNexPlayer()
        // Stored downloads are looked up by their video slug (video_slug), which the downloads row
        // hands on as VIDEO_SLUG.
        calneNexPlayer.offlineVideoId = videoSlug.orEmpty()
        calneNexPlayer.contentId = movieCode
        calneNexPlayer.initialize(this, moviePlayerBinding.playerView, this, audioTrackLang)
        // Without a default audio language the shared audio selection is left as it is; onDestroy
        // resets it to -1.
        if (!TextUtils.isEmpty(audioTrackLang)) {
            TrackSelectionHelper.selectedAudioTrack = selectedPosition
        }
        moviePlayerBinding.playerView.setControllerVisibilityListener(
            StyledPlayerView.ControllerVisibilityListener { visibility ->
                areControlsVisible = visibility == View.VISIBLE
            }
        )
        // A stored download whose progress is 3 takes precedence over LIVE_TYPE; otherwise
        // LIVE_TYPE 1 gives LIVE and anything else VIDEO.
        val download = OfflineDownloadDbHelper.getDownloadByVideoId(videoSlug)
        calneNexPlayer.setPlayerType(
            when {
                download != null && download.progress == 3 -> PlayerType.OFFLINE_VIDEO
                liveType == 1 -> PlayerType.LIVE
                else -> PlayerType.VIDEO
            }
        )
        // The model is attached before loadVideo issues the stream request whose result comes back
        // through onStreamResponse.
        calneNexPlayer.setServerModel(this, playerModel)
        calneNexPlayer.loadVideo(PlayerProperties(channelSlug, movieCode), false)
        // Delay 0 and period 1000 ms, so the first check runs at once; the task runs on the
        // Timer's own thread and stops only when onDestroy cancels it.
        progressTimer = Timer().apply { scheduleAtFixedRate(MediaProgressTask(this@MoviePlayerActivity), 0, 1000) }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 asks for fresh values instead of cached ones; the listener
        // activates them and sets the flags.
        remoteConfig.fetch(0).addOnCompleteListener(TrackFlagsConfigListener(remoteConfig, this))
    }

    override fun onStreamResponse(response: Response?) {
        val playerUrl = if (!TextUtils.isEmpty(response?.hlsPlaylistUrl)) response?.hlsPlaylistUrl
        else if (!TextUtils.isEmpty(response?.videoUrl)) response?.channelInfo?.storage?.bucketUrl + response?.videoUrl
        else null
        // Reached when both URLs are empty or the response is null: a toast is shown and the
        // screen closes before any annotation is read.
        if (playerUrl == null) {
            Toast.makeText(this, getString(R.string.media_default), Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // Annotations are read before playback starts, so the progress task already sees them on
        // its first tick after play begins.
        readAnnotations(response)
        val playlist = Playlist.Builder().apply {
            link = playerUrl
            title = response?.title
            description = response?.channelInfo?.name
            thumbnail = response?.channelInfo?.storage?.bucketUrl + response?.thumbnailImages?.tl
        }
        // With no subscription details the maximum resolution passed on is 0.
        calneNexPlayer.playVideo(this, playlist, "", response?.masterDetailsId?.subscriptionMaxResolution ?: 0)
        calneNexPlayer.resumePlayback()
        // A video counts its view by id, a live stream by its slugs.
        playerModel.updatePlayerViewCount(
            response?.userId, response?.masterDetailsId?.videoId, response?.channelInfo?.slug, response?.slug, liveType != 1
        )
    }

    /**
     * Plays a finished download once the player exists; CalneNexPlayer calls this for them. The
     * stored copy is read from the download cache: the link is the one sealed in filePath, opened
     * with the key it was sealed with, as OfflineDownloadHelper does.
     */
    override fun onFullscreenToggled() {
        // Without a stored download for this slug, nothing happens.
        val download = OfflineDownloadDbHelper.getDownloadByVideoId(videoSlug) ?: return
        // The decryption key joins the download's user id and the current refresh token; the
        // decrypted value is used directly as the media URI.
        val link = AESEncryption.decrypt(
            "vidvault_" + download.userId + "_gskey_" + DatabaseHelper.getRefreshToken(), download.filePath
        )
        // Reads go through the download cache first, and FLAG_IGNORE_CACHE_ON_ERROR makes a cache
        // error fall back to the upstream HTTP source; the !! throws if the cache is null.
        val cacheFactory = CacheDataSource.Factory()
            .setCache(DownloadUtil.getDownloadCache(this)!!)
            .setUpstreamDataSourceFactory(DownloadUtil.getHttpDataSourceFactory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // The source is set and playWhenReady turned on before prepare(), so playback starts as
        // soon as the player is ready.
        with(calneNexPlayer.player) {
            setMediaSource(HlsMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(link)))
            playWhenReady = true
            prepare()
        }
    }

    /** Same reading as the video page: 1 CTA, 2 link annotations, 4 form, 5 timestamps. */
    private fun readAnnotations(response: Response?) {
        // A fresh map on each response, so link annotations from an earlier response do not carry
        // over.
        annotationMap = LinkedHashMap()
        for (item in response?.customizedInfo.orEmpty()) {
            val info = item.info
            // Null or empty lists are skipped, so info[0] below always exists.
            if (info.isNullOrEmpty()) continue
            when (item.type) {
                // Only the first entry counts, and a later type-1 item overwrites an earlier one;
                // position 1 starts at 0, any other position uses the parsed startTime.
                1 -> {
                    ctaAnnotation = info[0]
                    annotationVideoPosition = info[0].videoPosition
                    annotationStartTime = if (info[0].videoPosition == 1) 0 else TimerUtil.parseVideoDuration(info[0].startTime)
                }
                // Keys are indexes within this item's list, so a second type-2 item overwrites the
                // entries stored under keys 0, 1 and so on by the first.
                2 -> info.forEachIndexed { j, link ->
                    annotationMap?.put(j, LinkAnnotationData(
                        link.description, link.imagePosition, TimerUtil.parseVideoDuration(link.startTime),
                        TimerUtil.parseVideoDuration(link.endTime), link.linkUrl, link.theme, false
                    ))
                }
                // Read like the CTA; the item's id is kept as formId and sent as master_details_id
                // on submit.
                4 -> {
                    formId = item.id
                    formAnnotation = info[0]
                    formVideoPosition = info[0].videoPosition
                    formStartTime = if (info[0].videoPosition == 1) 0 else TimerUtil.parseVideoDuration(info[0].startTime)
                }
                // The timestamp list goes to the player as a new ArrayList.
                5 -> calneNexPlayer.annotations = ArrayList<VideoAnnotationInfo?>(info)
            }
        }
    }

    /** Shows the CTA bar with its countdown; the timer hides it again when it runs out. */
    fun showCtaButton() {
        // Captured before the bar shows, so it records the play state at the moment the CTA
        // appeared.
        wasPaused = !calneNexPlayer.player.playWhenReady
        externalUrl = ctaAnnotation?.linkUrl
        moviePlayerBinding.titleText.text = ctaAnnotation?.title
        moviePlayerBinding.currentTimeText.text = ctaAnnotation?.buttonTitle
        moviePlayerBinding.currentTimeText.visibility = View.VISIBLE
        moviePlayerBinding.bottomLayout.visibility = View.VISIBLE
        // Any running countdown is cancelled first, so an earlier timer cannot hide the new bar;
        // the length is skipDuration seconds, e.g. 10 gives 10000 ms, or 5000 ms when it is
        // missing.
        ctaTimer?.cancel()
        ctaTimer = VisibleVideoCtaTimer(
            moviePlayerBinding.durationText, this, (ctaAnnotation?.skipDuration ?: 5L) * 1000
        ).also { it.start() }
    }

    fun hideCtaButton() {
        ctaTimer?.cancel()
        moviePlayerBinding.bottomLayout.visibility = View.GONE
        moviePlayerBinding.currentTimeText.visibility = View.GONE
    }

    /** Shows the annotation form; each field sends its text to updateFormField. */
    fun showControls() {
        isFormVisible = true
        val form = moviePlayerBinding.annotationForm.root
        form.visibility = View.VISIBLE
        form.findViewById<TextView>(R.id.form_title)?.text = formAnnotation?.title
        form.findViewById<TextInputEditText>(R.id.et_name)?.let { it.addTextChangedListener(NameFieldListener(this, it)) }
        form.findViewById<TextInputEditText>(R.id.et_email)?.let { it.addTextChangedListener(EmailFieldListener(this, it)) }
        form.findViewById<TextInputEditText>(R.id.et_phone_number)?.let { it.addTextChangedListener(PhoneFieldListener(this, it)) }
        form.findViewById<TextInputEditText>(R.id.et_country)?.let { it.addTextChangedListener(CountryFieldListener(this, it)) }
        // Tapping skip_form_layout submits the form in onClick, while skip_button only hides it.
        form.findViewById<View>(R.id.skip_form_layout)?.setOnClickListener(this)
        form.findViewById<View>(R.id.skip_button)?.apply {
            // The skip button shows only when isSkipped is exactly true; null hides it.
            visibility = if (formAnnotation?.isSkipped == true) View.VISIBLE else View.GONE
            setOnClickListener(this@MoviePlayerActivity)
        }
    }

    private fun hideForm() {
        isFormVisible = false
        moviePlayerBinding.annotationForm.root.visibility = View.GONE
        // Closing the form always resumes playback, whether it was submitted or skipped.
        calneNexPlayer.resumePlayback()
    }

    fun hideAnnotationViews() {
        moviePlayerBinding.leftControls.visibility = View.GONE
        moviePlayerBinding.rightControls.visibility = View.GONE
    }

    private fun submitForm() {
        val body = JsonObject()
        body.addProperty("master_details_id", formId)
        for ((key, value) in formValues) {
            // Blank fields are left out of the body, which therefore always holds
            // master_details_id plus every non-blank field.
            if (value.isNotBlank()) body.addProperty(key, value)
        }
        AppHelper.createRestClientBuilder().apiService().submitVideoFormLead(body).enqueue(FormSubmitCallback())
        // The toast is shown and the form closed right away; the request result only goes to
        // FormSubmitCallback.
        Toast.makeText(this, getString(R.string.information_saved), Toast.LENGTH_LONG).show()
        hideForm()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bottomLayout -> externalUrl?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            R.id.skip_form_layout -> submitForm()
            R.id.skip_button -> hideForm()
        }
    }

    /** End-of-video annotations (position 2) show first; otherwise the screen closes. */
    override fun onNextVideo() {
        // Order of checks at the end: with both positions 2, the first call shows the CTA, the
        // second the form, and a later call closes the screen once the form is no longer visible.
        if (annotationVideoPosition == 2 && !isCtaShown) {
            isCtaShown = true
            showCtaButton()
        } else if (formVideoPosition == 2 && !isFormShown) {
            isFormShown = true
            showControls()
        } else if (isFormVisible != true) {
            finish()
        }
    }

    override fun onReplay() {
        calneNexPlayer.updatePlayTime(this)
        // updatePlayTime runs first; the seek to watched seconds times 1000 happens only for a
        // positive value.
        if (watchedDuration > 0) calneNexPlayer.seekTo(watchedDuration * 1000)
    }

    override fun onPlayerPrepared() {
        moviePlayerBinding.progressBar.visibility = View.VISIBLE
    }

    override fun onPlayerReleased() {
        moviePlayerBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onVideoUrlLoaded(url: String?) {
        moviePlayerBinding.progressBar.visibility = View.INVISIBLE
        moviePlayerBinding.currentTimeText.visibility = View.VISIBLE
        moviePlayerBinding.currentTimeText.text = url
    }

    override fun onPlayerError(error: PlaybackException?) {
        Logger.logInfo("PLAYER_ERROR::" + error?.message)
        moviePlayerBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onCastingConnectionStateChanged(state: Int) {
        super.onCastingConnectionStateChanged(state)
        // For state 2 the current position is handed to the cast metadata and the local screen
        // closes.
        if (state == 2) {
            CastingHelper.initiateCastPlayerMetadata(channelSlug, videoSlug, calneNexPlayer.currentPosition, false)
            finish()
        }
    }

    override fun onCastingSessionStarted() {
        // Local playback pauses while casting, and controlsLayout shows until the session ends.
        calneNexPlayer.pausePlayback()
        moviePlayerBinding.controlsLayout.visibility = View.VISIBLE
    }

    override fun onCastingSessionEnded() {
        moviePlayerBinding.controlsLayout.visibility = View.GONE
        calneNexPlayer.resumePlayback()
    }

    override fun onSheetHidden() {
        calneNexPlayer.resumePlayback()
        // Once the sheet is hidden, playback resumes and the system bars are hidden again.
        calneNexPlayer.hideSystemUi()
    }

    override fun onSheetExpanded() {
    }

    /** The picture-in-picture settings last built: one action that pauses while playing and plays while paused. */
    var pipParams: PictureInPictureParams? = null
        /**
         * Writable only inside this class; each buildPipParams call replaces it.
         */
        private set

    /** Leaving the player while it plays keeps the video on in a picture-in-picture window. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only a playing video enters picture-in-picture; a paused one leaves normally.
        if (calneNexPlayer.isPlaying) enterPictureInPictureMode(buildPipParams())
    }

    /** Builds the picture-in-picture action for the current play state; PipPlayPauseReceiver handles it. */
    private fun buildPipParams(): PictureInPictureParams {
        val playing = calneNexPlayer.player.playWhenReady
        // Extra 0 asks the receiver to pause (sent while playing), 1 to play.
        val intent = Intent("PIP_PLAY_PAUSE_PLAYER").setPackage(packageName)
            .putExtra("PIP_EXTRA_CONTROL_TYPE", if (playing) 0 else 1)
        val title = getString(if (playing) R.string.pip_pause else R.string.pip_play)
        val action = RemoteAction(
            Icon.createWithResource(this, if (playing) R.drawable.video_pause_icon_white else R.drawable.video_play_icon_white),
            title, title, PendingIntent.getBroadcast(this, if (playing) 0 else 1, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        return PictureInPictureParams.Builder().setActions(listOf(action)).build().also { pipParams = it }
    }

    /** The player reports play here (see CalneNexPlayer.onPlayWhenReadyChanged); the action follows. */
    override fun onPlayerPaused() {
        // Outside picture-in-picture nothing is rebuilt; inside, the action is rebuilt from
        // playWhenReady so its icon matches the new state.
        if (isInPictureInPictureMode) setPictureInPictureParams(buildPipParams())
    }

    /** The player reports pause here; the action follows. */
    override fun onPlayerEnded() {
        if (isInPictureInPictureMode) setPictureInPictureParams(buildPipParams())
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the video keeps playing when the activity pauses.
        if (!isInPictureInPictureMode) calneNexPlayer.pausePlayback()
    }

    override fun onDestroy() {
        // The timers stop first so no tick or countdown runs against the released player.
        progressTimer?.cancel()
        ctaTimer?.cancel()
        pipReceiver?.let { unregisterReceiver(it) }
        // These TrackSelectionHelper values are shared, so they are reset to defaults before the
        // next player reads them.
        TrackSelectionHelper.selectedAudioTrack = -1
        TrackSelectionHelper.selectedSubtitleTrack = -1
        TrackSelectionHelper.selectedVideoTrack = 1
        TrackSelectionHelper.isAutoQuality = true
        calneNexPlayer.release()
        calneNexPlayer.broadcastProgress()
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0

        /** Records one form field's text; the form's submit sends all recorded values. */
        @JvmStatic
        fun updateFormField(activity: MoviePlayerActivity, key: String, value: String) {
            // Called by the form's field listeners on each text change; submitForm reads the
            // recorded values.
            activity.formValues[key] = value
        }
    }
}
