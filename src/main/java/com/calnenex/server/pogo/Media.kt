/*
 * Carries a media item's video duration, slug and code from JSON, with slug using its property
 * name as the JSON key.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Media(
        @SerializedName("video_duration") val videoDuration: String?,
        val slug: String?,
        @SerializedName("code") var code: String
) : Serializable {

    override fun toString(): String {
        return "Media(videoDuration=$videoDuration, slug=$slug, code=$code)"
    }
}
