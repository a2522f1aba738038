package com.calnenex.player

import com.calnenex.app.Logger
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fire-and-forget callback: the UI was already updated before the request, so the outcome is only
 * logged.
 */
class PromoLikeCallback : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        Logger.logInfo("promo_like::" + response.code())
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        Logger.logInfo("promo_like::ERROR")
    }
}
