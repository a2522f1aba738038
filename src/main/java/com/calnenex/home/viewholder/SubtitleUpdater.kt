/*
 * Builds the subtitle for a video card and sets it on holder.subtitleView. It first collapses
 * whitespace runs in the title to single spaces. It then measures the title against the view's
 * width to choose a cut point and adds "... " when the cut falls inside the title. Finally
 * Utils.concatStyledText appends a styled status or date. Because it reads measuredWidth and the
 * paint's text widths, the result depends on the view having been measured before run is called.
 */
package com.calnenex.home.viewholder

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.calnenex.R
import com.calnenex.helper.AppHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.server.pogo.Data
import app.util.AppUtils

class SubtitleUpdater(private val activity: Activity, private val holder: VideoHolder, private val data: Data?) : Runnable {
    override fun run() {
        // One-element arrays serve as mutable holders for the overflow flag and the cut index.
        val hasSecondLine = booleanArrayOf(false)
        var firstLine: String = data?.title?.let { AppUtils.replaceRegex("\\s+", it, " ") } ?: ""
        val lastTextPosition = intArrayOf(0)
        val textView = holder.subtitleView
        // Find the position where the title first overflows the text view width
        for (c in firstLine.indices) {
            val amountOfTextWidthRequired = textView?.paint?.measureText(firstLine.substring(0,c + 1))!!
            if (amountOfTextWidthRequired >= textView?.measuredWidth!!) {
                if (!hasSecondLine[0]) {
                    lastTextPosition[0] = c + 1
                }
                hasSecondLine[0] = true
            }else {
                lastTextPosition[0] = firstLine.length
            }
        }

        val textSize = firstLine.length
        // Adds half again to the cut index. An overflow at 20 characters gives a cut at 30. A
        // 40-character title that never overflows gives 60, which is greater than its length, so
        // it is not truncated.
        lastTextPosition[0] += (lastTextPosition[0]/2)
        val itemSpacing = AppHelper.getAppController().resources.getDimensionPixelSize(R.dimen.item_spacing).toDouble()
        if (textView != null) {
            val span: CharSequence
            // Content type 2 gets a publish-status suffix. Status 1 shows the scheduled time
            // reformatted to a readable date, and status 4 shows the time since the stream ended.
            // Any other status leaves the suffix empty.
            if (data?.contentType == 2) {
                // The cut is applied only when it falls within the title. An empty title has a cut
                // of 0, so it still becomes "... ".
                if (lastTextPosition[0] <= textSize) {
                    firstLine = firstLine.substring(startIndex = 0, endIndex = lastTextPosition[0]) + "... "
                }
                val textColor = ResourcesCompat.getColor(AppHelper.getAppController().resources, 2131099854, null)
                val font = AppUtils.createTypeface(2131296258, Typeface.NORMAL)
                var watchStatus:String = ""
                when(data?.publishStatus){
                    1->{
                        watchStatus = activity.getString(R.string.scheduled_on) +" "+Utils.capitalizeWords(TimerUtil.reformatDateWithPattern(data!!.scheduledAt,"yyyy-MM-dd HH:mm:ss","MMM dd yyyy, hh:mm aa"))
                    }
                    4->{
                        watchStatus = activity.getString(R.string.streamed_on)+" "+TimerUtil.formatTimeAgo(data!!.streamEndTime)
                    }
                }
                span = Utils.concatStyledText(firstLine,watchStatus, itemSpacing.toInt(),textColor, font)
            }else {
                val textColor = ResourcesCompat.getColor(AppHelper.getAppController().resources!!, 2131099854, null)
                val font = AppUtils.createTypeface(2131296260, Typeface.NORMAL)
                // Both branches yield publishedOn, so the condition only decides whether the title
                // is truncated.
                val date = if (lastTextPosition[0] <= textSize) {
                    firstLine =
                        firstLine.substring(startIndex = 0,endIndex = lastTextPosition[0]) + "... "
                    data?.publishedOn
                } else {
                    data?.publishedOn
                }

                // The ISO publish date is reformatted to month, day and year and prefixed with
                // "on".
                val formattedDate = "on ${TimerUtil.formatIsoDate(date, "MMM dd, yyyy")}"
                span = Utils.concatStyledText(
                    firstLine,formattedDate,itemSpacing.toInt(),textColor,font!!
                )
            }
            textView.text = span
        }
    }
}
