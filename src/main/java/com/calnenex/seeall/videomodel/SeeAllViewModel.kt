/*
 * Loads four video lists for see-all screens through SeeAllRepository and gives each list its own
 * MutableLiveData. Every public method takes the same path: it launches in viewModelScope, posts a
 * loading state, collects the repository flow, and hands each emitted ApiResult to its own
 * LiveData. Errors are rebuilt and no-internet results are replaced on the way. The fields do not
 * share state, so observers of one list only see that list's states.
 */
package com.calnenex.seeall.videomodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.BaseViewModel
import com.calnenex.seeall.repository.SeeAllRepository
import com.calnenex.server.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SeeAllViewModel @Inject constructor(
    val repository: SeeAllRepository
) : BaseViewModel() {

    /**
     * ApiResult<*> lets one field carry loading, error, no-internet and success values alike.
     */
    val channelVideoSeeAllLiveData = MutableLiveData<ApiResult<*>>()
    val channelLiveVideoSeeAllLiveData = MutableLiveData<ApiResult<*>>()
    val channelRecentLiveVideoSeeAllLiveData = MutableLiveData<ApiResult<*>>()
    val channelHomeLiveVideosLiveData = MutableLiveData<ApiResult<*>>()

    fun channelVideoSeeAllList(channelId: String?, page: Int?) {
        viewModelScope.launch {
            // Loading is posted before collection starts, so it comes before any repository
            // result.
            AppUtils.postLoading(channelVideoSeeAllLiveData)
            repository.getChannelSeeAllRequest(channelId, page).collect {
                // The error is rebuilt as ApiResult.Error<Any> with the same code and data. If
                // message is null, toString() turns it into the text "null".
                if (it is ApiResult.Error<*>) {
                    channelVideoSeeAllLiveData.postValue(
                        ApiResult.Error<Any>(
                            it.code,
                            it.data,
                            it.message.toString()
                        )
                    )
                } else if (it is ApiResult.NoInternet<*>) {
                    // The repository's no-internet value is not forwarded. AppUtils.postNoInternet
                    // posts its own state to this LiveData instead.
                    AppUtils.postNoInternet("", channelVideoSeeAllLiveData)
                } else {
                    // Every other result, success included, passes through unchanged.
                    channelVideoSeeAllLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * Takes page before channelId, the reverse of channelVideoSeeAllList, so check argument order
     * at call sites.
     */
    fun channelLiveVideoSeeAllList(page: Int, channelId: String?) {

        viewModelScope.launch {
            AppUtils.postLoading(channelLiveVideoSeeAllLiveData)
            repository.getChannelDetailLiveSeeAllList(channelId, page).collect {
                if (it is ApiResult.Error<*>) {
                    channelLiveVideoSeeAllLiveData.postValue(
                        ApiResult.Error<Any>(
                            it.code,
                            it.data,
                            it.message.toString()
                        )
                    )
                } else if (it is ApiResult.NoInternet<*>) {
                    AppUtils.postNoInternet("", channelLiveVideoSeeAllLiveData)
                } else {
                    channelLiveVideoSeeAllLiveData.postValue(it)
                }
            }
        }
    }


    /**
     * Handles the recent-live list in the same way, with the same parameter order as
     * channelLiveVideoSeeAllList.
     */
    fun channelRecentLiveVideoSeeAllList(page: Int, channelId: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(channelRecentLiveVideoSeeAllLiveData)
            repository.getChannelDetailRecentLiveSeeAllList(channelId, page).collect {
                if (it is ApiResult.Error<*>) {
                    channelRecentLiveVideoSeeAllLiveData.postValue(
                        ApiResult.Error<Any>(
                            it.code,
                            it.data,
                            it.message.toString()
                        )
                    )
                } else if (it is ApiResult.NoInternet<*>) {
                    AppUtils.postNoInternet("", channelRecentLiveVideoSeeAllLiveData)
                } else {
                    channelRecentLiveVideoSeeAllLiveData.postValue(it)
                }
            }

        }
    }

    /**
     * Keyed only by an Int id with no page, so each call reloads the whole home live list.
     */
    fun channelHomeLiveVideosList(id: Int) {

        viewModelScope.launch {
            AppUtils.postLoading(channelHomeLiveVideosLiveData)
            repository.getHomeLiveList(id).collect {
                if (it is ApiResult.Error<*>) {
                    channelHomeLiveVideosLiveData.postValue(
                        ApiResult.Error<Any>(
                            it.code,
                            it.data,
                            it.message.toString()
                        )
                    )
                } else if (it is ApiResult.NoInternet<*>) {
                    AppUtils.postNoInternet("", channelHomeLiveVideosLiveData)
                } else {
                    channelHomeLiveVideosLiveData.postValue(it)
                }
            }
        }
    }
}
