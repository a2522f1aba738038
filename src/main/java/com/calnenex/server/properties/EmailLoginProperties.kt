/*
 * An email and password login request, with is_mobile mapped to isMobile.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class EmailLoginProperties(
    var email: String?,
    var password: String?,
    @SerializedName("is_mobile")
    var isMobile: Boolean?
)
