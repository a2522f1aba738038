/*
 * Returns a cold flow that, each time it is collected, wraps apiService.getMediaDetailsView in
 * safeApiCall and emits that one result.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.getVideoDetailFlow(
  videoId: String,
  slug: String
): Flow<ApiResult<BaseResponse>> =
  flow { emit(safeApiCall { apiService.getMediaDetailsView(videoId, slug, null) }) }
