/*
 * Reads or writes a gifted-status payload of master_details_id, country_code and phone_no through
 * Gson.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class GiftedStatusProperties(
    @SerializedName("master_details_id") val masterDetailsId: String?,
    @SerializedName("country_code") var countryCode: String?,
    @SerializedName("phone_no") val phoneNo: String?
) {
    override fun toString(): String {
        return "GiftedStatusProperties(masterDetailsId=$masterDetailsId, countryCode=$countryCode, phoneNo=$phoneNo)"
    }
}
