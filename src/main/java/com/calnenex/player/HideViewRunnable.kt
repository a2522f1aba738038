/*
 * Runnable that hides the player's timestamp view for any mode and does nothing when that view is
 * null.
 */
package com.calnenex.player

import android.view.View

class HideViewRunnable(val player: CalneNexPlayer,val mode: Int): Runnable {
    override fun run() {
        when(mode){
            1->{
                player.timestampView?.visibility = View.GONE
            }
            else->{
                player.timestampView?.visibility = View.GONE
            }
        }

    }
}
