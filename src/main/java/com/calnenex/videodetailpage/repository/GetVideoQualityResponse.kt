/*
 * Forwards videoId to apiService.getOfflineVideos and returns its nullable Retrofit Response
 * unchanged.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun VideoDetailRepository.getVideoQualityResponse(
  videoId: String
): Response<BaseResponse>? = apiService.getOfflineVideos(videoId)
