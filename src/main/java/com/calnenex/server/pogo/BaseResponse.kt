/*
 * Models a server reply's status fields and error flag around a response payload declared
 * non-null.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    val error: Boolean?,
    val message: String?,
    val status: String?,
    val ip: String?,
    val statusCode: Int?,
    @SerializedName("response")
    val response: Response
)
