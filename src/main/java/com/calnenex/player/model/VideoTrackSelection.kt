/*
 * An immutable record of one quality option; only qualityOrder is required, and the other fields
 * may be null.
 */
package com.calnenex.player.model

data class VideoTrackSelection(
    val qualityOrder: Int,
    val qualityName: String?,
    val position: Int?,
    val defaultAudioLang: String?,
)
