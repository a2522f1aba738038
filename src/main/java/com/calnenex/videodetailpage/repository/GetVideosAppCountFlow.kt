/*
 * Returns a cold flow that, on collection, runs getVideosAppCountResponse with the same videoId
 * and language inside safeApiCall, emitting one result.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.getVideosAppCountFlow(
  videoId: String,
  language: String
): Flow<ApiResult<BaseResponse>> =
  flow { emit(safeApiCall { getVideosAppCountResponse(videoId, language) }) }
