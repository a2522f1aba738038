/*
 * Creates a payment order through createPaymentOrderRazorPay and uses viewModel.basicCounts as the
 * observed target: it is marked loading, then every emitted result is written into it in arrival
 * order.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.PaperViewPaymentRazorProperties

class VideoDetailViewModelInitiatePaymentRazorPay(private val viewModel: VideoDetailViewModel,
                                                  private val properties: PaperViewPaymentRazorProperties?): suspend () -> Unit {
    override suspend operator fun invoke() {
        AppUtils.postLoading(viewModel.basicCounts)
        viewModel.repository.createPaymentOrderRazorPay(properties).collect{
            if (it is ApiResult.Error) {
                // Error code and data are kept; the message goes through toString() so the new
                // Error<Any> holds a String.
                viewModel.basicCounts.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
            } else {
                viewModel.basicCounts.value = it
            }
        }
    }
}
