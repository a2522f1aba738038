/*
 * Carries one payment record that Gson maps from snake_case JSON keys onto Kotlin property names.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * masterDetailsId is filled from master_details_id, or from the alternate key
 * user_subscription_id.
 */
data class PaymentInfo(
    @SerializedName(
        "master_details_id",
        alternate = ["user_subscription_id"]
    ) var masterDetailsId: Data,
    @SerializedName("expiry_date") var expiryDate: String?,
    @SerializedName("currency_sign") var currencySign: String?,
    @SerializedName("price") var price: String?,
    @SerializedName("subscription_id") var subscriptionId: SubscriptionId

) : Serializable
