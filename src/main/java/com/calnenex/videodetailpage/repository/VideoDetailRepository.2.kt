package com.calnenex.videodetailpage.repository

import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.ReportProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold flow that emits exactly one ApiResult. The request runs again every
 * time the flow is collected, so collecting twice calls the server twice.
 */
class VideoDetailRepository(private val apiService: CalneNexServices) : BaseApiResponse(){


    fun getSubmitReport(properties: ReportProperties) : Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.createReport(properties) })
    }

    fun getSubscriptionList(key: String): Flow<ApiResult<BaseResponse>> = flow{
        // The key is sent as the media ID, and the limit is fixed at 50, so callers cannot change
        // it here.
        emit(safeApiCall { apiService.getSubscriptionMedia(mediaID = key, limit = 50) })
    }

    fun getVideoDetailBySlug(videoId: String, episodeId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getStreamingDetailsBySlug(mediaID = videoId, episodeId = episodeId) })
    }

    fun getVideoDetailByCode(videoId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getStreamingDetailsByCode(videoId = videoId) })
    }

    fun getVideoDetailWithSource(videoId: String, episodeId: String, key: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getMediaDetailsView(mediaID = videoId, episodeId = episodeId, mediaSourceKey = key) })
    }

    fun fetchVideoDetailData(mediaID: String, episodeId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.fetchMediaDetailsData(mediaID = mediaID, episodeId = episodeId) })
    }
}
