package com.calnenex.videodetailpage.repository

/**
 * Execute the offline download API call.
 * @param videoId The streaming ID
 * @param quality The video quality
 */
internal suspend fun VideoDetailRepository.offlineDownloadLinkCall(
    videoId: String,
    quality: Int?
) = apiService.downloadVideo(videoId, 2, quality)
