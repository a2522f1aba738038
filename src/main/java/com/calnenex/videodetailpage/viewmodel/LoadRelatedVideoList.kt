/*
 * Marks relatedVideos as loading, then hands every related-video result for videoId and page to
 * RelatedVideoListCollector.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils

internal suspend fun VideoDetailViewModel.loadRelatedVideoList(
  videoId: String, page: Int, flag: Boolean?
) {
  AppUtils.postLoading(relatedVideos)
  repository.getRelatedVideoList(videoId, page, flag).collect(RelatedVideoListCollector(this))
}
