package com.calnenex.views.playercustomview

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Full-screen player view. isZooming is set while a pinch gesture runs, so a touch that ends the
 * pinch does not also toggle the controller.
 */
class CustomPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    var isZooming: Boolean = false
}
