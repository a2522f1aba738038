/*
 * Holds a subscription payment request as Gson maps it from JSON.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

/**
 * Only currency_code and subscription_id need renamed keys, and every field is nullable.
 */
data class SubscriptionPaymentProperties(
    var amount:Double?,
    @SerializedName("currency_code")
    var currencyCode:String?,
    @SerializedName("subscription_id")
    var subscriptionId:String?,
    var classification:String?,
    var upgrade:Boolean?
)
