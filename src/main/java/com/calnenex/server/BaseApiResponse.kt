/*
 * Turns suspend Retrofit calls into ApiResult values. safeApiCall checks connectivity, runs the
 * call, and sends any non-2xx response to parseError. parseError reads the JSON error body for a
 * message and statusCode, and on 401 broadcasts access expiry.
 */
package com.calnenex.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.NetWorkHelper
import org.json.JSONObject
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseApiResponse(private val networkHelper: NetWorkHelper) {

    /**
     * Rethrows cancellation; any other exception from the call becomes Error with code 0 and the exception
     * message.
     */
    suspend fun <T: Any> safeApiCall(
        apiCall: suspend () -> Response<T>?
    ): ApiResult<T>{
        try {
            //To check internet connection
            if (networkHelper.isNetworkAvailable()) {
                // A null response fails the non-null assertion; the catch below turns that into
                // Error with code 0.
                val response = apiCall.invoke()!!

                if (response.raw().isSuccessful) {
                    // A successful response without a body (204 No Content) is a success with no data.
                    return ApiResult.Success(response.body())
                } else {
                    return parseError(response)
                }
            }
            // Reached only when no network is available, so the call is never invoked.
            return ApiResult.NoInternet("No Internet")
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of reporting it as an
            // Error.
            throw e
        } catch (e: Exception) {
            val errorMessage = e.message ?: e.toString()
            return ApiResult.Error(0, errorMessage)
        }
    }

    companion object {
        fun <T: Any> parseError(response: Response<T>): ApiResult<T> {

            var error = ""

            var code = 0

            try {

                val res = response.errorBody()!!.string()

                val element: JsonElement = JsonParser.parseString(res)

                // Gson rejects arrays and primitives here; only a JSON object is then re-read with
                // org.json.
                if (element !is JsonObject) {
                    throw IllegalStateException("Not a JSON Object: $element")
                }

                val jsonObject = JSONObject(element.toString())

                // An empty object such as {} falls back to the HTTP status line, so a 404 with
                // body {} yields code 404.
                if (jsonObject.length() > 0) {
                    // If "message" exists but "statusCode" is missing, the catch sets code to 0
                    // while error keeps the parsed message.
                    error = jsonObject.getString("message")
                    code = jsonObject.getInt("statusCode")
                } else {
                    error = response.raw().message
                    code = response.raw().code
                }
            } catch (e: Exception) {
                code = 0
            }

            // Only 401 becomes SessionExpire; every other code, including 0, becomes Error.
            return if (code != 0 && code == 401) {
                BroadCastHelper.sendAccessExpired()
                ApiResult.SessionExpire(null, error)
            } else {
                ApiResult.Error(code, null, error)
            }
        }
    }
}
