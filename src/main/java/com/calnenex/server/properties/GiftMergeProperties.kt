/*
 * Contact fields and a merge type, mapped from JSON by Gson.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class GiftMergeProperties(
    @SerializedName("phone")
    var phone: String? = "",

    @SerializedName("country_code")
    var countryCode: String? = "",

    @SerializedName("email")
    var email: String? = "",

    @SerializedName("merge_type")
    var mergeType: Int?
)
