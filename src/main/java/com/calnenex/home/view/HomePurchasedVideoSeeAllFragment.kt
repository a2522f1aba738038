/*
 * Shows the user's purchased videos as a paged list, starting from a first page passed in the
 * fragment arguments and adding later pages fetched through HomeViewModel. onCreate reads that
 * first page, and onViewCreated binds the views, fills the adapter and observes
 * purchasedVideoListData. onLoadMore raises currentPage and requests that page.
 * handlePurchasedVideoResponse then uses the same currentPage to choose between appending a page
 * and showing the first page. A retry or a payment status of 2 resets currentPage to 1 and
 * reloads; a cancelled delete removes the row locally and switches to the empty view when none are
 * left.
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
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentMyUpdatesRecBinding
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.PurchasedVideoSeeAllAdapter
import com.calnenex.home.viewmodel.HomeViewModel
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomePurchasedVideoSeeAllFragment : Hilt_HomePurchasedVideoSeeAllFragment(),
    View.OnClickListener, OnPaginate, IDeleteCallback {
    /**
     * These empty-view parts are assigned in onViewCreated, so they may only be touched after the
     * view exists.
     */
    lateinit var ivEmpty: ImageView
    lateinit var tvEmptyDetail: TextView
    lateinit var tvEmptyTitle: TextView
    lateinit var purchasedVideoSeeAllAdapter: PurchasedVideoSeeAllAdapter
    /**
     * Holds the first page, read from the arguments in onCreate; its data, next and total seed the
     * adapter.
     */
    var seeAllData: Data? = null
    lateinit var fragmentPurchasedVideoSeeAllBinding: FragmentMyUpdatesRecBinding
    /**
     * Highest page requested so far, starting at 1; responses arriving while it is above 1 are
     * treated as additional pages to append.
     */
    private var currentPage: Int = 1
    override fun onPageSelected(page: Int) {
        //default method
    }

    override fun onPageTokenReceived(next: String) {
        //default method
    }

    /**
     * Ignores any page not above currentPage, so repeated callbacks cannot request the same page
     * twice. For example, with currentPage 2, onLoadMore(2) does nothing, while onLoadMore(3)
     * stores 3 and requests page 3.
     */
    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            if (page > currentPage) {
                currentPage = page
                // The task is queued with DEFAULT_VALUE (0) before the request; the success path
                // queues it again with 1.
                fragmentPurchasedVideoSeeAllBinding.recyclerView.post(HomePurchasedVideoRefreshTask(this@HomePurchasedVideoSeeAllFragment,DEFAULT_VALUE))
                viewModel.purchasedVideoListRequest(currentPage)
            }
        }
    }

    companion object{
        /**
         * Serves as the fallback next page and as the argument to the refresh task posted from
         * onLoadMore.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only the back arrow is handled; any other view id is ignored.
     */
    override fun onClick(view: View?) {
        view?.id?.let {
            when (it) {
                R.id.iv_back -> activity?.onBackPressed()
                else -> {}
            }
        }
    }

    override fun onDeleteRequested(position: Int, id: String?, s: String?) {
        //default method
    }

    override fun onDeleteComplete(position: Int, id: String?, status: Boolean) {
        //default method
    }

    override fun onDeleteSuccess(videoId: String) {
        //default method

    }

    /**
     * Sends the removal request for the id first, then drops the row at position from the
     * adapter's list. An exception during the local removal is logged and does not stop the
     * empty-state check below.
     */
    override fun onDeleteCancelled(position: Int, id: String?) {
        viewModel.removePurchasedVideoRequest(id)
        try {
            // Remove the video from the local list
            purchasedVideoSeeAllAdapter.items?.removeAt(position)
            purchasedVideoSeeAllAdapter.notifyItemRemoved(position)

            // Half a second later, the row now sitting at that position is rebound.
            Handler(Looper.getMainLooper()).postDelayed({
                purchasedVideoSeeAllAdapter.notifyItemChanged(position)
            }, 500)
        }catch (e:Exception){
            Logger.logException(e)
        }
        // Once the last row is gone, the list is hidden and the empty view shows the
        // purchased-video message and image, with the detail text hidden.
        if (purchasedVideoSeeAllAdapter.itemCount == 0) {
            tvEmptyTitle.text =
                getString(R.string.empty_purchased_video_list)
            tvEmptyDetail.visibility = View.GONE
            ivEmpty.visibility = View.VISIBLE
            ivEmpty.setImageResource(R.drawable.ic_empty_updates)
            fragmentPurchasedVideoSeeAllBinding.recyclerView.visibility = View.GONE
            fragmentPurchasedVideoSeeAllBinding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onDeleteFailed(position: Int, id: String?) {
        //default method
    }

    override fun onNetworkTryAgain(isRetry: Boolean) {
        super.onNetworkTryAgain(isRetry)
        // Resetting to 1 sends the coming response through the first-page branch of
        // handlePurchasedVideoResponse instead of the append branch.
        currentPage = 1
        purchasedVideoSeeAllAdapter.items?.clear()
        purchasedVideoSeeAllAdapter.notifyDataSetChanged()
        viewModel.purchasedVideoListRequest(currentPage)
    }

    override fun onPaymentStatusUpdated(videoId: String, paymentStatus: Int, position: Int) {
        super.onPaymentStatusUpdated(videoId, paymentStatus, position)
        // Only status 2 reloads the list; any other status does nothing beyond the super call.
        if (paymentStatus == 2) {
            // Reload the list from the first page
            currentPage = 1
            purchasedVideoSeeAllAdapter.items?.clear()
            purchasedVideoSeeAllAdapter.notifyDataSetChanged()
            viewModel.purchasedVideoListRequest(currentPage)
        }
    }

    /**
     * The view model is scoped to this fragment, so it survives view recreation but not the
     * fragment itself.
     */
    private val viewModel : HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "see_all_data_list" argument must be present, because the non-null cast throws when
        // it is absent.
        seeAllData = arguments?.getSerializable("see_all_data_list") as Data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field, so it is usable only from this point onward.
        fragmentPurchasedVideoSeeAllBinding = FragmentMyUpdatesRecBinding.inflate(inflater, container, false)
        return fragmentPurchasedVideoSeeAllBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmptyTitle = fragmentPurchasedVideoSeeAllBinding.emptyView.findViewById(R.id.tv_empty_title)
        tvEmptyDetail = fragmentPurchasedVideoSeeAllBinding.emptyView.findViewById(R.id.tv_empty_detail)
        ivEmpty = fragmentPurchasedVideoSeeAllBinding.emptyView.findViewById(R.id.iv_empty)
        fragmentPurchasedVideoSeeAllBinding.toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text =
            getString(R.string.My_purchased_videos)
        fragmentPurchasedVideoSeeAllBinding.toolbar.findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            this
        )
        fragmentPurchasedVideoSeeAllBinding.recyclerView.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireContext())
        fragmentPurchasedVideoSeeAllBinding.recyclerView.layoutManager = layoutManager
        purchasedVideoSeeAllAdapter = PurchasedVideoSeeAllAdapter(
            this, requireActivity(), onClickActionReplaceFragment, this
        )
        fragmentPurchasedVideoSeeAllBinding.recyclerView.adapter = purchasedVideoSeeAllAdapter
        // The adapter is filled from the arguments, so no request is made for page 1 when the
        // screen opens.
        purchasedVideoSeeAllAdapter.addItems(seeAllData?.data)
        seeAllData?.total?.toInt()

        // The adapter keeps the server's next page, falling back to 0 when the arguments carry
        // none.
        purchasedVideoSeeAllAdapter.currentPage = seeAllData?.next ?: DEFAULT_VALUE
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // registers it again when the view is recreated.
        observeLiveData(viewLifecycleOwner,viewModel.purchasedVideoListData,::handlePurchasedVideoResponse)


    }

    /**
     * Only ApiResult.Success changes anything; every other state is received and ignored.
     */
    private fun handlePurchasedVideoResponse(purchasedVideoList: Any) {
        when (purchasedVideoList) {
            is ApiResult.Error<*> -> {

            }

            is ApiResult.Loading<*> -> {

            }

            is ApiResult.NoInternet<*> -> {

            }

            is ApiResult.SessionExpire<*> -> {

            }

            is ApiResult.ValidationError<*> -> {

            }
            is ApiResult.Success<*> -> {
                val response = purchasedVideoList.data as BaseResponse?
                if (response != null) {
                    when (response.statusCode) {
                        // A 203 status shows a toast and leaves the list unchanged.
                        203 -> {
                            Toast.makeText(
                                context, "Response Error",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        200 -> {

                            // When currentPage is above 1, the response is treated as a load-more
                            // page. The task with 1 is posted first, and the append is posted
                            // after it, so both run in that order on the recycler view's queue. An
                            // empty page appends nothing.
                            if (currentPage > 1) {
                                fragmentPurchasedVideoSeeAllBinding.recyclerView.post(
                                    HomePurchasedVideoRefreshTask(
                                        this,
                                        1
                                    )
                                )
                                if (response.response != null && response.response?.data?.isNotEmpty() == true) {
                                    fragmentPurchasedVideoSeeAllBinding.recyclerView.post {
                                        purchasedVideoSeeAllAdapter.addItems(response.response?.data)
                                    }
                                }
                            } else {
                                // On the first page, the list is shown and filled only when the
                                // page has items; an empty page leaves visibility as it was.
                                if (response.response != null && response.response?.data?.isNotEmpty() == true) {
                                    fragmentPurchasedVideoSeeAllBinding.recyclerView.visibility = View.VISIBLE
                                    fragmentPurchasedVideoSeeAllBinding.emptyView.visibility = View.GONE
                                    purchasedVideoSeeAllAdapter.addItems(response.response?.data)
                                }
                                response.response?.total?.toInt()

                            }
                            // The next page is stored after every 200 response using toInt, so a
                            // next of 3 becomes 3 and a missing next becomes 0.
                            purchasedVideoSeeAllAdapter.currentPage = response.response?.next?.toInt() ?: 0

                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
