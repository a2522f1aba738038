/*
 * Shows a horizontal strip of videos related to one video, with a shimmer placeholder while they
 * load and a "view all" control that opens a see-all fragment. onCreate reads the video id and
 * live flag from the arguments; onViewCreated then sets up the list, asks the view model for
 * related videos and observes the result. handleRelatedVideoResponse appends successful results to
 * the adapter and keeps the whole response, which onClick later puts in a bundle for the see-all
 * fragment. The overridden update callbacks change matching adapter items in place and refresh
 * only those rows.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.databinding.FragmentVideoRelatedBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.videodetailpage.adapter.VideoRelatedAdapter
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * viewModels() gives a view model scoped to this fragment, so the request and its LiveData live as
 * long as the fragment does.
 */
@AndroidEntryPoint
class VideoDetailRelatedFragment : Hilt_VideoDetailRelatedFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is inflated.
     */
    private lateinit var fragmentVideoRelatedBinding: FragmentVideoRelatedBinding
    private lateinit var relatedAdapter: VideoRelatedAdapter
    private val viewModel: VideoDetailViewModel by viewModels()
    private var videoId: String = ""
    private var isLive: Boolean? = false
    /**
     * Set only by a successful 200 response; onClick reads it, which is why the view-all control
     * stays disabled until then.
     */
    private lateinit var dataResponse: Response
    /**
     * Fixed page type sent with every related-video request.
     */
    private val pageType = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentVideoRelatedBinding = FragmentVideoRelatedBinding.inflate(inflater, container, false)
        return fragmentVideoRelatedBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Horizontal orientation makes the list a single scrolling row of cards.
        fragmentVideoRelatedBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fragmentVideoRelatedBinding.recyclerView.isNestedScrollingEnabled = false
        fragmentVideoRelatedBinding.recyclerView.adapter = VideoRelatedAdapter(requireActivity(), onClickActionReplaceFragment)
        // The adapter is read back from the RecyclerView so later updates go through the same
        // instance the list is showing.
        relatedAdapter = fragmentVideoRelatedBinding.recyclerView.adapter as VideoRelatedAdapter
        fragmentVideoRelatedBinding.viewAll.setOnClickListener(this)
        // Disabled until a success with more than three items, so onClick cannot read the
        // uninitialised dataResponse.
        fragmentVideoRelatedBinding.viewAll.isEnabled = false
        // videoId and isLive already hold the argument values here, because onCreate runs before
        // onViewCreated.
        viewModel.getRelatedVideoList(pageType, videoId, isLive)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is not touched after that.
        observeLiveData(viewLifecycleOwner, viewModel.relatedVideos, ::handleRelatedVideoResponse)
    }

    private fun handleRelatedVideoResponse(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading -> {
                fragmentVideoRelatedBinding.recyclerView.visibility = View.GONE
                fragmentVideoRelatedBinding.shimmer.visibility = View.VISIBLE
                fragmentVideoRelatedBinding.shimmer.startShimmer()
            }
            is ApiResult.Success -> {
                (result.data as BaseResponse?)?.let { response ->
                    showContent()
                    // A non-200 body still hides the shimmer through showContent but leaves the
                    // list and the view-all control as they were.
                    if (response.statusCode == 200) {
                        dataResponse = response.response
                        val dataList = response.response.data
                        // Insertion starts at the old end of the list
                        val insertStart = relatedAdapter.items.size
                        // Results are appended rather than replacing the list, so repeated
                        // successes add up: with 4 items shown and 5 new ones, rows 4 to 8 are
                        // inserted.
                        relatedAdapter.items.addAll(dataList)
                        relatedAdapter.notifyItemRangeInserted(insertStart, dataList.size)
                        // The check uses this response only: 5 new items show the control, 3 or
                        // fewer hide it, whatever the adapter already holds.
                        if (response.response.data.size > 3) {
                            fragmentVideoRelatedBinding.viewAll.visibility = View.VISIBLE
                            fragmentVideoRelatedBinding.viewAll.isEnabled = true
                        } else {
                            fragmentVideoRelatedBinding.viewAll.visibility = View.GONE
                            fragmentVideoRelatedBinding.viewAll.isEnabled = false
                        }
                    }
                }
            }
            is ApiResult.ValidationError -> {}
            else -> showContent()
        }
    }

    /**
     * Called on success and on any result other than loading or validation error, so the shimmer
     * stops on failures as well.
     */
    private fun showContent() {
        fragmentVideoRelatedBinding.recyclerView.visibility = View.VISIBLE
        fragmentVideoRelatedBinding.shimmer.visibility = View.GONE
        fragmentVideoRelatedBinding.shimmer.stopShimmer()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.view_all -> {
                val fragment = VideoDetailRelatedSeeAllFragment()
                val bundle = Bundle()
                bundle.putSerializable("see_all_data_list", dataResponse)
                bundle.putString("VIDEO_ID", videoId)
                // Comparing with true turns a null isLive into false.
                bundle.putBoolean("IS_LIVE", isLive == true)
                onClickActionReplaceFragment?.onReplaceFragment(fragment, bundle)
            }
        }
    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        // The loop does not stop at the first match, so every row with this video id is updated
        // and refreshed.
        for (i in relatedAdapter.items.indices) {
            val item = relatedAdapter.items[i]
            if (item.videoId == videoId) {
                item.viewCount = viewCount
                relatedAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onLikeCountUpdated(videoId: String, liked: Boolean, likesCount: Long) {
        super.onLikeCountUpdated(videoId, liked, likesCount)
        // Liked is stored as 1 or 0 along with the new count, and only the changed row is redrawn.
        for (i in relatedAdapter.items.indices) {
            val item = relatedAdapter.items[i]
            if (item.videoId == videoId) {
                item.isContentLike = if (liked) 1 else 0
                item.likesCount = likesCount
                relatedAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onCommentCountUpdated(videoId: String, commentCount: Long) {
        super.onCommentCountUpdated(videoId, commentCount)
        for (i in relatedAdapter.items.indices) {
            val item = relatedAdapter.items[i]
            if (item.videoId == videoId) {
                item.commentsCount = commentCount
                relatedAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onWatchLaterUpdated(videoId: String?, watchLater: Int) {
        super.onWatchLaterUpdated(videoId, watchLater)
        for (i in relatedAdapter.items.indices) {
            val item = relatedAdapter.items[i]
            if (item.videoId == videoId) {
                item.isWatchLater = watchLater
                relatedAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        // Only status 2 changes anything; other statuses leave the items as they are.
        if (status == 2) {
            for (i in relatedAdapter.items.indices) {
                val item = relatedAdapter.items[i]
                if (item.channelId == channelId) {
                    // Only items from this channel whose subscriptionType is 1 are marked allowed;
                    // other items from the same channel keep their flag.
                    if (item.subscriptionType != null && item.subscriptionType == 1) {
                        item.isAllowed = 1
                        relatedAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun onPaymentStatusUpdated(videoId: String, status: Int, extra: Int) {
        super.onPaymentStatusUpdated(videoId, status, extra)
        // As with subscriptions, only status 2 marks matching videos allowed; the extra value is
        // not used here.
        if (status == 2) {
            for (i in relatedAdapter.items.indices) {
                val item = relatedAdapter.items[i]
                if (item.videoId == videoId) {
                    item.isAllowed = 1
                    relatedAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoId = arguments?.getString("VIDEO_ID").toString()
        // isLive is nullable because a missing arguments bundle yields null here.
        isLive = arguments?.getBoolean("IS_LIVE", false)
    }

    companion object {
        const val initialIndex = 0
    }
}
