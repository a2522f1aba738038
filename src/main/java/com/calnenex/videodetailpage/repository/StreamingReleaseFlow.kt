/*
 * Builds a new StreamingReleaseCall from the stored video and user ids, runs it in safeApiCall,
 * and emits one ApiResult to the collector per invocation.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class StreamingReleaseFlow(
    private val repository: VideoDetailRepository,
    private val videoId: String,
    private val userId: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse>>) =
        collector.emit(repository.safeApiCall { StreamingReleaseCall(repository, videoId,userId)() })
}
