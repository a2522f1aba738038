/*
 * Carries three nullable fields, two mapped by Gson to snake_case keys through SerializedName.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class PaperViewRazorPayNotes(
    @SerializedName("master_details_id")
    var masterDetailsId: String?,
    var classification: String?,
    @SerializedName("content_type")
    var contentType: Int?
) {
}
