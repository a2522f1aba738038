/*
 * Passes the channel id and page unchanged to the service's followers call and returns its
 * nullable Retrofit response.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun ChannelDetailRepository.channelFollowersRequest(
    channelId: String,
    page: Int,
): Response<BaseResponse>? =
    apiRequestService.getChannelFollowers(channelId, page)
