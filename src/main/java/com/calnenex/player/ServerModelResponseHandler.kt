/*
 * Turns each ApiResult from the player model into player updates. A success with a 200 status
 * stores the inner response and passes it to onStreamResponse, and an error passes its message to
 * onVideoUrlLoaded.
 */
package com.calnenex.player

import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse

class ServerModelResponseHandler(private val player: CalneNexPlayer) :
    (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                // Data of another type throws here; a non-200 status leaves serverResponse
                // unchanged.
                val response = result.data as BaseResponse?
                if (response != null && response.statusCode != null && response.statusCode == 200) {
                    player.serverResponse = response.response
                    player.calneNexPlayerCallback.onStreamResponse(response.response)
                }
            }

            is ApiResult.Error -> {
                player.calneNexPlayerCallback.onVideoUrlLoaded(result.message)
            }

            else -> {}
        }
    }
}
