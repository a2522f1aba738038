/*
 * Sends a like with its rating to the repository and, for each emitted result other than Error or
 * NoInternet, broadcasts a like-count update for the video with the flag true; no view model state
 * is changed.
 */
package com.calnenex.videodetailpage.viewmodel

import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.ApiResult

class VideoDetailViewModelOnRequestLikeVideo(private val viewModel: VideoDetailViewModel,
                                             private val videoId: String?,
                                             private val userId: String?,
                                             private val rating: Int?,
                                             private val isLiked: Boolean?,
                                             private val timestamp: Long?): suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.repository.requestLikeVideo(videoId, userId, rating, isLiked).collect{
            if (it is ApiResult.Error || it is ApiResult.NoInternet) {
                // error not handled
            } else {
                // The timestamp given at construction is forwarded unchanged with the broadcast,
                // once per non-failure emission.
                BroadCastHelper.sendLikeCount(timestamp, videoId, true)
            }
        }
    }
}
