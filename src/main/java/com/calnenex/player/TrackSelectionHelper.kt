/*
 * Applies a choice from a track picker to an ExoPlayer, acting as the OnTrackSelectionCallback.
 * onTrackSelected routes by group index: 1 is audio, 2 is subtitles, and any other index is video
 * quality, where position 0 means automatic. Each path rebuilds the player's
 * trackSelectionParameters with an override or a size constraint, then dismisses the attached
 * bottom sheet. player, selectedVideoGroup, audioGroups, subtitleGroups and bottomSheet are read
 * when a selection arrives, so they must be set beforehand. The last chosen positions and the auto
 * flag live in companion fields shared by every instance.
 */
package com.calnenex.player

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.helper.AppHelper
import com.calnenex.player.interfaces.OnTrackSelectionCallback

class TrackSelectionHelper(
    private val context: Context?,
    private val videoCode: String?
) : OnTrackSelectionCallback {

    /**
     * Height cap for automatic quality; null or 0 means no cap.
     */
    var maxHeight: Int? = 0
    var selectedVideoGroup: Tracks.Group? = null
    var player: ExoPlayer? = null
    var bottomSheet: BaseBottomSheetFragment? = null

    val subtitleGroups = ArrayList<Tracks.Group>()
    val audioGroups = ArrayList<Tracks.Group>()

    /**
     * Static state shared by all helpers for the life of the process, so a later helper sees the
     * previous selection.
     */
    companion object {
        var selectedVideoTrack = 1
        var isAutoQuality = true
        var selectedSubtitleTrack = -1
        var selectedAudioTrack = -1
    }

    override fun onTrackSelected(position: Int, groupIndex: Int, language: String?) {
        when (groupIndex) {
            // Every index other than 1 and 2, including 0 and negatives, is treated as video.
            !in 1..2 -> {
                selectedVideoTrack = position
                isAutoQuality = false

                val player = player
                val selectedGroup = selectedVideoGroup

                if (position == 0) {
                    // AUTO selected
                    isAutoQuality = true
                    player?.apply {
                        val builder = trackSelectionParameters.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                            .clearOverridesOfType(C.TRACK_TYPE_VIDEO)

                        // The width comes from ResolutionSizeList, or is twice the height when the
                        // height is not listed. For example, 720 gives 1280x720 and 600 gives
                        // 1200x600.
                        if (maxHeight != null && maxHeight != 0) {
                            builder.setMaxVideoSize(
                                ResolutionSizeList.resolutionSizes[maxHeight]
                                    ?: ((2 * maxHeight!!))
                                , maxHeight!!
                            )
                        } else {
                            builder.clearVideoSizeConstraints()
                        }
                        trackSelectionParameters = builder.build()
                    }
                } else {
                    // Manual video quality selected
                    player?.let { exoPlayer ->
                        val override = TrackSelectionOverride(
                            selectedGroup?.mediaTrackGroup!!, position - 1
                        )
                        // Position 1 maps to track 0 of selectedVideoGroup because position 0 is
                        // auto. selectedVideoGroup must be set here, or the !! throws.
                        val parameters =
                            exoPlayer.trackSelectionParameters.buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                                .addOverride(override)
                                .build()
                        exoPlayer.trackSelectionParameters = parameters
                    }
                }

                // Only the video path dismisses here; the audio and subtitle paths dismiss inside
                // the helpers they call.
                bottomSheet?.dismissAllowingStateLoss()
            }

            1 -> {
                // AUDIO
                selectedAudioTrack = position
                // Audio positions index audioGroups directly with no offset, unlike subtitles, and
                // position 0 also picks audioGroups[0].
                val selectedGroup = if (position == 0) {
                    audioGroups[0]
                } else {
                    selectedAudioTrack = position
                    audioGroups[position]
                }
                sendAudioTrackUpdate(player, selectedGroup, position, language)
            }

            2 -> {
                // SUBTITLE
                selectedSubtitleTrack = position
                // With no subtitle groups there is nothing to override, so the sheet just closes.
                if (subtitleGroups.isEmpty()) {
                    bottomSheet?.dismissAllowingStateLoss()
                } else {
                    // Position 0 disables the text track type and uses the first group only to
                    // build the override. Position n selects subtitleGroups[n-1].
                    if (selectedSubtitleTrack == 0) {
                        selectSubtitleTrack(player, subtitleGroups[0], true)
                    } else {
                        selectSubtitleTrack(
                            player,
                            subtitleGroups[selectedSubtitleTrack - 1],
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Forces track 0 of the given audio group on the player. It then broadcasts
     * KEY_UPDATE_AUDIO_TRACK with the video code, position and language, and closes the sheet. The
     * broadcast is sent even when player is null.
     */
    fun sendAudioTrackUpdate(
        player: ExoPlayer?,
        selectedGroup: Tracks.Group?,
        position: Int,
        defaultSelectedLanguage: String?
    ) {

        player?.let { exoPlayer ->
            val override = TrackSelectionOverride(
                selectedGroup?.mediaTrackGroup!!,
                0
            )

            val parameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                .addOverride(override)
                .build()

            exoPlayer.trackSelectionParameters = parameters
        }

        Intent("KEY_UPDATE_AUDIO_TRACK").apply {
            putExtra("video_code", videoCode)
            putExtra("SELECTED_POSITION", position)
            putExtra("KEY_AUDIO_TRACK_DISABLE", false)
            putExtra("KEY_AUDIO_TRACK_DEFAULT_LANG", defaultSelectedLanguage)
            AppHelper.getAppController().sendBroadcast(this)
        }

        bottomSheet?.dismissAllowingStateLoss()
    }


    fun selectSubtitleTrack(
        player: ExoPlayer?,
        group: Tracks.Group?,
        setDisable: Boolean
    ) {

        // Stores the passed player, so later selections through this helper use it.
        this.player = player
        player?.let { exoPlayer ->
            val override = TrackSelectionOverride(group?.mediaTrackGroup!!, 0)

            // When setDisable is true, the text track type is turned off while the override is
            // still recorded.
            val parameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, setDisable)
                .addOverride(override)
                .build()

            exoPlayer.trackSelectionParameters = parameters
        }

        bottomSheet?.dismissAllowingStateLoss()
    }

}
