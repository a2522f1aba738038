/*
 * Runs the channel detail screen's server calls and hands each result to the UI through its own
 * MutableLiveData. Most methods launch a coroutine in viewModelScope, collect a repository Flow of
 * ApiResult and write each emission to one LiveData. Errors are rebuilt as ApiResult.Error<Any>,
 * and NoInternet goes through postNoInternet. Calls the user starts post a loading marker first.
 * The follower and following lists come from Pager flows instead, and the share and hide-stripe
 * calls are fire-and-forget, with results thrown away.
 */
package com.calnenex.channeldetailpage.videomodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.util.AppUtils.postLoading
import app.util.AppUtils.postNoInternet
import com.calnenex.channeldetailpage.pagingsource.ChannelFollowerPagingSource
import com.calnenex.channeldetailpage.pagingsource.ChannelFollowingPagingSource
import com.calnenex.channeldetailpage.repository.ChannelDetailRepository
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseViewModel
import com.calnenex.helper.BroadCastHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.StripeHideProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChannelDetailVideoModel @Inject constructor(private val repository: ChannelDetailRepository) : BaseViewModel() {

    /**
     * Each holder is typed Any because it receives ApiResult values as well as whatever
     * postLoading and postNoInternet put into it.
     */
    val pageDetails = MutableLiveData<Any>()
    val liveVideoCount = MutableLiveData<Any>()
    val reportDetail = MutableLiveData<Any>()
    val subscriptionRequest = MutableLiveData<Any>()
    val channelFollow = MutableLiveData<Any>()
    /**
     * This class never writes followersList or followingList itself; they are only handed to the
     * paging sources.
     */
    val followersList = MutableLiveData<Any>()
    val followingList = MutableLiveData<Any>()
    val razorPayResult = MutableLiveData<Any>()

    /**
     * Only channelId and followAction reach the repository. channelFollowersCount and in_follow
     * are just passed on in the broadcast after a success.
     */
    fun channelFollow(
        followAction: Int,
        channelFollowersCount: Long,
        channelId: String?,
        in_follow: Boolean) {

        viewModelScope.launch {
            // Loading is posted before collecting, so observers show progress until the first
            // emission replaces it.
            postLoading(channelFollow)
            repository.followChannelRequest(channelId, followAction).collect {
                when (it) {
                    is ApiResult.Error<*> -> channelFollow.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    is ApiResult.NoInternet<*> -> postNoInternet("", channelFollow)
                    else -> {
                        // Setting value directly works because viewModelScope runs on the main
                        // dispatcher. Any emission that is neither Error nor NoInternet counts as
                        // success here.
                        channelFollow.value = it
                        val detailHeadUpdate = Intent("")
                        AppHelper.getAppController().sendBroadcast(detailHeadUpdate)

                        // TextUtils.isEmpty covers both null and "", so a missing channelId still
                        // updates the value and sends the first broadcast, but skips this one.
                        if (!TextUtils.isEmpty(channelId)) {
                            val followingUpdated = Intent("FOLLOWING_UPDATED")
                            followingUpdated.putExtra("CHANNEL_ID", channelId)
                            // The count and follow flag come from the caller, not from the server
                            // response.
                            followingUpdated.putExtra("channel_follower_count", channelFollowersCount)
                            followingUpdated.putExtra("IS_FOLLOWED", in_follow)
                            AppHelper.getAppController().sendBroadcast(followingUpdated)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every call builds a new Pager, and cachedIn keeps its loaded pages only for that returned
     * flow while the ViewModel lives. With pageSize 1, the config asks for one item per page.
     */
    fun channelFollowersList(channelId: String) =
        Pager(PagingConfig(pageSize = 1)) {
            // The factory runs again on each invalidation, so a fresh paging source is made every
            // time and gets the same LiveData.
            ChannelFollowerPagingSource(repository, channelId, followersList)
        }.flow.cachedIn(viewModelScope)

    fun channelFollowingList(channelId: String) =
        Pager(PagingConfig(pageSize = 1)) {
            ChannelFollowingPagingSource(repository, channelId, followingList)
        }.flow.cachedIn(viewModelScope)

    /**
     * Unlike the follow call, no loading marker is posted here.
     */
    fun channelPageDetails(channelId: String?) {
        viewModelScope.launch {
            repository.getChannelDetail(channelId).collect {
                when (it) {
                    is ApiResult.Error<*> -> pageDetails.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    is ApiResult.NoInternet<*> -> postNoInternet("", pageDetails)
                    else -> pageDetails.value =  it
                }
            }
        }
    }

    /**
     * Failures and NoInternet are dropped silently. Nothing is stored in LiveData, and the count
     * only leaves through BroadCastHelper.
     */
    fun channelPageViewCount(channelId: String) {
        viewModelScope.launch {
            repository.channelPageViewCount(channelId).collect {
                when (it) {
                    is ApiResult.Error<*> -> {  }
                    is ApiResult.NoInternet<*> -> { }
                    else -> {
                        // viewCount stays null when data is null or response is null, and the
                        // broadcast is sent anyway, carrying null.
                        var viewCount: Long? = null
                        val changeRes = (it.data as BaseResponse?)
                        if (changeRes != null)
                            viewCount = changeRes.response?.viewCount
                        BroadCastHelper.sendViewCount(channelId, viewCount)
                    }
                }
            }
        }
    }

    fun channelSubscriptionRequest(subscriptionPaymentRequest: SubscriptionPaymentProperties?) {
        viewModelScope.launch {
            postLoading(subscriptionRequest)
            repository.channelSubscriptionRequest(subscriptionPaymentRequest).collect {
                when (it) {
                    is ApiResult.Error<*> -> subscriptionRequest.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    is ApiResult.NoInternet<*> -> postNoInternet("", subscriptionRequest)
                    else -> subscriptionRequest.value =  it
                }
            }
        }
    }

    fun getChannelLiveVideoCount(channelId: String?) {
        viewModelScope.launch {
            repository.getChannelLiveVideoCount(channelId).collect {
                when (it) {
                    is ApiResult.Error<*> -> liveVideoCount.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    is ApiResult.NoInternet<*> -> postNoInternet("", liveVideoCount)
                    else -> liveVideoCount.value =  it
                }
            }
        }
    }

    /**
     * The empty collect only drives the flow to completion; every emission is ignored and no
     * LiveData changes.
     */
    fun hideStripeLiveVideo(stripeHideProperties: StripeHideProperties?) {
        viewModelScope.launch {
            repository.hideStripeLiveVideo(stripeHideProperties).collect{}
        }
    }

    /**
     * There is no NoInternet branch, so a NoInternet result lands in else and is stored as is, not
     * through postNoInternet.
     */
    fun initiateSubscriptionRazorPay(request: SubscriptionPaymentRazorProperties?) {
        viewModelScope.launch {
            postLoading(razorPayResult)
            repository.createSubscriptionOrderRazorPay(request).collect {
                when(it) {
                    is ApiResult.Error<*> -> razorPayResult.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    else -> razorPayResult.value = it
                }
            }
        }
    }

    fun shareApiRequest(channelId: String?) {
        viewModelScope.launch {
            // Like hideStripeLiveVideo, this is fire-and-forget: the request runs, but its outcome
            // is never exposed.
            repository.shareApiRequest(channelId).collect {}
        }
    }

    fun submitReportDetail(reportDetails: ReportProperties?) {

        viewModelScope.launch {
            // Posts loading before the report is sent, matching the other user-triggered calls.
            postLoading(reportDetail)
            repository.getSubmitReport(reportDetails).collect {
                when (it) {
                    is ApiResult.Error<*> -> reportDetail.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                    is ApiResult.NoInternet<*> -> postNoInternet("", reportDetail)
                    else -> reportDetail.value = it
                }
            }
        }
    }
}
