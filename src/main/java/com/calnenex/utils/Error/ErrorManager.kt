/*
 * Turns numeric error codes into Error objects that carry localized messages. getError looks the
 * code up in a map whose values ErrorMapper resolves from string resources. Codes missing from the
 * map fall back to the generic error message, so any Int produces an Error.
 */
package com.calnenex.utils.Error

import com.calnenex.R

class ErrorManager(
    private val errorMapper: ErrorMapper
) : ErrorUseCase {

    /**
     * getValue honors withDefault, so an unknown code such as -999 returns the generic message
     * instead of throwing.
     */
    fun getError(code: Int) =
        Error(errorMessages.getValue(code))

    // Rebuilt on each access so the messages follow the current context
    private val errorMessages: Map<Int, String>
        get() = mapOf(
            -201 to errorMapper.getErrorMessage(R.string.error_no_device_id),
            -202 to errorMapper.getErrorMessage(R.string.error_phone_no_empty),
            -304 to errorMapper.getErrorMessage(R.string.error_country_code),
            -102 to errorMapper.getErrorMessage(R.string.error_password_incorrect),
            -105 to errorMapper.getErrorMessage(R.string.error_email),
            -301 to errorMapper.getErrorMessage(R.string.error_no_api_token),
            -302 to errorMapper.getErrorMessage(R.string.error_token),
            -303 to errorMapper.getErrorMessage(R.string.error_password_no_empty)
        ).withDefault { errorMapper.getErrorMessage(R.string.error_generic) }
}
