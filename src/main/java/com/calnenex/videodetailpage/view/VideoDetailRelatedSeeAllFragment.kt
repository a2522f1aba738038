/*
 * Shows a paged list of related videos. onCreate reads the first page, the video id and the live
 * flag from the arguments. onViewCreated builds the adapter once with that page and observes the
 * view model's relatedVideos. onLoadMore, from the OnPaginate contract the adapter is handed,
 * records the page and asks the view model for it. handleRelatedSeeAllResponse then appends the
 * videos and refreshes the adapter's total and next page. The like, comment, view, watch-later and
 * subscription callbacks pass each change on to the adapter.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentVideoSeeAllBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoDetailRelatedSeeAllFragment : Hilt_VideoDetailRelatedSeeAllFragment(),
    View.OnClickListener, OnPaginate, OnSubscriptionPlanSelected {
    lateinit var data: Response
    private val viewModel: VideoDetailViewModel by viewModels()
    /**
     * Starts at 1. A value above 1 marks a load-more request, so the Loading and Error branches
     * only post the row task for later pages.
     */
    private var currentPage: Int = DEFAULT_INDEX + 1
    lateinit var fragmentVideoSeeAllBinding: FragmentVideoSeeAllBinding
    var videoId: String = ""
    lateinit var videoSeeAllAdapter: VideoAdapter
    private var isLive = false
    /**
     * Compared by identity, so the same result object delivered a second time is handled only once
     * and its videos are not appended twice.
     */
    private var lastHandledResult: ApiResult<*>? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onPageSelected(index: Int) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentVideoSeeAllBinding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_video_see_all, container, false)
        return fragmentVideoSeeAllBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentVideoSeeAllBinding.header.findViewById<ImageView>(R.id.back).setOnClickListener(this)
        val layManager = LinearLayoutManager(activity)
        fragmentVideoSeeAllBinding.recyclerView.layoutManager = layManager
        // The adapter outlives view recreation on this fragment instance, so the argument page is
        // added only on first creation and is not duplicated.
        if (!::videoSeeAllAdapter.isInitialized) {
        videoSeeAllAdapter = VideoAdapter(
            requireActivity(), this, onClickActionReplaceFragment, 1,
            this, VideoListRoot.RELATED_VIDEO_PAGE, null
        )
        videoSeeAllAdapter.addVideos(data.data)
        // If a conversion fails, the exception is logged and the remaining paging values are left
        // as they were. If total fails, nextPage is not set either.
        try {
            videoSeeAllAdapter.totalItemCount = data.total.toInt()
            videoSeeAllAdapter.nextPage = data.next?.toInt()
        } catch (e: Exception) {
            Logger.logException(e)
        }
        }
        fragmentVideoSeeAllBinding.recyclerView.adapter = videoSeeAllAdapter
        observeLiveData(viewModel.relatedVideos, ::handleRelatedSeeAllResponse)
    }

    private fun handleRelatedSeeAllResponse(result: ApiResult<*>) {
        if (result === lastHandledResult) return
        lastHandledResult = result
        when (result) {
            is ApiResult.Loading -> {
                if (currentPage > 1) {
                    // Posted to the view's message queue rather than run inline; this branch
                    // passes 0, and the Error branch passes 1.
                    fragmentVideoSeeAllBinding.recyclerView.post(RelatedSeeAllLoadingTask(this, 0))
                }
            }

            is ApiResult.Success -> {
                val body = result.data as BaseResponse?
                if (body == null) {
                    return
                }
                // A non-200 status only hides the loading row, leaving the list and the paging
                // values unchanged.
                if (body.statusCode != 200) {
                    videoSeeAllAdapter.showLoadingItem(false)
                    return
                }
                // A later page with items is appended through post, so it runs after the current
                // view work. The first page, or an empty page, is added at once.
                if (currentPage > 1 && body.response.data.isNotEmpty()) {
                    fragmentVideoSeeAllBinding.recyclerView.post(Runnable { videoSeeAllAdapter.addVideos(body.response.data) })
                } else {
                    videoSeeAllAdapter.addVideos(body.response.data);
                }

                try {
                    // The response's total and next replace the adapter's values, so a null next
                    // clears the next page.
                    videoSeeAllAdapter.totalItemCount = body.response.total.toInt()
                    videoSeeAllAdapter.nextPage = body.response.next?.toInt()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            is ApiResult.Error -> {
                if (currentPage > 1) {
                    fragmentVideoSeeAllBinding.recyclerView.post(RelatedSeeAllLoadingTask(this, 1))
                }
            }

            else -> {}
        }
    }

    override fun onPlanSelected(
        price: Double?,
        label: String?,
        detail: String?,
        extra: String?,
        flag: Boolean?
    ) {

    }

    override fun onPageTokenReceived(next: String) {

    }

    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            // Set before the request so the Loading, Success and Error branches compare against
            // the page being fetched.
            currentPage = page
            viewModel.getRelatedVideoList(
                currentPage, videoId,
                isLive
            )
        }
    }

    override fun onClick(view: View?) {
        // Only the header's back icon is registered with this listener.
        when (view?.id) {
            R.id.back -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCommentCountUpdated(videoId: String, commentCount: Long) {
        super.onCommentCountUpdated(videoId, commentCount)
        videoSeeAllAdapter.updateCommentsCount(commentCount, videoId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Arguments must be set and must hold a Response under see_all_data_list; otherwise the
        // cast or the !! throws.
        data = bundle?.getSerializable("see_all_data_list") as Response
        videoId = bundle!!.getString("VIDEO_ID") + ""
        // Passed with every page request in onLoadMore.
        isLive = bundle.getBoolean("IS_LIVE", false)
    }

    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, likeCount: Long) {
        super.onLikeCountUpdated(videoId, isLiked, likeCount)
        videoSeeAllAdapter.updateLikes(videoId, likeCount, isLiked)
    }

    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        // Status 2 is the only value acted on; the channel id goes to the adapter's
        // allowChannelVideos.
        if (status == 2) {
            videoSeeAllAdapter.allowChannelVideos(channelId)
        }
    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        videoSeeAllAdapter.updateViewCount(viewCount, videoId)
    }

    override fun onWatchLaterUpdated(videoId: String?, position: Int) {
        super.onWatchLaterUpdated(videoId, position)
        // The position from the callback goes straight to the adapter together with the video id.
        videoSeeAllAdapter.updateWatchLater(position, videoId)
    }
}
