/*
 * Wraps the streaming-count request for one channel in a flow that emits a single ApiResult and
 * takes no page.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChannelDetailRepository.channelLiveVideoCountFlow(
    channelId: String,
) : Flow<ApiResult<BaseResponse>> = flow {
    // Each collection sends a new request, so collecting again fetches the count again.
    emit(safeApiCall { channelLiveVideoCountRequest(channelId) })
}
