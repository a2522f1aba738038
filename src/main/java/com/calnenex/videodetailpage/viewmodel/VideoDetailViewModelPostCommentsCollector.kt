/*
 * Acts as the FlowCollector for a comment-posting flow, routing each ApiResult into
 * viewModel.subscriptionList: errors are rebuilt, NoInternet goes through AppUtils.postNoInternet,
 * and everything else is stored as is.
 */
package com.calnenex.videodetailpage.viewmodel

import app.util.AppUtils
import com.calnenex.server.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailViewModelPostCommentsCollector<T>(private val viewModel: VideoDetailViewModel): FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        if (value is ApiResult.Error) {
            // Rebuilding as Error<Any> keeps code and data whatever T is.
            viewModel.subscriptionList.value = ApiResult.Error<Any>(value.code, value.data, value.message.toString())
        }
        else if (value is ApiResult.NoInternet) {
            AppUtils.postNoInternet("", viewModel.subscriptionList)
        } else {
            viewModel.subscriptionList.value = value
        }
    }
}
