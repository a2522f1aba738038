/*
 * Requests release of a video for a user through the repository's API service and returns the raw,
 * nullable Retrofit response.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

class ReleaseCall(
    private val repository: VideoDetailRepository,
    private val videoId: String,
    private val userId: String
) {
    suspend operator fun invoke(): Response<BaseResponse>? =
        repository.apiService.requestRelease(videoId,userId)
}
