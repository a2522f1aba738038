/*
 * Holds a gift payment request that Gson reads from or writes to JSON, mapping snake_case keys
 * onto camelCase properties. Every property is nullable and mutable, so a missing key leaves its
 * value null and callers can fill fields in after parsing.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class GiftPaymentProperties(
    @SerializedName("master_details_id") var masterDetailsId: String?,
    @SerializedName("classification") var classification: String?,
    var amount: Int?,
    @SerializedName("currency_code") var currencyCode: String?,
    @SerializedName("receiver_name") var receiverName: String?,
    @SerializedName("receiver_email") var receiverEmail: String?,
    @SerializedName("country_code") var countryCode: String?,
    @SerializedName("receiver_phone") var receiverPhone: String?,
    @SerializedName("gift_delivery_date") var giftDeliveryDate: String?,
    @SerializedName("sender_message") var senderMessage: String?,
) {
    override fun toString(): String {
        return "GiftPaymentProperties(masterDetailsId=$masterDetailsId, classification=$classification, amount=$amount, " +
            "currencyCode=$currencyCode, " +
            "receiverName=$receiverName, receiverEmail=$receiverEmail, countryCode=$countryCode, receiverPhone=$receiverPhone, " +
            "giftDeliveryDate=$giftDeliveryDate, senderMessage=$senderMessage)"
    }
}
