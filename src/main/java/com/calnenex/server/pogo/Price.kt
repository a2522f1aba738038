/*
 * Describes a price with an amount, a currency sign and code, and a separate discounted figure,
 * all nullable.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Price(
        val amount: Double?,
        @SerializedName("currency_sign")
        val currencySign: String?,
    @SerializedName("currency_code")
        val currencyCode: String?,
    @SerializedName("discounted_price")
        val discountedPrice: Double?
): Serializable{
}
