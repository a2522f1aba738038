/*
 * Publishes casting status changes as app-wide broadcasts. Each method wraps one Int status in an
 * Intent, using an action and extra key from CastingConstants.CastPlayerState, and sends it
 * through AppHelper's app controller.
 */
package com.calnenex.casting.utils

import android.content.Intent

import com.calnenex.helper.AppHelper

class CastingBroadcastHelper {

    fun onCastConnectionState(status: Int) {
        Intent(CastingConstants.CastPlayerState.CASTING_CONNECTION_STATE).let { intent ->
            intent.putExtra(CastingConstants.CastPlayerState.CASTING_CONNECTION_STATE_VALUE, status)
            AppHelper.getAppController().sendBroadcast(intent)
        }
    }

    fun updateCastingPlayerState(status:Int){
        Intent(CastingConstants.CastPlayerState.CASTING_PLAYER_STATE).let { intent ->
            intent.putExtra(CastingConstants.CastPlayerState.CASTING_PLAYER_STATE_VALUE, status)
            AppHelper.getAppController().sendBroadcast(intent)
        }
    }
}
