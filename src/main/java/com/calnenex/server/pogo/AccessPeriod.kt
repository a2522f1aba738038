/*
 * Models an access period parsed by Gson, with an expiry date and remaining days, hours and
 * minutes.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccessPeriod(
    val value: String?,
    @SerializedName("expiry_date")
    val expiryDate: String?,
    val days: Long?,
    @SerializedName("hrs")
    val hrs: Long,
    @SerializedName("mins")
    val min: Long
): Serializable
