/*
 * Marks shareStatus as loading, then sends razorPayProperties to createGiftPaymentOrderRazorPay
 * and posts every result to shareStatus.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.GiftPaymentRazorProperties

internal suspend fun VideoDetailViewModel.sendGiftPaymentRazorPay(razorPayProperties: GiftPaymentRazorProperties?) {
  AppUtils.postLoading(shareStatus)
  repository.createGiftPaymentOrderRazorPay(razorPayProperties).collect {
    // Only errors are rebuilt, as ApiResult.Error<Any> keeping code and data, so NoInternet passes
    // through unchanged.
    if (it is ApiResult.Error) {
      shareStatus.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
    } else {
      shareStatus.postValue(it)
    }
  }
}
