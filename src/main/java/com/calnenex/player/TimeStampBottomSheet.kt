/*
 * Shows a bottom sheet that lists video annotations as timestamps in a RecyclerView backed by
 * VideoTimeStampAdapter. When expanded is false, the sheet is forced fully open at a capped height
 * and shows Cancel instead of Save. Before the adapter is built, the annotations' start times are
 * scanned twice. The first scan decides whether any annotation starts at or past one hour. The
 * second finds the last annotation that starts at or before the current playback position, and the
 * adapter receives that index.
 */
package com.calnenex.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetTimeStampBinding
import com.calnenex.helper.TimerUtil
import com.calnenex.interfaces.VideoAnnotation
import com.calnenex.player.adapter.VideoTimeStampAdapter
import com.calnenex.server.pogo.VideoAnnotationInfo

class TimeStampBottomSheet(
    private val annotations: ArrayList<VideoAnnotationInfo?>? = null,
    private val videoAnnotation: VideoAnnotation? = null,
    private val expanded: Boolean = false,
    private val currentPositionMs: Long = 0,
) : BaseBottomSheetFragment() {

    private lateinit var bottomSheetTimeStampBinding: BottomSheetTimeStampBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bottomSheetTimeStampBinding = BottomSheetTimeStampBinding.inflate(inflater, container, false)
        return bottomSheetTimeStampBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!expanded) {
            val bottomSheet = requireView().parent as View
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Caps the sheet's height, in pixels.
            behavior.maxHeight = 1120
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state numerically above STATE_DRAGGING triggers the snap-back,
                    // including settling and expanded itself. The callback then removes itself, so
                    // it acts on the first such state change only.
                    if (newState > BottomSheetBehavior.STATE_DRAGGING) {
                        val callback = this
                        // Snap the sheet back to the expanded state once it leaves it
                        bottomSheet.post {
                            // The posted block runs later, and by then the fragment may be
                            // detached, so the sheet state is touched only while it is still
                            // added.
                            if (isAdded) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            // This runs whether or not the fragment is still added, so the
                            // callback is removed in both cases.
                            behavior.removeBottomSheetCallback(callback)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no-op
                }
            })
            bottomSheetTimeStampBinding.tvCancel.visibility = View.VISIBLE
            bottomSheetTimeStampBinding.tvSave.visibility = View.INVISIBLE
        } else {
            bottomSheetTimeStampBinding.tvCancel.visibility = View.GONE
            bottomSheetTimeStampBinding.tvSave.visibility = View.VISIBLE
        }
        val layoutmanager = LinearLayoutManager(context)
        bottomSheetTimeStampBinding.recyclerView.layoutManager = layoutmanager
        bottomSheetTimeStampBinding.recyclerView.setNestedScrollingEnabled(false);
        var hourVideo = false
        // hourVideo goes to the adapter. A start time that fails to parse is logged and skipped,
        // so the scan does not stop.
        for (i in annotations.orEmpty().indices) {
            try {
                // A null parse result throws here and is caught below, so that entry counts as
                // under an hour.
                val startTime = TimerUtil.parseVideoDuration(annotations!![i]?.startTime)!!
                if (startTime >= 3600) {
                    hourVideo = true
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        // Stays 0 when annotations is null or no start time is at or before the position.
        var currentIndex = 0
        if (annotations != null) {
            for (i in annotations!!.indices) {
                // Start times are in seconds and are scaled to milliseconds to compare with
                // currentPositionMs; unparseable ones count as 0. Later matches overwrite earlier
                // ones in list order. For example, starts of 0, 60 and 120 s at 90000 ms give
                // index 1.
                val startMs = (TimerUtil.parseVideoDuration(annotations!![i]?.startTime) ?: 0) * 1000
                if (startMs <= currentPositionMs) currentIndex = i
            }
        }
        Logger.logInfo("TIME_STAMP_POSITION::$currentIndex")
        val timeStamp = VideoTimeStampAdapter(this@TimeStampBottomSheet, annotations, videoAnnotation, hourVideo, currentIndex)
        bottomSheetTimeStampBinding.recyclerView.adapter = timeStamp
    }

}
