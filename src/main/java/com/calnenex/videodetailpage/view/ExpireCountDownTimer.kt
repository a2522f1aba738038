/*
 * Counts down in one-second steps and, on each tick, writes the time_left label and the formatted
 * remaining time into the fragment's directorText. Once the countdown ends, it hands control to
 * FragmentActionTask.
 */
package com.calnenex.videodetailpage.view

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.lantefen.library.R
import com.calnenex.helper.Utils

class ExpireCountDownTimer(diff: Long, private val fragment: VideoDetailFragment) : CountDownTimer(diff, INTERVAL) {
    override fun onFinish() {
        // Posts FragmentActionTask with action code 3 to the main looper one INTERVAL (1000 ms)
        // after the countdown finishes.
        Handler(Looper.getMainLooper()).postDelayed(FragmentActionTask(fragment, 3), INTERVAL)
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.directorText.visibility = View.VISIBLE
        // Each tick re-shows both views, so they stay visible even if something hid them between
        // ticks.
        fragment.binding.errorContainer.visibility = View.VISIBLE
        fragment.binding.directorText.text = TextUtils.concat(
            fragment.getString(R.string.time_left),
            " ",
            Utils.customFontText(R.font.metropolis_bold, VideoDetailFragment.Companion.formatDuration(millisUntilFinished, fragment)),
            Utils.customFontText(R.font.metropolis_medium, ")")
        )
    }

    companion object{
        const val INTERVAL: Long = 1000
    }

}
