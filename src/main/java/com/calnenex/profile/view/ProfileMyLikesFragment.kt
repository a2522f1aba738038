/*
 * Shows the user's liked items in a paged RecyclerView, filled from ProfileViewModel.myLikesList
 * by handleMyLikesResponse. The shared pageCursor decides how each result is shown. An empty
 * cursor means a first-page load, with a shimmer and possibly the empty view. A non-empty cursor
 * means a later page that is appended behind a loading footer. The next-page token from each
 * response is stored in the adapter, and onPageTokenReceived turns a token into the next fetch.
 * Filter changes, like updates, token refreshes and network retries reset or reuse the cursor and
 * refetch, always passing selectedPosition == 1 as the second argument.
 */
package com.calnenex.profile.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.calnenex.bottomsheet.view.FilterBottomSheet
import com.calnenex.databinding.FragmentMyUpdatesRecBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.FilterCallBack
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfileMyLikesAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileMyLikesFragment : Hilt_ProfileMyLikesFragment(),
    View.OnClickListener, OnPaginate, FilterCallBack {

    private val viewModel by viewModels<ProfileViewModel>()
    lateinit var adapter: ProfileMyLikesAdapter
    lateinit var binding: FragmentMyUpdatesRecBinding
    /**
     * Holds the cursor of the page being fetched, and an empty string marks a first-page request.
     * It is set only in onPageTokenReceived and is reset to "" before every full reload.
     */
    var pageCursor = ""
    lateinit var emptyTitleView: TextView
    lateinit var emptyDetailView: TextView
    lateinit var emptyImageView: ImageView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.findViewById<TextView>(R.id.actionBarHeaderTitle).text =
            getString(R.string.my_likes)
        binding.filterBar.visibility = View.VISIBLE
        binding.filterBar.findViewById<TextView>(R.id.filterHeaderTitle).text =
            getString(R.string.videos_posted)
        binding.toolbar.findViewById<ImageView>(R.id.actionBarBack)
            .setOnClickListener(this)
        binding.filterBar.findViewById<LinearLayout>(R.id.headerFilterLayout)
            .setOnClickListener(this)
        // These empty-state views are filled in only when the first page comes back with no items.
        emptyTitleView = binding.emptyView.findViewById(R.id.tv_empty_title);
        emptyDetailView = binding.emptyView.findViewById(R.id.tv_empty_detail);
        emptyImageView = binding.emptyView.findViewById(R.id.iv_empty);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentCreated() {

        val clickActions = getOnClickActionReplaceFragment()
        // binding must already be inflated by onCreateView, because this method sets up
        // binding.recyclerView.
        adapter = ProfileMyLikesAdapter(this, clickActions)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Starts with an empty cursor and false, which matches the initial selectedPosition of 0.
        viewModel.fetchMyLikesList("", false)
        observeLiveData(
            this,
            viewModel.myLikesList,
            ::handleMyLikesResponse
        )
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.actionBarBack) {
            activity?.onBackPressed()
        } else if (v?.id == R.id.headerFilterLayout) {
            val bottomSheetFragment =
                FilterBottomSheet(this)
            val bundle = Bundle()
            // The bottom sheet gets the current selection under SELECTED_POSITION, and the chosen
            // filter comes back through onFilterSelected.
            bundle.putInt("SELECTED_POSITION", selectedPosition)
            bottomSheetFragment.arguments = bundle
            activity?.supportFragmentManager?.let {
                bottomSheetFragment.show(it, bottomSheetFragment.tag)

            }
        }
    }
    /**
     * Only position 1 makes the fetch flag true. For example, position 1 gives
     * fetchMyLikesList("", true), while 0 gives fetchMyLikesList("", false).
     */
    var selectedPosition = 0
    override fun onFilterSelected(position: Int, title: String?, id: String?) {
        selectedPosition = position
        // The cursor is cleared before the fetch so that the Loading branch treats the request as
        // a first page and shows the shimmer.
        pageCursor = ""
        adapter.likes.clear()
        adapter.notifyDataSetChanged()
        viewModel.fetchMyLikesList(pageCursor, position == 1)
        binding.filterBar.findViewById<TextView>(R.id.filterHeaderTitle)
            .setText(title)
    }

    override fun onFilterRemoved(position: Int, title: String?, id: String?) {
    }

    private fun handleMyLikesResponse(res: ApiResult<*>?) {
        when (res) {

            is ApiResult.Error -> {
                updateLoadingState()
                Toast.makeText(
                    context,
                    res.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            is ApiResult.Loading -> {
                // Later pages skip the shimmer, because their progress is shown by the footer set
                // in onPageTokenReceived.
                if (TextUtils.isEmpty(pageCursor)) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                }
            }

            is ApiResult.Success -> {
                (res.data as BaseResponse?)?.let {
                    // The loading state is stopped before statusCode is checked, so a non-200
                    // response still clears the shimmer or footer and leaves the list unchanged.
                    updateLoadingState()

                    if (it.statusCode == 200) {
                        // A later page with no items leaves the list as it is
                        if (!TextUtils.isEmpty(pageCursor)) {
                            // Null data passes this check, but hasItems is then false, so only a
                            // non-empty list is appended.
                            if (it.response?.data == null || (it.response?.data != null && !it.response?.data!!.isEmpty())) {
                                val hasItems = it.response?.data?.isNotEmpty() ?: false
                                if (hasItems) {
                                    binding.recyclerView
                                        .post(Runnable {
                                            val list = it.response!!.data!!
                                            val start = adapter.likes.size
                                            adapter.likes.addAll(list)
                                            adapter.notifyItemRangeInserted(start, list.size)
                                        })
                                }
                            }
                        } else {
                            // After a reset has cleared the list, start here is 0, so the first
                            // page fills positions 0 to size-1.
                            val hasItems = it.response?.data?.isNotEmpty() ?: false
                            if (hasItems) {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.emptyView.visibility = View.GONE
                                val list = it.response!!.data
                                val start = adapter.likes.size
                                adapter.likes.addAll(list!!)
                                adapter.notifyItemRangeInserted(
                                    start, list.size
                                )
                            } else {
                                // An empty or missing first page swaps the list for the empty view
                                // with the likes-not-found image.
                                emptyTitleView.setText(getString(R.string.no_activity));
                                emptyDetailView.setText(getString(R.string.no_activity_disc));
                                emptyImageView.visibility = View.VISIBLE;
                                emptyImageView.setImageResource(R.drawable.ic_likes_not_found)
                                binding.recyclerView.visibility = View.GONE
                                binding.emptyView.visibility = View.VISIBLE
                            }
                        }

                        // A missing next becomes "", and onPageTokenReceived ignores an empty
                        // token, so that value requests no further page.
                        val pageToken = it.response?.next ?: ""
                        val totalCount = it.response?.total ?: 0
                        adapter.pageToken = pageToken
                    }
                }
            }
            is ApiResult.ValidationError -> {

            }
            is ApiResult.NoInternet -> {
                // Unlike Error, this case shows no toast and only stops the shimmer or footer.
                updateLoadingState()
            }
            is ApiResult.SessionExpire -> {

            }
            else -> {}
        }
    }


    override fun onPageTokenReceived(pageNumber: String) {
        lifecycleScope.launch {
            // Empty tokens and the literal text "null" are dropped, so no request is made past the
            // last page.
            if (!TextUtils.isEmpty(pageNumber) && pageNumber != "null") {
                pageCursor = pageNumber
                binding.recyclerView
                    .post(Runnable {
                        // Exceptions thrown by setLoadingFooter are swallowed here, so a failure
                        // there does not stop the fetch below.
                        kotlin.runCatching {
                            adapter.setLoadingFooter(true)
                        }
                    })
                viewModel.fetchMyLikesList(pageCursor, selectedPosition == 1)
            }
        }
    }

    /**
     * Called from the Error, Success and NoInternet branches so that each finished request hides
     * whichever indicator it started.
     */
    fun updateLoadingState() {
        // An empty cursor means a first-page load, so the shimmer is stopped. Otherwise only the
        // paging indicator on binding.recyclerView is turned off.
        if (TextUtils.isEmpty(pageCursor)) {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        } else {
            binding.recyclerView
                .post(Runnable {
                    kotlin.run {
                        adapter.setLoadingFooter(false)
                    }
                })
        }
    }

    override fun onLoadMore(isLoadMore: Int) {
    }

    override fun onPageSelected(isPageSelected: Int) {
    }

    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, totalLikes: Long) {
        super.onLikeCountUpdated(videoId, isLiked, totalLikes)
        // The list is rebuilt from the first page with the current filter so that the shown items
        // reflect the changed like.
        pageCursor = ""
        adapter.likes.clear()
        adapter.notifyDataSetChanged()
        viewModel.fetchMyLikesList(pageCursor, selectedPosition == 1)
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // The pending request is repeated. On a first page the list is cleared first, while on a
        // later page the loaded items stay and the same cursor is fetched again.
        if (TextUtils.isEmpty(pageCursor)) {
            adapter.likes.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.fetchMyLikesList(pageCursor, selectedPosition == 1)
    }

    override fun onNetworkTryAgain(isAgain: Boolean) {
        super.onNetworkTryAgain(isAgain)
        // A retry always reloads from the first page, discarding any pages already appended.
        pageCursor = ""
        adapter.likes.clear()
        adapter.notifyDataSetChanged()
        viewModel.fetchMyLikesList(pageCursor, selectedPosition == 1)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
