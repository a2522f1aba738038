/*
 * Shares a video's streaming through the repository's API service with a fixed second argument and
 * returns the nullable raw response.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

class ShareStreamingCall(
    private val repository: VideoDetailRepository,
    private val videoId: String
) {
    suspend operator fun invoke(): Response<BaseResponse>? =
        repository.apiService.shareStreaming(videoId,5)
}
