/*
 * Declares the hooks a player host receives: stream and URL loading, lifecycle from preparation
 * through release, playback errors, and user actions such as replay or fullscreen.
 */
package com.calnenex.interfaces

import com.google.android.exoplayer2.PlaybackException
import com.calnenex.server.pogo.Response

interface CalneNexPlayerCallback {
    fun onStreamResponse(response: Response?)
    fun onPlayerPrepared()
    fun onPlayerEnded()
    fun onVideoUrlLoaded(url: String?)
    fun onPlayerPaused()
    fun onPlayerError(error: PlaybackException?)
    fun onNextVideo()
    fun onReplay()
    fun onSkipIntro()
    fun onFullscreenToggled()
    fun onPlayerReleased()
}
