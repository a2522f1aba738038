/*
 * Pairs a string data field with an integer otp, defaulting to empty and zero.
 */
package com.calnenex.server.properties

data class MergeSpecialScreenValidateOtpProperties(
    var data: String? = "",
    var otp: Int? = 0,
)
