/*
 * Pairs an id with an integer otp, defaulting to an empty string and zero.
 */
package com.calnenex.server.properties

data class MergeGiftValidateOtpProperties(
    var id: String? = "",
    var otp: Int? = 0,
)
