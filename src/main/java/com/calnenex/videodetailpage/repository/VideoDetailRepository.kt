package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.DonationProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each call returns a cold flow emitting one result per collection; collecting it twice sends the
 * request twice.
 */
class VideoDetailRepository : BaseRepositoryImpl() {
    fun createPaymentOrder(properties: SubscriptionPaymentProperties): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall {
            apiService.createSubscriptionOrder(properties)
        })
    }

    /**
     * Overload picked by argument type; donations hit a separate endpoint.
     */
    fun createPaymentOrder(properties: DonationProperties): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall {
            apiService.createDonationOrder(properties)
        })
    }

    /**
     * No declared type; the element type follows whatever safeApiCall returns here.
     */
    fun createPaymentOrderRazorPay(properties: PaperViewPaymentRazorProperties) = flow {
        emit(safeApiCall {
            apiService.createPaperViewRazorOrder(properties)
        })
    }


    fun createRazorPayPaymentOrder(properties: SubscriptionPaymentRazorProperties) = flow {
        emit(safeApiCall {
            apiService.createSubscriptionRazorOrder(properties)
        })
    }

    fun getCommentsList(uuId: String, page: Int): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall {
            apiService.getStreamingComments(uuId, page)
        })
    }
}
