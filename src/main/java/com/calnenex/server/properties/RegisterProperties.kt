/*
 * Registration JSON body; snake_case keys map to fields, and each nullable field stays null when
 * its key is absent.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class RegisterProperties(
        var name: String?,
        @SerializedName("country_code")
        var countryCode: Int?,
        var phone: String?,
        @SerializedName("accept_terms_policy")
        var acceptTermPolicy: Boolean?
)
