/*
 * Suspending passthrough to apiService.getAppMediaCount that returns the nullable Retrofit
 * Response as received, without unwrapping it.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun VideoDetailRepository.getVideosAppCountResponse(
  videoId: String,
  language: String
): Response<BaseResponse>? = apiService.getAppMediaCount(videoId, language)
