/*
 * Loads a channel's video lists, bulk-purchase and subscription data, and starts payment requests,
 * publishing each result to its own LiveData. Each public method launches a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Each method collects a
 * repository Flow of ApiResult values and routes every emission through the same three-way branch.
 * An Error is rebuilt as ApiResult.Error<Any>, a NoInternet is handed to AppUtils.postNoInternet,
 * and any other result is stored unchanged. Calling a method again starts another coroutine that
 * writes to the same LiveData, so the most recent emission wins.
 */
package com.calnenex.channeldetailpage.videomodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.channeldetailpage.repository.ChannelDetailRepository
import com.calnenex.helper.BaseViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and supplies the ChannelDetailRepository, so screens must obtain it
 * through a Hilt-aware ViewModel provider rather than constructing it.
 */
@HiltViewModel
class ChannelPagerVideoModel @Inject constructor(private val repository: ChannelDetailRepository) :
    BaseViewModel() {

    /**
     * These fields are typed Any so that one holder can carry loading, error, no-internet and
     * success values; observers must check the runtime type before using a value.
     */
    val rowManagementVideos = MutableLiveData<Any>()
    val liveVideos = MutableLiveData<Any>()
    val recentLiveVideos = MutableLiveData<Any>()
    val channelVideos = MutableLiveData<Any>()
    val subscriptionList = MutableLiveData<Any>()
    val bulkPurchaseList = MutableLiveData<Any>()
    val bulkPurchaseDetail = MutableLiveData<Any>()
    val bulkPurchasePayment = MutableLiveData<Any>()
    val razorPayPurchase = MutableLiveData<Any>()
    val specialScreeningVideos = MutableLiveData<Any>()

    /**
     * The username and page are passed straight to the repository, and either may be null.
     */
    fun bulkPurchaseDetail(username: String?, page: Int?) {
        viewModelScope.launch {
            // The loading state is posted before collection starts, so observers see it ahead of
            // the first result.
            AppUtils.postLoading(bulkPurchaseDetail)
            repository.bulkPurchaseDetail(username, page).collect {
                if (it is ApiResult.Error<*>)
                    // The code and data are kept, but the message goes through toString; a null
                    // message becomes the text "null".
                    bulkPurchaseDetail.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    // This uses an empty string as the message argument; the same call appears in
                    // every method here.
                    AppUtils.postNoInternet("", bulkPurchaseDetail)
                else
                    bulkPurchaseDetail.value = it
            }
        }
    }

    /**
     * This publishes to bulkPurchasePayment, but the request goes to channelSubscriptionRequest,
     * so the bulk flow shares the subscription endpoint.
     */
    fun bulkPurchasePayment(payload: SubscriptionPaymentProperties) {
        viewModelScope.launch {
            AppUtils.postLoading(bulkPurchasePayment)
            repository.channelSubscriptionRequest(payload).collect {
                if (it is ApiResult.Error<*>)
                    bulkPurchasePayment.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", bulkPurchasePayment)
                else
                    bulkPurchasePayment.value = it
            }
        }
    }

    /**
     * Unlike bulkPurchaseDetail, this posts no loading state, so observers get only the result or
     * the failure.
     */
    fun channelBulkPurchaseList(username: String?, page: Int?) {
        viewModelScope.launch {
            repository.channelBulkPurchaseList(username, page).collect {
                if (it is ApiResult.Error<*>)
                    bulkPurchaseList.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", bulkPurchaseList)
                else
                    bulkPurchaseList.value = it
            }
        }
    }

    /**
     * This takes page before username, but the repository receives them in the reverse order, so
     * keep the argument order in mind when editing the call.
     */
    fun channelLiveVideosList(page: Int, username: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(liveVideos)
            repository.getChannelDetailLiveList(username, page).collect {
                if (it is ApiResult.Error<*>)
                    liveVideos.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", liveVideos)
                else
                    liveVideos.value = it
            }
        }
    }

    /**
     * The page is fixed at 1, so only the first page of recent live videos is ever requested.
     */
    fun channelRecentLiveVideosList(username: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(recentLiveVideos)
            repository.getChannelDetailRecentLiveList(username, 1).collect {
                if (it is ApiResult.Error<*>)
                    recentLiveVideos.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", recentLiveVideos)
                else
                    recentLiveVideos.value = it
            }
        }
    }

    /**
     * Like channelBulkPurchaseList, this sets no loading state before collecting, and its
     * parameters are reversed for the repository call.
     */
    fun channelRowManagementVideoList(page: Int, username: String?) {
        viewModelScope.launch {
            repository.getChannelRowManagementVideoList(username, page).collect {
                if (it is ApiResult.Error<*>)
                    rowManagementVideos.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", rowManagementVideos)
                else
                    rowManagementVideos.value = it
            }
        }
    }

    /**
     * This posts a loading state first and, like the live list, passes username before page to the
     * repository.
     */
    fun channelSpecialScreeningVideosList(page: Int, username: String?) {
        viewModelScope.launch {
            AppUtils.postLoading(specialScreeningVideos)
            repository.getChannelSpecialScreeningVideoList(username, page).collect {
                if (it is ApiResult.Error<*>)
                    specialScreeningVideos.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", specialScreeningVideos)
                else
                    specialScreeningVideos.value = it
            }
        }
    }

    /**
     * No loading state is posted, so a screen that shows a spinner for this list must manage it
     * itself.
     */
    fun channelVideoList(username: String?, page: Int?) {
        viewModelScope.launch {
            repository.getChannelVideoList(username, page).collect {
                if (it is ApiResult.Error<*>)
                    channelVideos.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", channelVideos)
                else
                    channelVideos.value = it
            }
        }
    }

    /**
     * This is keyed by channelId rather than username, and it does no paging.
     */
    fun getSubscriptionList(channelId: String?) {
        viewModelScope.launch {
            repository.getChannelSubscriptionList(channelId).collect {
                if (it is ApiResult.Error<*>)
                    subscriptionList.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", subscriptionList)
                else
                    subscriptionList.value = it
            }
        }
    }

    /**
     * This posts a loading state and then asks the repository to create a Razorpay order from the
     * payload.
     */
    fun initiateBulkPurchaseRazorPay(payload: SubscriptionPaymentRazorProperties) {
        viewModelScope.launch {
            AppUtils.postLoading(razorPayPurchase)
            repository.createSubscriptionOrderRazorPay(payload).collect {
                if (it is ApiResult.Error<*>)
                    razorPayPurchase.value = ApiResult.Error<Any>(it.code, it.data, it.message.toString())
                else if (it is ApiResult.NoInternet<*>)
                    AppUtils.postNoInternet("", razorPayPurchase)
                else {
                    // A successful order result is published as it is, so observers receive the
                    // repository's own result type.
                    razorPayPurchase.value = it
                }
            }
        }
    }
}
