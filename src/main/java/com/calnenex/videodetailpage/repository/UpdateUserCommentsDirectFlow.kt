/*
 * Sends a video's comment properties through apiService.updateComment and emits the wrapped result
 * once each time the flow is collected.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateUserCommentsDirectFlow(
    repository: VideoDetailRepository,
    videoId : String,
    properties: CommentsProperties
): Flow<ApiResult<BaseResponse>> = flow {
    // Nothing is sent until collection, so collecting twice repeats the request.
    emit(repository.safeApiCall { repository.apiService.updateComment(videoId, properties) })
}
