package com.calnenex.player

import com.google.android.exoplayer2.C
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Completion listener of MoviePlayerActivity's remote-config fetch. It reads which track pickers
 * stay hidden and hands the flags to the player.
 */
class TrackFlagsConfigListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val activity: MoviePlayerActivity
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // A failed task changes neither the activity flags nor the player.
        if (!task.isSuccessful) return
        remoteConfig.activate()
        // These flags are only ever set to true here, so a value that is already true is never
        // cleared.
        if (remoteConfig.getBoolean("android_is_audio_hidden")) {
            activity.isLoaded = true
        }
        if (remoteConfig.getBoolean("android_is_subtitle_hidden")) {
            activity.isInitialized = true
        }
        val player = activity.calneNexPlayer
        // With no text track group the subtitle picker is hidden as well; the player decides that
        // again whenever its tracks change. A player that is not built yet has no tracks.
        val tracks = runCatching { player.player.currentTracks }.getOrNull()
        val textGroups = tracks?.groups?.count { it.type == C.TRACK_TYPE_TEXT } ?: 0
        // A null flag leaves the player's existing value untouched.
        activity.isLoaded?.let { player.canSkip = it }
        player.isTrailer = activity.isInitialized == true || textGroups == 0
    }
}
