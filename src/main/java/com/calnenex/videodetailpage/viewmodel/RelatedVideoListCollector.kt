/*
 * Forwards each emitted API result into the view model's related-videos live data: errors are
 * rebuilt, no-internet goes through AppUtils, and any other result is posted unchanged.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedVideoListCollector<T>(private val viewModel: VideoDetailViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted values must be ApiResult instances despite the generic T, or this cast throws.
        val result = value as ApiResult<*>
        if(result is ApiResult.Error)
            viewModel.relatedVideos.postValue(ApiResult.Error<Any>(result.code, result.data, result.message.toString()))
        else if(result is ApiResult.NoInternet)
            AppUtils.postNoInternet("", viewModel.relatedVideos)
        else
            viewModel.relatedVideos.postValue(result)
    }
}
