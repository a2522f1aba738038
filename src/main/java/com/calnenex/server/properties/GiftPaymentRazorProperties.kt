/*
 * Describes a gift payment in Razorpay form: it has the same amount, receiver and delivery fields
 * as GiftPaymentProperties, but classification and masterDetailsId move into a nested notes
 * object.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftPaymentRazorProperties(
    var amount: Int?,
    @SerializedName("currency_code") var currencyCode: String?,
    @SerializedName("receiver_name") var receiverName: String?,
    @SerializedName("receiver_email") var receiverEmail: String?,
    @SerializedName("country_code") var countryCode: String?,
    @SerializedName("receiver_phone") var receiverPhone: String?,
    @SerializedName("gift_delivery_date") var giftDeliveryDate: String?,
    @SerializedName("sender_message") var senderMessage: String?,
    @SerializedName("notes") @Expose private val notes: GiftRazorPayNotes? = null
){
    override fun toString(): String {
        return "GiftPaymentRazorProperties(amount=$amount, currencyCode=$currencyCode, receiverName=$receiverName, receiverEmail=$receiverEmail, " +
            "countryCode=$countryCode, receiverPhone=$receiverPhone, giftDeliveryDate=$giftDeliveryDate, senderMessage=$senderMessage, notes=$notes)"
    }
}
