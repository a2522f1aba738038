/*
 * Describes one offline download option read from JSON: an id keyed by "_id", plus resolution,
 * numeric type, size and name.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OfflineDownload(
    @SerializedName("_id") var id: String?,
    var resolution: String?,
    var type: Int?,
    var size: Long,
    var name: String?
) : Serializable {

    override fun toString(): String {
        return "OfflineDownload(id=$id, resolution=$resolution, type=$type, size=$size, name=$name)"
    }
}
