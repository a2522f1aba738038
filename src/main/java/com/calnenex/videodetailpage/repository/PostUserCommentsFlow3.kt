/*
 * Posts the given CommentsProperties through postComment inside safeApiCall and emits the one
 * result, matching postUserCommentsFlow2 step for step.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse>>.postUserCommentsFlow3(
    repository: VideoDetailRepository,
    properties: CommentsProperties
) {
    val response = repository
        .safeApiCall { repository.apiService.postComment(properties) }

    emit(response)
}
