/*
 * Click handler that triggers the player activity's back press for every click, whatever the mode.
 */
package com.calnenex.player

import android.view.View

class BackPressClickListener(val player: CalneNexPlayer,val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            1->player.activity.onBackPressed()
            else->player.activity.onBackPressed()
        }

    }
}
