/*
 * Click handler for the video detail page whose integer mode picks the action. Modes 0 and 2
 * trigger the activity's back press. Every other mode toggles the detail player's volume between
 * muted and full and swaps the sound icon in the mini player view to match.
 */
package com.calnenex.player

import android.view.View
import android.widget.ImageView

import com.calnenex.R
import com.calnenex.app.Logger

class DetailPageClickListener(val page: CalnenexPlayerVideoDetailPage,val mode: Int): View.OnClickListener {
    /** Mode names for callers: 2 goes back, 3 falls to the last branch. */
    object ClickType {
        const val BACK_BUTTON = 2
        const val FORWARD_REPLAY = 3
    }

    override fun onClick(view: View?) {
        when(mode){
            0->{
                page.activity.onBackPressed()
            }
            1->{
                Logger.logInfo("PLAYER_VOLUME::" + page.videoDetailPlayer.volume)
                // Only an exact 1.0 counts as unmuted. Any other volume, for example 0.5, is
                // treated as muted, raised to 1.0 and shown with the volume icon.
                if (page.videoDetailPlayer.volume == 1.0f) {
                    page.videoDetailPlayer.volume = 0.0f
                    page.miniPlayerView.findViewById<ImageView>(R.id.sound_enabled)
                        .setImageResource(R.drawable.mute)
                } else {
                    page.videoDetailPlayer.volume = 1.0f
                    page.miniPlayerView.findViewById<ImageView>(R.id.sound_enabled)
                        .setImageResource(R.drawable.volume)

                }
                // Requests a redraw of the mini player view after the icon swap.
                page.miniPlayerView.invalidate()


            }
            2->{
                page.activity.onBackPressed()
            }
            else->{
                // Mode 3 and any unlisted mode reach here and behave exactly as mode 1.
                Logger.logInfo("PLAYER_VOLUME::" + page.videoDetailPlayer.volume)
                if (page.videoDetailPlayer.volume == 1.0f) {
                    page.videoDetailPlayer.volume = 0.0f
                    page.miniPlayerView.findViewById<ImageView>(R.id.sound_enabled)
                        .setImageResource(R.drawable.mute)
                } else {
                    page.videoDetailPlayer.volume = 1.0f
                    page.miniPlayerView.findViewById<ImageView>(R.id.sound_enabled)
                        .setImageResource(R.drawable.volume)

                }
                page.miniPlayerView.invalidate()
            }
        }

    }
}
