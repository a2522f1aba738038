/*
 * Shows a paginated vertical list of a channel's live videos. The first page arrives in the
 * fragment arguments, and later pages are fetched through SeeAllViewModel. onCreate reads the Data
 * argument, onCreateView inflates the binding, and onViewCreated fills the adapter, seeds its
 * total and next page, then observes the view model's live data. Load-more callbacks set
 * currentPage and request a page. The response handler compares currentPage with DEFAULT_PAGE + 1
 * to choose between the full-screen shimmer (first page) and the adapter's loading row (later
 * pages).
 */
package com.calnenex.seeall.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.databinding.FragmentMyUpdatesRecBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.seeall.videomodel.SeeAllViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailLiveStreamingSeeAllFragment : Hilt_ChannelDetailLiveStreamingSeeAllFragment(), OnPaginate, View.OnClickListener,
        OnSubscriptionPlanSelected {

    private val viewModel: SeeAllViewModel by viewModels()
    lateinit var fragmentLiveSeeAllViewBinding: FragmentMyUpdatesRecBinding
    lateinit var data: Data
    lateinit var liveVideoAdapter: VideoAdapter
    /**
     * Starts at 1 (DEFAULT_PAGE + 1). Any larger value marks a load-more request in
     * handleLiveVideoSeeAllListResponse.
     */
    private var currentPage = DEFAULT_PAGE + 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on data from onCreate and the binding from onCreateView, both set before this
        // callback runs.
        fragmentLiveSeeAllViewBinding.toolbar.findViewById<TextView>(R.id.header_name).text = data.title

        liveVideoAdapter =
                VideoAdapter(
                        requireActivity(),
                        this,
                        onClickActionReplaceFragment,
                        listType = 1,
                        onSubscriptionPlanSelected = this,
                        videoListRoot = VideoListRoot.CHANNEL_DETAIL_PAGE,
                        deleteCallback = null
                )
        fragmentLiveSeeAllViewBinding.toolbar.findViewById<ImageView>(R.id.header_back).setOnClickListener(this)

        fragmentLiveSeeAllViewBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))

        fragmentLiveSeeAllViewBinding.recyclerView.visibility = View.VISIBLE
        fragmentLiveSeeAllViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        fragmentLiveSeeAllViewBinding.recyclerView.adapter = liveVideoAdapter
        // The first page comes from the arguments and is shown without a network call, so the
        // shimmer is not shown here.
        liveVideoAdapter.addVideos(data.data)

        // The total is applied only when non-null, and it is narrowed to Int for the adapter.
        data.total?.let { liveVideoAdapter.totalItemCount = it.toInt() }
        liveVideoAdapter.nextPage = data.next

        observeLiveData(viewModel.channelLiveVideoSeeAllLiveData, ::handleLiveVideoSeeAllListResponse)
    }

    private fun handleLiveVideoSeeAllListResponse(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading<*> -> {
                // For page 1 the whole list is pending, so the shimmer covers it. For later pages
                // a loading row is posted to the RecyclerView's queue instead of changing the
                // adapter immediately.
                if (currentPage <= DEFAULT_PAGE + 1) {
                    fragmentLiveSeeAllViewBinding.shimmerLayout.visibility = View.VISIBLE
                    fragmentLiveSeeAllViewBinding.shimmerLayout.startShimmer()
                } else {
                    fragmentLiveSeeAllViewBinding.recyclerView.post { liveVideoAdapter.showLoadingItem(true) }
                }
            }
            is ApiResult.Success<*> -> {
                (result.data as BaseResponse?)?.let { response ->
                    if (currentPage == DEFAULT_PAGE + 1) {
                        fragmentLiveSeeAllViewBinding.shimmerLayout.visibility = View.GONE
                        fragmentLiveSeeAllViewBinding.shimmerLayout.stopShimmer()
                    }

                    // Items are only appended on a 200 status. Other codes just hide the loading
                    // row.
                    if (response.statusCode == 200) {
                        if (currentPage > DEFAULT_PAGE + 1) {
                            fragmentLiveSeeAllViewBinding.recyclerView.post { liveVideoAdapter.showLoadingItem(false) }
                            // Both posts go to the same queue in this order, so the loading row is
                            // removed before the new items are appended.
                            fragmentLiveSeeAllViewBinding.recyclerView.post {
                                (result.data as BaseResponse?)?.let { liveVideoAdapter.addVideos(it.response.data) }
                            }
                        } else {
                            liveVideoAdapter.addVideos(response.response.data)
                        }
                        // Total and next page are overwritten on every successful page, so the
                        // adapter's pagination follows the latest response.
                        liveVideoAdapter.totalItemCount = response.response.total
                        liveVideoAdapter.nextPage = response.response.next?.toInt()
                    } else {
                        liveVideoAdapter.showLoadingItem(false)
                    }
                }
            }
            is ApiResult.Error<*> -> {
                // An error ends whichever indicator the Loading branch started for the same
                // currentPage.
                if (currentPage <= DEFAULT_PAGE + 1) {
                    fragmentLiveSeeAllViewBinding.shimmerLayout.visibility = View.GONE
                    fragmentLiveSeeAllViewBinding.shimmerLayout.stopShimmer()
                } else {
                    fragmentLiveSeeAllViewBinding.recyclerView.post { liveVideoAdapter.showLoadingItem(false) }
                }
            }
            else -> {}
        }
    }

    /**
     * Restarts from page 1: it clears the list and resets currentPage, so the coming Loading
     * result shows the shimmer again.
     */
    override fun livePageRefreshRequired() {
        super.livePageRefreshRequired()
        liveVideoAdapter.clearVideos()
        currentPage = DEFAULT_PAGE + 1
        viewModel.channelLiveVideoSeeAllList(currentPage, data.videoId)
    }

    override fun onPageSelected(page: Int) {
    }

    /**
     * page comes from the adapter's pagination. currentPage is updated before the request so its
     * responses are treated as later pages, e.g. page 2 shows a loading row rather than the
     * shimmer.
     */
    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            currentPage = page
            viewModel.channelLiveVideoSeeAllList(currentPage,  data.videoId)
        }
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.header_back -> activity?.onBackPressed()
        }
    }

    /**
     * A network retry always reloads from the first page instead of repeating the failed page.
     */
    override fun onNetworkTryAgain(tryAgain: Boolean) {
        super.onNetworkTryAgain(tryAgain)
        livePageRefreshRequired()
    }

    /**
     * The adapter finds the item to update by videoId. The updates for comments and views below
     * work the same way.
     */
    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, count: Long) {
        super.onLikeCountUpdated(videoId, isLiked, count)
        liveVideoAdapter.updateLikes(videoId, count, isLiked)
    }

    override fun onCommentCountUpdated(videoId: String, count: Long) {
        super.onCommentCountUpdated(videoId, count)
        liveVideoAdapter.updateCommentsCount(count, videoId)
    }

    override fun onViewCountUpdated(videoId: String, count: Long) {
        super.onViewCountUpdated(videoId, count)
        liveVideoAdapter.updateViewCount(count, videoId)
    }

    companion object {
        internal const val DEFAULT_PAGE = 0
    }

    override fun onPlanSelected(
            price: Double?,
            type: String?,
            currency: String?,
            name: String?,
            isFreePlan: Boolean?
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the "see_all_data_list" argument is missing or is not a Data, so the
        // fragment must be created with it.
        data = arguments?.getSerializable("see_all_data_list") as Data
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching to container, and it must exist before
        // onViewCreated uses it.
        fragmentLiveSeeAllViewBinding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return fragmentLiveSeeAllViewBinding.root
    }

}
