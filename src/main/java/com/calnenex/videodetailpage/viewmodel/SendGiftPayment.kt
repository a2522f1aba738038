/*
 * Marks subscriptionPayment as loading, then sends giftProperties to createGiftPaymentOrder and
 * posts every result to subscriptionPayment.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.GiftPaymentProperties

internal suspend fun VideoDetailViewModel.sendGiftPayment(giftProperties: GiftPaymentProperties?) {
  AppUtils.postLoading(subscriptionPayment)
  repository.createGiftPaymentOrder(giftProperties).collect {
    // Only errors are rebuilt, as ApiResult.Error<Any> keeping code and data, so NoInternet passes
    // through unchanged.
    if (it is ApiResult.Error) {
      subscriptionPayment.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
    } else {
      subscriptionPayment.postValue(it)
    }
  }
}
