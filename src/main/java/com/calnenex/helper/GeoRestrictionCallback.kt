/*
 * Handles the reply to a public-IP lookup by sending a second request for geo data with the IP
 * from that reply's body. It then stores any returned geoToken in AppController.sessionToken and
 * logs it. Failed or unsuccessful replies at either step are dropped silently, and an exception
 * while building the second request is only logged.
 */
package com.calnenex.helper

import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GeoRestrictionCallback : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.isSuccessful) {
            try {
                val restClient = AppHelper.createRestClientBuilder().createService()

                // A missing body passes a null IP to getGeoData.
                restClient.getGeoData(response.body()?.ip).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        if (response.isSuccessful) {
                            // A successful reply without a geoToken leaves the token as it was.
                            response.body()?.response?.geoToken?.let { AppController.sessionToken = it }
                            // Logs even when no new token arrived, so the log then shows the
                            // previous value.
                            Logger.logInfo("geo_token::" + AppController.sessionToken)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    }

                })


            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
    }
}
