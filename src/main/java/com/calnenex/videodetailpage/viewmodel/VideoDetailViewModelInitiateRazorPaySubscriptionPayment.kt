/*
 * Creates a subscription payment order via createRazorPayPaymentOrder and publishes progress
 * through viewModel.basicCounts, which is first marked loading and then overwritten by each
 * emitted result in arrival order.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties

class VideoDetailViewModelInitiateRazorPaySubscriptionPayment(private val viewModel: VideoDetailViewModel,
                                                              private val properties: SubscriptionPaymentRazorProperties?): suspend () -> Unit {
    override suspend operator fun invoke() {
        AppUtils.postLoading(viewModel.basicCounts)
        viewModel.repository.createRazorPayPaymentOrder(properties).collect{
            if (it is ApiResult.Error) {
                viewModel.basicCounts.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
            } else {
                // NoInternet and success values land here unchanged, so observers of basicCounts
                // must handle every ApiResult subtype.
                viewModel.basicCounts.value = it
            }
        }
    }
}
