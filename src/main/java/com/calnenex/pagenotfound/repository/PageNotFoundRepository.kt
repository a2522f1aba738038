/*
 * Fetches similar channels and similar videos for a nullable query, each as a cold Flow that emits
 * one ApiResult. Each service call is wrapped in safeApiCall from BaseApiResponse, which receives
 * the network helper, and flowOn runs the request on the IO dispatcher.
 */
package com.calnenex.pagenotfound.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PageNotFoundRepository (private val apiService: CalneNexServices, networkChecking: NetWorkHelper):BaseApiResponse(networkChecking){



    fun getSimilarChannelList(query:String?): Flow<ApiResult<BaseResponse>> {

        return flow {
            emit(safeApiCall { apiService.getSimilarChannels(query) })
        }.flowOn(Dispatchers.IO)
    }

    fun getSimilarVideoList(query: String?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(safeApiCall { apiService.getSimilarVideos(query) })
        }.flowOn(Dispatchers.IO)
    }
}
