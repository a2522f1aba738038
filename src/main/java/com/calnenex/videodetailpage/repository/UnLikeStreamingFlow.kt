/*
 * Sends a likeStreaming request for the given id through safeApiCall and emits one ApiResult, with
 * no other id or value.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse>>.unLikeStreamingFlow(
    repository: VideoDetailRepository,
    id: String
) {
    val response = repository
        .safeApiCall {
            repository.apiService.likeStreaming(id)
        }
    emit(response)
}
