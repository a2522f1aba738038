/*
 * Fetches one page of related videos lazily, emitting a single ApiResult only when the flow is
 * collected.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.relatedVideosFlow(
    videoId: String,
    page: Int
): Flow<ApiResult<BaseResponse>> = flow {
    emit(safeApiCall { relatedVideosCall(videoId, page) })
}
