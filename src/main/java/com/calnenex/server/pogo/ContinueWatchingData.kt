/*
 * Holds one continue-watching entry that Gson decodes from JSON keys such as _id, video_duration
 * and watched_duration.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both durations stay strings as received, and nothing here parses or compares them.
 */
data class ContinueWatchingData(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("video_duration")
    val videoDuration: String,
    @SerializedName("watched_duration")
    val watchedDuration: String
):Serializable
