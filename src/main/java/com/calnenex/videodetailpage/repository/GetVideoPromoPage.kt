/*
 * Suspends on apiService.getPromos for the given page, always passing 50 as the third argument.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun VideoDetailRepository.getVideoPromoPage(
  videoId: String,
  page: Int
): Response<BaseResponse>? =
  apiService.getPromos(videoId, page, 50)
