/*
 * Maps a video height in pixels to its roughly 16:9 width, such as 720 to 1280, for capping
 * playback size.
 */
package com.calnenex.player

object ResolutionSizeList {
    val resolutionSizes = mapOf(
        240 to 426,
        360 to 640,
        480 to 854,
        540 to 960,
        720 to 1280,
        900 to 1600,
        1080 to 1920,
        1440 to 2560,
        2160 to 3840
    )
}
