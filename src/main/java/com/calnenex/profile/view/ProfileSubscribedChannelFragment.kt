/*
 * Shows a paged list of the user's subscribed channels in a RecyclerView, with a header count, a
 * shimmer placeholder during the first load and an empty-state layout. onFragmentCreated builds
 * the adapter, fetches page 1 and observes the view model's subscribedChannelList results, where
 * each Success either fills the first page or appends a later one. The shared page field decides
 * which branch runs: onLoadMore raises it, while onNetworkTryAgain resets it to 1 and clears the
 * adapter before refetching. Header and empty-state views are looked up in onViewCreated and must
 * be set before results reach the observer.
 */
package com.calnenex.profile.view

import android.annotation.SuppressLint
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
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileSubscribedChannelFragment : Hilt_ProfileSubscribedChannelFragment(),
    View.OnClickListener, OnPaginate {
    lateinit var binding: FragmentMyUpdatesLineBinding
    /**
     * Scoped to this fragment; its subscribedChannelList LiveData carries every fetch result
     * handled in onFragmentCreated.
     */
    val viewModel: ProfileViewModel by viewModels()
    lateinit var subscribedChannelAdapter: ProfileFollowingSubscribeAdapter
    /**
     * These are assigned in onViewCreated and written by the observer, so a result reaching them
     * earlier would hit an unset lateinit.
     */
    lateinit var tvSubscribedCount: TextView
    lateinit var tvSubscribedEmptyTitle: TextView
    lateinit var tvSubscribedEmptyDetail: TextView
    lateinit var ivSubscribedEmpty: ImageView
    /**
     * The page being loaded: 1 means results replace the list and update the header count, while a
     * higher value means results are appended.
     */
    var page: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyUpdatesLineBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set once here; the count text is filled later from the first page's total.
        binding.headerLayout.findViewById<TextView>(R.id.text_head).text = getString(R.string.txt_subscribed_channel)
        tvSubscribedCount = binding.headerLayout.findViewById<TextView>(R.id.tv_count)
        tvSubscribedEmptyTitle = binding.emptyLayout.findViewById<TextView>(R.id.tv_empty_title)
        tvSubscribedEmptyDetail = binding.emptyLayout.findViewById<TextView>(R.id.tv_empty_detail)
        ivSubscribedEmpty = binding.emptyLayout.findViewById<ImageView>(R.id.iv_empty)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // On page 1 the old rows are dropped so the refetched first page does not stack on stale
        // items; later pages keep what is already loaded.
        if (page == 1) {
            subscribedChannelAdapter.items.clear()
            subscribedChannelAdapter.notifyDataSetChanged()
        }
        viewModel.fetchSubscribedChannelList(page)
    }

    override fun onFragmentCreated() {
        // The adapter holds the items, page and totalCount that this fragment reads and writes
        // below.
        subscribedChannelAdapter = ProfileFollowingSubscribeAdapter(
           requireContext(), this, onClickActionReplaceFragment, VideoListRoot.HOME_PAGE
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = subscribedChannelAdapter
        viewModel.fetchSubscribedChannelList(page)

        binding.headerLayout.findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)

        observeLiveData(this, viewModel.subscribedChannelList) { result ->
            when (result) {
                is ApiResult.Loading -> {
                    if (page == 1) { // Only show initial loading for the first page
                        // Hiding the list and the empty layout leaves the shimmer as the only
                        // visible content until the first page arrives.
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyLayout.visibility = View.GONE

                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.Success -> {
                    val response: BaseResponse? = result.data as BaseResponse?
                    response?.let {
                        hideShimmerLoading()
                        val statusCode = response.statusCode
                        // Any status other than 200 only hides the shimmer and leaves the list,
                        // count and page untouched.
                        if (statusCode != null && statusCode == 200) {
                            if (page > 1) {
                                // Both this task and the append below go through the
                                // RecyclerView's message queue, so they run in posting order,
                                // after current layout work.
                                binding.recyclerView.post(
                                    SubscribedChannelRefreshTask(
                                        this, 1
                                    )
                                )

                                val data = response.response?.data
                                if (!data.isNullOrEmpty()) {
                                    binding.recyclerView.post {
                                        subscribedChannelAdapter.addItems(filterChannelData(data))
                                    }
                                }
                            } else {
                                val data = response.response?.data
                                // Populate data and handle UI updates directly here
                                if (!data.isNullOrEmpty()) {
                                    binding.recyclerView.visibility = View.VISIBLE
                                    binding.emptyLayout.visibility = View.GONE
                                    subscribedChannelAdapter.addItems(filterChannelData(data))
                                } else {
                                    // An empty first page fills the empty layout with the
                                    // no-subscriptions text and icon and hides the list.
                                    tvSubscribedEmptyTitle.text = getString(R.string.no_subscribed_channel)
                                    tvSubscribedEmptyDetail.text = getString(R.string.following_or_subscribe_message)
                                    ivSubscribedEmpty.visibility = View.VISIBLE
                                    ivSubscribedEmpty.setImageResource(R.drawable.ic_no_subscribed_channel)
                                    binding.recyclerView.visibility = View.GONE
                                    binding.emptyLayout.visibility = View.VISIBLE
                                }
                            }

                            // The adapter stores next and total; with next "3" its page becomes 3.
                            // A null next leaves both unchanged, and a non-numeric string would
                            // make toInt throw.
                            response.response?.next?.let { nextPage ->
                                val nextPageNumber = nextPage.toInt()
                                subscribedChannelAdapter.totalCount = response.response.total
                                subscribedChannelAdapter.page = nextPageNumber
                            }
                            if (page == 1) {
                                // A total of 0 hides the count; otherwise, for example, a total of
                                // 12 is formatted into history_count. Only first-page results
                                // change it.
                                if (response.response?.total == 0) {
                                    tvSubscribedCount.visibility = View.GONE
                                } else {
                                    tvSubscribedCount.visibility = View.VISIBLE
                                    tvSubscribedCount.text = getString(
                                        R.string.history_count, response.response?.total
                                    )
                                }
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    hideShimmerLoading()
                    // The result's message is shown as a long toast; the rows and page stay as
                    // they were.
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> {
                    hideShimmerLoading()
                }
                else -> {}
            }
        }
    }

    override fun onNetworkTryAgain(isRetry: Boolean) {
        super.onNetworkTryAgain(isRetry)
        // A retry always restarts from page 1 with no rows, so the first-page branch rebuilds the
        // list, the empty state and the count.
        page = 1
        subscribedChannelAdapter.items.clear()
        subscribedChannelAdapter.notifyDataSetChanged()
        viewModel.fetchSubscribedChannelList(page)
    }

    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            // The parameter shadows the field, so the qualified name is needed to store it; the
            // next Success then takes the append branch when the value is above 1.
            this@ProfileSubscribedChannelFragment.page = page
            // This is posted before the fetch starts, while the Success branch posts the same task
            // type with 1.
            binding.recyclerView.post(SubscribedChannelRefreshTask(this@ProfileSubscribedChannelFragment, 0))
            viewModel.fetchSubscribedChannelList(this@ProfileSubscribedChannelFragment.page)
        }
    }

    override fun onPageSelected(position: Int) {
        //nothing to do
    }

    override fun onPageTokenReceived(next: String) {
        //nothing to do
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_left -> {
                // The header's left icon acts as back navigation for the hosting activity.
                activity?.onBackPressed()
            }
        }
    }

    fun hideShimmerLoading() {
        // Hide shimmer when API call finishes
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Rows without channelInfo are dropped, so 3 items with one null channelInfo give 2 rows,
     * while the adapter's totalCount still comes from the server total.
     */
    fun filterChannelData(data: List<Data>): ArrayList<Data> =
        ArrayList(data.filter { it.channelInfo != null })
}
