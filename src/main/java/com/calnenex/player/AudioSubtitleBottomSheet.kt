/*
 * Builds a bottom sheet with two lists, one for the player's audio tracks and one for its subtitle
 * tracks, and either list can be hidden. onViewCreated keeps the sheet expanded and reads
 * player.currentTracks once for each kind. It turns each track into a VideoTrackSelection row and
 * hands the rows, the preselected row and one shared TrackSelectionHelper to a
 * VideoQualityAdapter. The helper gets this sheet, the player and each audio or text group in the
 * order found. The selected row indexes live in TrackSelectionHelper's companion, so they are
 * shared across sheets, and this code writes them only while they still hold -1.
 */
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
 * Every argument defaults to null. With no player, neither list gets an adapter, and a null or
 * false hidden flag leaves that section shown.
 */
class AudioSubtitleBottomSheet(
    private val player : ExoPlayer? = null,
    private val defaultLanguage : String? = null,
    private val audioHidden : Boolean? = null,
    private val subtitleHidden : Boolean? = null
) : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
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
        // The behavior is taken from the parent of the inflated root, so this works only once the
        // view sits inside a container that has a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Peek height in pixels; it is lowered to 700 below when one section is hidden.
        behavior.peekHeight = 1120
        // The flags are checked in order, so if both are true only the audio section is hidden.
        if (audioHidden==true) {
            behavior.peekHeight = 700
            bottomSheetAudioSubTitleBinding.audioTitle.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.audioList.visibility  = View.GONE
            // Percent 0 here and 1 in the other branch move the guideline to one edge or the
            // other, so the section still shown gets the room.
            bottomSheetAudioSubTitleBinding.guideline.setGuidelinePercent(0f)
        }
        else if(subtitleHidden==true) {
            behavior.peekHeight = 700
            bottomSheetAudioSubTitleBinding.subtitleTitle.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.subtitleList.visibility  = View.GONE
            bottomSheetAudioSubTitleBinding.guideline.setGuidelinePercent(1f)
        }

        val layoutManager = LinearLayoutManager(context)
        bottomSheetAudioSubTitleBinding.audioList.layoutManager = layoutManager
        // Both lists have nested scrolling turned off, so scrolls inside them are not passed on as
        // nested scrolls to the sheet.
        bottomSheetAudioSubTitleBinding.audioList.isNestedScrollingEnabled = false

        val layoutManager1 = LinearLayoutManager(context)
        bottomSheetAudioSubTitleBinding.subtitleList.layoutManager = layoutManager1
        bottomSheetAudioSubTitleBinding.subtitleList.isNestedScrollingEnabled = false
        // One helper serves both adapters, and the sheet and player must be set on it before any
        // row is used.
        val trackSelectionHelper = TrackSelectionHelper(requireContext(),defaultLanguage)
        trackSelectionHelper.bottomSheet = this
        trackSelectionHelper.player = player
        player?.let {
            val mappedTrackInfo = player.currentTracks
            mappedTrackInfo?.let {
                bottomSheetAudioSubTitleBinding.apply {
                    //fill audio
                    val audioTracks = mutableListOf<VideoTrackSelection>()
                    // Only audio groups are used here; other group types fall through the when
                    // without effect.
                    for (audioGroup in mappedTrackInfo.groups) {
                        when (audioGroup.type) {
                            C.TRACK_TYPE_AUDIO -> {
                                trackSelectionHelper.audioGroups.add(audioGroup)
                                for (i in 0 until audioGroup.length) {
                                    Logger.logInfo("CURRENT_POSITION::$i::::lenght:::${audioGroup.length}")
                                    // The row index is audioTracks.size, which counts rows across
                                    // all audio groups. For example, groups of 2 and 3 tracks with
                                    // the second track of the second group selected gives 3. Once
                                    // the stored value is not -1, it is left as it is.
                                    if (audioGroup.isTrackSelected(i) && TrackSelectionHelper.selectedAudioTrack == -1) {
                                        TrackSelectionHelper.selectedAudioTrack = audioTracks.size
                                    }
                                    val isAudioTrackSupported =
                                        audioGroup.isTrackSupported(i)
                                    val audioFormat = audioGroup.getTrackFormat(i)
                                    // A missing label starts as empty text. An unsupported track
                                    // gets a suffix, so an unlabeled unsupported track becomes "
                                    // (Unsupported)" and is no longer empty.
                                    var audioTrackName = audioFormat.label ?: ""
                                    if (!isAudioTrackSupported) {
                                        audioTrackName += " (Unsupported)"
                                    }
                                    val audioTrackLabel = audioFormat.language
                                    Logger.logInfo("Label.." + audioFormat.language)
                                    // Names containing "und" or "null", or empty names, are
                                    // replaced by a number i+1 that restarts in each group. Both
                                    // branches add a row whose id and position equal its index and
                                    // carry the format's language.
                                    if (audioTrackName.contains("und") || audioTrackName.contains("null") || audioTrackName.isEmpty()) {
                                        audioTrackName = "Audio track #" + (i + 1)
                                        audioTracks += VideoTrackSelection(
                                            audioTracks.size, audioTrackName, audioTracks.size,
                                            audioTrackLabel
                                        )
                                    } else {
                                        audioTracks += VideoTrackSelection(
                                            audioTracks.size, audioTrackName, audioTracks.size,
                                            audioTrackLabel
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Audio rows go to the adapter with 1 where the subtitle list passes 2, along
                    // with the stored selected index, which may still be -1.
                    audioList.adapter = VideoQualityAdapter(
                        audioTracks,
                        TrackSelectionHelper.selectedAudioTrack,
                        trackSelectionHelper,
                        1,
                        0,
                        requireContext()
                    )
                    // Reads back the same player that was set on the helper above.
                    val player = trackSelectionHelper.player
                    player?.let { localPlayer ->
                        val mappedTrackInfo = localPlayer.currentTracks
                        mappedTrackInfo?.let {

                            val subtitleTracks = mutableListOf<VideoTrackSelection>()
                            //add disable text track selection
                            subtitleTracks += VideoTrackSelection(0, "Off", 0, "")
                            val trackGroups = mappedTrackInfo.groups
                            for (trackGroup in trackGroups) {
                                when (trackGroup.type) {
                                    C.TRACK_TYPE_TEXT -> {
                                        trackSelectionHelper.subtitleGroups.add(trackGroup)
                                        for (i in 0 until trackGroup.length) {
                                            if (trackGroup.isTrackSelected(i) && TrackSelectionHelper.selectedSubtitleTrack == -1) {
                                                // The row position already counts the "Off" row, so
                                                // the first real track selects row 1.
                                                TrackSelectionHelper.selectedSubtitleTrack = subtitleTracks.size
                                            }
                                            // Subtitle names use only the label, with no numbered
                                            // fallback, so an unlabeled supported track shows as
                                            // empty text.
                                            var subtitleTrackName =
                                                trackGroup.getTrackFormat(i).label ?: ""
                                            val supported = trackGroup.isTrackSupported(i)
                                            if (!supported) {
                                                subtitleTrackName += " (Unsupported)"
                                            }
                                            // Subtitle rows carry an empty language. For example,
                                            // one text group with tracks A and B where B is
                                            // selected yields Off(0), A(1), B(2) and a stored
                                            // index of 2.
                                            subtitleTracks += VideoTrackSelection(
                                                subtitleTracks.size, subtitleTrackName,
                                                subtitleTracks.size, ""
                                            )
                                        }
                                    }
                                }
                            }
                            subtitleList.adapter = VideoQualityAdapter(
                                subtitleTracks,
                                TrackSelectionHelper.selectedSubtitleTrack,
                                trackSelectionHelper,
                                2,
                                0,
                                requireContext()
                            )
                        }
                    }
                }
            }
        }
        // This callback keeps the sheet from staying in any other state.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Among the library's state constants, every state above STATE_DRAGGING (1), such
                // as settling, collapsed or hidden, is answered by posting a return to expanded.
                // Posting runs that step after the callback rather than inside the state change.
                if (newState > 1) {
                    bottomSheet.post {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        })
    }
}
