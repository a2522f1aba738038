/*
 * Counts down a call-to-action and shows the whole seconds left in a TextView every second. When
 * the count ends, it hides the CTA and uses the activity's state to decide whether to leave or
 * resume playback.
 */
package com.calnenex.player

import android.os.CountDownTimer
import android.widget.TextView
import com.calnenex.app.Logger

class VisibleVideoCtaTimer(
    private val tv: TextView,private val activity: MoviePlayerActivity,
    countDownFrom: Long
): CountDownTimer(countDownFrom, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 4500 ms left shows "4s".
        val pos: String = (millisUntilFinished / 1000).toString() + "s"
        tv.text=pos
        Logger.logInfo("TESTING::$millisUntilFinished")
    }

    override fun onFinish() {
        activity.hideCtaButton()
        // Position 2 leaves through a back press unless the form or the controls are showing; a
        // null flag counts as not showing.
        if (activity.annotationVideoPosition!=null && activity.annotationVideoPosition==2) {
            if (activity.isFormVisible != true && activity.areControlsVisible!=true) {
                activity.onBackPressed()
            }
        } else {
            // Position 1 with the controls visible leaves playback as it is. Every other case
            // resumes only when wasPaused is exactly false, so a null value skips the resume.
            if (activity.annotationVideoPosition!=null && activity.annotationVideoPosition==1 && activity.areControlsVisible==true) {
            }
            else  {
                //update main video
                if (activity.wasPaused==false) {
                    activity.calneNexPlayer.resumePlayback()
                }
            }
        }
    }

    }
