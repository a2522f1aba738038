/*
 * Holds a required name, nullable phone details and a terms flag; acceptTermPolicy maps to
 * accept_terms_policy, and otp defaults to 0.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class RegisterPhoneProperties(
    var name: String,
    @SerializedName("country_code")
    var countryCode: String?,
    var phone: String?,
    var otp: Int = 0,
    @SerializedName("accept_terms_policy")
    var acceptTermPolicy: Boolean?

) {

}
