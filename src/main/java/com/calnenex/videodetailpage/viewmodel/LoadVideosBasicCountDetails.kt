/*
 * Collects the basic count details for videoKey, userKey and flag, and posts each result to
 * donationPayment, with no loading state posted first.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult

internal suspend fun VideoDetailViewModel.loadVideosBasicCountDetails(
  videoKey: String?, userKey: String?, flag: Boolean?
) {
  repository.getVideosBasicCountDetails(videoKey, userKey, flag).collect {
    // Errors keep code and data with a String message, NoInternet goes through
    // AppUtils.postNoInternet, and other results pass unchanged.
    when (it) {
      is ApiResult.Error -> donationPayment.postValue(
        ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
      is ApiResult.NoInternet -> AppUtils.postNoInternet("", donationPayment)
      else -> donationPayment.postValue(it)
    }
  }
}
