package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.google.android.exoplayer2.Player
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.PaymentSuccessBottomSheet
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.socket.DeviceRestrictionSocket
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(),AppBarLayout.OnOffsetChangedListener,View.OnClickListener,OnSubscriptionPlanSelected,CalneNexPlayerCallback,IVideoDetailBottomSheetCallback,OnPromoListSelection,CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener,
    OnReportCallBack {

    var annotationBottomSheet: VideoAnnotationBottomSheet? = null
    var pageSlug = ""
    var isAutoPlayPending = false
    var isAutoPlayEnabled = false
    var isAwaitingSetup = false
    var lastClickTime = 0L

    var isLiveEnded = false

    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    var forceReload = false
    var isAdPlaying = false
    var isInitialized = false
    var isAutoPlay = false
    var isCastConnected2 = false
    var isAdPlaying2 = false

    lateinit var playerModelLazy: ViewModelLazy<ViewModel>

    var isBehindLive = false

    var promoSlug: String?=null
    var commentCountValue: Int?=null

    fun setSupportUs(){
        // Only donation-enabled content shows the support section; anything else hides the player
        // layout and leaves the other views alone.
        if (videoResponse?.isDonation == true) {
            fragmentVideoDetailPageBinding.episodesLayout.visibility = View.VISIBLE
            fragmentVideoDetailPageBinding.playerLayout.visibility = View.VISIBLE
            fragmentVideoDetailPageBinding.playerLayout.setBackgroundResource(R.drawable.gradient_green_background)
            fragmentVideoDetailPageBinding.loadingAnimation.playerView.player.addListener(object : Player.Listener {
            })

            fragmentVideoDetailPageBinding.commentsText.visibility = View.VISIBLE
            val donationCount: Long = (videoResponse?.currentUserDonatedCount ?: 0L)
            // This is the current user's own count. Above zero, the text shows the content's total
            // donationCount, padded to two digits by "%02d" (5 becomes "05", 123 stays "123").
            if (donationCount > 0) {
                val finalDonationCount = videoResponse?.donationCount ?: 0L
                // Nothing to show until the total donation count is known
                if (finalDonationCount <= 0) {
                    return
                }
                // The singular string is used only when the total is exactly 1.
                fragmentVideoDetailPageBinding.commentsText.text = if (videoResponse?.donationCount == 1L) TextUtils.concat(
                    Utils.customFontText(
                        R.font.metropolis_bold, getString(R.string.text_you)
                    ), " ", Utils.customFontText(
                        2131296260,
                        getString(R.string.text_have_supported_2, "%02d".format(videoResponse?.donationCount))
                    )
                )
                else
                    TextUtils.concat(
                        Utils.customFontText(R.font.metropolis_bold, getString(R.string.text_you)), " ", Utils.customFontText(
                            2131296260, getString(
                                R.string.text_have_supported_3,
                                "%02d".format(videoResponse?.donationCount)
                            )
                        )
                    )
            } else {
                fragmentVideoDetailPageBinding.commentsText.text = getString(R.string.support_title)
            }


        } else {
            fragmentVideoDetailPageBinding.playerLayout.visibility = View.GONE
        }
    }



    fun registerDeviceRestriction(){
        // This joins only while isSocketConnected is false and sets it true first, so repeated
        // calls join once. Clearing isSocketJoined lets the next unregister call leave.
        if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true && !isBehindLive && isSocketConnected == false) {
            isSocketConnected = true
            isSocketJoined = false
            DeviceRestrictionSocket.socket
            DeviceRestrictionSocket.joinStream(videoResponse?.userId)
        }
    }

    fun unregisterDeviceRestriction(){
        // This mirrors registerDeviceRestriction under the same subscription and live conditions.
        // Setting isSocketJoined true blocks a second leave until a register call clears it.
        if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true && !isBehindLive && isSocketJoined == false) {
            isSocketConnected = false
            isSocketJoined = true
            DeviceRestrictionSocket.socket
            DeviceRestrictionSocket.leaveStream(videoResponse?.userId)
        }
    }

    override fun onPromoSelected(channelSlug: String, promoSlug: String) {
        Logger.logInfo("CHANNEL_SLUG:::$channelSlug:::PROMO_SLUGL::$promoSlug")
        fragmentVideoDetailPageBinding.rootLayout.visibility = View.GONE
        isAutoPlay = false
        isCastConnected2 = true
        isAdPlaying2 = false
        isInitialized = true
        // The flags above are applied even when this returns early, so a repeated promo slug still
        // hides rootLayout and marks the page initialized.
        if (this.promoSlug == promoSlug && !forceReload) {
            return
        }
        // The old player is released and its ready and autoplay flags are cleared before a new one
        // is built.
        calneNexPlayer.releasePlayer()
        isAdPlaying = false
        calneNexPlayer.isReady = false
        isAutoPlay = false
        isAutoPlayPending = false
        fragmentVideoDetailPageBinding.likeAnimation.visibility = View.VISIBLE
        // This is skipped when the fragment has no activity; the type, bind and load steps below
        // still run.
        activity?.let {
            calneNexPlayer.initializePlayer(it, fragmentVideoDetailPageBinding.pvPlayerView, this)
        }
        calneNexPlayer.playerType = PlayerType.PROMO
        // The lazy value must be a PlayerModel and the host activity a BaseActivity; either cast
        // throws otherwise.
        calneNexPlayer.bindPlayerModel(playerModelLazy.value as PlayerModel,activity as BaseActivity)
        calneNexPlayer.loadPlayerModel(PlayerProperties(channelSlug,promoSlug))
    }

    fun updateRatingSection(){
        val ratingCount =  videoResponse?.rating?.contentRating?.count ?: 0L
        if (ratingCount > 0) {
            fragmentVideoDetailPageBinding.ratingBar.visibility = View.VISIBLE
            // 8dp is converted to pixels and rounded to nearest: at density 1.33, 10.64 + 0.5 =
            // 11.14 gives 11 rather than a truncated 10.
            val padding = (8 * resources.displayMetrics.density + 0.5f).toInt()
            fragmentVideoDetailPageBinding.titleText.setPadding(padding,0,0,0)
            fragmentVideoDetailPageBinding.ratingBar.setRating(videoResponse?.rating?.contentRating?.sumRatingPoints ?: 0f)
            fragmentVideoDetailPageBinding.titleText.text =
                if (ratingCount == 1L) getString(R.string.text_reviews_1,TimerUtil.formatCompactNumber(ratingCount)) else getString(R.string.text_reviews_2,TimerUtil.formatCompactNumber(ratingCount))
        } else {
            fragmentVideoDetailPageBinding.ratingBar.visibility = View.GONE
            fragmentVideoDetailPageBinding.titleText.setPadding(0,0,0,0)
            fragmentVideoDetailPageBinding.titleText.text = getString(R.string.label_give_rating)
        }

        // A missing user rating counts as 0 points and no comment. Either a positive score or a
        // non-empty comment switches the label to viewing comments.
        fragmentVideoDetailPageBinding.tvEditRating.text = if ((videoResponse?.rating?.userRating?.ratingPoints
                ?: 0) > 0 || !TextUtils.isEmpty(videoResponse?.rating?.userRating?.comments)
        ) getString(R.string.label_view_comments) else getString(R.string.add_your_review)
        Widget.underline(fragmentVideoDetailPageBinding.tvEditRating)
        // Every optional section is hidden first, so each branch below only turns on what it needs
        // and nothing from an earlier state stays visible.
        fragmentVideoDetailPageBinding.directorText.visibility = View.GONE
        fragmentVideoDetailPageBinding.errorContainer.visibility = View.GONE
        fragmentVideoDetailPageBinding.countdownLayout.visibility = View.GONE
        fragmentVideoDetailPageBinding.releaseText.visibility = View.GONE
        fragmentVideoDetailPageBinding.playerLayout.visibility = View.GONE
        fragmentVideoDetailPageBinding.episodesLayout.visibility = View.GONE
        fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.GONE
        fragmentVideoDetailPageBinding.ratingLayout.visibility = View.GONE
        fragmentVideoDetailPageBinding.likesText.visibility = View.GONE
        fragmentVideoDetailPageBinding.castText.visibility = View.GONE
        // 16dp of vertical padding; at density 2, 32 + 0.5 truncates to 32px.
        val padding = (16 * resources.displayMetrics.density + 0.5f).toInt()
        fragmentVideoDetailPageBinding.relativeLayout.setPadding(0, padding, 0, padding)
        fragmentVideoDetailPageBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fragmentVideoDetailPageBinding.relativeLayout.isEnabled = true
        // Geo restriction is checked before publishStatus, so restricted content never reaches the
        // coming-soon or monetization UI.
        if (videoResponse?.isGeoRestricted == true) {
            fragmentVideoDetailPageBinding.downloadIcon.visibility = View.GONE
            fragmentVideoDetailPageBinding.episodesLayout.visibility = View.VISIBLE
            fragmentVideoDetailPageBinding.relativeLayout.visibility = View.VISIBLE
            fragmentVideoDetailPageBinding.directorText.visibility =  View.GONE
            fragmentVideoDetailPageBinding.errorContainer.visibility = View.GONE
            applyTextPadding()
            if((videoResponse?.rating?.contentRating?.count ?: 0L) > 0){
                fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.VISIBLE
                fragmentVideoDetailPageBinding.tvEditRating.visibility = View.GONE
            }else{
                fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.GONE
            }
            fragmentVideoDetailPageBinding.viewsText.text = Utils.customFontText(2131296260,getString(
                R.string.geo_restricted))

            // Only the value 1 counts as already requested. The row and subtitle are disabled so
            // the request cannot be sent again; any other value, including null, offers the
            // request.
            val subtitleText = if(videoResponse?.isReleaseRequested == 1){
                monetizationType = MonetizationType.RELEASE_REQUESTED
                val text = Utils.customFontText(R.font.metropolis_semibold, getString(R.string.request_release_pressed))
                fragmentVideoDetailPageBinding.closeImage.visibility = View.VISIBLE
                fragmentVideoDetailPageBinding.relativeLayout.isEnabled = false
                fragmentVideoDetailPageBinding.subtitleText.isEnabled = false
                text
            }else{
                monetizationType = MonetizationType.REQUEST_RELEASE
                val text = Utils.customFontText(R.font.metropolis_semibold, getString(R.string.request_release))
                fragmentVideoDetailPageBinding.relativeLayout.isEnabled = true
                fragmentVideoDetailPageBinding.subtitleText.isEnabled = true
                text
            }

            fragmentVideoDetailPageBinding.subtitleText.visibility = View.VISIBLE
            fragmentVideoDetailPageBinding.subtitleText.text = subtitleText
        } else {
            // Status 2 is coming soon; every other status falls through to the monetization UI.
            if (videoResponse?.publishStatus == 2) {
                monetizationType = MonetizationType.COMING_SOON
                fragmentVideoDetailPageBinding.episodesLayout.visibility = View.VISIBLE
                fragmentVideoDetailPageBinding.subtitleText.visibility = View.VISIBLE
                fragmentVideoDetailPageBinding.subtitleText.text = getString(R.string.coming_soon)
                fragmentVideoDetailPageBinding.subtitleText.isClickable = false
                fragmentVideoDetailPageBinding.downloadIcon.visibility = View.GONE
                fragmentVideoDetailPageBinding.viewsText.visibility = View.GONE

            } else updateMonetizationUi()
        }
    }

    override fun onVideoOptionClicked(code: String, slug: String, view: ImageView?, title:String) {
        // Ignore a click on the page that is already on top
        val previousEntry = AppController.currentSlug.entries.toList()[AppController.currentSlug.size - 1]
        if(previousEntry.value == code){
            return
        }
        val bundle = Bundle().apply {
            putString("video_code", slug)
            putString("thumbnail_image", title)
        }
        // Navigation happens only when a view is passed; a null view does nothing after the
        // duplicate check.
        if(view != null){
            onClickActionReplaceFragment?.let {
                it.onReplaceFragment(VideoDetailFragment(), bundle)
            }
        }
    }

    /**
     * Status 3 only shows the sheet. Status 2 also resets player state and refetches the video
     * detail before showing it. Any other status shows nothing.
     */
    fun showPaymentSuccess(status:Int,from:Int){
        Logger.logInfo("PAYMENT_SUCCESS::1")
        val bottomSheet = PaymentSuccessBottomSheet()
        val bundle = Bundle().apply {
            putSerializable("PAYMENT_STATUS",status)
            // From 2 the page title is used; otherwise the video title, which may be null.
            val name = if(from == 2){
                pageTitle
            }else{
                videoResponse?.title
            }
            putSerializable("VIDEO_NAME",name)
            putSerializable("PAYMENT_TYPE", from)
        }
        bottomSheet.arguments = bundle
        // The sheet cannot be dismissed by back or an outside tap.
        bottomSheet.isCancelable = false
        when (status) {
            3 -> {
                activity?.supportFragmentManager?.let { bottomSheet.show(it, bottomSheet.tag) }
            }

            2 ->{
                isAdPlaying = false
                calneNexPlayer.isReady = false
                isAutoPlay = false
                isAutoPlayPending = false
                isRequesting = true
                mainViewModel.getVideoDetail2("", videoCode, videoSlug, "", false)
                activity?.supportFragmentManager?.let {
                    bottomSheet.show(it, bottomSheet.tag)
                }
            }

            else -> {}
        }
        // This is cleared for every status, including ones that show no sheet.
        isPaymentPending = false
    }

}
