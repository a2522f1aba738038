/*
 * Carries a nullable list of ids, read from the JSON key ids.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class NotificationReadStatusProperties(
    @SerializedName("ids")
    var ids: List<String>?
)
