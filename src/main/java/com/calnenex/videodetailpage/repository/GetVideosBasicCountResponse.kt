/*
 * Delegates to apiService.getStreamingCountById with both arguments in order and returns the
 * nullable Retrofit Response as is.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun VideoDetailRepository.getVideosBasicCountResponse(
  videoId: String,
  language: String
): Response<BaseResponse>? =
  apiService.getStreamingCountById(videoId, language)
