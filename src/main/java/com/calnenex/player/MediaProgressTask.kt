/*
 * A TimerTask that, on each run, posts a PlayerTaskRunnable with offset 0 to the activity's UI
 * thread. Exceptions from posting are logged and not rethrown.
 */
package com.calnenex.player

import com.calnenex.app.Logger
import java.util.TimerTask

class MediaProgressTask(private val activity: MoviePlayerActivity) :TimerTask() {

    companion object {
        const val initialOffset = 0
    }
    override fun run() {
        try {
            activity.runOnUiThread(PlayerTaskRunnable(activity, initialOffset))
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
