/*
 * Turns the gifted status check into a flow that emits one ApiResult per collection, so nothing is
 * sent until it is collected.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.GiftedStatusProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun VideoDetailRepository.giftedStatusFlow(
    properties: GiftedStatusProperties
): Flow<ApiResult<BaseResponse>> = flow {
    emit(safeApiCall { giftedStatusCall(properties) })
}
