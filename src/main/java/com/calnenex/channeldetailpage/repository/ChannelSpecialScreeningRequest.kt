/*
 * Requests one page of a channel's special videos with a fixed limit of 10, so callers choose only
 * the page number.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun ChannelDetailRepository.channelSpecialScreeningRequest(
    channelId: String,
    page: Int,
): Response<BaseResponse>? =
    apiRequestService.getSpecialVideos(channelId = channelId, page = page, limit = 10)
