/*
 * Each timer run posts FragmentActionTask with action code 2 to the UI thread and logs any
 * exception instead of throwing it.
 */
package com.calnenex.videodetailpage.view

import com.calnenex.app.Logger
import java.util.TimerTask

class MediaProgressTimerTask(private val fragment: VideoDetailFragment) : TimerTask() {
    override fun run() {
        try {
            // The post is skipped when the fragment has no activity.
            fragment.activity?.runOnUiThread(FragmentActionTask(fragment, 2))
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
