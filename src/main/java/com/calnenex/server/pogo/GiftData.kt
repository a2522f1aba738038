/*
 * Holds gift recipient details parsed from JSON by Gson, and is Serializable so it can be passed
 * as a serialized object.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Three fields default to an empty string when Kotlin callers omit them, but email and phone must
 * always be passed.
 */
data class GiftData(
        @SerializedName("receiver_name") var giftSenderName: String? = "",
        @SerializedName("expiry_date") var expiryDate: String? = "",
        @SerializedName("receiver_email") var receiverEmail: String?,
        @SerializedName("receiver_phone") var receiverPhone: String?,
        @SerializedName("country_code") var countryCode: String? = ""
) : Serializable {

    override fun toString(): String {
        return "GiftData(giftSenderName=$giftSenderName, expiryDate=$expiryDate, receiverEmail=$receiverEmail, receiverPhone=$receiverPhone, countryCode=$countryCode)"
    }
}
