package com.calnenex.channeldetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.StripeHideProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold flow, so the request runs only when the flow is collected, runs again
 * on every new collection, and emits exactly one result each time.
 */
class ChannelDetailRepository : BaseApiResponse() {
    fun getChannelSubscriptionList(channelID: String) = flow {
        emit(
            safeApiCall {
                apiRequestService.getSubscriptionMedia(channelID,50)
            }
        )
    }

    /**
     * type defaults to 1, but a caller's explicit null is passed to the request as null.
     */
    fun getChannelVideoList(channelID: String, type : Int? = 1): Flow<ApiResult<BaseResponse>> = flow {
        emit(
            safeApiCall {
                apiRequestService.getChannelCardlist(channelID, type = type, sortByField = "pageNumber")
            }
        )
    }
    fun  getSubmitReport(reportproperties : ReportProperties): Flow<ApiResult<BaseResponse>> = flow {
    emit(
        safeApiCall {
            apiRequestService.createReport(reportproperties)
        }
    )
}
    fun  hideStripeLiveVideo(stripehideproperties : StripeHideProperties): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall {
            apiRequestService.hideStripeStreaming(stripehideproperties)
        })
    }
    fun shareApiRequest(channelID: String): Flow<ApiResult<BaseResponse>> = flow {
        emit(
            safeApiCall {
                apiRequestService.shareChannel(channelID, 5)
            }
        )
    }

}
