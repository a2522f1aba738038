/*
 * Wraps each player-related service request in a cold flow that emits one result from safeApiCall,
 * and flowOn runs that request on Dispatchers.IO. No request is sent until a caller collects the
 * returned flow, and each new collection sends it again. A null PlayerProperties is not rejected:
 * its fields reach the service as null arguments. Two methods choose between two endpoints by a
 * boolean flag.
 */
package com.calnenex.player.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.properties.HeartBeatProperties
import com.calnenex.server.properties.PlayerProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * networkChecking is not stored here; it is only handed to the BaseApiResponse constructor.
 */
class VideoRepository(
    private val apiRequestService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking) {

    /**
     * With isPack true, channelSlug and videoCode go to getPromoWatchData; with false, only
     * videoCode goes to fetchPromo and channelSlug is ignored.
     */
    fun getPromoPlayerUrl(data: PlayerProperties?, isPack: Boolean) = if (isPack)
        flow { emit(safeApiCall { apiRequestService.getPromoWatchData(data?.channelSlug, data?.videoCode) }) }.flowOn(
            Dispatchers.IO
        )
    else flow { emit(safeApiCall { apiRequestService.fetchPromo(data?.videoCode) }) }.flowOn(
        Dispatchers.IO
    )

    fun getVideoDetailPromo(data: PlayerProperties?) =
        flow { emit(safeApiCall { apiRequestService.getDefaultPromo(data?.channelSlug) }) }.flowOn(
            Dispatchers.IO
        )

    fun getPlayerUrl(properties: PlayerProperties?) =
        flow { emit(safeApiCall { apiRequestService.getShoFetch(properties?.videoCode) }) }.flowOn(
            Dispatchers.IO
        )

    fun getLiveVideoUrl(properties: PlayerProperties?) =
        flow { emit(safeApiCall { apiRequestService.getStreamingShoFetch(properties?.videoCode) }) }.flowOn(
            Dispatchers.IO
        )

    fun updateHeartBeat(body: HeartBeatProperties?) =
        flow { emit(safeApiCall { apiRequestService.sendHeartBeat(body) }) }.flowOn(Dispatchers.IO)

    /**
     * With isShow true, only videoCode is used; with false, only channelSlug and videoSlug are
     * used, so the unused arguments can be null.
     */
    fun updateVideoWatchCount(
        videoCode: String?,
        channelSlug: String?,
        videoSlug: String?, isShow: Boolean
    ) = if (isShow) flow { emit(safeApiCall { apiRequestService.getWatchView(videoCode) }) }.flowOn(
        Dispatchers.IO
    ) else
        flow { emit(safeApiCall { apiRequestService.getStreamingDetailsView(channelSlug, videoSlug) }) }.flowOn(
            Dispatchers.IO
        )

    fun updatePromoWatchCount(videoCode: String?) =
        flow { emit(safeApiCall { apiRequestService.getPromoView(videoCode) }) }.flowOn(Dispatchers.IO)

}
