/*
 * Gson-mapped holder pairing a slug with a channel slug and an integer video duration, all
 * nullable.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class HeartBeatProperties(

    @SerializedName("slug")
    var slug: String?,

    @SerializedName("channel_slug")
    var channelSlug: String?,

    @SerializedName("video_duration")
    var videoDuration: Int?
)
