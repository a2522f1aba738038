/*
 * Sends a streaming like with both ids and the optional value through the repository's
 * safeApiCall, then emits the resulting ApiResult to the collector.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse>>.likeStreamingFlow(
    repository: VideoDetailRepository,
    id: String,
    otherId: String,
    value: Int?
) {
    // A null value is forwarded unchanged, and emit runs only after the call returns.
    val response = repository
        .safeApiCall { repository.apiService.addStreamingLike(id, otherId, value) }

    emit(response)
}
