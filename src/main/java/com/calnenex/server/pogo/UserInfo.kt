/*
 * Receiver contact details bound from the JSON keys receiver_email, receiver_phone and
 * country_code.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * countryCode defaults to empty only for Kotlin callers; Gson builds this class without that
 * constructor, so a missing key can still leave it null.
 */
data class UserInfo(
    @SerializedName("receiver_email")
    var receiverEmail: String?,
    @SerializedName("receiver_phone")
    var receiverPhone: String?,
    @SerializedName("country_code")
    var countryCode: String? = ""
) : Serializable {
    override fun toString(): String {
        return "UserInfo(" +
                "receiverEmail=$receiverEmail, " +
                "receiverPhone=$receiverPhone, " +
                "countryCode=$countryCode)"
    }
}
