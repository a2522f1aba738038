/*
 * Counts down to a scheduled start in one-second steps, showing the video_begin_after label and
 * the underlined remaining time in viewsText. The text size and both fonts come from the caller.
 * One second after the countdown ends, it triggers FragmentActionTask with action code 4.
 */
package com.calnenex.videodetailpage.view

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.lantefen.library.R
import com.calnenex.helper.Utils

class ScheduledDetailCountDownTimer(
    millisInFuture: Long,
    private val fragment: VideoDetailFragment,
    private val textSize: Int,
    private val labelFont: Int,
    private val valueFont: Int,
) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // The one-second delay leaves the last tick's text on screen before action 4 runs.
        Handler(Looper.getMainLooper()).postDelayed(
            FragmentActionTask(fragment, 4),
            1000L
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.viewsText.visibility = View.VISIBLE
        // textSize is read as sp, so 14 becomes 14sp and scales with the user's font-size setting.
        fragment.binding.viewsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        fragment.binding.viewsText.text = TextUtils.concat(
            Utils.customFontText(labelFont, fragment.getString(R.string.video_begin_after)), " ",
            Utils.underlinedFontText(
                valueFont,
                VideoDetailFragment.formatDuration(millisUntilFinished, fragment)
            )
        )
    }
}
