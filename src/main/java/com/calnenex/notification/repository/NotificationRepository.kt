/*
 * Fetches one page of notifications as a cold Flow: each collection makes one getNotificationPage
 * call wrapped in safeApiCall and emits its single ApiResult, with flowOn running the call on the
 * IO dispatcher.
 */
package com.calnenex.notification.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NotificationRepository(
    private val apiRequestService: CalneNexServices,
    networkChecking: NetWorkHelper
): BaseApiResponse(networkChecking) {

    fun getNotificationList(
        page: Int?
    ) : Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall {
                // Page size is fixed at 20, and a null page is passed through as is.
                apiRequestService.getNotificationPage(page = page, limit = 20)
            })
        }.flowOn(Dispatchers.IO)
    }


}
