/*
 * Shows a channel's videos either as grouped rows (row-management mode) or as a flat paged list,
 * chosen by whether the first row-management page has any row with videos. Arguments read in
 * onCreate supply the channel id, name, subscribed plan and channel response before the view
 * exists. onViewCreated requests rows and, if enabled, subscription plans, then observes
 * view-model LiveData whose handlers add a subscription header, rows or videos, a bulk-purchase
 * row or an empty placeholder. Plan selection starts a Razorpay order for INR or a checkout
 * session otherwise, and both open PaymentCheckoutFragment. Payment, subscription, like, comment,
 * view and watch-later callbacks update whichever adapter is active.
 */
package com.calnenex.channeldetailpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.adapter.ChannelRowManagementVideoAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
import com.calnenex.databinding.FragmentChannelDetailVideoBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.AppHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionRazorPayNotes
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Holds two adapters but shows one at a time: channelRowManagementVideoAdapter is attached first,
 * and setupVideoList swaps in videoAdapter when there are no usable rows.
 */
@AndroidEntryPoint
class ChannelDetailVideoFragment : Hilt_ChannelDetailVideoFragment(), OnPaginate,
    OnSubscriptionPlanSelected {

    lateinit var fragmentChannelDetailVideoBinding: FragmentChannelDetailVideoBinding
    /**
     * Channel details passed in under "RESPONSE"; its slug, logo, bucket URL, subscription count
     * and isEnableSubscription feed the header row and decide whether plans are shown.
     */
    private var channelResponse: Response? = null
    /**
     * Stays null until setupVideoList runs, so every ?. call on it before the switch to the flat
     * list does nothing.
     */
    var videoAdapter: VideoAdapter? = null
    lateinit var channelRowManagementVideoAdapter: ChannelRowManagementVideoAdapter

    /**
     * Set to true only in showChannelRows when a row with videos arrives; it decides which adapter
     * the bulk-purchase row and the count, like and payment updates go to.
     */
    private var isRowManagementMode = false
    private var progressLoader: ProgressLoader? = null
    private var channelHeaderItem: Data? = null
    /**
     * True once a subscription header sits at position 0; the bulk-purchase row then goes to
     * position 2 instead of 1.
     */
    private var headerAdded = false
    private var channelId = ""
    private var channelName = ""

    private val pagerViewModel by viewModels<ChannelPagerVideoModel>()
    private val detailViewModel by viewModels<ChannelDetailVideoModel>()

    /**
     * Both page counters start at 1; the handlers treat page 1 as a first load and later pages as
     * appends, and the adapters change them through onPageSelected and onLoadMore.
     */
    private var channelPage = 1
    private var videoPage = 1

    private var subscribedPlanName = ""
    /**
     * Saved in onPlanSelected and passed to the checkout screen as "Plan_Name" once the payment
     * response arrives.
     */
    private var selectedPlanName: String? = ""

    companion object {
        /**
         * Position of the subscription header in both adapters.
         */
        const val initialIndex = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentChannelDetailVideoBinding =
            FragmentChannelDetailVideoBinding.inflate(inflater, container, false)
        return fragmentChannelDetailVideoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the application context from AppHelper, not the activity; setupVideoList sets
        // a new manager of the same kind when it swaps adapters.
        fragmentChannelDetailVideoBinding.recyclerView.layoutManager = LinearLayoutManager(AppHelper.getAppController())
        progressLoader = context?.let { ProgressLoader(it) }

        // Starts with an empty list; rows arrive later through appendVideos or direct inserts into
        // videoList.
        channelRowManagementVideoAdapter = ChannelRowManagementVideoAdapter(
            onClickActionReplaceFragment,
            ArrayList(),
            this,
            requireActivity(),
            this
        )

        // channelId was already set in onCreate, which runs before onViewCreated, so the first
        // request carries the real id. The result is delivered to the observer registered below.
        pagerViewModel.channelRowManagementVideoList(channelPage, channelId)

        if (channelResponse?.isEnableSubscription == true) {
            // With no plan name in the arguments, the plans are loaded and the header is built in
            // handleSubscriptionResponse; with one, a header naming the subscribed plan is built
            // here with an empty plan list.
            if (TextUtils.isEmpty(subscribedPlanName)) {
                pagerViewModel.getSubscriptionList(channelId)
            } else {
                headerAdded = true
                val channelHeader = Data().apply {
                    contentType = 4
                    videoType = 4
                    name = subscribedPlanName
                    data = ArrayList()
                    channelName = this@ChannelDetailVideoFragment.channelName
                    channelId = this@ChannelDetailVideoFragment.channelId
                    channelSlug = channelResponse?.slug
                    logo = channelResponse?.storage?.bucketUrl + channelResponse?.logo
                    subscriptionCount = channelResponse?.subscriptionCount
                }
                channelHeaderItem = channelHeader
                channelRowManagementVideoAdapter.videoList.add(0, channelHeader)
                channelRowManagementVideoAdapter.notifyDataSetChanged()
                // videoAdapter has not been created yet during the first view creation, so on that
                // pass only the row adapter receives the header.
                videoAdapter?.insertVideo(channelHeader, 0)
            }
        }

        // Each LiveData is routed to its handler; all handlers take Any and branch on the
        // ApiResult subtype.
        observeLiveData(this, pagerViewModel.subscriptionList, ::handleSubscriptionResponse)
        observeLiveData(
            this, pagerViewModel.rowManagementVideos, ::handleChannelRowManagementVideoResponse
        )
        observeLiveData(this, pagerViewModel.channelVideos, ::handleChannelVideoResponse)
        observeLiveData(
            this, detailViewModel.subscriptionRequest, ::handleSubscriptionRequestResponse
        )
        observeLiveData(
            this, pagerViewModel.bulkPurchaseList, ::handleBulkPurchaseListResponse
        )
        observeLiveData(
            this, detailViewModel.razorPayResult, ::handleSubscriptionRazorPaymentResponse
        )

        // The row adapter is attached first; setupVideoList replaces it when the channel has no
        // usable rows.
        fragmentChannelDetailVideoBinding.recyclerView.adapter = channelRowManagementVideoAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleSubscriptionResponse(result: Any) {
        when (result) {
            is ApiResult.Loading<*>, is ApiResult.ValidationError<*> -> Unit

            is ApiResult.Success<*> -> {
                val baseResponse = result.data as BaseResponse?
                if (baseResponse?.statusCode == 200) {
                    if (baseResponse.response.data.isNotEmpty()) {
                        headerAdded = true
                        val channelHeader = Data().apply {
                            contentType = 4
                            videoType = 4
                            data = baseResponse.response.data
                            channelName = this@ChannelDetailVideoFragment.channelName
                            channelId = this@ChannelDetailVideoFragment.channelId
                            channelSlug = channelResponse?.slug
                            logo = channelResponse?.storage?.bucketUrl + channelResponse?.logo
                            subscriptionCount = channelResponse?.subscriptionCount
                        }

                        channelHeaderItem = channelHeader
                        channelRowManagementVideoAdapter.videoList.add(
                            initialIndex, channelHeader
                        )
                        channelRowManagementVideoAdapter.notifyDataSetChanged()
                        // Also inserts into the flat list when it already exists, so the header
                        // shows in whichever mode is active.
                        videoAdapter?.insertVideo(channelHeader, initialIndex)
                    }
                }
            }

            is ApiResult.Error<*> -> Unit
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun handleChannelRowManagementVideoResponse(result: Any) {
        when (result) {
            is ApiResult.Loading<*> -> {
                showChannelShimmer()
                return
            }
            is ApiResult.ValidationError<*> -> return
            is ApiResult.Success<*> -> {
                val response = result.data as BaseResponse? ?: return
                if (response.statusCode == 200) {
                    val rowData = response.response?.data
                    if (!rowData.isNullOrEmpty()) {
                        // Page 1 goes through showChannelRows, which filters out empty rows and
                        // may switch modes; later pages are appended as received, posted to the
                        // RecyclerView so the change runs after the current layout pass.
                        if (channelPage > 1 && response.response.data.isNotEmpty()) {
                            fragmentChannelDetailVideoBinding.recyclerView.post {
                                channelRowManagementVideoAdapter.appendVideos(
                                    response.response?.data as ArrayList<Data>
                                )
                            }
                        } else {
                            showChannelRows(result)
                        }

                        try {
                            // The adapter gets the total page count and the parsed next page; for
                            // example, next "3" makes currentPage 3.
                            val nextPage = response.response.next?.toInt()
                            channelRowManagementVideoAdapter.totalCount = response.response.totalPages
                            channelRowManagementVideoAdapter.currentPage = nextPage
                        } catch (e: Exception) {
                            // Fall back to a large page number when "next" can't be parsed
                            channelRowManagementVideoAdapter.totalCount = response.response.totalPages
                            // A next value that cannot be parsed as an integer sets this value and
                            // logs the exception.
                            channelRowManagementVideoAdapter.currentPage = 1000000
                            Logger.logException(e)
                        }
                    } else if (channelPage == 1) {
                        // An empty first page of rows switches straight to the flat list; an empty
                        // later page changes nothing.
                        setupVideoList()
                    }
                }
            }

            is ApiResult.Error<*> -> Unit
        }

        // Runs for success and error, after setupVideoList has possibly hidden the list and
        // started the secondary shimmer.
        fragmentChannelDetailVideoBinding.recyclerView.visibility = View.VISIBLE
        fragmentChannelDetailVideoBinding.shimmerLayout.visibility = View.GONE
        fragmentChannelDetailVideoBinding.shimmerLayout.stopShimmer()
    }

    private fun handleChannelVideoResponse(result: Any) {
        // Handles pages of the flat video list, with the same early returns for loading and
        // validation errors as the row handler.
        when (result) {
            is ApiResult.Loading<*> -> {
                showChannelShimmer()
                return
            }
            is ApiResult.ValidationError<*> -> return
            is ApiResult.Success<*> -> {
                val response = result.data as BaseResponse? ?: return
                if (response.statusCode == 200) {
                    val hasData = !response.response?.data.isNullOrEmpty()
                    // A later page is appended when it has data. Only the first page is handled as
                    // a first load.
                    if (videoPage > 1) {
                        if (hasData) fragmentChannelDetailVideoBinding.recyclerView.post {
                            videoAdapter?.addVideos(ArrayList(response.response?.data!!))
                        }
                    } else {
                        // On the first page of the flat list the bulk-purchase rows are requested,
                        // matching the request showChannelRows makes in row mode.
                        pagerViewModel.channelBulkPurchaseList(channelId, 1)

                        // An empty first page gets a placeholder item (content type 5,
                        // classification 2). It goes to position 1 when a header item exists so it
                        // stays below the header, else to position 0.
                        if (response.response?.data?.isEmpty() == true) {
                            val extraData = Data().apply {
                                contentType = 5
                                classification = 2
                                channelName = this@ChannelDetailVideoFragment.channelName
                            }
                            fragmentChannelDetailVideoBinding.recyclerView.visibility = View.VISIBLE
                            if (channelHeaderItem != null) {
                                videoAdapter?.insertVideo(extraData, 1)
                            } else {
                                videoAdapter?.insertVideo(extraData, 0)
                            }
                        } else {
                            fragmentChannelDetailVideoBinding.recyclerView.visibility = View.VISIBLE
                            response.response?.data?.let { videoAdapter?.addVideos(it) }

                            try {
                                // totalItemCount is set before next is parsed, so a next value
                                // that cannot be parsed leaves the total updated and nextPage
                                // unchanged, and only logs.
                                response.response?.let { videoAdapter?.totalItemCount = it.total }
                                videoAdapter?.nextPage = response.response?.next?.toInt()
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                        }
                    }
                }
            }

            is ApiResult.Error<*> -> Unit
        }

        fragmentChannelDetailVideoBinding.recyclerView.visibility = View.VISIBLE
        fragmentChannelDetailVideoBinding.secondaryShimmerLayout.visibility = View.GONE
        fragmentChannelDetailVideoBinding.secondaryShimmerLayout.stopShimmer()
        fragmentChannelDetailVideoBinding.shimmerLayout.visibility = View.GONE
        fragmentChannelDetailVideoBinding.shimmerLayout.stopShimmer()
    }

    private fun handleSubscriptionRequestResponse(result: Any) {
        // Shows the loader while the request runs and dismisses it for every other outcome. A 200
        // response opens the checkout with the returned session URL, PAYMENT_TYPE 2, the channel
        // id and the chosen plan name.
        when (result) {
            is ApiResult.Loading<*> -> progressLoader?.showLoader()
            is ApiResult.ValidationError<*> -> progressLoader?.dismiss()
            is ApiResult.Success<*> -> {
                val mResponse = result.data as BaseResponse? ?: return
                progressLoader?.dismiss()

                if (mResponse.statusCode == 200) {
                    val bundle = Bundle()
                    bundle.putString("CHANNEL_ID", channelId)
                    bundle.putString("CHECK_OUT_URL", mResponse.response.sessionUrl)
                    bundle.putInt("PAYMENT_TYPE", 2)
                    bundle.putString("Plan_Name", selectedPlanName)
                    onClickActionReplaceFragment?.onReplaceFragment(
                        PaymentCheckoutFragment(), bundle
                    )
                }
            }

            is ApiResult.Error<*> -> progressLoader?.dismiss()
        }
    }

    private fun handleBulkPurchaseListResponse(result: Any) {
        // Builds a bulk-purchase row (content and video type 7) from a non-empty 200 response,
        // keeping the server's data, total and parsed next page.
        when (result) {
            is ApiResult.Loading<*> -> progressLoader?.showLoader()
            is ApiResult.ValidationError<*> -> progressLoader?.dismiss()
            is ApiResult.Success<*> -> {
                val mResponse = result.data as BaseResponse? ?: return
                progressLoader?.dismiss()

                if (mResponse.statusCode == 200) {
                    mResponse.response.let {
                        if (it.data.isNotEmpty()) {
                            val bulkData = Data().apply {
                                contentType = 7
                                videoType = 7
                                data = it.data
                                next = it.next?.toInt()
                                total = it.total
                                channelId = this@ChannelDetailVideoFragment.channelId
                            }

                            // Bulk purchase row goes after the header row when one was added
                            if (isRowManagementMode) {
                                // Example: with a header, the row goes to index 2; without one, to
                                // index 1. In row mode the index is inserted into videoList
                                // directly and the whole list is refreshed.
                                val index = if (headerAdded) 2 else 1
                                channelRowManagementVideoAdapter.videoList.add(index, bulkData)
                                channelRowManagementVideoAdapter.notifyDataSetChanged()
                            } else {
                                val insertPosition = if (headerAdded) 2 else 1
                                videoAdapter?.insertVideo(bulkData, insertPosition)
                            }
                        }
                    }
                }
            }

            is ApiResult.Error<*> -> progressLoader?.dismiss()
        }
    }

    /**
     * The channelId parameter shadows the field and is sent as the subscription id. renewVisible
     * is sent as the upgrade flag on both payment paths.
     */
    override fun onPlanSelected(
        amount: Double?, channelId: String?, currency: String?, planName: String?, renewVisible: Boolean?
    ) {
        selectedPlanName = planName
        // INR is sent to the Razorpay order request; every other currency, including null, goes to
        // the session-based subscription request.
        if (currency == "INR") {
            val subscriptionRazorPayNotes = SubscriptionRazorPayNotes(
                subscriptionId = channelId,
                classification = "SUBSCRIPTION",
                autoRenewal = false,
                upgrade = renewVisible
            )
            amount.let {
                // The amount is sent in the smallest currency unit: 199.5 becomes 19950, and any
                // fraction left after multiplying by 100 is cut off by toInt.
                val subscription = SubscriptionPaymentRazorProperties(
                    amount = (it?.times(100))?.toInt(),
                    currencyCode = currency,
                    notes = subscriptionRazorPayNotes
                )
                detailViewModel.initiateSubscriptionRazorPay(subscription)
            }

        } else {
            val subscriptionPaymentProperties = SubscriptionPaymentProperties(
                amount = amount, currencyCode = currency, subscriptionId = channelId,
                classification = "SUBSCRIPTION", upgrade = renewVisible
            )
            detailViewModel.channelSubscriptionRequest(subscriptionPaymentProperties)
        }
    }

    /**
     * Called by the flat-list adapter for more videos. The page is stored first because
     * handleChannelVideoResponse uses videoPage to choose between appending and a first load.
     */
    override fun onLoadMore(page: Int) {
        lifecycleScope.launch {
            videoPage = page
            fragmentChannelDetailVideoBinding.recyclerView.post(ChannelVideoRunnable(this@ChannelDetailVideoFragment, 1))
            pagerViewModel.channelVideoList(channelId, videoPage)
        }
    }

    /**
     * Called by the row adapter; channelPage is updated before the request so the row handler
     * appends instead of rebuilding.
     */
    override fun onPageSelected(page: Int) {
        lifecycleScope.launch {
            channelPage = page
            fragmentChannelDetailVideoBinding.recyclerView.post(ChannelVideoRunnable(this@ChannelDetailVideoFragment, 0))
            pagerViewModel.channelRowManagementVideoList(channelPage, channelId)
        }
    }

    override fun onPageTokenReceived(next: String) {}

    /**
     * Hides the list and starts the main shimmer. It is called for Loading states, and the
     * response handlers stop the shimmer again.
     */
    private fun showChannelShimmer() {
        fragmentChannelDetailVideoBinding.recyclerView.visibility = View.GONE
        fragmentChannelDetailVideoBinding.shimmerLayout.visibility = View.VISIBLE
        fragmentChannelDetailVideoBinding.shimmerLayout.startShimmer()
    }

    /**
     * Switches to the flat list: it shows the secondary shimmer, attaches a new VideoAdapter, puts
     * back any saved header at position 0 and requests the current videoPage. The 2 and
     * VideoListRoot.CHANNEL_DETAIL_PAGE arguments set up the adapter for this screen.
     */
    private fun setupVideoList() {
        fragmentChannelDetailVideoBinding.recyclerView.visibility = View.GONE
        fragmentChannelDetailVideoBinding.secondaryShimmerLayout.visibility = View.VISIBLE
        fragmentChannelDetailVideoBinding.secondaryShimmerLayout.startShimmer()

        fragmentChannelDetailVideoBinding.recyclerView.layoutManager = LinearLayoutManager(AppHelper.getAppController())
        videoAdapter = VideoAdapter(
            requireActivity(), this, onClickActionReplaceFragment,
            2, this, VideoListRoot.CHANNEL_DETAIL_PAGE, null
        )

        fragmentChannelDetailVideoBinding.recyclerView.adapter = videoAdapter

        // channelHeaderItem may still be null here if no header was built.
        videoAdapter?.insertVideo(channelHeaderItem, initialIndex)

        pagerViewModel.channelVideoList(channelId, videoPage)
    }

    /**
     * Keeps only rows whose own data list is non-empty. For example, three rows with 0, 4 and 2
     * videos leave two.
     */
    private fun showChannelRows(response: ApiResult.Success<*>) {
        val newList = ArrayList<Data>()

        val responseData = (response.data as BaseResponse?)?.response?.data
        responseData!!.let {
            for (i in it.indices) {
                val items = it[i].data
                if (!items.isNullOrEmpty()) {
                    newList.add(it[i])
                }
            }
        }

        // Only an empty first page switches to the flat list; later pages with no usable rows
        // still go through the row branch and append nothing.
        if (newList.isEmpty() && channelPage == 1) {
            setupVideoList()
        } else {
            isRowManagementMode = true
            if (channelPage == 1) {
                pagerViewModel.channelBulkPurchaseList(channelId, 1)
            }
            // Bulk-purchase rows are requested only for page 1, so the row is added once per
            // screen even with more row pages.
            channelRowManagementVideoAdapter.appendVideos(newList as java.util.ArrayList<Data>)
        }
    }

    /**
     * Status 2 unlocks the video by setting isAllowed to 1: in row mode in every row holding that
     * video id, and otherwise through the flat adapter.
     */
    override fun onPaymentStatusUpdated(videoId: String, status: Int, ownChannel: Int) {
        super.onPaymentStatusUpdated(videoId, status, ownChannel)

        if (status == 2) {
            if (isRowManagementMode) {
                channelRowManagementVideoAdapter.videoList.forEach { row ->
                    row.data?.forEach { video ->
                        if (video?.videoId == videoId) {
                            video?.isAllowed = 1
                            // The whole list is refreshed once for each matching video found.
                            channelRowManagementVideoAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                videoAdapter?.markVideoAllowed(videoId)
            }
        }
    }

    /**
     * On status 2, only videos of that channel with subscriptionType 1 are unlocked in row mode,
     * while the flat adapter handles its own matching in allowChannelVideos.
     */
    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)

        if (status == 2) {
            if (isRowManagementMode) {
                channelRowManagementVideoAdapter.videoList.forEach { row ->
                    row.data?.forEach { video ->
                        if (video?.channelId == channelId) {
                            if (video.subscriptionType == 1) {
                                video.isAllowed = 1
                                channelRowManagementVideoAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            } else {
                videoAdapter?.allowChannelVideos(channelId)
            }
        }
    }

    /**
     * Like, comment, view and watch-later updates follow one pattern: call the superclass, then
     * forward to the row adapter in row mode or to videoAdapter otherwise, where a null flat
     * adapter makes the call do nothing.
     */
    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, count: Long) {
        super.onLikeCountUpdated(videoId, isLiked, count)
        if(isRowManagementMode){
            channelRowManagementVideoAdapter.updateLikeState(videoId, count, isLiked)
        }else{
            videoAdapter?.updateLikes(videoId, count, isLiked)
        }
    }

    override fun onCommentCountUpdated(videoId: String, count: Long) {
        super.onCommentCountUpdated(videoId, count)
        if(isRowManagementMode){
            channelRowManagementVideoAdapter.updateCommentsCount(count, videoId)
        }else{
            videoAdapter?.updateCommentsCount(count, videoId)
        }
    }

    override fun onViewCountUpdated(videoId: String, count: Long) {
        super.onViewCountUpdated(videoId, count)
        if(isRowManagementMode){
            channelRowManagementVideoAdapter.updateViewCount(count, videoId)
        }else{
            videoAdapter?.updateViewCount(count, videoId)
        }
    }

    override fun onWatchLaterUpdated(videoId: String?, status: Int) {
        super.onWatchLaterUpdated(videoId, status)
        if(isRowManagementMode){
            channelRowManagementVideoAdapter.updateWatchLater(status, videoId)
        }
        else{
            videoAdapter?.updateWatchLater(status, videoId)
        }
    }

    /**
     * Unlike the other payment handlers, Success does not check statusCode. The checkout URL is
     * PAYMENT_URL plus the Razorpay path and order id, followed by the value from
     * DatabaseHelper.getUserId() after the "Bearer%20" prefix. RAZOR_PAY 2 and PAYMENT_TYPE 2 go
     * to PaymentCheckoutFragment.
     */
    private fun handleSubscriptionRazorPaymentResponse(result: Any) {
        when (result) {
            is ApiResult.Loading<*> -> progressLoader?.showLoader()
            is ApiResult.Success<*> -> {
                val mResponse = result.data as BaseResponse? ?: return
                progressLoader?.dismiss()

                mResponse.response.paymentData.let {
                    val baseUrl =
                        "${com.calnenex.BuildConfig.PAYMENT_URL}payment/api/v1/razorpay?order_id=${it?.id}&authorization=Bearer%20"
                    val razorpayUrl = baseUrl + DatabaseHelper.getUserId()
                    Logger.logInfo("PAYMENT_URL::$baseUrl")
                    val bundle = Bundle().apply {
                        putInt("RAZOR_PAY", 2)
                        putInt("PAYMENT_TYPE", 2)
                        putString("CHANNEL_ID", channelId)
                        putString("CHECK_OUT_URL", razorpayUrl)
                        putString("Plan_Name", selectedPlanName)
                    }
                    onClickActionReplaceFragment?.onReplaceFragment(
                        PaymentCheckoutFragment(), bundle
                    )
                }
            }

            is ApiResult.Error<*> -> {
                progressLoader?.dismiss()
                // Only this handler shows the error message to the user; the others just dismiss
                // the loader.
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            is ApiResult.ValidationError<*> -> progressLoader?.dismiss()
        }
    }

    /**
     * Arguments are read here, before the view exists, so channelId, channelName and
     * subscribedPlanName are ready for the requests made in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = this.arguments
        channelId = argument?.getString("CHANNEL_ID").toString()
        channelName = argument?.getString("CHANNEL_Name").toString()
        // The key lookup falls back to an empty string, which sends onViewCreated to fetch the
        // plan list instead of building the header locally.
        subscribedPlanName = argument?.getString("Subscribed_plan_name", "").toString()
        channelResponse = argument?.getSerializable("RESPONSE") as Response
    }

}
