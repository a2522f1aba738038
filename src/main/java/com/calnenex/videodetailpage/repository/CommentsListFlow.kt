/*
 * Exposes the comments request for one video page as a cold flow that emits a single ApiResult.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.commentsListFlow(
    videoId: String,
    page: Int,
): Flow<ApiResult<BaseResponse>> = flow {
    // Each new collection sends the request again.
    emit(safeApiCall { commentsListCall(videoId, page) })
}
