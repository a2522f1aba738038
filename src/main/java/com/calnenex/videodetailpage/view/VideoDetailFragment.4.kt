package com.calnenex.videodetailpage.view

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.MonetizationType
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.helper.Utils
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.VideoCtaAnnotationBottomSheet
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class VideoDetailFragment : Fragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
    OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback, OnPromoListSelection,
    CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {
    var ctaAnnotationBottomSheet: VideoCtaAnnotationBottomSheet? = null
    var annotationBottomSheet: VideoAnnotationBottomSheet? = null
    var isScheduledRent: Boolean = false
    var videoResponse2: Response? = null
    var startAnnotation: VideoAnnotationInfo? = null
    /**
     * Holds the single expiry countdown; it is cancelled before it is replaced.
     */
    var countDownTimer: CountDownTimer? = null
    var isAutoPlayEnabled: Boolean = false
    var isAnnotationShown: Boolean = false
    var isAnnotationClicked: Boolean = false
    var currentCtaText: String? = null
    var isLiveEnded: Boolean = false
    var monetizationCache: Int? = null
    var cachedShareTotal: Int? = null

    /**
     * Dispatches on the ordinal of monetizationType. Any value other than the first two returns
     * before resetPlayerUi, so the player UI is left as it is.
     */
    override fun onProceedClicked() {
        // First enum constant starts a purchase, second opens the channel's subscription plans
        when (monetizationType.ordinal) {
            0 -> startPurchase()
            1 -> {
                // A null id or name becomes the text "null" through toString.
                val channelId = videoResponse?.channelInfo?.id.toString()
                val channelName = videoResponse?.channelInfo?.name.toString()
                // Missing bucket or logo parts are written into the URL as "null".
                val channelLogo =
                    "${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.channelInfo?.logo}"
                SubscriptionHelper.showSubscriptionPlans(
                    channelId,
                    channelName,
                    channelLogo,
                    requireActivity(),
                    this,
                    videoResponse?.channelInfo?.slug
                )
            }
            else -> return
        }
        // Runs only after a purchase is started or the plan list is opened.
        resetPlayerUi()
    }

    /**
     * Chooses the UI from the monetization code and isAllowed; a publishStatus of 1 takes the
     * showScheduledAt path instead of the immediate-watch layout. The monetizationType it sets is
     * what onProceedClicked later dispatches on.
     */
    fun updateMonetizationUi() {
        val monetization = videoResponse?.monetization
        val allowed = videoResponse?.isAllowed
        val publishStatus = videoResponse?.publishStatus
        if (monetization == 1 && allowed == 0) {
            // Rental that has not been paid for yet
            binding.episodesLayout.visibility = View.VISIBLE
            val accessPeriod = videoResponse?.accessPeriod
            val price: String
            // A null accessPeriod makes all three comparisons false, so it takes the else branch
            // and gets the period label.
            if (accessPeriod?.days == 0L && accessPeriod?.hrs == 0L && accessPeriod?.min == 0L) {
                price = getString(
                    2131952139,
                    videoResponse?.price?.currencySign,
                    Utils.formatDouble(videoResponse?.price?.amount)
                )
                binding.directorText.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            } else {
                price = getString(
                    2131952391,
                    videoResponse?.price?.currencySign,
                    Utils.formatDouble(videoResponse?.price?.amount)
                )
                updateAccessPeriodLabel()
            }
            updateSubscriptionButton()
            if (publishStatus != 1) {
                binding.relativeLayout.visibility = View.VISIBLE
                binding.viewsText.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = price
                binding.rootLayout.findViewById<TextView>(R.id.rent_video_subtitle_e).text = price
                binding.reviewsLayout.visibility = View.VISIBLE
                if (videoResponse?.subscriptionType != 1 && videoResponse?.contentType != 2) {
                    binding.ratingLayout.visibility = View.VISIBLE
                }
                val period = videoResponse?.accessPeriod
                // Unlike the price check above, a null period here skips the label.
                if (period != null && (period.days != 0L || period.hrs != 0L || period.min != 0L)) {
                    applyTextPadding()
                    val label = TextUtils.concat(
                        Utils.customFontText(2131296260, getString(2131952494)),
                        " ",
                        videoResponse?.accessPeriod?.value?.lowercase(Locale.ROOT),
                        ")"
                    )
                    binding.viewsText.text = label
                    binding.rentInfoLayout.visibility = View.GONE
                }
                binding.directorText.visibility = View.GONE
                binding.errorContainer.visibility = View.GONE
            } else {
                // Only a scheduled rental sets this; the scheduled path of allowed content clears
                // it.
                isScheduledRent = true
                showScheduledAt(
                    getString(
                        2131952135,
                        videoResponse?.price?.currencySign,
                        Utils.formatDouble(videoResponse?.price?.amount)
                    )
                )
            }
            showGuestUserView()
            monetizationType = MonetizationType.RENT
        } else if (monetization == 2 && allowed == 0) {
            // Subscription content the user has no access to yet
            binding.episodesLayout.visibility = View.VISIBLE
            if (publishStatus != 1) {
                binding.relativeLayout.visibility = View.VISIBLE
                binding.viewsText.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = getString(R.string.txt_subscribe)
                binding.reviewsLayout.visibility = View.VISIBLE
            } else {
                showScheduledAt(getString(R.string.txt_subscribe))
            }
            monetizationType = MonetizationType.SUBSCRIBE
        } else if (monetization == 4) {
            // Code 4 shows the unavailable view whatever isAllowed is.
            showVideoNotAvailable()
        } else {
            // Every case other than locked rental, locked subscription and code 4 hides rootLayout
            // first.
            binding.rootLayout.visibility = View.GONE
            if ((monetization == 1 || monetization == 2) && allowed == 1) {
                if (monetization == 1) {
                    if (videoResponse?.subscriptionType != 1 && videoResponse?.contentType != 2) {
                        binding.ratingLayout.visibility = View.VISIBLE
                    }
                }
                isAutoPlayEnabled = true
                sendVideoPageMixpanelEvent("videoPage-watch now")
                if (publishStatus != 1) {
                    binding.reviewsLayout.visibility = View.VISIBLE
                    binding.viewsText.visibility = View.GONE
                    binding.relativeLayout.isEnabled = false
                    binding.relativeLayout.visibility = View.GONE
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131231591, 0, 0, 0)
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = getString(2131952516)
                    if (videoResponse?.expiryDiff != null) {
                        // With both minutes and seconds null, any hours value is ignored and the
                        // label is refreshed at once.
                        if (videoResponse?.expiryDiff?.minutes == null && videoResponse?.expiryDiff?.seconds == null) {
                            updateExpiryText()
                        } else {
                            // If computing or starting the timer throws, the error is logged and
                            // the label is still refreshed.
                            try {
                                // Missing parts count as 0; e.g. 1 h, 30 min, 5 s gives 3600 +
                                // 1800 + 5 = 5405 s, so a 5,405,000 ms timer.
                                val totalSeconds = (videoResponse?.expiryDiff?.hours ?: 0L) * 3600 +
                                        (videoResponse?.expiryDiff?.minutes ?: 0L) * 60 +
                                        (videoResponse?.expiryDiff?.seconds ?: 0L)
                                // Zero or negative time left refreshes the label immediately
                                // instead of starting a timer.
                                if (totalSeconds > 0L) {
                                    val time = totalSeconds * 1000
                                    // Cancels the earlier timer so repeated calls never leave two
                                    // timers that both refresh the expiry label.
                                    countDownTimer?.cancel()
                                    // Counts down to the end of the access window
                                    countDownTimer = object : CountDownTimer(time, 1000L) {
                                        // Ticks do nothing; the label only changes when the
                                        // countdown ends.
                                        override fun onTick(millisUntilFinished: Long) {
                                        }

                                        override fun onFinish() {
                                            updateExpiryText()
                                        }
                                    }.start()
                                } else {
                                    updateExpiryText()
                                }
                            } catch (e: Exception) {
                                Logger.logException(e)
                                updateExpiryText()
                            }
                        }
                    } else {
                        updateExpiryText()
                    }
                    monetizationType = MonetizationType.FREE
                } else {
                    isScheduledRent = false
                    binding.episodesLayout.visibility = View.VISIBLE
                    val accessPeriod = videoResponse?.accessPeriod
                    if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true) {
                        binding.subtitleText.visibility = View.GONE
                        startScheduleCountdown(
                            14,
                            com.lantefen.library.R.font.metropolis_medium,
                            com.lantefen.library.R.font.metropolis_bold
                        )
                        updateSubscriptionButton()
                    } else {
                        showScheduledAt(getString(R.string.txt_watch_on))
                        // A null accessPeriod passes this check too, since null != 0L.
                        if (accessPeriod?.days != 0L || accessPeriod?.hrs != 0L || accessPeriod?.min != 0L) {
                            updateAccessPeriodLabel()
                        }
                    }
                }
                // Runs for both published and scheduled content the subscribed channel owns.
                if (videoResponse?.subscriptionType == 1 && videoResponse?.isChannelSubscribed == true) {
                    videoDetailViewModel.getSubscriptionList(videoResponse?.channelInfo?.id)
                }
            } else if (monetization == 3 || monetization == 5) {
                sendVideoPageMixpanelEvent("videoPage-watch now")
                if (publishStatus != 1) {
                    binding.reviewsLayout.visibility = View.VISIBLE
                    binding.episodesLayout.visibility = View.GONE
                    binding.viewsText.visibility = View.GONE
                    isAutoPlayEnabled = true
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = getString(2131952513)
                    binding.relativeLayout.isEnabled = false
                    binding.relativeLayout.visibility = View.GONE
                    updateSupportUsView()
                    binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131231591, 0, 0, 0)
                    monetizationType = MonetizationType.FREE
                } else {
                    binding.subtitleText.visibility = View.GONE
                    startScheduleCountdown(
                        14,
                        com.lantefen.library.R.font.metropolis_medium,
                        com.lantefen.library.R.font.metropolis_bold
                    )
                }
            } else {
                // Also reached for codes 1 or 2 when isAllowed is neither 0 nor 1, including null.
                showVideoNotAvailable()
            }
        }
    }

}
