/*
 * Lists the video qualities of the given ExoPlayer in a bottom sheet so one can be chosen.
 * onCreate reads a maximum-resolution argument first. onViewCreated then expands the sheet and
 * wires a TrackSelectionHelper to the player, this sheet and that limit. It builds one entry per
 * track in each video group plus an "Auto" entry, sorts them and hands them to
 * VideoQualityAdapter. The selected track number and the auto flag live in TrackSelectionHelper's
 * companion, so they are shared across sheet instances. A behavior callback later resizes the peek
 * height to the list's measured height.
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
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetSettingsBinding
import com.calnenex.player.adapter.VideoQualityAdapter
import com.calnenex.player.model.VideoTrackSelection
import kotlin.math.min

class VideoQualitySettingsBottomSheet(private val player: ExoPlayer? = null, private val contentId: String? = null):BaseBottomSheetFragment() {

    lateinit var bottomSheetSettingsBinding: BottomSheetSettingsBinding
    /**
     * Filled in onCreate, which runs before onViewCreated, so the value exists when it is handed
     * to the helper; it is 0 when the argument is absent.
     */
    private var maxResolution: Int?=0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        bottomSheetSettingsBinding = BottomSheetSettingsBinding.inflate(inflater, container, false)
        return bottomSheetSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the BottomSheetBehavior
        val parent = requireView().parent as View
        // The parent must be a direct child of a CoordinatorLayout that carries a
        // BottomSheetBehavior, or from() throws IllegalArgumentException.
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A fixed pixel value used until the state callback replaces it with one based on the
        // content.
        behavior.peekHeight = 720

        val layoutManager = LinearLayoutManager(context)
        bottomSheetSettingsBinding.settingsList.layoutManager = layoutManager
        bottomSheetSettingsBinding.settingsList.setNestedScrollingEnabled(false)
        val trackSelectionHelper = TrackSelectionHelper(requireContext(), contentId)
        trackSelectionHelper.player = player
        trackSelectionHelper.bottomSheet = this@VideoQualitySettingsBottomSheet
        trackSelectionHelper.maxHeight = maxResolution
        // With a null player or null tracks, no adapter is set and the list stays empty.
        player?.let { exoplayer ->
            exoplayer.currentTracks?.also { tracks ->
                val videoTrackSelectionComparator =
                    Comparator<VideoTrackSelection> { t1, t2 -> (t2.position ?: 0).compareTo(t1.position ?: 0) }
                val videoTrackSelections =
                    mutableListOf(VideoTrackSelection(100000000, "Auto", 0, ""))
                for (trackGroup in tracks.groups) {
                    if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                        // With several video groups, the last one seen is the one the helper
                        // keeps.
                        trackSelectionHelper.selectedVideoGroup = trackGroup
                        for (i in 0 until trackGroup.length) {
                            // The stored number is one-based to leave 0 for Auto; a selected track
                            // index of 2 is stored as 3.
                            if (trackGroup.isTrackSelected(i)) {
                                TrackSelectionHelper.selectedVideoTrack = i + 1
                            }
                            // Auto mode forces the selection back to 0 on every iteration,
                            // overriding any track marked selected.
                            if (TrackSelectionHelper.isAutoQuality)
                                TrackSelectionHelper.selectedVideoTrack = 0

                            val height = trackGroup.getTrackFormat(i).height
                            val track = VideoTrackSelection(
                                height,
                                if (trackGroup.isTrackSupported(i)) "${height}p" else "${height}p (Unsupported)",
                                i + 1,
                                ""
                            )
                            videoTrackSelections.add(track)
                        }
                    }
                }
                val sortedVideoTrackSelections =
                    videoTrackSelections.sortedWith(videoTrackSelectionComparator)
                bottomSheetSettingsBinding.settingsList.adapter = VideoQualityAdapter(
                    sortedVideoTrackSelections,
                    TrackSelectionHelper.selectedVideoTrack,
                    trackSelectionHelper, 3,
                    trackSelectionHelper.maxHeight,requireContext()
                )
            }
        }
        // Set BottomSheetCallback
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Adjust height when the state changes
                if (newState>1) {
                    // Posting defers the measurement until after layout, so measuredHeight
                    // reflects the bound list.
                    view.post {
                        val displayMetrics = resources.displayMetrics
                        val contentHeight =
                            bottomSheetSettingsBinding.settingsList.measuredHeight // Measure the height of the RecyclerView content
                        // For example, on a 2000px screen, content of 600px stays 600 and content
                        // of 2500px is capped at 1900; anything under 100dp (275px at density
                        // 2.75) is raised to 100dp.
                        val desiredHeight = min(
                            contentHeight,
                            displayMetrics.heightPixels - 100
                        ) // Limit height to the screen height minus 100px

                        // Set the height to 100dp if desiredHeight is very small
                        val finalHeight = if (desiredHeight < dpToPx(100)) {
                            dpToPx(100)
                        } else {
                            desiredHeight
                        }

                        // Set the peek height based on content size
                        behavior.peekHeight = finalHeight
                    }
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {}
        })

    }

    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is read with a default of 0, so missing arguments or a missing key both give 0.
        maxResolution = this.arguments?.getInt("SUBSCRIPTION_MAX_RESOLUTION", 0)
    }
}
