package com.calnenex.videodetailpage.repository

/**
 * Execute the get related video details API call.
 * @param videoId The video ID
 * @param page The current page
 */
internal suspend fun VideoDetailRepository.relatedVideoListCall(videoId: String, page: Int) =
    apiService.getRelatedStreamings(videoId, page)
