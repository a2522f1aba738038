/*
 * Contact details for a master details record; every field defaults to an empty string.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class FormAnnotationProperties(
    @SerializedName("master_details_id")
    var masterDetailId: String? = "",
    var name: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var country: String? = ""
)
