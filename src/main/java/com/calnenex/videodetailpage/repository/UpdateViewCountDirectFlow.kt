/*
 * Requests a video's title view through apiService.getTitleView and emits one ApiResult each time
 * the flow is collected.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateViewCountDirectFlow(repository: VideoDetailRepository,videoId: String) : Flow<ApiResult<BaseResponse>>
= flow {
    emit(repository.safeApiCall { repository.apiService.getTitleView(videoId) })
}
