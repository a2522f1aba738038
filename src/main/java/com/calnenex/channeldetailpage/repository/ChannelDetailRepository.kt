/*
 * Wraps each remote call for the channel detail screen in a cold Flow that emits exactly one
 * ApiResult and then completes. Every method builds its request inside safeApiCall, inherited from
 * BaseApiResponse along with the NetWorkHelper passed to the constructor, and uses the one
 * CalneNexServices instance. The methods share no state with each other. Nothing runs until a
 * collector subscribes, and each collection repeats the request on Dispatchers.IO.
 */
package com.calnenex.channeldetailpage.repository

import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.StripeHideProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The network checker is only forwarded to the BaseApiResponse constructor and is not stored here;
 * apiRequestService is public, so callers can also reach the service directly.
 */
class ChannelDetailRepository(
    val apiRequestService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking) {

    fun followChannelRequest(
        streamerId: String?,
        type: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        // Only type 0 sends 0; any other value, for example 2 or -1, is sent as 1.
        if (type == 0){
            // The refresh token is read from DatabaseHelper each time the flow is collected, not
            // when followChannelRequest is called, so a token stored later is still picked up.
            emit(safeApiCall { apiRequestService.followChannel(DatabaseHelper.getRefreshToken(), streamerId, 0) })
        }else{
            emit(safeApiCall { apiRequestService.followChannel(DatabaseHelper.getRefreshToken(), streamerId, 1) })
        }
    }.flowOn(Dispatchers.IO)



    /**
     * Passes the properties object to the service as is, even when it is null.
     */
    fun channelSubscriptionRequest(
       subscriptionPaymentProperties: SubscriptionPaymentProperties?
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.createSubscriptionOrder(subscriptionPaymentProperties) })
    }.flowOn(Dispatchers.IO)


    fun createSubscriptionOrderRazorPay(
        subscriptionPaymentRazorProperties: SubscriptionPaymentRazorProperties?
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.createSubscriptionRazorOrder(subscriptionPaymentRazorProperties) })
    }.flowOn(Dispatchers.IO)


    fun shareApiRequest(
        contentId: String?
    ): Flow<ApiResult<BaseResponse>> = flow {
        // The content id is sent under the service's channelId parameter, and the type argument is
        // always 5 for this method.
        emit(safeApiCall { apiRequestService.shareChannel(channelId = contentId, type = 5) })
    }.flowOn(Dispatchers.IO)


    fun getChannelDetail(
        channelId: String?,
    ): Flow<ApiResult<BaseResponse>> = flow {
        // The caller's channelId is sent as the channel slug, so callers must pass a slug here
        // rather than a numeric id.
        emit(safeApiCall { apiRequestService.getChannelBySlug(channelSlug = channelId) })
    }.flowOn(Dispatchers.IO)



    fun getChannelVideoList(
        channelId: String?,
        lastId: Int?,
    ): Flow<ApiResult<BaseResponse>> = flow {
        // lastId is forwarded as the page number, and a null page is passed through unchanged;
        // results are sorted newest first.
        emit(safeApiCall { apiRequestService.getChannelCardlist(channelId = channelId, page = lastId, sort = "newest") })
    }.flowOn(Dispatchers.IO)

    fun getChannelRowManagementVideoList(
        channelId: String?,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        // Requests five category rows per page, with lastId as the page.
        emit(safeApiCall { apiRequestService.getChannelCategories(channelId = channelId, page = lastId, limit = 5) })
    }.flowOn(Dispatchers.IO)

    fun channelBulkPurchaseList(
        channelId: String?,
        lastId: Int?
    ): Flow<ApiResult<BaseResponse>> = flow {
        // The arguments are positional: channel id, page from lastId, then a page size of three.
        emit(safeApiCall { apiRequestService.getBulkPurchases(channelId, lastId, 3) })
    }.flowOn(Dispatchers.IO)

    // Fetches the newest bulk purchase details, ten per page
    fun bulkPurchaseDetail(
        channelId: String?,
        lastId: Int?
    ): Flow<ApiResult<BaseResponse>> = flow {
        // The arguments are positional in the order channel id, page, limit, sort.
        emit(safeApiCall { apiRequestService.getBulkMediaContent(channelId, lastId, 10, "newest") })
    }.flowOn(Dispatchers.IO)

    fun getChannelSpecialScreeningVideoList(
        channelId: String?,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.getSpecialVideos(channelId = channelId, page = lastId, limit = 10) })
    }.flowOn(Dispatchers.IO)
    
    fun getChannelDetailLiveList(
        channelId: String?,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.getStreamingCardlist(channelId = channelId, page = lastId, limit = 10) })
    }.flowOn(Dispatchers.IO)

    fun getChannelDetailRecentLiveList(
        channelId: String?,
        lastId: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        // No limit is passed, so the page size is whatever default the service method declares.
        emit(safeApiCall { apiRequestService.getRecentCardlist(channelId = channelId, page = lastId) })
    }.flowOn(Dispatchers.IO)

    fun getSubmitReport(
        reportproperties: ReportProperties?
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.createReport(reportproperties) })
    }.flowOn(Dispatchers.IO)

    fun channelPageViewCount(
        channelId: String?
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.getChannelView(channelId = channelId) })
    }.flowOn(Dispatchers.IO)

    fun hideStripeLiveVideo(
        stripeHideProperties: StripeHideProperties?
    ): Flow<ApiResult<BaseResponse>> = flow {
        emit(safeApiCall { apiRequestService.hideStripeStreaming(stripeHideProperties) })
    }.flowOn(Dispatchers.IO)

    fun getChannelLiveVideoCount(
        userId: String?,
    ): Flow<ApiResult<BaseResponse>> = flow {
        // The userId argument is sent as the channel id.
        emit(safeApiCall { apiRequestService.getStreamingCount(channelId = userId) })
    }.flowOn(Dispatchers.IO)


    fun getChannelSubscriptionList(
        userId: String?
    ): Flow<ApiResult<BaseResponse>> = flow {
        // Sends a fixed count of 50 with no page argument, so this method always asks for the same
        // single batch.
        emit(safeApiCall { apiRequestService.getSubscriptionMedia(userId, 50) })
    }.flowOn(Dispatchers.IO)


    fun getChannelFollowersList(
        userId: String?,
        pageNumber: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        // pageNumber goes straight through; this method adds no size or sort.
        emit(safeApiCall { apiRequestService.getChannelFollowers(userId, pageNumber) })
    }.flowOn(Dispatchers.IO)


    fun getChannelFollowingList(
        userId: String?,
        pageNumber: Int
    ): Flow<ApiResult<BaseResponse>> = flow {
        // Same paging as the followers list, but it hits the followings endpoint.
        emit(safeApiCall { apiRequestService.getChannelFollowings(userId, pageNumber) })
    }.flowOn(Dispatchers.IO)



}
