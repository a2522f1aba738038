/*
 * Holds an Int amount, a currency code and private notes, where only notes carries @Expose for
 * expose-only Gson.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaperViewPaymentRazorProperties(
    var amount: Int?,

    @SerializedName("currency_code")
    var currencyCode: String?,

    @Expose
    @SerializedName("notes")
    private var notes: PaperViewRazorPayNotes? = null,
)
