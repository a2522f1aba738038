/*
 * Loads home-screen data from HomeRepository and hands it to observers through LiveData fields.
 * Each request method launches a coroutine in viewModelScope and collects the repository's flow of
 * ApiResult values. An Error is rebuilt as a new ApiResult.Error, NoInternet goes through
 * AppUtils.postNoInternet, and any other result is stored unchanged. The remove requests write to
 * no LiveData: they only react to a response whose statusCode is 200, by sending a broadcast. Some
 * fetches call AppUtils.postLoading first and others do not, so observers must not count on a
 * loading value before every result.
 */
package com.calnenex.home.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseViewModel
import com.calnenex.helper.BroadCastHelper
import com.calnenex.home.repository.HomeRepository
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.NotificationReadStatusProperties
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and injects the repository through the constructor, so screens obtain
 * it from Hilt rather than constructing it.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: HomeRepository) : BaseViewModel() {

    /**
     * Every field is typed Any, so observers must check and cast what they receive; the request
     * methods store ApiResult values here.
     */
    val continueWatchingData = MutableLiveData<Any>()
    val videoListData = MutableLiveData<Any>()
    val videoCategoryData = MutableLiveData<Any>()
    val recentChannelListData = MutableLiveData<Any>()
    val purchasedVideoListData = MutableLiveData<Any>()
    val subscribedChannelListData = MutableLiveData<Any>()
    val liveVideoListData = MutableLiveData<Any>()
    /**
     * Results for continue watching are written only to continueWatchingData, and each emission of
     * the flow replaces the previous value.
     */
    fun continueWatchingRequest(profileId: Int) {
        viewModelScope.launch {
            // This call comes before collecting, so what it posts reaches observers ahead of the
            // repository's first result.
            AppUtils.postLoading(continueWatchingData)
            repository.getContinueWatching(profileId).collect {
                when (it) {
                    is ApiResult.Error -> {
                        // The message goes through string interpolation, so a null message arrives
                        // as the text "null" rather than as null.
                        continueWatchingData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        // The NoInternet value itself is not stored; AppUtils decides what this
                        // LiveData receives.
                        AppUtils.postNoInternet("",continueWatchingData)
                    }
                    else -> continueWatchingData.value = it
                }
            }
        }
    }

    /**
     * The live list takes no arguments and always passes the constant 1 to the repository.
     */
    fun getLiveVideoListRequest() {
        viewModelScope.launch {
            AppUtils.postLoading(liveVideoListData)
            repository.getLiveVideoList(1).collect {
                when (it) {
                    is ApiResult.Error -> {
                        liveVideoListData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",liveVideoListData)
                    }
                    else -> liveVideoListData.value = it
                }
            }
        }
    }

    /**
     * Results land in subscribedChannelListData in the same Error, NoInternet and pass-through
     * pattern as the other fetches.
     */
    fun getSubscribedChannelListRequest(profileId: Int) {
        viewModelScope.launch {
            AppUtils.postLoading(subscribedChannelListData)
            // The repository receives the literal 1 here, and profileId does not reach the call.
            repository.getSubscribedChannelList(1).collect {
                when (it) {
                    is ApiResult.Error -> {
                        subscribedChannelListData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",subscribedChannelListData)
                    }
                    else -> subscribedChannelListData.value = it
                }
            }
        }
    }

    /**
     * There is no loading call here, so observers keep the field's previous value until the first
     * emission arrives.
     */
    fun purchasedVideoListRequest(profileId: Int?) {
        viewModelScope.launch {
            repository.getPurchasedVideoList(profileId).collect {
                when (it) {
                    is ApiResult.Error -> {
                        purchasedVideoListData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",purchasedVideoListData)
                    }
                    else -> purchasedVideoListData.value = it
                }
            }
        }
    }

    /**
     * A null profileId is passed to the repository as is.
     */
    fun recentChannelListRequest(profileId: Int?) {
        viewModelScope.launch {
            AppUtils.postLoading(recentChannelListData)
            repository.getRecentChannelList(profileId).collect {
                when (it) {
                    is ApiResult.Error -> {
                        recentChannelListData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",recentChannelListData)
                    }
                    else -> recentChannelListData.value = it
                }
            }
        }
    }

    /**
     * Failures and missing connectivity are ignored here, and no LiveData changes, so the screen
     * learns of success only through the broadcast.
     */
    fun removeContinueWatchingRequest(videoId: String?, profileId: String?) {
        viewModelScope.launch {
            repository.removeContinueWatching(videoId, profileId).collect {
                when (it) {
                    is ApiResult.Error -> {

                    }
                    is ApiResult.NoInternet -> {

                    }
                    else -> {
                        // When data is null, response is null, the status check fails and nothing
                        // is sent.
                        val response = it.data as BaseResponse?
                        if (response?.statusCode == 200) {
                            // Receivers must register for exactly this action string to refresh
                            // after a removal.
                            val intent = Intent("onContinueWatchingRemoveUpdate")
                            AppHelper.getAppController().sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * This follows the same flow as removeContinueWatchingRequest, but it passes only the video id
     * and uses a different broadcast action.
     */
    fun removePurchasedVideoRequest(videoId: String?) {
        viewModelScope.launch {
            repository.removePurchased(videoId).collect {
                when (it) {
                    is ApiResult.Error -> {

                    }
                    is ApiResult.NoInternet -> {

                    }
                    else -> {
                        val response = it.data as BaseResponse?
                        if (response?.statusCode == 200) {
                            // This action string differs in style from the continue-watching one,
                            // so receivers must match each one exactly.
                            val intent = Intent("ON_PURCHASED_VIDEO_REMOVE_UPDATE")
                            AppHelper.getAppController().sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a 200 response produces an effect: a view-count broadcast for the first channel id.
     */
    fun removeRecentChannelRequest(channelIds: ArrayList<String>?) {
        viewModelScope.launch {
            // The request body is built only for a non-empty list, so both null and an empty list
            // send null to the repository.
            val customerIdArray = if (channelIds != null && channelIds.isNotEmpty()) NotificationReadStatusProperties(channelIds) else null
            repository.removeRecentChannel(customerIdArray).collect {
                when (it) {
                    is ApiResult.Error -> {

                    }
                    is ApiResult.NoInternet -> {

                    }
                    else -> {
                        val response = it.data as BaseResponse?
                        if (response?.statusCode == 200) {
                            // For channelIds ["a", "b"] this sends "a" with 0L; for null or an
                            // empty list it sends "0" with 0L.
                            BroadCastHelper.sendViewCount(if (channelIds != null && channelIds.isNotEmpty()) channelIds[0] else "0", 0L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Categories are fetched without a prior loading call; results follow the usual Error,
     * NoInternet and pass-through handling.
     */
    fun videoCategoryRequest() {
        viewModelScope.launch {
            repository.getVideoCategoryLIst().collect {
                when (it) {
                    is ApiResult.Error -> {
                        videoCategoryData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",videoCategoryData)
                    }
                    else -> {
                        videoCategoryData.value = it
                    }
                }
            }
        }
    }

    /**
     * All three arguments are forwarded unchanged, including null filterParam or searchKeyword,
     * and results go to videoListData.
     */
    fun videoListRequest(categoryId: Int, filterParam: String?, searchKeyword: String?) {
        viewModelScope.launch {
            repository.getVideoList(categoryId, filterParam, searchKeyword).collect {
                when (it) {
                    is ApiResult.Error -> {
                        videoListData.value = ApiResult.Error<Any>(
                            code = it.code,
                            data = it.data,
                            message = "${it.message}"
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("",videoListData)
                    }
                    else -> {
                        videoListData.value = it
                    }
                }
            }
        }
    }
}
