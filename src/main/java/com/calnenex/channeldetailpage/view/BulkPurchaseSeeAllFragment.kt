/*
 * Shows a channel's bulk purchase items in a list that starts from a Data object passed in the
 * fragment arguments and grows page by page through the view model. onCreate reads the arguments,
 * so it must run before onFragmentCreated, which builds the list and subscribes to the view
 * model's bulkPurchaseList results. onLoadMore requests further pages, and the observer appends
 * them. Both share currentPage: a result for a page above 1 is appended after posting to the list,
 * while retrying resets to page 1 and clears the adapter first.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.channeldetailpage.adapter.ChannelBulkPurchaseSeeAllAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
import com.calnenex.databinding.FragmentBulkPurchaseSeeAllBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BulkPurchaseSeeAllFragment : Hilt_BulkPurchaseSeeAllFragment(), View.OnClickListener, OnPaginate {

    companion object {
        private val INITIAL_INDEX = 0
    }

    private lateinit var binding: FragmentBulkPurchaseSeeAllBinding

    /**
     * Set in onCreate from the arguments and read in onFragmentCreated, so onCreate has to run
     * first.
     */
    private lateinit var seeAllData: Data

    lateinit var adapter: ChannelBulkPurchaseSeeAllAdapter
    private val viewModel: ChannelPagerVideoModel by viewModels()
    /**
     * Starts at 1, the page whose data comes in the arguments; onLoadMore only requests pages
     * above this value.
     */
    private var currentPage: Int = 1
    private var channelId: String? = ""
    override fun onPageTokenReceived(next: String) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBulkPurchaseSeeAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentCreated() {
        binding.emptyStateView.findViewById<ImageView>(R.id.emptyStateImage).setOnClickListener(this)
        binding.emptyStateView.findViewById<TextView>(R.id.emptyStateSuggestion).text =
            getString(R.string.bulk_purchase_empty)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = ChannelBulkPurchaseSeeAllAdapter(requireContext(), onClickActionReplaceFragment,this)
        binding.recyclerView.adapter = adapter

        //Adding videos
        adapter.addItems(seeAllData.data)
        //Setting Input Params For Next Page Data
        adapter.page = seeAllData.next ?: 0

        val totalVideos = seeAllData.total

        // Each result is matched on its ApiResult type. Only Success changes the screen: status
        // 200 adds items, and 203 shows a toast.
        observeLiveData(this, viewModel.bulkPurchaseList) { it ->
            when (it) {
                is ApiResult.Success<*> -> {
                    val baseResponse = it.data as BaseResponse?
                    if (baseResponse != null) {
                        when (baseResponse.statusCode) {
                            200 -> {
                                // A page above 1 came from onLoadMore. Its items are posted, so
                                // they are appended after the runnable posted just before; the
                                // first page is appended at once.
                                if (currentPage > 1) {
                                    binding.recyclerView.post(FragmentDelayedRunnable(this@BulkPurchaseSeeAllFragment, 1))

                                    if (baseResponse.response?.data.isNullOrEmpty().not()) {
                                        binding.recyclerView.post {
                                            adapter.addItems(baseResponse.response?.data?.toList())
                                        }
                                    }
                                } else {
                                    if (baseResponse.response?.data.isNullOrEmpty().not()) {
                                        adapter.addItems(baseResponse.response?.data)
                                    }
                                }
                                // Stores the next page number on the adapter, or 0 when next is
                                // null.
                                adapter.page = baseResponse?.response?.next?.toInt() ?: 0
                            }
                            203 -> {
                                Toast.makeText(context, "Response Error", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                is ApiResult.Error<*> -> {

                }
                is ApiResult.NoInternet<*> -> {

                }
                is ApiResult.Loading<*> -> {

                }
                is ApiResult.SessionExpire<*> -> {

                }
                is ApiResult.ValidationError<*> -> {

                }
            }
        }
    }

    override fun onNetworkTryAgain(retry: Boolean) {
        super.onNetworkTryAgain(retry)
        // Starts again from page 1: it empties the adapter and redraws before the request, so the
        // reply lands in the first-page branch and fills an empty list.
        currentPage = 1
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        viewModel.channelBulkPurchaseList(channelId, currentPage)
    }

    override fun onPageSelected(page: Int) {

    }

    override fun onLoadMore(currentPage: Int) {
        lifecycleScope.launch {
            // Skips page numbers that are not above the last one requested, so repeated callbacks
            // send one request per page. For example, with currentPage at 2, a call with 2 does
            // nothing and a call with 3 requests page 3.
            if (currentPage > this@BulkPurchaseSeeAllFragment.currentPage) {
                this@BulkPurchaseSeeAllFragment.currentPage = currentPage
                binding.recyclerView.post(FragmentDelayedRunnable(this@BulkPurchaseSeeAllFragment, 0))
                viewModel.channelBulkPurchaseList(channelId, currentPage)
            }
        }
    }

    override fun onClick(view: View?) {
        // Tapping the empty-state image goes back.
        if (view?.id == R.id.emptyStateImage) {
            activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The cast target is non-null, so this throws if the see_all_data_list argument is
        // missing.
        seeAllData = arguments?.getSerializable("see_all_data_list") as Data
        // Stays null if CHANNEL_ID is absent, and that null is passed on to every page request.
        channelId = arguments?.getString("CHANNEL_ID")
    }
}
