package com.calnenex.videodetailpage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import com.calnenex.server.properties.ReportProperties
import com.calnenex.videodetailpage.repository.VideoDetailRepository
import kotlinx.coroutines.launch

/**
 * Each request type writes to its own MutableLiveData. All requests run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared.
 */
class VideoDetailViewModel(
    val videoDetailRepository: VideoDetailRepository
) : ViewModel() {
    /**
     * Values are ApiResult<Any>, so observers must cast a success payload themselves.
     */
    val pageDetails = MutableLiveData<ApiResult<Any>>()
    val commentUpdate = MutableLiveData<ApiResult<Any>>()
    val subscriptionList = MutableLiveData<ApiResult<Any>>()
    val viewCount = MutableLiveData<ApiResult<Any>>()
    val paymentStatus = MutableLiveData<ApiResult<Any>>()

    fun videoPageDetails(
        videoID: String,
        requestType: String,
        videoCategory: Boolean?,
        source: String,
        isPaidContent: Boolean
    ) {
        // Every call starts a separate coroutine. Repeated calls run side by side, and their
        // results land on the same LiveData in whatever order they finish.
        viewModelScope.launch {
            // Loading is posted before the request so observers can show progress before any
            // result arrives.
            AppUtils.postLoading(pageDetails)
            videoDetailRepository.getVideoDetail(
                videoID,
                requestType,
                videoCategory,
                source,
                isPaidContent
            )
                .collect {
                    when (it) {
                        is ApiResult.Error -> {
                            // The message passes through a string template, so a null message
                            // arrives as the text "null". Assigning value directly works because
                            // collect runs on viewModelScope's main dispatcher.
                            pageDetails.value = ApiResult.Error(it.code, it.data, "${it.message}")
                        }

                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", pageDetails)
                        else -> pageDetails.value = it
                    }
                }
        }
    }

    /**
     * Fire-and-forget: no loading state is posted, and errors or lack of connectivity are dropped
     * without any signal.
     */
    fun updateViewCount(videoID: String, videoCategory: Boolean?) {
        viewModelScope.launch {
            videoDetailRepository.updateViewCount(videoID, videoCategory)
                .collect {
                    when (it) {
                        is ApiResult.Error -> {

                        }

                        is ApiResult.NoInternet -> {

                        }

                        else -> {
                            // A null payload or a missing response yields a null count, which is
                            // still broadcast.
                            val baseResponse = it.data as BaseResponse?
                            val viewCount = baseResponse?.response?.viewCount
                            BroadCastHelper.sendViewCount(videoID, viewCount)
                        }
                    }
                }
        }
    }

    fun postComments(commentsProperties: CommentsProperties, isPodcastContent: Boolean) {
        viewModelScope.launch {
            AppUtils.postLoading(subscriptionList)
            videoDetailRepository.postUserComments(commentsProperties, isPodcastContent)
                .collect {
                    when (it) {
                        is ApiResult.Error -> {
                            subscriptionList.value = ApiResult.Error(
                                it.code,
                                it.data, "${it.message}"
                            )
                        }

                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", subscriptionList)
                        else -> subscriptionList.value = it
                    }
                }
        }
    }

    fun requestVideoRelease(
        videoID: String,
        requestType: String,
        podcast: Boolean?
    ) {
        viewModelScope.launch {
            AppUtils.postLoading(paymentStatus)
            videoDetailRepository.requestVideoRelease(videoID, requestType, podcast)
                .collect {
                    when (it) {
                        is ApiResult.Error -> {
                            paymentStatus.value = ApiResult.Error(
                                it.code,
                                it.data, "${it.message}"
                            )
                        }

                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", paymentStatus)
                        else -> paymentStatus.value = it
                    }
                }
        }
    }

    fun shareVideo(videoID: String, podcast: Boolean?) {
        // The empty collect is still needed, because a cold flow from the repository does nothing
        // until it is collected.
        viewModelScope.launch {
            // The share result is ignored.
            videoDetailRepository.shareVideo(videoID, podcast)
                .collect {
                }
        }
    }

    fun submitReportVideoDetail(reportProperties: ReportProperties) {
        viewModelScope.launch {
            AppUtils.postLoading(commentUpdate)
            videoDetailRepository.submitReport(reportProperties)
                .collect {
                    when (it) {
                        is ApiResult.Error -> {
                            commentUpdate.value = ApiResult.Error(
                                it.code,
                                it.data, "${it.message}"
                            )
                        }

                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", commentUpdate)
                        else -> commentUpdate.value = it
                    }
                }
        }
    }

    fun updateComment(
        commentId: String,
        commentsProperties: CommentsProperties,
        podcast: Boolean
    ) {
        viewModelScope.launch {
            AppUtils.postLoading(viewCount)
            videoDetailRepository.updateUserComments(commentId, commentsProperties, podcast)
                .collect {
                    when (it) {
                        is ApiResult.Error -> {
                            viewCount.value = ApiResult.Error(
                                it.code,
                                it.data, "${it.message}"
                            )
                        }

                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", viewCount)
                        else -> viewCount.value = it
                    }
                }
        }
    }
}
