/*
 * Report request body read from JSON, mapping four snake_case keys onto nullable fields, so any
 * missing key arrives as null for callers to handle.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class ReportProperties(
        @SerializedName("report_category")
        val reportCategory: Int?,
        @SerializedName("report_type")
        val reportType: Int?,
        @SerializedName("master_details_id")
        val masterDetailsId: String?,
        @SerializedName("channel_id")
        val channelId: String?


) {
    /**
     * Keeps the data-class layout, listing all four fields by their Kotlin names rather than their
     * JSON keys.
     */
    override fun toString(): String {
        return "ReportProperties(reportCategory=$reportCategory, reportType=$reportType, masterDetailsId=$masterDetailsId, channelId=$channelId)"
    }
}
