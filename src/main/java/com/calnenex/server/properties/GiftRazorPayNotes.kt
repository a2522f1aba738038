/*
 * Nests classification and masterDetailsId under the "notes" key of GiftPaymentRazorProperties
 * JSON.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

/**
 * Attach to Razorpay notes
 * */
data class GiftRazorPayNotes(
    @SerializedName("classification") var classification: String?,
    @SerializedName("master_details_id") var masterDetailsId: String?
) {
    /**
     * Prints both fields in declaration order, including nulls.
     */
    override fun toString(): String {
        return "GiftRazorPayNotes(classification=$classification, masterDetailsId=$masterDetailsId)"
    }
}
