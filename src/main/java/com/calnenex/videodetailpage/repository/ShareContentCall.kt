/*
 * Shares a video's content through the repository's API service with a fixed second argument and
 * returns the nullable raw response.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import retrofit2.Response

class ShareContentCall(
    private val repository: VideoDetailRepository,
    private val videoId: String
) {
    suspend operator fun invoke(): Response<BaseResponse>? =
        repository.apiService.shareContent(videoId,5)
}
