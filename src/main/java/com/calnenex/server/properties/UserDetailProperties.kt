/*
 * Holds a user's profile as nullable, mutable strings; Gson maps the JSON keys country_code and
 * full_name to countryCode and fullName, and other keys by property name.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class UserDetailProperties(

    var name: String?,

    var email: String?,

    var dob: String?,

    var gender: String?,

    @SerializedName("country_code")
    var countryCode: String?,

    var phone: String?,

    @SerializedName("full_name")
    var fullName: String?,

    var address: String?,

    var city: String?,

    var state: String?,

    var zipcode: String?,

    var country: String?
)
