/*
 * Shows a paged list of a channel's videos, seeded from the Data object passed in the arguments
 * and extended by requests to SeeAllViewModel. onCreate reads the arguments, onCreateView inflates
 * the binding, and onViewCreated builds the adapter, fills it with the first batch and starts
 * observing the view model's LiveData. onLoadMore and onNetworkTryAgain set the shared page field
 * before requesting that page. handleSeeAllListResponse reads page to decide whether to post a
 * VideosSeeAllAction and whether new rows are appended at once or queued on the RecyclerView. The
 * count, like and payment callbacks forward their changes to the adapter.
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
class ChannelDetailVideosSeeAllFragment : Hilt_ChannelDetailVideosSeeAllFragment(), OnPaginate,
    View.OnClickListener, OnSubscriptionPlanSelected {

    private val viewModelDelegate: SeeAllViewModel by viewModels()
    lateinit var fragmentViewBinding: FragmentMyUpdatesRecBinding
    /**
     * Value 1 marks the initial or retried load, and anything above 1 marks a load-more. The
     * response handler reads whatever value is current, so a response is treated according to the
     * most recently requested page.
     */
    var page = 1

    lateinit var videoAdapter: VideoAdapter

    lateinit var data: Data


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present and be a Data, because onViewCreated and every later
        // request read data.title and data.videoId from it.
        data = arguments?.getSerializable("see_all_data_list") as Data
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onNetworkTryAgain(isNetworkRetry: Boolean) {
        super.onNetworkTryAgain(isNetworkRetry)
        // Resetting to page 1 and clearing the adapter lets the reloaded first page replace the
        // old rows, and the response then adds rows directly without posting any action.
        page = 1
        videoAdapter.clearVideos()
        viewModelDelegate.channelVideoSeeAllList(data.videoId, page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = fragmentViewBinding.toolbar.findViewById<TextView>(R.id.c_txt_title)
        title.text = data.title
        // This fragment serves as both the pagination callback and the subscription listener, and
        // INITIAL_INDEX + 1 evaluates to 1.
        videoAdapter = VideoAdapter(
            requireActivity(), this,
            onClickActionReplaceFragment, INITIAL_INDEX + 1, this, VideoListRoot.CHANNEL_DETAIL_PAGE, null
        )
        val imgDone = fragmentViewBinding.toolbar.findViewById<ImageView>(R.id.c_img_done)
        imgDone.setOnClickListener(this)
        val color = ContextCompat.getColor(requireContext(), R.color.black_33)
        fragmentViewBinding.recyclerView.setBackgroundColor(color)
        fragmentViewBinding.recyclerView.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireContext())
        fragmentViewBinding.recyclerView.layoutManager = layoutManager
        fragmentViewBinding.recyclerView.adapter = videoAdapter
        videoAdapter.addVideos(data.data)
        // totalItemCount is set only when data.total is non-null, and the value is narrowed with
        // toInt().
        data.total?.let { videoAdapter.totalItemCount = it.toInt() }
        videoAdapter.nextPage = data.next
        observeLiveData(this, viewModelDelegate.channelVideoSeeAllLiveData) {
            handleSeeAllListResponse(it)
        }
    }


    private fun handleSeeAllListResponse(it: ApiResult<*>) {
        when (it) {
            is ApiResult.Loading<*> -> {
                // On page 1 the loading and error states post nothing, so only load-more requests
                // post action 0 (loading) or action 1 (error).
                if (page > 1)
                    fragmentViewBinding.recyclerView.post(VideosSeeAllAction(this, 0))
            }

            is ApiResult.Error<*> -> {
                if (page > 1)
                    fragmentViewBinding.recyclerView.post(VideosSeeAllAction(this, 1))
            }

            is ApiResult.Success<*> -> {
                // A null response body falls through with no change to the list.
                val baseResponse = it.data as BaseResponse?
                if (baseResponse != null) {
                    if (baseResponse.statusCode == 200) {
                        if (page > 1) {
                            // Action 2 and the append are posted as two runnables, so they run in
                            // that order on the view's queue. totalItemCount and nextPage below
                            // are set immediately, before the queued append runs.
                            fragmentViewBinding.recyclerView.post(VideosSeeAllAction(this, 2))
                            fragmentViewBinding.recyclerView.post { baseResponse.response.category?.data?.let { it1 -> videoAdapter.addVideos(it1) } }
                        } else {
                            baseResponse.response.category?.data?.let { it1 -> videoAdapter.addVideos(it1) }
                        }
                        videoAdapter.totalItemCount = baseResponse.response.total
                        // A null next sets nextPage to null, and any other value is converted with
                        // toInt().
                        videoAdapter.nextPage = baseResponse.response.next?.toInt()
                    }
                    else {
                        // A non-200 status is ignored on page 1, while on later pages it posts
                        // action 3.
                        if (page > 1)
                            fragmentViewBinding.recyclerView.post(VideosSeeAllAction(this, 3))

                    }
                }
            }
            else -> {}
        }
    }

    override fun onPageSelected(page: Int) {
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            // page is updated before the request is made, so the response handler sees the new
            // page number.
            this@ChannelDetailVideosSeeAllFragment.page = page
            viewModelDelegate.channelVideoSeeAllList(data.videoId, this@ChannelDetailVideosSeeAllFragment.page)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The toolbar's done icon leaves the screen by triggering a back press.
            R.id.c_img_done -> activity?.onBackPressed()
        }
    }

    override fun onSubscriptionStatus(
        channelId: String,
        subId: Int,
        planName: String
    ) {
        super.onSubscriptionStatus(channelId, subId, planName)
        // Only subId 2 unlocks the channel's videos in the adapter; other values reach only super.
        if (subId == 2) {
            videoAdapter.allowChannelVideos(channelId)
        }
    }

    override fun onPlanSelected(
        subId: Double?,
        planId: String?,
        planName: String?,
        durationName: String?,
        isSubscribed: Boolean?
    ) {

    }

    override fun onViewCountUpdated(videoId: String, inc: Long) {
        super.onViewCountUpdated(videoId, inc)
        videoAdapter.updateViewCount(inc, videoId)
    }

    override fun onLikeCountUpdated(videoId: String, like: Boolean, inc: Long) {
        super.onLikeCountUpdated(videoId, like, inc)
        videoAdapter.updateLikes(videoId, inc, like)
    }

    override fun onCommentCountUpdated(videoId: String, count: Long) {
        super.onCommentCountUpdated(videoId, count)
        videoAdapter.updateCommentsCount(count, videoId)
    }

    override fun onPaymentStatusUpdated(videoId: String, status: Int, subId: Int) {
        super.onPaymentStatusUpdated(videoId, status, subId)
        // Only status 2 marks the video as allowed; other statuses reach only super.
        if (status == 2) videoAdapter.markVideoAllowed(videoId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here. The binding is stored in a lateinit
        // field, so onViewCreated depends on this method having run first.
        fragmentViewBinding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return fragmentViewBinding.root
    }

}
