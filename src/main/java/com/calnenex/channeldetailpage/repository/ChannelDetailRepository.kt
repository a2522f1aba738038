package com.calnenex.channeldetailpage.repository

import com.calnenex.helper.DatabaseHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every method returns a cold flow that emits a single result, and the request is sent again each
 * time that flow is collected.
 */
class ChannelDetailRepository : BaseApiResponse() {
    suspend fun getChannelDetail(channelId: String): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall { apiRequestService!!.getChannelBySlug(channelId) })
        }
    }

    suspend fun getChannelDetailLiveList(
        channelId: String,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall {
                // The page size is fixed at 10 here, while the recent list below passes none.
                apiRequestService!!.getStreamingCardlist(
                    channelId,
                    lastId,
                    10
                )
            })
        }
    }

    suspend fun getChannelDetailRecentLiveList(
        channelId: String,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall {
                apiRequestService!!.getRecentCardlist(
                    channelId,
                    lastId
                )
            })
        }
    }

    suspend fun followChannelRequest(
        channelId: String,
        followStatus: Int
    ): Flow<ApiResult<BaseResponse>> {
        // The refresh token is read when the flow is collected, not when this method is called, so
        // a token changed in between is the one sent.
        return flow {
            emit(safeApiCall {
                apiRequestService!!.followChannel(
                    DatabaseHelper.getRefreshToken(), channelId,
                    followStatus
                )
            })
        }
    }

    suspend fun createSubscriptionOrderRazorPay(paymentProperties: SubscriptionPaymentRazorProperties): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall {
                apiRequestService!!.createSubscriptionRazorOrder(
                    paymentProperties
                )
            })
        }
    }


}
