/*
 * Shows the user's viewing history as a paged, deletable list. The fragment fetches pages through
 * ProfileViewModel and renders each ApiResult from its myHistory LiveData. pageToken is the shared
 * state: empty means the current request is the first page, which uses the shimmer and the empty
 * view. A non-empty token means a follow-up page, which is appended quietly. The adapter holds the
 * next token and reports it through onPageTokenReceived, and clearing pageToken restarts the list
 * from the top.
 */
package com.calnenex.profile.view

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
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfileMyHistoryAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileMyHistoryFragment : Hilt_ProfileMyHistoryFragment(), View.OnClickListener, OnPaginate,
    IDeleteCallback {
    private val profileViewModel: ProfileViewModel by viewModels()

    fun getViewModel(): ProfileViewModel = profileViewModel

    /**
     * On the first page the list is emptied before refetching so repeated rows are not added,
     * while a later page is refetched with the same token.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        if (TextUtils.isEmpty(pageToken)) {
            myHistoryAdapter.items?.clear()
            myHistoryAdapter.notifyDataSetChanged()
        }
        getViewModel().fetchMyHistory(pageToken)
    }

    lateinit var fragmentMyHistoryBinding: FragmentMyUpdatesRecBinding
    lateinit var myHistoryAdapter: ProfileMyHistoryAdapter
    lateinit var tvEmptyTitle: TextView
    lateinit var tvEmptyDetail: TextView
    lateinit var ivEmpty: ImageView


    /**
     * Empty while the first page is the latest request; set to the next-page token once paging
     * starts.
     */
    var pageToken = ""
    override fun onFragmentCreated() {
        // This reads the binding, so it relies on onCreateView having run first.
        fragmentMyHistoryBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        myHistoryAdapter = ProfileMyHistoryAdapter(
            this,
            requireActivity(),
            this,
            onClickActionReplaceFragment, VideoListRoot.PROFILE_HISTORY
        )
        fragmentMyHistoryBinding.recyclerView.adapter = myHistoryAdapter

        // The first request always uses an empty token, matching the initial pageToken.
        getViewModel().fetchMyHistory("")
        observeLiveData(this, getViewModel().myHistory) {
            when (it) {
                is ApiResult.Loading -> {
                    // Only the first page hides the list behind the shimmer; later pages rely on
                    // the adapter's own loading state.
                    if (TextUtils.isEmpty(pageToken)) {
                        fragmentMyHistoryBinding.recyclerView.visibility = View.GONE
                        fragmentMyHistoryBinding.emptyView.visibility = View.GONE
                        fragmentMyHistoryBinding.shimmerLayout.visibility = View.VISIBLE
                        fragmentMyHistoryBinding.shimmerLayout.startShimmer()
                    }
                }

                is ApiResult.ValidationError, is ApiResult.SessionExpire -> {}
                is ApiResult.Success -> {
                    val data = it.data as BaseResponse?
                    data?.let {
                        // This runs before pageToken can change, so it stops the indicator that
                        // belongs to this response.
                        hideLoadingState()
                        if (it.statusCode == 200) {
                            if (!TextUtils.isEmpty(pageToken)) {
                                if (it.response?.data?.isNotEmpty() == true) {
                                    // The append is posted after the notify and loading reset that
                                    // hideLoadingState posted, so those run first. For example,
                                    // with token "abc" the new rows are added at the end of the
                                    // existing list.
                                    fragmentMyHistoryBinding.recyclerView.post(Runnable {
                                        myHistoryAdapter.addItems(it.response.data)
                                    })
                                }
                            } else {

                                if (it.response?.data?.isNotEmpty() == true) {
                                    fragmentMyHistoryBinding.recyclerView.visibility = View.VISIBLE
                                    fragmentMyHistoryBinding.emptyView.visibility = View.GONE
                                    myHistoryAdapter.addItems(it.response.data)
                                } else {
                                    // An empty first page shows the empty view instead of a blank
                                    // list.
                                    showEmptyState()
                                }
                                it.response?.total
                                it.response?.total
                            }
                            // A missing next becomes an empty string, which the adapter keeps as
                            // its next token.
                            myHistoryAdapter.pageToken = it.response?.next ?: ""
                        }
                    }
                }

                is ApiResult.Error -> {
                    hideLoadingState()
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> {
                    hideLoadingState()
                }
            }


        }
    }

    override fun onPageTokenReceived(next: String) {
        lifecycleScope.launch {
            // An empty token or the literal text "null" means there is no further page, so nothing
            // is fetched.
            if (!TextUtils.isEmpty(next) && next != "null") {
                // The token is stored before the fetch, so the Loading and Success branches treat
                // the reply as a follow-up page rather than the first page.
                pageToken = next
                fragmentMyHistoryBinding.recyclerView.post(Runnable {
                    myHistoryAdapter.notifyDataSetChanged()
                    myHistoryAdapter.loading = false
                })
                getViewModel().fetchMyHistory(pageToken)
            }
        }
    }

    /**
     * Must run while pageToken still describes the request that finished: empty stops the shimmer,
     * otherwise the adapter's loading flag is cleared.
     */
    fun hideLoadingState() {
        if (TextUtils.isEmpty(pageToken)) {
            fragmentMyHistoryBinding.shimmerLayout.visibility = View.GONE
            fragmentMyHistoryBinding.shimmerLayout.stopShimmer()
        } else {
            fragmentMyHistoryBinding.recyclerView.post(Runnable {
                myHistoryAdapter.notifyDataSetChanged()
                myHistoryAdapter.loading = false
            })
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                activity?.onBackPressed()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentMyHistoryBinding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)

        return fragmentMyHistoryBinding.root
    }

    /**
     * A retry after a network failure reloads from the first page, not from the last token.
     */
    override fun onNetworkTryAgain(retry: Boolean) {
        super.onNetworkTryAgain(retry)
        pageRefreshRequired()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentMyHistoryBinding.toolbar.findViewById<TextView>(R.id.tv_title).text = getString(R.string.title_my_history)
        fragmentMyHistoryBinding.toolbar.findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

        tvEmptyTitle = fragmentMyHistoryBinding.emptyView.findViewById<TextView>(R.id.tv_empty_title)
        tvEmptyDetail = fragmentMyHistoryBinding.emptyView.findViewById<TextView>(R.id.tv_empty_detail)
        ivEmpty = fragmentMyHistoryBinding.emptyView.findViewById(R.id.iv_empty)
    }

    override fun pageRefreshRequired() {
        super.pageRefreshRequired()
        // Resetting the token makes the next Loading result show the shimmer and the Success
        // result take the first-page branch.
        pageToken = ""
        myHistoryAdapter.items?.clear()
        myHistoryAdapter.notifyDataSetChanged()
        getViewModel().fetchMyHistory(pageToken)
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onLoadMore(totalItemCount: Int) {

    }

    /**
     * The row is removed locally right away, without waiting for the server result; the other
     * delete callbacks do nothing.
     */
    override fun onDeleteRequested(position: Int, videoId: String?, topicId: String?) {
        getViewModel().removeMyHistory(videoId, topicId)
        myHistoryAdapter.removeItem(position)
        // Deleting the last remaining row switches to the same empty view as an empty first page.
        if (myHistoryAdapter.itemCount==0){
            showEmptyState()
        }
    }

    override fun onDeleteComplete(position: Int, videoId: String?, isTopic: Boolean) {

    }

    override fun onDeleteCancelled(position: Int, videoId: String?) {
    }

    override fun onDeleteFailed(position: Int, msg: String?) {

    }

    override fun onDeleteSuccess(videoId: String) {
    }

    /**
     * Sets the history-specific text and icon each time, then hides the list and shows the empty
     * view.
     */
    fun showEmptyState(){
        tvEmptyTitle.text = getString(R.string.no_history)
        tvEmptyDetail.text = getString(R.string.empty_msg_history)
        ivEmpty.visibility = View.VISIBLE
        ivEmpty.setImageResource(R.drawable.ic_history)
        fragmentMyHistoryBinding.recyclerView.visibility = View.GONE
        fragmentMyHistoryBinding.emptyView.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
