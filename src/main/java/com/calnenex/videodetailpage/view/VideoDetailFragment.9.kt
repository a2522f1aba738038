package com.calnenex.videodetailpage.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.FragmentVideoDetailBinding
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.helper.Utils
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.PaperViewPaymentProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.PaperViewRazorPayNotes
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoDetailFragment : BaseFragment<FragmentVideoDetailBinding>(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback,
    OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener,
    OnReportCallBack {

    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage

    var isTrailerPlaying2: Boolean = false
    var videoResponse2: Response? = null
    var contentId: String? = null

    var currentCtaText: String? = null
    var hasNetworkError: Boolean = false

    fun startPurchase() {
        // INR prices go through the Razorpay request in the smallest currency unit; every other
        // currency sends the raw amount to the generic payment request.
        if (videoResponse?.price?.currencyCode == "INR") {
            val razorPayNotes = PaperViewRazorPayNotes(
                videoResponse?.userId,
                "PURCHASE".lowercase(),
                videoResponse?.contentType
            )
            val paymentRequestRazorPayProperties = PaperViewPaymentRazorProperties(
                videoResponse?.price?.amount?.times(100)?.toInt(),
                videoResponse?.price?.currencyCode,
                razorPayNotes
            )
            videoDetailViewModel.initiatePaymentRazorPay(paymentRequestRazorPayProperties)
        } else {
            val paperViewPaymentProperties = PaperViewPaymentProperties(
                videoResponse?.price?.amount,
                videoResponse?.price?.currencyCode,
                videoResponse?.userId,
                "PURCHASE",
                videoResponse?.contentType,
            )
            videoDetailViewModel.initiatePayment(paperViewPaymentProperties)
        }
    }

    override fun refreshPageRequired() {
        super.refreshPageRequired()
        isRequesting = true
        videoDetailViewModel.videoPageDetails(
            "",
            videoCode,
            isStreamingContent,
            "",
            false
        )
    }

    override fun refreshVideoOnRatingUpdate(videoId: String) {
        super.refreshVideoOnRatingUpdate(videoId)
        // Only reloads when the rated id equals this page's userId; a null userId never matches.
        if (videoResponse != null && videoResponse?.userId != null && videoResponse?.userId == videoId) {
            isRequesting = true
            videoDetailViewModel.videoPageDetails(
                "",
                videoCode,
                isStreamingContent,
                "",
                false
            )
        }
    }

    fun onActionButtonClick() {
        // Branches are keyed by the declaration order of MonetizationType
        when (monetizationType.ordinal) {
            0 -> {
                resetPlayerUi()
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    sendVideoPageMixpanelEvent("videoPage-rent now")
                    startPurchase()
                }
            }

            1 -> {
                resetPlayerUi()
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // A null id or name is passed on as the text "null", and a null bucketUrl or
                    // logo is concatenated as "null".
                    SubscriptionHelper.requestSubscriptionPlans(
                        videoResponse?.channelInfo?.id.toString(), videoResponse?.channelInfo?.name.toString(),
                        (videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo),
                        requireActivity(),
                        this,
                        videoResponse?.channelInfo?.slug
                    )
                }
            }

            6 -> {
                // isRequesting is set before the login check, so it stays set even when the user
                // is sent to login instead.
                isRequesting = true
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    videoDetailViewModel.requestVideoRelease(
                        videoResponse?.channelInfo?.id,
                        videoResponse?.userId,
                        isStreamingContent
                    )
                }
            }

            2, 5 -> {
                // Only contentType 1 reacts; any other content type makes this click do nothing.
                if (videoResponse?.contentType == 1) {
                    // An active cast session takes priority, and the local player is not started.
                    if(CastingHelper.isCastConnectionEnabled()){
                        CastingHelper.initiateCastPlayerMetadata(videoResponse?.channelInfo?.slug,videoResponse?.media?.slug,false)
                    } else{
                        // When playerType is null the PROMO and VIDEO_DETAIL_PROMO checks always
                        // pass, so this reduces to "null or SCREEN_RESTRICTION".
                        if ((calneNexPlayer.playerType != null && (calneNexPlayer.playerType == PlayerType.SCREEN_RESTRICTION))||
                            (calneNexPlayer.playerType == null &&
                                    (calneNexPlayer.playerType != PlayerType.PROMO &&
                                            calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO))
                        ) {
                            // LIVE only when isStreamingContent is true; false or null both give
                            // MOVIE.
                            calneNexPlayer.setPlayerType(if(isStreamingContent==true) PlayerType.LIVE else PlayerType.MOVIE)
                            initPlayer()
                        } else {
                            // An already-typed player is not reloaded; only the rating text is
                            // shown or hidden, depending on the last network error.
                            if(hasNetworkError==true){
                                binding.ratingText.visibility = View.GONE
                            } else{
                                binding.ratingText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            10 -> {
                Utils.redirectToLoginIfNeeded(activity)
            }
        }
    }

    override fun onBottomSheetDismissed() {
        // Dismissing the bottom sheet reopens the subscription plan request and then resets the
        // player UI.
        SubscriptionHelper.requestSubscriptionPlans(
            videoResponse?.channelInfo?.id.toString(), videoResponse?.channelInfo?.name.toString(),
            (videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo),
            requireActivity(),
            this,
            videoResponse?.channelInfo?.slug
        )
        resetPlayerUi()
    }

    fun showGuestUserView() {
        // TextUtils.isEmpty treats null as empty, so a missing user id counts as a guest, and a
        // null contentId skips the guest view.
        if (TextUtils.isEmpty(DatabaseHelper.getUserId()) && !TextUtils.isEmpty(contentId)) {
            monetizationType = MonetizationType.GUEST_USER
            val displayMetrics = resources.displayMetrics
            // Converts 16dp to pixels, rounded: at density 2.75, 16 * 2.75 + 0.5 = 44.5, giving
            // 44.
            val dpHeight = (16 * displayMetrics.density + 0.5f).toInt()


            binding.episodesLayout.visibility = View.VISIBLE
            binding.relativeLayout.visibility = View.VISIBLE
            binding.relativeLayout.setPadding(0,dpHeight, 0, dpHeight)
            binding.guestUserLayout.visibility = View.GONE

            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.guest_user_login)
            binding.rootLayout.findViewById<TextView>(R.id.actionButtonText).text =
                getString(R.string.guest_user_login)

            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            binding.playerLayout.visibility = View.GONE
            binding.likesText.visibility = View.GONE
            binding.castText.visibility = View.GONE
            binding.closeImage.visibility = View.GONE
            binding.relativeLayout.isEnabled = true
            binding.subtitleText.isEnabled = true
            binding.downloadIcon.visibility = View.VISIBLE
        }
    }

    fun initPlayer() {
        val playerProperties =
            PlayerProperties(
                videoResponse?.channelInfo?.slug,
                (if (videoResponse?.media?.code == null)
                    videoResponse?.code
                else videoResponse?.media?.code)
            )
        calneNexPlayer.loadPlayerModel(playerProperties)
    }

}
