/*
 * Describes one form field parsed from JSON by Gson: a key and value, flags for whether it is
 * mandatory and enabled, and the entered text.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName

data class FormData(
    @SerializedName("_id") var id: String?,
    @SerializedName("key") var formKey: String?,
    @SerializedName("value") var formValue: String?,
    @SerializedName("is_mandatory") var isFieldMandatory: Boolean?,
    @SerializedName("edit_text_value") var editTextValue: String?,
    @SerializedName("status") var enableStatus: Boolean?
)
