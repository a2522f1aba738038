/*
 * Razorpay payment amount and currency, with optional notes nested under the notes key.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Amount is an Int here, unlike the Double in SubscriptionPaymentProperties.
 */
data class SubscriptionPaymentRazorProperties(
    var amount:Int?,
    @SerializedName("currency_code")
    var currencyCode:String?,

    @Expose(serialize = true)
    @SerializedName("notes")
    private var notes:SubscriptionRazorPayNotes?=null
)
