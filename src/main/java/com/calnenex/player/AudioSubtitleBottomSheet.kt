package com.calnenex.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetAudioSubTitleBinding
import com.calnenex.player.adapter.VideoQualityAdapter
import com.calnenex.player.model.VideoTrackSelection

/**
 * Shows the player's audio and text tracks in two lists and passes selection to a
 * TrackSelectionHelper. If the player or its track info is null, neither list gets an adapter.
 */
class AudioSubtitleBottomSheet(
    private val player : ExoPlayer?,
    private val defaultLanguage : String?,
    private val audioHidden : Boolean?,
    private val subtitleHidden : Boolean?
) : BaseBottomSheetFragment() {
    lateinit var bottomSheetAudioSubTitleBinding: BottomSheetAudioSubTitleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bottomSheetAudioSubTitleBinding =
            BottomSheetAudioSubTitleBinding.inflate(inflater, container, false)
        return bottomSheetAudioSubTitleBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the sheet view already attached to its parent, so this cannot run before
        // onViewCreated.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        behavior.a(3)
        // 1120 applies when both lists are shown; 700 replaces it whenever one list is hidden.
        behavior.k = 1120
        // Audio wins: if both flags are true, only the audio list is hidden and the subtitle flag
        // is never checked.
        if (audioHidden==true) {
            behavior.k = 700
            bottomSheetAudioSubTitleBinding.audioTitle.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.rvAudioList.visibility  = View.GONE
            // Guideline at 0 here mirrors the 1 used when subtitles are hidden, so the split no
            // longer holds back the remaining list.
            bottomSheetAudioSubTitleBinding.guideline.setGuidelinePercent(0f)
        }
        else if(subtitleHidden==true) {
            behavior.k = 700
            bottomSheetAudioSubTitleBinding.subtitleTitle.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.rvSubTitleList.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.guideline.setGuidelinePercent(1f)
        }

        val layoutManager = LinearLayoutManager(context)
        bottomSheetAudioSubTitleBinding.rvAudioList.layoutManager = layoutManager
        // With nested scrolling off, drags on the list are not passed on to the enclosing sheet.
        bottomSheetAudioSubTitleBinding.rvAudioList.isNestedScrollingEnabled = false

        val layoutManager1 = LinearLayoutManager(context)
        bottomSheetAudioSubTitleBinding.rvSubTitleList.layoutManager = layoutManager1
        bottomSheetAudioSubTitleBinding.rvSubTitleList.isNestedScrollingEnabled = false
        val trackSelectionHelper = TrackSelectionHelper(requireContext(),defaultLanguage)
        // The helper needs this sheet and the player before any groups are added to it.
        trackSelectionHelper.bottomSheet = this
        trackSelectionHelper.player = player
        player?.let {
            val mappedTrackInfo = player.L()
            mappedTrackInfo?.let {
                bottomSheetAudioSubTitleBinding.apply {
                    //fill audio
                    val audioTracks = mutableListOf<VideoTrackSelection>()
                    // Only audio groups are kept, and each is also added to the helper's
                    // audioGroups in the order met.
                    for (audioGroup in mappedTrackInfo.a) {
                        when (audioGroup.c.d) {
                            C.TRACK_TYPE_AUDIO -> {
                                trackSelectionHelper.audioGroups.add(audioGroup)
                                for (i in 0 until audioGroup.a) {
                                    Logger.logInfo("CURRENT_POSITION::$i::::lenght:::${audioGroup.a}")
                                    // Only the first flagged track is stored, and only while the
                                    // stored value is -1. The value lives on TrackSelectionHelper,
                                    // not on this sheet.
                                    if (audioGroup.f[i] && TrackSelectionHelper.selectedAudioTrack == -1) {
                                        TrackSelectionHelper.selectedAudioTrack = i
                                    }
                                    val isAudioTrackSupported =
                                        audioGroup.c(i)
                                    val audioFormat = audioGroup.getTrackFormat(i)
                                    var audioTrackName = audioFormat.c ?: ""
                                    // The suffix is added before the name check below, so an
                                    // unsupported track with no name shows " (Unsupported)" and
                                    // not a numbered name.
                                    if (!isAudioTrackSupported) {
                                        audioTrackName += " (Unsupported)"
                                    }
                                    val audioTrackLabel = audioFormat.d
                                    Logger.logInfo("Label.." + audioFormat.d)
                                    // These are case-sensitive substring checks, so any name
                                    // containing "und" or "null" is replaced. For example, i = 0
                                    // gives "Audio track #1".
                                    if (audioTrackName.contains("und") || audioTrackName.contains("null") || audioTrackName.isEmpty()) {
                                        audioTrackName = "Audio track #" + (i + 1)
                                        // track is the row's position across all audio groups,
                                        // while i restarts at 0 for each group.
                                        audioTracks += VideoTrackSelection(
                                            label = audioTrackName, track = audioTracks.size
                                            ,localLabel = audioTrackLabel
                                        )
                                    } else {
                                        audioTracks += VideoTrackSelection(
                                            label = audioTrackName, track = audioTracks.size
                                            ,localLabel = audioTrackLabel
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The same helper backs both lists. Apart from data and selection, only the 1
                    // here versus 2 for subtitles differs.
                    rvAudioList.adapter = VideoQualityAdapter(
                        audioTracks,
                        TrackSelectionHelper.selectedAudioTrack,
                        trackSelectionHelper,
                        1,
                        0,
                        trackSelectionHelper.context
                    )
                    // This is the same player given to the helper above; its track info is read
                    // again.
                    val player = trackSelectionHelper.player
                    player?.let { localPlayer ->
                        val mappedTrackInfo = localPlayer.L()
                        mappedTrackInfo?.let {

                            // Row 0 is always "Off", so real subtitle rows start at 1.
                            val subtitleTracks = mutableListOf<VideoTrackSelection>()
                            //add disable text track selection
                            subtitleTracks += VideoTrackSelection(
                                label = "Off", track = 0, localLabel = ""
                            )
                            val trackGroups = mappedTrackInfo.a
                            for (trackGroup in trackGroups) {
                                when (trackGroup.c.d) {
                                    C.TRACK_TYPE_TEXT -> {
                                        trackSelectionHelper.subtitleGroups.add(trackGroup)
                                        for (i in 0 until trackGroup.a) {
                                            if (trackGroup.f[i] && TrackSelectionHelper.selectedSubtitleTrack == -1) {
                                                // Shifted by one to step past the "Off" row, so a
                                                // flagged track at i = 0 selects row 1.
                                                TrackSelectionHelper.selectedSubtitleTrack = i + 1
                                            }
                                            var subtitleTrackName =
                                                trackGroup.getTrackFormat(i).c ?: ""
                                            val supported = trackGroup.c(i)
                                            if (!supported) {
                                                subtitleTrackName += " (Unsupported)"
                                            }
                                            // track equals the row position. i restarts for each
                                            // text group, but the row count carries on.
                                            subtitleTracks += VideoTrackSelection(
                                                label = subtitleTrackName, track = subtitleTracks.size
                                                ,localLabel = ""
                                            )
                                        }
                                    }
                                }
                            }
                            rvSubTitleList.adapter = VideoQualityAdapter(
                                subtitleTracks,
                                TrackSelectionHelper.selectedSubtitleTrack,
                                trackSelectionHelper,
                                2,
                                0,
                                trackSelectionHelper.context
                            )
                        }
                    }
                }
            }
        }
        // For any new state above 1, the a(3) call made at setup is posted again, so it runs only
        // after this callback returns.
        behavior.u(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun b(bottomSheet: View) {
            }

            override fun c(bottomSheet: View, newState: Int) {
                if (newState > 1) {
                    bottomSheet.post {
                        behavior.a(3)
                    }
                }
            }
        })
    }
}
