package com.calnenex.videodetailpage.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for getting needed data from [apiService] for video detail page
 *
 * Each call returns a cold flow emitting one result per collection; collecting it twice sends the
 * request twice.
 */
class VideoDetailRepository(
    val apiService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking) {

    /**
     * Get video detail from API
     *
     * @param videoId video's unique id
     * @param seriesId series unique id, Default will be null because it is not required for all the videos
     * @param isSeries determine the video is part of series or not
     */
    fun getVideoDetail(
        videoId: String?,
        seriesId: String? = null,
        isSeries: Boolean? = null,
        playlistId: String? = null,
        logicRequired: Boolean,
    ) = flow {
        //if video is part of series, get video with series id
        if (isSeries == true){
            // Only an explicit true for isSeries takes this branch, so null and false both go to
            // the non-series call below. When logicRequired is false, videoId is not sent and the
            // listing is picked by seriesId alone.
            if (!logicRequired) emit(
                safeApiCall { apiService.getStreamingDetailsByCode(seriesId) }
            ) else emit(
                safeApiCall { apiService.getStreamingDetails(videoId, seriesId) }
            )
        } else {
            // When logicRequired is false, videoId is not sent, so the server gets only seriesId
            // and playlistId. Both may be null here.
            if (!logicRequired) emit(
                safeApiCall { apiService.fetchMediaDetailsData(seriesId, playlistId) }
            ) else emit(
                safeApiCall {
                    // These are positional arguments, so this order has to match the order of
                    // parameters in getMediaDetailsView.
                    apiService.getMediaDetailsView(videoId, seriesId, playlistId)
                }
            )
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Request release of the video from the server
     *
     * @param vId video's unique id
     * @param userId user's unique id, Default will be null
     */
    fun requestVideoRelease(vId: String?, userId: String?, isRetry: Boolean?) = flow {
        // Only an explicit true calls requestVideoRelease. Both false and null call
        // requestRetryVideoRelease.
        if (isRetry == true){
            emit(safeApiCall { apiService.requestStreamingRelease(vId, userId) })
        } else {
            emit(safeApiCall { apiService.requestRelease(vId, userId) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Get video related details from server
     *
     * @param vId video's unique id
     */
    fun getVideosBasicCountDetails(vId: String?, firebaseId: String?, isRetry: Boolean?) = flow {
        // A null isRetry is treated like false and calls the Extended endpoint.
        if (isRetry == true) emit(
            safeApiCall { apiService.getStreamingCountById(vId, firebaseId) }
        ) else emit(
            safeApiCall { apiService.getAppMediaCount(vId, firebaseId) }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Get all the videos linked as promo video from API
     *
     * @param count number of video to get
     * @param vId video's unique id which will ignore from list
     */
    fun getVideoPromoList(count: Int, vId: String?) = flow {
        // This is a cold flow, so no request is sent until it is collected. Every new collection
        // sends the request again and emits exactly one safeApiCall result.
        emit(
            safeApiCall { apiService.getPromos(vId, count, 50) }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Get available quality details of the video from server
     *
     * @param vId video's unique id
     */
    fun getVideoQualityDetails(vId: String?) = flow {
        // flowOn(Dispatchers.IO) runs this network call off the collector's dispatcher, so it is
        // fine to collect on the main thread.
        emit(safeApiCall { apiService.getOfflineVideos(vId) })
    }.flowOn(Dispatchers.IO)

    /**
     * Get all the videos linked as related video from API
     *
     * @param vId video's unique id which will ignore from list
     * @param count number of video to get
     */
    fun getRelatedVideoList(vId: String, count: Int, isRetry: Boolean? = null) = flow {
        // isRetry defaults to null, and null selects addRelatedVideoList. Callers must pass true
        // to get getRelatedVideoList. The service takes count before vId, the opposite of this
        // method's order.
        if (isRetry == true){
            emit(
                safeApiCall { apiService.getRelatedStreamings(vId, count) }
            )
        } else {
            emit(
                safeApiCall { apiService.getRelatedVideos(vId, count) }
            )
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Update video view count to server
     *
     * @param vId video's unique id
     */
    fun updateViewCount(vId: String?, isRetry: Boolean? = null) = flow {
        // With the default null isRetry, updateViewCountExtended is called. Each collection counts
        // as one more view request.
        if (isRetry == true){
            emit(safeApiCall { apiService.getStreamingTitleView(vId) })
        } else {
            emit(safeApiCall { apiService.getTitleView(vId) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Notify server that the video was shared
     *
     * @param vId video's unique id
     */
    fun shareVideo(vId: String?, isRetry: Boolean? = null) = flow {
        // The default null isRetry selects shareVideoExtended.
        if (isRetry == true){
            emit(safeApiCall { apiService.shareStreaming(vId, 5) })
        } else {
            emit(safeApiCall { apiService.shareContent(vId, 5) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Update user rating to server
     *
     * @param vId video's unique id
     * @param userId user's unique id, Default will be null
     * @param rating video rating
     */
    fun requestLikeVideo(vId: String?, userId: String?, rating: Int?, isRetry: Boolean? = null) =
        flow {
            // userId and rating are passed through as they are, even when null. Only isRetry ==
            // true uses the plain endpoint.
            if (isRetry == true){
                emit(safeApiCall { apiService.addStreamingLike(vId, userId, rating) })
            } else {
                emit(safeApiCall { apiService.addLike(vId, userId, rating) })
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Remove user like of the video on server
     *
     * @param vId video's unique id
     */
    fun requestUnLikeVideo(vId: String?, isRetry: Boolean? = null) = flow {
        // A null isRetry falls through to requestUnLikeVideoExtended.
        if (isRetry == true){
            emit(safeApiCall { apiService.likeStreaming(vId) })
        } else {
            emit(safeApiCall { apiService.likeVideo(vId) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Get offline video link for downloading
     *
     * @param vId video's unique id
     * @param quality selected quality
     */
    fun getOfflineDownloadLink(vId: String?, quality: Int?) = flow {
        // quality may be null and is passed unchanged to createPaidOfflineLink.
        emit(safeApiCall { apiService.downloadVideo(vId, 2, quality) })
    }.flowOn(Dispatchers.IO)

    /**
     * Create Paper View payment order server payload and get the payment id and order id from server
     *
     * @param paperViewPay pay load for creating paper view payment order
     */
    fun createPaymentOrder(paperViewPay: PaperViewPaymentProperties?) = flow {
        // createPaymentOrder is overloaded, and the payload type decides which endpoint is called.
        // PaperViewPaymentProperties goes to createPaperViewOrder.
        emit(safeApiCall { apiService.createPaperViewOrder(paperViewPay) })
    }.flowOn(Dispatchers.IO)

    /**
     * Get all the comments linked to video from server
     *
     * @param firebaseId user's unique google id
     * @param count required number for comments data
     */
    fun getCommentsList(firebaseId: String?, count: Int, isRetry: Boolean) = flow {
        // isRetry is a non-null Boolean here, so callers must choose an endpoint explicitly.
        if (isRetry){
            emit(safeApiCall { apiService.getStreamingComments(firebaseId, count) })
        } else {
            emit(safeApiCall { apiService.getComments(firebaseId, count) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Create Subscription payment order server payload and get the payment id and order id from server
     *
     * @param subscriptionPay pay load for creating subscription payment order
     */
    fun createPaymentOrder(subscriptionPay: SubscriptionPaymentProperties?) = flow {
        // A SubscriptionPaymentProperties payload resolves to this overload and calls
        // createPaymentOrder on the service.
        emit(safeApiCall { apiService.createSubscriptionOrder(subscriptionPay) })
    }.flowOn(Dispatchers.IO)

    /**
     * Create subscription payment order server payload and get the payment id and order id
     * from Razor Pay
     *
     * @param subsRazorPay payload needed for create razor pay payment order
     */
    fun createRazorPayPaymentOrder(subsRazorPay: SubscriptionPaymentRazorProperties?) = flow {
        emit(safeApiCall { apiService.createSubscriptionRazorOrder(subsRazorPay) })
    }.flowOn(Dispatchers.IO)

    /**
     * Create Paper View payment order server payload and get the payment id and order id
     * from RazorPay
     *
     * @param paperViewPayRazor pay load for creating paper view payment order
     */
    fun createPaymentOrderRazorPay(paperViewPayRazor: PaperViewPaymentRazorProperties?) =
        flow {
            emit(safeApiCall { apiService.createPaperViewRazorOrder(paperViewPayRazor) })
        }.flowOn(Dispatchers.IO)

    /**
     * Create Donation payment order for creator
     *
     * @param donationProperties properties needed to donate payment
     */
    fun createPaymentOrder(donationProperties: DonationProperties?) = flow {
        // A DonationProperties payload resolves to this overload and calls createDonationOrder.
        emit(safeApiCall { apiService.createDonationOrder(donationProperties) })
    }.flowOn(Dispatchers.IO)

    /**
     * Add new comments to online server from the request payload
     *
     * @param commentsProperties playload needed for post comments
     */
    fun postUserComments(
        commentsProperties: CommentsProperties?,
        isRetry: Boolean
    ) = flow {
        // isRetry is required here, with true selecting postStreamingComment and false selecting
        // postComment. Every collection posts the comment again.
        if (isRetry) {
            emit(safeApiCall { apiService.postStreamingComment(commentsProperties) })
        } else {
            emit(safeApiCall { apiService.postComment(commentsProperties) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Update existing comments to online server from the request payload
     *
     * @param commentId unique id of the comments to modify
     * @param commentsProperties playload needed for post comments
     */
    fun updateUserComments(
        commentId: String,
        commentsProperties: CommentsProperties?,
        isRetry: Boolean
    ) = flow {
        if (isRetry) {
            // true calls updateStreamingComment and false calls updateComment, each with the
            // same commentId and payload.
            emit(safeApiCall { apiService.updateStreamingComment(commentId, commentsProperties) })
        } else {
            emit(safeApiCall { apiService.updateComment(commentId, commentsProperties) })
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Add gift payment order
     *
     * @param giftPayment properties needed for gift payment order
     */
    fun createGiftPaymentOrder(giftPayment: GiftPaymentProperties?) = flow {
        emit(safeApiCall { apiService.createGiftOrder(giftPayment) })
    }.flowOn(Dispatchers.IO)

    /**
     * Add gift payment order to razor pay
     *
     * @param giftPayment properties payload needed for gift payment order
     */
    fun createGiftPaymentOrderRazorPay(giftPayment: GiftPaymentRazorProperties?) = flow {
        emit(safeApiCall { apiService.createGiftRazorOrder(giftPayment) })
    }.flowOn(Dispatchers.IO)

    /**
     * Add report to video
     *
     * @param reportPayload properties needed for reporting
     */
    fun getSubmitReport(reportPayload: ReportProperties?) = flow {
        emit(safeApiCall { apiService.createReport(reportPayload) })
    }.flowOn(Dispatchers.IO)

    /**
     * get playlists from server
     *
     * @param playlistKey unique id of the playlist from honestly
     */
    fun getSubscriptionList(playlistKey: String?) = flow {
        emit(
            safeApiCall {
                // playlistKey is the channel id; the plan list is capped at 50.
                apiService.getSubscriptionMedia(playlistKey, 50)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * get gifted status of the user whether it can gift or not
     *
     * @param subscriptionPay pay load for finding gift status
     */
    fun getGiftedStatus(subscriptionPay: GiftedStatusProperties?) = flow {
        // The parameter name does not match its type, which is GiftedStatusProperties. It is sent
        // unchanged as the request payload.
        emit(
            safeApiCall { apiService.checkGiftedStatus(subscriptionPay) }
        )
    }.flowOn(Dispatchers.IO)

    fun getCommentsList(uuId: String, page: Int): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall {
            apiService.getStreamingComments(uuId, page)
        })
    }

    fun getVideoDetailBySlug(videoId: String, episodeId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getStreamingDetails(videoId, episodeId) })
    }

    fun getVideoDetailByCode(videoId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getStreamingDetailsByCode(videoId) })
    }

    fun getVideoDetailWithSource(videoId: String, episodeId: String, key: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.getMediaDetailsView(videoId, episodeId, key) })
    }

    fun fetchVideoDetailData(mediaID: String, episodeId: String): Flow<ApiResult<BaseResponse>> = flow{
        emit(safeApiCall { apiService.fetchMediaDetailsData(mediaID, episodeId) })
    }
}
