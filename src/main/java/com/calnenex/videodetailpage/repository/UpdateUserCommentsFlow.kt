/*
 * Same shape as updateUserCommentsDirectFlow, but posts the properties to
 * apiService.updateStreamingComment instead of updateComment.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateUserCommentsFlow(
    repository: VideoDetailRepository,
    videoId : String,
    properties: CommentsProperties
): Flow<ApiResult<BaseResponse>> = flow {
    // safeApiCall returns the single ApiResult that this flow emits.
    emit(repository.safeApiCall { repository.apiService.updateStreamingComment(videoId, properties) })
}
