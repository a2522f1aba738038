/*
 * Shows the full continue-watching list, first from a Data object passed in the arguments and then
 * page by page through HomeViewModel. onCreate reads the argument, onCreateView inflates the
 * binding, and onViewCreated wires the views, fills the adapter through initVars and observes
 * continueWatchingData. Every result goes through handleContinueResponse, which uses the page
 * field to decide whether to replace the first page or append a later one. onPageTokenReceived
 * requests further pages, while refresh and retry reset to page 1. A delete removes the row
 * locally and sets skipNextRefresh, so the refresh that follows does not reload.
 */
package com.calnenex.home.view

import android.os.Bundle
import android.text.TextUtils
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
import com.calnenex.databinding.FragmentMyUpdatesRecBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.observeLiveData
import com.calnenex.home.viewmodel.HomeViewModel
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfileMyHistoryAdapter
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeContinueWatchingSeeAllFragment : Hilt_HomeContinueWatchingSeeAllFragment(), View.OnClickListener, OnPaginate,IDeleteCallback {
    // Set when an item is deleted here, so the refresh that follows does not reload the list.
    private var skipNextRefresh = false
    override fun onDeleteComplete(
        position: Int,
        videoId: String?,
        success: Boolean
    ) {
    }
    override fun onDeleteFailed(position: Int, videoId: String?) {}
    override fun onLoadMore(page: Int) {}
    override fun onPageSelected(position: Int) {}

    /**
     * Page most recently requested. DEFAULT_PAGE (1) marks a first-page load, which shows the
     * shimmer and fills the list; higher pages use the loading footer and append instead.
     */
    private var page = DEFAULT_PAGE
    companion object {
        private const val DEFAULT_PAGE = 1
    }

    /**
     * Initial list from the "see_all_data_list" argument; its items and next token fill the
     * adapter before any request is made.
     */
    private var seeAllData: com.calnenex.server.pogo.Data? = null

    lateinit var myHistoryAdapter: ProfileMyHistoryAdapter

    private lateinit var fragmentContinueWatchSeeAllBinding: FragmentMyUpdatesRecBinding

    private val homeViewModel: HomeViewModel by viewModels()

    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmptyDetail: TextView
    private lateinit var ivEmpty: ImageView

    /**
     * Shows the passed-in items without a network call. Because next.toString() turns a null token
     * into the text "null", that case matches the "null" check in onPageTokenReceived.
     */
    private fun initVars() {
        myHistoryAdapter = ProfileMyHistoryAdapter(this, requireActivity(), this, onClickActionReplaceFragment, VideoListRoot.HOME_PAGE)
        fragmentContinueWatchSeeAllBinding.recyclerView.adapter = myHistoryAdapter
        myHistoryAdapter.addItems(seeAllData?.data)
        seeAllData?.total
        myHistoryAdapter.pageToken = seeAllData?.next.toString()
    }
    override fun refreshOnContinueWatchingRefresh() {
        // Reload the first page unless the refresh was caused by a delete made here.
        super.refreshOnContinueWatchingRefresh()
        if (!skipNextRefresh) {
            page = DEFAULT_PAGE
            myHistoryAdapter.items?.clear()
            myHistoryAdapter.notifyDataSetChanged()
            homeViewModel.continueWatchingRequest(page)
        }
        // Cleared on every call, so one delete suppresses only one refresh.
        skipNextRefresh = false
    }

    /**
     * Starts over from page 1 whatever isConnected is. The list is cleared first so the first-page
     * response does not add to stale rows.
     */
    override fun onNetworkTryAgain(isConnected: Boolean) {
        super.onNetworkTryAgain(isConnected)
        page = DEFAULT_PAGE
        myHistoryAdapter.items?.clear()
        myHistoryAdapter.notifyDataSetChanged()
        homeViewModel.continueWatchingRequest(page)
    }
    override fun onPageTokenReceived(next: String) {
        lifecycleScope.launch {
            // Skips an empty token and the text "null". Any other token must parse as an integer
            // or toInt throws; for example, "3" sets page to 3, shows the footer and requests page
            // 3.
            if (!TextUtils.isEmpty(next) && next != "null") {
                page = next.toInt()
                fragmentContinueWatchSeeAllBinding.recyclerView.post { myHistoryAdapter.setLoadingFooter(true) }
                homeViewModel.continueWatchingRequest(page)
            }
        }
    }
    override fun onDeleteCancelled(position: Int, videoId: String?) {}
    override fun onDeleteSuccess(videoId: String) {}
    /**
     * Sends the removal request and drops the row at once, without waiting for the request's
     * result.
     */
    override fun onDeleteRequested(position: Int, videoId: String?, videoType: String?) {
        skipNextRefresh = true
        homeViewModel.removeContinueWatchingRequest(videoId, videoType)
        myHistoryAdapter.removeItem(position)
        // Once the last row is removed, the empty view takes the list's place.
        if (myHistoryAdapter.itemCount == 0) {
            showEmptyState()
        }
    }
    private fun showEmptyState() {
        tvEmptyTitle.text = getString(R.string.empty_continue_watching_title)
        tvEmptyDetail.text = getString(R.string.empty_continue_watching_message)
        ivEmpty.visibility = View.VISIBLE
        ivEmpty.setImageResource(R.drawable.continue_watching_empty_icon)
        fragmentContinueWatchSeeAllBinding.recyclerView.visibility = View.GONE
        fragmentContinueWatchSeeAllBinding.emptyView.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       fragmentContinueWatchSeeAllBinding.toolbar.findViewById<TextView>(R.id.tv_app_title).text = getString(R.string.title_see_all)
        fragmentContinueWatchSeeAllBinding.toolbar.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        tvEmptyTitle = fragmentContinueWatchSeeAllBinding.emptyView.findViewById(R.id.tv_empty_title)
        tvEmptyDetail = fragmentContinueWatchSeeAllBinding.emptyView.findViewById(R.id.tv_empty_detail)
        ivEmpty = fragmentContinueWatchSeeAllBinding.emptyView.findViewById(R.id.iv_empty)
        fragmentContinueWatchSeeAllBinding.recyclerView.visibility = View.VISIBLE
        fragmentContinueWatchSeeAllBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Needs the binding and layout manager set above. Observing starts afterwards, so the
        // passed-in items are already shown when the first response arrives.
        initVars()
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and restarts
        // with a new view.
        observeLiveData(viewLifecycleOwner,homeViewModel.continueWatchingData,::handleContinueResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so a missing argument or one of another type throws here.
        @Suppress("DEPRECATION")
        seeAllData = arguments?.getSerializable("see_all_data_list") as com.calnenex.server.pogo.Data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentContinueWatchSeeAllBinding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return fragmentContinueWatchSeeAllBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back ->{
                activity?.onBackPressed()
            }
        }
    }


    /**
     * Reacts to each ApiResult from continueWatchingData. It compares page with DEFAULT_PAGE to
     * tell a first-page load from a later one.
     */
    private fun handleContinueResponse(it: Any) {
        when (it) {
            is ApiResult.Loading<*> -> {
                if (page == DEFAULT_PAGE) {
                    // Show the shimmer only while the first page is loading.
                    fragmentContinueWatchSeeAllBinding.recyclerView.visibility = View.GONE
                    fragmentContinueWatchSeeAllBinding.emptyView.visibility = View.GONE
                    fragmentContinueWatchSeeAllBinding.shimmerLayout.visibility = View.VISIBLE
                    fragmentContinueWatchSeeAllBinding.shimmerLayout.startShimmer()
                }
            }
            is ApiResult.ValidationError<*> -> {
                hideShimmer()
            }
            is ApiResult.SessionExpire<*> -> { hideShimmer() }
            is ApiResult.Success<*> -> {
                // A Success with no data returns before hideShimmer, so the shimmer keeps running.
                if (it.data == null) {
                    return
                }
                val response = it.data as BaseResponse?
                if (response != null) {
                    hideShimmer()

                    // Only 200 and 203 do anything; null and other codes leave the list unchanged.
                    when (response.statusCode) {
                        null -> {}
                        200 -> {

                            // Later page: the footer is removed and any non-empty data is
                            // appended. Both changes are posted to the RecyclerView, so they run
                            // in that order after the current frame.
                            if (page > DEFAULT_PAGE) {
                                fragmentContinueWatchSeeAllBinding.recyclerView.post { myHistoryAdapter.setLoadingFooter(false) }
                                if (response.response?.data?.isNotEmpty() == true) {
                                    fragmentContinueWatchSeeAllBinding.recyclerView
                                        .post { myHistoryAdapter
                                            .addItems(response.response?.data) }
                                }
                            } else {
                                // First page: rows go into the list that refresh or retry cleared,
                                // and the list is made visible again after Loading hid it. An
                                // empty result shows the empty state instead.
                                if (response.response?.data?.isNotEmpty() == true) {

                                    fragmentContinueWatchSeeAllBinding.recyclerView.visibility = View.VISIBLE
                                    fragmentContinueWatchSeeAllBinding.emptyView.visibility = View.GONE

                                    myHistoryAdapter.addItems(response.response?.data)
                                } else {
                                    showEmptyState()
                                }
                                response.response?.total ?: 0


                                response.response?.total ?: 0
                            }
                            // Stored on every 200 response. A missing next becomes an empty
                            // string, which onPageTokenReceived ignores.
                            myHistoryAdapter.pageToken = response.response?.next ?: ""
                        }
                        203 -> {
                            Toast.makeText(context, "Response Error", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            is ApiResult.Error<*> -> {
                hideShimmer()
                // A failed later page only needs its footer removed. A failed first page leaves
                // the list and empty view hidden, as Loading set them.
                if (page > DEFAULT_PAGE) {
                    fragmentContinueWatchSeeAllBinding.recyclerView.post { myHistoryAdapter.setLoadingFooter(false) }
                }
            }
            is ApiResult.NoInternet<*> -> { hideShimmer() }
        }
    }

    /**
     * Called for every result except Loading and a Success without data.
     */
    private fun hideShimmer() {
        fragmentContinueWatchSeeAllBinding.shimmerLayout.visibility = View.GONE
        fragmentContinueWatchSeeAllBinding.shimmerLayout.stopShimmer()
    }
}
