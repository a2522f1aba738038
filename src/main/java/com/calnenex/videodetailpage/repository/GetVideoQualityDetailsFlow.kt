/*
 * Returns a cold flow that emits one safeApiCall-wrapped result of getVideoQualityResponse each
 * time it is collected.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.getVideoQualityDetailsFlow(
  videoId: String
): Flow<ApiResult<BaseResponse>> = flow { emit(safeApiCall { getVideoQualityResponse(videoId) }) }
