/*
 * Maps four nullable values to Gson keys, where videoId is read and written under the media_id
 * key.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class PlayerWatchedDurationProperties(
    @SerializedName("media_id")
    val videoId: String?,
    @SerializedName("watched_duration")
    val watchedDuration: Long?,
    @SerializedName("play_time")
    val playTime: Int?,
    @SerializedName("channel_id")
    val channelId: String?
)
