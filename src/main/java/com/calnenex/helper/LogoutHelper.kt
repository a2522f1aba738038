/*
 * Ends the user session. showLogoutSheet opens a LogoutBottomSheet that carries the message and
 * the isDifferentUser flag. hitLoutApi calls the logout endpoint and, on success, wipes local
 * session state before moving to another screen.
 */
package com.calnenex.helper

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.calnenex.bottomsheet.view.LogoutBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.database.AppDatabase
import com.calnenex.home.view.DashboardActivity
import com.calnenex.login.view.LoginActivity
import com.calnenex.server.pogo.BaseResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LogoutHelper {

    /**
     * Cleanup runs only when the HTTP call succeeds and the body's statusCode is 200. A non-2xx
     * HTTP response does nothing, and a 2xx response with another statusCode only shows a toast
     * with the HTTP message.
     */
    fun hitLoutApi(activity: FragmentActivity, isDifferentUser: Boolean) {

        val progressLoader = ProgressLoader(activity)
        val builder = AppHelper.createRestClientBuilder()
        builder.getRetrofitBuilder().logout().enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()?.statusCode == 200) {
                        // The stored users, the cast session and all posted notifications are
                        // cleared before the "Logged Out" event is tracked and navigation starts.
                        AppDatabase.getInstance().getUserDetailsDao().clearUsers()

                        CastingHelper.onCastDisconnect()

                        val notificationManager =
                            AppHelper.getAppController().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()

                        val param = JSONObject()
                        param.put("path", "/logout")
                        MixPanelEventsSender.trackEvent("Logged Out", param)

                        // For a different user, finishAffinity closes every activity in this task,
                        // then LoginActivity opens with KEY_IS_DIFFERENT_USER set. Otherwise the
                        // dashboard opens and only the current activity is finished.
                        if (isDifferentUser) {
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.putExtra("KEY_IS_DIFFERENT_USER", true)
                            activity.finishAffinity()
                            activity.startActivity(intent)
                        } else {
                            activity.startActivity(Intent(activity, DashboardActivity::class.java))
                            activity.finish()
                        }

                    } else {
                        Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show()
                    }

                }
            }

            // On network failure the loader is dismissed and the throwable's message is shown as a
            // toast.
            override fun onFailure(call: Call<BaseResponse>, throwable: Throwable) {
                progressLoader.dismiss()
                val error = throwable.message
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Both values go into the sheet's arguments; with a null activity or fragment manager the
     * sheet is built but never shown.
     */
    fun showLogoutSheet(activity: FragmentActivity?, logoutMessage: String?, isDifferentUser: Boolean) {
        val sheet = LogoutBottomSheet()
        val bundle = Bundle()
        bundle.putSerializable("KEY_IS_DIFFERENT_USER", isDifferentUser)
        bundle.putSerializable("LOGOUT_MESSAGE", logoutMessage)
        sheet.arguments = bundle
        activity?.supportFragmentManager?.let { sheet.show(it, sheet.tag) }
    }
}
