/*
 * Fetches search results as a cold Flow that emits one ApiResult each time it is collected. The
 * request is wrapped by the inherited safeApiCall, and flowOn runs it on the IO dispatcher.
 */
package com.calnenex.search.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.SearchProperties

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchRepository(
    private val apiService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking){

    fun getSearchResults(properties: SearchProperties): Flow<ApiResult<BaseResponse>> = flow {
        val result = safeApiCall {
            // An empty contentType sends only the query to searchContent, while any other value,
            // even a single space, goes with the query to searchElastic.
            if(properties.contentType.isEmpty()){
                apiService.searchContent(properties.q)
            } else {
                apiService.searchElastic(properties.q, properties.contentType)
            }
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
