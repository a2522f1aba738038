/*
 * Checks that the whole email string matches Constants.Pattern.EMAIL_PATTERN.
 */
package com.calnenex.helper

import com.calnenex.app.Constants

object Validation {
    fun isValidEmail(email: String): Boolean = Constants.Pattern.EMAIL_PATTERN.matcher(email).matches()
}
