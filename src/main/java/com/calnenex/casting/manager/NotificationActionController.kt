/*
 * Receives broadcasts from the casting notification's buttons and turns the string extra "action"
 * into CastingHelper commands. "1" toggles between play and pause, "3" seeks backward, "4" seeks
 * forward and "5" disconnects. The "download" extra is checked separately on the same broadcast,
 * and a value of "1" removes the offline download named by "VIDEO_ID". The pending intents in
 * NotificationManager supply the action codes.
 */
package com.calnenex.casting.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.helper.AppHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper

class NotificationActionController : BroadcastReceiver() {

    // Playing states: 1 paused, 2 playing, 3 buffering
    private fun updateBufferState() {
        if ((CastingHelper.playingState() != 3) && (CastingHelper.playingState() != 0)) {
            when (CastingHelper.playingState()) {
                2 -> {
                }
                1 -> {
                }
                3 -> {
                    return
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * Handles the actions triggered via the notification
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing or unknown action falls through to the empty else branch, so
        // nothing is sent to the cast session.
        when (intent?.getStringExtra("action")) {
            // play/pause
            "1" -> {
                updateBufferState()
                // The command depends on the current state. Paused (1) resumes and playing (2)
                // pauses, while buffering (3) or any other value does nothing.
                if (CastingHelper.playingState() == 1) {
                    CastingHelper.onCastPlay()
                } else if (CastingHelper.playingState() == 2) {
                    CastingHelper.onCastPause()
                }
            }
            // rewind
            "3" -> {
                updateBufferState()
                CastingHelper.onCastSeekBackward()
            }
            // forward
            "4" -> {
                updateBufferState()
                CastingHelper.onCastSeekForward()
            }
            // disconnect
            "5" -> {
                // Disconnect skips updateBufferState and runs whatever the playback state is.
                CastingHelper.onCastDisconnect()
            }
            else -> {
            }
        }


        // This check does not depend on the action extra, so a broadcast carrying both extras
        // triggers both branches.
        when (intent?.getStringExtra("download")) {
            // cancel download
            "1" -> {
                // If VIDEO_ID is missing, Kotlin's nullable toString passes the text "null" as the
                // id.
                OfflineDownloadHelper.removeDownloadById(
                    AppHelper.getAppController(),
                    intent?.getStringExtra("VIDEO_ID").toString()
                )
            }
            else -> {
            }
        }
    }
}
