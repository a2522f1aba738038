package com.calnenex.videodetailpage.view

/**
 * A failed request as handed to ApiObserver.onError: the body's statusCode (or the HTTP code) and
 * its message.
 */
data class ApiError(val code: Int?, val message: String?)
