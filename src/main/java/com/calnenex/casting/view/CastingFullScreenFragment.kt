/*
 * Shows a full-screen remote control for media being cast. It fills the title, channel, device
 * name, duration and thumbnail from CastingHelper's playing metadata, then polls the receiver's
 * position once a second on a Timer to keep the seek bar and clock in step. Receiver callbacks for
 * connection and playback state switch between transport buttons and loading views, and leave the
 * screen on certain states. The playbackState field is shared by those callbacks, the polling task
 * and the seek bar listener. The Timer is created in onFragmentCreated and cancelled in
 * onDestroyView.
 */
package com.calnenex.casting.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.res.ResourcesCompat

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.FragmentCastingFullScreenBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.views.CustomTypefaceSpan
import app.util.AppUtils

import java.util.Timer
import java.util.TimerTask

/**
 * Registers itself as the listener for its own buttons and seek bar, so onClick and the three
 * SeekBar callbacks are all driven by views in the bound layout.
 */
class CastingFullScreenFragment : BaseFragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned in onCreateView. Every other method reads it, so calling any of them before the
     * view is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentCastingFullScreenBinding: FragmentCastingFullScreenBinding
    /**
     * Runs the position poll on the Timer's own background thread. It stays null until
     * onFragmentCreated creates it.
     */
    var durationTimer: Timer? = null

    /**
     * Holds the last state applied from the receiver, or the value set by the seek bar drag
     * handlers. The start value -1 matches no handled state, so the first report is always
     * applied. Polling is skipped while this holds 1 or 3.
     */
    private var playbackState = -1

    /**
     * Holds the last connection state seen. Starting at -1 lets the first report through, and
     * repeated reports of the same value are dropped.
     */
    private var connectionStatus = -1

    /**
     * Builds the text "by " followed by the channel name. The name gets a colour and a bold font,
     * and the "by " prefix gets a separate typeface. A null name yields only the styled "by ".
     */
    private fun getChannelNameSpannableString(channelName: String?): CharSequence {
        val byString = SpannableString("by ")
        val safeChannelName = channelName ?: ""
        val byArtist = SpannableString(safeChannelName)

        val color =
            ResourcesCompat.getColor(AppHelper.getAppController().resources, 2131099869, null)
        // Each span covers the whole string with inclusive bounds, so it styles every character of
        // the name. On an empty name the span has an empty range.
        byArtist.setSpan(
            ForegroundColorSpan(color),
            0,
            byArtist.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val componentsFont = AppUtils.createTypeface(R.font.metropolis_bold, 0)
        byArtist.setSpan(
            CustomTypefaceSpan(componentsFont),
            0,
            byArtist.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val channelNameFont = AppUtils.createTypeface(2131296261, 0)
        byString.setSpan(
            CustomTypefaceSpan(channelNameFont),
            0,
            byString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // TextUtils.concat keeps each part's spans, so both stylings survive in the joined text.
        val byArtistWithChannelName: CharSequence = TextUtils.concat(byString, byArtist)
        return byArtistWithChannelName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentCastingFullScreenBinding =
            FragmentCastingFullScreenBinding.inflate(inflater, container, false)
        return fragmentCastingFullScreenBinding.root
    }

    /**
     * Captures the playing metadata once into castingMetaData. The polling task and the labels use
     * this snapshot, while onProgressChanged reads CastingHelper.playingMediaMetaData again on
     * each call.
     */
    override fun onFragmentCreated() {
        durationTimer = Timer()
        val castingHelper = CastingHelper
        val castingMetaData = castingHelper.playingMediaMetaData

        // Ask the receiver for its current playback state
        Handler(Looper.getMainLooper()).postDelayed({ CastingHelper.onCastGetPlayBackState() }, 1000)

        // When no metadata is available the screen is left. The code below still runs in that
        // case, because onBackPressed does not return from this method.
        if (!castingHelper.isMediaMetaDataAvailable()) {
            activity?.onBackPressed()
        }

        // The transport layout and loading indicator stay visible until a playback state of 1 or 2
        // hides them.
        fragmentCastingFullScreenBinding.layoutTransport.visibility = View.VISIBLE
        fragmentCastingFullScreenBinding.loadingIndicator.visibility = View.VISIBLE

        // Poll the receiver's position every second unless playback is in state 1 or 3
        durationTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Skips the poll while playbackState is 1 or 3. Because onStartTrackingTouch sets
                // it to 1, a drag is not overwritten by receiver positions.
                if (playbackState == 1 || playbackState == 3) return

                try {
                    // The position arrives in milliseconds. The seek bar works in the same unit as
                    // totalDuration, so the position is converted to seconds before it is set as
                    // progress.
                    castingHelper.getMediaController().getPosition(object : MediaControl.PositionListener {
                        override fun onSuccess(position: Long) {
                            try {
                                fragmentCastingFullScreenBinding.tvCurrentTime.visibility = View.VISIBLE
                                fragmentCastingFullScreenBinding.tvActualDuration.visibility = View.VISIBLE
                                fragmentCastingFullScreenBinding.seekBar.visibility = View.VISIBLE
                                val positionSeconds = TimerUtil.millisToSeconds(position)

                                fragmentCastingFullScreenBinding.tvCurrentTime.text =
                                    TimerUtil.formatClockForDuration(position, castingMetaData.totalDuration)
                                // If the conversion gives null, the clock label is still updated
                                // but the bar is left where it was.
                                positionSeconds?.let {
                                    // setProgress also fires onProgressChanged, which rewrites
                                    // tvCurrentTime from the new progress.
                                    fragmentCastingFullScreenBinding.seekBar.setProgress(it.toInt(), true)
                                }
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                        }

                        // Receiver errors are ignored, and the next tick one second later simply
                        // asks again.
                        override fun onError(error: ServiceCommandError) {}
                    })
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }, 0, 1000)

        fragmentCastingFullScreenBinding.seekBar.setOnSeekBarChangeListener(this)
        fragmentCastingFullScreenBinding.pauseButton.setOnClickListener(this)
        fragmentCastingFullScreenBinding.playButton.setOnClickListener(this)
        fragmentCastingFullScreenBinding.seekToArrowBackward1.setOnClickListener(this)
        fragmentCastingFullScreenBinding.seekToArrowBackward2.setOnClickListener(this)
        fragmentCastingFullScreenBinding.buttonBack.setOnClickListener(this)
        fragmentCastingFullScreenBinding.stopCastingButton.setOnClickListener(this)

        // reset Values
        fragmentCastingFullScreenBinding.playButton.visibility = View.INVISIBLE
        // Both play and pause are hidden until the first playback state picks which one shows. The
        // loading layouts stay up until then.
        fragmentCastingFullScreenBinding.pauseButton.visibility = View.INVISIBLE
        fragmentCastingFullScreenBinding.tvCurrentSpeedFF.visibility = View.INVISIBLE
        fragmentCastingFullScreenBinding.tvCurrentSpeedREW.visibility = View.INVISIBLE
        fragmentCastingFullScreenBinding.layoutLoading.visibility = View.VISIBLE
        fragmentCastingFullScreenBinding.layoutLoadingText.visibility = View.VISIBLE

        fragmentCastingFullScreenBinding.videoTitle.text = castingMetaData.videoTitle

        val byArtistWithChannelName = getChannelNameSpannableString(castingMetaData.channelName)
        fragmentCastingFullScreenBinding.byTitle.text = byArtistWithChannelName

        // The menu title is a string resource plus a space, followed by the connected device name
        // in a medium font with an underline.
        val castToDeviceTitle = SpannableString(getString(2131952360) + " ")
        val deviceName = SpannableString(castingHelper.connectedDeviceName)
        val styledDeviceName = CustomTypefaceSpan(AppUtils.createTypeface(R.font.metropolis_medium, 0))
        deviceName.setSpan(
            styledDeviceName,
            0,
            deviceName.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        deviceName.setSpan(UnderlineSpan(), 0, deviceName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val connectedDeviceTitle = TextUtils.concat(castToDeviceTitle, deviceName)
        fragmentCastingFullScreenBinding.menuTitle.text = connectedDeviceTitle

        // totalDuration is converted from seconds to milliseconds for formatting. If the
        // conversion gives null, the label is set to null and shows nothing.
        var totalDuration: Long? = TimerUtil.secondsToMillis(castingMetaData.totalDuration)
        val totalDurationTitle = totalDuration?.let {
            TimerUtil.formatClockForDuration(
                it,
                castingMetaData.totalDuration
            )
        }
        fragmentCastingFullScreenBinding.tvActualDuration.text = totalDurationTitle

        val videoImageUrl = castingHelper.playingMediaMetaData.videoThumbImage
        ImageLoader.loadImageWithPlaceholder(
            videoImageUrl,
            fragmentCastingFullScreenBinding.videoImage,
            2131231506
        )

        // The bar's maximum is the total duration in seconds, the same unit used by polling and
        // onStopTrackingTouch. toInt drops any part beyond the Int range.
        fragmentCastingFullScreenBinding.seekBar.max = castingMetaData.totalDuration.toInt()
    }

    /**
     * A repeated value returns early. States 0 and 3 leave the screen; any other value is only
     * recorded.
     */
    override fun onCastingConnectionState(connectionStatus: Int) {
        if (this.connectionStatus == connectionStatus) {
            return
        }
        this.connectionStatus = connectionStatus
        val remoteConnectionState = connectionStatus
        when (remoteConnectionState) {
            0 -> {
                activity?.onBackPressed()
            }

            3 -> {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * State 1 shows play and hides all loading and transport views. State 3 shows only the loading
     * views, state 2 shows pause, and state 0 leaves the screen. Any other value changes nothing,
     * including playbackState, so it is compared again on the next report.
     */
    override fun onCastingPlayerPlayBackState(playerState: Int) {
        try {
            // After a drag resets playbackState to -1, even an unchanged receiver state is applied
            // again here.
            if (playbackState == playerState) return
            val remoteMediaPlayerState = playerState
            when (remoteMediaPlayerState) {
                1 -> {
                    playbackState = 1
                    fragmentCastingFullScreenBinding.playButton.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.pauseButton.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedFF.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedREW.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.layoutLoading.visibility = View.GONE
                    fragmentCastingFullScreenBinding.layoutLoadingText.visibility = View.GONE
                    fragmentCastingFullScreenBinding.layoutTransport.visibility = View.GONE
                    fragmentCastingFullScreenBinding.loadingIndicator.visibility = View.GONE
                }

                3 -> {
                    playbackState = 3
                    fragmentCastingFullScreenBinding.playButton.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.pauseButton.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedFF.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedREW.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.layoutLoading.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.layoutLoadingText.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.layoutTransport.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.loadingIndicator.visibility = View.VISIBLE
                }

                2 -> {
                    playbackState = 2
                    fragmentCastingFullScreenBinding.playButton.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.pauseButton.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedFF.visibility = View.INVISIBLE
                    fragmentCastingFullScreenBinding.tvCurrentSpeedREW.visibility = View.VISIBLE
                    fragmentCastingFullScreenBinding.layoutLoading.visibility = View.GONE
                    fragmentCastingFullScreenBinding.layoutLoadingText.visibility = View.GONE
                    fragmentCastingFullScreenBinding.layoutTransport.visibility = View.GONE
                    fragmentCastingFullScreenBinding.loadingIndicator.visibility = View.GONE
                }

                0 -> {
                    playbackState = 0
                    activity?.onBackPressed()
                }
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    /**
     * Going by the calls made, seekToArrowBackward2 seeks forward and seekToArrowBackward1 seeks
     * backward. The stop bottom sheet is shown only while an activity with a fragment manager is
     * attached.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            if (id == R.id.playButton) { // play
                CastingHelper.onCastPlay()
            } else if (id == R.id.pauseButton) { // pause
                CastingHelper.onCastPause()
            } else if (id == R.id.seekToArrowBackward2) { // seek to forward
                CastingHelper.onCastSeekForward()
            } else if (id == R.id.seekToArrowBackward1) { // seek to backward
                CastingHelper.onCastSeekBackward()
            } else if (id == R.id.buttonBack) {
                activity?.onBackPressed()
            } else if (id == R.id.stopCastingButton) {
                val bottomSheetStopCasting = BottomSheetStopCasting()
                val supportFragmentManager = activity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    bottomSheetStopCasting.show(
                        supportFragmentManager,
                        bottomSheetStopCasting.tag
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the Timer stops further polls. Otherwise the task would keep running after
        // the view is gone.
        durationTimer?.cancel()
    }

    /**
     * Runs for both user drags and programmatic setProgress calls from polling, so the clock
     * always matches the bar. The progress in seconds is turned into milliseconds before
     * formatting.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val playingMediaMetaData = CastingHelper.playingMediaMetaData
        fragmentCastingFullScreenBinding.tvCurrentTime.text =
            TimerUtil.secondsToMillis(progress.toLong())?.let {
                TimerUtil.formatClockForDuration(
                    it,
                    playingMediaMetaData.totalDuration
                )
            }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Stops position polling while the user drags
        playbackState = 1
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Any value other than 1 or 3 lets polling resume. Setting the -1 start value here means
        // the next receiver report always applies in onCastingPlayerPlayBackState.
        playbackState = -1
        // The released progress in seconds is converted to milliseconds for the seek. A null
        // seekBar or a null conversion sends no seek at all.
        TimerUtil.secondsToMillis(seekBar?.progress?.toLong())?.let {
            CastingHelper.onCastSeekTo(
                it
            )
        }
    }
}
