/*
 * Calls likeVideo directly without safeApiCall, so the caller receives the nullable Retrofit
 * Response itself.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

suspend fun unLikeVideoCall(repository: VideoDetailRepository, id: String): Response<BaseResponse>? {
    return repository.apiService.likeVideo(id)
}
