/*
 * Plays a promo video and, once it ends, can offer the full title it advertises. onCreate reads
 * the promo code, slugs, resume position and audio language from the intent, then initPlayer
 * builds a CalneNexPlayer that loads the promo by slug or by code. The player calls back into
 * onStreamResponse, which starts playback, records a view and asynchronously fetches the master
 * title's details to fill the overlay's title, price badge and thumbnail. Casting callbacks pause
 * local playback, pass the position to the cast session and resume playback when the session ends.
 * The fields isErrorState, monetizationType, isRentPriceShown and promoResponse are shared across
 * callbacks and decide what end of playback, cast end and badge clicks do.
 */
package com.calnenex.player

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.ActivityMoviePlayerBinding
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.ForceUpdateAsync
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.player.interfaces.BottomSheetStateCallBack
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.PlayerProperties
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as RetrofitResponse

@AndroidEntryPoint
class PromoPlayerActivity : Hilt_PromoPlayerActivity(), BottomSheetStateCallBack, View.OnClickListener {
    /**
     * Assigned only inside the media-details callback, so it may still be unset when playback
     * ends; readers must check isInitialized first, as onNextVideo does.
     */
    private lateinit var monetizationType: MonetizationType
    /**
     * Set only when a paid title is also published with status 1; onNextVideo treats it the same
     * as a RENT result.
     */
    private var isRentPriceShown = false
    /**
     * Null until the first stream response arrives; onClick builds the redirection to the full
     * title from it.
     */
    private var promoResponse: Response? = null

    override fun onStreamResponse(response: Response?) {
        promoResponse = response
        var masterMaxResolution = 0
        // Clears the error flag set by onVideoUrlLoaded or onPlayerError, so a later cast end
        // resumes playback instead of rebuilding the player.
        isErrorState = false
        masterCode = response?.masterDetailsId?.code
        channelSlug = response?.channelInfo?.slug ?: ""
        promoSlug = response?.slug ?: ""
        // Both sources empty means nothing to play, so the user is told and sent back; the resume
        // and details request further down are skipped in this case.
        if (TextUtils.isEmpty(response?.hlsPlaylistUrl) && TextUtils.isEmpty(response?.videoUrl)) {
            Toast.makeText(
                this@PromoPlayerActivity,
                "Promo content is not available",
                Toast.LENGTH_LONG
            ).show()
            onBackPressed()
            return
        } else {
            var playerUrl: String
            // The HLS playlist is preferred; otherwise the link is the storage bucket URL joined
            // directly with videoUrl, e.g. "bucket/" and "v.mp4" give "bucket/v.mp4".
            if (!TextUtils.isEmpty(response?.hlsPlaylistUrl)) playerUrl =
                response?.hlsPlaylistUrl.toString()
            else {
                playerUrl =
                    response?.channelInfo?.storage?.bucketUrl.toString() + response?.videoUrl
            }
            val playlist = Playlist.Builder().apply {
                thumbnail = getString(R.string.app_name)
                link = playerUrl
                title = getString(R.string.media_default)
                description = response?.masterDetailsId?.title
                response?.promoThumbnailImage
                // Assigns the outer variable from inside the builder block, so the title's
                // subscription cap, or 0 when absent, reaches playVideo below.
                masterMaxResolution = response?.masterDetailsId?.subscriptionMaxResolution ?: 0
            }
            promoCalneNexPlayer.playVideo(this, playlist, "", masterMaxResolution)
            // Missing user or video ids are sent as empty strings, not skipped.
            promoCalneNexPlayer.playerModel.updatePromoPlayerViewCount(response?.userId ?: "", response?.masterDetailsId?.videoId ?: "")
        }
        promoCalneNexPlayer.resumePlayback()
        val context = this
        // Runs in parallel with playback; its result only updates the overlay views and never
        // stops or changes the stream.
        val call = AppController().getRetrofitBuilder().getApiInterface()
            .fetchMediaDetails(masterCode)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: RetrofitResponse<BaseResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    val videoInfoResponse = res?.response

                    val monetization = videoInfoResponse?.monetization
                    val isAllowed = videoInfoResponse?.isAllowed
                    val publishStatus = videoInfoResponse?.publishStatus
                    val accessPeriod = videoInfoResponse?.accessPeriod
                    val title = videoInfoResponse?.title
                    val channelUrl = videoInfoResponse?.channelInfo?.storage?.bucketUrl
                    val masterThumbnail = videoInfoResponse?.thumbnailImages?.default?.tl
                    var info: String
                    var premiumVideoMessage: String
                    // The first matching branch wins: geo restriction, then publishStatus 2, then
                    // paid-but-not-allowed. For example, a geo-restricted title with monetization
                    // 1 becomes RELEASE_REQUESTED with empty badge text.
                    if (videoInfoResponse?.isGeoRestricted == true) {
                        monetizationType = MonetizationType.RELEASE_REQUESTED
                        info = ""
                    } else if (videoInfoResponse?.publishStatus == 2) {
                        monetizationType = MonetizationType.COMING_SOON
                        info = ""
                    } else if (monetization == 1 && isAllowed == 0) {
                        monetizationType = MonetizationType.RENT
                        premiumVideoMessage =
                            if (accessPeriod?.days == 0L && accessPeriod.hrs == 0L && accessPeriod.min == 0L) {
                                context.getString(
                                    R.string.rent_msg_movie_validity_unit,
                                    videoInfoResponse?.price?.currencySign,
                                    Utils.formatDouble(videoInfoResponse?.price?.amount)
                                )
                            } else {
                                context.getString(
                                    R.string.episode_rent_msg,
                                    videoInfoResponse?.price?.currencySign,
                                    Utils.formatDouble(videoInfoResponse?.price?.amount)
                                )
                            }
                        // Publish status 1 replaces either rent text with the buy message and
                        // marks the price as shown for onNextVideo.
                        if (publishStatus == 1) {
                            premiumVideoMessage = context.getString(
                                R.string.buy_msg,
                                videoInfoResponse?.price?.currencySign,
                                Utils.formatDouble(videoInfoResponse?.price?.amount)
                            )
                            isRentPriceShown = true
                        }
                        info = premiumVideoMessage
                    } else {
                        monetizationType = MonetizationType.UNKNOWN
                        info = ""
                    }
                    Widget.setText(promoPlayerBinding.playerLayout.findViewById<TextView>(R.id.txt_title), title)

                    // Non-rent branches write an empty string, so the badge is cleared rather than
                    // keeping older text.
                    promoPlayerBinding.playerLayout.findViewById<TextView>(R.id.movie_badge_ambassador_background).text =
                        info

                    // The thumbnail path is the bucket URL concatenated with the default image
                    // path from the same details response.
                    Glide.with(context)
                        .load(channelUrl + masterThumbnail)
                        .into(promoPlayerBinding.playerLayout.findViewById<ImageView>(R.id.thumbnail_image))
                } else {
                    // Unsuccessful HTTP responses are only logged, so the overlay keeps whatever
                    // it showed before.
                    Logger.logInfo("ERROR_DETAILS")
                }
            }

            // Network failures are ignored silently; playback continues unaffected.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}

        })
    }

    override fun onCastingConnectionStateChanged(status: Int) {
        super.onCastingConnectionStateChanged(status)
        // Status 1 only reports that a device is connecting. Status 2 hands the channel slug,
        // promo slug and current position to the cast metadata, then closes this screen. Other
        // values do nothing beyond the superclass handling.
        when (status) {
            1 -> {
                Toast.makeText(
                    this,
                    CastingHelper.connectedDeviceName + " device connecting",
                    Toast.LENGTH_SHORT
                ).show()
            }

            2 -> {
                CastingHelper.initiateCastPlayerMetadata(
                    channelSlug,
                    promoSlug,
                    promoCalneNexPlayer.player.currentPosition,
                    true
                )
                Toast.makeText(
                    this,
                    CastingHelper.connectedDeviceName + " device connected",
                    Toast.LENGTH_SHORT
                ).show()
                // Finishing after the position hand-off leaves playback to the cast device.
                finish()
            }

        }
    }


    override fun onCastingSessionEnded() {
        // A visible controls layout marks a cast session started by onCastingSessionStarted. Only
        // then does local playback restart: after an error the whole player is rebuilt, otherwise
        // the existing one resumes.
        if (promoPlayerBinding.controlsLayout.visibility == View.VISIBLE) {
            if (isErrorState) initPlayer() else promoCalneNexPlayer.resumePlayback()
        }
        promoPlayerBinding.playerView.visibility = View.VISIBLE
        promoPlayerBinding.controlsLayout.visibility = View.GONE
    }

    override fun onCastingSessionStarted() {
        promoCalneNexPlayer.pausePlayback()
        promoPlayerBinding.controlsLayout.visibility = View.VISIBLE
    }

    /**
     * At the end of the promo, a non-redirection launch goes back. A redirection launch for a
     * rented or priced title stays and shows the overlay with its badges. Every other case also
     * goes back.
     */
    override fun onNextVideo() {
        isErrorState = false
        if (!isRedirectionData) {
            onBackPressed()
        } else if ((::monetizationType.isInitialized && monetizationType == MonetizationType.RENT) || isRentPriceShown) {
            promoCalneNexPlayer.playerView.hideController()
            promoPlayerBinding.playerLayout.visibility = View.VISIBLE
        } else {
            onBackPressed()
        }
    }

    override fun onReplay() {
        isErrorState = false
        progressLoader.cancel()
        // watchedDuration is in seconds, so 90 becomes a seek to 90000 ms; a null value seeks to
        // the start.
        promoCalneNexPlayer.seekTo(watchedDuration?.times(1000) ?: 0L)
        promoPlayerBinding.playerView.showController()
    }

    private var promoCode = ""
    private var promoSlug = ""
    private var channelSlug = ""
    private var isRedirectionData: Boolean = false
    private var isRedirectionFromSlug: Boolean = false
    private var masterCode: String? = ""
    private lateinit var promoPlayerBinding: ActivityMoviePlayerBinding
    private lateinit var promoCalneNexPlayer: CalneNexPlayer
    private lateinit var progressLoader: ProgressLoader


    /**
     * Scoped to this activity and handed to the player through setServerModel in initPlayer.
     */
    private val playerModel by viewModels<PlayerModel>()
    private var watchedDuration: Long? = 0L
    /**
     * Starts as true and stays true until a stream response arrives, so a cast ending before any
     * response triggers a full initPlayer.
     */
    private var isErrorState = true
    private var audioTrackLang: String? = ""
    /**
     * -1 means no audio track was chosen; it is used only when an audio language was also passed.
     */
    private var selectedPosition: Int? = -1

    override fun onPlayerPrepared() {
        promoPlayerBinding.progressBar.visibility = View.VISIBLE
    }

    override fun onPlayerReleased() {
        promoPlayerBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promoPlayerBinding = ActivityMoviePlayerBinding.inflate(layoutInflater)
        setContentView(promoPlayerBinding.root)
        ForceUpdateAsync().checkForceUpdate(this, supportFragmentManager)
        promoCode = java.lang.String.valueOf(intent.getStringExtra("Promo_CODE"))
        promoSlug = java.lang.String.valueOf(intent.getStringExtra("Promo_Slug"))
        channelSlug = java.lang.String.valueOf(intent.getStringExtra("CHANNEL_SLUG"))
        // Read as seconds; onReplay converts it to milliseconds.
        watchedDuration = intent.getLongExtra("watched_duration", 0L)
        audioTrackLang = intent.getStringExtra("KEY_AUDIO_TRACK_DEFAULT_LANG")
        selectedPosition = intent.getIntExtra("SELECTED_POSITION", -1)
        isRedirectionData =
            intent != null && intent.getBooleanExtra("KEY_REDIRECTION_DATA", false)
        isRedirectionFromSlug =
            intent != null && intent.getBooleanExtra("KEY_IS_REDIRECTION_FROM_SLUG", false)
        // The loader stays up until onVideoUrlLoaded or onReplay cancels it.
        progressLoader = ProgressLoader(this).apply { showLoader() }
        observeNetworkStatus()
        // Must run after the extras above are read, because PlayerProperties is built from the
        // slugs and the code.
        initPlayer()

        promoPlayerBinding.playerLayout.findViewById<TextView>(R.id.movie_badge_premium).setOnClickListener(
            this
        );
        promoPlayerBinding.playerLayout.findViewById<TextView>(R.id.movie_badge_ambassador_background)
            .setOnClickListener(this)
    }

    private fun initPlayer() {
        // Each call creates a new player and replaces the previous reference;
        // onCastingSessionEnded also calls this method after an error.
        promoCalneNexPlayer = CalneNexPlayer()
        // A slug-based redirection loads the promo by its slug; every other launch loads it by
        // promo code.
        val playerProperties = PlayerProperties(channelSlug, if (isRedirectionFromSlug) promoSlug else promoCode)
        promoCalneNexPlayer.initialize(this, promoPlayerBinding.playerView, this, audioTrackLang)
        // The saved audio track position is applied to the shared track helper only when a
        // non-empty language was passed.
        if (audioTrackLang != null && !TextUtils.isEmpty(audioTrackLang)) {
            TrackSelectionHelper.selectedAudioTrack = selectedPosition ?: -1
        }
        promoCalneNexPlayer.hideSystemUi()
        promoCalneNexPlayer.setPlayerType(PlayerType.PROMO)
        promoCalneNexPlayer.setServerModel(this, playerModel)
        promoCalneNexPlayer.loadVideo(playerProperties, isRedirectionFromSlug)

    }

    /**
     * Closing the bottom sheet resumes the promo and hides the system bars again.
     */
    override fun onSheetHidden() {
        promoCalneNexPlayer.resumePlayback()
        promoCalneNexPlayer.hideSystemUi()
    }

    override fun onSheetExpanded() {
    }

    override fun onAccessTokenUpdated() {
        super.onAccessTokenUpdated()
        // After a token refresh the promo is reloaded the same way as at start, by slug or by
        // promo code.
        promoCalneNexPlayer.loadVideo(
            PlayerProperties(channelSlug, if (isRedirectionFromSlug) promoSlug else promoCode),
            isRedirectionFromSlug
        )
    }

    /**
     * Marks the screen as errored and hides both the player and the time text; the URL is written
     * into the hidden text view.
     */
    override fun onVideoUrlLoaded(videoUrl: String?) {
        isErrorState = true
        progressLoader.cancel()
        promoPlayerBinding.currentTimeText.visibility = View.GONE
        promoPlayerBinding.playerView.visibility = View.GONE
        promoPlayerBinding.currentTimeText.text = videoUrl
    }

    /**
     * Shows the playback error message in the time text in place of the player view.
     */
    override fun onPlayerError(error: PlaybackException?) {
        isErrorState = true
        promoPlayerBinding.playerView.visibility = View.GONE
        promoPlayerBinding.currentTimeText.visibility = View.VISIBLE
        promoPlayerBinding.currentTimeText.text = error?.message
    }

    /**
     * Resets the static track-selection state so the next player starts with no chosen audio or
     * subtitle track, video track 1 and automatic quality. Progress is broadcast after the player
     * is released.
     */
    override fun onDestroy() {
        TrackSelectionHelper(
            promoCalneNexPlayer.activity,
            promoCalneNexPlayer.sessionId
        )
        TrackSelectionHelper.selectedAudioTrack = -1
        TrackSelectionHelper.selectedSubtitleTrack = -1
        TrackSelectionHelper.selectedVideoTrack = 1
        TrackSelectionHelper.isAutoQuality = true
        promoCalneNexPlayer.release()
        promoCalneNexPlayer.broadcastProgress()
        super.onDestroy()
    }

    /**
     * The premium badge hides the overlay and replays the promo from the start. The ambassador
     * badge broadcasts a redirection to the full title's page, with its code, thumbnail, promo
     * slug and current position, and then leaves.
     */
    override fun onClick(v: View?) {
        if (v?.getId() == R.id.movie_badge_premium) {
            promoPlayerBinding.playerLayout.visibility = View.GONE
            promoCalneNexPlayer.seekTo(0)
        } else if (v?.getId() == R.id.movie_badge_ambassador_background) {
            val masterCode = promoResponse?.masterDetailsId?.code
            val thumbnail =
                promoResponse?.channelInfo?.storage?.bucketUrl + promoResponse?.thumbnailImages?.tl
            BroadCastHelper.sendVideoPageRedirection(
                masterCode,
                thumbnail,
                true,
                promoSlug,
                promoCalneNexPlayer.currentPosition
            )
            onBackPressed()
        }
    }

    /**
     * Pausing here stops the promo from playing while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        promoCalneNexPlayer.pausePlayback()
    }

    companion object {
        const val defaultIndex = 0
    }
}
