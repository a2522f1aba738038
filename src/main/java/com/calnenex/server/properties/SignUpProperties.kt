/*
 * Sign-up request body read from JSON, where country_code is a string, unlike the registration
 * body; name is non-nullable, and the three flags default to true when a Kotlin caller omits them.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class SignUpProperties(
        var name: String,
        @SerializedName("country_code")
        var countryCode: String?,
        var phone: String?,
        var otp: Int?,
        @SerializedName("is_mobile")
        var isMobile: Boolean? = true,
        @SerializedName("is_phone_verified")
        var isPhoneVerified: Boolean = true,
        @SerializedName("accept_terms_policy")
        var acceptTermPolicy: Boolean? = true
)
