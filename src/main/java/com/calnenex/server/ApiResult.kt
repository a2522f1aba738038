/*
 * Sealed set of network-call outcomes whose subclasses fill the shared data, message and code
 * fields; data is typed Any?, so T does not constrain what Success carries.
 */
package com.calnenex.server

sealed class ApiResult<out T>(
    val data: Any? = null,
    val message: String? = null,
    val code: Int? = null
) {

    class Loading<T> : ApiResult<T>()

    class Success<T>(data: Any?) : ApiResult<T>(data)

    class NoInternet<T>(message: String?) : ApiResult<T>(message = message)

    class ValidationError<T>(code: Int) : ApiResult<T>(null, "", code)

    class Error<T>(code: Int?, data: Any?, message: String) : ApiResult<T>(data, message, code) {
        /**
         * Secondary constructor for failures that carry no payload.
         */
        constructor(code: Int?, message: String) : this(code, null, message)
    }

    class SessionExpire<T>(data: Any?, message: String?) : ApiResult<T>(data, message, null)
}
