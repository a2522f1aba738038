/*
 * Holds three nullable ids, where videoMasterId travels under the master_details_id key in JSON.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class PromoLikeProperties(
    @SerializedName("master_details_id")
    val videoMasterId: String?,
    @SerializedName("channel_id")
    val channelId: String?,
    @SerializedName("promo_id")
    val promoId: String?
)
