/*
 * Shows a paginated list of live videos. onCreate reads a serialized Data from the arguments, and
 * onViewCreated builds the VideoAdapter, seeds it with that first page's items, total and next
 * page, then observes the view model's live-video results. onLoadMore requests later pages, while
 * a network retry or a live refresh clears the adapter and reloads from page 1. The response
 * handler uses currentPage to choose between the full-screen shimmer for the first page and the
 * adapter's loading item for later pages. Like, view, comment and watch-later callbacks are
 * forwarded to the adapter.
 */
package com.calnenex.home.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
class HomeLiveVideosSeeAllFragment() : Hilt_HomeLiveVideosSeeAllFragment(), OnPaginate, View.OnClickListener,
    OnSubscriptionPlanSelected {

    lateinit var fragmentHomeLiveSeeAllViewBinding: FragmentMyUpdatesRecBinding
    lateinit var homeLiveVideoAdapter: VideoAdapter

    private val seeAllViewModel: SeeAllViewModel by viewModels()
    lateinit var data: Data;

    /**
     * The page last requested. The Loading and Error branches treat any value of 1 or less as the
     * first page, while the Success branch tests for exactly 1.
     */
    private var currentPage = 1


    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onNetworkTryAgain(isConnected: Boolean) {
        super.onNetworkTryAgain(isConnected)
        // The adapter is cleared before the request so that the reloaded page 1 replaces the old
        // rows instead of being appended after them.
        homeLiveVideoAdapter.clearVideos();
        currentPage = 1
        seeAllViewModel.channelHomeLiveVideosList(currentPage)
    }

    override fun livePageRefreshRequired() {
        super.livePageRefreshRequired()
        // Same reset as onNetworkTryAgain: clear, return to page 1, then request again.
        homeLiveVideoAdapter.clearVideos()
        currentPage = 1
        seeAllViewModel.channelHomeLiveVideosList(currentPage);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding used here was inflated in onCreateView, which runs before this method.
        fragmentHomeLiveSeeAllViewBinding.toolbar.findViewById<TextView>(R.id.title).text = getString(R.string.live_videos_string)
        homeLiveVideoAdapter = VideoAdapter(
            requireActivity(),
            this,
            onClickActionReplaceFragment,
            1,
            this,
            VideoListRoot.HOME_PAGE,
            null
        )
        fragmentHomeLiveSeeAllViewBinding.toolbar.findViewById<ImageView>(R.id.back_image)
            .setOnClickListener(this)


        val color = ContextCompat.getColor(requireContext(), R.color.app_background_color);
        fragmentHomeLiveSeeAllViewBinding.recyclerView.setBackgroundColor(color);
        fragmentHomeLiveSeeAllViewBinding.recyclerView.visibility = VISIBLE
        val linearLayoutManagers = LinearLayoutManager(requireContext())
        fragmentHomeLiveSeeAllViewBinding.recyclerView.layoutManager = linearLayoutManagers
        fragmentHomeLiveSeeAllViewBinding.recyclerView.adapter = homeLiveVideoAdapter
        // data must already hold a value from onCreate, because it is lateinit. These rows come
        // from the arguments, not from the network.
        homeLiveVideoAdapter.addVideos(data.data)
        // The total is copied only when present; otherwise the adapter keeps whatever
        // totalItemCount it already had.
        data.total?.toInt()?.let {
            homeLiveVideoAdapter.totalItemCount = it
        }
        homeLiveVideoAdapter.nextPage = data.next
        // Registered after seeding and tied to viewLifecycleOwner, so results only arrive while
        // the view exists.
        observeLiveData(
            viewLifecycleOwner,
            seeAllViewModel.channelHomeLiveVideosLiveData,
            ::handleHomeLiveVideoSeeAllListResponse
        );
    }

    //for Live Videos Home Page Live Videos Seeall List Response
    private fun handleHomeLiveVideoSeeAllListResponse(apiResult: ApiResult<*>) {
        if (apiResult is ApiResult.Loading) {
            // For the first page, the shimmer covers the list; for later pages, a loading row is
            // added at the end instead.
            if (currentPage <= 1) {
                fragmentHomeLiveSeeAllViewBinding.shimmerLayout.visibility = VISIBLE
                fragmentHomeLiveSeeAllViewBinding.shimmerLayout.startShimmer()
            } else {
                // Posted so that the adapter change runs on a later main-thread pass rather than
                // inside the current call.
                fragmentHomeLiveSeeAllViewBinding.recyclerView.post {
                    homeLiveVideoAdapter.showLoadingItem(
                        true
                    )
                }
            }

        } else if (apiResult is ApiResult.Success) {
            val response = apiResult.data as BaseResponse?
            if (response != null) {

                // The shimmer is hidden only for page 1, because later pages never showed it.
                if (currentPage == 1) {
                    fragmentHomeLiveSeeAllViewBinding.shimmerLayout.visibility = GONE
                    fragmentHomeLiveSeeAllViewBinding.shimmerLayout.stopShimmer()
                }

                if (response.statusCode != null && response.statusCode == 200) {

                    if (currentPage > 1) {
                        // The two posts run in queue order, so the loading row is removed before
                        // the new videos are appended.
                        fragmentHomeLiveSeeAllViewBinding.recyclerView.post {
                            homeLiveVideoAdapter.showLoadingItem(
                                false
                            )
                        }
                        fragmentHomeLiveSeeAllViewBinding.recyclerView.post {
                            homeLiveVideoAdapter.addVideos(
                                response.response?.data
                            )
                        }
                    } else {
                        val homeContinueWatchingActivities = response.response.data
                        homeLiveVideoAdapter.addVideos(homeContinueWatchingActivities)
                    }

                    // nextPage becomes null when the response has no next value.
                    homeLiveVideoAdapter.totalItemCount = (response.response.total)
                    val nextPage = response.response.next?.toInt()
                    homeLiveVideoAdapter.nextPage = nextPage
                } else {
                    // Unlike the other loading-row updates, this call runs immediately rather than
                    // being posted.
                    homeLiveVideoAdapter.showLoadingItem(false)
                }
            }
        } else if (apiResult is ApiResult.Error) {
            // Mirrors the Loading branch: it undoes whichever indicator that branch showed for the
            // current page.
            if (currentPage <= 1) {
                fragmentHomeLiveSeeAllViewBinding.shimmerLayout.visibility = GONE
                fragmentHomeLiveSeeAllViewBinding.shimmerLayout.stopShimmer()
            } else {
                fragmentHomeLiveSeeAllViewBinding.recyclerView.post {
                    homeLiveVideoAdapter.showLoadingItem(
                        false
                    )
                }
            }
        }
    }

    /**
     * These callbacks are required by the implemented interfaces and do nothing here.
     */
    override fun onPageSelected(position: Int) {}
    override fun onPlanSelected(
        price: Double?,
        selectedPrice: String?,
        planType: String?,
        month: String?,
        isSelected: Boolean?
    ) {

    }

    /**
     * position is used directly as the page number. currentPage is set before the request, so a
     * Loading result for that page takes the loading-row path when the value is above 1.
     */
    override fun onLoadMore(position: Int) {
        lifecycleScope.launch {
            currentPage = position
            seeAllViewModel.channelHomeLiveVideosList(currentPage)
        }
    }

    override fun onClick(v: View?) {
        // Only the toolbar's back image is handled; any other view is ignored.
        when (v?.id) {
            R.id.back_image -> {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Each count callback passes its values to the matching adapter update, keyed by video id.
     * Note that the argument order differs between the adapter methods.
     */
    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, likeCount: Long) {
        super.onLikeCountUpdated(videoId, isLiked, likeCount)
        homeLiveVideoAdapter.updateLikes(videoId, likeCount, isLiked)
    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        homeLiveVideoAdapter.updateViewCount(viewCount, videoId)
    }

    override fun onCommentCountUpdated(videoId: String, commentCount: Long) {
        super.onCommentCountUpdated(videoId, commentCount)
        homeLiveVideoAdapter.updateCommentsCount(commentCount, videoId)
    }

    /**
     * Here the adapter locates the item by both position and video id.
     */
    override fun onWatchLaterUpdated(videoId: String?, position: Int) {
        super.onWatchLaterUpdated(videoId, position)
        homeLiveVideoAdapter.updateWatchLater(position, videoId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without being attached to the container; the fragment returns its
        // root.
        fragmentHomeLiveSeeAllViewBinding =
            FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return fragmentHomeLiveSeeAllViewBinding.getRoot()
    }

    override fun onPageTokenReceived(next: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null Data, so a missing or differently typed "see_all_data_list"
        // argument throws here.
        data = arguments?.getSerializable("see_all_data_list") as Data
    }
}
