package com.calnenex.player

import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.calnenex.views.playercustomview.CustomPlayerView

/**
 * Pinch handling: the cumulative scale factor of the gesture picks ZOOM or FIT when it ends.
 */
class CustomOnScaleGestureListener(private val player: CustomPlayerView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var scaleFactor: Float = 0f
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * isScaling lives in the companion, so all instances share it.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Called when the scale gesture begins
        isScaling = true
        scaleFactor = 1f
        player.isZooming = true
        return true
    }

    /**
     * detector.scaleFactor is the ratio since the previous event, so the steps are multiplied
     * into the cumulative pinch.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Called while the scale gesture is in progress
        // You can use the scaleFactor to zoom in or out accordingly
        scaleFactor *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Called when the scale gesture ends
        isScaling = false
        // isScaling was cleared before the try, so it resets even when an exception is swallowed.
        try {
            // Stays 1 if no onScale arrived, which selects FIT.
            if (scaleFactor > 1.0f) {
                // Zoom in
                player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            } else {
                // Zoom out
                player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            }
            // The controller hides 500 ms after the gesture ends.
            handler.postDelayed({
                player.hideController()
            }, 500L)

        } catch (e: Exception) {
            e.message
        }
    }

    companion object {
        var isScaling: Boolean = false
    }
}
