/*
 * Wraps a set of CalneNexServices requests as Kotlin flows. Each public method builds a cold flow
 * that, when collected, makes one request inside safeApiCall and emits that single ApiResult. No
 * state is shared between methods beyond the injected service, so calls need no particular order.
 * Every new collection sends a fresh request.
 */
package com.calnenex.home.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.NotificationReadStatusProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * networkChecking is not stored here; it goes only to the BaseApiResponse constructor.
 */
class HomeRepository(
    private val apiRequestService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking) {
    fun getVideoList(
        page: Int,
        query: String?,
        sort: String?
    ): Flow<ApiResult<BaseResponse>> {
        // flowOn(Dispatchers.IO) moves the flow body, and so the network call, onto the IO
        // dispatcher, so a collector on the main thread is not blocked.
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.getCardlistDetails(page, query, sort)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getLiveVideoList(
        page: Int
    ): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // The page size is fixed at 10, so page 2 asks for the second block of ten
                    // items.
                    apiRequestService.getStreamingCardlists(page, 10)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getVideoCategoryLIst(): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.getCategories()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getContinueWatching(page: Int): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // The literal "continue-watch" is passed with the page and a fixed page size
                    // of 10.
                    apiRequestService.getContinueWatch(page, "continue-watch",10)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun removeContinueWatching(moduleValue: String?, moduleId: String?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.deleteContinueWatch(moduleValue, moduleId)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null page is passed to getPurchasedVideos unchanged.
     */
    fun getPurchasedVideoList(page: Int?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.getPurchasedVideos(page, 10)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getRecentChannelList(page: Int?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.getChannelViews(page, 10)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Despite its name, id is a whole NotificationReadStatusProperties object; a null value picks
     * which of two service calls is made.
     */
    fun removeRecentChannel(id: NotificationReadStatusProperties?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // Without properties the request is sent with no body
                    id?.let { apiRequestService.postChannelView(it) } ?: apiRequestService.postChannelViewNoBody()

                }

            )
        }.flowOn(Dispatchers.IO)
    }


    fun getSubscribedChannelList(page: Int): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.getActiveChannels(page, 10)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null videoId is passed to updatePurchasedVideo unchanged.
     */
    fun removePurchased(videoId: String?): Flow<ApiResult<BaseResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiRequestService.updatePurchasedVideo(videoId)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

}
