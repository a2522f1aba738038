/*
 * Collects the subscription-list request for subscriptionId and posts each result to likeStatus,
 * with no loading state posted beforehand.
 */
package com.calnenex.videodetailpage.viewmodel

import com.calnenex.server.ApiResult

internal suspend fun VideoDetailViewModel.loadSubscriptionList(subscriptionId: String?) {
  repository.getSubscriptionList(subscriptionId).collect {
    // Errors are rebuilt as ApiResult.Error<Any> with the same code and data.
    if (it is ApiResult.Error) {
      likeStatus.postValue(ApiResult.Error<Any>(it.code, it.data, it.message.toString()))
    } else {
      likeStatus.postValue(it)
    }
  }
}
