/*
 * Groups a nested DefaultImage with three strings; with no @SerializedName, the JSON keys must
 * equal the property names default, tl, tm and ts.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class ThumbnailImages(
    val default: DefaultImage?,
    val tl: String?,
    val tm: String?,
    val ts: String?
) : Serializable {
    override fun toString(): String {
        return "ThumbnailImages(" +
                "default=$default, " +
                "tl=$tl, " +
                "tm=$tm, " +
                "ts=$ts)"
    }
}
