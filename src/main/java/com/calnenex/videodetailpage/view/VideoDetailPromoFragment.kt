/*
 * Shows the paged list of promos for one video, whose id comes from the fragment arguments, and
 * keeps each promo's view count current. onViewCreated builds the adapter, asks the view model for
 * page 1 and observes giftPayment. Loading, success and error results then drive the shimmer, the
 * count text and the adapter's list. The adapter gets this fragment as its OnPaginate and calls
 * onLoadMore for later pages. currentPage is the state shared between onLoadMore and the observer:
 * it must be set before each request, because it decides whether a result replaces the first
 * page's placeholder or appends.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.databinding.FragmentVideoPromoBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.videodetailpage.adapter.VideoDetailPromoAdapter
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoDetailPromoFragment(private val promoListSelection: OnPromoListSelection? = null) : Hilt_VideoDetailPromoFragment(), OnPaginate {

    lateinit var binding: FragmentVideoPromoBinding
    private val viewModel: VideoDetailViewModel by viewModels()
    /**
     * Stays empty when the argument is missing; the same value is sent with every request and
     * compared in onPromoWatchCountUpdated.
     */
    private var videoId = ""
    /**
     * Page last requested; only onLoadMore changes it, and the observer reads it for both Loading
     * and Success.
     */
    private var currentPage = 1

    lateinit var adapter: VideoDetailPromoAdapter
    private var lastResponse: BaseResponse? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoId = it.getString("VIDEO_ID", "").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentVideoPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content starts visible; a page-1 Loading result hides it until that page's data arrives.
        binding.constraintLayout.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Recreated by the system, the page takes the video page that holds it as its listener.
        adapter = VideoDetailPromoAdapter(requireContext(), this, promoListSelection ?: requireParentFragment() as OnPromoListSelection)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter




        // currentPage is still 1 here, so this request's Loading result shows the shimmer.
        viewModel.getVideoPromoList(1, videoId)

        // Bound to viewLifecycleOwner, so results stop reaching the binding once the view is
        // destroyed.
        observeLiveData(viewLifecycleOwner, viewModel.giftPayment) { result ->
            when {
                result is ApiResult.Loading -> {
                    // Only the first page swaps the content for the shimmer; a later page loads
                    // behind its loading row alone.
                    if (currentPage == 1) {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.constraintLayout.visibility = View.GONE // <-- hide original content
                        binding.shimmerLayout.startShimmer()
                    }
                }

                // These results stop the shimmer and show no message.
                result is ApiResult.ValidationError || result is ApiResult.SessionExpire -> {
                    hideShimmer()
                }

                result is ApiResult.Success -> {
                    // A null body skips the whole branch, including hideShimmer.
                    val promoResponse = result.data as BaseResponse?
                    promoResponse?.let { response ->
                        hideShimmer()

                        // Any other status code leaves the list, count text and paging fields
                        // unchanged.
                        if (promoResponse.statusCode == 200) {
                            lastResponse = promoResponse
                            val total = promoResponse.response?.total ?: 0
                            // %02d pads to two digits: a total of 1 picks promo_found with "01", 7
                            // gives "07", and 123 stays "123".
                            binding.textView.text =
                                getString(if (total == 1) R.string.promo_found else R.string.promos_found,
                                    String.format("%02d",total))

                            val data = promoResponse.response?.data

                            // Later pages are appended after the current layout pass, in the same
                            // step that takes away the loading row onLoadMore added, so no layout
                            // between the two binds the old last row and asks for the page again;
                            // the first page is appended directly and also brings back the content
                            // hidden while loading.
                            if (currentPage > 1) {
                                binding.recyclerView.post {
                                    adapter.showLoading(false)
                                    // Append the next page of promos
                                    val nextPromos = response.response?.data.orEmpty()
                                    // start is the size before the append: with 10 rows loaded and
                                    // 10 new ones, rows 10 to 19 are announced as inserted.
                                    val start = adapter.promos.size
                                    adapter.promos.addAll(nextPromos)
                                    adapter.notifyItemRangeInserted(start, nextPromos.size)
                                }
                            } else if (!data.isNullOrEmpty()) {
                                binding.constraintLayout.visibility = View.VISIBLE
                                val start = adapter.promos.size
                                adapter.promos.addAll(data)
                                adapter.notifyItemRangeInserted(start, data.size)
                            }

                            // next must be numeric for toInt; when it is null, the adapter keeps
                            // its earlier totalCount and nextPage.
                            promoResponse.response?.next?.let { nextPage ->
                                val nextPageNumber = nextPage.toInt()
                                adapter.totalCount = total
                                adapter.nextPage = nextPageNumber
                            }
                        }
                    }
                }
                result is ApiResult.Error -> {
                    hideShimmer()
                    // The server message is shown as a long toast; the list itself is left
                    // untouched.
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }
                result is ApiResult.NoInternet -> {
                    hideShimmer()
                }
            }
        }

    }


    override fun onPageTokenReceived(next: String) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPromoWatchCountUpdated(videoId: String, promoId: String, viewCount: Long) {
        super.onPromoWatchCountUpdated(videoId, promoId, viewCount)
        // Before onViewCreated has built the adapter, the list is empty, so the loop does nothing
        // and the adapter is never touched.
        val allPromoList = if (::adapter.isInitialized) adapter.promos else ArrayList()
        // Only updates for this fragment's video. The position is looked up in the adapter's own
        // list, across all loaded pages.
        if (videoId == this.videoId) {
            for (i in allPromoList.indices) {
                val promo = allPromoList[i]
                // Only the first promo whose videoId equals promoId is changed, and the loop stops
                // there.
                if (promo.videoId == promoId) {
                    promo.viewCount = viewCount
                    adapter.promos[i] = promo
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Does not bring back constraintLayout; only a successful first page with data does that.
     */
    private fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    override fun onLoadMore(position: Int) {
        lifecycleScope.launch {
            // The position passed in is used directly as the page number, and it is set before the
            // request. The observer then sees a page above 1 for both the Loading and Success
            // results and takes the append path.
            currentPage = position
            binding.recyclerView.post(ViewUpdateTask(this@VideoDetailPromoFragment, 1))
            viewModel.getVideoPromoList(currentPage,videoId)
        }
    }


}
