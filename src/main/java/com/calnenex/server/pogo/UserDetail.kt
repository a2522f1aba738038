/*
 * User profile parsed from JSON; @SerializedName maps _id and snake_case keys onto nullable
 * camelCase properties.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * storage alone is read-only; Java serialization of this object also writes storage, so Storage
 * must be Serializable whenever it is non-null.
 */
data class UserDetail(
    @SerializedName("_id")
    var userId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("profile_picture")
    var profilePicture: String?,
    @SerializedName("follow_count")
    var followCount: Int?,
    @SerializedName("storage")
    val storage: Storage?

) : Serializable {
    override fun toString(): String {
        return "UserDetail(userId=$userId, name=$name, profilePicture=$profilePicture, followCount=$followCount, storage=$storage)"
    }
}
