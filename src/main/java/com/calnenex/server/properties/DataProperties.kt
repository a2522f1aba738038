/*
 * Wraps one string payload under the JSON key data.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class DataProperties(
    @SerializedName("data")
    var data: String? = ""
)
