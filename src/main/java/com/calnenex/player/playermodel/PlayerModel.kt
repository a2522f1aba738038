/*
 * A Hilt view model that asks the video repository for playback URLs and view-count updates and
 * passes the results on. Each of the four URL methods starts a coroutine in viewModelScope,
 * collects the repository flow and posts every emitted result to the single shared liveData.
 * Errors are rebuilt first, and no-internet results go through AppUtils.postNoInternet. The
 * heartbeat call drops its results. The two view-count methods send an app-wide broadcast carrying
 * the returned count and never touch liveData.
 */
package com.calnenex.player.playermodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseViewModel
import com.calnenex.player.repository.VideoRepository
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.HeartBeatProperties
import com.calnenex.server.properties.PlayerProperties
import app.util.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerModel @Inject constructor(private val videoRepository: VideoRepository):BaseViewModel() {
    /**
     * All four URL methods post here. postValue hands the value to the main thread, so several
     * posts made before it runs can merge into the last one only.
     */
    val liveData = MutableLiveData<ApiResult<Any?>>()
    fun getLivePlayerUrl(param: PlayerProperties) {
        viewModelScope.launch {
            videoRepository.getLiveVideoUrl(param).collect { result ->
                if(result is ApiResult.Error){
                    // The error is rebuilt with message.toString(), so a null message arrives as
                    // the text "null".
                    liveData.postValue(ApiResult.Error(result.code,result.data, result.message.toString()))
                }else if (result is ApiResult.NoInternet) {
                    AppUtils.postNoInternet("", liveData)
                } else {
                    liveData.postValue(result)
                }
            }
        }
    }
    fun getPlayerUrl(param: PlayerProperties) {
        viewModelScope.launch {
            videoRepository.getPlayerUrl(param).collect { result ->
                if (result is ApiResult.Error) {
                   liveData.postValue(ApiResult.Error(result.code,result.data, result.message.toString()))
                } else if (result is ApiResult.NoInternet) {
                    AppUtils.postNoInternet("", liveData)
                } else {
                    liveData.postValue(result)
                }
            }
        }
    }
    /**
     * isRandomPlayerId is passed to the repository unchanged; the way results are posted is the
     * same as in the other URL methods.
     */
    fun getPromoPlayerUrl(param: PlayerProperties, isRandomPlayerId: Boolean) {
        viewModelScope.launch {
            videoRepository.getPromoPlayerUrl(param,isRandomPlayerId).collect { result ->
                if (result is ApiResult.Error) {
                    liveData.postValue(ApiResult.Error(result.code,result.data, result.message.toString()))
                } else if (result is ApiResult.NoInternet) {
                    AppUtils.postNoInternet("", liveData)
                } else {
                    liveData.postValue(result)
                }
            }
        }
    }
    fun getVideoDetailPromo(param: PlayerProperties) {
        viewModelScope.launch {
            videoRepository.getVideoDetailPromo(param).collect { result ->
                if (result is ApiResult.Error) {
                    liveData.postValue(ApiResult.Error(result.code,result.data, result.message.toString()))
                } else if (result is ApiResult.NoInternet) {
                    AppUtils.postNoInternet("", liveData)
                } else {
                    liveData.postValue(result)
                }
            }
        }
    }
    fun updateHeartBeatApi(param: HeartBeatProperties) {
        viewModelScope.launch {
            // Collecting with an empty block drives the flow so the request runs; every emitted
            // result, errors included, is ignored.
            videoRepository.updateHeartBeat(param).collect {}
        }
    }
    /**
     * The repository gets token, startTime, endTime and isLive. id is never sent and is used only
     * to tag the broadcast.
     */
    fun updatePlayerViewCount(token: String?, id: String?, startTime: String?, endTime: String?, isLive : Boolean) {
        viewModelScope.launch {
            videoRepository.updateVideoWatchCount(token,startTime, endTime,isLive).collect { result ->
                if (result is ApiResult.Error || result is ApiResult.NoInternet) {
                } else {
                    // data must be a BaseResponse or null. count is null when data or its response
                    // is null.
                    val baseResponse = result.data as com.calnenex.server.pogo.BaseResponse?
                    val count = baseResponse?.response?.viewCount
                    // TextUtils.isEmpty is true for both null and "", so a blank id skips the
                    // broadcast even though the update already went through.
                    if (!TextUtils.isEmpty(id)) {
                        val intent = Intent("VIDEO_VIEW_COUNT")
                        intent.putExtra("VIDEO_ID", id)
                        intent.putExtra("VIDEO_VIEW_COUNT", count)
                        // Receivers must filter on the action "VIDEO_VIEW_COUNT" and read the
                        // VIDEO_ID and VIDEO_VIEW_COUNT extras.
                        AppHelper.getAppController().sendBroadcast(intent)
                    }
                }
            }
        }
    }
    /**
     * Only id goes to the repository; videoId only tags the broadcast.
     */
    fun updatePromoPlayerViewCount(id: String, videoId: String) {
        viewModelScope.launch {
            videoRepository.updatePromoWatchCount(id).collect { result ->
                if (result is ApiResult.Error || result is ApiResult.NoInternet) {
                } else {
                    val baseResponse = result.data as com.calnenex.server.pogo.BaseResponse?
                    val count = baseResponse?.response?.viewCount
                    // Both ids must be non-empty to broadcast. For example, id "7" with videoId ""
                    // updates the count but sends nothing.
                    if (!TextUtils.isEmpty(videoId)) {
                        if (!TextUtils.isEmpty(id)) {
                            val intent = Intent("PROMO_VIEW_COUNT")
                            intent.putExtra("Promo_Id", id)
                            intent.putExtra("VIDEO_ID", videoId)
                            intent.putExtra("VIDEO_VIEW_COUNT", count)
                            AppHelper.getAppController().sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }
}
