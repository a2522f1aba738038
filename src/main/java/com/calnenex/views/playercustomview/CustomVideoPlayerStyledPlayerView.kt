package com.calnenex.views.playercustomview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Mini player of the video page. Controller visibility changes are handed to a
 * ControllerVisibilityListener, which the video page implements.
 */
class CustomVideoPlayerStyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    interface ControllerVisibilityListener {
        fun onControllerVisibilityChanged(visibility: Int)
    }

    /** The controller inside this view, or null when the layout has none. */
    val controlView: StyledPlayerControlView?
        get() = findViewById(com.calnenex.R.id.exo_controller)

    fun setControllerVisibilityListener(listener: ControllerVisibilityListener?) {
        setControllerVisibilityListener(
            if (listener == null) null as StyledPlayerView.ControllerVisibilityListener?
            else StyledPlayerView.ControllerVisibilityListener { visibility ->
                listener.onControllerVisibilityChanged(visibility)
            }
        )
    }
}
