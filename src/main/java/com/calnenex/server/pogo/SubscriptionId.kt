/*
 * Gson-mapped subscription entry: JSON keys _id, category and video_count fill nullable
 * properties, which stay null when a key is absent.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscriptionId(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("category")
    var category: Int?,
    @SerializedName("video_count")
    var videoCount: Int?
) : Serializable {
    /**
     * Lists all three fields in constructor order, in the data-class format.
     */
    override fun toString(): String {
        return "SubscriptionId(id=$id, category=$category, videoCount=$videoCount)"
    }
}
