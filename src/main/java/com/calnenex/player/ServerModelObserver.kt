package com.calnenex.player

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse

/**
 * The detail page's counterpart of ServerModelResponseHandler: a Success with statusCode 200 sets
 * the page's response and hands it to the page callback; an Error passes its message on.
 */
class ServerModelObserver(private val player: CalnenexPlayerVideoDetailPage) :
    (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                val response = result.data as BaseResponse?
                if (response != null && response.statusCode == 200) {
                    player.response = response.response
                    player.calneNexVideoDetailPlayerCallback.onStreamResponse(response.response)
                }
            }

            is ApiResult.Error -> {
                player.calneNexVideoDetailPlayerCallback.onVideoUrlLoaded(result.message)
            }

            else -> {}
        }
    }
}
