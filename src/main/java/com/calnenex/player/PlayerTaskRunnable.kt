/*
 * Runs one deferred task chosen by mode on the target, which is cast to the type that mode needs.
 * Mode 1 refreshes the report sheet's list, mode 2 dismisses the success sheet, and any unlisted
 * mode tears down the capture recorder. Mode 0 is a playback tick: it sends a heartbeat with the
 * position in whole seconds and pauses once for a call-to-action or a form when its start second
 * arrives. It also shows the link annotation covering the current second.
 */
package com.calnenex.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.report.view.SuccessReportBottomSheet
import com.lge.lib.lgcast.common.CaptureLog
import com.lge.lib.lgcast.func.VideoCaptureState

/**
 * target is cast by mode and must match it: ReportBottomSheet for 1, SuccessReportBottomSheet for
 * 2, MoviePlayerActivity for 0, and VideoCaptureState for any other value. A mismatch throws ClassCastException.
 */
class PlayerTaskRunnable(val target: Any, val mode: Int): Runnable {
    override fun run() {
        when(mode){
            1->{
                val dialog = target as ReportBottomSheet
                dialog.adapter?.notifyDataSetChanged()
            }
            2->{
                val dialog = target as SuccessReportBottomSheet
                dialog.dismiss()
            }
            0->{
                val player  = target as MoviePlayerActivity
                // Integer division drops the milliseconds, e.g. 12,999 ms gives 12, so every check
                // below works in whole seconds.
                val currentTime = player.calneNexPlayer.currentPosition / 1000
                Logger.logInfo("CURRENT_POSITION::$currentTime")
                player.calneNexPlayer.sendHeartBeat(currentTime)
                // Only positions 1 and 3 are checked, and the CTA fires only on the exact start
                // second while isCtaShown is still false.
                if(player.annotationVideoPosition ==3 || player.annotationVideoPosition ==1){
                    if(player.annotationStartTime == currentTime.toInt() && player.isCtaShown == false){
                        // In picture-in-picture mode nothing happens and the flag stays false, so
                        // a later tick in the same second can still fire. Showing the CTA pauses
                        // playback.
                        if(!player.isInPictureInPictureMode){
                            player.isCtaShown = true
                            player.showCtaButton()
                            player.calneNexPlayer.player.playWhenReady = false
                            player.moviePlayerBinding.progressBar.visibility = View.INVISIBLE
                        }

                    }
                }
                // The form follows the same rule but reveals the controls instead of a CTA.
                if(player.formVideoPosition ==3 || player.formVideoPosition ==1){
                    if(player.formStartTime == currentTime.toInt() && player.isFormShown == false){
                        if(!player.isInPictureInPictureMode){
                            player.isFormShown = true
                            player.showControls()
                            player.calneNexPlayer.player.playWhenReady = false
                            player.moviePlayerBinding.progressBar.visibility = View.INVISIBLE
                        }

                    }
                }
                // Shows the first link annotation whose time range contains the current position.
                if(!player.annotationMap.isNullOrEmpty()){
                    // Entries are read by index from 0 until the size. A null entry gets -1
                    // bounds, which match only a current second of -1.
                    for (index in 0 until  player.annotationMap!!.size){
                        val data = player.annotationMap?.get(index)
                        // Bounds are inclusive: start 10 and end 20 match seconds 10 through 20.
                        if (currentTime.toInt() >= (data?.startPosition ?: -1) && currentTime.toInt() <= (data?.endPosition
                                ?: -1)){
                            player.moviePlayerBinding.titleText.text = data?.title
                            player.moviePlayerBinding.speedText.text = data?.title
                            // Both texts and externalUrl are updated even in picture-in-picture
                            // mode or before the player has loaded.
                            player.externalUrl = data?.linkUrl
                            val theme = data?.theme
                            val position = data?.position
                            if(!player.isInPictureInPictureMode && player.calneNexPlayer.isLoaded){
                                // Position 1 puts the link controls on the left; any other or null
                                // position uses the right.
                                if (position != null && position == 1){
                                    player.moviePlayerBinding.leftControls.visibility = android.view.View.VISIBLE
                                    player.moviePlayerBinding.rightControls.visibility = android.view.View.GONE
                                }
                                else{
                                    player.moviePlayerBinding.leftControls.visibility = android.view.View.GONE
                                    player.moviePlayerBinding.rightControls.visibility = android.view.View.VISIBLE
                                }
                                // Theme 2 sets the selected state on both control groups and both
                                // texts.
                                player.moviePlayerBinding.leftControls.isSelected = theme == 2
                                player.moviePlayerBinding.rightControls.isSelected = theme == 2
                                player.moviePlayerBinding.titleText.isSelected = theme == 2
                                player.moviePlayerBinding.speedText.isSelected = theme == 2
                                try {
                                    player.calneNexPlayer.playerView.findViewById<TextView>(R.id.formTimeStampText).visibility = View.INVISIBLE
                                    player.calneNexPlayer.playerView.findViewById<ImageView>(R.id.liveView).visibility = View.INVISIBLE

                                }catch (e: Exception){
                                    Logger.logException(e)
                                }

                            }
                            Logger.logInfo("LINK_ANNOTATION_CALLED")
                            // The first match ends the tick, so later overlapping annotations are
                            // never shown.
                            return
                        }
                        else{
                            // Each entry checked before the match calls hideAnnotationViews, so
                            // that call can run in the same tick that then shows a match.
                            player.hideAnnotationViews()
                        }
                    }
                }
                else{
                    player.hideAnnotationViews()
                }

            }
            else->{
                var state = target as VideoCaptureState
                val TAG = state.prefix
                try {
                    // The order is stop, reset, release, then clearing recorder. An exception from stop
                    // is logged and the steps continue. An exception at any later step is logged, and
                    // the remaining steps, including clearing recorder, are skipped.
                    CaptureLog.logDebug("${TAG}try to stop media recorder...")
                    // A null recorder skips stop, reset and release through the safe calls and
                    // still reaches the null assignment.
                    try { state.recorder?.stop() } catch (e: RuntimeException) { CaptureLog.logException(e) }
                    CaptureLog.logDebug("${TAG}stop done...")
                    state.recorder?.reset()
                    CaptureLog.logDebug("${TAG}reset done...")
                    state.recorder?.release()
                    CaptureLog.logDebug("${TAG}release done...")
                    state.recorder = null
                    CaptureLog.logDebug("${TAG}all things done...")
                } catch (e: Exception) {
                    CaptureLog.logException(e)
                }

            }
        }
    }
}
