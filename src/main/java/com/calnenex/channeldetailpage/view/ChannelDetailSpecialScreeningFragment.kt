/*
 * Lists a channel's special screening videos and loads them page by page. onViewCreated wires a
 * VideoAdapter to the RecyclerView, requests the first page and observes the view model's result.
 * onLoadMore, called by the adapter, records the page and asks for the next one. The response
 * handler uses the stored page to choose between the first-page shimmer flow and appending later
 * pages through posts on the list, and count updates for a video are passed to the adapter by its
 * id.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
import com.calnenex.databinding.FragmentSpecialScreeningBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.AppHelper
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailSpecialScreeningFragment : Hilt_ChannelDetailSpecialScreeningFragment(),
    OnPaginate,
    OnSubscriptionPlanSelected
{
    private lateinit var fragmentSpecialScreeningBinding: FragmentSpecialScreeningBinding
    // The last page requested; the response handler compares it with START_PAGE, so it must be set
    // before each request is made.
    private var page: Int = START_PAGE
    private var channelId:String = ""
    private val viewModel: ChannelPagerVideoModel by viewModels()
    var adapter: VideoAdapter? = null
    companion object { const val START_PAGE = 1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // With no arguments or no key, toString on null gives the text "null", which is then used
        // as the channel id.
        channelId = bundle?.getString("CHANNEL_ID").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentSpecialScreeningBinding = FragmentSpecialScreeningBinding.inflate(inflater, container, false)
        return fragmentSpecialScreeningBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = AppHelper.getAppController()
        fragmentSpecialScreeningBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = VideoAdapter(
            activity = requireActivity(),
            onPagination = this,
            replaceFragmentListener = this.getOnClickActionReplaceFragment(),
            listType = 2,
            onSubscriptionPlanSelected = this,
            videoListRoot = VideoListRoot.CHANNEL_DETAIL_PAGE,
            deleteCallback = null
        )
        fragmentSpecialScreeningBinding.recyclerView.adapter = adapter
        // The first request always uses START_PAGE, whatever the page field holds.
        viewModel.channelSpecialScreeningVideosList(START_PAGE,channelId)
        observeLiveData(this, viewModel.specialScreeningVideos, ::handleSpecialScreeningVideoResponse)
    }

    private fun handleSpecialScreeningVideoResponse(result: Any) {
        when (result) {
            is ApiResult.Loading<*> -> {
                // Only the first page hides the list behind the shimmer; later pages keep the list
                // on screen while they load.
                if (page == START_PAGE) {
                    fragmentSpecialScreeningBinding.recyclerView.visibility = View.GONE
                    fragmentSpecialScreeningBinding.shimmerLayout.visibility = View.VISIBLE
                    fragmentSpecialScreeningBinding.shimmerLayout.startShimmer()
                }
            }
            is ApiResult.Success<*> -> {
                // A null payload returns here, which also skips the shimmer swap at the end, and a
                // payload of another type fails the cast.
                val response = result.data as BaseResponse? ?: return
                if (response.statusCode == 200) {
                    // Both steps are posted to the list's queue, so they run in order after the
                    // loader post from onLoadMore.
                    if (page > START_PAGE) {
                        fragmentSpecialScreeningBinding.recyclerView.post(SpecialScreeningRunnable(this, 1))
                        fragmentSpecialScreeningBinding.recyclerView.post {
                            adapter?.addVideos((result.data as BaseResponse?)?.response?.data)
                        }
                    } else {
                        // On the first page the videos go to the adapter at once, without going
                        // through the list's queue.
                        adapter?.addVideos(response.response?.data)
                    }

                    // The total is kept when the response omits it, but nextPage is replaced every
                    // time and becomes null when there is no next value.
                    response.response?.total?.let { adapter?.totalItemCount = it }
                    adapter?.nextPage = response.response?.next?.toInt()
                }
            }
            is ApiResult.Error<*> -> {}
        }
        // Once loading has finished, the first page swaps the shimmer for the list
        if (result !is ApiResult.Loading<*> && page == START_PAGE) {
            fragmentSpecialScreeningBinding.recyclerView.visibility = View.VISIBLE
            fragmentSpecialScreeningBinding.shimmerLayout.visibility = View.GONE
            fragmentSpecialScreeningBinding.shimmerLayout.stopShimmer()
        }
    }
    // Each count callback first runs the inherited handling, then updates the matching item in the
    // adapter by video id.
    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        adapter?.updateViewCount(viewCount,videoId)
    }
    override fun onCommentCountUpdated(videoId: String, commentCount: Long) {
        super.onCommentCountUpdated(videoId, commentCount)
        adapter?.updateCommentsCount(commentCount, videoId)
    }
    override fun onLikeCountUpdated(videoId: String, likeStatus: Boolean, likeCounts: Long) {
        super.onLikeCountUpdated(videoId, likeStatus, likeCounts)
        adapter?.updateLikes(videoId, likeCounts, likeStatus)

    }
    // Token and page-selection events need no handling here.
    override fun onPageTokenReceived(next: String) {}
    override fun onPageSelected(position: Int) {}
    override fun onLoadMore(page: Int) {
        // lifecycleScope runs this on the main thread, so the page is stored and the post is
        // queued before the request starts, and the request's result sees the new page.
        lifecycleScope.launch {
            this@ChannelDetailSpecialScreeningFragment.page = page
            fragmentSpecialScreeningBinding.recyclerView.post(SpecialScreeningRunnable(this@ChannelDetailSpecialScreeningFragment, 0))
            viewModel.channelSpecialScreeningVideosList(this@ChannelDetailSpecialScreeningFragment.page,channelId)
        }
    }
    // Plan selections from the adapter are ignored in this list.
    override fun onPlanSelected(amount: Double?, subscriptionId: String?, title: String?, period: String?, isRenewSubscription_: Boolean?) {}
}
