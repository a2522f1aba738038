/*
 * Posts a comment built from CommentsProperties through the repository's API service and emits one
 * ApiResult to the collector.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse>>.postUserCommentsFlow2(
    repository: VideoDetailRepository,
    properties: CommentsProperties
) {
    // The properties object is passed to postComment as given.
    val response = repository
        .safeApiCall { repository.apiService.postComment(properties) }

    emit(response)
}
