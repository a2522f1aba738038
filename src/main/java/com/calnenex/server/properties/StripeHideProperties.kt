/*
 * Gson binds the JSON keys channel_id and master_detail_id to these two nullable fields.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class StripeHideProperties(
    @SerializedName("channel_id")
    var channelId:String?,
    @SerializedName("master_detail_id")
    var masterDetailId:String?
)
