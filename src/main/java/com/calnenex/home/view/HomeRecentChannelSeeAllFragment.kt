/*
 * Shows a paged list of recently transmitted channels, asking HomeViewModel for pages and reacting
 * to each ApiResult state emitted by recentChannelListData. onViewCreated asks for page 1 and
 * starts observing. onLoadMore raises currentPage and asks for later pages, whose items are
 * appended to the adapter. currentPage decides whether a load shows the shimmer and whether
 * results fill an empty list or extend it. Removing a row in onDeleteFailed sends a remove
 * request, drops the row locally and sets skipNextRefresh, so the next onViewCountUpdated does not
 * reload everything from page 1.
 */
package com.calnenex.home.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentMyUpdatesLineBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.RecentChannelSeeAllAdapter
import com.calnenex.home.viewmodel.HomeViewModel
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeRecentChannelSeeAllFragment : Hilt_HomeRecentChannelSeeAllFragment(), View.OnClickListener,
    OnPaginate, IDeleteCallback {
    lateinit var binding: FragmentMyUpdatesLineBinding
    lateinit var adapter: RecentChannelSeeAllAdapter
    val viewModel: HomeViewModel by viewModels()
    lateinit var tvEmptyTitle: TextView
    lateinit var tvEmptyDetail: TextView
    lateinit var ivEmpty: ImageView
    /**
     * Highest page asked for so far. It starts at 1, onLoadMore only raises it, and
     * onNetworkTryAgain and onViewCountUpdated reset it to 1.
     */
    var currentPage = 1
    var skipNextRefresh = false // set after a removal so the next view-count update does not reload the list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyUpdatesLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLayout.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.recently_transmitted)
        binding.headerLayout.findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        binding.headerLayout.findViewById<TextView>(R.id.ivClose).visibility = View.VISIBLE
        binding.headerLayout.findViewById<TextView>(R.id.ivClose).setOnClickListener(this)
        this.tvEmptyTitle = binding.emptyLayout.findViewById(R.id.tv_empty_title)
        this.tvEmptyDetail = binding.emptyLayout.findViewById(R.id.tv_empty_detail)
        this.ivEmpty = binding.emptyLayout.findViewById(R.id.iv_empty)

        binding.recyclerView.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.layoutManager = mLayoutManager
        adapter =
            RecentChannelSeeAllAdapter(
                requireContext(), this, onClickActionReplaceFragment,this
            )
        binding.recyclerView.adapter = adapter
        // The first request is always page 1, whatever currentPage holds, and the observer set up
        // just below receives its result.
        viewModel.recentChannelListRequest(1)
        observeLiveData(viewLifecycleOwner, viewModel.recentChannelListData) {

            when (it) {
                is ApiResult.Loading<*> -> {
                    // Only a first-page load hides the list behind the shimmer, so rows already
                    // shown stay visible while later pages load.
                    if (currentPage == 1) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyLayout.visibility = View.GONE
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.Success<*> -> {
                    (it.data as BaseResponse?)?.let { res ->
                        hideShimmer()
                        when (res.statusCode) {
                            200 -> {
                                // For later pages, the refresh task is posted first and the append
                                // is posted after it on the same view, so both run on the main
                                // thread in that queue order.
                                if (currentPage > 1) {

                                    binding.recyclerView.post(
                                        HomeRecentChannelRefreshTask(
                                            this@HomeRecentChannelSeeAllFragment,
                                            1
                                        )
                                    )

                                    // The page counts as having data only when the response exists
                                    // and its data list is non-null and non-empty; an empty later
                                    // page leaves the list unchanged.
                                    val isDataAvailable = res.response != null && res.response!!.data != null && res.response!!.data.isNotEmpty()
                                    if (isDataAvailable) {
                                        binding.recyclerView.post { adapter.addItems(res.response!!.data) }
                                    }
                                } else {
                                    val isDataAvailable = res.response != null && res.response!!.data != null && res.response!!.data.isNotEmpty()
                                    if (isDataAvailable) {
                                        binding.recyclerView.visibility = View.VISIBLE
                                        binding.emptyLayout.visibility = View.GONE
                                        adapter.addItems(res.response!!.data)
                                    } else {
                                        // An empty first page switches to the empty layout, which
                                        // also hides the clear button.
                                        showEmptyState()
                                    }
                                }
                                // Stores the next page number on the adapter, for example next "3"
                                // gives page 3. With no next token it falls back to defaultIndex
                                // (0).
                                adapter.page = if (res.response?.next != null) Integer.parseInt(res.response?.next ?: "") else defaultIndex

                            }

                            // Status 203 shows only a toast, and any other status is ignored once
                            // the shimmer is hidden.
                            203 ->
                                Toast.makeText(context, "Response Error", Toast.LENGTH_LONG).show()
                        }
                    }
                }

                is ApiResult.ValidationError<*> -> {

                }

                is ApiResult.SessionExpire<*> -> {

                }

                is ApiResult.Error<*>, is ApiResult.NoInternet<*> -> {
                    // Errors and lost connectivity only stop the shimmer, leaving the list or
                    // empty layout exactly as they were.
                    hideShimmer()
                }
            }
        }
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // After a token refresh, the same page is asked for again. Only page 1 clears the list
        // first, because later pages are appended to the rows already loaded.
        if (currentPage == 1) {
            adapter.items?.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.recentChannelListRequest(currentPage)
    }

    override fun onNetworkTryAgain(isConnected: Boolean) {
        super.onNetworkTryAgain(isConnected)
        // A retry starts over from page 1 with an empty list.
        currentPage = 1
        adapter.items?.clear()
        adapter.notifyDataSetChanged()
        viewModel.recentChannelListRequest(currentPage)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> activity?.onBackPressed()
            // The clear button asks for confirmation first; HomeRecentChannelClearListener
            // receives this fragment to act on a "yes".
            R.id.ivClose -> MaterialAlertDialogBuilder(
                requireContext(),
                R.style.MaterialAlertDialog_Material3
            )
                .setMessage(requireContext().getString(R.string.confirm_clear_history))
                .setPositiveButton(
                    getString(R.string.yes),
                    HomeRecentChannelClearListener(this)
                )
                .setNegativeButton(android.R.string.cancel, DismissDialogListener()).show()
        }
    }
    /** 🔹 Infinite Scroll Pagination */
    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            // Ignores load-more calls for a page already requested, so two calls for page 2 send
            // only one request.
            if (page > currentPage) {
                currentPage = page
                binding.recyclerView.post(HomeRecentChannelRefreshTask(this@HomeRecentChannelSeeAllFragment,0))
                viewModel.recentChannelListRequest(currentPage)
            }
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageTokenReceived(next: String) {

    }

    /** 🔹 Empty State */
    fun showEmptyState() {
        // Fills the shared empty layout with this screen's text and image, and hides the clear
        // button because there is nothing to clear.
        tvEmptyTitle.text = getString(R.string.no_record_found)
        tvEmptyDetail.text = getString(R.string.start_streaming_first)
        ivEmpty.visibility = View.VISIBLE
        ivEmpty.setImageResource(R.drawable.ic_no_updates_empty)
        binding.recyclerView.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.headerLayout.findViewById<TextView>(R.id.ivClose).visibility = View.GONE
    }

    private fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    override fun onDeleteRequested(position: Int, videoId: String?, videoTitle: String?) {

    }

    override fun onDeleteSuccess(videoId: String) {

    }

    override fun onDeleteCancelled(position: Int, videoId: String?) {

    }

    override fun onDeleteFailed(position: Int, videoId: String?) {
        // Set before the remove request is sent, so the view-count update that may follow is
        // skipped once.
        skipNextRefresh = true
        val list = ArrayList<String>()
        // The remove request takes a list of ids, so the single id is wrapped in one.
        list.add(videoId ?: "")

        viewModel.removeRecentChannelRequest(
            list
        )
        try {
            // The server request has already gone out, so an invalid position here is only logged
            // and does not stop the empty-state check below.
            adapter.items?.removeAt(position)
            adapter.notifyItemRemoved(position)
            // After 500 ms, rebinds whichever row now sits at the removed position, if one still
            // does. For example, removing index 2 of 5 rebinds the item that moved up into slot 2.
            Handler(Looper.getMainLooper()).postDelayed({
                if (position >= 0 && position < (adapter.items?.size ?: 0)) {
                    adapter.notifyItemChanged(position)
                }
            }, 500)


        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        // Removing the last row switches to the empty layout.
        if (adapter.itemCount == 0) {
            showEmptyState()
        }
    }

    override fun onDeleteComplete(position: Int, videoId: String?, isSuccess: Boolean) {

    }

    override fun onViewCountUpdated(videoId: String, newCount: Long) {
        super.onViewCountUpdated(videoId, newCount)
        // A view-count update reloads from page 1 unless a removal has just set the flag. The flag
        // is cleared in both cases, so only one update is ever skipped per removal.
        if(skipNextRefresh.not()){
            currentPage = 1
            adapter.items?.clear()
            adapter.notifyDataSetChanged()
            viewModel.recentChannelListRequest(currentPage)
        }
        skipNextRefresh = false
    }

    companion object {
        /**
         * Page value stored on the adapter when the response has no next page.
         */
        const val defaultIndex = 0
    }
}
