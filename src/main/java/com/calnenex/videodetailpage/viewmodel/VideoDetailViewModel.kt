/*
 * Connects the video detail screen to VideoDetailRepository. Every public method launches a
 * coroutine that either collects a repository flow itself or hands off to a loader or helper. Most
 * direct collectors follow the same steps: post a loading state, rebuild ApiResult.Error with its
 * message turned into text, route NoInternet through AppUtils, and pass every other emission
 * through unchanged. Payment, like and unlike requests are given to helper objects that receive
 * this ViewModel itself. The view-count and share requests update no LiveData, and several
 * requests write to fields whose names differ from the request, so observers must watch the field
 * the code actually uses.
 */
package com.calnenex.videodetailpage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.BaseViewModel
import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.CommentsProperties
import com.calnenex.server.properties.DonationProperties
import com.calnenex.server.properties.GiftPaymentProperties
import com.calnenex.server.properties.GiftPaymentRazorProperties
import com.calnenex.server.properties.GiftedStatusProperties
import com.calnenex.server.properties.PaperViewPaymentProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.videodetailpage.repository.VideoDetailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Each request type writes to its own MutableLiveData.
 *
 * Each public call launches a new coroutine in viewModelScope, so its work is cancelled when the
 * ViewModel is cleared. Repeated calls are not deduplicated: they run side by side and may post to
 * the same LiveData in any order.
 */
@HiltViewModel
class VideoDetailViewModel @Inject constructor(val repository: VideoDetailRepository) :
    BaseViewModel() {

    /**
     * Typed as ApiResult<*> so one channel can carry real results as well as the loading and
     * no-internet states posted through AppUtils; observers must cast a success payload themselves.
     */
    val pageDetails = MutableLiveData<ApiResult<*>>()
    /**
     * Receives the loading, error, no-internet and result states of submitReportVideoDetail.
     */
    val commentUpdate = MutableLiveData<ApiResult<*>>()
    /**
     * postComments publishes its loading state and outcome on this field.
     */
    val subscriptionList = MutableLiveData<ApiResult<*>>()
    /**
     * updateComment reports its progress and result here; updateViewCount never writes this field
     * and broadcasts the count through BroadCastHelper instead.
     */
    val viewCount = MutableLiveData<ApiResult<*>>()
    val comments = MutableLiveData<ApiResult<*>>()
    val relatedVideos = MutableLiveData<ApiResult<*>>()
    val promoList = MutableLiveData<ApiResult<*>>()
    val basicCounts = MutableLiveData<ApiResult<*>>()
    val donationPayment = MutableLiveData<ApiResult<*>>()
    val offlineQualities = MutableLiveData<ApiResult<*>>()
    val offlineDownloadLink = MutableLiveData<ApiResult<*>>()
    val giftPayment = MutableLiveData<ApiResult<*>>()
    /**
     * requestVideoRelease posts its loading state and outcome here.
     */
    val paymentStatus = MutableLiveData<ApiResult<*>>()
    val giftedStatus = MutableLiveData<ApiResult<*>>()
    val subscriptionPayment = MutableLiveData<ApiResult<*>>()
    val likeStatus = MutableLiveData<ApiResult<*>>()
    val shareStatus = MutableLiveData<ApiResult<*>>()

    /**
     * The report outcome is published on commentUpdate.
     */
    fun submitReportVideoDetail(reportProperties: ReportProperties?) {
        viewModelScope.launch {
            submitReportVideoDetailCoroutine(reportProperties)
        }
    }

    /**
     * Progress and outcome of the comment edit appear on viewCount.
     */
    fun updateComment(commentId: String, commentsProperties: CommentsProperties?, status: Boolean) {
        viewModelScope.launch {
            updateCommentCoroutine(commentId,commentsProperties,status)
        }
    }

    /**
     * Posts no loading state and touches no LiveData; a successful response is broadcast, and
     * failures are dropped.
     */
    fun updateViewCount(videoKey: String?, isPaper: Boolean?) {
        viewModelScope.launch {
            updateViewCountCoroutine(videoKey,isPaper)
        }
    }

    fun videoPageDetails(
        userKey: String?,
        videoKey: String?,
        isPaper: Boolean?,
        token: String?,
        isLive: Boolean
    ) {
        // Arguments pass by position, so userKey becomes the coroutine's videoID, videoKey its
        // requestType, isPaper videoCategory, token source and isLive isPaidContent; the
        // repository receives them in that same order.
        viewModelScope.launch {
            videoPageDetailsCoroutine(userKey,videoKey,isPaper,token,isLive)
        }
    }

    fun getCommentsList(page: Int, videoId: String, paging: Boolean) {
        viewModelScope.launch {
            // Loading goes out before the flow starts, so a later emission replaces it. postValue
            // delivers on the main thread later, and if several values are posted before it runs,
            // observers see only the last.
            AppUtils.postLoading(comments)
            // The repository takes videoId first and page second, the reverse of this method's
            // parameters; paging is passed through as given.
            repository.getCommentsList(videoId, page, paging).collect {
                // The error is rebuilt as ApiResult.Error<Any> with the same code and data; a null
                // message becomes the text "null" through toString.
                if(it is ApiResult.Error)
                    comments.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                else if(it is ApiResult.NoInternet)
                    // No-internet is published through AppUtils with an empty string as the first
                    // argument, not by forwarding the repository's object.
                    AppUtils.postNoInternet("", comments)
                else
                    comments.postValue(it)
            }
        }
    }

    fun getGiftedStatusDetails(giftedStatusProperties: GiftedStatusProperties?) {
        viewModelScope.launch {
            // Same loading, error, no-internet and pass-through handling as getCommentsList, aimed
            // at giftedStatus.
            AppUtils.postLoading(giftedStatus)
            repository.getGiftedStatus(giftedStatusProperties).collect {
                if(it is ApiResult.Error)
                    giftedStatus.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                else if(it is ApiResult.NoInternet)
                    AppUtils.postNoInternet("", giftedStatus)
                else
                    giftedStatus.postValue(it)
            }
        }
    }

    /**
     * No loading state is posted here. Error and NoInternet emissions are forwarded to
     * offlineDownloadLink as well, so observers get a callback on failure.
     */
    fun getOfflineDownloadLink(id: String?, videQualityId: Int?) {
        viewModelScope.launch {
            // With no loading value posted first, an observer keeps seeing the previous value,
            // possibly an earlier link, until this flow emits.
            repository.getOfflineDownloadLink(id, videQualityId).collect {
                if(it is ApiResult.Error)
                    offlineDownloadLink.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                else if(it is ApiResult.NoInternet)
                    AppUtils.postNoInternet("", offlineDownloadLink)
                else
                    offlineDownloadLink.postValue(it)
            }
        }
    }

    /**
     * Like the download link, offlineQualities is also updated on Error or NoInternet, so a
     * caller waiting on it sees the failure.
     */
    fun getOfflineDownloadQualityList(id: String?) {
        viewModelScope.launch {
            // The quality list comes from getVideoQualityDetails, with id as its only input.
            repository.getVideoQualityDetails(id).collect {
                if(it is ApiResult.Error)
                    offlineQualities.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                else if(it is ApiResult.NoInternet)
                    AppUtils.postNoInternet("", offlineQualities)
                else
                    offlineQualities.postValue(it)
            }
        }
    }

    fun getRelatedVideoList(page: Int, videoId: String, isPaper: Boolean?) {
        viewModelScope.launch {
            // videoId is passed before page, unlike this method's own parameter order.
            loadRelatedVideoList(videoId,page,isPaper)
        }
    }

    fun getSubscriptionList(userKey: String?) {
        viewModelScope.launch {
            // Only launches and delegates; any loading or result handling lives in
            // loadSubscriptionList.
            loadSubscriptionList(userKey)
        }
    }

    fun getVideoPromoList(page: Int, videoKey: String?) {
        viewModelScope.launch {
            loadVideoPromoList(page,videoKey)
        }
    }

    fun getVideosBasicCountDetails(videoKey: String?, paperType: String?, isPaper: Boolean?) {
        viewModelScope.launch {
            loadVideosBasicCountDetails(videoKey,paperType,isPaper)
        }
    }

    fun initiateDonationPayment(donationProperties: DonationProperties?) {
        viewModelScope.launch {
            // This and each initiate method below only launch a coroutine and pass the properties
            // on; none of them writes a LiveData directly.
            sendDonationPayment(donationProperties)
        }
    }

    fun initiateGiftPayment(giftPaymentProperties: GiftPaymentProperties?) {
        viewModelScope.launch {
            sendGiftPayment(giftPaymentProperties)
        }
    }

    fun initiateGiftPaymentRazorPay(giftPaymentRazorProperties: GiftPaymentRazorProperties?) {
        viewModelScope.launch {
            sendGiftPaymentRazorPay(giftPaymentRazorProperties)
        }
    }

    fun initiatePayment(paperViewPaymentProperties: PaperViewPaymentProperties?) {
        viewModelScope.launch {
            // A helper object is built with this ViewModel and the properties, and the trailing
            // parentheses call its invoke operator at once, inside this coroutine.
            VideoDetailViewModelInitiatePayment(this@VideoDetailViewModel, paperViewPaymentProperties)()
        }
    }

    fun initiatePaymentRazorPay(paperViewPaymentRazorProperties: PaperViewPaymentRazorProperties?) {
        viewModelScope.launch {
            VideoDetailViewModelInitiatePaymentRazorPay(this@VideoDetailViewModel, paperViewPaymentRazorProperties)()
        }
    }

    fun initiateRazorPaySubscriptionPayment(subRazorOrderIdProperties: SubscriptionPaymentRazorProperties?) {
        viewModelScope.launch {
            VideoDetailViewModelInitiateRazorPaySubscriptionPayment(this@VideoDetailViewModel, subRazorOrderIdProperties)()
        }
    }

    fun initiateSubscriptionPayment(subscriptionPaymentProperties: SubscriptionPaymentProperties?) {
        viewModelScope.launch {
            VideoDetailViewModelInitiateSubscriptionPayment(this@VideoDetailViewModel, subscriptionPaymentProperties)()
        }
    }

    fun onRequestLikeVideo(
        videoKey: String?,
        userKey: String?,
        rate: Int?,
        duration: Long?,
        flag: Boolean?
    ) {
        viewModelScope.launch {
            // flag is passed before duration, the reverse of this method's parameter order, while
            // videoKey, userKey and rate keep their places.
            VideoDetailViewModelOnRequestLikeVideo(this@VideoDetailViewModel, videoKey,userKey,rate,flag,duration)()
        }
    }

    fun onRequestUnLikeVideo(videoKey: String?, duration: Long?, flag: Boolean?) {
        viewModelScope.launch {
            // As with liking, flag precedes duration; no userKey or rate is sent for an unlike.
            VideoDetailViewModelOnRequestUnLikeVideo(this@VideoDetailViewModel, videoKey,flag,duration)()
        }
    }

    fun postComments(commentsProperties: CommentsProperties?, status: Boolean) {
        viewModelScope.launch {
            // status is received by the coroutine as isPodcastContent, and the outcome appears on
            // subscriptionList.
            postCommentsCoroutine(commentsProperties,status)
        }
    }

    fun requestVideoRelease(videoKey: String?, message: String?, isPaper: Boolean?) {
        viewModelScope.launch {
            // message is handed on as requestType; the outcome is published on paymentStatus.
            requestVideoReleaseCoroutine(videoKey,message,isPaper)
        }
    }

    fun shareVideo(videoKey: String?, isPaper: Boolean?) {
        viewModelScope.launch {
            // No LiveData changes, so the screen gets no feedback from this call.
            shareVideoCoroutine(videoKey,isPaper)
        }
    }

    private suspend fun videoPageDetailsCoroutine(
        videoID: String?,
        requestType: String?,
        videoCategory: Boolean?,
        source: String?,
        isPaidContent: Boolean
    ) {
        // Every call starts a separate coroutine. Repeated calls run side by side, and their
        // results land on the same LiveData in whatever order they finish.
        // Loading is posted before the request so observers can show progress before any
        // result arrives.
        AppUtils.postLoading(pageDetails)
        repository.getVideoDetail(
            videoID,
            requestType,
            videoCategory,
            source,
            isPaidContent
        )
            .collect {
                // The value setter replaces postValue here and needs the main thread. That holds
                // because viewModelScope runs on the main dispatcher and collect runs its block in
                // the collector's context, so each emission is set in order and none is coalesced.
                when (it) {
                    is ApiResult.Error -> {
                        // String interpolation yields "null" for a null message, the same text the
                        // toString calls in the public collectors produce.
                        pageDetails.value = ApiResult.Error<Any>(it.code, it.data, "${it.message}")
                    }

                    is ApiResult.NoInternet -> AppUtils.postNoInternet("", pageDetails)
                    else -> pageDetails.value = it
                }
            }
    }

    private suspend fun updateViewCountCoroutine(videoID: String?, videoCategory: Boolean?) {
        repository.updateViewCount(videoID, videoCategory)
            .collect {
                // Error and NoInternet are ignored: no LiveData is updated and nothing is
                // broadcast.
                when (it) {
                    is ApiResult.Error -> {

                    }

                    is ApiResult.NoInternet -> {

                    }

                    else -> {
                        // The untyped payload is cast to BaseResponse?; a null body or null
                        // response gives a null viewCount, which is still broadcast together with
                        // videoID.
                        val baseResponse = it.data as BaseResponse?
                        val viewCount = baseResponse?.response?.viewCount
                        BroadCastHelper.sendViewCount(videoID, viewCount)
                    }
                }
            }
    }

    private suspend fun postCommentsCoroutine(commentsProperties: CommentsProperties?, isPodcastContent: Boolean) {
        // Loading is posted on subscriptionList, so whoever observes that field handles comment
        // posting as well.
        AppUtils.postLoading(subscriptionList)
        repository.postUserComments(commentsProperties, isPodcastContent)
            .collect {
                when (it) {
                    is ApiResult.Error -> {
                        subscriptionList.value = ApiResult.Error<Any>(
                            it.code,
                            it.data, "${it.message}"
                        )
                    }

                    is ApiResult.NoInternet -> AppUtils.postNoInternet("", subscriptionList)
                    else -> subscriptionList.value = it
                }
            }
    }

    private suspend fun requestVideoReleaseCoroutine(
        videoID: String?,
        requestType: String?,
        podcast: Boolean?
    ) {
        // The loading state on paymentStatus stays until the release request emits.
        AppUtils.postLoading(paymentStatus)
        repository.requestVideoRelease(videoID, requestType, podcast)
            .collect {
                when (it) {
                    is ApiResult.Error -> {
                        paymentStatus.value = ApiResult.Error<Any>(
                            it.code,
                            it.data, "${it.message}"
                        )
                    }

                    is ApiResult.NoInternet -> AppUtils.postNoInternet("", paymentStatus)
                    else -> paymentStatus.value = it
                }
            }
    }

    private suspend fun shareVideoCoroutine(videoID: String?, podcast: Boolean?) {
        // The empty collect is still needed, because a cold flow from the repository does nothing
        // until it is collected.
        // The share result is ignored.
        repository.shareVideo(videoID, podcast)
            .collect {
            }
    }

    private suspend fun submitReportVideoDetailCoroutine(reportProperties: ReportProperties?) {
        // The loading value on commentUpdate is replaced once the report flow emits its result.
        AppUtils.postLoading(commentUpdate)
        repository.getSubmitReport(reportProperties)
            .collect {
                when (it) {
                    is ApiResult.Error -> {
                        commentUpdate.value = ApiResult.Error<Any>(
                            it.code,
                            it.data, "${it.message}"
                        )
                    }

                    is ApiResult.NoInternet -> AppUtils.postNoInternet("", commentUpdate)
                    else -> commentUpdate.value = it
                }
            }
    }

    private suspend fun updateCommentCoroutine(
        commentId: String,
        commentsProperties: CommentsProperties?,
        podcast: Boolean
    ) {
        // An observer of viewCount receives comment-edit states here, not view totals, which go
        // out through BroadCastHelper.
        AppUtils.postLoading(viewCount)
        repository.updateUserComments(commentId, commentsProperties, podcast)
            .collect {
                when (it) {
                    is ApiResult.Error -> {
                        viewCount.value = ApiResult.Error<Any>(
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
