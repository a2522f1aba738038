/*
 * Shows a bottom sheet about a video's access terms, built from a serialized Response that
 * onCreate reads from the arguments before onViewCreated uses it. onViewCreated picks one branch
 * from monetization, isAllowed and publishStatus. It fills titleText, ratingText, messageText and
 * submitText through shared helpers: access-period text, a subscription prompt, and either a live
 * countdown or a fixed scheduled date. The countdown is a ScheduledCountdown held in
 * countDownTimer; it rewrites ratingText every second, cancels the dialog when it ends, and is
 * stopped in onDestroyView. Taps on the close icon or the submit text report to the callback, then
 * the sheet dismisses itself.
 */
package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetAddRatingBinding
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.server.pogo.Response
import java.util.Locale

class AddRatingBottomSheet(
    private val callback: IVideoDetailBottomSheetCallback? = null,
) : BaseBottomSheetFragment(), View.OnClickListener {
    private lateinit var binding: BottomSheetAddRatingBinding
    /**
     * Stays null until onCreate reads the arguments; with no arguments every monetization check in
     * onViewCreated is false and no text is set.
     */
    private var response: Response? = null
    /**
     * Only one timer is kept: startCountdown cancels the previous one before replacing it, and
     * onDestroyView cancels and clears it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val monetization = response?.monetization
        val isAllowed = response?.isAllowed
        val publishStatus = response?.publishStatus

        // Branches are checked top to bottom and only the first match runs; monetization 3 is
        // matched without looking at isAllowed, and a null field never equals a number, so it
        // falls through every branch.
        when {
            monetization == 1 && isAllowed == 0 -> {
                val accessPeriod = response?.accessPeriod

                // True only when accessPeriod exists and days, hrs and min are all zero; a null
                // accessPeriod counts as not free. The later reads need no safe call because the
                // first comparison already proved accessPeriod non-null.
                val isTotallyFree = accessPeriod?.days == 0L &&
                        accessPeriod.hrs == 0L &&
                        accessPeriod.min == 0L

                // Both texts use the same currency sign and formatted amount; only the string
                // resource differs.
                val payStatus = when {
                    isTotallyFree -> getString(
                        R.string.lifetimeFreeAccess,
                        response?.price?.currencySign,
                        Utils.formatDouble(response?.price?.amount)
                    )

                    else -> {
                        val accessInfo = getString(
                            R.string.accessPeriodInfo,
                            response?.price?.currencySign,
                            Utils.formatDouble(response?.price?.amount)
                        )
                        // Fills and shows messageText as a side effect while payStatus is
                        // computed; the unpublished, not-free path below hides it again.
                        showAccessPeriodInfo()
                        accessInfo
                    }
                }

                updateSubscriptionText()
                // Published videos get the pay text as a status message with a countdown or date;
                // otherwise payStatus becomes the title.
                if (publishStatus == 1) {
                    showStatusMessage(
                        getString(
                            R.string.payForMoreVideo,
                            response?.price?.currencySign,
                            Utils.formatDouble(response?.price?.amount)
                        )
                    )
                } else {
                    binding.titleText.text = payStatus
                    // For a timed period the compact layout puts the period text into ratingText,
                    // so messageText is hidden to keep it from showing twice.
                    if (isTotallyFree.not()) {
                        setCompactLayout()
                        val messageText = TextUtils.concat(
                            Utils.customFontText(
                                R.font.metropolis_regular,
                                getString(R.string.you_can_watch_for)
                            ),
                            " ",
                            response?.accessPeriod?.value?.lowercase(Locale.ROOT)
                        )
                        binding.ratingText.text = messageText
                        binding.messageText.visibility = View.GONE
                    }
                }
            }

            monetization == 2 && isAllowed == 0 -> {
                if (publishStatus == 1) {
                    showStatusMessage(getString((R.string.txt_subscribe)))
                } else {
                    // With no schedule to show, ratingText is hidden and only the subscribe title
                    // remains.
                    binding.ratingText.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString((R.string.txt_subscribe))
                }
            }

            (monetization == 1 || monetization == 2) && isAllowed == 1 -> {
                // Unpublished videos the viewer is allowed to watch get no text from this branch.
                if (publishStatus == 1) {
                    val livePeriod = response?.accessPeriod
                    val isSubscribed = response?.subscriptionType == 1
                    if (isSubscribed) {
                        // With subscriptionType 1 and a subscribed channel, the title is hidden
                        // and the larger 14sp countdown takes its place, with the subscribed
                        // prompt below.
                        if (response?.isChannelSubscribed == true) {
                            binding.titleText.visibility = View.GONE
                            startCountdown(14, R.font.metropolis_medium, R.font.metropolis_bold)
                            updateSubscriptionText()
                        } else {
                            // Every other allowed case shows the watch-on message and, for a timed
                            // period, the period and start day.
                            showStatusMessage(getString(R.string.txt_watch_on))
                            val isTotallyFree = livePeriod?.days == 0L
                                    && livePeriod.hrs == 0L
                                    && livePeriod.min == 0L
                            if (isTotallyFree.not()){
                                showAccessPeriodInfo()
                            }
                        }
                    } else {
                        showStatusMessage(getString(R.string.txt_watch_on))
                        val isTotallyFree = livePeriod?.days == 0L
                                && livePeriod.hrs == 0L
                                && livePeriod.min == 0L
                        if (isTotallyFree.not()){
                            showAccessPeriodInfo()
                        }
                    }
                }
            }

            monetization == 3 && publishStatus == 1 -> {
                // Only the countdown or fixed date is shown, at 14sp.
                startCountdown(14, R.font.metropolis_medium, R.font.metropolis_bold)
            }
        }
        // Listeners are set after the branches, so every layout handles clicks the same way.
        binding.iconView.setOnClickListener(this)
        binding.container.setOnClickListener(this)
        binding.submitText.setOnClickListener(this)
    }

    private fun showAccessPeriodInfo() {
        // Joins the watch-for label, the lowercased period in bold, and the from text with the
        // start day formatted as dd MMM, lowercased and passed through capitalizeWords.
        val messageText = TextUtils.concat(
            getString(R.string.you_can_watch_for
            ),
            " ",
            Utils.customFontText(
                R.font.metropolis_bold, response?.accessPeriod?.value?.lowercase(
                    Locale.ROOT
                )
            ), " ", Utils.customFontText(
                R.font.metropolis_medium, getString(
                    R.string.from, Utils.capitalizeWords(
                        TimerUtil.formatDateUpper(
                            response?.scheduleAt, "dd MMM"
                        ).lowercase(Locale.ROOT)
                    )
                )
            )
        )
        binding.messageText.text = messageText
        binding.messageText.visibility = View.VISIBLE
    }

    private fun setCompactLayout() {
        // Converts dp to pixels with rounding: at density 2.0, 12 dp gives 24.5 and truncates to
        // 24 px, and 10 dp gives 20.5, so 20 px.
        val density = resources.displayMetrics.density
        val paddingTop = (12 * density + 0.5f).toInt()
        val paddingBottom = (10 * density + 0.5f).toInt()
        // Horizontal padding is set to zero, replacing any padding from the layout.
        binding.container.setPadding(0, paddingTop, 0, paddingBottom)

        binding.ratingText.setPadding(0, (5 * density + 0.5f).toInt(), 0, 0)
        binding.ratingText.visibility = View.VISIBLE
        binding.ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    /**
     * Shown when no countdown runs: the scheduled-date label, then the day as dd MMM yyyy and the
     * time as hh:mm aa, each underlined with colorResId.
     */
    private fun showScheduledDate(textSize: Int, fontResId: Int, colorResId: Int) {
        val scheduleDate = TextUtils.concat(
            Utils.customFontText(fontResId, getString(R.string.scheduled_date)), " ",
            Utils.underlinedFontText(
                colorResId, Utils.capitalizeWords(
                    TimerUtil.formatDateUpper(
                        response?.scheduleAt, "dd MMM yyyy"
                    ).lowercase(Locale.ROOT)
                )
            ), " / ",
            Utils.underlinedFontText(
                colorResId, TimerUtil.formatDateUpper(
                    response?.scheduleAt, "hh:mm aa"
                )
            )
        )
        binding.ratingText.visibility = View.VISIBLE
        binding.ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        binding.ratingText.text = scheduleDate
    }

    private fun updateSubscriptionText() {
        // submitText is shown only when subscriptionType equals 1; the wording then depends on
        // isChannelSubscribed.
        val isNonSubscriber = response?.subscriptionType == 1
        if (isNonSubscriber) {
            binding.submitText.visibility = View.VISIBLE
            val submitText: CharSequence?
            val isChannelSubscribed = response?.isChannelSubscribed == true
            submitText = if (isChannelSubscribed) TextUtils.concat(
                getString(R.string.subscribed_to),
                " ",
                Utils.linkText(getString(R.string.txt_subscribed).lowercase(Locale.getDefault())),
                " ",
                Utils.coloredFontText(
                    R.font.metropolis_medium, R.color.orange, getString(R.string.enjoy_all_perks)
                )
            )
            else TextUtils.concat(
                getString(R.string.subsc_to),
                " ",
                Utils.linkText(getString(R.string.txt_subscription).lowercase(Locale.getDefault())),
                " ",
                Utils.coloredFontText(
                    R.font.metropolis_medium, R.color.orange, getString(R.string.for_more_perk)
                )
            )
            binding.submitText.text = submitText
        } else binding.submitText.visibility = View.GONE
    }

    private fun startCountdown(textSize: Int, fontResId: Int, colorResId: Int) {
        // A countdown is tried only for a scheduleAt that TimerUtil.isToday accepts.
        if (TimerUtil.isToday(response?.scheduleAt)) {
            try {
                // Seconds left from scheduleDiff, with missing parts counted as zero; 1 h 2 min 5
                // s gives 3600 + 120 + 5 = 3725 s, started as a 3,725,000 ms timer.
                val remainingTime =
                    (response?.scheduleDiff?.hours ?: 0L) * 3600 +
                            (response?.scheduleDiff?.minutes ?: 0L) * 60 +
                            (response?.scheduleDiff?.seconds ?: 0L)
                if (remainingTime > 0) {
                    // Cancelling first keeps a repeated call from leaving two timers writing into
                    // ratingText.
                    countDownTimer?.cancel()
                    countDownTimer = ScheduledCountdown(
                        remainingTime * 1000,
                        this,
                        textSize,
                        fontResId,
                        colorResId
                    ).start()
                    return
                }
                // A time already reached (zero or less seconds) shows the fixed date instead.
                showScheduledDate(textSize, fontResId, colorResId)
                return
            } catch (e: Exception) {
                // After logging, control falls through to the fixed-date display below.
                Logger.logException(e)
            }
        }
        // Not scheduled for today, or the countdown could not be started: show the fixed date
        showScheduledDate(textSize, fontResId, colorResId)
    }

    /**
     * Used for published cases: the title becomes a non-clickable status line, and the compact
     * layout gets a smaller 10sp countdown or date.
     */
    private fun showStatusMessage(payStatus: String) {
        Logger.logInfo("Scheduled at: ${response?.scheduleAt}")
        binding.titleText.text = payStatus
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.isClickable = false
        setCompactLayout()
        startCountdown(10, R.font.metropolis_regular, R.font.metropolis_medium)
    }

    override fun onClick(v: View?) {
        // The container branch does nothing itself but still reaches dismiss, so tapping it closes
        // the sheet; ids not listed return early and leave it open.
        when (v?.id) {
            R.id.container -> {}
            R.id.submit_text -> callback?.onDownloadClicked()
            R.id.icon_view -> callback?.onBottomSheetDismissed()
            else -> return
        }
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here because onViewCreated runs later and reads response; the value is stored
        // under the key RESPONSE.
        if (arguments != null) arguments?.let {
            response = it.getSerializable("RESPONSE") as Response
        }
        // Recreated by the system, the sheet has no callback to report to, so it closes.
        if (callback == null) dismiss()
    }

    override fun onDestroyView() {
        // Stops ticks that would otherwise keep writing into the binding after its view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onNetworkUnavailable() {
        try {
            // Dismisses only while visible; any exception from dismissing is logged instead of
            // thrown.
            if (isVisible) this.dismiss()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Ticks once per second, redrawing ratingText on the sheet it holds with the time left as
     * hours, minutes and seconds, and cancels the sheet's dialog when the time runs out.
     */
    private class ScheduledCountdown(
        millisInFuture: Long,
        private val sheet: AddRatingBottomSheet,
        private val textSize: Int,
        private val fontResId: Int,
        private val colorResId: Int
    ) : CountDownTimer(
        millisInFuture, 1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Visibility and text size are set again on every tick, so the first tick also
            // prepares the view.
            sheet.binding.ratingText.visibility = View.VISIBLE
            sheet.binding.ratingText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, textSize.toFloat()
            )
            // Splits whole seconds: 3725 s gives 1 h, then (3725 - 3600) / 60 = 2 min, then 5 s,
            // shown as 01, 02, 05.
            val seconds = (millisUntilFinished / 1000).toInt()
            val hours = seconds / 3600
            val minutes = (seconds - hours * 60 * 60) / 60
            val remainingSeconds = seconds - hours * 60 * 60 - minutes * 60
            val timerText = Utils.underlinedFontText(
                colorResId,
                sheet.getString(
                    R.string.scheduled_at_format,
                    String.format("%02d", hours),
                    String.format("%02d", minutes),
                    String.format("%02d", remainingSeconds)
                )
            )
            val formattedTimeText = TextUtils.concat(
                Utils.customFontText(fontResId, sheet.getString(R.string.scheduled_date)), " ", timerText
            )
            sheet.binding.ratingText.text = formattedTimeText
        }

        override fun onFinish() {
            // Cancelling the dialog closes the sheet when the scheduled time arrives.
            sheet.dialog?.cancel()
        }
    }
}
