/*
 * Shows a channel's recent live videos in a vertical list that starts with the first page passed
 * in through the fragment arguments and grows page by page. The OnPaginate callback onLoadMore
 * stores the requested page and asks SeeAllViewModel for it. Results come back through
 * channelRecentLiveVideoSeeAllLiveData and are appended to VideoAdapter together with the new
 * total and next values. The page field is shared between the request and the observer so the
 * observer knows whether a footer loading item is in play. A network retry resets the page and
 * clears the list before fetching again, and view, like and comment count updates are passed to
 * the adapter by video id.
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
class ChannelDetailRecentLiveSeeAllFragment: Hilt_ChannelDetailRecentLiveSeeAllFragment(), OnPaginate, View.OnClickListener,OnSubscriptionPlanSelected {
    lateinit var recentLiveFragmentViewBinding: FragmentMyUpdatesRecBinding
    lateinit var data: Data
    lateinit var recentLiveVideoAdapter: VideoAdapter
    /**
     * Starts at 1 because page 1 already arrives in the arguments; any value above 1 marks a
     * follow-up load that uses the footer loading item.
     */
    private var page = INITIAL_PAGE+1
    private val viewModel by viewModels<SeeAllViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires a Data stored under "see_all_data_list"; if the arguments or the entry are
        // missing, casting null to the non-null Data type throws.
        data = arguments?.getSerializable("see_all_data_list") as Data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recentLiveFragmentViewBinding.toolbar.findViewById<TextView>(R.id.tv_title).text = data.title
        // Built here rather than in onCreate because it needs the activity and the binding that
        // onCreateView has already inflated.
        recentLiveVideoAdapter = VideoAdapter(requireActivity(),this,onClickActionReplaceFragment,1,this,
            VideoListRoot.CHANNEL_DETAIL_PAGE, null
        )
        recentLiveFragmentViewBinding.toolbar.findViewById<ImageView>(R.id.imvBack).setOnClickListener(this)
        recentLiveFragmentViewBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.black))
        recentLiveFragmentViewBinding.recyclerView.setVisibility(View.VISIBLE)
        recentLiveFragmentViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recentLiveFragmentViewBinding.recyclerView.adapter = recentLiveVideoAdapter
        // Seeds the list with the first page from the arguments, so no request is made for it
        // here.
        recentLiveVideoAdapter.addVideos(data.data)
        // total is nullable; when it is null the adapter keeps whatever totalItemCount it already
        // had.
        data.total?.let { recentLiveVideoAdapter.totalItemCount = it.toInt() }
        recentLiveVideoAdapter.nextPage = data.next



        observeLiveData(viewLifecycleOwner, viewModel.channelRecentLiveVideoSeeAllLiveData) {
            when(it){
                is ApiResult.Loading<*> -> {
                    // The footer only appears for follow-up pages, for example onLoadMore(2) sets
                    // page to 2, which is above 1; post defers the adapter change until after the
                    // current scroll or layout pass.
                    if(page > INITIAL_PAGE+1){
                        recentLiveFragmentViewBinding.recyclerView.post {
                            recentLiveVideoAdapter.showLoadingItem(true)
                        }
                    }

                }
                is ApiResult.Success<*> -> {
                    (it.data as BaseResponse?)?.let { data ->
                        if(data.statusCode == 200){
                            // Both posts run in the order they were queued, so the loading item is
                            // removed before the new videos are appended.
                            if(page > INITIAL_PAGE+1){
                                recentLiveFragmentViewBinding.recyclerView.post {
                                    recentLiveVideoAdapter.showLoadingItem(false)
                                }
                                recentLiveFragmentViewBinding.recyclerView.post{
                                    recentLiveVideoAdapter.addVideos(data.response.data)
                                }
                            }else{
                                // Reached when page is 1 after a retry; there is no footer to
                                // remove, so the videos are added directly.
                                recentLiveVideoAdapter.addVideos(data.response.data)
                            }
                            recentLiveVideoAdapter.totalItemCount = data.response.total
                            // A null next passes null on to the adapter's nextPage.
                            recentLiveVideoAdapter.nextPage = data.response.next?.toInt()
                        }else{
                            // A non-200 status only removes the footer; the list, total and next
                            // page stay unchanged.
                            if(page >  INITIAL_PAGE+1){
                                recentLiveFragmentViewBinding.recyclerView.post{
                                    recentLiveVideoAdapter.showLoadingItem(false)
                                }
                            }
                        }
                    }
                }
                is ApiResult.Error<*> -> {
                    if(page > INITIAL_PAGE+1){
                        recentLiveFragmentViewBinding.recyclerView.post{
                            recentLiveVideoAdapter.showLoadingItem(false)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, which reads this binding.
        recentLiveFragmentViewBinding = FragmentMyUpdatesRecBinding.inflate(inflater,container,false)
        return recentLiveFragmentViewBinding.root
    }

    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        recentLiveVideoAdapter.updateViewCount(viewCount, videoId)
    }

    override fun onPageTokenReceived(next: String) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onLoadMore( pageNumber: Int) {
        // page is set before the request so the observer compares each result against the page
        // that was actually asked for.
        lifecycleScope.launch {
            page = pageNumber
            viewModel.channelRecentLiveVideoSeeAllList(page,data.videoId)
        }
    }

    companion object{
        private  const val INITIAL_PAGE = 0
    }

    override fun onClick(v: View?) {
        // Only the toolbar back image is wired to this listener; any other view id is ignored.
        if(v?.id == R.id.imvBack) activity?.onBackPressed()
    }

    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, likeCount: Long) {
        super.onLikeCountUpdated(videoId, isLiked, likeCount)
        recentLiveVideoAdapter.updateLikes(videoId,likeCount,isLiked)
    }

    override fun onCommentCountUpdated(videoId: String, commentCountValue: Long) {
        super.onCommentCountUpdated(videoId, commentCountValue)
        recentLiveVideoAdapter.updateCommentsCount(commentCountValue,videoId)
    }

    override fun onNetworkTryAgain(isTryAgain: Boolean) {
        super.onNetworkTryAgain(isTryAgain)
        // Resetting to 1 makes the observer add results without footer handling, and clearing
        // first keeps the refetched first page from being appended after the old rows.
        page = INITIAL_PAGE+1
        recentLiveVideoAdapter.clearVideos()
        viewModel.channelRecentLiveVideoSeeAllList(page,data.videoId)
    }

    override fun onPlanSelected(
        price: Double?,
        planId: String?,
        planName: String?,
        description: String?,
        planStatus: Boolean?
    ) {

    }

}
