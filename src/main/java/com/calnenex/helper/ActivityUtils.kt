/*
 * Top-level helper that switches three views between a loading and an idle state.
 */
package com.calnenex.helper

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView

public fun setViewsLoading(idContinueWatchProgress: Boolean, progressBar: TextView,
                           viewIdProgressBar: ProgressBar, playButtonContainer: View) {
    // True hides the TextView, shows the ProgressBar and makes the container ignore clicks; false
    // reverses all three.
    if (idContinueWatchProgress) {
        progressBar.visibility = GONE
        viewIdProgressBar.visibility = VISIBLE
        playButtonContainer.isClickable = false
    } else {
        progressBar.visibility = VISIBLE
        viewIdProgressBar.visibility = GONE
        playButtonContainer.isClickable = true
    }
}
