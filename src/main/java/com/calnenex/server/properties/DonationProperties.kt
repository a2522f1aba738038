/*
 * Describes a donation to a master details record, read from snake_case JSON by Gson.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName
import com.calnenex.server.pogo.DonationCurrency

data class DonationProperties(
    @SerializedName("master_details_id")
    val masterDetailsId: String?,
    val classification: String?,
    val amount: Long?,
    @SerializedName("currency_code")
    val currencyCode: String?,
    @SerializedName("donation_currency")
    val donationCurrency: DonationCurrency?,
    @SerializedName("content_type")
    var contentType: Int?
)
