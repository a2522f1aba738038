/*
 * Passes only the channel id to the service's streaming-count call and returns its nullable
 * Retrofit response, with no paging.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun ChannelDetailRepository.channelLiveVideoCountRequest(
    channelId: String,
): Response<BaseResponse>? = apiRequestService.getStreamingCount(channelId = channelId)
