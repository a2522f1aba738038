/*
 * A device id and type, read by Gson from snake_case JSON keys.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class FirebaseTokenProperties(
    @SerializedName("device_id")
    var deviceId: String?,
    @SerializedName("device_type")
    var deviceType: String?
)
