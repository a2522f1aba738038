/*
 * Shows one bulk-purchase bundle: its header, its video list fetched page by page, its price, and
 * a buy bar that starts one of two payment flows. onCreate reads the arguments, then
 * onFragmentCreated binds the views, creates the adapter, requests the first page and observes
 * three view-model streams. Each successful detail page appends rows, records video ids, rebuilds
 * the price text, and requests the next page while `next` is greater than `currentPage`. A buy tap
 * uses `response` and `totalAmount` from the last page. Payment results and the like, view,
 * comment and watch-later callbacks update the matching adapter rows in place.
 */
package com.calnenex.channeldetailpage.view

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.PaymentSuccessBottomSheet
import com.calnenex.channeldetailpage.adapter.BulkPurchaseContentAdapter
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
import com.calnenex.databinding.FragmentBulkPurchaseBinding
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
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

/**
 * `page`, `response` and `totalAmount` are shared across the observers and the click handler.
 * `page == 1` controls the shimmer and clearing, and the buy tap reads whatever the last
 * successful page stored.
 */
@AndroidEntryPoint
class ChannelBulkPurchaseContentFragment : Hilt_ChannelBulkPurchaseContentFragment(), OnPaginate,
    View.OnClickListener, OnSubscriptionPlanSelected {
    /**
     * Stays null until onFragmentCreated, so every callback uses `?.` and does nothing if it fires
     * before the list exists.
     */
    private var adapter: BulkPurchaseContentAdapter? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBulkPurchaseBinding: FragmentBulkPurchaseBinding

    private var progressLoader: ProgressLoader? = null
    /**
     * Replaced by each successful page, so name, price and purchase flags always come from the
     * most recent page.
     */
    private var response: Response? = null
    /**
     * Set in the success branch to amount minus discountedPrice when a discount is present,
     * otherwise to amount. For example, 500.0 and 100.0 give 400.0.
     */
    private var totalAmount = 0.0
    private val viewModel: ChannelPagerVideoModel by viewModels()
    /**
     * Request key for every detail call and the filter for bulk payment broadcasts.
     */
    private var bulkPurchaseId: String = ""
    private var channelId: String? = ""
    private var bulkPurchaseName: String? = ""
    private var bannerUrl: String? = ""
    private var description: String? = ""
    /**
     * Starts at 1 and is advanced to the response's `next`. Shimmer, clearing and showContent act
     * only while it is 1.
     */
    private var page: Int? = 1
    /**
     * Grows across pages. A null id is stored as "", and rows from a page that is loaded again are
     * added again.
     */
    private val videoIds = arrayListOf<String>()
    /**
     * Read from arguments, then set when the banner is resolved. When true, the banner background
     * is shown.
     */
    var isBgRequired: Boolean? = false


    /**
     * Left empty; paging here follows the response's `next` field, not page tokens.
     */
    override fun onPageTokenReceived(next: String) {

    }

    /**
     * Clears rows only while still on page 1, so the first page is not appended twice. On later
     * pages the list is kept and the current page is requested again.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        if (page != null && page == 1) adapter?.apply { items.clear();notifyDataSetChanged() }
        viewModel.bulkPurchaseDetail(
            bulkPurchaseId, page
        )
    }

    /**
     * Ignores events for other bundles. The sheet gets the status, PAYMENT_TYPE 4 (the same type
     * put in the checkout bundles below) and the bundle name, and it cannot be dismissed by
     * tapping outside.
     */
    override fun onBulkPaymentStatusUpdated(bulkPurchaseId: String, payment_status: Int) {
        super.onBulkPaymentStatusUpdated(bulkPurchaseId, payment_status)
        if (bulkPurchaseId == this.bulkPurchaseId) {
            val paymentSuccessBottomSheet = PaymentSuccessBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("PAYMENT_STATUS", payment_status)
            bundle.putSerializable("PAYMENT_TYPE", 4)
            bundle.putSerializable("VIDEO_NAME", bulkPurchaseName)
            paymentSuccessBottomSheet.arguments = bundle
            paymentSuccessBottomSheet.isCancelable = false
            // Status 2 hides the purchase bar and shows the sheet, and 3 only shows the sheet. Any
            // other value builds the sheet but never shows it.
            when (payment_status) {
                2 -> {
                    fragmentBulkPurchaseBinding.contentLayout.visibility = View.GONE
                    activity?.supportFragmentManager?.let {
                        paymentSuccessBottomSheet.show(
                            it,
                            paymentSuccessBottomSheet.tag
                        )
                    }
                }

                3 -> activity?.supportFragmentManager?.let {
                    paymentSuccessBottomSheet.show(
                        it,
                        paymentSuccessBottomSheet.tag
                    )
                }
            }
            // Sends one event per id in `videoIds` with type 4. Only ids from pages loaded so far
            // are included.
            if (payment_status == 2) {
                videoIds.forEach {
                    BroadCastHelper.sendPaymentSuccess(it, payment_status, 4)
                }
            }
        }
    }

    /**
     * Scans every row: a top-level match updates its count. Rows whose view type is 10 hold a
     * nested `data` list that is scanned too, and the parent row is notified for each nested
     * match, so one row can be notified more than once.
     */
    override fun onCommentCountUpdated(videoId: String, comment_count: Long) {
        super.onCommentCountUpdated(videoId, comment_count)
        adapter?.apply {
            for (position in 0 until this.items.size) {
                val video = this.items[position]
                if (video.videoId == videoId) {
                    video.commentsCount = comment_count
                    notifyItemChanged(position)
                }
                if (getItemViewType(position) == 10) {
                    val dataList = video.data
                    if (!dataList.isNullOrEmpty()) {
                        for (dataPos in 0 until dataList.size) {
                            if (dataList[dataPos].videoId == videoId) {
                                dataList[dataPos].commentsCount =
                                    comment_count
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root.
        fragmentBulkPurchaseBinding = FragmentBulkPurchaseBinding.inflate(inflater, container, false)
        return fragmentBulkPurchaseBinding.root
    }

    /**
     * Order matters: the listeners and header come from arguments before any network result, the
     * adapter exists before the first request, and the observers below update it.
     */
    override fun onFragmentCreated() {

        fragmentBulkPurchaseBinding.backButton.setOnClickListener(this)

        fragmentBulkPurchaseBinding.buyLayout.setOnClickListener(this)

        progressLoader = ProgressLoader(requireContext())

        // Shows the argument value at once; the success branch overwrites it with the server's
        // name.
        Widget.setText(fragmentBulkPurchaseBinding.titleText, bulkPurchaseName)

        ImageLoader.loadImageNoPlaceholder(fragmentBulkPurchaseBinding.bannerImage, bannerUrl)

        if (isBgRequired == true) fragmentBulkPurchaseBinding.bannerBackground.visibility = View.VISIBLE

        Widget.setText(fragmentBulkPurchaseBinding.headerTitle, bulkPurchaseName)

        Widget.setText(fragmentBulkPurchaseBinding.descriptionText, description)

        // The adapter gets the same replace-fragment callback the payment flows use.
        adapter = BulkPurchaseContentAdapter(this.requireActivity(),this.onClickActionReplaceFragment)
        fragmentBulkPurchaseBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChannelBulkPurchaseContentFragment.context)
            adapter = this@ChannelBulkPurchaseContentFragment.adapter
        }
        // First call uses the page from the field, which is 1 unless changed.
        viewModel.bulkPurchaseDetail(bulkPurchaseId, page)

        observeLiveData(viewModel.bulkPurchaseDetail) {
            when (it) {
                is ApiResult.Loading<*> -> {
                    // Shimmer replaces the list only for page 1, so later page loads never hide
                    // rows already shown.
                    if (page != null && page == 1) {
                        fragmentBulkPurchaseBinding.shimmerLayout.startShimmer()
                        fragmentBulkPurchaseBinding.shimmerLayout.visibility = View.VISIBLE
                        fragmentBulkPurchaseBinding.recyclerView.visibility = View.GONE
                        fragmentBulkPurchaseBinding.contentLayout.visibility = View.GONE
                    }
                }
                is ApiResult.ValidationError<*> -> {}
                is ApiResult.Error<*> -> {
                    // Any failed page, including a later one, restores the views, shows the
                    // message and leaves the screen.
                    showContent()
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                    activity?.onBackPressed()
                }
                is ApiResult.Success<*> -> {
                    // A successful result whose data is not a BaseResponse throws
                    // ClassCastException here.
                    if (it.data != null) {
                        showContent()
                        val data = it.data as BaseResponse
                        // Any other status code only gets showContent; rows, price and paging stay
                        // unchanged.
                        if (data.statusCode == 200) {
                            this.response = data.response
                            // Header texts and rows change only when this page has items; an empty
                            // page skips to the checks below.
                            if (!data.response?.data.isNullOrEmpty()) {
                                bulkPurchaseName = data.response?.name
                                description = data.response?.description
                                channelId = data.response?.channelInfo?.id
                                Widget.setText(fragmentBulkPurchaseBinding.titleText, bulkPurchaseName)

                                Widget.setText(fragmentBulkPurchaseBinding.headerTitle, bulkPurchaseName)

                                Widget.setText(fragmentBulkPurchaseBinding.descriptionText, description)

                                adapter?.apply {
                                    // The old size is taken before addAll so the notification
                                    // covers only the new rows. For example, 20 existing rows plus
                                    // 10 new ones give notifyItemRangeInserted(20, 10).
                                    val insertStart = items.size
                                    data.response?.data?.let { items.addAll(it) }
                                    notifyItemRangeInserted(insertStart, data.response?.data?.size?:0)
                                }

                                data.response?.data?.forEach {
                                    val videoId = it.videoId ?: ""
                                    this.videoIds.add(videoId)
                                }
                            }

                            // The purchase bar is hidden once bought or when the bundle is unavailable
                            if (response?.isPurchased == true || response?.status == false || response?.isActive == false || response?.isArchived == true) {
                                fragmentBulkPurchaseBinding.contentLayout.visibility = View.GONE
                            }
                            // An empty first page inserts a Data row with contentType 5 and
                            // classification 3 at position 0, disables the buy bar, shows a toast
                            // and pops the screen. Any other case re-enables the buy bar.
                            if (page == 1 && data.response?.data?.isEmpty() == true) {
                                // Placeholder row shown when the bundle has no videos
                                adapter?.apply {
                                    val videoNotFound = Data()
                                    videoNotFound.contentType = 5
                                    videoNotFound.classification = 3
                                    this.items.add(0, videoNotFound)
                                    notifyItemInserted(0)
                                }
                                fragmentBulkPurchaseBinding.buyLayout.isEnabled = false
                                fragmentBulkPurchaseBinding.buyText.isEnabled = false
                                Toast.makeText(
                                    context,
                                    getString(R.string.video_not_found),
                                    Toast.LENGTH_LONG
                                ).show()
                                activity?.onBackPressed()
                            } else {
                                fragmentBulkPurchaseBinding.buyLayout.isEnabled = true
                                fragmentBulkPurchaseBinding.buyText.isEnabled = true


                            }
                            // Chains page requests with no scrolling. With currentPage 1 and next
                            // "2" it sets page to 2 and requests it; with a null next the left
                            // side is 0, so paging stops.
                            if ((response?.next?.toInt() ?: 0) > (response?.currentPage ?: 0)) {
                                page = response?.next?.toInt()
                                viewModel.bulkPurchaseDetail(bulkPurchaseId, this.page)

                            }
                            // Overwritten by every successful page, even one without items. The
                            // description is set directly here, not through Widget.
                            Widget.setText(fragmentBulkPurchaseBinding.headerTitle, response?.name)
                            fragmentBulkPurchaseBinding.descriptionText.text = response?.description
                            if (TextUtils.isEmpty(bannerUrl)) {
                                val isUrlExternal =
                                    response?.bannerImg?.startsWith("http://") == true || response?.bannerImg?.startsWith(
                                        "https://"
                                    ) == true
                                if (!isUrlExternal) {
                                    isBgRequired = true
                                    bannerUrl =
                                        "${response?.channelInfo?.storage?.bucketUrl}${response?.bannerImg}"
                                } else {
                                    isBgRequired = false
                                    bannerUrl = response?.bannerImg
                                }

                                ImageLoader.loadImageNoPlaceholder(
                                    fragmentBulkPurchaseBinding.bannerImage,
                                    bannerUrl
                                )
                                if (isBgRequired == true) fragmentBulkPurchaseBinding.bannerBackground.visibility = View.VISIBLE
                            }


                            // Builds one styled sentence from spans with different fonts. The
                            // count part uses the plural resource only when total is above 1, so 0
                            // or null gives the singular text.
                            val bulkPurchaseContentString = TextUtils.concat(
                                getString(R.string.about),
                                " ",
                                Utils.customFontText(
                                    R.font.metropolis_bold,
                                    getString(R.string.about_this_bulk_purchase, response?.name)
                                ),
                                " ",
                                Utils.customFontText(R.font.metropolis_medium, getString(R.string.including)),
                                " ",
                                Utils.customFontText(R.font.metropolis_bold, getString(R.string.app_name)),
                                " ",
                                Utils.customFontText(
                                    R.font.metropolis_medium,
                                    if ((response?.total
                                            ?: 0) > 1
                                    ) getString(R.string.videos, response?.total)
                                    else getString(R.string.videos_one)
                                )
                            )

                            fragmentBulkPurchaseBinding.contentCountText.text = bulkPurchaseContentString
                            // With a discount, the full amount is shown struck through next to the
                            // reduced total. Without one, only the total is shown and the struck
                            // line is hidden.
                            if ((response?.price?.discountedPrice ?: 0.0) > 0.0) {
                                totalAmount = (response?.price?.amount
                                    ?: 0.0) - (response?.price?.discountedPrice ?: 0.0)

                                fragmentBulkPurchaseBinding.originalPriceText.text = response?.price?.currencySign?.let {
                                    it + Utils.formatPrice(response?.price?.amount)
                                }
                                // OR keeps the existing paint flags and only adds the
                                // strike-through.
                                fragmentBulkPurchaseBinding.originalPriceText.paintFlags =
                                    fragmentBulkPurchaseBinding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                fragmentBulkPurchaseBinding.originalPriceText.visibility = View.VISIBLE
                            } else {
                                totalAmount = response?.price?.amount ?: 0.0
                                fragmentBulkPurchaseBinding.originalPriceText.visibility = View.GONE
                            }
                            // The buy label is the currency sign followed by the formatted
                            // totalAmount, the same value a buy tap sends.
                            val bulkPurchasePriceString = TextUtils.concat(
                                Utils.customFontText(
                                    R.font.metropolis_semibold,
                                    getString(R.string.top_up_with)
                                ),
                                " ",
                                Utils.customFontText(R.font.metropolis_medium, response?.price?.currencySign),
                                Utils.customFontText(
                                    R.font.metropolis_medium, Utils.formatPrice(
                                        totalAmount
                                    )
                                )
                            )
                            fragmentBulkPurchaseBinding.buyText.text = bulkPurchasePriceString
                            // A days value of 1 picks the singular resource; any other value,
                            // including null, goes to the plural format.
                            fragmentBulkPurchaseBinding.priceText.text =
                                if (response?.days != null && response?.days == 1)
                                    getString(R.string.one_day, response?.days)
                                else getString(R.string.days, response?.days)
                        }
                    }
                }
                else -> showContent()
            }
        }

        // Non-INR checkout: on status 200 the response's sessionUrl is passed as CHECK_OUT_URL
        // with the ids and PAYMENT_TYPE 4 to PaymentCheckoutFragment. A null value only closes the
        // loader.
        observeLiveData(viewModel.bulkPurchasePayment) {
            when (it) {
                is ApiResult.Loading<*> -> {
                    progressLoader?.showLoader()
                }
                is ApiResult.Error<*> -> {
                    progressLoader?.cancel()
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                is ApiResult.Success<*> -> {
                    if (it.data != null) {
                        progressLoader?.cancel()
                        val data = it.data as BaseResponse
                        if (data.statusCode == 200) {
                            val bundle = Bundle()
                            bundle.putString("CHECK_OUT_URL", data.response?.sessionUrl)
                            bundle.putString("Bulk_Purchase_Id", bulkPurchaseId)
                            bundle.putString("CHANNEL_ID", channelId)
                            bundle.putInt("PAYMENT_TYPE", 4)
                            onClickActionReplaceFragment?.onReplaceFragment(
                                PaymentCheckoutFragment(),
                                bundle
                            )
                        }
                    }
                }
                null -> {
                    progressLoader?.cancel()
                }
                is ApiResult.ValidationError<*> -> {}
            }
        }

        // INR checkout: the loader is closed with dismiss here, not cancel. The checkout URL is
        // built from BuildConfig.PAYMENT_URL, the order id from paymentData and
        // DatabaseHelper.getUserId() as the bearer value. The RAZOR_PAY flag is added to the same
        // bundle keys the other flow uses.
        observeLiveData(viewModel.razorPayPurchase) {
            when (it) {
                is ApiResult.Loading<*> -> {
                    progressLoader?.showLoader()
                }
                is ApiResult.Error<*> -> {
                    progressLoader?.dismiss()
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                is ApiResult.Success<*> -> {
                    if (it.data != null) {
                        progressLoader?.dismiss()
                        val data = it.data as BaseResponse
                        val paymentData = data?.response?.paymentData
                        val PAYMENT_URL =
                            "${com.calnenex.BuildConfig.PAYMENT_URL}payment/api/v1/razorpay?order_id=${paymentData?.id}&authorization=Bearer%20${DatabaseHelper.getUserId()}"
                        // The authorization token is left out of the log
                        Logger.logInfo("PAYMENT_URL::${PAYMENT_URL.substringBefore("&authorization=")}")
                        val bundle = Bundle()
                        bundle.putInt("RAZOR_PAY", 2)
                        bundle.putInt("PAYMENT_TYPE", 4)
                        bundle.putString("Bulk_Purchase_Id", bulkPurchaseId)
                        bundle.putString("CHANNEL_ID", channelId)
                        bundle.putString("CHECK_OUT_URL", PAYMENT_URL)
                        onClickActionReplaceFragment?.onReplaceFragment(
                            PaymentCheckoutFragment(),
                            bundle
                        )
                    }
                }
                null -> {
                    progressLoader?.dismiss()
                }
                else -> progressLoader?.dismiss()
            }
        }
    }

    /**
     * Same row scan as the comment counter; the like flag is stored as 1 or 0.
     */
    override fun onLikeCountUpdated(videoId: String, like_status: Boolean, likesCount: Long) {
        super.onLikeCountUpdated(videoId, like_status, likesCount)
        adapter?.apply {
            for (position in 0 until this.items.size) {
                val video = this.items[position]
                if (video.videoId == videoId) {
                    video.isContentLike = if (like_status) 1 else 0
                    video.likesCount = likesCount
                    notifyItemChanged(position)
                }
                if (getItemViewType(position) == 10) {
                    val dataList = video.data
                    if (!dataList.isNullOrEmpty()) {
                        for (dataPos in 0 until dataList.size) {
                            if (dataList[dataPos].videoId == videoId) {
                                dataList[dataPos].isContentLike =
                                    if (like_status) 1 else 0
                                dataList[dataPos].likesCount = likesCount
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only status 2 is handled, and only top-level rows are marked; nested lists in view-type-10
     * rows are not scanned here.
     */
    override fun onPaymentStatusUpdated(videoId: String, paymentStatus: Int, paymentType: Int) {
        super.onPaymentStatusUpdated(videoId, paymentStatus, paymentType)
        if (paymentStatus == 2) {
            adapter?.apply {
                for (position in 0 until this.items.size) {
                    val video = this.items[position]
                    if (video.videoId == videoId) {
                        video.isAllowed = 1
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Same row scan as the comment counter, for view counts.
     */
    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        adapter?.apply {
            for (position in 0 until this.items.size) {
                val video = this.items[position]
                if (video.videoId == videoId) {
                    video.viewCount = viewCount
                    notifyItemChanged(position)
                }
                if (getItemViewType(position) == 10) {
                    val dataList = video.data
                    if (!dataList.isNullOrEmpty()) {
                        for (dataPos in 0 until dataList.size) {
                            if (dataList[dataPos].videoId == videoId) {
                                dataList[dataPos].viewCount = viewCount
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Top-level rows only. A null videoId matches only rows whose videoId is also null.
     */
    override fun onWatchLaterUpdated(videoId: String?, watch_later: Int) {
        super.onWatchLaterUpdated(videoId, watch_later)
        adapter?.apply {
            for (position in 0 until this.items.size) {
                val video = this.items[position]
                if (video.videoId == videoId) {
                    video.isWatchLater = watch_later
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Left empty; pages are loaded by the success branch, not by scroll or pager events.
     */
    override fun onPageSelected(pageState: Int) {

    }

    override fun onLoadMore(offset: Int) {

    }

    /**
     * The currency alone picks the flow: INR goes to the Razorpay request, and anything else,
     * including a null response, goes to the other payment request. A subscriptionType of 4 sets
     * the subscription flag in both.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> activity?.onBackPressed()
            R.id.buyLayout -> {
                val isIndian = response?.price?.currencyCode == "INR"
                val isSubscription = response?.subscriptionType == 4
                if (isIndian) {
                    val subscriptionRazorPayNotes = SubscriptionRazorPayNotes(
                        response?.userId, "SUBSCRIPTION", false, isSubscription
                    )
                    // The amount is sent in hundredths as an Int, and toInt truncates; for
                    // example, 400.5 becomes 40050.
                    val subscriptionPayment = SubscriptionPaymentRazorProperties(
                        (totalAmount * 100).toInt(),
                        response?.price?.currencyCode,
                        subscriptionRazorPayNotes)
                    viewModel.initiateBulkPurchaseRazorPay(subscriptionPayment)
                } else {
                    // This path sends totalAmount as a Double, unscaled, with the same currency,
                    // user id and type label.
                    val subscriptionPaymentProperties = SubscriptionPaymentProperties(
                        totalAmount,
                        response?.price?.currencyCode,
                        response?.userId,
                        "SUBSCRIPTION",
                        isSubscription
                    )
                    viewModel.bulkPurchasePayment(subscriptionPaymentProperties)
                }
            }
        }
    }

    /**
     * Does nothing after page 1, so later pages never toggle views. In the success branch it runs
     * before the purchase checks, which can hide contentLayout again.
     */
    private fun showContent() {
        if (page != null && page == 1) {
            fragmentBulkPurchaseBinding.shimmerLayout.visibility = View.GONE
            fragmentBulkPurchaseBinding.shimmerLayout.stopShimmer()
            fragmentBulkPurchaseBinding.recyclerView.visibility = View.VISIBLE
            fragmentBulkPurchaseBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Left empty; the buy bar uses the bundle's own price, not a selected plan.
     */
    override fun onPlanSelected(
        amount: Double?,
        price: String?,
        planId: String?,
        period: String?,
        positionClicked: Boolean?
    ) {

    }

    /**
     * Reads arguments before any view exists. Missing string keys fall back to "", and
     * isBgRequired is null when no arguments were set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bulkPurchaseId = arguments?.getString("Bulk_Purchase_Id", "").toString()
        channelId = arguments?.getString("CHANNEL_ID", "").toString()
        bulkPurchaseName = arguments?.getString("Bulk_Purchase_Name", "").toString()
        bannerUrl = arguments?.getString("Bulk_Purchase_Image", "").toString()
        description = arguments?.getString("Bulk_Purchase_Desc", "").toString()
        isBgRequired = arguments?.getBoolean("isBgRequired")
    }
}
