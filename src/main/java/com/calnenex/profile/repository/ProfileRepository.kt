/*
 * Builds profile-screen network requests: each method wraps one CalneNexServices call in
 * safeApiCall from BaseApiResponse and returns a cold Flow that emits that single result. Nothing
 * is sent until a caller collects the flow, and each new collection repeats the request.
 * flowOn(Dispatchers.IO) runs the call and the emit upstream on the IO dispatcher, while
 * collectors stay on their own context. The NetWorkHelper is handed only to the base class.
 */
package com.calnenex.profile.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.ApiResult
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.pogo.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

class ProfileRepository(
    val apiService: CalneNexServices,
    networkChecking : NetWorkHelper
): BaseApiResponse(networkChecking) {

    fun getProfileDetails() = flow {
        emit(safeApiCall {
            apiService.getProfile()
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Page size is fixed at 20 here, unlike the 10 used by the subscribed-channel list, so callers
     * choose only the page number.
     */
    fun getFollowChannelList(pageNumber: Int)  = flow {
        emit(safeApiCall {
            apiService.getFollowingChannels(pageNumber, 20)
        })
    }.flowOn(Dispatchers.IO)

    fun getSubscribedChannelList(page_number: Int) = flow {
        emit(safeApiCall {
            apiService.getActiveChannels(page_number,10)
        })
    }.flowOn(Dispatchers.IO)

    fun getMyHistoryList(userId: String?) = flow {
        emit(safeApiCall {
            apiService.getWatchHistory(userId,"newest",10)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Only an explicit true picks the streaming likes endpoint; false and null both fall through
     * to getMyLikes, and each branch passes a fixed 10.
     */
    fun getMyLikesList(userId: String?, streamingHistory: Boolean?) : Flow<ApiResult<BaseResponse>> {
        return if (streamingHistory == true){
            flow {
                emit(safeApiCall {
                    apiService.getStreamingLikes(userId,10)
                })
            }.flowOn(Dispatchers.IO)
        } else {
            flow {
                emit(safeApiCall {
                    apiService.getMyLikes(userId,10)
                })
            }.flowOn(Dispatchers.IO)
        }
    }

    /**
     * The flag is non-null, so there is no null case here; both branches pass a fixed 15.
     */
    fun getWatchList(userId: String?, streamingHistory: Boolean) : Flow<ApiResult<BaseResponse>> {
        return if (streamingHistory) {
            flow {
                emit(safeApiCall {
                    apiService.getStreamingWatchLater(userId,15)
                })
            }.flowOn(Dispatchers.IO)
        } else {
            flow {
                emit(safeApiCall {
                    apiService.getWatchLater(userId,15)
                })
            }.flowOn(Dispatchers.IO)
        }
    }

    fun getPaymentHistoryList(userId: Int) = flow {
        emit(safeApiCall {
            apiService.getUserTransactions(userId,10)
        })
    }.flowOn(Dispatchers.IO)

    fun removeMyHistory(userId: String?, movieId: String?) = flow {
        emit(safeApiCall {
            apiService.deleteWatchHistory(userId,movieId)
        })
    }.flowOn(Dispatchers.IO)

    fun uploadProfilePic(part: MultipartBody.Part) = flow {
        emit(safeApiCall {
            apiService.uploadProfilePicture(part)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The map is forwarded unchanged to updateProfileBody, including when it is null.
     */
    fun updateProfileDetails(map: HashMap<String, String>?) = flow {
        emit(safeApiCall {
            apiService.updateProfileBody(map)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the caller's map through updateProfileFields, so what gets removed depends entirely on
     * which fields the map carries.
     */
    fun removeProfilePic(map: HashMap<String, String>) = flow {
        emit(safeApiCall {
            apiService.updateProfileFields(map)
        })
    }.flowOn(Dispatchers.IO)

}
