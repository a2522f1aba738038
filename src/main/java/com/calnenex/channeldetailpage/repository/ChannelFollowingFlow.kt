/*
 * Wraps the following request for one channel and page in a flow that emits a single ApiResult.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelDetailRepository.channelFollowingFlow(
    channelId: String,
    page: Int,
): Flow<ApiResult<BaseResponse>> = flow {
    // Nothing runs until the flow is collected, and each new collection sends the request again.
    emit(safeApiCall { channelFollowingRequest(channelId, page) })
}
