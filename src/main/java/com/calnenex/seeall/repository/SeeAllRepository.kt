/*
 * Wraps paged list requests to CalneNexServices as cold flows. Each method builds a flow that, on
 * every collection, runs one service call through the inherited safeApiCall on Dispatchers.IO and
 * emits the single ApiResult it returns.
 */
package com.calnenex.seeall.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The network helper is only handed to BaseApiResponse, which supplies safeApiCall.
 */
class SeeAllRepository(
        private val apiRequestService: CalneNexServices,
        networkChecking: NetWorkHelper
) :
        BaseApiResponse(networkChecking) {


    fun getChannelSeeAllRequest(userName: String?, page: Int?): Flow<ApiResult<BaseResponse>> {
        return flow {
            // The sort argument is fixed to "newest"; callers choose only user and page, and
            // either may be null.
            emit(safeApiCall { apiRequestService.getAllChannelCategories(userName, page, "newest") })
        }.flowOn(Dispatchers.IO)
    }

    fun getChannelDetailLiveSeeAllList(userName: String?, page: Int): Flow<ApiResult<BaseResponse>>{
        return flow {
            emit(safeApiCall {
                // Page size is fixed at 10 per request.
                apiRequestService.getStreamingCardlist(
                        userName,
                        page = page,
                        limit = 10
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the live list above, no limit argument is passed here.
     */
    fun getChannelDetailRecentLiveSeeAllList(userName: String?, page: Int): Flow<ApiResult<BaseResponse>>{
        return flow {
            emit(
                    safeApiCall { apiRequestService.getRecentCardlist(userName, page = page) }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getHomeLiveList(page: Int): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                    safeApiCall {
                        // Called without a user name, using the same page size of 10 as the
                        // channel live list.
                        apiRequestService.getStreamingCardlists(
                                page,
                                limit = 10
                        )
                    }
            )
        }.flowOn(Dispatchers.IO)

    }
}
