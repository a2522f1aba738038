/*
 * Starts a subscription payment by passing SubscriptionPaymentProperties to
 * repository.createPaymentOrder; viewModel.promoList is marked loading first, then replaced by
 * each emitted result, so the last emission is what observers finally see.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.SubscriptionPaymentProperties

class VideoDetailViewModelInitiateSubscriptionPayment(private val viewModel: VideoDetailViewModel, private val properties: SubscriptionPaymentProperties?): suspend () -> Unit {
    override suspend operator fun invoke() {
        AppUtils.postLoading(viewModel.promoList)
        viewModel.repository.createPaymentOrder(properties).collect{
            if (it is ApiResult.Error) {
                // Only Error is rebuilt; its message is converted with toString().
                viewModel.promoList.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
            } else {
                viewModel.promoList.value = it
            }
        }
    }
}
