/*
 * Holds country code, phone and otp, where otp defaults to 0 when a constructor call omits it.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class PhoneLoginProperties(
    @SerializedName("country_code")
    var countryCode: String?,
    var phone: String?,
    var otp: Int = 0
)
