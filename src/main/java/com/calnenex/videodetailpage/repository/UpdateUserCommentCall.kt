/*
 * Sends the given comment properties as an update to a video's streaming comment through the
 * repository's API service and returns the nullable raw response.
 */
package com.calnenex.videodetailpage.repository

import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import retrofit2.Response

class UpdateUserCommentCall(
    private val repository: VideoDetailRepository,
    private val videoId: String,
    private val properties: CommentsProperties
) {
    suspend operator fun invoke(): Response<BaseResponse>? =
        repository.apiService.updateStreamingComment(videoId,properties)
}
