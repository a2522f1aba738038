/*
 * Runs a ReleaseCall inside the repository's safeApiCall and emits the wrapped ApiResult to the
 * given collector once per invocation.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ReleaseFlow(
    private val repository: VideoDetailRepository,
    private val videoId: String,
    private val userId: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse>>) =
        collector.emit(repository.safeApiCall { ReleaseCall(repository, videoId,userId)() })
}
