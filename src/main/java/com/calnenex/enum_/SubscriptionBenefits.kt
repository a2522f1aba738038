/*
 * Each benefit pairs a number, 1 to 6, with the JSON name Gson uses instead of the constant name,
 * so VIDEO_QUALITY is written as video_quality_label.
 */
package com.calnenex.enum_

import com.google.gson.annotations.SerializedName

enum class SubscriptionBenefits(val value: Int) {

    @SerializedName("device_allowed")
    DEVICE_ALLOWED(1),

    @SerializedName("max_video_quality")
    MAX_VIDEO_QUALITY(2),

    @SerializedName("video_quality_label")
    VIDEO_QUALITY(3),

    @SerializedName("no_of_max_screens")
    MAX_SCREENS(4),

    @SerializedName("advertisements")
    ADVERTISEMENTS(5),

    @SerializedName("offline_downloads")
    OFFLINE_DOWNLOADS(6)

}
