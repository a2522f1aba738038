/*
 * Drives an account-merge flow for a given activity, phone number, email, gift id and redirection
 * data. getRedirectionUserData asks the server to check the user; if the returned user id matches
 * the stored value, it shows MergeBottomSheet with the response and this helper's arguments, and
 * otherwise it prompts a logout. generateOtp and verifyOtp each pick one of two endpoints
 * depending on whether an email is given. A successful verification calls mergeGift, whose success
 * shows MergeSuccessBottomSheet. All requests share one ProgressLoader, which every response and
 * failure callback cancels.
 */
package com.calnenex.merge.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.helper.AppHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.LogoutHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.merge.view.MergeBottomSheet
import com.calnenex.merge.view.MergeSuccessBottomSheet
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.GiftMergeProperties
import com.calnenex.server.properties.MergeGenerateOtpProperties
import com.calnenex.server.properties.MergeGiftValidateOtpProperties
import com.calnenex.server.properties.MergeSpecialScreenValidateOtpProperties
import com.calnenex.splash.SplashScreenActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MergeHelper(
    private val activity: FragmentActivity,
    private val phoneNumber: String?,
    private val email: String?,
    private val giftId: String?,
    private val redirectionData: String?
) {

    /**
     * The loader is built from the application context and is null if that context is null, so
     * every use is null-safe.
     */
    private val progressLoader: ProgressLoader? = activity.applicationContext?.let { ProgressLoader(it) }

    /**
     * This is a nested class, not an inner one, so it receives the helper explicitly and reads its
     * private fields through that reference.
     */
    class RedirectionUserDataCallback(private val helper: MergeHelper) : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            helper.progressLoader?.cancel()
            val raw = response.raw()
            if (raw.isSuccessful) {
                // isSuccessful covers 200–299, but only 200 goes further. A 204, for example, just
                // cancels the loader.
                if (raw.code == 200) {
                    val serverResponse = response.body()?.response
                    // The server's user id is compared with the value returned by
                    // DatabaseHelper.getRefreshToken(). A missing user or id makes the comparison
                    // null, and "== true" turns that into the mismatch branch.
                    if (serverResponse?.user?.userId?.equals(DatabaseHelper.getRefreshToken()) == true) {
                        // On a match, both static link fields on SplashScreenActivity are cleared
                        // before any sheet is shown.
                        SplashScreenActivity.deepLinkUrl = ""
                        SplashScreenActivity.savedUrl = ""
                        // Only mergeableData 1 or 2 opens the sheet, with is_email_merge false for
                        // 1 and true for 2. Any other value shows nothing.
                        if (serverResponse.mergeableData == 1 || serverResponse.mergeableData == 2) {
                            val mergeBottomSheet = MergeBottomSheet()
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "is_email_merge",
                                serverResponse.mergeableData == 2
                            )
                            bundle.putSerializable("RESPONSE", serverResponse)
                            bundle.putSerializable("KEY_GIFT_ID", helper.giftId)
                            bundle.putSerializable(
                                "KEY_REDIRECTION_DATA",
                                helper.redirectionData
                            )
                            mergeBottomSheet.arguments = bundle
                            mergeBottomSheet.show(
                                helper.activity.supportFragmentManager,
                                mergeBottomSheet.tag
                            )
                        }
                    } else {
                        // On a mismatch, savedUrl keeps the server's user id, or empty text if
                        // there is none, before the logout prompt.
                        SplashScreenActivity.savedUrl =
                            serverResponse?.user?.userId ?: ""
                        logoutForAnotherLogin(helper)
                    }
                }
            } else if (raw.code == 422) {
                logoutForAnotherLogin(helper)
            } else {
                SplashScreenActivity.deepLinkUrl = ""
                SplashScreenActivity.savedUrl = ""
            }
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            helper.progressLoader?.cancel()
            Toast.makeText(helper.activity, t.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the loader, then enqueues checkUser. Its outcome is handled by
     * RedirectionUserDataCallback.
     */
    fun getRedirectionUserData(properties: Any?) { progressLoader?.showLoader(); AppController().getAppInstance().getRetrofitBuilder().checkUser(properties).enqueue(RedirectionUserDataCallback(this)) }

    /**
     * The email parameter shadows the constructor's email inside this method. A non-empty email
     * sends generateMergeOtp with MergeGenerateOtpProperties, and otherwise requestMergeOtp goes
     * out with DataProperties. An object of the other type throws ClassCastException at the cast.
     */
    fun generateOtp(context: Context, generateOtpProperties: Any?, email: String?) {
        val call = if (!TextUtils.isEmpty(email)) {
            AppController().getAppInstance().getRetrofitBuilder()
                .generateMergeOtp(generateOtpProperties as MergeGenerateOtpProperties)
        } else {
            AppController().getAppInstance().getRetrofitBuilder()
                .requestMergeOtp(generateOtpProperties as DataProperties)
        }
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressLoader?.cancel()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                progressLoader?.cancel()
                val raw = response.raw()
                val sendMessage: String?
                if (raw.isSuccessful) {
                    val intent = Intent("OTP_RESEND")
                    // Success is announced app-wide with an "OTP_RESEND" broadcast before the
                    // Toast.
                    AppHelper.getAppController().sendBroadcast(intent)
                    sendMessage = context.getString(R.string.otp_send_successfully)
                } else {
                    // On HTTP failure, the Toast shows the response's status message instead of
                    // the body.
                    sendMessage = raw.message
                }
                Toast.makeText(
                    activity,
                    sendMessage,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        })
    }

    fun verifyOtp(
        verifyOtpProperties: Any?,
        isEmailMerge: Boolean,
        giftMergeProperties: GiftMergeProperties?,
        mergeBottomSheet: MergeBottomSheet,
        email: String?
    ) {
        progressLoader?.showLoader()
        // As in generateOtp, a non-empty email selects the MergeGiftValidateOtpProperties overload
        // of verifyMergeOtp, and otherwise the MergeSpecialScreenValidateOtpProperties overload is
        // used. A mismatched object type throws at the cast.
        val call = if (!TextUtils.isEmpty(email)) {
            AppController().getAppInstance().getRetrofitBuilder()
                .verifyMergeOtp(verifyOtpProperties as MergeGiftValidateOtpProperties)
        } else {
            AppController().getAppInstance().getRetrofitBuilder()
                .verifyMergeOtp(verifyOtpProperties as MergeSpecialScreenValidateOtpProperties)
        }
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressLoader?.cancel()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                progressLoader?.cancel()
                val raw = response.raw()
                if (raw.isSuccessful) {
                    // Only status 200 continues to the merge, and other 2xx codes show the body's
                    // message. For example, a 201 Toasts response.body()?.message without merging.
                    if (raw.code == 200) {
                        mergeGift(giftMergeProperties, isEmailMerge)
                        // The sheet is dismissed right after the merge request is enqueued,
                        // without waiting for its result.
                        mergeBottomSheet.dismiss()
                    } else {
                        Toast.makeText(
                            activity,
                            response.body()?.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        raw.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })
    }

    /**
     * Shows the loader and passes the properties unchanged to mergeUserData, null included.
     * Success opens MergeSuccessBottomSheet, and an HTTP error shows its status message.
     */
    fun mergeGift(giftMergeProperties: GiftMergeProperties?, isEmailMerge: Boolean) {
        progressLoader?.showLoader()

        AppController().getAppInstance().getRetrofitBuilder().mergeUserData(giftMergeProperties)
            .enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    progressLoader?.cancel()
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    progressLoader?.cancel()
                    val raw = response.raw()
                    if (raw.isSuccessful) {
                        val mergeSuccessBottomSheet = MergeSuccessBottomSheet()
                        val bundle = Bundle()
                        // Here email is the constructor property, since this method has no email
                        // parameter.
                        bundle.putSerializable("Receiver_Mail", email)
                        bundle.putSerializable(
                            "Receiver_Phone_Number",
                            phoneNumber
                        )
                        bundle.putSerializable(
                            "is_email_merge",
                            isEmailMerge
                        )
                        mergeSuccessBottomSheet.arguments = bundle
                        mergeSuccessBottomSheet.show(
                            activity.supportFragmentManager,
                            mergeSuccessBottomSheet.tag
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            raw.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    companion object {
        /**
         * The logout sheet appears only when a refresh token is stored. Otherwise this call does
         * nothing.
         */
        fun logoutForAnotherLogin(helper: MergeHelper) {
            if (!TextUtils.isEmpty(DatabaseHelper.getRefreshToken())) {
                LogoutHelper.showLogoutSheet(
                    helper.activity,
                    helper.activity.getString(R.string.alert_gift_another_login),
                    true
                )
            }
        }
    }
}
