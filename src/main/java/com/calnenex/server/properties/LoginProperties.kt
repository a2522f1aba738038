/*
 * Gson-mapped login details: a nullable country code and phone, plus a non-null phone-verified
 * Boolean.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class LoginProperties(

    @SerializedName("country_code")
    var countryCode: String?,

    var phone: String?,

    @SerializedName("is_phone_verified")
    var isPhoneVerified: Boolean
)
