/*
 * OkHttp interceptor that copies each outgoing request and adds fixed client headers plus the
 * session token from AppController. It adds a bearer Authorization header only when DatabaseHelper
 * returns a non-empty user id.
 */
package com.calnenex.server

import android.text.TextUtils
import com.calnenex.app.AppController
import com.calnenex.helper.DatabaseHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SessionRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val authenticationToken: String? = DatabaseHelper.getUserId()
        // True when the id is null or empty, which selects the branch without Authorization.
        val shouldAuthenticate: Boolean = TextUtils.isEmpty(authenticationToken)
        val originalRequest = chain.request()
        val newBuilder: Request.Builder = if (shouldAuthenticate) {
            originalRequest.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("app_version", "3.3.4")
                .addHeader("X-REQUEST-TYPE", "mobile")
                .addHeader("device_type", "android")
                .addHeader("x-bearer-token", AppController.sessionToken.toString())
        } else {
            originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer $authenticationToken")
                .addHeader("Accept", "application/json")
                .addHeader("app_version", "3.3.4")
                .addHeader("X-REQUEST-TYPE", "mobile")
                .addHeader("device_type", "android")
                .addHeader("x-bearer-token", AppController.sessionToken.toString())
        }

        // addHeader appends, so a header already on the original request keeps its value and gains
        // a second one.
        return chain.proceed(newBuilder.build())
    }
}
