/*
 * Passes the channel id and page unchanged to the service's followings call and returns its
 * nullable Retrofit response.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun ChannelDetailRepository.channelFollowingRequest(
    channelId: String,
    page: Int,
): Response<BaseResponse>? =
    apiRequestService.getChannelFollowings(channelId, page)
