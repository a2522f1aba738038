/*
 * Shows the accounts a channel follows in a paged RecyclerView, switching between loading
 * shimmers, an empty-state panel and the list. Two sources feed it: a paging flow from the view
 * model goes into ChannelFollowAdapter, while the followingList LiveData carries ApiResult states
 * that drive the shimmer and empty views. currentPage starts at 1 and rises after each HTTP_OK
 * response, so only the first response can show the empty panel. A network retry clears the
 * adapter, resets the counter and restarts collection.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.channeldetailpage.adapter.ChannelFollowAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.databinding.FragmentChannelFollowingBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailFollowingFragment : Hilt_ChannelDetailFollowingFragment() {
    private lateinit var binding: FragmentChannelFollowingBinding
    private val viewModel: ChannelDetailVideoModel by viewModels()

    private lateinit var adapter: ChannelFollowAdapter
    /**
     * Filled from the "CHANNEL_ID" argument in onCreate, before onViewCreated passes it to the
     * adapter and the paging request.
     */
    private var channelId  = ""
    private lateinit var tvEmptyTitle:TextView
    private lateinit var tvEmptyDetail:TextView
    private lateinit var ivEmpty: ImageView

    /**
     * A value of 1 means the next response is treated as the first page, which selects the shimmer
     * and enables the empty check.
     */
    private var currentPage = 1
    /**
     * Holds the running flow collection so a restart can cancel it first, keeping two collectors
     * from submitting to one adapter.
     */
    private var followingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "" default means a missing key yields an empty id.
            channelId = arguments?.getString("CHANNEL_ID","").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChannelFollowingBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onNetworkTryAgain(netWorkAvailable: Boolean) {
        super.onNetworkTryAgain(netWorkAvailable)
        // Clears the old rows before reloading. The adapter is assigned in onViewCreated, so this
        // relies on that having run.
        adapter.submitData(lifecycle, PagingData.empty())
        currentPage = 1
        followingJob?.cancel()
        followingJob = lifecycleScope.launch {
            viewModel.channelFollowingList(channelId = channelId).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvEmptyTitle = binding.separatorView.findViewById(R.id.tv_empty_title)
        tvEmptyDetail = binding.separatorView.findViewById(R.id.tv_empty_detail)
        ivEmpty = binding.separatorView.findViewById(R.id.iv_empty)

        adapter = ChannelFollowAdapter(
            requireContext(),
            false,
            viewModel,
            channelId
        )
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.recyclerView.adapter = adapter


        followingJob?.cancel()
        // Scoped to the view lifecycle, so collection stops with the view. collectLatest drops
        // work on an older PagingData when a newer one arrives.
        followingJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.channelFollowingList(channelId = channelId).collectLatest {
                adapter.submitData(it)
            }
        }

        // Responses arrive here separately from the paged rows and only change loading and
        // empty-state visibility.
        observeLiveData(this, viewModel.followingList) { handleFollowingResponse(it) }
    }

    private fun hideLoadingViews() {
        binding.footerShimmerLayout.stopShimmer()
        binding.footerShimmerLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    private fun handleFollowingResponse(result: Any) {
        when (result) {
            is ApiResult.Loading<*> -> {
                // With currentPage 1 the footer shimmer runs, and from page 2 on the main shimmer
                // runs.
                if (currentPage == 1) {
                    binding.footerShimmerLayout.visibility = View.VISIBLE
                    binding.footerShimmerLayout.startShimmer()
                } else {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                }
            }
            is ApiResult.Success<*> -> {
                // A null body skips the branch entirely, so the shimmers keep running.
                val followingResponse = result.data as BaseResponse?
                if (followingResponse != null) {
                    hideLoadingViews()
                    // Only HTTP_OK is handled. Other codes hide the shimmers but leave currentPage
                    // as it is.
                    when (followingResponse.statusCode) {
                        HttpsURLConnection.HTTP_OK -> {
                            if (currentPage == 1) {
                                // For example, an empty first response shows the panel and hides
                                // the list. currentPage then becomes 2, so later empty pages never
                                // reach this check.
                                if (followingResponse.response.data.isEmpty()) {
                                    binding.separatorView.visibility = View.VISIBLE
                                    tvEmptyTitle.text = getString(R.string.following_feeds_empty_title)
                                    tvEmptyDetail.text = getString(R.string.following_feeds_empty_desc)
                                    ivEmpty.visibility = View.VISIBLE
                                    ivEmpty.setImageResource(R.drawable.ic_following_empty)
                                    binding.recyclerView.visibility = View.GONE
                                } else {
                                    binding.separatorView.visibility = View.GONE
                                    binding.recyclerView.visibility = View.VISIBLE
                                }
                            }
                            currentPage += 1
                        }
                    }
                }
            }
            is ApiResult.Error<*> -> {
                hideLoadingViews()
                // currentPage is not advanced, so the next Loading state picks the same shimmer.
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }
            is ApiResult.ValidationError<*> -> {
            }
            is ApiResult.SessionExpire<*> -> {
            }
            is ApiResult.NoInternet<*> -> {
                // Only this branch and Error stop the shimmers among the non-success states.
                // ValidationError and SessionExpire change nothing.
                hideLoadingViews()
            }
        }
    }
}
