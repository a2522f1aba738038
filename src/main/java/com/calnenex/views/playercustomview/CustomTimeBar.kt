package com.calnenex.views.playercustomview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * Time bar that also reports where its scrubber stands, so annotation markers can be placed above
 * a given position: setPosition then scrubberWindowPosition gives the x offset in pixels.
 */
class CustomTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    private var currentPosition: Long = 0
    private var currentDuration: Long = 0

    override fun setPosition(position: Long) {
        super.setPosition(position)
        currentPosition = position
    }

    override fun setDuration(duration: Long) {
        super.setDuration(duration)
        currentDuration = duration
    }

    /** The scrubber's x offset inside this view; the bar's start while the duration is unknown. */
    val scrubberWindowPosition: Int
        get() {
            val barWidth = width - paddingLeft - paddingRight
            if (currentDuration <= 0 || barWidth <= 0) return paddingLeft
            val position = currentPosition.coerceIn(0, currentDuration)
            return paddingLeft + (barWidth * position / currentDuration).toInt()
        }
}
