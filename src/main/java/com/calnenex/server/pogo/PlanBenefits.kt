/*
 * Records whether a plan allows offline downloads, read from the offline_downloads key.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlanBenefits(
        @SerializedName("offline_downloads")
        var offlineDownload: Boolean? = false
) : Serializable
