package com.calnenex.channeldetailpage.pagingsource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.calnenex.channeldetailpage.repository.ChannelDetailRepository
import com.calnenex.channeldetailpage.repository.channelFollowersFlow
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import kotlinx.coroutines.flow.first

/**
 * Pages the channel's followers by page number, starting at 1. Every load posts Loading and then
 * its ApiResult to result, so the screen can drive its shimmer and empty state from it.
 */
class ChannelFollowerPagingSource(
    private val repository: ChannelDetailRepository,
    private val channelId: String,
    private val result: MutableLiveData<Any>
) : PagingSource<Int, Data>() {

    override fun getRefreshKey(state: PagingState<Int, Data>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Data> {
        val page = params.key ?: 1
        result.postValue(ApiResult.Loading<BaseResponse>())
        val apiResult = repository.channelFollowersFlow(channelId, page).first()
        result.postValue(apiResult)
        val body = apiResult.data as? BaseResponse
        if (apiResult !is ApiResult.Success<*> || body == null) {
            return LoadResult.Error(Exception(apiResult.message))
        }
        val items = body.response?.data ?: emptyList()
        // The list ends at an empty page or when the server gives no next page.
        val nextPage = if (items.isEmpty()) null else body.response?.next?.toIntOrNull()
        return LoadResult.Page(items, if (page == 1) null else page - 1, nextPage)
    }
}
