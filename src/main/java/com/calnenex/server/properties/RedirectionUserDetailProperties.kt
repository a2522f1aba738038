/*
 * Carries nullable data and gift id strings, mapped to the data and gift_id keys.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class RedirectionUserDetailProperties(
    @SerializedName("data")
    val data: String?,
    @SerializedName("gift_id")
    val giftId: String?
)
