/*
 * Fetches one page of related streamings as a cold flow that emits a single ApiResult.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.relatedVideoListFlow(
    videoId: String,
    page: Int
): Flow<ApiResult<BaseResponse>> = flow {
    // Each new collection sends the request again.
    emit(safeApiCall { relatedVideoListCall(videoId, page) })
}
