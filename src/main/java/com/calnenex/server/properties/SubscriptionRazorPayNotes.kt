/*
 * Holds the notes object nested inside the Razorpay subscription payload.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

/**
 * Gson renames subscription_id and auto_renewal, and leaves the other keys as named.
 */
data class SubscriptionRazorPayNotes(
    @SerializedName("subscription_id")
    var subscriptionId:String?,
    var classification:String?,
    @SerializedName("auto_renewal")
    var autoRenewal:Boolean?,
    var upgrade:Boolean?
)
