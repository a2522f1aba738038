/*
 * Marks giftPayment as loading, then posts each promo-list result for page and promoKey to
 * giftPayment.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult

internal suspend fun VideoDetailViewModel.loadVideoPromoList(page: Int, promoKey: String?) {
  AppUtils.postLoading(giftPayment)
  repository.getVideoPromoList(page, promoKey).collect {
    // Errors are rebuilt with code, data and a String message, NoInternet goes to
    // AppUtils.postNoInternet, and any other result is posted unchanged.
    when (it) {
      is ApiResult.Error -> {
        giftPayment.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
      }
      is ApiResult.NoInternet -> AppUtils.postNoInternet("", giftPayment)
      else -> giftPayment.postValue(it)
    }
  }
}
