/*
 * Shows a web checkout page in a WebView and turns its redirects into a payment outcome that the
 * server confirms and the app broadcasts. onCreate reads the payment parameters from the arguments
 * and writes the companion state. onViewCreated loads the checkout URL and reads the status and
 * orderId query parameters from each redirect. A status of 2 or 3 starts paymentStatusHandle,
 * whose response leads to onPaymentSuccess or onPaymentFailure; each of those picks a broadcast by
 * paymentType. The paused flag, set in onPause and cleared in onResume, holds back those handlers
 * and the back navigation while the fragment is not in the foreground.
 */
package com.calnenex.payment.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppUtils
import com.facebook.appevents.AppEventsLogger
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentPaymentCheckoutBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.GoogleRealTimeAnalytics
import com.calnenex.helper.ProgressLoader
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Payment types: 1 rental, 2 subscription, 3 donation, 4 bulk purchase, 5 gift.
// Broadcast status 3 reports a failed payment.
class PaymentCheckoutFragment : BaseFragment() {
    private var checkoutUrl: String? = ""
    /**
     * A value of 1 verifies through fullFillPayment and any other value through fullFillRazorpay;
     * only 2 enables the razorpay_cancel check.
     */
    private var razorPay: Int? = 1
    private var channelId: String? = ""
    private var planName: String? = ""
    private var videoName: String? = ""
    private var currency: String? = ""
    private var amount: Long? = 0
    private var bulkPurchaseId: String? = ""
    private var paymentType: Int? = 0
    /**
     * While true, the loader is not shown, and a server result is only recorded in paymentResult,
     * without running the handlers or leaving the screen.
     */
    private var paused = false
    /**
     * Set to 1 after a successful fulfilment response and -1 after a non-401 error response; it
     * stays 0 until then.
     */
    private var paymentResult = 0
    private lateinit var fragmentPaymentCheckoutBinding: FragmentPaymentCheckoutBinding
    /**
     * Holds the last redirect's status; it only reaches onPaymentSuccess after it has matched "2"
     * or "3", so its toInt conversion there sees one of those.
     */
    private var status = ""
    /**
     * Kept from the latest redirect so that onAccessTokenUpdate can repeat the check.
     */
    private var orderId: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        videoId = args?.getString("VIDEO_ID")
        checkoutUrl = args?.getString("CHECK_OUT_URL")
        channelId = args?.getString("CHANNEL_ID")
        // defaultCode is 0, which matches no branch of the paymentType dispatches, so a missing
        // type sends no broadcast.
        paymentType = args?.getInt("PAYMENT_TYPE", defaultCode)
        bulkPurchaseId = args?.getString("Bulk_Purchase_Id", "")
        razorPay = args?.getInt("RAZOR_PAY", 1)
        planName = args?.getString("Plan_Name")
        currency = args?.getString("PAYMENT_CURRENCY")
        videoName = args?.getString("VIDEO_NAME")
        // getLong gives 0 when the key is absent; logAnalyticsEvent divides this value by 100.
        amount = args?.getLong("PAYMENT_AMOUNT")

        // Only razorPay 2 starts with no pending payment; 1, null or any other value marks the
        // payment pending until a result arrives.
        paymentPending = (razorPay != 2)
        // Kept for the host, which reports an abandoned checkout as failed for this type and id.
        cachedPaymentType = paymentType
        cachedOrderId = channelId
        cachedStatus = bulkPurchaseId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutUrl?.also {
            fragmentPaymentCheckoutBinding.webView.loadUrl(it)
        }
        fragmentPaymentCheckoutBinding.webView.settings.javaScriptEnabled = true
        fragmentPaymentCheckoutBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        fragmentPaymentCheckoutBinding.webView.webViewClient = object : WebViewClient() {
            // Reads every redirect and returns false, so the WebView still loads the URL itself;
            // only the query parameters are acted on.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    val uri = Uri.parse(url)
                    Logger.logInfo("WEB_REDIRECTION_URL::$url")
                    // A missing status parameter becomes the text "null", which matches neither
                    // check below, so that redirect passes without any action.
                    status = uri.getQueryParameter("status").toString()
                    orderId = uri.getQueryParameter("orderId")
                    // Razorpay checkout was cancelled by the user
                    if (razorPay == 2 && uri.getQueryParameter("razorpay_cancel") == "1") {
                        activity?.onBackPressed()
                    }
                    // statuses 2 and 3 are verified with the server
                    if (status == "2" || status == "3") {
                        paymentStatusHandle(orderId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (paymentType) {
                        2 -> BroadCastHelper.sendSubscriptionPayment(channelId, 3, planName)
                        3 -> BroadCastHelper.sendDonationSuccess(videoId, 3, 3)
                        4 -> BroadCastHelper.sendBulkPurchaseSuccess(bulkPurchaseId, 3)
                        1 -> BroadCastHelper.sendPaymentSuccess(videoId, 3, 1)
                        5 -> BroadCastHelper.sendGiftPayment(videoId, 3)
                    }
                    paymentPending = false
                    activity?.onBackPressed()
                }
                return false
            }




        }
    }

    private fun paymentStatusHandle(orderId: String?) {
        val mProgressLoader = activity?.applicationContext?.let { ProgressLoader(it) }
        if (!paused) mProgressLoader?.showLoader()
        // razorPay 1 uses fullFillPayment; 2, null or any other value uses fullFillRazorpay. Both
        // calls take channelId and orderId.
        val call = when (razorPay) {
            1 -> AppController().retrofitBuilder.getApiService().fullFillPayment(channelId, orderId)
            else -> AppController().retrofitBuilder.getApiService().fullFillRazorpay(channelId, orderId)
        }
        call.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                mProgressLoader?.cancel()
                if (response.isSuccessful) {
                    paymentResult = 1
                    if (!paused) {
                        onPaymentSuccess()
                        activity?.onBackPressed()
                    }
                } else if (response.code() == 401) {
                    BroadCastHelper.sendAccessExpired()
                } else {
                    paymentResult = -1
                    if (!paused) {
                        onPaymentFailure()
                        activity?.onBackPressed()
                    }
                }
                // Cleared after every response, including a 401.
                paymentPending = false
            }

            // A network failure is reported like a failed payment, with status 3 for the current
            // type, and the screen closes even while paused.
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                mProgressLoader?.cancel()
                when (paymentType) {
                    2 -> BroadCastHelper.sendSubscriptionPayment(channelId, 3, planName)
                    3 -> BroadCastHelper.sendDonationSuccess(videoId, 3, 3)
                    4 -> BroadCastHelper.sendBulkPurchaseSuccess(bulkPurchaseId, 3)
                    1 -> BroadCastHelper.sendPaymentSuccess(videoId, 3, 1)
                    5 -> BroadCastHelper.sendGiftPayment(videoId, 3)
                }
                paymentPending = false
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Reruns the verification with the orderId from the last redirect, so a request answered with
     * 401 is sent again with the new token.
     */
    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        paymentStatusHandle(orderId)
    }

    /**
     * Forwards the redirect status (2 or 3) as an Int to the broadcast for the current type; types
     * 1, 2, 3 and 5 also log analytics events.
     */
    private fun onPaymentSuccess() {
        Logger.logInfo("PAYMENT_SUCCESS")
        when (paymentType) {
            2 -> {
                AppEventsLogger.newLogger(AppHelper.getAppController()).logEvent("Subscribe")
                BroadCastHelper.sendSubscriptionPayment(channelId, status.toInt(), planName)
            }

            3 -> {
                logAnalyticsEvent("grta_donate")
                AppEventsLogger.newLogger(AppHelper.getAppController()).logEvent("Donate")
                paymentPending = false
                BroadCastHelper.sendDonationSuccess(videoId, status.toInt(), 3)
            }

            4 -> {
                BroadCastHelper.sendBulkPurchaseSuccess(bulkPurchaseId, status.toInt())
            }

            1 -> {
                Bundle().also {
                    it.putString("fb_content_id", videoName?.let { name -> AppUtils.replaceRegex("\\s+", name, " ") })
                    it.putString("fb_content_type", "Video")
                    it.putString("fb_currency", currency)
                    // The raw amount goes to this event, while logAnalyticsEvent sends the amount
                    // divided by 100.
                    it.putString("_valueToSum", amount.toString())
                    FacebookCampaignEvents.logFacebookEvent(
                        it,
                        "fb_mobile_purchase"
                    )
                }
                logAnalyticsEvent("purchase")
                BroadCastHelper.sendPaymentSuccess(videoId, status.toInt(), 1)
            }

            5 -> {
                logAnalyticsEvent("grta_gift")
                BroadCastHelper.sendGiftPayment(videoId, status.toInt())
            }
        }
    }

    /**
     * Every type receives status 3, the broadcast value for a failed payment.
     */
    private fun onPaymentFailure() {
        when (paymentType) {
            // Only the donation branch clears paymentPending here; paymentStatusHandle clears it
            // for every type once this returns.
            2 -> BroadCastHelper.sendSubscriptionPayment(channelId, 3, planName)
            3 -> {
                paymentPending = false
                BroadCastHelper.sendDonationSuccess(videoId, 3, 3)
            }

            4 -> BroadCastHelper.sendBulkPurchaseSuccess(bulkPurchaseId, 3)
            1 -> BroadCastHelper.sendPaymentSuccess(videoId, 3, 1)
            5 -> BroadCastHelper.sendGiftPayment(videoId, 3)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentPaymentCheckoutBinding = FragmentPaymentCheckoutBinding.inflate(inflater, container, false)
        return fragmentPaymentCheckoutBinding.root
    }



    private fun logAnalyticsEvent(event: String) {
        val params = Bundle()
        params.putString(
            "item_name",
            videoName?.let {
                AppUtils.replaceRegex(
                    "\\s+",
                    it,
                    " "
                )
            }
        )
        params.putString("content_type", "Video")
        params.putString("currency", currency)
        // Long division drops the remainder: an amount of 49950 is logged as price "499", and a
        // null amount as "null".
        params.putString("price", (amount?.div(100)).toString())
        GoogleRealTimeAnalytics.logFirebaseEvent(params, event)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        val hand = Handler(Looper.getMainLooper())
        hand.postDelayed({
        }, 1000)
    }

    /**
     * Static state outlives the fragment and is overwritten by each new checkout in onCreate.
     */
    companion object {
        /**
         * True while a checkout waits for its outcome; any settled outcome clears it.
         */
        var paymentPending = true
        var videoId: String? = ""
        private const val defaultCode = 0
        var cachedOrderId: String? = ""
        var cachedStatus: String? = ""
        var cachedPaymentType: Int? = 0
    }
}
