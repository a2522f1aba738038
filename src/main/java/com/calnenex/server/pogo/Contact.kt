/*
 * Holds a phone number and country code, parsed from the JSON keys country_code and phone.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Contact(
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("phone")
    val phone: String?
): Serializable
