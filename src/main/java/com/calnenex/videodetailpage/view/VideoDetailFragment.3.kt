package com.calnenex.videodetailpage.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.DonationProperties
import com.calnenex.server.properties.PaperViewPaymentRazorProperties
import com.calnenex.server.properties.PaperViewRazorPayNotes
import com.calnenex.server.properties.ReportProperties
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionRazorPayNotes
import com.calnenex.videodetailpage.adapter.VideoDetailPageTagAdapter
import com.calnenex.videodetailpage.pojo.TagDetails
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

@AndroidEntryPoint
class VideoDetailFragment : Fragment(), AppBarLayout.OnOffsetChangedListener,
	View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback,
	IVideoDetailBottomSheetCallback, OnPromoListSelection,
	CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener,
	OnReportCallBack {
	lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
	var isPreviewPlayer = false
	var isAdPlaying = false
	var startAnnotation: VideoAnnotationInfo? = null
	var annotationInfo: VideoAnnotationInfo? = null
	var countDownTimer: CountDownTimer? = null
	var annotationInfo2: VideoAnnotationInfo? = null
	var isAdPlaying3 = false
	var isLiveEnded = false
	var relatedItems = ArrayList<TagDetails>()
	var promoSlug: String? = null
	var hasNetworkError = false
	var maxResolution: Int? = null
	var monetizationCache: Int? = null
	var rowHeight: Int? = null

	fun startScheduleCountdown(textSize: Int, labelFont: Int, valueFont: Int) {
		monetizationType = MonetizationType.SCHEDULED
		binding.episodesLayout.visibility = View.VISIBLE
		// A countdown starts only when minutes or seconds are present; otherwise the static
		// schedule text is shown.
		if (videoResponse?.scheduleDiff?.minutes != null
			|| videoResponse?.scheduleDiff?.seconds != null
		) {
			try {
				// Everything is summed in seconds. For example, 1 h, 2 min and 5 s give 3725 s,
				// which becomes 3725000 ms below.
				val hoursInSeconds = (videoResponse?.scheduleDiff?.hours ?: 0L) * 3600
				val minutesInSeconds = (videoResponse?.scheduleDiff?.minutes ?: 0L) * 60
				val seconds = videoResponse?.scheduleDiff?.seconds ?: 0L
				var timeLeft =
					hoursInSeconds + minutesInSeconds + seconds

				if (timeLeft > 0) {
					// seconds to milliseconds
					timeLeft *= 1000
					// Cancel any previous timer so that two countdowns never update the same
					// views.
					countDownTimer?.cancel()
					countDownTimer = ScheduledCountdown(
						timeLeft,
						this@VideoDetailFragment,
						textSize,
						labelFont,
						valueFont
					).start()
				} else {
					// A zero or negative remainder means the time has passed, so no timer is
					// started.
					setScheduleText(textSize, labelFont, valueFont)
				}
			} catch (e: Exception) {
				Logger.logException(e)
				setScheduleText(textSize, labelFont, valueFont)
			}
		} else {
			setScheduleText(textSize, labelFont, valueFont)
		}
	}

	fun showScheduledAt(text: String) {
		Logger.logInfo("Scheduled at: ${videoResponse?.scheduleAt}")
		binding.relativeLayout.visibility = View.VISIBLE
		binding.subtitleText.text = text
		binding.rootLayout.findViewById<TextView>(R.id.scheduleText).text = text
		binding.subtitleText.visibility = View.VISIBLE
		binding.subtitleText.isClickable = false
		applyTextPadding()
		monetizationType = MonetizationType.SCHEDULED
		startScheduleCountdown(
			10,
			R.font.metropolis_regular,
			com.lantefen.library.R.font.metropolis_medium
		)
	}

	var isFavorite: Boolean? = null

	// ─── Subscription Plan Selected ─────────────

	override fun onPlanSelected(
		amount: Double?,
		currency: String?,
		subId: String?,
		plainName: String?,
		autoRenew: Boolean?
	) {
		planName = plainName ?: ""
		if (currency == "INR") {
			val razorPayNotes =
				SubscriptionRazorPayNotes(subId, "SUBSCRIPTION", false, autoRenew)
			val razorPayProperties = SubscriptionPaymentRazorProperties(
				amount?.times(100)?.toInt(),
				currency,
				razorPayNotes
			)
			videoDetailViewModel.initiateRazorPaySubscriptionPayment(razorPayProperties)
		} else {
			val propertiesObject =
				SubscriptionPaymentProperties(amount, currency, subId, "SUBSCRIPTION", autoRenew)
			videoDetailViewModel.initiateSubscriptionPayment(propertiesObject)
		}
	}

	// ─── Updating shares total count ─────────────
	@SuppressLint("SetTextI18n")
	fun updateSharesCount() {
		try {
			// A missing total throws here; the exception is logged and the label keeps its
			// previous text.
			val total = videoResponse?.shares?.total!!
			// Zero shows an empty label rather than "0".
			val displayCount = if (total > 0L) total.toString() else ""

			binding.languageText.text = displayCount
		} catch (e: Exception) {
			Logger.logException(e)
		}
	}

	@SuppressLint("SetTextI18n")
	fun updateTagList(totalViews: Long?) {
		// The list is rebuilt on each call so tags never accumulate. The order is views, duration,
		// year, then age limit.
		relatedItems = arrayListOf()

		if (totalViews != null && totalViews > 0) {
			val formattedViews = TimerUtil.formatCompactNumber(totalViews)
			// Only the views tag is created with true.
			val tagItem = TagDetails(true, "$formattedViews Views")
			relatedItems.add(tagItem)
		}

		try {
			// Rounds to whole seconds, so 125.6 becomes 126; a null duration stays null.
			val durationInSeconds = videoResponse?.media?.videoDuration
				?.let { it.toFloat().roundToLong() }

			val formattedDuration = TimerUtil.formatDurationCompact(durationInSeconds)
			val durationItem = TagDetails(false, formattedDuration)

			// The duration tag is skipped when formatting yields an empty title.
			if (!TextUtils.isEmpty(durationItem.title)) {
				relatedItems.add(durationItem)
			}
		} catch (e: Exception) {
			Logger.logException(e)
		}

		if (!TextUtils.isEmpty(videoResponse?.publishedOn)) {
			val publishedOn = videoResponse?.publishedOn
			var formattedPublishedOn = "-"
			try {
				// 'Z' is matched as literal text, so the timestamp is read in the device's time
				// zone. Only the year is shown.
				val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
				val outputFormat: DateFormat = SimpleDateFormat("yyyy", Locale.getDefault())

				val parsedDate = publishedOn?.let { inputFormat.parse(it) }
				// A null parse result makes this cast throw; the catch leaves the tag as "-".
				formattedPublishedOn = outputFormat.format(parsedDate as Date)
			} catch (e: Exception) {
				Logger.logException(e)
			}

			val tagItem = TagDetails(false, formattedPublishedOn)
			relatedItems.add(tagItem)
		}

		val ageLimitTitle = videoResponse?.ageLimit?.title
		if (!TextUtils.isEmpty(ageLimitTitle)) {
			val tagItem = TagDetails(false, videoResponse?.ageLimit?.title.toString())
			relatedItems.add(tagItem)
		}

		binding.recyclerView.adapter = VideoDetailPageTagAdapter(relatedItems)
	}

	fun showVideoNotAvailable() {
		monetizationType = MonetizationType.VIDEO_NOT_AVAILABLE
		binding.episodesLayout.visibility = View.VISIBLE
		binding.relativeLayout.visibility = View.VISIBLE
		binding.subtitleText.visibility = View.VISIBLE
		val text = getString(R.string.video_not_available)
		binding.subtitleText.text = text
		binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
			R.drawable.promo_icon,
			0,
			0,
			0
		)
		binding.subtitleText.isClickable = false
		binding.viewsText.visibility = View.GONE
		binding.downloadIcon.visibility = View.GONE
		binding.subtitleText.isEnabled = false
		binding.relativeLayout.isEnabled = false
	}


	fun updateLiveErrorViews() {
		// INVISIBLE keeps the player's layout space while it is hidden.
		if (calneNexPlayer.playerType == PlayerType.LIVE_ERROR) {
			binding.videoPlayer.visibility = View.INVISIBLE
			binding.headerLayout.visibility = View.GONE
		} else {
			binding.videoPlayer.visibility = View.VISIBLE
		}
	}


	override fun onReportSubmitted(reportedFor: String?) {
		videoDetailViewModel.submitReportVideoDetail(
			ReportProperties(
				reportedFor?.toInt(),
				1,
				videoResponse?.userId,
				videoResponse?.channelInfo?.id
			)
		)
	}

	override fun onReportCancelled() {
		// Stop when redirectToLoginIfNeeded returns true.
		if (Utils.redirectToLoginIfNeeded(activity)) return
		val bundle = bundleOf("IS_CHANNEL_REPORT" to false)
		val reportSheet = ReportBottomSheet(this)
		reportSheet.arguments = bundle
		// The sheet is shown only while the fragment is attached to an activity.
		activity?.supportFragmentManager?.let { reportSheet.show(it, reportSheet.tag) }
	}

	override fun onControllerVisibilityChanged(visibility: Int) {
		if (visibility == View.VISIBLE) {
			val buttonView =
				binding.videoPlayer.findViewById<ImageView>(R.id.iv_promo_share)
			// The share icon turns to 90° over 300 ms, then ViewUpdateTask runs with it.
			buttonView.animate().withLayer().rotationY(90f)
				.setDuration(300)
				.withEndAction(
					ViewUpdateTask(
						buttonView,
						2
					)
				)
				.start()

			if (monetizationType == MonetizationType.FREE
				|| monetizationType == MonetizationType.RESUME
			) {
				binding.ratingText.visibility = View.GONE
			}
			if (calneNexPlayer.playerType == PlayerType.LIVE) {
				binding.headerLayout.visibility = View.VISIBLE
			}
		} else {
			if (monetizationType == MonetizationType.FREE
				|| monetizationType == MonetizationType.RESUME
			) {
				if (calneNexPlayer.playerType == PlayerType.PROMO || calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO) {
					binding.ratingText.visibility = View.VISIBLE
				}
			}
			binding.headerLayout.visibility = View.GONE
		}
		// For live streams, the seek bar, timer, settings and similar controls are hidden every
		// time visibility changes, whether the controller is shown or hidden.
		if (calneNexPlayer.playerType == PlayerType.LIVE) {
			calneNexPlayer.getPlayerView().findViewById<TextView>(R.id.ratingText).visibility = View.GONE
			calneNexPlayer.getPlayerView().findViewById<TextView>(R.id.timerText).visibility = View.GONE
			calneNexPlayer.getPlayerView().findViewById<TextView>(R.id.viewsText).visibility = View.GONE
			calneNexPlayer.getPlayerView().findViewById<ImageView>(R.id.onUserLeaveHint).visibility = View.GONE
			calneNexPlayer.getPlayerView().findViewById<ImageView>(R.id.exo_settings).visibility = View.GONE
			calneNexPlayer.getPlayerView().findViewById<DefaultTimeBar>(R.id.exo_progress).visibility = View.GONE
		}
		if (isStreamingContent == true) {
			// INVISIBLE hides the fullscreen button without shifting neighbouring controls.
			binding.videoPlayer.findViewById<ImageView>(R.id.fullscreenImage).visibility =
				View.INVISIBLE
		} else {
			binding.videoPlayer.findViewById<ImageView>(R.id.fullscreenImage).visibility =
				View.VISIBLE
		}
	}


	override fun onPlayerError(error: PlaybackException?) {
		Logger.logInfo("ERROR_MESSAGE::" + error?.errorCode)
		hasNetworkError = true
		// A BehindLiveWindowException on a live stream re-creates the player instead of showing
		// the error state; the early return skips the teardown below.
		if (error?.cause is BehindLiveWindowException) {
			if (calneNexPlayer.playerType == PlayerType.LIVE) {
				initPlayer()
				binding.likeAnimation.visibility = View.VISIBLE
				isAdPlaying3 = true
				return
			}
		}
		// Every other error, and a behind-window error outside LIVE, hides the player and shows
		// the download icon and bottom layout.
		binding.videoPlayer.visibility = View.GONE
		binding.likeAnimation.visibility = View.GONE
		hideProgressView()
		setCastButtonVisible(false)
		binding.downloadIcon.visibility = View.VISIBLE
		binding.bottomLayout.visibility = View.VISIBLE
	}


	override fun onPlaylistSelected(amount: String) {
		// Throws NumberFormatException on non-numeric input, and it is not caught here.
		val amountValue = amount.toLong()
		isDonating = true
		if (videoResponse?.donationCurrency?.currencyCode == "INR") {
			val razorPayNotes = PaperViewRazorPayNotes(
				videoResponse?.userId,
				"DONATION".lowercase(), videoResponse?.contentType
			)
			val razorPayProperties = PaperViewPaymentRazorProperties(
				(amountValue * 100).toInt(),
				videoResponse?.donationCurrency?.currencyCode,
				razorPayNotes
			)
			videoDetailViewModel.initiatePaymentRazorPay(razorPayProperties)
		} else {
			val propertiesObject = DonationProperties(
				videoResponse?.userId,
				"DONATION", amountValue, videoResponse?.donationCurrency?.currencyCode,
				videoResponse?.donationCurrency, videoResponse?.contentType
			)
			videoDetailViewModel.initiateDonationPayment(propertiesObject)
		}
	}

}
