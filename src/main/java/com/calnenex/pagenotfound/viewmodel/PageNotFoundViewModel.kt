/*
 * Fetches similar videos and similar channels through the repository and publishes every emitted
 * result to one of two LiveData fields. Each request first posts a loading state, then collects
 * the repository flow inside viewModelScope, so collection stops when the view model is cleared.
 * Error results are rebuilt before posting, and all other emissions are posted as they arrive.
 */
package com.calnenex.pagenotfound.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.BaseViewModel
import com.calnenex.pagenotfound.repository.PageNotFoundRepository
import com.calnenex.server.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class PageNotFoundViewModel @Inject constructor(
    private val repository: PageNotFoundRepository
) : BaseViewModel() {
    /**
     * Typed Any? so loading, error and data emissions can all be posted to the same field.
     */
    val similarVideoList = MutableLiveData<Any?>()
    val similarChannelList = MutableLiveData<Any?>()

    fun getSimilarChannelListRequest(loadSimilarChannels: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(similarChannelList)
            repository.getSimilarChannelList(loadSimilarChannels).collect { data ->
                (data as? ApiResult.Error)?.let {
                    // The error is rebuilt with message.toString(), so a null message is posted as
                    // the text "null" and observers always see an Error<Any>.
                    similarChannelList.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                } ?: run {
                    similarChannelList.postValue(data)
                }
            }
        }
    }

    fun getSimilarVideoListRequest(videoId: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(similarVideoList)
            repository.getSimilarVideoList(videoId).collect { data ->
                (data as? ApiResult.Error)?.let {
                    similarVideoList.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
                } ?: run {
                    similarVideoList.postValue(data)
                }
            }
        }
    }
}
