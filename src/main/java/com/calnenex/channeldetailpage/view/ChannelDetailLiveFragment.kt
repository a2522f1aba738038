/*
 * Shows a channel's live videos and then its recent live videos as rows of one RecyclerView list.
 * onCreate reads the channel id, and onViewCreated builds the adapter, requests the live page and
 * observes both results. The recent request is sent only after a live response with status 200, so
 * the live row, when there is one, is appended before the recent row. A refresh clears the adapter
 * and runs the live request again, and count, like and watch-later updates go to the adapter by
 * video id.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.channeldetailpage.adapter.ChannelRowManagementVideoAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
import com.calnenex.databinding.FragmentChannelDetailLiveBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailLiveFragment : Hilt_ChannelDetailLiveFragment(), OnPaginate,
    OnSubscriptionPlanSelected{

    private lateinit var binding: FragmentChannelDetailLiveBinding
    /**
     * Set in onCreate; if the arguments or the key are missing, Kotlin's toString on null gives
     * the text "null", which is then sent with every request.
     */
    private var channelId = ""
    private val viewModel: ChannelPagerVideoModel by viewModels()

    /**
     * Assigned in onViewCreated; refresh and the update callbacks use it, so calling them before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var channelAdapter: ChannelRowManagementVideoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentChannelDetailLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appController = AppHelper.getAppController()

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        // The adapter starts with an empty list and gets rows only through appendVideos; this
        // fragment is both its pagination and its plan listener.
        val adapter = ChannelRowManagementVideoAdapter(
            replaceFragmentListener = onClickActionReplaceFragment,
            videoList = arrayListOf(),
            paginationListener = this,
            activity = requireActivity(),
            subscriptionPlanListener = this
        )
        channelAdapter = adapter
        binding.recyclerView.adapter = adapter

        // The first load asks for page 1, while a refresh asks for DEFAULT_INDEX (0).
        viewModel.channelLiveVideosList(1, channelId)

        observeLiveData(viewLifecycleOwner, viewModel.liveVideos, ::handleLiveVideoResponse)
        observeLiveData(viewLifecycleOwner, viewModel.recentLiveVideos, ::handleRecentLiveVideoResponse)
    }

    /**
     * The result is typed Any, so a value that is not an ApiResult matches no branch and just
     * reaches the reset at the end.
     */
    private fun handleLiveVideoResponse(result: Any) {
        when (result) {
            is ApiResult.Success<*> -> {
                val response = result.data as BaseResponse?
                response ?: return

                // On any other status the list is shown, but no row is added and the recent
                // request is not made.
                if (response.statusCode == 200) {
                    val videoList = response.response?.data
                    if (!videoList.isNullOrEmpty()) {
                        // The whole page is wrapped in one Data row; videoId carries the channel
                        // id and intentType 1 marks it as the live row.
                        val dataList = ArrayList<Data>()
                        val listOfData = Data().apply {
                            videoType = 1
                            videoId = channelId
                            data = videoList
                            title = getString(R.string.live)
                            intentType = 1
                            total = response.response.total
                            next = response.response.next?.toInt()
                        }
                        dataList.add(listOfData)
                        channelAdapter.appendVideos(dataList)
                    }
                    // Sent even when the live list was empty, so an empty live page still leads to
                    // the recent row.
                    viewModel.channelRecentLiveVideosList(channelId)
                }
            }

            is ApiResult.Error<*> -> {

            }

            // A validation error shows the list and hides the shimmer below
            is ApiResult.ValidationError<*> -> {
            }

            is ApiResult.Loading<*> -> {
                // The return skips the reset at the end, so the shimmer keeps running until a
                // later result arrives.
                binding.recyclerView.visibility = View.GONE
                binding.shimmerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.startShimmer()
                return
            }
        }

        // Reached after Success with a non-null body (any status), Error and ValidationError; a
        // null body and Loading return earlier.
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    private fun handleRecentLiveVideoResponse(result: Any) {
        when (result) {
            is ApiResult.Success<*> -> {
                val response = result.data as BaseResponse?
                response ?: return
                // lifecycleScope runs on Dispatchers.Main.immediate, so on the main thread this
                // post is queued before the append posted below, and REMOVE_LOADER runs first.
                lifecycleScope.launch {
                    binding.recyclerView.post(
                        ChannelLiveRunnable(this@ChannelDetailLiveFragment, REMOVE_LOADER)
                    )
                }
                // A non-200 status still removes the loader but adds nothing.
                if (response.statusCode == 200) {
                    val videoList = response.response?.data
                    if (!videoList.isNullOrEmpty()) {
                        val dataList = ArrayList<Data>()
                        val listOfData = Data().apply {
                            videoType = 1
                            videoId = channelId
                            data = videoList
                            title = getString(R.string.recently_watched)
                            // intentType 2 tells this row apart from the live row, which uses 1.
                            intentType = 2
                            total = response.response.total
                            next = response.response.next?.toInt()
                        }
                        dataList.add(listOfData)
                        binding.recyclerView.post {
                            channelAdapter.appendVideos(dataList)
                        }
                    }
                }
            }

            is ApiResult.Error<*>, is ApiResult.ValidationError<*> -> {
                // Failures only remove the loader and leave the rows that are already in the list.
                lifecycleScope.launch {
                    binding.recyclerView.post(
                        ChannelLiveRunnable(this@ChannelDetailLiveFragment, REMOVE_LOADER)
                    )
                }
            }

            is ApiResult.Loading<*> -> {
                lifecycleScope.launch {
                    binding.recyclerView.post(
                        ChannelLiveRunnable(this@ChannelDetailLiveFragment, SHOW_LOADER)
                    )
                }
            }
        }
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated, so the first request already has the id.
        channelId = arguments?.getString("CHANNEL_ID").toString()
    }

    override fun livePageRefreshRequired() {
        super.livePageRefreshRequired()
        // The list is cleared and fully redrawn before the new request, so the fresh live row is
        // not added after the old rows.
        channelAdapter.videoList.clear()
        channelAdapter.notifyDataSetChanged()
        viewModel.channelLiveVideosList(DEFAULT_INDEX, channelId)
    }

    override fun onLoadMore(page: Int) {
    }

    override fun onViewCountUpdated(videoId: String, views: Long) {
        super.onViewCountUpdated(videoId, views)
        // Views come before the id here, while updateLikeState takes the id first, so check the
        // argument order when changing these calls.
        channelAdapter.updateViewCount(views, videoId)
    }

    override fun onCommentCountUpdated(videoId: String, comments: Long) {
        super.onCommentCountUpdated(videoId, comments)
        channelAdapter.updateCommentsCount(comments, videoId)
    }

    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, likes: Long) {
        super.onLikeCountUpdated(videoId, isLiked, likes)
        channelAdapter.updateLikeState(videoId, likes, isLiked)
    }

    override fun onWatchLaterUpdated(videoId: String?, status: Int) {
        super.onWatchLaterUpdated(videoId, status)
        channelAdapter.updateWatchLater(status, videoId)
    }

    override fun onPlanSelected(
        amount: Double?,
        planTitle: String?,
        planId: String?,
        text: String?,
        isYearly: Boolean?
    ) {

    }

    override fun onPageSelected(page: Int) {
    }

    companion object {
        /**
         * Page index sent by livePageRefreshRequired.
         */
        const val DEFAULT_INDEX = 0

        // Actions passed to ChannelLiveRunnable for the recent live loader
        const val SHOW_LOADER = 0
        const val REMOVE_LOADER = 1
    }
}
