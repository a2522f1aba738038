/*
 * Shows the user's payment history as a paged list loaded through ProfileViewModel.
 * onFragmentCreated builds the RecyclerView and adapter, asks for page 1 and sends each ApiResult
 * from paymentHistory to handlePaymentHistoryResponse, which toggles the shimmer, list and empty
 * view and appends rows to the adapter's paymentList. The adapter reports later pages through
 * OnPaginate.onLoadMore, which stores the number in page and fetches again. The shared page field
 * decides whether a response is handled as the first page (swaps views, may show the empty state)
 * or as a later page (append only).
 */
package com.calnenex.profile.view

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.calnenex.databinding.FragmentPaymentHistoryBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.adapter.ProfilePaymentHistoryAdapter
import com.calnenex.profile.viewmodel.ProfileViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

@AndroidEntryPoint
class ProfilePaymentHistoryFragment : Hilt_ProfilePaymentHistoryFragment(), View.OnClickListener, OnPaginate {

    companion object {
        /**
         * DEFAULT_STATE + 1 is 1, the first page number; every first-page check compares page
         * against it.
         */
        private const val DEFAULT_STATE = 0
    }

    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmptyDetail: TextView
    private lateinit var ivEmpty: ImageView
    /**
     * Assigned in onFragmentCreated; reading it earlier, for example from onNetworkTryAgain,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var paymentHistoryAdapter: ProfilePaymentHistoryAdapter
    private lateinit var fragmentPaymentHistoryBinding: FragmentPaymentHistoryBinding


    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Page most recently requested; onLoadMore advances it and onNetworkTryAgain resets it to 1.
     */
    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        fragmentPaymentHistoryBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_payment_history, container, false
            )
        return fragmentPaymentHistoryBinding.root
    }

    override fun onFragmentCreated() {
        val activeOrdersLayoutManager = LinearLayoutManager(requireContext())
        fragmentPaymentHistoryBinding.recyclerView.layoutManager = activeOrdersLayoutManager

        paymentHistoryAdapter =
            ProfilePaymentHistoryAdapter(requireContext(), onClickActionReplaceFragment, this)
        fragmentPaymentHistoryBinding.recyclerView.adapter = paymentHistoryAdapter

        // The first request always uses page 1, so its result takes the first-page branches below.
        viewModel.fetchPaymentHistory(page)
        observeLiveData(viewModel.paymentHistory, this::handlePaymentHistoryResponse)

    }

    /**
     * Handles one result at a time; Success, Error and NoInternet hide the shimmer, while
     * SessionExpire and ValidationError leave the UI as it is.
     */
    private fun handlePaymentHistoryResponse(result: ApiResult<*>?) {
        when (result) {

            is ApiResult.Loading -> {
                // The shimmer replaces the list only while page 1 loads; loading page 3, for
                // example, keeps the rows already shown.
                if (page == DEFAULT_STATE + 1) {
                    fragmentPaymentHistoryBinding.recyclerView.visibility = View.GONE
                    fragmentPaymentHistoryBinding.emptyView.visibility = View.GONE
                    fragmentPaymentHistoryBinding.shimmerLayout.visibility = View.VISIBLE
                    fragmentPaymentHistoryBinding.shimmerLayout.startShimmer()
                }
            }

            is ApiResult.Success -> {
                (result.data as BaseResponse?)?.let { response ->
                    hideShimmer()
                    when (response.statusCode) {
                        HttpURLConnection.HTTP_OK -> {
                            // Later page: the refresh task with argument 1 is posted first, and
                            // the append below is posted after it on the same view queue, so it
                            // runs after the task.
                            if (page > DEFAULT_STATE + 1) {
                                fragmentPaymentHistoryBinding.recyclerView.post(
                                    PaymentHistoryRefreshTask(
                                        this,
                                        1
                                    )
                                )
                                if (response.response?.data?.isNotEmpty() == true) {
                                    fragmentPaymentHistoryBinding.recyclerView.post(
                                        Runnable {
                                            paymentHistoryAdapter.apply {

                                                response.response?.data?.let {
                                                    // Rows are added after the current end; with 10 rows
                                                    // shown and 10 received, notifyItemRangeInserted(10,
                                                    // 10) animates only the new rows.
                                                    val insertStart = paymentList.size
                                                    paymentList.addAll(it)
                                                    notifyItemRangeInserted(
                                                        insertStart,
                                                        it.size
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                            } else {
                                // First page with rows: shows the list and appends to the adapter,
                                // which has been emptied or is new at this point.
                                if (!response.response?.data.isNullOrEmpty()) {
                                    fragmentPaymentHistoryBinding.recyclerView.visibility = View.VISIBLE
                                    fragmentPaymentHistoryBinding.emptyView.visibility = View.GONE
                                    response.response?.data?.let {
                                        paymentHistoryAdapter.apply {

                                            val insertStart = paymentList.size
                                            paymentList.addAll(it)
                                            notifyItemRangeInserted(insertStart, it.size)
                                        }
                                    }
                                } else {
                                    // An empty first page uses tvEmptyTitle, tvEmptyDetail and
                                    // ivEmpty, which are only bound in onViewCreated.
                                    tvEmptyTitle.text = getString(R.string.no_payment_history_title)
                                    tvEmptyDetail.text =
                                        getString(R.string.no_payment_history_detail)
                                    ivEmpty.visibility = View.VISIBLE
                                    ivEmpty.setImageResource(R.drawable.no_data)

                                    fragmentPaymentHistoryBinding.recyclerView.visibility = View.GONE
                                    fragmentPaymentHistoryBinding.emptyView.visibility = View.VISIBLE
                                }
                            }
                            response.response?.apply {

                                // The adapter's totalCount and nextPage change only when next is
                                // present; without it both keep their previous values.
                                next?.toInt()?.let {
                                    paymentHistoryAdapter.totalCount = total
                                    paymentHistoryAdapter.nextPage = it
                                }
                            }
                        }
                        else -> if (page == DEFAULT_STATE + 1) {
                            // A non-200 status on page 1 shows the empty view without setting its
                            // texts; on later pages it is ignored and the rows stay.
                            fragmentPaymentHistoryBinding.recyclerView.visibility = View.GONE
                            fragmentPaymentHistoryBinding.emptyView.visibility = View.VISIBLE
                        } else Unit
                    }
                }
            }

            is ApiResult.Error -> {
                // Rows already loaded are kept; the message is only shown as a long toast.
                hideShimmer()

                Toast.makeText(
                    context,
                    result.message, Toast.LENGTH_LONG
                ).show()
            }

            is ApiResult.NoInternet -> {
                hideShimmer()

            }

            is ApiResult.SessionExpire -> {

            }

            is ApiResult.ValidationError -> {

            }
            else -> Unit
        }
    }

    /**
     * Hides the placeholder and stops its animation; safe to call when it is already hidden.
     */
    private fun hideShimmer() {
        fragmentPaymentHistoryBinding.shimmerLayout.visibility = View.GONE
        fragmentPaymentHistoryBinding.shimmerLayout.stopShimmer()
    }

    override fun onNetworkTryAgain(retry: Boolean) {
        super.onNetworkTryAgain(retry)
        // Retry starts over from page 1 and clears the rows, so the new response takes the
        // first-page path and does not append duplicates.
        page = 1
        paymentHistoryAdapter.apply {

            paymentList.clear()
            // The whole list was removed, so a full data-set change is reported rather than a
            // range.
            notifyDataSetChanged()
        }
        viewModel.fetchPaymentHistory(page)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_navigate_back -> {
                // Back arrow in the toolbar, registered in onViewCreated.
                activity?.onBackPressed()
            }
        }
    }

    override fun onLoadMore(nextPage: Int) {
        // page is assigned before the fetch so that the matching Loading and Success results are
        // handled as a later page; the refresh task with argument 0 is posted before the request.
        lifecycleScope.launch {
            page = nextPage
            fragmentPaymentHistoryBinding.recyclerView.post(
                PaymentHistoryRefreshTask(
                    this@ProfilePaymentHistoryFragment,
                    0
                )
            )
            viewModel.fetchPaymentHistory(page)
        }

    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // After a token update only page 1 is cleared before refetching; on a later page the same
        // page is fetched again and its rows are appended.
        if (page == DEFAULT_STATE + 1) {
            paymentHistoryAdapter.apply {

                paymentList.clear()
                notifyDataSetChanged()
            }
        }
        viewModel.fetchPaymentHistory(page)
    }

    /**
     * Required by OnPaginate; page selection and page tokens are not used here.
     */
    override fun onPageSelected(pageNo: Int) {
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentPaymentHistoryBinding.toolbar.findViewById<TextView>(R.id.tv_header_title).text =
            getString(R.string.payment_history)

        fragmentPaymentHistoryBinding.toolbar.findViewById<ImageView>(R.id.v_navigate_back)
            .setOnClickListener(this)
        // The empty-state views are looked up inside the included emptyView; the empty-result
        // branch needs these lateinit fields set.
        tvEmptyTitle = fragmentPaymentHistoryBinding.emptyView.findViewById(R.id.tv_empty_title)
        tvEmptyDetail = fragmentPaymentHistoryBinding.emptyView.findViewById(R.id.tv_empty_detail)
        ivEmpty = fragmentPaymentHistoryBinding.emptyView.findViewById(R.id.iv_empty)
    }
}
