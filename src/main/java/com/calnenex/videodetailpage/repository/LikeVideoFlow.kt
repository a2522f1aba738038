/*
 * Adds a like to a video through the repository's API service and emits the single wrapped result
 * to the flow collector.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse>>.likeVideoFlow(
    repository: VideoDetailRepository,
    id: String,
    otherId: String,
    value: Int?
) {
    val response = repository.safeApiCall {
        repository.apiService.addLike(id, otherId, value)
    }
    emit(response)
}
