/*
 * Holds one optional id, and toString prints just that field.
 */
package com.calnenex.server.properties

data class MergeGenerateOtpProperties(
    var id: String? = ""
) {
    override fun toString(): String = "MergeGenerateOtpProperties(id=${id})"

}
