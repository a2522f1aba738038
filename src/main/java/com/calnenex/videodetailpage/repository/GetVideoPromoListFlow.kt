/*
 * Returns a cold flow that, per collection, fetches one promo page via getVideoPromoPage inside
 * safeApiCall and emits the result.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.getVideoPromoListFlow(
  videoId: String,
  page: Int
): Flow<ApiResult<BaseResponse>> =
  flow { emit(safeApiCall { getVideoPromoPage(videoId, page) }) }
