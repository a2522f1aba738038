package com.calnenex.videodetailpage.repository

/**
 * Execute the get related videos API call.
 * @param videoId The video ID
 * @param page The current page
 */
internal suspend fun VideoDetailRepository.relatedVideosCall(videoId: String, page: Int) =
    apiService.getRelatedVideos(videoId, page)
