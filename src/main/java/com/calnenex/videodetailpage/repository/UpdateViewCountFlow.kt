/*
 * Same as updateViewCountDirectFlow except that the request goes to
 * apiService.getStreamingTitleView, and each collection emits exactly one ApiResult.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateViewCountFlow(repository: VideoDetailRepository,videoId: String) : Flow<ApiResult<BaseResponse>>
= flow {
    emit(repository.safeApiCall { repository.apiService.getStreamingTitleView(videoId) })
}
