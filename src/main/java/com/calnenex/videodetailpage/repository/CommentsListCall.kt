package com.calnenex.videodetailpage.repository

/**
 * Execute the get comments API call.
 * @param videoId The video ID
 * @param page The current page
 */
internal suspend fun VideoDetailRepository.commentsListCall(videoId: String, page: Int) =
    apiService.getComments(videoId, page)
