/*
 * Click handler that pauses playback and then opens one of three settings bottom sheets on the
 * activity's fragment manager. Mode 1 opens the timestamp list, modes 0 and 4 open the audio and
 * subtitle sheet, and any other value opens the video quality sheet.
 */
package com.calnenex.player

import android.os.Bundle
import android.view.View

import com.calnenex.helper.BaseActivity

class PlayerSheetClickListener(val player: CalneNexPlayer, val activity: BaseActivity,val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            1->{
                // The sheet starts collapsed and receives the current playback position, with the
                // player itself as the annotation source.
                val bottomSheet =
                    TimeStampBottomSheet(
                        annotations = player.annotations,
                        videoAnnotation = player,
                        expanded = false,
                        currentPositionMs = player.currentPosition
                    )
                player.pausePlayback()
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }
            0, 4->{
                val bottomSheet = AudioSubtitleBottomSheet(player.player, player.contentId, player.canSkip,player.isTrailer)
                player.pausePlayback()
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }
            else->{
                val bottomSheet = VideoQualitySettingsBottomSheet(player.player, player.contentId)
                val bundle = Bundle()
                // A null resolution is sent as 0 under the SUBSCRIPTION_MAX_RESOLUTION argument
                // key.
                bundle.putInt("SUBSCRIPTION_MAX_RESOLUTION", player.resolution ?: 0)
                bottomSheet.arguments = bundle
                player.pausePlayback()
                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            }
        }

    }
}
