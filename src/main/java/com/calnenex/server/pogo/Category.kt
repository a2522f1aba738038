/*
 * Holds the Data items Gson reads from the JSON "data" array.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @SerializedName("data")
    val data: List<Data>
): Serializable
