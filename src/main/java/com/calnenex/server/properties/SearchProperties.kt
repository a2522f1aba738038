/*
 * Search request body; both fields default to empty strings, so Kotlin code can build it with no
 * arguments.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class SearchProperties(
        var q: String = "",
        @SerializedName("content_type")
        var contentType: String = ""

) {
    override fun toString(): String {
        return "SearchProperties(q=$q, contentType=$contentType)"
    }
}
