/*
 * Marks promoList as loading, then sends donationProperties to createPaymentOrder and posts every
 * result to promoList.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.DonationProperties

internal suspend fun VideoDetailViewModel.sendDonationPayment(donationProperties: DonationProperties?) {
  AppUtils.postLoading(promoList)
  repository.createPaymentOrder(donationProperties).collect {
    // Only errors are rebuilt, as ApiResult.Error<Any> keeping code and data, so NoInternet passes
    // through unchanged.
    if (it is ApiResult.Error) {
      promoList.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
    } else {
      promoList.postValue(it)
    }
  }
}
