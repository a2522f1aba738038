/*
 * Shows a channel's followers as a paged list and switches between loading shimmers, an
 * empty-state panel and the list. The channel id comes from the fragment arguments in onCreate,
 * which runs before onViewCreated builds the adapter and starts collecting the view model's paging
 * flow. A second source, the view model's followersList LiveData, drives the shimmer, empty-state
 * and error handling and advances a page counter. Follower-count updates, token refreshes and
 * network retries each cancel the running collection and start a new one, and the refresh and
 * retry paths also clear the list and reset the counter.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.channeldetailpage.adapter.ChannelFollowAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.databinding.FragmentChannelFollowerBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelDetailFollowerFragment : com.calnenex.channeldetailpage.view.Hilt_ChannelDetailFollowerFragment() {

    lateinit var binding: FragmentChannelFollowerBinding
    lateinit var emptyTitleView: TextView
    lateinit var emptyDetailView: TextView
    lateinit var emptyImageView: ImageView
    lateinit var channelAdapter: ChannelFollowAdapter
    private val videoModel: ChannelDetailVideoModel by viewModels()
    /**
     * Stays empty unless the "CHANNEL_ID" argument is present; it must be set before
     * onViewCreated, because the adapter and the paging flow read it there.
     */
    var channelId = ""
    /**
     * Advances once per 200-status Success; only the value 1 decides which shimmer shows and
     * whether the empty state is evaluated.
     */
    var page = 1
    /**
     * Holds the single active paging collection so that each restart cancels the previous one and
     * two flows never submit to the same adapter.
     */
    private var followersJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentChannelFollowerBinding>(
            inflater,
            R.layout.fragment_channel_follower,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyTitleView = binding.separatorView.findViewById(R.id.tv_empty_title);

        emptyDetailView = binding.separatorView.findViewById(R.id.tv_empty_detail);

        emptyImageView = binding.separatorView.findViewById(R.id.iv_empty);

        channelAdapter = ChannelFollowAdapter(
            requireContext(),
            true,
            videoModel,
            channelId
        );

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = channelAdapter

        // Collection is tied to the view's lifecycleScope, and each new PagingData emitted for this channel
        // replaces the adapter's list.
        followersJob?.cancel()
        followersJob = viewLifecycleOwner.lifecycleScope.launch {
            videoModel.channelFollowersList(channelId)
                .collect {
                    channelAdapter.submitData(it)
                }
        }

        // This LiveData drives only the surrounding UI state; the list contents themselves arrive
        // through the paging flow collected above.
        observeLiveData(this, videoModel.followersList) {
            when (it) {
                is ApiResult.Loading<*> -> {
                    // First page shows the full shimmer, later pages the footer one
                    if (page == 1) {
                        binding.footerShimmerLayout.visibility = View.VISIBLE
                        binding.footerShimmerLayout.startShimmer()
                    } else {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.ValidationError<*> -> {
                }

                is ApiResult.SessionExpire<*> -> {
                    hideLoading()
                }

                is ApiResult.Success<*> -> {
                    (it.data as BaseResponse?)?.let { response ->
                        hideLoading();
                        // A non-200 status hides loading but leaves page unchanged, so the next
                        // response is still handled as the first page.
                        if (response.statusCode == 200) {
                            if (page == 1) {
                                // Example: if the first 200 response has no data, the empty panel
                                // is shown and the list hidden, and page becomes 2; later empty
                                // responses then skip this block and leave that state as it is.
                                if (response.response.data.isEmpty()) {

                                    binding.separatorView.visibility = View.VISIBLE;
                                    emptyTitleView.text = getString(R.string.no_posts_title);
                                    emptyDetailView.text = getString(R.string.no_posts_title_detail);
                                    emptyImageView.visibility = View.VISIBLE;
                                    emptyImageView.setImageResource(R.drawable.no_channel_post);
                                    binding.recyclerView.visibility = View.GONE;
                                } else {
                                    binding.separatorView.visibility = View.GONE;
                                    binding.recyclerView.visibility = View.VISIBLE;
                                }
                            }
                            page++

                        }
                    }
                }

                is ApiResult.Error<*> -> {
                    hideLoading()
                    // The server message is shown only after both shimmers are hidden, so no
                    // loading indicator remains under the toast.
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet<*> -> {
                    hideLoading();
                }
            }
        }
    }

    /**
     * Stops and hides both shimmers whichever one was started, so callers need not track which
     * branch showed it.
     */
    private fun hideLoading() {
        binding.footerShimmerLayout.stopShimmer()
        binding.footerShimmerLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With a missing key the default "" is used, so channelId stays empty rather than
            // null.
            channelId = it.getString("CHANNEL_ID", "").toString()
        }
    }

    override fun onFollowerCountUpdated(
        channelIds: String,
        follCount: Long,
        isFollowed: Boolean
    ) {
        super.onFollowerCountUpdated(channelIds, follCount, isFollowed)
        followersJob?.cancel()
        // Launched in the fragment's own lifecycleScope, not the view's, so this collection
        // outlives a destroyed view until the fragment itself ends.
        followersJob = lifecycleScope.launch {
            // Qualified because inside launch the plain receiver is the CoroutineScope, not the
            // fragment.
            videoModel.channelFollowersList(this@ChannelDetailFollowerFragment.channelId)
                .collect {
                    channelAdapter.submitData(it)
                }
        }
    }

    override fun onNetworkTryAgain(show: Boolean) {
        super.onNetworkTryAgain(show)
        // A network retry reuses the full reset path, clearing the list and restarting paging from
        // the first page.
        onAccessTokenUpdate()
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // Submitting empty PagingData first clears the old rows before the new flow emits, and
        // resetting page makes the next response count as the first page again.
        channelAdapter.submitData(lifecycle, PagingData.empty())
        page = 1
        followersJob?.cancel()
        followersJob = lifecycleScope.launch {
            videoModel.channelFollowersList(channelId)
                .collect {
                    channelAdapter.submitData(it)
                }
        }
    }
}
