/*
 * Requests a payment order from the repository and mirrors every emitted result into
 * viewModel.promoList, after first marking it loading; each invocation runs one request.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.PaperViewPaymentProperties

class VideoDetailViewModelInitiatePayment(private val viewModel: VideoDetailViewModel, private val properties: PaperViewPaymentProperties?) : suspend () -> Unit {
    override suspend operator fun invoke() {
        AppUtils.postLoading(viewModel.promoList)
        viewModel.repository.createPaymentOrder(properties).collect{
            if (it is ApiResult.Error) {
                // Errors are rebuilt as Error<Any> with message.toString(), so the stored message
                // is always a String.
                viewModel.promoList.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
            } else {
                viewModel.promoList.value = it
            }
        }
    }
}
