/*
 * Requests one page of a channel's categories with a fixed limit of 5, so callers choose only the
 * page number.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

internal suspend fun ChannelDetailRepository.channelRowManagementRequest(
    channelId: String,
    page: Int,
): Response<BaseResponse>? =
    apiRequestService.getChannelCategories(channelId = channelId, page = page, limit = 5)
