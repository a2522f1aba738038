/*
 * Sends an unlike request and, for every emission that is neither Error nor NoInternet, broadcasts
 * a like-count update with the flag false; failures produce no broadcast and no state change.
 */
package com.calnenex.videodetailpage.viewmodel

import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.ApiResult

class VideoDetailViewModelOnRequestUnLikeVideo(private val viewModel: VideoDetailViewModel,
                                               private val videoId: String?,
                                               private val isLiked: Boolean?,
                                               private val timestamp: Long?): suspend () -> Unit {
    override suspend operator fun invoke() {
        // Unlike the like request, no user id or rating is sent.
        viewModel.repository.requestUnLikeVideo(videoId, isLiked).collect{
            if (it is ApiResult.Error || it is ApiResult.NoInternet) {
                // error not handled
            } else {
                BroadCastHelper.sendLikeCount(timestamp, videoId, false)
            }
        }
    }
}
