/*
 * Loads the notification list from the repository and publishes each result into one LiveData for
 * the UI to observe. Each load first posts a loading state. It then forwards every result the
 * repository flow emits: errors are rebuilt with a String message, and no-internet results go
 * through postNoInternet.
 */
package com.calnenex.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnenex.helper.BaseViewModel
import com.calnenex.notification.repository.NotificationRepository
import com.calnenex.server.ApiResult
import app.util.AppUtils.postLoading
import app.util.AppUtils.postNoInternet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val repository: NotificationRepository,
) : BaseViewModel() {

    val notifications = MutableLiveData<ApiResult<Any>>()

    fun loadNotificationList(fpId: Int?) {
        viewModelScope.launch {
            postLoading(notifications)
            // With postValue, rapid successive emissions may reach observers only as the latest
            // value.
            repository.getNotificationList(fpId).collect {
                if (it is ApiResult.Error) {
                    notifications.postValue(ApiResult.Error(it.code, it.data, it.message.toString()))
                } else if (it is ApiResult.NoInternet) {
                    postNoInternet("", notifications)
                } else {
                    notifications.postValue(it)
                }
            }
        }
    }
}
