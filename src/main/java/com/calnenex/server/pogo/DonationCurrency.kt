/*
 * Describes one donation currency as Gson decodes it, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All values are nullable read-only properties: currencyPreference is an Int, isActive is a
 * Boolean, and the rest are strings.
 */
data class DonationCurrency(
    @SerializedName("currency_sign") val currencySign: String?,
    @SerializedName("currency_id") val currencyId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("currency_type") val currencyType: String?,
    @SerializedName("currency_preference") val currencyPreference: Int?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("_id") val id: String?
):Serializable
