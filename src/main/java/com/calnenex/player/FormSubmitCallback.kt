/*
 * Retrofit callback for the form submission that only logs the result.
 */
package com.calnenex.player

import com.calnenex.app.Logger
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FormSubmitCallback : Callback<BaseResponse?> {
    /**
     * Retrofit calls this for any HTTP reply, so non-2xx statuses are also logged as SUCCESS; the
     * body is ignored.
     */
    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
        Logger.logInfo("SUCCESS")
    }

    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
        Logger.logInfo("ERROR")
    }
}
