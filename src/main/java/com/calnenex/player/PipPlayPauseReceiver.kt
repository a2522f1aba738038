/*
 * Handles picture-in-picture control broadcasts by pausing or resuming the activity's player.
 */
package com.calnenex.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PipPlayPauseReceiver(private val activity: MoviePlayerActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Broadcasts with any other action, and null intents, are ignored.
            if ("PIP_PLAY_PAUSE_PLAYER" != it.action) {
                return
            }
            // A missing extra defaults to 0, which pauses; values other than 0 and 1 do nothing.
            val controlType = it.getIntExtra("PIP_EXTRA_CONTROL_TYPE", 0)

            when (controlType) {
                0 -> activity.calneNexPlayer.pausePlayback()
                1 -> activity.calneNexPlayer.resumePlayback()
            }
        }
    }
}
