/*
 * Wraps the offline download link request in a cold flow that emits one ApiResult.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.offlineDownloadLinkFlow(
    videoId: String,
    quality: Int?
): Flow<ApiResult<BaseResponse>> = flow {
    // A null quality is passed through to the call unchanged.
    emit(safeApiCall { offlineDownloadLinkCall(videoId, quality) })
}
