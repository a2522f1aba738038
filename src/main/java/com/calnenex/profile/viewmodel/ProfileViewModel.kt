/*
 * Exposes profile-related server calls to the UI as one MutableLiveData per endpoint, each holding
 * an ApiResult. Each method except removeMyHistory launches a coroutine in viewModelScope,
 * collects the matching ProfileRepository flow and posts every emission to its own field. Errors
 * are rebuilt as ApiResult.Error<Any>, NoInternet goes through AppUtils.postNoInternet with an
 * empty message, and any other result is posted unchanged. Most fetchers post a loading state
 * before collecting; fetchProfile and removeProfilePic do not. Every endpoint has its own field,
 * so results from different methods never overwrite each other, while repeated calls to one method
 * share that method's field.
 */
package com.calnenex.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.calnenex.helper.BaseViewModel
import com.calnenex.profile.repository.ProfileRepository
import com.calnenex.server.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: ProfileRepository) :
    BaseViewModel() {

    /**
     * Observers read these fields, and values reach them through postValue, which hands each value
     * to the main thread. If a loading value and a fast result are both posted before the main
     * thread runs, only the later one is dispatched, so observers may never see the loading state.
     */
    val profile = MutableLiveData<ApiResult<*>>()
    val paymentHistory = MutableLiveData<ApiResult<*>>()
    val uploadProfilePic = MutableLiveData<ApiResult<*>>()
    val removeProfilePic = MutableLiveData<ApiResult<*>>()
    val updateProfile = MutableLiveData<ApiResult<*>>()
    val subscribedChannelList = MutableLiveData<ApiResult<*>>()
    val followingChannelList = MutableLiveData<ApiResult<*>>()
    val watchLaterList = MutableLiveData<ApiResult<*>>()
    val myLikesList = MutableLiveData<ApiResult<*>>()
    val myHistory = MutableLiveData<ApiResult<*>>()

    /*
    * Api call for Profile details
    * */
    fun fetchProfile() {

        // No loading state is posted here, so observers of profile see only outcomes. Each call
        // launches its own coroutine, so two calls in quick succession can post their results in
        // either order; viewModelScope cancels all of them when the view model is cleared.
        viewModelScope.launch {
            repository.getProfileDetails().collect { data ->
                when (data) {
                    is ApiResult.Error -> {
                        // The error is copied into a new ApiResult.Error<Any> with the same code
                        // and data. The message goes through toString, so if it is null the posted
                        // message becomes the text "null" rather than a null value.
                        profile.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        // An empty string is passed as the message, so any text shown for a lost
                        // connection has to come from AppUtils or the observer.
                        AppUtils.postNoInternet("", profile)
                    }
                    else -> {
                        profile.postValue(data)
                    }
                }

            }
        }
    }

    /*
    * Api call for Payment History List
    * */
    fun fetchPaymentHistory(page: Int) {

        viewModelScope.launch {
            // postLoading is queued before collection starts, so the loading value is always
            // posted ahead of any result from this call.
            AppUtils.postLoading(paymentHistory)
            // page is forwarded unchanged. Each page's result replaces the previous value in
            // paymentHistory, so an observer that shows several pages has to append them itself.
            repository.getPaymentHistoryList(page).collect { data ->
                when (data) {
                    is ApiResult.Error -> {
                        paymentHistory.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", paymentHistory)
                    }
                    else -> {
                        paymentHistory.postValue(data)
                    }
                }
            }
        }
    }

    /*
    * Api call for Upload Profile Picture
    * */
    fun uploadProfilePic(profilePic: File) {
        viewModelScope.launch {

            val requestImageFile: RequestBody =
                profilePic.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )

            // The server receives the file under the form field profile_image with its local name
            // as the filename. For example, a File at cache/avatar.jpg is sent with filename
            // avatar.jpg.
            val profilePicFinal: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    "profile_image",
                    profilePic.name,
                    requestImageFile
                )

            // Because building the part above does no disk reads, this loading state is posted
            // without waiting on file I/O.
            AppUtils.postLoading(uploadProfilePic)

            repository.uploadProfilePic(profilePicFinal).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        uploadProfilePic.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", uploadProfilePic)
                    }
                    else -> {
                        uploadProfilePic.postValue(data)
                    }
                }
            }
        }
    }

    /*
    * Api call for Remove Profile Picture
    * */
    fun removeProfilePic(params: HashMap<String, String>) {

        viewModelScope.launch {
            // The results are posted to removeProfilePic, so callers get a success or failure
            // signal from this call.
            repository.removeProfilePic(params).collect { data ->
                when (data) {
                    is ApiResult.Error -> {
                        removeProfilePic.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", removeProfilePic)
                    }
                    else -> {
                        removeProfilePic.postValue(data)
                    }
                }
            }
        }
    }

    /**
     * params may be null and is passed to the repository as is, so how a null map is sent is
     * decided by updateProfileDetails.
     */
    fun updateProfile(params: HashMap<String, String>?) {

        viewModelScope.launch {

            AppUtils.postLoading(updateProfile)

            // Unlike removeProfilePic, this call posts loading first, so updateProfile observers
            // see loading, then either the rebuilt error, the no-internet state or the
            // repository's own result.
            repository.updateProfileDetails(params).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        updateProfile.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", updateProfile)
                    }
                    else -> {
                        updateProfile.postValue(data)
                    }
                }
            }
        }
    }

    /*
    * Api call for Subscribed Channel List
    * */
    fun fetchSubscribedChannelList(page: Int) {

        viewModelScope.launch {

            AppUtils.postLoading(subscribedChannelList)

            // Each call posts loading and then replaces the field with the result for the
            // requested page only; earlier pages are not kept here.
            repository.getSubscribedChannelList(page).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        subscribedChannelList.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", subscribedChannelList)
                    }
                    else -> {
                        subscribedChannelList.postValue(data)
                    }
                }
            }
        }
    }

    /*
    * Api call for Following Channel List
    * */
    fun fetchFollowingChannelList(page: Int) {

        viewModelScope.launch {

            AppUtils.postLoading(followingChannelList)

            // The repository method is getFollowChannelList, but results go to
            // followingChannelList. Because that field is separate from subscribedChannelList,
            // both lists can load at the same time without mixing their results.
            repository.getFollowChannelList(page).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        followingChannelList.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", followingChannelList)
                    }
                    else -> {
                        followingChannelList.postValue(data)
                    }
                }
            }
        }
    }

    /*
     * Api call for Watch Later List
     * */
    fun fetchWatchLaterList(query: String?, flag: Boolean) {

        viewModelScope.launch {
            AppUtils.postLoading(watchLaterList)
            // query and flag are forwarded unchanged, so a null query reaches getWatchList as null
            // and no filtering is done in this class.
            repository.getWatchList(query, flag).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        watchLaterList.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", watchLaterList)
                    }
                    else -> {
                        watchLaterList.postValue(data)
                    }
                }
            }
        }
    }

    /*
     * Api call for My Likes List
     * */
    fun fetchMyLikesList(query: String?, filter: Boolean?) {

        viewModelScope.launch {

            AppUtils.postLoading(myLikesList)

            // filter is a nullable Boolean here, unlike the flag in fetchWatchLaterList, so the
            // repository can tell true, false and null apart.
            repository.getMyLikesList(query, filter).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        myLikesList.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", myLikesList)
                    }
                    else -> {
                        myLikesList.postValue(data)
                    }
                }

            }
        }
    }

    /*
     * Api call for My History List
     * */
    fun fetchMyHistory(pageNumber: String) {
        // The page is passed as a String here, while the other paged fetchers take an Int. It is
        // forwarded to getMyHistoryList without conversion.
        viewModelScope.launch {

            AppUtils.postLoading(myHistory)

            repository.getMyHistoryList(pageNumber).collect { data ->

                when (data) {
                    is ApiResult.Error -> {
                        myHistory.postValue(
                            ApiResult.Error<Any>(
                                data.code,
                                data.data,
                                data.message.toString()
                            )
                        )
                    }
                    is ApiResult.NoInternet -> {
                        AppUtils.postNoInternet("", myHistory)
                    }
                    else -> {
                        myHistory.postValue(data)
                    }
                }

            }
        }
    }

    /*
     * Api call for remove History
     * */
    fun removeMyHistory(historyId: String?, itemId: String?) {
        // The flow is collected so the repository call runs. Unlike every other method in this
        // class, nothing it emits is posted to any LiveData field, and both ids are forwarded even
        // when null.
        viewModelScope.launch {

            repository.removeMyHistory(historyId, itemId).collect {

            }
        }
    }
}
