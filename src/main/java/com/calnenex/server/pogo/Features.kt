/*
 * Pairs a SubscriptionBenefits value with a display name, which Gson reads from the keys type and
 * name.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import com.calnenex.enum_.SubscriptionBenefits
import java.io.Serializable

/**
 * Built without arguments, type is null and name is the empty string.
 */
data class Features(
    @SerializedName("type") var type: SubscriptionBenefits? = null,
    @SerializedName("name") var name:String? =""
):Serializable
