/*
 * Posts the given CommentsProperties through apiService.postStreamingComment and returns the raw
 * nullable Response, with no flow or safeApiCall wrapping.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import retrofit2.Response

internal suspend fun VideoDetailRepository.postUserCommentsResponse(
  properties: CommentsProperties
): Response<BaseResponse>? = apiService.postStreamingComment(properties)
