/*
 * Runs unLikeVideoCall for the stored video inside the repository's safeApiCall and emits the
 * single resulting ApiResult to the collector on each invocation.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class UnLikeVideoFlow(
    private val repository: VideoDetailRepository,
    private val videoId: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse>>) =
        collector.emit(repository.safeApiCall { unLikeVideoCall(repository, videoId) })
}
