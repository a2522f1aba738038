/*
 * An abstract base for the IMA ad player callback that switches the player controls around ad
 * playback. Play, pause and resume hide the controls on both the full player and the mini player.
 * End, error and content-complete show them again, and the other callbacks only log. Both view
 * properties must be assigned before the first callback. If one is not assigned, its block fails,
 * the failure is logged, and that view is left untouched.
 */
package com.calnenex.player.repository

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.PlayerType
import com.calnenex.views.playercustomview.CustomPlayerView
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView

abstract class AdExtension : VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, which
     * the try blocks below catch and log instead of crashing.
     */
    lateinit var playerView: CustomPlayerView
    lateinit var miniPlayerView: CustomVideoPlayerStyledPlayerView

    // The JVM setter name is moved so subclasses can declare their own setPlayerType(type).
    @set:JvmName("assignPlayerType")
    var playerType: PlayerType? = null

    /**
     * Each view gets its own try block, so a failure on the full player still lets the mini player
     * be hidden. Within a block, the first failing lookup skips every line after it.
     */
    fun hideAdControls() {
        try {
            // Each generic type must match the real view class for that id. A wrong type throws
            // ClassCastException, and a missing id gives null, which throws on the visibility
            // write. Both end up in the catch.
            playerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.exo_fullscreen).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.exo_skip_ad).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.tvEndTime).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.exo_position).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.tvLiveLabel).visibility = View.GONE
            playerView.findViewById<ImageView>(R.id.exo_play).visibility = View.GONE
            playerView.findViewById<ImageView>(R.id.exo_pause).visibility = View.GONE
            playerView.findViewById<ImageView>(R.id.exo_replay).visibility = View.GONE
            playerView.findViewById<LinearLayout>(R.id.clCenterView).visibility = View.GONE
            playerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.GONE
            playerView.findViewById<RelativeLayout>(R.id.rlFullScreen).visibility = View.GONE
            playerView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        } catch (e: Exception) {
            Logger.logException(e)
        }

        // The mini player is handled for fewer ids than the full player: skip-ad, end time,
        // position and live label are not touched here.
        try {
            miniPlayerView.findViewById<ImageView>(R.id.exo_play).visibility = View.GONE
            miniPlayerView.findViewById<ImageView>(R.id.exo_pause).visibility = View.GONE
            miniPlayerView.findViewById<ImageView>(R.id.exo_replay).visibility = View.GONE
            miniPlayerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.GONE
            // Here clCenterView is looked up as a ConstraintLayout, while the full player uses
            // LinearLayout. The two layouts must keep these classes, or the cast fails.
            miniPlayerView.findViewById<ConstraintLayout>(R.id.clCenterView).visibility = View.GONE
            miniPlayerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.GONE
            miniPlayerView.findViewById<TextView>(R.id.exo_fullscreen).visibility = View.GONE
            miniPlayerView.findViewById<RelativeLayout>(R.id.rlFullScreen).visibility = View.GONE
            miniPlayerView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * This mirrors hideAdControls id for id, except for the live label, whose state depends on
     * playerType.
     */
    fun showAdControls() {
        try {
            playerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.VISIBLE
            playerView.findViewById<TextView>(R.id.exo_fullscreen).visibility = View.VISIBLE
            playerView.findViewById<TextView>(R.id.exo_skip_ad).visibility = View.VISIBLE
            playerView.findViewById<TextView>(R.id.tvEndTime).visibility = View.VISIBLE
            playerView.findViewById<TextView>(R.id.exo_position).visibility = View.VISIBLE
            // The live label is shown only for PlayerType.LIVE. A null playerType, or any other
            // value, hides it.
            if (playerType == PlayerType.LIVE) {
                playerView.findViewById<TextView>(R.id.tvLiveLabel).visibility = View.VISIBLE
            } else {
                playerView.findViewById<TextView>(R.id.tvLiveLabel).visibility = View.GONE
            }
            playerView.findViewById<ImageView>(R.id.exo_play).visibility = View.VISIBLE
            playerView.findViewById<ImageView>(R.id.exo_pause).visibility = View.VISIBLE
            playerView.findViewById<ImageView>(R.id.exo_replay).visibility = View.VISIBLE
            playerView.findViewById<LinearLayout>(R.id.clCenterView).visibility = View.VISIBLE
            playerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.VISIBLE
            playerView.findViewById<RelativeLayout>(R.id.rlFullScreen).visibility = View.VISIBLE
            playerView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        } catch (e: Exception) {
            Logger.logException(e)
        }

        try {
            miniPlayerView.findViewById<ImageView>(R.id.exo_play).visibility = View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_pause).visibility = View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_replay).visibility = View.VISIBLE
            miniPlayerView.findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.VISIBLE
            miniPlayerView.findViewById<ConstraintLayout>(R.id.clCenterView).visibility = View.VISIBLE
            miniPlayerView.findViewById<ImageView>(R.id.exo_settings).visibility = View.VISIBLE
            miniPlayerView.findViewById<TextView>(R.id.exo_fullscreen).visibility = View.VISIBLE
            miniPlayerView.findViewById<RelativeLayout>(R.id.rlFullScreen).visibility = View.VISIBLE
            miniPlayerView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The callbacks are final, so subclasses cannot change when the controls toggle. Progress,
     * buffering and loaded events only log.
     */
    final override fun onAdProgress(adMediaInfo: AdMediaInfo?, progressUpdate: VideoProgressUpdate?) {
        Logger.logInfo("AD_PLAYER::ad_progress")
    }

    final override fun onBuffering(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_bufferring")
    }

    /**
     * Content completion brings the controls back, the same as the end of an ad or an ad error.
     */
    final override fun onContentComplete() {
        Logger.logInfo("AD_PLAYER::ad_completed")
        showAdControls()
    }

    final override fun onEnded(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_ended")
        showAdControls()
    }

    /**
     * An ad error restores the controls, so an error during playback does not leave the player
     * without them.
     */
    final override fun onError(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_error")
        showAdControls()
    }

    final override fun onLoaded(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_loaded")
    }

    /**
     * Pausing an ad keeps the controls hidden, as play and resume do. They return only on end,
     * error or content complete.
     */
    final override fun onPause(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_pause")
        hideAdControls()
    }

    final override fun onPlay(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_play")
        hideAdControls()
    }

    final override fun onResume(adMediaInfo: AdMediaInfo?) {
        Logger.logInfo("AD_PLAYER::ad_resume")
        hideAdControls()
    }

    /**
     * Volume changes are received and ignored.
     */
    final override fun onVolumeChanged(adMediaInfo: AdMediaInfo?, volume: Int) {

    }
}
