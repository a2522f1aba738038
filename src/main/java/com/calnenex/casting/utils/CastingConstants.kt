/*
 * Holds the string keys for the two casting broadcasts sent by CastingBroadcastHelper, each an
 * action name paired with the extra key that carries its Int value, plus text labels for playback
 * states.
 */
package com.calnenex.casting.utils

object CastingConstants {

    object CastPlayerState {
        const val CASTING_PLAYER_STATE = "casting_player_state"
        const val CASTING_PLAYER_STATE_VALUE = "casting_player_state_value"
        const val CASTING_PAUSED = "Paused"
        const val CASTING_PLAYED = "Playing"
        const val CASTING_IDLE = "Idle"
        const val CASTING_UNKNOWN = "Unknown"
        const val CASTING_BUFFERING = "Buffering"
        const val CASTING_FINISHED = "Finished"
        const val CASTING_CONNECTION_STATE = "casting_connection_state"
        const val CASTING_CONNECTION_STATE_VALUE = "casting_connection_state_value"
    }
}
