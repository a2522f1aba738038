/*
 * Fetches a channel's subscription plans and, when the server returns any, opens a bottom sheet
 * for them. requestSubscriptionPlans shows a progress loader, enqueues an asynchronous Retrofit
 * call, and closes the loader in both callbacks before acting on the result. A successful response
 * with a non-empty data list is packed into a Bundle with the channel details and handed to
 * SubscriptionBottomSheet along with the supplied OnSubscriptionPlanSelected. An empty result or a
 * network failure shows a toast, and an HTTP 401 sends the access-expired broadcast.
 */
package com.calnenex.helper

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.subscription.view.SubscriptionBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SubscriptionHelper {

    fun requestSubscriptionPlans(
        channelId: String,
        channelName: String?,
        thumbnailImage: String?,
        activity: FragmentActivity?,
        onSubscriptionPlanSelected: OnSubscriptionPlanSelected,
        channelSlug: String?,
    ) {
        // The loader is built only when an activity with an application context is present; with a
        // null activity the request still runs but no loader or sheet is shown.
        val progressLoader = activity?.applicationContext?.let(::ProgressLoader)
        progressLoader?.showLoader()
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so the toast and fragment work below needs no thread
        // switch.
        AppController.retrofitBuilder.apiService.getSubscription(channelId, 50).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                progressLoader?.cancel()
                // Success is judged by the raw HTTP status (2xx), not by the body; non-2xx codes
                // other than 401 end with no message to the user.
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    // A missing body, a missing response wrapper and an empty data list are
                    // treated alike and all end in the failure toast.
                    if (body?.response?.data.isNullOrEmpty()) {
                        Toast.makeText(AppHelper.getAppController(), activity?.getString(R.string.lbl_error_request_fail), Toast.LENGTH_LONG).show()
                    } else {
                        // The whole response object goes into the Bundle, not just its list, so it
                        // must be a type bundleOf accepts (Serializable or Parcelable), or
                        // bundleOf throws IllegalArgumentException.
                        val bundle = bundleOf(
                            "CHANNEL_ID" to channelId,
                            "CHANNEL_Name" to channelName,
                            "thumbnail_image" to thumbnailImage,
                            "CHANNEL_SLUG" to channelSlug,
                            "RESPONSE" to body?.response,
                        )
                        val fragment = SubscriptionBottomSheet(onSubscriptionPlanSelected).apply {
                            this.arguments = bundle
                        }
                        // If the activity or its fragment manager is gone by now, the sheet is
                        // built but never shown.
                        activity?.supportFragmentManager?.let {
                            fragment.show(it, fragment.tag)
                        }
                    }
                } else if (response.raw().code == 401) {
                    BroadCastHelper.sendAccessExpired()
                }
            }

            // Retrofit calls onFailure for network and conversion errors only; HTTP error codes
            // arrive through onResponse above.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressLoader?.cancel()
                Toast.makeText(AppHelper.getAppController(), activity?.getString(R.string.lbl_error_request_fail), Toast.LENGTH_LONG).show()
            }
        })
    }
}
