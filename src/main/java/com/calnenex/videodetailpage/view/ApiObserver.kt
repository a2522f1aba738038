package com.calnenex.videodetailpage.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calnenex.server.ApiResult

/**
 * Splits what a page LiveData carries into onSuccess and onError. A Success hands on its payload,
 * Loading is skipped, every other ApiResult (Error, NoInternet, SessionExpire...) becomes an
 * ApiError, and a plain value that is not an ApiResult is handed to onSuccess as it is.
 */
abstract class ApiObserver<T>(val owner: LifecycleOwner) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (value) {
            is ApiResult.Loading<*> -> {}
            is ApiResult.Success<*> -> onSuccess(value.data)
            is ApiResult<*> -> onError(ApiError(value.code, value.message))
            else -> onSuccess(value)
        }
    }

    open fun onSuccess(data: Any?) {}

    open fun onError(apiError: ApiError?) {}
}
