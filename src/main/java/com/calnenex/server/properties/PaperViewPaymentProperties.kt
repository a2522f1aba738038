/*
 * Gson-mapped payment holder with a Double amount, an Int content type and string fields, whose
 * snake_case JSON keys are renamed to camelCase.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class PaperViewPaymentProperties(
    var amount: Double?,
    @SerializedName("currency_code")
    var currencyCode: String?,
    @SerializedName("master_details_id")
    var masterDetailsId: String?,
    var classification: String?,
    @SerializedName("content_type")
    var contentType: Int?
)
