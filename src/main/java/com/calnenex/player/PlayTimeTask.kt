package com.calnenex.player

import com.calnenex.app.Logger
import com.calnenex.helper.BaseActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class PlayTimeTask(
    private val activity: BaseActivity, private val player: CalneNexPlayer, private val playedSeconds: Ref.IntRef
) : TimerTask() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * This runs on the Timer thread, so the work is handed to the UI thread.
     */
    override fun run() {
        try {
            activity.runOnUiThread {
                // Counts whole seconds spent playing; the count is the watched time sent with
                // the watch history.
                if (player.player.isPlaying) {
                    playedSeconds.element++
                    player.watchStart = playedSeconds.element
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
