/*
 * Shows a "not found" screen for a video or a channel and fills a horizontal list with
 * suggestions. Arguments read in onCreate pick the mode: "VIDEO_DETAIL" asks the view model for
 * videos similar to the video code, and any other value asks for channels by slug. Two LiveData
 * streams then drive the screen: a shimmer placeholder while loading, a toast on error, and on a
 * 200 status the returned items are added to the adapter's list. Overridden update callbacks
 * change matching rows of that list in place and redraw only those rows. onNetworkTryAgain repeats
 * the same request when a network is available.
 */
package com.calnenex.pagenotfound.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentPageNotFoundBinding
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.observeLiveData
import com.calnenex.pagenotfound.adapter.SimilarAdapter
import com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel
import com.calnenex.search.view.SearchFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PageNotFoundFragment : Hilt_PageNotFoundFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentPageNotFoundBinding: FragmentPageNotFoundBinding
    private val viewModel: PageNotFoundViewModel by viewModels()
    /**
     * Only the exact value "VIDEO_DETAIL" selects video mode. The empty default, or any other
     * string, falls through to channel mode.
     */
    var pageFrom: String = ""
    var videoCode: String = ""
    var channelSlug: String = ""
    /**
     * Created in onViewCreated. The update callbacks below read it directly and need that step to
     * have run.
     */
    lateinit var similarAdapter : SimilarAdapter

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key falls back to an empty string when it is absent. With no arguments at all,
        // channel mode runs with an empty slug.
        arguments?.let {
            pageFrom = it.getString("page_from","")
            videoCode = it.getString("video_code","")
            channelSlug = it.getString("CHANNEL_SLUG","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentPageNotFoundBinding = FragmentPageNotFoundBinding.inflate(inflater,container,false)
        return fragmentPageNotFoundBinding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        fragmentPageNotFoundBinding.rvSimilar.layoutManager= linearLayoutManager
        fragmentPageNotFoundBinding.rvSimilar.isNestedScrollingEnabled = false
        // The adapter gets the same onClickActionReplaceFragment that the back-to-search click
        // uses.
        similarAdapter = SimilarAdapter(requireActivity(), onClickActionReplaceFragment)
        fragmentPageNotFoundBinding.rvSimilar.adapter = similarAdapter
        fragmentPageNotFoundBinding.tvBackToSearch.setOnClickListener(this)
        // The same argument check picks both the message texts and the request, and
        // onNetworkTryAgain repeats the request part.
        if (pageFrom == "VIDEO_DETAIL") {
            fragmentPageNotFoundBinding.tvBackToSearch.text = getString(R.string.sorry_we_couldn_t_find_this_video)
            fragmentPageNotFoundBinding.tvSuggestionTitle.text = getString(R.string.or_try_watching)
            viewModel.getSimilarVideoListRequest(videoCode)
        }else {
            fragmentPageNotFoundBinding.tvBackToSearch.text = getString(R.string.sorry_we_couldn_t_find_this_channel)
            fragmentPageNotFoundBinding.tvSuggestionTitle.text = getString(R.string.or_try_top_channel)
            viewModel.getSimilarChannelListRequest(channelSlug)
        }


        // Both observers are attached whatever the mode. Their handling is the same except for
        // which shimmer they show while loading.
        observeLiveData(this, viewModel.similarVideoList) { result ->
            when (result){
                is ApiResult.Error<*> -> {
                    showContent()
                    Toast.makeText(context,result.message,Toast.LENGTH_LONG).show()
                }
                is ApiResult.Loading<*> -> {
                    fragmentPageNotFoundBinding.shimmerSimilarVideo.isVisible = true
                    fragmentPageNotFoundBinding.shimmerSimilarVideo.startShimmer()
                }
                is ApiResult.Success<*> -> {
                    (result.data as BaseResponse?)?.let {
                        // Any non-null body hides the shimmers, even with a status other than 200.
                        // A null body leaves the shimmer running.
                        showContent()
                        if (it.statusCode == 200){
                            addSimilarItems(result)
                        }

                    }
                }
            }
        }

        // Mirrors the video observer but shows shimmerSimilarChannel while loading.
        observeLiveData(this, viewModel.similarChannelList) { result ->
            when (result){
                is ApiResult.Error<*> -> {
                    showContent()
                    Toast.makeText(context,result.message,Toast.LENGTH_LONG).show()
                }
                is ApiResult.Loading<*> -> {
                    fragmentPageNotFoundBinding.shimmerSimilarChannel.isVisible = true
                    fragmentPageNotFoundBinding.shimmerSimilarChannel.startShimmer()
                }
                is ApiResult.Success<*> -> {
                    (result.data as BaseResponse?)?.let {
                        showContent()
                        if (it.statusCode == 200){
                            addSimilarItems(result)
                        }
                    }
                }
            }
        }

    }

    override fun onNetworkTryAgain(retry: Boolean) {
        super.onNetworkTryAgain(retry)
        // Without a network nothing is requested, so the screen keeps whatever it already shows.
        if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
            if (pageFrom == "VIDEO_DETAIL") {
                viewModel.getSimilarVideoListRequest(videoCode)
            }else {
                viewModel.getSimilarChannelListRequest(channelSlug)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addSimilarItems(result: ApiResult.Success<*>) {
        val adapter = similarAdapter
        // The items sit at response.data. A null anywhere on that path skips addAll but still
        // notifies the adapter.
        val list = (result.data as BaseResponse?)?.response?.data

        try {
            if (list != null) {
                // New items are appended after the existing ones. If a retry succeeds after an
                // earlier success, both result sets stay in the list.
                adapter.similarList.addAll(list)
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLikeCountUpdated(videoId:String,liked: Boolean, likesCount: Long) {
        super.onLikeCountUpdated(videoId, liked, likesCount)
        // Scans the whole list and updates every row with a matching videoId. For example, liked =
        // true stores isContentLike = 1 and then redraws only that index.
        similarAdapter.similarList.forEachIndexed { index, data ->
            if (data.videoId == videoId) {
                data.isContentLike = if (liked) 1 else 0
                data.likesCount = likesCount
                similarAdapter.notifyItemChanged(index)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onCommentCountUpdated(videoId:String,commentCount: Long) {
        super.onCommentCountUpdated(videoId, commentCount)
        // Same scan as the like update, but only commentsCount is replaced.
        similarAdapter.similarList.forEachIndexed { index, data ->
            if (data.videoId == videoId) {
                data.commentsCount = commentCount
                similarAdapter.notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCountUpdated(videoId:String,viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        // Same scan, storing the new viewCount on each matching row.
        similarAdapter.similarList.forEachIndexed { index, data ->
            if (data.videoId == videoId) {
                data.viewCount = viewCount
                similarAdapter.notifyItemChanged(index)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onWatchLaterUpdated(videoId:String?,watchLater: Int) {
        super.onWatchLaterUpdated(videoId, watchLater)
        // videoId may be null here. The == comparison then matches only rows whose videoId is also
        // null.
        similarAdapter.similarList.forEachIndexed { index, data ->
            if (data.videoId == videoId) {
                data.isWatchLater = watchLater
                similarAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onPaymentStatusUpdated(videoId: String, isSubscribe: Int, rentHour: Int) {
        super.onPaymentStatusUpdated(videoId, isSubscribe, rentHour)
        // Only isSubscribe == 2 opens the video by setting isAllowed = 1. Any other value leaves
        // the rows untouched, and rentHour is not used here.
        if (isSubscribe == 2){
            similarAdapter.similarList.forEachIndexed { index, data ->
                if (data.videoId == videoId) {
                    data.isAllowed = 1
                    similarAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        // Two conditions must both hold before a row is opened: status 2, and a row from this
        // channel with subscriptionType 1. Rows of the channel with another subscriptionType keep
        // their isAllowed value.
        if (status == 2){
            similarAdapter.similarList.forEachIndexed { index, data ->
                if (data.channelId == channelId) {
                    if (data.subscriptionType == 1) {
                        data.isAllowed = 1
                        similarAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Hides both shimmers whatever the mode, so one call covers either observer.
     */
    private fun showContent() {
        fragmentPageNotFoundBinding.shimmerSimilarVideo.isVisible = false
        fragmentPageNotFoundBinding.shimmerSimilarChannel.isVisible = false
        fragmentPageNotFoundBinding.rvSimilar.isVisible = true
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tvBackToSearch -> {
                // onClickActionReplaceFragment is called with a safe call, so a click does nothing
                // when it is null.
                onClickActionReplaceFragment?.onBackToFragment(SearchFragment())
            }
        }
    }


}
