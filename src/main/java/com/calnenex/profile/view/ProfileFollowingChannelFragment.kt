/*
 * Shows the channels the user follows as a paged list, with a loading shimmer, an empty state and
 * a count in the header. Setup wires the adapter and the back button, requests page 1 and observes
 * the view model's result. Each result is either shown in place of the list or appended to it,
 * depending on the shared page field. Load-more, refresh, retry and token-update callbacks all set
 * page before they request data, because the observer reads it when the result arrives.
 */
package com.calnenex.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.calnenex.databinding.FragmentMyUpdatesLineBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfileFollowingSubscribeAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.Data
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFollowingChannelFragment : Hilt_ProfileFollowingChannelFragment(), View.OnClickListener, OnPaginate {

    companion object {
        const val initialPage = 0
    }

    private lateinit var binding: FragmentMyUpdatesLineBinding
    lateinit var followingAdapter: ProfileFollowingSubscribeAdapter
    private lateinit var tvFollowCount: TextView
    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmptyDetail: TextView
    private lateinit var ivEmpty: ImageView
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Page of the request in flight. The value 1 means the first page, which fills or empties the
     * list. Any higher value means a page to append.
     */
    private var page: Int = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // The header and empty-state lookups in onViewCreated and the setup in onFragmentCreated
        // both read binding, so it is assigned here before either runs.
        binding = FragmentMyUpdatesLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentCreated() {
        val context = requireContext()
        followingAdapter = ProfileFollowingSubscribeAdapter(context, this, onClickActionReplaceFragment, VideoListRoot.PROFILE_HISTORY)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = followingAdapter
        // The first request goes out before the observer is attached. The result still reaches the
        // observer, which acts on page 1.
        viewModel.fetchFollowingChannelList(page)
        binding.headerLayout.findViewById<ImageView>(R.id.ibBack).setOnClickListener(this)
        observeLiveData(this, viewModel.followingChannelList) {
            when (it) {
                is ApiResult.Loading -> {
                    // The shimmer replaces the list only for the first page. Later pages load
                    // behind the list that is already shown.
                    if (page == 1) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyLayout.visibility = View.GONE
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.ValidationError -> {
                }

                is ApiResult.SessionExpire -> {
                }

                is ApiResult.Success -> {
                    (it.data as BaseResponse?)?.let { response ->
                        hideShimmer()
                        // The list is only changed on status 200. Any other code just hides the
                        // shimmer.
                        when (response.statusCode) {
                            200 -> {
                                // For page 2 or later, rows without channel info are dropped and
                                // the rest are appended. Appending is posted to the RecyclerView's
                                // queue, so it runs after the refresh task posted before it.
                                if (page > 1) {
                                    binding.recyclerView.post(FollowingRefreshTask(this, 1))
                                    response.response?.data?.let { data ->
                                        if (data.isNotEmpty()) binding.recyclerView.post {
                                            followingAdapter.addItems(filterChannels(data))
                                        }
                                    }
                                } else {
                                    val data = response.response?.data
                                    // A null or empty first page switches to the empty-state
                                    // layout, with the no-follow text and image.
                                    if (data.isNullOrEmpty()) {
                                        tvEmptyTitle.text = getString(R.string.no_follow_requests)
                                        tvEmptyDetail.text = getString(R.string.follow_request_list_empty)
                                        ivEmpty.visibility = View.VISIBLE
                                        ivEmpty.setImageResource(R.drawable.ic_no_follow_requests)
                                        binding.recyclerView.visibility = View.GONE
                                        binding.emptyLayout.visibility = View.VISIBLE
                                    } else {
                                        binding.recyclerView.visibility = View.VISIBLE
                                        binding.emptyLayout.visibility = View.GONE
                                        followingAdapter.addItems(filterChannels(data))
                                    }
                                }
                                // When next is present, the adapter gets the total and next page
                                // from the response. If next is null, the adapter keeps its
                                // previous values.
                                response.response?.let { result ->
                                    result.next?.let { next ->
                                        val nextToInt = next.toInt()
                                        followingAdapter.let {
                                            it.totalCount = result.total
                                            it.page = nextToInt
                                        }
                                    }
                                }
                                // The follower count in the header is only updated on the first
                                // page. Appended pages leave it unchanged.
                                if (page == 1) {
                                    if (response.response?.total != 0) {
                                        tvFollowCount.visibility = View.VISIBLE
                                        tvFollowCount.text =
                                            getString(R.string.following, response.response?.total)
                                    } else {
                                        tvFollowCount.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    // Errors end the loading state and show the message to the user. The list is
                    // left as it was.
                    hideShimmer()
                    Toast.makeText(this.context, it.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> {
                    hideShimmer()
                }
            }
        }
    }

    /**
     * Hides the shimmer and stops its animation. This is safe to call when the shimmer is already
     * hidden.
     */
    private fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Keeps only entries whose channelInfo is non-null, in their original order. For example,
     * three entries with one null channelInfo return two. An empty input returns an empty list.
     */
    private fun filterChannels(result: List<Data>): ArrayList<Data> {
        val filtered = ArrayList<Data>()
        result.forEach {
            if (it.channelInfo != null) {
                filtered.add(it)
            }
        }
        return filtered
    }

    override fun pageRefreshRequired() {
        super.pageRefreshRequired()
        // Resetting to 1 before fetching makes the Loading branch show the shimmer. The result
        // then replaces the cleared list instead of being appended.
        page = 1
        followingAdapter.items.clear()
        followingAdapter.notifyDataSetChanged()
        viewModel.fetchFollowingChannelList(page)
    }

    override fun onLoadMore(currentPage: Int) {
        lifecycleScope.launch {
            // The page is set before the fetch so the observer treats the result as a page to
            // append.
            page = currentPage
            binding.recyclerView.post(FollowingRefreshTask(this@ProfileFollowingChannelFragment, 0))
            viewModel.fetchFollowingChannelList(currentPage)
        }
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onPageSelected(pageKey: Int) {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the header back button is handled. Clicks on any other view are ignored.
            R.id.ibBack -> activity?.onBackPressed()
        }
    }

    override fun onNetworkTryAgain(isUserService: Boolean) {
        super.onNetworkTryAgain(isUserService)
        // A retry after a network failure always restarts from the first page.
        pageRefreshRequired()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLayout.findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.following_channel)
        // The observer writes to these views, so they must be looked up before a Success result
        // arrives.
        tvFollowCount = binding.headerLayout.findViewById<TextView>(R.id.tv_count)
        tvEmptyTitle = binding.emptyLayout.findViewById<TextView>(R.id.tv_empty_title)
        tvEmptyDetail = binding.emptyLayout.findViewById<TextView>(R.id.tv_empty_detail)
        ivEmpty = binding.emptyLayout.findViewById<ImageView>(R.id.iv_empty)
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // The current page is requested again. The list is only cleared when that page is the
        // first. For later pages, the refetched rows are appended to the rows already shown.
        if (page == 1) {
            followingAdapter.items.clear()
            followingAdapter.notifyDataSetChanged()
        }
        viewModel.fetchFollowingChannelList(page)
    }
}
