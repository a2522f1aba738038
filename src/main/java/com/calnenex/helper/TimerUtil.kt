/*
 * Formats and parses times, durations, dates and counts for display, as top-level extension
 * functions on Long, Long? and String?, with the TimerUtil object forwarding static-style calls to
 * them. Most functions stand alone; formatTimeAgo hands spans of seven days or more to
 * formatRelativeAge, and isToday reuses formatDateUpper. The date functions catch any exception,
 * log it, and return "-" or an empty string, while the duration formatters swallow failures and
 * return an empty string. Each call builds fresh SimpleDateFormat instances, so no formatter state
 * is shared between calls or threads.
 */
package com.calnenex.helper

import android.text.TextUtils
import com.calnenex.app.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.pow

    /**
     * Converts a duration in days into a billing cycle label
     */

    fun Long?.toBillingCycleLabel(): String = this?.let { duration ->
        when {
            // A year or more is counted in whole years by integer division: 365 and 400 both give
            // "yearly", and 730 gives "2 year".
            duration >= 365L -> (duration / 365).let { days -> if (days <= 1L) "yearly" else "$days year" }
            // Only exactly 30 or 31 days reach this branch, where the count is always 1 and so
            // "monthly"; 60 days falls to the last branch and gives "60 days".
            duration == 30L || duration == 31L -> (duration / 30).let { month -> if (month <= 1L) "monthly" else "$month month" }
            // Only exactly 7 gives "weekly"; 14 gives "14 days", and any value of 1 or below,
            // including zero and negatives, gives "daily".
            duration == 7L -> (duration / 7L).let { week -> if (week <= 1L) "weekly" else "$week week" }
            else -> (duration).let { days -> if (days <= 1L) "daily" else "$days days" }
        }
    } ?: ""

    /**
     * Converts seconds to a verbose duration string, e.g.:
     *   3660 → "1hours 1m"
     *   660  → "11m"
     *   30   → "30s"
     */
    fun Long?.formatDurationVerbose(): String {
        var verbose = ""
        try {
            // A null receiver returns the empty string; the value is split into hours, minutes and
            // seconds using 3600 and 60, so it is read as seconds.
            val milliseconds = this ?: return verbose
            val hours = (milliseconds / 3600).toInt()
            val minutes = ((milliseconds % 3600) / 60).toInt()
            val seconds = (milliseconds % 60).toInt()

            val hourStr = if (hours > 0) "${hours}hours" else ""
            val minuteStr = when {
                // Leftover seconds round the minute count up: 3690 is 1 h 1 min 30 s and gives
                // "1hours 2m", and 90 with no hours gives "2m"; with no leftover seconds the exact
                // minute count is kept.
                minutes > 0 -> if (hours > 0 && seconds == 0) "${minutes}m" else if (seconds > 0) "${minutes + 1}m" else "${minutes}m"
                // Seconds appear only when there are no whole minutes: 45 gives "45s", and 3630
                // gives "1hours 30s".
                minutes == 0 && seconds > 0 -> "${seconds}s"
                else -> ""
            }
            // The space after the hours is added even when minuteStr is empty, so 3600 yields
            // "1hours " with a trailing space, and 0 yields "".
            verbose = "$hourStr${if (hours > 0) " " else ""}$minuteStr"
        } catch (_: Exception) {
        }
        return verbose
    }

    /**
     * Converts seconds to a compact duration string, e.g.:
     *   3660 → "1h 1m"
     *   660  → "11m"
     *   30   → "30s"
     */
    fun Long?.formatDurationCompact(): String {
        var verbose = ""
        try {
            val milliseconds = this ?: return verbose
            val hours = (milliseconds / 3600).toInt()
            val minutes = ((milliseconds % 3600) / 60).toInt()
            val seconds = (milliseconds % 60).toInt()

            // The same arithmetic and rounding as formatDurationVerbose, with "h" instead of
            // "hours": 3690 gives "1h 2m".
            val hourStr = if (hours > 0) "${hours}h" else ""
            val minuteStr = when {
                minutes > 0 -> if (hours > 0 && seconds == 0) "${minutes}m" else if (seconds > 0) "${minutes + 1}m" else "${minutes}m"
                minutes == 0 && seconds > 0 -> "${seconds}s"
                else -> ""
            }
            verbose = "$hourStr${if (hours > 0) " " else ""}$minuteStr"
        } catch (_: Exception) {
        }
        return verbose
    }

    /**
     * Converts large numbers to shortened string
     * 6000 to 6.0k
     * 1,000,000 to 1.0M
     */

    fun Long.formatCompactNumber(): String {
        // Values below 1000, including zero and negatives, come back as plain digits, which also
        // keeps ln away from non-positive input.
        if (this < 1_000) return "$this"
        // exp is the whole power of 1000 in the value, taken as the floor of the base-1000
        // logarithm: 6000 gives ln(6000)/ln(1000) ≈ 1.26, so exp 1, 6000/1000 = 6.0 and the suffix
        // 'k'; 1,500,000 gives exp 2 and "1.5M".
        val exp = (ln(toDouble()) / ln(1000.0)).toInt()
        // The format uses the default locale, so the decimal separator may be a comma;
        // Long.MAX_VALUE gives exp 6, the last suffix 'E'.
        return String.format(
            "%.1f%c",
            this / 1000.0.pow(exp),
            "kMGTPE"[exp - 1]
        )
    }

    // for the annotations : 0 = hr , 1 = min, 2 = seconds
    fun String?.parseVideoDuration(): Int? {

        var totalDuration: Long? = null
        var hours: Long? = null
        var minutes: Long? = null
        var seconds: Long? = null

        // TextUtils.isEmpty is true for both null and empty text, and either one returns -1, not
        // null.
        if (TextUtils.isEmpty(this)) {
            return -1
        }

        // Splitting on both commas and spaces lets "1,30,15" and "1 30 15" both give the parts
        // hours, minutes and seconds, in that order.
        val split = this?.split(",", " ")

        if (!split.isNullOrEmpty() && split[2] != null) {
            // Seconds are parsed outside any try, so a non-numeric third part or fewer than three
            // parts throws out of this function, while bad hour or minute parts count as 0.
            seconds = split[2]!!.toLong()
        }

        if (!split.isNullOrEmpty()) {
            try {
                if (split[1] != null) {
                    // Minutes are converted to seconds, so 30 becomes 1800.
                    minutes = TimeUnit.SECONDS.convert(split[1]!!.toLong(), TimeUnit.MINUTES)
                }
            } catch (_: Exception) {
                minutes = 0
            }
        }

        if (!split.isNullOrEmpty()) {
            try {
                if (split[0] != null) {
                    // Hours likewise become seconds: "1,30,15" totals 3600 + 1800 + 15 = 5415.
                    hours = TimeUnit.SECONDS.convert(split[0]!!.toLong(), TimeUnit.HOURS)
                }
            } catch (_: Exception) {
                hours = 0
            }
        }

        if (hours != null && minutes != null && seconds != null) {
            totalDuration = seconds + minutes + hours
        }
        Logger.logInfo("DURATION_VIDEO_ANNOTATION:::$totalDuration")
        return totalDuration?.toInt()
    }

    /**
     * Null stays null; TimeUnit.toMillis turns 5 into 5000 and saturates at Long.MAX_VALUE rather
     * than overflowing.
     */
    fun Long?.secondsToMillis() = this?.run(TimeUnit.SECONDS::toMillis)

    /**
     * TimeUnit truncates, so 1999 ms becomes 1 s.
     */
    fun Long?.millisToSeconds() = this?.run(TimeUnit.MILLISECONDS::toSeconds)

    // Date Time Cutomization

    fun String?.formatDateUpper(outputFormat: String): String {
        // The input must match yyyy-MM-dd hh:mm aa, a 12-hour clock with an AM/PM marker read in
        // the default locale and zone; the output is uppercased, so month names come out in
        // capitals.
        val displayDate = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault())
            val format1 = SimpleDateFormat(outputFormat, Locale.getDefault())
            // A null receiver or text that does not match makes parse throw, and the catch logs it
            // and returns "-" from the function.
            val date: Date = inputFormat.parse(this)!!
            val dateString = format1.format(date)
            dateString.uppercase(Locale.ROOT)
        } catch (e: Exception) {
            Logger.logException(e)
            return "-"
        }
        return displayDate
    }

    fun String?.formatIsoDate(outputFormat: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The quoted 'Z' is matched only as literal text, not as an offset, so the zone is set
            // to UTC to read the timestamp as UTC; the output formatter keeps the device's default
            // zone.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val instance = SimpleDateFormat(outputFormat, Locale.getDefault())
            val parsedDate: Date = inputFormat.parse(this)!!
            instance.format(parsedDate)
        } catch (e: Exception) {
            Logger.logException(e)
            "-"
        }
    }

    fun String?.reformatDateWithPattern(inputFormat: String, outputFormat: String): String {
        return try {
            // Both patterns come from the caller; an invalid pattern, a null receiver or unmatched
            // text all end in a logged exception and "-".
            val sdf = SimpleDateFormat(inputFormat, Locale.getDefault())
            val sdf2 = SimpleDateFormat(outputFormat, Locale.getDefault())
            val date: Date = sdf.parse(this)!!
            sdf2.format(date)
        } catch (e: Exception) {
            Logger.logException(e)
            "-"
        }
    }

    fun Long.formatMillisAsClock(): String {
        // Hours appear only from one hour up: 3,725,000 ms gives "01:02:05" and 125,000 ms gives
        // "02:05"; minutes and seconds are what remains after the larger units are removed.
        return if (TimeUnit.MILLISECONDS.toHours(this) > 0) {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(this),
                TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(this)
                ),
                TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(this)
                )
            )
        } else {
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(this)
                ),
                TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(this)
                )
            )
        }
    }

    fun Long.formatClockForDuration(duration: Long): String {
        // The layout is chosen from duration, given in seconds (times 1000 makes milliseconds),
        // while the receiver is the millisecond value shown: 65,000 ms in a 3600-second duration
        // gives "00:01:05", and in a 300-second one it gives "01:05".
        return if (TimeUnit.MILLISECONDS.toHours(duration.times(1000)) == 0L) {
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(this)
                ),
                TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(this)
                )
            )
        } else {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(this),
                TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(this)
                ),
                TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        this
                    )
                )
            )
        }
    }

    // Duration : 1 day ago / 1 hour ago / 1 minute ago
    fun String?.formatTimeAgo(): String {
        try {
            val timezone = TimeZone.getTimeZone("UTC")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            simpleDateFormat.timeZone = timezone
            // The timestamp is read as UTC with a literal Z; a null receiver leaves past null, and
            // the !! below throws, which the catch turns into "".
            val past: Date? = this?.run(simpleDateFormat::parse)

            val now = Date()
            // A future timestamp gives a negative diff, which lands in the seconds branch and
            // returns "Just Now".
            val diff: Long = now.time - past!!.time
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            var timeAgo: String
            // Each unit is the whole span truncated: 90 s is 1 minute, giving "1 minute ago", and
            // 150 s gives "2 minutes ago".
            if (seconds < 60) {
                timeAgo = "" + seconds
                if (seconds <= 1) return "Just Now"
                timeAgo += " seconds ago"
            } else if (minutes < 60) {
                timeAgo = "" + minutes
                if (minutes <= 1) return "1 minute ago"
                timeAgo += " minutes ago"
            } else if (hours < 24) {
                timeAgo = "" + hours
                if (hours <= 1) return "1 hour ago"
                timeAgo += " hours ago"
            } else {
                // From seven days on, the day count goes to formatRelativeAge, so 10 days gives "1
                // week ago".
                if (days >= 7) {
                    return days.formatRelativeAge()
                }
                timeAgo = "" + days
                if (days <= 1) return "1 day ago"
                timeAgo += " days ago"
            }
            return timeAgo
        } catch (e: Exception) {
            Logger.logException(e)
        }
        // This is reached only after an exception has been logged.
        return ""
    }

    fun String?.isToday(): Boolean {
        // Calendar days are compared as text: the receiver goes through formatDateUpper, so it
        // must be in the yyyy-MM-dd hh:mm aa form, and today is formatted with the same dd MMM
        // yyyy pattern and compared ignoring case. Unparseable input becomes "-" and so gives
        // false.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val targetDate = formatDateUpper("dd MMM yyyy")
        val today = sdf.format(Calendar.getInstance().time)
        return targetDate.equals(today, ignoreCase = true)
    }

    // Days to a coarse age: 1 week ago / 1 month ago / 1 year ago
    fun Long.formatRelativeAge(): String {

        // Uses 360-day years and 30-day months: anything from 361 to 719 days gives "1 year ago",
        // and values up to 30 fall through to weeks, where anything below 14, including 0, gives
        // "1 week ago".
        return when {
            this > 360 -> (this / 360).let { yearsInDays ->
                if (yearsInDays <= 1) "1 year ago"
                else "$yearsInDays years ago"
            }
            // From 31 to 360 days: 60 gives "2 months ago" and 360 gives "12 months ago".
            this > 30 -> (this / 30).let { monthsInDays ->
                if (monthsInDays <= 1) "1 month ago"
                else "$monthsInDays months ago"
            }
            else -> (this / 7).let { weeksInDays ->
                if (weeksInDays <= 1) "1 week ago"
                else "$weeksInDays weeks ago"
            }
        }
    }

// Callers use the static form TimerUtil.f(receiver, ...); each one runs the extension above.
object TimerUtil {
    fun toBillingCycleLabel(v: Long?) = v.toBillingCycleLabel()
    fun formatDurationVerbose(v: Long?) = v.formatDurationVerbose()
    fun formatDurationCompact(v: Long?) = v.formatDurationCompact()
    fun formatCompactNumber(v: Long) = v.formatCompactNumber()
    fun parseVideoDuration(v: String?) = v.parseVideoDuration()
    /**
     * timeToSeconds is a second name for parseVideoDuration, with the same -1 on empty input.
     */
    fun timeToSeconds(v: String?) = v.parseVideoDuration()
    fun secondsToMillis(v: Long?) = v.secondsToMillis()
    fun millisToSeconds(v: Long?) = v.millisToSeconds()
    fun formatDateUpper(v: String?, outputFormat: String) = v.formatDateUpper(outputFormat)
    fun formatIsoDate(v: String?, outputFormat: String) = v.formatIsoDate(outputFormat)
    fun reformatDateWithPattern(v: String?, inputFormat: String, outputFormat: String) = v.reformatDateWithPattern(inputFormat, outputFormat)
    fun formatMillisAsClock(v: Long) = v.formatMillisAsClock()
    fun formatClockForDuration(v: Long, duration: Long) = v.formatClockForDuration(duration)
    fun formatTimeAgo(v: String?) = v.formatTimeAgo()
    fun isToday(v: String?) = v.isToday()
    fun formatRelativeAge(v: Long) = v.formatRelativeAge()
}
