/*
 * Wraps one nullable refresh token, which Gson serializes under the refresh_token key.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class RefreshTokenProperties(
    @SerializedName("refresh_token")
    var refreshToken: String?
)
